// Stand-in for the chart library's ILineDataSet interface, written for this app.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.ChartData;

/** What the line chart reads from a data set when drawing. */
public interface ILineDataSet extends ChartData.IDataSet {
    int getColor();

    int getCircleColor();

    float getLineWidth();

    float getCircleHoleRadius();

    DashPathEffect getDashPathEffect();
}
