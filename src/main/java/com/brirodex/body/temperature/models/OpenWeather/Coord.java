/*
 * Plain holder for a longitude and latitude pair, kept as doubles.
 */
package com.brirodex.body.temperature.models.OpenWeather;

public class Coord {
    public double lon;
    public double lat;
}
