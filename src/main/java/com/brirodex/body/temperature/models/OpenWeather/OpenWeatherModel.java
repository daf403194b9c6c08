package com.brirodex.body.temperature.models.OpenWeather;

import java.util.List;

/**
 * Current-weather response of OpenWeather, as Gson reads it; main.temp is in Kelvin.
 */
public class OpenWeatherModel {
    public Coord coord;
    public List<Weather> weather;
    public Main main;
    public Wind wind;
    public Clouds clouds;
    public Sys sys;
}
