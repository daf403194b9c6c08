package com.brirodex.body.temperature;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Helpers bound to one activity.
 */
public class Utills {

    private final Activity activity;

    public Utills(Activity activity) {
        this.activity = activity;
    }

    // Opens this app's store page: the market link, or the web page when nothing handles it.
    public void rateApp() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
