// Stand-in for the chart library's data set base class, written for this app.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> implements ChartData.IDataSet {
    private final String label;
    private List<T> values;
    private int[] colors = {Color.DKGRAY};

    protected DataSet(List<T> values, String label) {
        this.values = values;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    /**
     * Only swaps the list here; the library's version also recalculates the data set's minimum and
     * maximum.
     */
    public void setValues(List<T> values) {
        this.values = values;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
    }

    public int getColor() {
        return colors[0];
    }
}
