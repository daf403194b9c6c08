/*
 * Requests a native banner ad for the placement id held in a string resource. Once the ad arrives,
 * it fills a small layout with the advertiser name and the call-to-action text and makes that
 * layout the container's only child. Loading is asynchronous: loadNative returns at once, and the
 * listener callbacks do the rest. One shared instance, holding the application context, serves
 * every caller.
 */
package com.brirodex.body.temperature;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

/**
 * Loads a native banner into a screen's ad container; the container stays empty until an ad
 * has loaded.
 */
public class NativeAdsHelper {

    private static final String TAG = "NativeAdsHelper";
    private static NativeAdsHelper instance;
    private final Context context;

    /**
     * Keeps the application context, so the shared instance does not hold on to the first activity
     * that asked for it.
     */
    private NativeAdsHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NativeAdsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdsHelper(context);
        }
        return instance;
    }

    public void loadNative(final Activity activity, final FrameLayout adContainer) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, context.getString(R.string.native_bannerFB));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure only a log line is written, and the container keeps whatever it held
                // before.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The layout is inflated against the container for its layout params but not
                // attached to it, so the removeAllViews and addView below decide what is shown.
                View adView = LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_layout, adContainer, false);
                ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeBannerAd.getAdvertiserName());
                ((TextView) adView.findViewById(R.id.native_ad_call_to_action)).setText(nativeBannerAd.getAdCallToAction());
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }
}
