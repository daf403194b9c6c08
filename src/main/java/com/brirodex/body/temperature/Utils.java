/*
 * Wraps the app's private preferences file for typed reads and writes of int, float and string
 * parameters whose keys are string resource ids. It also converts dates to and from one fixed text
 * pattern and reports whether an active network is connected. For an activity, it opens location
 * settings or a simple error dialog. Every method is static and takes its context per call.
 */
package com.brirodex.body.temperature;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stored parameters, date text, network and location helpers. Parameters live in the app's
 * preferences file (R.string.pref_file, as PreferencesConfig), keyed by string resources.
 */
public class Utils {

    /**
     * The pattern uses a 24-hour clock with seconds. Both directions use it, so text from
     * convertDateToString parses back to the same second.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The preferences are looked up on every call, and the file name and keys come from resources,
     * so callers pass resource ids, not key text.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.pref_file), Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key has never been saved, while a key saved with another type
     * throws instead.
     */
    public static int loadIntParam(Context context, int keyId, int defaultValue) {
        return preferences(context).getInt(context.getString(keyId), defaultValue);
    }

    public static void saveIntParam(Context context, int keyId, int value) {
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // load at once.
        preferences(context).edit().putInt(context.getString(keyId), value).apply();
    }

    public static float loadFloatParam(Context context, int keyId, float defaultValue) {
        return preferences(context).getFloat(context.getString(keyId), defaultValue);
    }

    public static void saveFloatParam(Context context, int keyId, float value) {
        preferences(context).edit().putFloat(context.getString(keyId), value).apply();
    }

    public static String loadStringParam(Context context, int keyId, String defaultValue) {
        return preferences(context).getString(context.getString(keyId), defaultValue);
    }

    public static void saveStringParam(Context context, int keyId, String value) {
        preferences(context).edit().putString(context.getString(keyId), value).apply();
    }

    public static String convertDateToString(Date date) {
        // A new formatter is made per call, so callers share no formatter state, and Locale.US
        // keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    public static Date convertStringToDate(String text) throws ParseException {
        // Throws ParseException when the start of text does not match the pattern.
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is false when there is no connectivity service or no active network.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // Opens the location settings so the user can switch location on.
    public static void requestEnableGps(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void displayAlertErrorMessage(Activity activity, String message) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
