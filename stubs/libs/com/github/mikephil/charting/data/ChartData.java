// Stand-in for the chart library's chart data base class, written for this app.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends ChartData.IDataSet> {
    /** What a chart reads from any data set to find the range of the values. */
    public interface IDataSet {
        int getEntryCount();

        Entry getEntryForIndex(int index);
    }

    private final List<T> dataSets;
    private LargeValueFormatter valueFormatter;

    protected ChartData(T[] dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Nothing is cached: charts read the entries each time they draw. */
    public void notifyDataChanged() {
    }

    public void setValueFormatter(LargeValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Null unless set; bar values are labelled only when set. */
    public LargeValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
