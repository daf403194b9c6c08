/*
 * Builds the home screen: it binds seven cards to click handlers, loads a native banner ad into a
 * container and keeps an interstitial ad ready. Five cards open other activities in the app, and
 * two open store pages through an ACTION_VIEW intent. Each in-app navigation click raises the
 * static count shared by those handlers. Once count passes 2, the click shows the static
 * interstitial if it has loaded, then resets the count. loadInterstitialAd runs in onCreate before
 * any handler can fire, so mInterstitialAd is set when a click reads it, and its listener reloads
 * the ad after each dismissal. The native banner listener calls inflateAd only for the ad object
 * currently held in nativeBannerAd.
 */
package com.brirodex.body.temperature.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.brirodex.body.temperature.R;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    private static final String TAG = "HomeActivity";
    /**
     * Static, so every click handler shares it and it outlives this instance. Each run of
     * loadInterstitialAd replaces it with a fresh object bound to the activity that ran it.
     */
    public static InterstitialAd mInterstitialAd;
ProgressDialog progressDialog;
    private NativeBannerAd nativeBannerAd;
    CardView BrandishApps_BodyTemperatureApp_Values,BrandishApps_BMI,BrandishApps_BodyTemperatureApp_Records,BrandishApps_BodyTemperatureApp_Graphs,BrandishApps_BodyTemperatureApp_Ad1,BrandishApps_BodyTemperatureApp_Ad2,BrandishApps_BodyTemperatureApp_More;
    /**
     * Static click counter for interstitials, shared across instances for as long as the process
     * lives. It starts at 3, so the first counted click raises it to 4 and already passes the > 2
     * test.
     */
    public static int count =3;
    CardView roomTempBtn;
    @Override
    public  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);

        // Set up the ads
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Both ad requests start before the views are bound. loadInterstitialAd has to assign
        // mInterstitialAd here because every navigation handler dereferences it on click.
        loadNativeBanner();
        loadInterstitialAd();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so back presses and outside touches do not dismiss the dialog.
        progressDialog.setCancelable(false);



        BrandishApps_BodyTemperatureApp_Values = findViewById(R.id.enter_values);
        BrandishApps_BMI = findViewById(R.id.bmi);
        roomTempBtn = findViewById(R.id.roomTempBtn);
        BrandishApps_BodyTemperatureApp_Records = findViewById(R.id.BodyTempRecords);
        BrandishApps_BodyTemperatureApp_Graphs = findViewById(R.id.graphs);
        BrandishApps_BodyTemperatureApp_Ad1 = findViewById(R.id.ad1);
        BrandishApps_BodyTemperatureApp_Ad2 = findViewById(R.id.ad2);
        BrandishApps_BodyTemperatureApp_More = findViewById(R.id.MoreApps);
        // Each navigation click counts towards showing an interstitial ad
        BrandishApps_BodyTemperatureApp_Values.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,GenderActivity.class));
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                count++;
                // Example: right after a shown ad, count is 1. The next click makes it 2 and shows
                // nothing; the one after makes it 3 and shows the ad. So a loaded ad appears at
                // most on every second counted click.
                if (count>2){
                    // When the ad has not loaded yet, count stays above 2, so each later counted
                    // click tries again.
                    if (mInterstitialAd.isAdLoaded()) {
                        mInterstitialAd.show();
                        HomeActivity.count = 1;
                    } else {
                        Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
                    }
                }
            }
        });
        // Follows the same count-and-show rule as the values card, only with a different target
        // activity.
        BrandishApps_BMI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,BmiActivity.class));
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                count++;
                if (count>2){
                    if (mInterstitialAd.isAdLoaded()) {
                        mInterstitialAd.show();
                        HomeActivity.count = 1;
                    } else {
                        Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
                    }
                }
            }
        });
        BrandishApps_BodyTemperatureApp_Records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,RecordsActivity.class));
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                count++;
                if (count>2){
                    if (mInterstitialAd.isAdLoaded()) {
                        mInterstitialAd.show();
                        HomeActivity.count = 1;
                    } else {
                        Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
                    }
                }
            }
        });
        BrandishApps_BodyTemperatureApp_Graphs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,GraphsActivity.class));
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                count++;
                if (count>2){
                    if (mInterstitialAd.isAdLoaded()) {
                        mInterstitialAd.show();
                        HomeActivity.count = 1;
                    } else {
                        Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
                    }
                }
            }
        });
//        Store links to other apps

        BrandishApps_BodyTemperatureApp_Ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store-link cards open their page in whichever app handles an ACTION_VIEW
                // URL. Unlike the navigation cards, they do not change count.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pixellab.image.lab"));
                startActivity(intent);
            }
        });
        BrandishApps_BodyTemperatureApp_Ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.multi.app.uninstall.easyuninstaller"));
                startActivity(intent);
            }
        });

        //More Apps Button

        BrandishApps_BodyTemperatureApp_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts from the application context and uses no slide transition, yet it still
                // counts toward the interstitial like the other navigation cards.
                startActivity(new Intent(getApplicationContext(),MoreAppsActivity.class));
                count++;
                if (count>2){
                    if (mInterstitialAd.isAdLoaded()) {
                        mInterstitialAd.show();
                        HomeActivity.count = 1;
                    } else {
                        Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
                    }
                }
            }
        });
        // The room temperature card follows the same count-and-show rule as the other navigation
        // cards.
        roomTempBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,RoomActivity.class));
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                count++;
                if (count>2){
                    if (mInterstitialAd.isAdLoaded()) {
                        mInterstitialAd.show();
                        HomeActivity.count = 1;
                    } else {
                        Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
                    }
                }
            }
        });
    }
//Facebook native banner ad
    private void loadNativeBanner(){
        // Instantiate a NativeBannerAd object.

        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.native_bannerFB));

        // Listener for the native banner. Only onAdLoaded changes the UI; the other callbacks just
        // log.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("HomeActivity", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("HomeActivity", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only inflate the ad that is currently held
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for an ad object other than the one now held is ignored, so a
                    // replaced banner is not inflated.
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("HomeActivity", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("HomeActivity", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    public  void loadInterstitialAd(){
        // Each call drops the previous static interstitial and creates a new one, using the
        // placement id from string resources.
        mInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitialFB));
        mInterstitialAd.loadAd();
        // This listener can be used to get notified on different ad events during the
// life cycle of an interstitial ad, and to know what kind of error occurred
// if the ad fails to load.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("HomeActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                mInterstitialAd.loadAd();

                Log.e("HomeActivity", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("HomeActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("HomeActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("HomeActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("HomeActivity", "Interstitial ad impression logged!");
            }
        };

        mInterstitialAd.setAdListener(interstitialAdListener);
    }

    /**
     * Fills native_banner_ad_container with a row built from native_banner_ad_layout and copies
     * the ad's text fields into it. It then hands the views to the ad for click and impression
     * tracking. The banner listener calls it only once the held ad has loaded.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The row is inflated with attachToRoot false, so it is added to the container explicitly
        // here.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view gets both the ad and its layout so it can render the ad's choices
        // control.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The container is cleared first so it holds only this one options view, placed at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon MediaView is passed on its own as the ad's icon. Only the title and the
        // call-to-action button are registered to react to clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }


}
