/*
 * Shows a BMI value received as the double extra "bmi" and chooses a flag image, label and advice
 * lines by its range. Below 18.5 gives the underweight set. Above 25 gives the overweight set.
 * From 18.5 to 25 inclusive, no branch runs and the views keep whatever the layout defines. A
 * banner ad is loaded into the adView container through LoadAds.
 */
package com.brirodex.body.temperature.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirodex.body.temperature.LoadAds;
import com.brirodex.body.temperature.R;

public class ResultActivity extends AppCompatActivity {

    /**
     * Stays 0.0 when the intent has no extras, and getDouble also yields 0.0 for a missing key.
     * Either way the underweight branch is chosen.
     */
    private double bmi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Bundle bundle = getIntent().getExtras();

        FrameLayout adContainer = findViewById(R.id.adView);
        LoadAds.getInstance(this).loadAdaptiveBanner(this, adContainer);

        if (bundle != null)
            bmi = bundle.getDouble("bmi");
        ((TextView)findViewById(R.id.bmiValueTV)).setText(String.valueOf(bmi));
        TextView bmiLabelTV = findViewById(R.id.bmiLabelTV);
        TextView commentTV = findViewById(R.id.commentTV);
        TextView advice1TV = findViewById(R.id.advice1TV);
        TextView advice2TV = findViewById(R.id.advice2TV);
        TextView advice3TV = findViewById(R.id.advice3TV);
        ImageView bmiFlagImgView = findViewById(R.id.bmiFlagImgView);
        ImageView advice1IMG = findViewById(R.id.advice1IMG);
        ImageView advice2IMG = findViewById(R.id.advice2IMG);
        ImageView advice3IMG = findViewById(R.id.advice3IMG);
        // For example, 17.2 takes this branch, 27.4 takes the next one, and 22.0 takes neither.
        if(bmi < 18.5) {
            bmiFlagImgView.setImageResource(R.drawable.exclamationmark);
            bmiLabelTV.setText("You have an UnderWeight!");
            commentTV.setText("Here are some advices To help you increase your weight");
            advice1IMG.setImageResource(R.drawable.nowater);
            advice1TV.setText("Don't drink water before meals");
            advice2IMG.setImageResource(R.drawable.bigmeal);
            advice2TV.setText("Use bigger plates");
            advice3TV.setText("Get quality sleep");
        } else if(bmi > 25) {
            bmiFlagImgView.setImageResource(R.drawable.warning);
            bmiLabelTV.setText("You have an OverWeight!");
            commentTV.setText("Here are some advices To help you decrease your weight");
            advice1IMG.setImageResource(R.drawable.water);
            advice1TV.setText("Drink water a half hour before meals");
            advice2IMG.setImageResource(R.drawable.twoeggs);
            advice2TV.setText("Eeat only two meals per day and make sure that they contains a high protein");
            advice3IMG.setImageResource(R.drawable.nosugar);
            advice3TV.setText("Drink coffee or tea and Avoid sugary food");
        }
    }
}
