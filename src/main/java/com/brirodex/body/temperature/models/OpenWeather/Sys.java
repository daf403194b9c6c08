/*
 * Plain holder for system details: type, id, message, country, sunrise and sunset.
 */
package com.brirodex.body.temperature.models.OpenWeather;

public class Sys {
    public double type;
    public double id;
    public double message;
    public String country;
    public double sunrise;
    public double sunset;
}
