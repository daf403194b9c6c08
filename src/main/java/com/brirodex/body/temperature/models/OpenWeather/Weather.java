/*
 * Plain holder for one weather condition: id, main label, description, icon.
 */
package com.brirodex.body.temperature.models.OpenWeather;

public class Weather {
    public double id;
    public String main;
    public String description;
    public String icon;
}
