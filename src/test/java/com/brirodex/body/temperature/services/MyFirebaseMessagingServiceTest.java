/*
 * Feeds Firebase messages to the app's messaging service and checks the notification it posts: its
 * channel, title, text and the intent fired when it is tapped. receive marks the message as sent
 * from a topic, builds the service with Robolectric and passes it a RemoteMessage made from the
 * bundle. It then returns the first posted notification. A data message leads to the splash screen
 * carrying the link and all three fields, while a notification message leads straight to a view
 * intent on its body.
 */
package com.brirodex.body.temperature.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirodex.body.temperature.activities.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static final String LINK = "https://example.com/fever";

    /** Hands the message to the service and returns the notification it posted. */
    private static Notification receive(Bundle bundle) {
        bundle.putString("from", "/topics/all");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is checked, and the assertion requires it to use the
        // "Thermometer" channel.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Thermometer", posted.getChannelId());
        return posted;
    }

    private static void assertText(String title, String body, Notification posted) {
        assertEquals(title, posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(body, posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dataMessageOpensSplashWithTheLink() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Fever tips");
        bundle.putString("body", "Drink water");
        bundle.putString("data", LINK);
        Notification posted = receive(bundle);
        assertText("Fever tips", "Drink water", posted);
        // getSavedIntent reads the intent wrapped in the PendingIntent; the link is both its data
        // URI and its data extra, and the title and body travel along as extras.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(LINK, tap.getDataString());
        assertEquals("Fever tips", tap.getStringExtra("title"));
        assertEquals("Drink water", tap.getStringExtra("body"));
        assertEquals(LINK, tap.getStringExtra("data"));
    }

    @Test
    public void notificationMessageOpensItsBodyAsLink() {
        Bundle bundle = new Bundle();
        // The gcm.n. keys are how Firebase stores a notification payload inside the message
        // bundle, so the service sees this title and body as a notification rather than as data.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New app");
        bundle.putString("gcm.n.body", LINK);
        Notification posted = receive(bundle);
        assertText("New app", LINK, posted);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(LINK, tap.getDataString());
    }
}
