/*
 * Keeps the app's shared settings and last weather reading in static fields, which any class can
 * read and write directly. A static block fills in defaults when the class is first used, so the
 * temperature type, rating state and last measure time are set before any load. load and save copy
 * every field, one at a time, to and from persisted parameters through Utils, using each field's
 * R.string key. isObsoleteTemperature compares LastMeasureTime with the current time to decide
 * whether a new reading is needed.
 */
package com.brirodex.body.temperature.models;

import androidx.appcompat.app.AppCompatActivity;

import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.Utils;
import com.brirodex.body.temperature.enums.RatingState;
import com.brirodex.body.temperature.enums.TemperatureType;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Parameters {

    public static TemperatureType DefaultTemperatureType;
    public static RatingState HasRated;
    public static Date LastMeasureTime;
    public static float LastTemperature;
    public static int LastHumidity;
    public static String LastWeatherIcon;
    /**
     * Starts at 3 only until load runs; loadRequestNumber replaces it with the stored value, or 0
     * if none was stored.
     */
    public static int RequestNumber=3;
    /**
     * Used in hours when the default LastMeasureTime is built, but in minutes by
     * isObsoleteTemperature.
     */
    private static final int obsoleteTime = 10;

    static {
        // Runs once, on first use of the class, so the static fields read by isObsoleteTemperature
        // and the save methods are already set before load is called.
        loadDefault();
    }

    /**
     * LastMeasureTime is set 10 hours in the past. Since 600 minutes is more than 10,
     * isObsoleteTemperature reports true straight away when no measurement has been stored.
     */
    public static void loadDefault() {
        DefaultTemperatureType = TemperatureType.DEGREE;
        HasRated = RatingState.NOT_YET;

        Calendar obsoleteTimeAgo = Calendar.getInstance();
        obsoleteTimeAgo.setTime(new Date());
        obsoleteTimeAgo.add(Calendar.HOUR, -obsoleteTime);
        LastMeasureTime = obsoleteTimeAgo.getTime();
    }

    /**
     * The stored values overwrite the defaults. The order does not matter, because each step reads
     * and writes a different field.
     */
    public static void load(AppCompatActivity activity) {
        loadDefaultTemperatureType(activity);
        loadLastMeasureTime(activity);
        loadLastTemperature(activity);
        loadLastHumidity(activity);
        loadLastWeatherIcon(activity);
        loadRequestNumber(activity);
        loadHasRated(activity);
    }

    public static void save(AppCompatActivity activity) {
        saveDefaultTemperatureType(activity);
        saveLastMeasureTime(activity);
        saveLastTemperature(activity);
        saveLastHumidity(activity);
        saveLastWeatherIcon(activity);
        saveRequestNumber(activity);
        saveHasRated(activity);
    }

    /**
     * The millisecond difference is divided by 60000, and integer division drops the remainder. A
     * gap of 10 minutes 59 seconds gives 10, which is not obsolete; 11 minutes gives 11, which is.
     */
    public static boolean isObsoleteTemperature() {
        long diffInMinutes = (Calendar.getInstance().getTime().getTime() - LastMeasureTime.getTime())
                / (60 * 1000);

        return diffInMinutes > obsoleteTime;

    }


    /**
     * Writes every parameter through save, including RequestNumber as it currently stands.
     */
    public static void IncrementRequestNumber(AppCompatActivity activity){
        save(activity);
    }

    //region Private Load and Save Values
    private static void loadDefaultTemperatureType(AppCompatActivity activity) {
        DefaultTemperatureType = TemperatureType.fromValue(Utils.loadIntParam(activity,
                R.string.param_default_temperature_type, 1));
    }

    private static void saveDefaultTemperatureType(AppCompatActivity activity) {
        Utils.saveIntParam(activity, R.string.param_default_temperature_type
                , DefaultTemperatureType.getValue());
    }

    private static void loadLastMeasureTime(AppCompatActivity activity) {
        // Builds the fallback value, 10 hours before now. It is used both as the default string
        // when nothing is stored and as the result when the stored string cannot be parsed.
        Calendar obsoleteTimeAgo = Calendar.getInstance();
        obsoleteTimeAgo.add(Calendar.HOUR, -obsoleteTime);
        try {
            LastMeasureTime = Utils.convertStringToDate(Utils.loadStringParam(activity,
                    R.string.param_last_measure_time, Utils.convertDateToString(obsoleteTimeAgo.getTime())));
        } catch (ParseException e) {
            // A ParseException leaves the stale fallback in place, so the next obsolete check asks
            // for a fresh reading.
            LastMeasureTime = obsoleteTimeAgo.getTime();
        }
    }

    private static void saveLastMeasureTime(AppCompatActivity activity) {
        Utils.saveStringParam(activity, R.string.param_last_measure_time
                , Utils.convertDateToString(LastMeasureTime));
    }

    private static void loadLastTemperature(AppCompatActivity activity) {
        LastTemperature = Utils.loadFloatParam(activity, R.string.param_last_temperature, 0f);
    }

    private static void saveLastTemperature(AppCompatActivity activity) {
        Utils.saveFloatParam(activity, R.string.param_last_temperature, LastTemperature);
    }

    private static void loadLastHumidity(AppCompatActivity activity) {
        LastHumidity = Utils.loadIntParam(activity, R.string.param_last_humidity, 0);
    }

    private static void saveLastHumidity(AppCompatActivity activity) {
        Utils.saveIntParam(activity, R.string.param_last_humidity, LastHumidity);
    }

    private static void loadLastWeatherIcon(AppCompatActivity activity) {
        // Stays an empty string until a weather icon has been saved.
        LastWeatherIcon = Utils.loadStringParam(activity, R.string.param_last_weather_icon, "");
    }

    private static void saveLastWeatherIcon(AppCompatActivity activity) {
        Utils.saveStringParam(activity, R.string.param_last_weather_icon, LastWeatherIcon);
    }

    private static void loadRequestNumber(AppCompatActivity activity) {
        RequestNumber = Utils.loadIntParam(activity, R.string.param_request_number, 0);
    }

    private static void saveRequestNumber(AppCompatActivity activity) {
        Utils.saveIntParam(activity, R.string.param_request_number, RequestNumber);
    }

    private static void loadHasRated(AppCompatActivity activity) {
        // Defaults to stored value 0. Which RatingState that maps to is decided by
        // RatingState.fromValue.
        HasRated = RatingState.fromValue(Utils.loadIntParam(activity, R.string.param_has_rated, 0));
    }

    private static void saveHasRated(AppCompatActivity activity) {
        Utils.saveIntParam(activity, R.string.param_has_rated, HasRated.getValue());
    }
    //endregion
}
