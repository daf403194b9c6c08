/*
 * Asks the user to choose a gender before moving on to MainActivity. The radio group listener
 * stores the choice as a string, and the Next button will not continue until one is set. Each
 * successful continue also advances the interstitial counter shared through HomeActivity.
 */
package com.brirodex.body.temperature.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brirodex.body.temperature.NativeAdsHelper;
import com.brirodex.body.temperature.R;

public class GenderActivity extends AppCompatActivity {
    RadioGroup BrandishApps_BodyTemperatureApp_SelectGender;
    Button BrandishApps_BodyTemperatureApp_Next;
    /**
     * Stays empty until a radio button is checked, which is exactly what the Next check tests for.
     */
    String BrandishApps_BodyTemperatureApp_Gender = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        // An error while loading the native ad is logged and does not stop the rest of the screen
        // from being set up.
        try {
            FrameLayout adContainerView = findViewById(R.id.adView);
            NativeAdsHelper.getInstance(this).loadNative(this, adContainerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BrandishApps_BodyTemperatureApp_SelectGender = findViewById(R.id.SelectGender);

        BrandishApps_BodyTemperatureApp_SelectGender
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        switch (checkedId) {
                            case R.id.Male:
                                BrandishApps_BodyTemperatureApp_Gender = "Male";
                                break;

                            case R.id.Female:
                                BrandishApps_BodyTemperatureApp_Gender = "Female";
                                break;

                            // Any other checked id is treated as Male.
                            default:
                                BrandishApps_BodyTemperatureApp_Gender = "Male";
                                break;
                        }
                    }
                });

        BrandishApps_BodyTemperatureApp_Next = findViewById(R.id.SavePersonalDetails);
        BrandishApps_BodyTemperatureApp_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BrandishApps_BodyTemperatureApp_Gender.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please select gender", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    // HomeActivity.count is shared by several screens: the third counted tap
                    // (count 3) shows a loaded interstitial and resets the count to 0. If the ad
                    // is not ready, the count stays above 2, so the next tap tries again.
                    HomeActivity.count++;
                    if (HomeActivity.count > 2) {
                        if (HomeActivity.mInterstitialAd.isAdLoaded()) {
                            HomeActivity.mInterstitialAd.show();
                            HomeActivity.count = 0;
                        } else {
                            Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
                        }
                    }
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up in the action bar acts like Back and returns to the previous screen.
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
