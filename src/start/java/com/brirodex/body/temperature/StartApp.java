package com.brirodex.body.temperature;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirodex.body.temperature.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import openweather.WeatherServer;

/**
 * The start command: the device and launcher around the app, under Robolectric. It launches
 * SplashActivity as the launcher does, starts each screen of the app's that the app asks for,
 * taps the views named in -Dtaps on the newest screen (ids, texts or descriptions, comma
 * separated; back presses Back; id=value types into a text field or sets a slider), and saves a
 * PNG of each screen and dialog it reaches to target/screens. The weather stand-in server runs
 * on 127.0.0.1 with the app's endpoint setting pointed at it; the device has a battery at 31 °C
 * and a location, and location is allowed.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final File screens = new File("target/screens");
    private final ArrayList<Activity> shown = new ArrayList<>();
    private Dialog lastDialog;

    @Test
    public void start() throws Exception {
        WeatherServer server = WeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Utils.saveStringParam(app, R.string.param_weather_url, server.url());
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 310));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        screens.mkdirs();
        for (File old : screens.listFiles()) old.delete();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        show(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        follow();
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            Activity current = shown.get(shown.size() - 1);
            if (tap.equals("back")) {
                current.onBackPressed();
                follow();
                current = shown.get(shown.size() - 1);
                save(current.getClass().getSimpleName() + "-after-back", current.getWindow().getDecorView());
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == current ? dialog.getWindow().getDecorView()
                    : current.getWindow().getDecorView();
            String[] target = tap.split("=", 2);
            int id = current.getResources().getIdentifier(target[0], "id", current.getPackageName());
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) {
                ArrayList<View> found = new ArrayList<>();
                root.findViewsWithText(found, target[0], View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                view = found.isEmpty() ? null : found.get(0);
            }
            System.out.println("tap " + tap + (view == null ? ": not on this screen" : ""));
            if (view instanceof TextView && target.length == 2) {
                ((TextView) view).setText(target[1]);
            } else if (view instanceof ProgressBar && target.length == 2) {
                ((ProgressBar) view).setProgress(Integer.parseInt(target[1]));
            } else if (view != null) {
                view.performClick();
            }
            int screenCount = shown.size();
            follow();
            if (shown.size() == screenCount) save(current.getClass().getSimpleName() + "-after-" + tap, current.getWindow().getDecorView());
        }
        server.stop();
    }

    // Lets the app run for a while, then starts the screens it asked for, in the order it asked,
    // until it asks no more.
    private void follow() throws Exception {
        ArrayList<Intent> started = new ArrayList<>();
        settle();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        for (Intent next : started) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("opens " + next.getAction() + " " + next.getData());
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            show(Robolectric.buildActivity(type, next).setup().get());
            follow();
        }
        shown.removeIf(Activity::isFinishing);
    }

    private void show(Activity activity) throws Exception {
        shown.add(activity);
        settle();
        save(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    // Runs the main looper for 3 s of app time, answering location requests like a device.
    private void settle() throws Exception {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.2);
        location.setLongitude(16.37);
        shadowOf(locationManager).simulateLocation(location);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            save("dialog-" + shown.get(shown.size() - 1).getClass().getSimpleName(), dialog.getWindow().getDecorView());
        }
    }

    private void save(String name, View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", screens.list().length + 1, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + ": " + file.getPath());
    }
}
