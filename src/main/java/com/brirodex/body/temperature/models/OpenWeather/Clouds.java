/*
 * Plain holder for a weather response's cloud value, in one public field.
 */
package com.brirodex.body.temperature.models.OpenWeather;

public class Clouds {
    public double all;
}
