/*
 * Offers two buttons that open the line chart screen and the bar chart screen. Both taps share the
 * HomeActivity interstitial counter with other screens and show the ad on the third counted
 * navigation when it is loaded.
 */
package com.brirodex.body.temperature.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brirodex.body.temperature.NativeAdsHelper;
import com.brirodex.body.temperature.R;

public class GraphsActivity extends AppCompatActivity {
    Button BrandishApps_BodyTemperatureApp_bargraph, BrandishApps_BodyTemperatureApp_linegraph;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphs);
        try {
            FrameLayout adContainerView = findViewById(R.id.adView);
            NativeAdsHelper.getInstance(this).loadNative(this, adContainerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BrandishApps_BodyTemperatureApp_bargraph = findViewById(R.id.BarGraph);
        // The buttons are still wired if the native ad fails, because the load above is wrapped in
        // a try block.
        BrandishApps_BodyTemperatureApp_linegraph = findViewById(R.id.LineGraph);

        BrandishApps_BodyTemperatureApp_linegraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LineGraphActivity.class));
                // Counted after the navigation starts. Once count exceeds 2, a loaded ad is shown
                // and the count reset; otherwise the count keeps climbing, so each following tap
                // retries.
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
        });
        BrandishApps_BodyTemperatureApp_bargraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BargraphActivity.class));
                // Same counting rule as the line chart button, so taps on either button add to one
                // total.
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
        });
    }
}
