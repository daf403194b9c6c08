/*
 * Shows an outside temperature taken from a weather request for the device's location, and an
 * inside temperature taken from an ambient or legacy temperature sensor, with a battery-based
 * value used when neither sensor exists. onCreate loads Parameters, wires the views and starts
 * both readings. The outside path either replays the last saved reading from Parameters or checks
 * network and permission, registers for location fixes and, on a fix, fetches, parses, displays
 * and saves the weather. Flags held in fields (error, loading, reading ready) and the inside value
 * in the current unit are shared between the callbacks, and every redraw reads the unit from
 * Parameters.DefaultTemperatureType.
 */
package com.brirodex.body.temperature.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.Utills;
import com.brirodex.body.temperature.Utils;
import com.brirodex.body.temperature.enums.TemperatureType;
import com.brirodex.body.temperature.models.OpenWeather.OpenWeatherModel;
import com.brirodex.body.temperature.models.OpenWeather.Weather;
import com.brirodex.body.temperature.models.Parameters;
import com.brirodex.body.temperature.services.BatteryService;
import com.brirodex.body.temperature.services.OpenWeatherService;
import com.brirodex.body.temperature.services.TemperatureService;
import com.uniquestudio.library.CircleCheckBox;

import java.util.Calendar;
import java.util.Objects;

public  class RoomActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Only consulted when the device has neither an ambient nor a legacy temperature sensor.
     */
    private BatteryService batteryService = new BatteryService();

    /**
     * Used here only to parse the weather response text into OpenWeatherModel.
     */
    final Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * Minimum interval between location updates, in milliseconds (3000 ms = 3 s), passed to both
     * providers with a minimum distance of 0.
     */
    private static final long LOCATION_REFRESH_TIME = 3000;
    /**
     * Inside temperature already converted to the current display unit; it is written by sensor or
     * battery readings, converted again on each unit change, and shown truncated to an int.
     */
    private double temperature;
    /**
     * True from GetInsideTemperature until the first reading ends loading; onResume registers the
     * sensor again while it is still true, and changeTemperatureType skips the inside redraw while
     * it is true.
     */
    private boolean isInsideLoading = false;
    /**
     * Set once a reading has defined the value; showInsideTemperature only ends inside loading
     * when it is true.
     */
    private boolean isInsideTemperature = false;
    /**
     * Set by outsideError and cleared only at the start of GetCurrentLocation; while true,
     * GetOutsideTemperature skips the saved reading, setOutsideLoading shows the error text and
     * setTextOutsideTemperature writes nothing.
     */
    private boolean isOutsideError = false;
    /**
     * Mirrors the last argument given to setOutsideLoading, so changeTemperatureType does not
     * redraw over the loader.
     */
    private boolean isOutsideLoading = false;
    /**
     * String resource id of the last outside alert, -1 before any; manageErrorClick picks its
     * action from it.
     */
    public int lastErrorMessage = -1;
    LocationManager locationManager;
    /**
     * Receives fixes from both the GPS and network providers; each non-null fix starts a weather
     * request, and updates stay registered until setOutsideLoading(false) removes this listener.
     */
    public final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            if (location != null) {

                // A new service object is created for each fix.
                OpenWeatherService openWeatherService = new OpenWeatherService(RoomActivity.this);
                openWeatherService.GetTemperature(location.getLatitude(), location.getLongitude(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Any parse failure, or a response without the fields read below, is
                            // caught by the catch block and shown as a response error.
                            OpenWeatherModel responseOpenWeather = gson.fromJson(response, OpenWeatherModel.class);
                            // The response temperature is taken as Kelvin and converted to
                            // whatever unit the user currently displays.
                            float temperature = (float)  temperatureService.convertTemperature(responseOpenWeather.main.temp, TemperatureType.KELVIN, Parameters.DefaultTemperatureType);

                            // Stays empty when the weather list is missing or empty, or its first
                            // entry is null; getWeatherIcon then falls back to the "none"
                            // drawable.
                            String weatherIconName = "";
                            // Rounded to the nearest whole percent, e.g. 64.5 becomes 65.
                            int humidity  = (int) Math.round(responseOpenWeather.main.humidity);
                            if(responseOpenWeather.weather != null && !responseOpenWeather.weather.isEmpty()){
                                Weather weather = responseOpenWeather.weather.get(0);
                                if(weather != null){
                                    weatherIconName = weather.icon;
                                }
                            }
                            // Displayed first, then saved with the current time so
                            // GetOutsideTemperature can replay it while Parameters does not report
                            // it obsolete.
                            showOutsideTemperature(temperature,humidity, weatherIconName);
                            saveTemperature(temperature,humidity, weatherIconName);
                        } catch (Exception e) {
                            // Shows the exception text, flags the error, then ends loading, which
                            // also removes the location listener.
                            Toast.makeText(RoomActivity.this,""+e,Toast.LENGTH_SHORT).show();
                            outsideError(R.string.alert_response_error);
                            setOutsideLoading(false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Request failures take the same route as parse failures, but with the
                        // request-error message.
                        Toast.makeText(RoomActivity.this,""+error,Toast.LENGTH_SHORT).show();
                        outsideError(R.string.alert_request_error);
                        setOutsideLoading(false);
                    }
                });

            } else {
               // A null fix only ends loading; no error flag is set, so the outside views reappear
               // with whatever text they held.
               setOutsideLoading(false);
            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    /**
     * Counts manual refreshes and retries; once it exceeds 2, a forced refresh replays the saved
     * reading when it is still fresh and no error is set. Example: the third refresh tap makes it
     * 3, so that tap replays the saved values.
     */
    public int numberRefreshTry = 0;

    /**
     * Null until GetInsideTemperature runs, which is why onPause and stopInsideTemperature check
     * it.
     */
    private SensorManager mSensorManager;
    /**
     * Converts between units and switches the display unit.
     */
    public TemperatureService temperatureService = new TemperatureService();
    private Utills utills;

    /**
     * Unit buttons; the one for the current choice is disabled and the other two are enabled.
     */
    Button btn_cls,btn_klvn,btn_frn;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ImageView refreshImageView;
        TextView temperatureTextView,temperatureParameterTextView,insideTemperatureTextView,insideTemperatureParameterTextView,errorTextView;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);

        utills = new Utills(RoomActivity.this);
        // Must run before GetOutsideTemperature, which reads the saved reading and its freshness
        // from Parameters.
        Parameters.load(this);

        btn_cls = findViewById(R.id.btn_cls);
        btn_frn = findViewById(R.id.btn_frn);
        btn_klvn = findViewById(R.id.btn_klvn);

        FrameLayout adContainerView = findViewById(R.id.adView);
        // The banner is added to the container and requested right away.
        loadAdaptiveBanner(adContainerView);
        refreshImageView = findViewById(R.id.btnRefresh);
        temperatureTextView = findViewById(R.id.txtTemperature);
        temperatureParameterTextView = findViewById(R.id.txtParam);
        insideTemperatureTextView = findViewById(R.id.txtTemperatureInside);
        insideTemperatureParameterTextView = findViewById(R.id.txtParamInside);
        errorTextView = findViewById(R.id.txtErrorMessage);

        // The refresh button forces a new outside request; all four temperature labels switch the
        // unit, and the error text acts on the last error.
        refreshImageView.setOnClickListener(refreshTemperatureClick());
        temperatureTextView.setOnClickListener(changeTemperatureTypeClick());
        temperatureParameterTextView.setOnClickListener(changeTemperatureTypeClick());
        insideTemperatureTextView.setOnClickListener(changeTemperatureTypeClick());
        insideTemperatureParameterTextView.setOnClickListener(changeTemperatureTypeClick());
        errorTextView.setOnClickListener(manageErrorClick());

        // Needed before GetOutsideTemperature, because both GetCurrentLocation and
        // setOutsideLoading(false) use it.
        locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        this.numberRefreshTry = 0;



        // Not forced, so a fresh saved reading is replayed on start instead of a new request.
        GetOutsideTemperature(false);
        GetInsideTemperature();





        // Reads the inside unit label and calls changeTemperatureType once from "°K" or twice from
        // "°F" to reach the Celsius choice; from "°C", or from a label matching neither string,
        // the unit is left unchanged.
        btn_cls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button states change even when the label matched nothing.
                btn_cls.setEnabled(false);
                btn_frn.setEnabled(true);
                btn_klvn.setEnabled(true);

                showAd();

                TextView insideTemperatureParameterTextView;
                insideTemperatureParameterTextView = findViewById(R.id.txtParamInside);
                String type = insideTemperatureParameterTextView.getText().toString();

                if(type.equals("°K")){
                    changeTemperatureType();

                }
                else if(type.equals("°F")){
                    changeTemperatureType();
                    changeTemperatureType();

                }

            }
        });

        // Calls changeTemperatureType twice from "°K" and once from "°C"; from "°F" the unit is
        // unchanged.
        btn_frn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn_frn.setEnabled(false);
                btn_klvn.setEnabled(true);
                btn_cls.setEnabled(true);
                showAd();

                TextView insideTemperatureParameterTextView;
                insideTemperatureParameterTextView = findViewById(R.id.txtParamInside);
                String type = insideTemperatureParameterTextView.getText().toString();

                if(type.equals("°K")){
                    changeTemperatureType();
                    changeTemperatureType();

                }
                else if(type.equals("°C")){
                    changeTemperatureType();
                }

            }
        });

        // Calls changeTemperatureType twice from "°C" and once from "°F"; from "°K" the unit is
        // unchanged.
        btn_klvn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn_klvn.setEnabled(false);
                btn_frn.setEnabled(true);
                btn_cls.setEnabled(true);

                showAd();

                TextView insideTemperatureParameterTextView;
                insideTemperatureParameterTextView = findViewById(R.id.txtParamInside);
                String type = insideTemperatureParameterTextView.getText().toString();

                if(type.equals("°C")){
                    changeTemperatureType();
                    changeTemperatureType();

                }
                else if(type.equals("°F")){

                    changeTemperatureType();
                }

            }
        });

    }

    //Check if opening gps needed.
    private View.OnClickListener manageErrorClick() {
        // With the GPS provider on, a tap counts as a retry and forces both readings. With it off,
        // the tap opens the GPS prompt or asks for fine location (code 2) depending on
        // lastErrorMessage; for any other error it does nothing.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ( locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
                    numberRefreshTry++;
                    GetOutsideTemperature(true);
                    GetInsideTemperature();
                }
                else{
                    if(lastErrorMessage == R.string.alert_gps_enable){
                        Utils.requestEnableGps(RoomActivity.this);
                    }
                    if( lastErrorMessage == R.string.alert_gps_permission){
                        ActivityCompat.requestPermissions(RoomActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                    }
                }
            }
        };


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is used by both permission requests in this class.
        if(requestCode == 2){
            // An empty result, as when the request is cancelled, is treated as a denial.
            if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                GetCurrentLocation();
            }else {
                outsideError(R.string.alert_gps_permission);
                setOutsideLoading(false);
            }
        }
    }
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // if the sensor is null, don't do anything
        if(event.sensor==null) return;


        // Ambient and legacy sensors are handled alike; Android reports ambient temperature in
        // degrees Celsius in values[0].
        if ( event.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE ||   event.sensor.getType() == Sensor.TYPE_TEMPERATURE     ) {
           // Holds the raw value only until defineInsideTemperature overwrites it with the
           // converted value.
           this.temperature = event.values[0];

            defineInsideTemperature(this.temperature);

        }
        else if ( event.sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY ) {
            // Humidity and pressure events only redraw the stored value; they carry no new
            // temperature.
            showInsideTemperature();
        }
        else if ( event.sensor.getType() == Sensor.TYPE_PRESSURE ) {
            showInsideTemperature();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // A pause before the first inside reading unregistered the listener, so it is registered
        // again.
        if (isInsideLoading) {
            GetInsideTemperature();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mSensorManager != null) {
            // Stops sensor events while paused; onResume registers again only if no reading has
            // arrived yet.
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still pending when the screen closes would keep this listener registered.
        locationManager.removeUpdates(mLocationListener);
    }

    //Start to get current position.
    private void GetCurrentLocation() {
                    // Clears the error flag first so that a successful fix can show its values;
                    // any exception, such as a SecurityException, is reported as a permission
                    // error.
                    try {
                        this.isOutsideError = false;
                        // Either fine or coarse permission allows the location request.
                        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            // Fails early only when both providers are off; with one of them on,
                            // the request goes ahead.
                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                                    !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                outsideError(R.string.alert_gps_enable);
                                setOutsideLoading(false);
                                return;
                            }
                            // Both providers feed the same listener at most every 3 s until
                            // setOutsideLoading(false) removes it.
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                    LOCATION_REFRESH_TIME, 0,
                                    mLocationListener);
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                    LOCATION_REFRESH_TIME, 0,
                                    mLocationListener);
                        } else {
                            outsideError(R.string.alert_gps_permission);
                            setOutsideLoading(false);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        outsideError(R.string.alert_gps_permission);
                        setOutsideLoading(false);
                    }
    }

    //Get Inside temperature
    public void GetInsideTemperature() {
        // The loader is shown before the sensor lookup, so a missing sensor manager leaves it
        // visible.
        this.isInsideLoading = true;
        setInsideLoading(this.isInsideLoading);

        mSensorManager = ((SensorManager)getSystemService(SENSOR_SERVICE));
        if (this.mSensorManager == null){
            // Reported through outsideError, so it also sets isOutsideError and lastErrorMessage.
            outsideError(R.string.alert_sensor_manager);
            return;
        }
        // Prefers the ambient sensor and falls back to the legacy temperature type.
        Sensor temperatureSensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        if(temperatureSensor == null){
            temperatureSensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE);
        }
        if(temperatureSensor == null){

                // With no sensor, the battery value defines the temperature right away, and inside
                // loading ends within this call.
                defineInsideBatteryTemperature(this.batteryService.getAdaptedTemperature(this));

        }


        Sensor humiditySensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
        Sensor pressureSensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // Reset so that, with a sensor, loading ends only after defineInsideTemperature sets it on
        // the first event.
        this.isInsideTemperature = false;

        if (temperatureSensor != null){
            // Stays registered until the first reading ends loading or the activity pauses.
            mSensorManager.registerListener(this, temperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    //Only show inside temperature with all data.
    private void showInsideTemperature() {
        // The cast truncates toward zero, e.g. 21.9 shows as 21; setTextInsideTemperature does not
        // use the 0 humidity.
        setTextInsideTemperature((int)this.temperature, 0);
        if(isInsideTemperature) {
            stopInsideTemperature();
        }
    }

    /**
     * Unregistering after the first reading means each GetInsideTemperature call yields a single
     * value.
     */
    private void stopInsideTemperature() {
        this.isInsideLoading = false;
        if (this.mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        setInsideLoading(this.isInsideLoading);
    }

    //Show or hide inside temperature loading.
    private void setInsideLoading(boolean isLoading) {
        View insideLoadingView, insideTemperatureLayout,refresh;
        View insideTemperatureTextView, insideTemperatureParameterTextView, insideSatateImageView;
        refresh = findViewById(R.id.btnRefresh);

        insideLoadingView = findViewById(R.id.wangAviInside);
        if(isLoading) {
            insideTemperatureTextView = findViewById(R.id.txtTemperatureInside);
            insideTemperatureParameterTextView = findViewById(R.id.txtParamInside);
            insideSatateImageView = findViewById(R.id.imgState);
            insideTemperatureTextView.setVisibility(View.GONE);
            insideTemperatureParameterTextView.setVisibility(View.GONE);
            insideSatateImageView.setVisibility(View.GONE);
            insideLoadingView.setVisibility(View.VISIBLE);
        }
        else{
            insideTemperatureLayout = findViewById(R.id.txtTemperatureInside);
            View insideTemperatureParamLayout = findViewById(R.id.txtParamInside);
            View insideTempSatateImageLayout = findViewById(R.id.imgState);
            // The value views replace the loader after 500 ms; the Handler posts to the looper of
            // the calling thread.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    insideTemperatureLayout.setVisibility(View.VISIBLE);
                    insideTemperatureParamLayout.setVisibility(View.VISIBLE);
                    insideTempSatateImageLayout.setVisibility(View.VISIBLE);
                    insideLoadingView.setVisibility(View.GONE);
                }
            }, 500);
        }
        // The refresh button stays visible whether inside loading is starting or ending.
        refresh.setVisibility(View.VISIBLE);

    }




    /**Outside temperature part started.**/
    public void GetOutsideTemperature(boolean forceRequest) {
        // Replays the saved reading when it is fresh, no error is set, and the call is unforced or
        // there have been more than 2 refresh tries. The loader is shown and the saved values
        // replace it after 1000 ms.
        if(Parameters.isObsoleteTemperature() == false && (forceRequest == false || numberRefreshTry > 2) && isOutsideError == false){
            searchTemperature();
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    showOutsideTemperature(Parameters.LastTemperature, Parameters.LastHumidity, Parameters.LastWeatherIcon);
                }
            }, 1000);
        }
        else{
            // Without a network connection the error is shown at once and no location is
            // requested.
            if(!Utils.isNetworkConnected(this)) {
                outsideError(R.string.alert_network_failed);
                setOutsideLoading(false);
            }
            else {
                // The loader is shown before the permission flow, so every branch below must end
                // it.
                searchTemperature();
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // When a rationale is due, GetCurrentLocation runs without permission and
                    // reports alert_gps_permission; a tap on the error text then asks for the
                    // permission.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        GetCurrentLocation();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                    }
                } else {
                    GetCurrentLocation();
                }
            }
        }

    }

    //Set outside temperature loading status.
    public void setOutsideLoading(boolean isLoading) {
        View layTemperature, imgWeather, btnRefresh,txtTemp, txtParam, layInfosView, outsideLoadingView,errorTxt;
        layTemperature = findViewById(R.id.layTemperature);
        imgWeather = findViewById(R.id.imgWeather);
        txtTemp = findViewById(R.id.txtTemperature);
        txtParam = findViewById(R.id.txtParam);
        btnRefresh = findViewById(R.id.btnRefresh);

        layInfosView = findViewById(R.id.layInfos);
        outsideLoadingView = findViewById(R.id.wangAvi);
        errorTxt = findViewById(R.id.txtErrorMessage);
        this.isOutsideLoading = isLoading;
        if(isLoading){
            imgWeather.setVisibility(View.GONE);
            txtTemp.setVisibility(View.GONE);
            txtParam.setVisibility(View.GONE);
            layInfosView.setVisibility(View.INVISIBLE);
            outsideLoadingView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        }
        else{
            // Any end of loading, whether a value or an error, removes the location listener so
            // later fixes start no new requests.
            locationManager.removeUpdates(mLocationListener);
            // The error flag decides whether the values or the error text replace the loader.
            if(isOutsideError == false) {
                imgWeather.setVisibility(View.VISIBLE);
                txtTemp.setVisibility(View.VISIBLE);
                txtParam.setVisibility(View.VISIBLE);
                layInfosView.setVisibility(View.VISIBLE);
                errorTxt.setVisibility(View.GONE);
            }
            else{
                imgWeather.setVisibility(View.GONE);
                txtTemp.setVisibility(View.GONE);
                txtParam.setVisibility(View.GONE);
                layInfosView.setVisibility(View.GONE);
                errorTxt.setVisibility(View.VISIBLE);


            }
            outsideLoadingView.setVisibility(View.GONE);
        }
        // The refresh button stays visible in every state.
        btnRefresh.setVisibility(View.VISIBLE);

    }

    //Show outside temperature with all data.
    public void showOutsideTemperature(float temperature, int humidity, String weatherIconName) {
        // Also counts a request in Parameters, including saved-reading replays and redraws after a
        // unit change.
        this.setOutsideLoading(false);
        setTextOutsideTemperature(Math.round(temperature), humidity, weatherIconName);
        Parameters.IncrementRequestNumber(this);



    }

    public void showAd(){
        // The counter is shared through HomeActivity. From the third call on, a loaded
        // interstitial is shown and the counter reset. If the ad is not loaded, a load starts and
        // the counter keeps rising, so the next call tries again.
        HomeActivity.count++;

        if (HomeActivity.count>2){
            if (HomeActivity.mInterstitialAd.isAdLoaded()) {
                HomeActivity.mInterstitialAd.show();
                HomeActivity.count=0;
            } else {
                HomeActivity.mInterstitialAd.loadAd();
                Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
            }
        }

    }


    //Only writing available data.
    private void setTextOutsideTemperature(int temperature, int humidity, String weatherIconName) {

        // With the error flag set nothing is written, and the views keep their previous text.
        if(this.isOutsideError == false) {
            TextView outsiteTemperatureTextView, outsideTemperatureParameterTextView, txtHumidity;
            ImageView outsiteTemperatureImage;
            outsiteTemperatureImage = findViewById(R.id.imgWeather);
            outsiteTemperatureTextView = findViewById(R.id.txtTemperature);
            outsideTemperatureParameterTextView = findViewById(R.id.txtParam);
            txtHumidity = findViewById(R.id.txtHumidity);
            // The caller has already rounded the value, e.g. 20.6 becomes 21.
            outsiteTemperatureTextView.setText(temperature + "");
            outsideTemperatureParameterTextView.setText(Parameters.DefaultTemperatureType.toString());
            txtHumidity.setText(getResources().getString(R.string.humidity)+" : "+humidity + "%");
            outsiteTemperatureImage.setImageResource(getWeatherIcon(weatherIconName));
        }
    }

    private void setTextInsideTemperature(int temperature, int humidity) {
        TextView insideTemperatureParameterTextView = findViewById(R.id.txtParamInside);
        ImageView insideStateImageView = findViewById(R.id.imgState);
        ((TextView) findViewById(R.id.txtTemperatureInside)).setText(temperature + "");
        insideTemperatureParameterTextView.setText(Parameters.DefaultTemperatureType.toString());
        // The state icon is chosen from the shown integer value.
        insideStateImageView.setImageResource(getStateIcon(temperature));
    }

    /**Outside Temperature part finished.**/

    //Show the outside loading state.
    private void searchTemperature() {
        this.setOutsideLoading(true);
    }

    //Save temperature values.
    public void saveTemperature(float temperature, int humidity, String weatherIconName){
        // Writes the static fields first, then persists them; the timestamp taken now is what
        // later freshness checks use.
        Parameters.LastTemperature = temperature;
        Parameters.LastHumidity = humidity;
        Parameters.LastWeatherIcon = weatherIconName;
        Parameters.LastMeasureTime = Calendar.getInstance().getTime();
        Parameters.save(this);

    }


    /** Banner Ads implementation **/

    public void loadAdaptiveBanner(FrameLayout adContainerView){
        // Initialize a new Google AdView object
        AdView mAdView = new AdView(this);
        // Set the Ad Unit ID of the AdView
        mAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        // Add the AdView into the Bottom banner
        adContainerView.addView(mAdView);

        // The size is set before loadAd, since an AdView needs a size and an ad unit id before it
        // can load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdSize(getAdSize(this));
        mAdView.loadAd(adRequest);
    }

    private AdSize getAdSize(Activity activity) {
        // Determine the screen width to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in density-independent pixels, e.g. 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (widthPixels / density);

        // Calculate the ideal ad height for the current ad width, given the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }


    //Change temperature type (degree, Fahrenheit, Kelvin).
    public void changeTemperatureType() {
        // The old unit is kept so the inside value can be converted from it after the switch.
        TemperatureType oldType = Parameters.DefaultTemperatureType;
        temperatureService.changeTemperatureType(this);
        if(this.isOutsideLoading == false) {
            // The outside redraw uses Parameters.LastTemperature as it stands after
            // temperatureService.changeTemperatureType returns.
            showOutsideTemperature(Parameters.LastTemperature, Parameters.LastHumidity, Parameters.LastWeatherIcon);
        }
        // The inside value is converted even while loading, so it always matches the current unit.
        this.temperature = temperatureService.convertTemperature(temperature, oldType, Parameters.DefaultTemperatureType);
        if(this.isInsideLoading == false) {
            showInsideTemperature();
        }
    }

    //Action of click on change temperature type button.
    private View.OnClickListener changeTemperatureTypeClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAd();
                changeTemperatureType();
            }
        };
    }

    //Action of touch on change temperature type button.
    private View.OnTouchListener changeTemperatureTypeTouch() {
        // Consumes every touch event it gets, including down, move and up, and switches the unit
        // on each one.
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showAd();
                changeTemperatureType();
                return true;
            }
        };
    }

    //Actiion of click on refresh button.
    private View.OnClickListener refreshTemperatureClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Counts the tap before the forced request, so the third tap already takes the
                // replay branch.
                numberRefreshTry++;
                GetOutsideTemperature(true);
                GetInsideTemperature();
            }
        };
    }

    //Define inside temperatue with thermometer.
    private void defineInsideTemperature(double temperature){
        // Sensor values are treated as DEGREE and converted to the current unit before being
        // stored.
        this.temperature = temperatureService.convertTemperature(temperature, TemperatureType.DEGREE, Parameters.DefaultTemperatureType);
        this.isInsideTemperature = true;
        showInsideTemperature();
    }

    //Define inside temperatue with battery temerature.
    private void defineInsideBatteryTemperature(double temperature){
        // The battery value is also treated as DEGREE before conversion.
        this.temperature = temperatureService.convertTemperature(temperature, TemperatureType.DEGREE, Parameters.DefaultTemperatureType);
        this.isInsideTemperature = true;
        showInsideTemperature();
    }

    public void outsideError(int alertMessage){
        // Loading is left unchanged; callers follow with setOutsideLoading(false) where the error
        // should replace the loader.
        this.isOutsideError = true;
        this.lastErrorMessage = alertMessage;
        Utils.displayAlertErrorMessage(this, getString(alertMessage));
    }

    //Icon for out Side weather status
    private int getWeatherIcon(String weatherIconName){
        // Unknown codes, including the empty string, keep the "none" drawable.
        int weatherIcon = R.drawable.weather_state_none;
        // weatherIconName must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (weatherIconName) {
            // Each code maps to the drawable with the same suffix; "d" and "n" codes have separate
            // drawables.
            case "01d":
                weatherIcon = R.drawable.weather_state_01d;
                break;
            case "02d":
                weatherIcon = R.drawable.weather_state_02d;
                break;
            case "03d":
                weatherIcon = R.drawable.weather_state_03d;
                break;
            case "04d":
                weatherIcon = R.drawable.weather_state_04d;
                break;
            case "09d":
                weatherIcon = R.drawable.weather_state_09d;
                break;
            case "10d":
                weatherIcon = R.drawable.weather_state_10d;
                break;
            case "11d":
                weatherIcon = R.drawable.weather_state_11d;
                break;
            case "13d":
                weatherIcon = R.drawable.weather_state_13d;
                break;
            case "50d":
                weatherIcon = R.drawable.weather_state_50d;
                break;
            case "01n":
                weatherIcon = R.drawable.weather_state_01n;
                break;
            case "02n":
                weatherIcon = R.drawable.weather_state_02n;
                break;
            case "03n":
                weatherIcon = R.drawable.weather_state_03n;
                break;
            case "04n":
                weatherIcon = R.drawable.weather_state_04n;
                break;
            case "09n":
                weatherIcon = R.drawable.weather_state_09n;
                break;
            case "10n":
                weatherIcon = R.drawable.weather_state_10n;
                break;
            case "11n":
                weatherIcon = R.drawable.weather_state_11n;
                break;
            case "13n":
                weatherIcon = R.drawable.weather_state_13n;
                break;
            case "50n":
                weatherIcon =R.drawable.weather_state_50n;
                break;
        }
        return weatherIcon;
    }

    //InSide weahter status Icon value.
    private int getStateIcon(int inside){
        // Converts the shown value back to DEGREE and compares it strictly with 15, so 15 gives
        // the cold icon and 16 the hot one.
        double temperature = temperatureService.convertTemperature(inside, Parameters.DefaultTemperatureType, TemperatureType.DEGREE);
        int icon;
        if (temperature > 15){
            icon = R.drawable.inside_hot; //hot face
        }
        else{
            icon = R.drawable.inside_cold;// cold face
        }
        return icon;
    }

    /**
     * Both handlers take a View so they can serve as click handlers.
     */
    public void insideInfo(View view) {
        dialogInfo("inside");
    }

    public void outsideInfo(View view) {
        dialogInfo("outside");
    }

    public void dialogInfo(String side) {


        // Both layouts must contain btn_rateUs, btn_cancel and circle_check_box, or the lookups
        // below return null and the calls on them throw.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(side.equals("inside")){
            dialog.setContentView(R.layout.dialog_info_inside);
        }else{
            dialog.setContentView(R.layout.dialog_info_outside);
        }

        dialog.setCanceledOnTouchOutside(true);
        // The window background is made transparent, so the dialog layout's own background is what
        // shows.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button rateUs = dialog.findViewById(R.id.btn_rateUs);
        Button cancel = dialog.findViewById(R.id.btn_cancel);
        CircleCheckBox circleCheckBox = dialog.findViewById(R.id.circle_check_box);
        circleCheckBox.setChecked(true);
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating is delegated to Utills, and the dialog stays open after this tap.
                utills.rateApp();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });

        dialog.show();

    }

}
