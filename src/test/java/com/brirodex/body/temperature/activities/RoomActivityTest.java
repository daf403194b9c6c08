/*
 * Tests the room-temperature screen and the temperature service it uses. It covers the outside
 * reading fetched for a GPS location from a local weather server, the inside reading from an
 * ambient sensor or else the battery, and the Fahrenheit button. It also covers the error alerts
 * and the conversion and staleness rules. setUp starts WeatherServer, points the saved weather URL
 * at it, sends a battery temperature and enables GPS before building Home, and tearDown stops the
 * server. Replies that arrive asynchronously are awaited with waitFor, which polls until the
 * screen changes.
 */
package com.brirodex.body.temperature.activities;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.Utils;
import com.brirodex.body.temperature.enums.TemperatureType;
import com.brirodex.body.temperature.models.Parameters;
import com.brirodex.body.temperature.services.TemperatureService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

import openweather.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private WeatherServer server;
    private HomeActivity home;

    @Before
    public void setUp() {
        Parameters.loadDefault();
        server = WeatherServer.start();
        Utils.saveStringParam(app, R.string.param_weather_url, server.url());
        battery(310);
        shadowOf(locations).setProviderEnabled(GPS_PROVIDER, true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void battery(int tenths) {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 310 means 31.0 °C and 250 means
        // 25.0 °C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
    }

    private RoomActivity room() {
        return Robolectric.buildActivity(RoomActivity.class).setup().get();
    }

    /**
     * A fixed position; the first test later asks the server for the same latitude and longitude
     * to compute its expected values.
     */
    private void locate() {
        Location at = new Location(GPS_PROVIDER);
        at.setLatitude(48.2);
        at.setLongitude(16.37);
        shadowOf(locations).simulateLocation(at);
    }

    private static String text(RoomActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    // Volley answers from its own thread through the main looper.
    private static void waitFor(BooleanSupplier shown) {
        // The loop runs at most 100 rounds of 100 ms of looper time, each plus a 50 ms real sleep,
        // so it waits about 5 s of wall time before the final assert fails.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(shown.getAsBoolean());
    }

    private static void assertError(RoomActivity room, int message) {
        View error = room.findViewById(R.id.txtErrorMessage);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Both the visible error text and the newest alert dialog are required, so a failure that
        // updates only one of them fails here.
        assertEquals(room.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void outsideWeatherOfTheLocationIsShownAndSaved() throws Exception {
        // The permission is granted before the screen is built, and then a location fix arrives;
        // the wait ends once the temperature text is filled.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        RoomActivity room = room();
        locate();
        waitFor(() -> !text(room, R.id.txtTemperature).isEmpty());

        // The expected values come from querying the same server directly with the same
        // coordinates, so the test does not hard-code what the server answers.
        String answer = new String(new URL(server.url() + "?lat=48.2&lon=16.37&appid=k").openStream().readAllBytes());
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        JsonObject main = json.getAsJsonObject("main");
        String icon = json.getAsJsonArray("weather").get(0).getAsJsonObject().get("icon").getAsString();
        // The server's temp is in kelvin; for example, 293.15 K gives 20.0 °C, which is shown as
        // "20" after Math.round.
        double celsius = main.get("temp").getAsDouble() - 273.15;
        int humidity = main.get("humidity").getAsInt();
        assertEquals(String.valueOf(Math.round(celsius)), text(room, R.id.txtTemperature));
        assertEquals("°C", text(room, R.id.txtParam));
        assertEquals("Humidity : " + humidity + "%", text(room, R.id.txtHumidity));
        ImageView image = room.findViewById(R.id.imgWeather);
        // The icon code selects a drawable named weather_state_ followed by that code.
        assertEquals(room.getResources().getIdentifier("weather_state_" + icon, "drawable", room.getPackageName()),
                shadowOf(image.getDrawable()).getCreatedFromResId());
        // The reading is kept in Celsius, both in the static Parameters fields and in the saved
        // preferences.
        assertEquals(celsius, Parameters.LastTemperature, 0.01);
        assertEquals(celsius, Utils.loadFloatParam(app, R.string.param_last_temperature, 0), 0.01);
        assertEquals(humidity, Parameters.LastHumidity);
        assertEquals(icon, Parameters.LastWeatherIcon);
    }

    @Test
    public void insideReadingComesFromTheSensorElseTheBattery() {
        RoomActivity room = room();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no ambient sensor registered, the battery's 310 tenths give 31.
        assertEquals("31", text(room, R.id.txtTemperatureInside));
        assertEquals(View.VISIBLE, room.findViewById(R.id.txtTemperatureInside).getVisibility());

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor ambient = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        shadowOf(sensors).addSensor(ambient);
        // something pauses the screen before the sensor's first reading
        RoomActivity withSensor = Robolectric.buildActivity(RoomActivity.class).setup().pause().resume().get();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(ambient).setValues(new float[]{22.4f}).build());
        // The sensor's 22.4 °C is shown rounded as 22.
        assertEquals("22", text(withSensor, R.id.txtTemperatureInside));
        assertEquals("°C", text(withSensor, R.id.txtParamInside));
        // After one reading, the screen no longer listens to the sensor.
        assertFalse(shadowOf(sensors).hasListener(withSensor));
    }

    @Test
    public void fahrenheitButtonConvertsBothReadings() {
        battery(250);
        // a reading saved just now is shown again without a request
        Utils.saveStringParam(app, R.string.param_last_measure_time, Utils.convertDateToString(new Date()));
        Utils.saveFloatParam(app, R.string.param_last_temperature, 20f);
        RoomActivity room = room();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("20", text(room, R.id.txtTemperature));

        room.findViewById(R.id.btn_frn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 20 °C × 9/5 + 32 = 68 °F; the battery's 25 °C becomes 77 °F in the same way.
        assertEquals("68", text(room, R.id.txtTemperature));
        assertEquals("°F", text(room, R.id.txtParam));
        assertEquals("77", text(room, R.id.txtTemperatureInside));
        assertEquals("°F", text(room, R.id.txtParamInside));
        // The chosen unit is saved as an int preference holding the enum's value.
        assertEquals(TemperatureType.FEHRENHEIT.getValue(), Utils.loadIntParam(app, R.string.param_default_temperature_type, 0));
    }

    @Test
    public void outsideErrorsAreReported() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, the screen raises the network-failure alert.
        assertError(room(), R.string.alert_network_failed);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        RoomActivity denied = room();
        // Without the permission, the screen asks for it with request code 2; the test then
        // answers that request itself with a denial.
        assertEquals(2, shadowOf(denied).getLastRequestedPermission().requestCode);
        denied.onRequestPermissionsResult(2, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertError(denied, R.string.alert_gps_permission);

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // With the permission granted but both the GPS and network providers off, the screen
        // raises the enable-location alert and registers no location listener.
        shadowOf(locations).setProviderEnabled(GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(NETWORK_PROVIDER, false);
        assertError(room(), R.string.alert_gps_enable);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        shadowOf(locations).setProviderEnabled(GPS_PROVIDER, true);
        // leaving while the location is still pending
        ActivityController<RoomActivity> left = Robolectric.buildActivity(RoomActivity.class).setup();
        // One location listener is registered while the screen waits for a fix, and destroying the
        // screen removes it.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        left.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        Utils.saveStringParam(app, R.string.param_weather_url, server.url() + "x"); // answered 404
        RoomActivity failing = room();
        locate();
        // Once a location arrives, the failed request is reported with the request-error alert.
        assertError(failing, R.string.alert_request_error);
    }

    @Test
    public void temperatureRules() {
        TemperatureService service = new TemperatureService();
        // Worked values: 300 − 273.15 = 26.85 °C; 26.85 × 9/5 + 32 = 80.33 °F; 36.6 °C gives
        // 309.75 K and 97.88 °F; 212 °F gives 100 °C and 373.15 K.
        assertEquals(26.85, service.convertTemperature(300, TemperatureType.KELVIN, TemperatureType.DEGREE), 1e-9);
        assertEquals(80.33, service.convertTemperature(300, TemperatureType.KELVIN, TemperatureType.FEHRENHEIT), 1e-9);
        assertEquals(309.75, service.convertTemperature(36.6, TemperatureType.DEGREE, TemperatureType.KELVIN), 1e-9);
        assertEquals(97.88, service.convertTemperature(36.6, TemperatureType.DEGREE, TemperatureType.FEHRENHEIT), 1e-9);
        assertEquals(373.15, service.convertTemperature(212, TemperatureType.FEHRENHEIT, TemperatureType.KELVIN), 1e-9);
        assertEquals(100, service.convertTemperature(212, TemperatureType.FEHRENHEIT, TemperatureType.DEGREE), 1e-9);

        // Each call moves the unit on from Celsius to Fahrenheit to Kelvin and back, converting
        // LastTemperature each time: 20 °C → 68 °F → 293.15 K → 20 °C.
        Parameters.LastTemperature = 20;
        service.changeTemperatureType(home);
        assertEquals(TemperatureType.FEHRENHEIT, Parameters.DefaultTemperatureType);
        assertEquals(68, Parameters.LastTemperature, 1e-4);
        service.changeTemperatureType(home);
        assertEquals(TemperatureType.KELVIN, Parameters.DefaultTemperatureType);
        assertEquals(293.15, Parameters.LastTemperature, 1e-4);
        service.changeTemperatureType(home);
        assertEquals(TemperatureType.DEGREE, Parameters.DefaultTemperatureType);
        assertEquals(20, Parameters.LastTemperature, 1e-4);

        long now = new Date().getTime();
        // A reading becomes obsolete at 11 minutes: 659 s old is still fresh, and 660 s is stale.
        Parameters.LastMeasureTime = new Date(now - 659_000); // 10 min 59 s
        assertFalse(Parameters.isObsoleteTemperature());
        Parameters.LastMeasureTime = new Date(now - 660_000);
        assertTrue(Parameters.isObsoleteTemperature());
    }

    @Test
    public void infoDialogRatesTheAppAndCancels() {
        RoomActivity room = room();
        ArrayList<View> info = new ArrayList<>();
        // The info button has no id lookup here; it is found by its content description.
        room.getWindow().getDecorView().findViewsWithText(info, "About the inside reading", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        info.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btn_rateUs).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate Us opens the market URI of this app's own package.
        assertEquals("market://details?id=com.brirodex.body.temperature", store.getDataString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
