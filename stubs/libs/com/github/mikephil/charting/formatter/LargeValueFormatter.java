// Stand-in for the chart library's LargeValueFormatter class, written for this app.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class LargeValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b"};

    /** For example 1500 gives "1.5k" and 2000000 gives "2m". */
    public String getFormattedValue(float value) {
        int i = 0;
        // From 999.95 the value would round to "1000", so it takes the next suffix.
        while (Math.abs(value) >= 999.95f && i < SUFFIXES.length - 1) {
            value /= 1000;
            i++;
        }
        return String.format(Locale.US, "%.1f", value).replace(".0", "") + SUFFIXES[i];
    }
}
