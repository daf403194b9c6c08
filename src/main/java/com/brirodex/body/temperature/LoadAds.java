/*
 * Builds a banner ad view with the app's unit id, makes it the container's only child, sizes it as
 * an anchored adaptive banner for the screen's current width in dp, and sends one ad request. One
 * shared instance serves every caller.
 */
package com.brirodex.body.temperature;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an adaptive banner, as wide as the screen, into a screen's ad container.
 */
public class LoadAds {

    private static LoadAds instance;
    private final Context context;

    private LoadAds(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LoadAds getInstance(Context context) {
        if (instance == null) {
            instance = new LoadAds(context);
        }
        return instance;
    }

    public void loadAdaptiveBanner(Activity activity, FrameLayout adContainerView) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        // Clearing the container first means a repeated call replaces the banner rather than
        // adding a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // Width in dp is pixels over density, e.g. 1080 px at density 3.0 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
