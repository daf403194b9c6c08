/*
 * Plain holder for wind speed and direction, both stored as doubles.
 */
package com.brirodex.body.temperature.models.OpenWeather;

public class Wind {
    public double speed;
    public double deg;
}
