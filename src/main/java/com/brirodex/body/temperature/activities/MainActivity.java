/*
 * Collects a name and age as text, plus weight and body temperature from two sliders, and stores
 * them as one row in the local SQLite table brandish_users, together with the current date, time
 * and a temperature stage label. onCreate opens the database, wires the sliders and the Save
 * button, and creates the table last, so the table exists before any Save tap can run addPerson.
 * The temperature slider's colour bands and the stage labels in addPerson share the same
 * boundaries: 95, 98, 101 and 104. After a successful insert the screen vibrates, waits one
 * second, and opens RecordsActivity. The database handle lives from onCreate to onDestroy.
 */
package com.brirodex.body.temperature.activities;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brirodex.body.temperature.R;
import com.xw.repo.BubbleSeekBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    EditText BrandishApps_BodyTemperatureApp_user_name, BrandishApps_BodyTemperatureApp_user_age;
    BubbleSeekBar BrandishApps_BodyTemperatureApp_SeekbarWeight, BrandishApps_BodyTemperatureApp_SeekbarBodyTemp;
    TextView weightValueTV, bodyValueTV;
    Button BrandishApps_BodyTemperatureApp_SaveBodyTemp;
    /**
     * addPerson assigns this in every branch before the insert, so the initial text never reaches
     * a row.
     */
    String BrandishApps_BodyTemperatureApp_bodytemp_stage = "null";
    SQLiteDatabase BrandishApps_BodyTemperatureApp_mDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_main);
        BrandishApps_BodyTemperatureApp_user_name = findViewById(R.id.UserName);
        BrandishApps_BodyTemperatureApp_user_age = findViewById(R.id.UserAge);
        weightValueTV = findViewById(R.id.weightValueTV);
        bodyValueTV = findViewById(R.id.bodyValueTV);
        BrandishApps_BodyTemperatureApp_SaveBodyTemp = findViewById(R.id.SaveBodyTempDetails);
        // RecordsActivity opens the same file name, so rows inserted here are the ones it lists.
        this.BrandishApps_BodyTemperatureApp_mDatabase = openOrCreateDatabase("BodyTemperatureApp_brandishApps_Db", Context.MODE_PRIVATE, null);
        this.BrandishApps_BodyTemperatureApp_SeekbarWeight = findViewById(R.id.UserWeight);
        this.BrandishApps_BodyTemperatureApp_SeekbarBodyTemp = findViewById(R.id.UserBodyTemp);

        // The labels are set by hand because the listeners are attached only below, so these
        // setProgress calls do not reach them.
        BrandishApps_BodyTemperatureApp_SeekbarWeight.setProgress(75);
        weightValueTV.setText("75");
        BrandishApps_BodyTemperatureApp_SeekbarBodyTemp.setProgress(98);
        bodyValueTV.setText("98");

        BrandishApps_BodyTemperatureApp_SeekbarWeight.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The label shows the integer progress, so weight is stored without decimals.
                weightValueTV.setText(String.valueOf(progress));
            }
        });

        // Colour bands are 95 and below (colorPrimary), 96–98 (green), 99–101 (fever), 102–104
        // (stage1) and 105 and up (stage2). For example, 100 paints everything with the fever
        // colour, and addPerson would store "Fever" for the same value.
        BrandishApps_BodyTemperatureApp_SeekbarBodyTemp.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                int color;
                if (progress <= 95) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary);
                    bodyValueTV.setText(String.valueOf(progress));
                } else if (progress >= 96 && progress <= 98) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.green);
                    bodyValueTV.setText(String.valueOf(progress));
                } else if (progress >= 99 && progress <= 101) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.fever);
                    bodyValueTV.setText(String.valueOf(progress));
                } else if (progress >= 102 && progress <= 104) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.stage1);
                    bodyValueTV.setText(String.valueOf(progress));
                } else if (progress >= 105) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.stage2);
                    bodyValueTV.setText(String.valueOf(progress));
                } else {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.white);
                    bodyValueTV.setText(String.valueOf(progress));
                }

                // One colour is applied to the track, thumb, bubble and numeric label, so all four
                // always match.
                bubbleSeekBar.setSecondTrackColor(color);
                bubbleSeekBar.setThumbColor(color);
                bubbleSeekBar.setBubbleColor(color);
                bodyValueTV.setTextColor(color);
            }
        });
        this.BrandishApps_BodyTemperatureApp_SaveBodyTemp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.addPerson();
            }
        });
        // CREATE TABLE IF NOT EXISTS makes this a no-op on every start after the first.
        createPersonTable();
    }

    private void createPersonTable() {
        // Every column except id is text, including weight and bodytemp. The autoincrement id
        // grows with each insert, so RecordsActivity's "order by id desc" lists the newest reading
        // first.
        this.BrandishApps_BodyTemperatureApp_mDatabase.execSQL("CREATE TABLE IF NOT EXISTS brandish_users (\n    id INTEGER NOT NULL CONSTRAINT users_brandishapps PRIMARY KEY AUTOINCREMENT,\n    name varchar(200) NOT NULL,\n    age varchar(200) NOT NULL,\n    weight varchar(200) NOT NULL,\n    date varchar(200) NOT NULL,\n    time varchar(200) NOT NULL,\n    bodytemp varchar(200) NOT NULL,\n    stage varchar(200) NOT NULL\n);");
    }

    /**
     * Reads all inputs, derives the stage, checks for blanks, then inserts and gives feedback.
     * Nothing is written if the check fails.
     */
    public void addPerson() {
        String UserBodyTempName = BrandishApps_BodyTemperatureApp_user_name.getText().toString();
        String UserBodyTempAge = BrandishApps_BodyTemperatureApp_user_age.getText().toString();
        // Slider progress is formatted as a number, so this string can never be empty.
        String UserBodyTempWeight = String.valueOf(BrandishApps_BodyTemperatureApp_SeekbarWeight.getProgress());
        // Each row carries the moment Save is tapped. The hour is on a 12-hour clock with no leading
        // zero and an AM/PM marker, e.g. "9:05 PM". Both formats use the default locale.
        Date UserBodyTempNow = new Date();
        String UserBodyTempCurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(UserBodyTempNow);
        // The date and time strings come from formatting a real Date, so they are never empty
        // either.
        String UserBodyTempCurrentTime = new SimpleDateFormat("h:mm a").format(UserBodyTempNow);
        String UserBodyTempCurrentBodyTemp = String.valueOf(BrandishApps_BodyTemperatureApp_SeekbarBodyTemp.getProgress());

        // The else-if chain relies on the earlier tests having failed. For example, 97 fails "<=
        // 95" and passes "<= 98", giving Normal. 103 gives Hyperthermia, and anything from 105 up
        // gives Hyperpyrexia.
        int Temp = BrandishApps_BodyTemperatureApp_SeekbarBodyTemp.getProgress();

        if (Temp <= 95){
            BrandishApps_BodyTemperatureApp_bodytemp_stage = "Hypothermia";
        }else if (Temp <= 98){
            BrandishApps_BodyTemperatureApp_bodytemp_stage = "Normal";
        }else if (Temp <= 101){
            BrandishApps_BodyTemperatureApp_bodytemp_stage = "Fever";
        }
        else if (Temp <= 104){
            BrandishApps_BodyTemperatureApp_bodytemp_stage = "Hyperthermia";
        }else {
            BrandishApps_BodyTemperatureApp_bodytemp_stage = "Hyperpyrexia";
        }

        // Of these five strings, only the typed name and age can actually be empty. A name made
        // only of spaces is not empty and passes.
        if (UserBodyTempName.isEmpty() || UserBodyTempAge.isEmpty() || UserBodyTempWeight.isEmpty() || UserBodyTempCurrentDate.isEmpty() || UserBodyTempCurrentTime.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Once Check the All details", Toast.LENGTH_SHORT).show();
        }else {
            String sql = "INSERT INTO brandish_users \n(name,age,weight,date,time,bodytemp,stage)\nVALUES \n(?,?,?,?,?,?,?);";
            // The seven values bind to the placeholders in column order, so typed text goes in as
            // data and is never spliced into the SQL. Changing the column list means reordering
            // this array to match.
            this.BrandishApps_BodyTemperatureApp_mDatabase.execSQL(sql, new String[]{UserBodyTempName, UserBodyTempAge, UserBodyTempWeight, UserBodyTempCurrentDate, UserBodyTempCurrentTime, UserBodyTempCurrentBodyTemp, BrandishApps_BodyTemperatureApp_bodytemp_stage});
            Toast.makeText(MainActivity.this, "Your Body Temperature Values are Added Successfully", Toast.LENGTH_SHORT).show();
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 500 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // VibrationEffect exists only from API 26; older devices use the plain duration
                // overload.
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            }else {
                v.vibrate(500);
            }
            // The one-second delay lets the toast and vibration register before the screen
            // changes. Handler() binds to the calling thread's looper, which here is the main
            // thread, because onClick runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MainActivity.this, RecordsActivity.class));
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    // HomeActivity.count is a static counter that increments on every save. Once
                    // it passes 2, a loaded interstitial is shown and the count resets to 0. If
                    // the ad is not loaded, a load is requested and the count is left as is, so
                    // the next save tries again.
                    HomeActivity.count++;
                    if (HomeActivity.mInterstitialAd != null) {
                        if (HomeActivity.count > 2) {
                            if (HomeActivity.mInterstitialAd.isAdLoaded()) {
                                HomeActivity.mInterstitialAd.show();
                                HomeActivity.count = 0;
                            } else {
                                HomeActivity.mInterstitialAd.loadAd();
                                Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
                            }
                        }
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handle is opened in onCreate, so it is closed here and not in onStop.
        this.BrandishApps_BodyTemperatureApp_mDatabase.close();
    }
}
