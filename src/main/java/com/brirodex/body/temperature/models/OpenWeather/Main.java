/*
 * Plain holder for temperature, pressure, humidity and min/max values as doubles.
 */
package com.brirodex.body.temperature.models.OpenWeather;

public class Main {
    public double temp;
    public double pressure;
    public double humidity;
    public double temp_min;
    public double temp_max;
}
