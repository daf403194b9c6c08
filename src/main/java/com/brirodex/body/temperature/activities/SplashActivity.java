package com.brirodex.body.temperature.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.pref.PreferencesConfig;

/**
 * The launcher. After a short pause it opens HomeActivity, with the privacy policy over it on the
 * first launch, and the link a notification handed in the "data" extra.
 */
public class SplashActivity extends AppCompatActivity {

    private static final int SPLASH_TIME = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                PreferencesConfig preferencesConfig = new PreferencesConfig(SplashActivity.this);
                if (!preferencesConfig.readSplashStatus()) {
                    startActivity(new Intent(SplashActivity.this, PrivacyPolicyActivity.class));
                    preferencesConfig.writeSplashStatus(true);
                }
                String link = getIntent().getStringExtra("data");
                if (link != null && !link.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
                finish();
            }
        }, SPLASH_TIME);
    }
}
