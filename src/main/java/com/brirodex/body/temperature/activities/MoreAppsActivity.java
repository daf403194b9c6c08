/*
 * Binds two entries of its layout to the store pages of fixed package names. Tapping either one
 * starts a view intent for that page.
 */
package com.brirodex.body.temperature.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brirodex.body.temperature.R;

/**
 * Lists the apps that Home promotes; each entry opens its store page.
 */
public class MoreAppsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        findViewById(R.id.moreApp1).setOnClickListener(openStorePage("com.pixellab.image.lab"));
        findViewById(R.id.moreApp2).setOnClickListener(openStorePage("com.multi.app.uninstall.easyuninstaller"));
    }

    /**
     * Each listener captures its own package name and opens the web store URL directly, with no
     * market-scheme attempt, so whatever app handles https links receives it.
     */
    private View.OnClickListener openStorePage(final String packageName) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                startActivity(intent);
            }
        };
    }
}
