/*
 * Reads and writes a single boolean flag for the splash screen in a private SharedPreferences
 * file. The file name and the key both come from string resources, so every instance built on the
 * same context resources uses the same stored flag.
 */
package com.brirodex.body.temperature.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirodex.body.temperature.R;

public class PreferencesConfig {

    private Context BrandishApps_BodyTemperatureApp_context;
    private SharedPreferences BrandishApps_BodyTemperatureApp_sharedPreferences;

    public PreferencesConfig(Context context) {
        this.BrandishApps_BodyTemperatureApp_context = context;
        // MODE_PRIVATE keeps the file readable only by this app. The handle is fetched once here
        // and reused by both methods.
        BrandishApps_BodyTemperatureApp_sharedPreferences = BrandishApps_BodyTemperatureApp_context.getSharedPreferences(BrandishApps_BodyTemperatureApp_context.getString(R.string.pref_file),Context.MODE_PRIVATE);

    }

    public void writeSplashStatus(boolean status){
        SharedPreferences.Editor editor = BrandishApps_BodyTemperatureApp_sharedPreferences.edit();

        editor.putBoolean(BrandishApps_BodyTemperatureApp_context.getString(R.string.pref_splash_status),status);
        // apply() writes the change in the background, but the in-memory value is updated at once,
        // so an immediate readSplashStatus already sees it.
        editor.apply();
    }

    public boolean readSplashStatus(){
        // Returns false when the flag has never been written.
        return BrandishApps_BodyTemperatureApp_sharedPreferences.getBoolean(BrandishApps_BodyTemperatureApp_context.getString(R.string.pref_splash_status),false);
    }
}
