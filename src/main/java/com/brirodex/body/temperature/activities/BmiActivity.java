/*
 * Lets the user pick height and weight on two seek bars in metric or imperial units and computes a
 * body mass index from them. After a two-second loading dialog it opens ResultActivity with the
 * value. The seek bar listeners and the unit radio group write into the shared weight, height and
 * isMetric fields. calculateBmi(View) converts those fields to metres and kilograms, and the
 * two-argument overload then rounds the result into bmi.
 */
package com.brirodex.body.temperature.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirodex.body.temperature.LoadAds;
import com.brirodex.body.temperature.R;
import com.xw.repo.BubbleSeekBar;

public class BmiActivity extends AppCompatActivity {
    private TextView selectWeightTV, selectHeightTV;
    ProgressDialog progressDialog;
    BubbleSeekBar weightSeekbar, heightSeekBar;
    /**
     * Kept equal to the seek bar progress: centimetres and kilograms in metric mode, inches and
     * pounds in imperial.
     */
    double weight, height;
    private boolean isMetric = true;
    private double bmi;
    RadioButton btn_metric, btn_imperial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        FrameLayout adContainerView = findViewById(R.id.adView);
        LoadAds.getInstance(this).loadAdaptiveBanner(this, adContainerView);

        RadioGroup radioGroup = findViewById(R.id.radioGroup1);

        selectHeightTV = findViewById(R.id.selectHeightTV);
        selectWeightTV = findViewById(R.id.selectWeightTV);
        progressDialog = new ProgressDialog(BmiActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        weightSeekbar = findViewById(R.id.UserWeight);
        heightSeekBar = findViewById(R.id.UserBodyTemp);
        btn_metric = findViewById(R.id.btn_metric);
        btn_imperial = findViewById(R.id.btn_imperial);

        // The fields are set alongside the bars, so a calculation made before any drag still uses
        // 60 kg and 170 cm.
        weightSeekbar.setProgress(60);
        heightSeekBar.setProgress(170);
        weight = 60;
        height = 170;
        weightSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                weight = progress;
            }
        });


        heightSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                height = progress;
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_metric:
                        isMetric = true;
                        selectHeightTV.setText("Select Your Height(CM)");
                        selectWeightTV.setText("Select Your Weight(KG)");
                        // Switching units resets both bars and both fields to the new unit's
                        // defaults, so a value entered in one unit is never read as the other.
                        weightSeekbar.setProgress(60);
                        heightSeekBar.setProgress(170);
                        weight = 60;
                        height = 170;
                        break;
                    case R.id.btn_imperial:
                        isMetric = false;
                        selectHeightTV.setText("Select Your Height(inch)");
                        selectWeightTV.setText("Select Your Weight(pounds)");
                        weightSeekbar.setProgress(120);
                        heightSeekBar.setProgress(70);
                        weight = 120;
                        height = 70;
                        break;
                }
            }
        });
    }

    /**
     * Expects metres and kilograms and rounds weight over height squared to one decimal. For 1.7 m
     * and 60 kg, 60 / 2.89 ≈ 20.76; times 10 this rounds to 208, giving 20.8.
     */
    public void calculateBmi(double height, double weight) {
        bmi = (Math.round((weight / Math.pow(height, 2)) * 10)) / 10.0;
    }

    /**
     * The View argument is not read; it only lets this method serve as a click handler.
     */
    public void calculateBmi(View view) {
        if (isMetric) {
            calculateBmi(height * 0.01, weight);
        } else {
            // Converts inches to metres and pounds to kilograms: the imperial defaults of 70 in
            // and 120 lb become 1.778 m and about 54.43 kg, a BMI of 17.2.
            calculateBmi(height * 0.0254, weight * 0.453592);
        }
        progressDialog.show();
        // The result is computed before the delay, so the Runnable passes the bmi stored when the
        // button was pressed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Intent intent = new Intent(BmiActivity.this, ResultActivity.class);
                intent.putExtra("bmi", bmi);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                // The interstitial is shown here whenever it is loaded, without the three-tap
                // counter the other screens use. Showing it resets the shared counter; if it is
                // not loaded, a new load is requested.
                if (HomeActivity.mInterstitialAd.isAdLoaded()) {
                    HomeActivity.mInterstitialAd.show();
                    HomeActivity.count = 0;
                } else {
                    HomeActivity.mInterstitialAd.loadAd();
                    Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
                }
            }
        }, 2000);
    }


}
