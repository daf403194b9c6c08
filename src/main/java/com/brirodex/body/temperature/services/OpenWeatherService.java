package com.brirodex.body.temperature.services;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.Utils;

/**
 * Asks the OpenWeather current-weather endpoint for a position. The endpoint is the stored
 * parameter param_weather_url, or the string resource weather_url when none is stored.
 */
public class OpenWeatherService {

    private static RequestQueue requestQueue;
    private final Context context;

    public OpenWeatherService(Context context) {
        this.context = context;
    }

    // The response is the JSON text, with main.temp in Kelvin.
    public void GetTemperature(double lat, double lon, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String url = Uri.parse(Utils.loadStringParam(context, R.string.param_weather_url, context.getString(R.string.weather_url)))
                .buildUpon()
                .appendQueryParameter("lat", String.valueOf(lat))
                .appendQueryParameter("lon", String.valueOf(lon))
                .appendQueryParameter("appid", context.getString(R.string.weather_api_key))
                .build().toString();
        if (requestQueue == null) {
            // HttpURLConnection only: Volley.newRequestQueue also links AndroidHttpClient, which
            // recent platforms lack. No HTTP cache: Parameters keeps the last reading.
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        requestQueue.add(new StringRequest(Request.Method.GET, url, listener, errorListener));
    }
}
