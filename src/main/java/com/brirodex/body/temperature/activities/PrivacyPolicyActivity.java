/*
 * Shows a web page in a WebView and keeps link clicks inside it. A progress dialog stays up until
 * a page finishes loading, and load errors appear as both a toast and an alert dialog. The Back
 * key steps through the WebView's history before leaving the screen. The Mobile Ads SDK is
 * initialized with the app id from resources before the layout is set.
 */
package com.brirodex.body.temperature.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.brirodex.body.temperature.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    WebView BrandishApps_BodyTemperatureApp_webView;
    public ProgressDialog BrandishApps_BodyTemperatureApp_progressDialog;
    /**
     * Log entries from this screen carry MainActivity's simple name as their tag.
     */
    public String BrandishApps_BodyTemperatureApp_TAG = MainActivity.class.getSimpleName();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        setContentView(R.layout.activity_privacy_policy);
        BrandishApps_BodyTemperatureApp_webView = findViewById(R.id.webView);
        BrandishApps_BodyTemperatureApp_webView.getSettings().setJavaScriptEnabled(true);
        BrandishApps_BodyTemperatureApp_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // One dialog instance is created up front and reused for every error; each error
        // overwrites its title, message and button.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // Shown before loading starts and dismissed from onPageFinished.
        BrandishApps_BodyTemperatureApp_progressDialog = ProgressDialog.show(this, "Privacy Policy", "Loading...");

        BrandishApps_BodyTemperatureApp_webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing the link to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(BrandishApps_BodyTemperatureApp_TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                Log.i(BrandishApps_BodyTemperatureApp_TAG, "Finished loading URL: " + url);
                // onPageFinished fires for every page, including ones reached by links, so the
                // isShowing check avoids dismissing a dialog that is already gone.
                if (BrandishApps_BodyTemperatureApp_progressDialog.isShowing()) {
                    BrandishApps_BodyTemperatureApp_progressDialog.dismiss();
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(BrandishApps_BodyTemperatureApp_TAG, "Error: " + description);
                Toast.makeText(PrivacyPolicyActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The listener is empty; tapping OK only closes the dialog, which AlertDialog
                // buttons do on their own.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });
        BrandishApps_BodyTemperatureApp_webView.loadUrl("https://policy.example/home");
        // Overview mode together with a wide viewport zooms the page out to fit the screen width.
        BrandishApps_BodyTemperatureApp_webView.getSettings().setLoadWithOverviewMode(true);
        BrandishApps_BodyTemperatureApp_webView.getSettings().setUseWideViewPort(true);
        BrandishApps_BodyTemperatureApp_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        BrandishApps_BodyTemperatureApp_webView.setScrollbarFadingEnabled(false);
    }

    /**
     * When the WebView has history, Back goes to the previous page; only on the first page does it
     * close the activity.
     */
    public void onBackPressed() {
        if (BrandishApps_BodyTemperatureApp_webView.canGoBack()) {
            BrandishApps_BodyTemperatureApp_webView.goBack();
            return;
        }
        super.onBackPressed();
    }

}
