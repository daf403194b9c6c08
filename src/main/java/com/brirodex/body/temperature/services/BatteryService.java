package com.brirodex.body.temperature.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryService {

    /**
     * Battery temperature in degrees Celsius, from the sticky battery intent, which gives it in
     * tenths of a degree. 0 when there is no battery state.
     */
    public double getAdaptedTemperature(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return 0;
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
    }
}
