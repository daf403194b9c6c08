/*
 * Converts temperatures between Celsius (DEGREE), Fahrenheit and Kelvin, and cycles the app's
 * display unit in Parameters. convertTemperature picks a formula from the from/to pair.
 * changeTemperatureType uses it to convert the stored LastTemperature into the next unit, records
 * that unit as the default, and persists all parameters.
 */
package com.brirodex.body.temperature.services;

import androidx.appcompat.app.AppCompatActivity;

import com.brirodex.body.temperature.enums.TemperatureType;
import com.brirodex.body.temperature.models.Parameters;

import java.util.HashMap;
import java.util.Map;

public class TemperatureService {
    public static final double KELVIN_CONSTANT = 273.15;
    public static final double FEHRENHEIT_COEFFICIENT = 1.8;
    public static final double FEHRENHEIT_CONSTANT = 32;

    /**
     * Only the six pairs of different units are handled. Any other pair, including same-to-same,
     * returns the value unchanged. Example: 300 K to DEGREE gives 300 − 273.15 = 26.85.
     */
    public double convertTemperature(double value, TemperatureType fromType, TemperatureType toType) {
        double result = value;

        if (fromType == TemperatureType.KELVIN && toType == TemperatureType.DEGREE) {
            result = value - KELVIN_CONSTANT;
        } else if (fromType == TemperatureType.KELVIN && toType == TemperatureType.FEHRENHEIT) {
            // Goes through Celsius first: 300 K → 26.85 °C → 26.85 × 1.8 + 32 = 80.33 °F.
            result = ((value - KELVIN_CONSTANT) * FEHRENHEIT_COEFFICIENT) + FEHRENHEIT_CONSTANT;
        } else if (fromType == TemperatureType.DEGREE && toType == TemperatureType.KELVIN) {
            result = value + KELVIN_CONSTANT;
        } else if (fromType == TemperatureType.DEGREE && toType == TemperatureType.FEHRENHEIT) {
            result = (value * FEHRENHEIT_COEFFICIENT) + FEHRENHEIT_CONSTANT;
        } else if (fromType == TemperatureType.FEHRENHEIT && toType == TemperatureType.KELVIN) {
            result = ((value - FEHRENHEIT_CONSTANT) / FEHRENHEIT_COEFFICIENT) + KELVIN_CONSTANT;
        } else if (fromType == TemperatureType.FEHRENHEIT && toType == TemperatureType.DEGREE) {
            result = (value - FEHRENHEIT_CONSTANT) / FEHRENHEIT_COEFFICIENT;
        }
        return result;
    }

    public void changeTemperatureType(AppCompatActivity activity) {
        TemperatureType fromType = Parameters.DefaultTemperatureType;
        TemperatureType toType = fromType;

        // The map defines the cycle DEGREE → FEHRENHEIT → KELVIN → DEGREE, one step per call.
        Map<TemperatureType, TemperatureType> map = new HashMap<>();
        map.put(TemperatureType.DEGREE, TemperatureType.FEHRENHEIT);
        map.put(TemperatureType.FEHRENHEIT, TemperatureType.KELVIN);
        map.put(TemperatureType.KELVIN, TemperatureType.DEGREE);

        // A type that is not among the map's values keeps toType equal to fromType, so the
        // conversion returns LastTemperature unchanged.
        if (map.containsValue(toType))
            toType = map.get(toType);

        // LastTemperature is converted before the default type changes, so the value and its unit
        // stay in step: 36.6 in DEGREE becomes 36.6 × 1.8 + 32 = 97.88 in FEHRENHEIT.
        Parameters.LastTemperature = (float)this.convertTemperature(Parameters.LastTemperature
                , fromType, toType);
        Parameters.DefaultTemperatureType = toType;

        Parameters.save(activity);
    }
}
