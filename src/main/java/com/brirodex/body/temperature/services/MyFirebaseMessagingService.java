/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications on the "Thermometer"
 * channel. onMessageReceived picks the path: messages with no data payload are shown from their
 * notification title and body, and all others go through the data-map overload. The data path
 * opens SplashActivity and passes the title, body and link along as extras. The notification path
 * opens the body text as a URI with ACTION_VIEW. Both overloads post with notification id 0, so
 * each new notification replaces the one before it.
 */
package com.brirodex.body.temperature.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.activities.SplashActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        //Notification Channel
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationManager manager=getSystemService(NotificationManager.class);
            // The channel id here must match the one passed to NotificationCompat.Builder in both
            // overloads. Creating a channel that already exists does nothing, so repeating this on
            // every message does no harm.
            NotificationChannel channel=new NotificationChannel("Thermometer","Thermometer",NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        // An empty data map is treated as a notification-only message, and its title and body are
        // read from getNotification().
        if(message.getData().isEmpty()){

            Log.d("Exception","simple: "+message.getNotification().getTitle());
            showNotification(message.getNotification().getTitle(),message.getNotification().getBody());

        }
        else{
            Log.d("Exception","Data: "+message.getData().get("data"));
            showNotification(message.getData());

        }



    }

    /**
     * Reads the "title", "body" and "data" keys. Any key that is missing gives null, and a null
     * title or body just leaves that text blank on the notification.
     */
    public void showNotification(Map<String,String> data) {

        if(data!=null){
            String title=data.get("title");
            String body= data.get("body");
            String redirect_url=data.get("data");
            NotificationCompat.Builder builder=new NotificationCompat.Builder(this,"Thermometer").setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true).setContentText(body);
            try {
                Intent intent=new Intent(MyFirebaseMessagingService.this,SplashActivity.class);
                // Without a "data" key there is no link, and Uri.parse would throw on null.
                if (redirect_url != null) {
                    intent.setData(Uri.parse(redirect_url));
                }
                // CLEAR_TOP reuses an existing SplashActivity in the task and clears any
                // activities above it, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title",title);
                intent.putExtra("body",body);
                // The raw link is passed as an extra as well as set on the intent's data, so
                // SplashActivity can read it either way.
                intent.putExtra("data",redirect_url);

                // Request code 0 and flags 0 are the same for every notification from this
                // service.
                PendingIntent pendingIntent=PendingIntent.getActivity(this,0,intent,0);
                builder.setContentIntent(pendingIntent);
                NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(this);
                notificationManagerCompat.notify(0,builder.build());

            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }

    /**
     * The body serves as both the shown text and the link opened on tap, so a body that is not a
     * URI gives a view intent that may find no activity to handle it.
     */
    public void showNotification(String title,String body) {
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,"Thermometer").setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true).setContentText(body);
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(body));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent=PendingIntent.getActivity(this,0,intent,0);
        builder.setContentIntent(pendingIntent);
        NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(this);
        notificationManagerCompat.notify(0,builder.build());

    }
}
