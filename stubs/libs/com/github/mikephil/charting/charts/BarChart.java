// Stand-in for the chart library's BarChart class, written for this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    /** Puts the i-th entry of each data set into group i; groups follow each other from fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        BarData data = getData();
        float barWidth = data.getBarWidth();
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                // MPAndroidChart also adds barSpace / 2 before each bar's centre, but this stub
                // places bar s of group i at fromX + i * groupWidth + groupSpace / 2 + s *
                // (barWidth + barSpace) + barWidth / 2.
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + groupSpace / 2
                        + s * (barWidth + barSpace) + barWidth / 2);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2;
        LargeValueFormatter formatter = data.getValueFormatter();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isVisible(e.getX())) {
                    continue;
                }
                float top = toPixelY(Math.max(e.getY(), 0));
                paint.setColor(set.getColor());
                canvas.drawRect(toPixelX(e.getX() - half), top,
                        toPixelX(e.getX() + half), toPixelY(Math.min(e.getY(), 0)), paint);
                if (formatter != null) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(formatter.getFormattedValue(e.getY()), toPixelX(e.getX()), top - 4, paint);
                }
            }
        }
    }
}
