// Stand-in for the chart library's chart base class, written for this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

public abstract class Chart<D extends ChartData<?>> extends View {
    private static final float INSET = 24;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Axis xAxis = new Axis();
    private final Axis yAxis = new Axis();
    private D data;
    private float minX, maxX, minY, maxY;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Axis getXAxis() {
        return xAxis;
    }

    /** The y axes are not drawn, so left and right share one ignored axis. */
    public Axis getAxisLeft() {
        return yAxis;
    }

    public Axis getAxisRight() {
        return yAxis;
    }

    /** The entries are read again when the chart redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Draws at once instead of animating. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    // Settings that this stand-in accepts and ignores.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dataMinX = Float.MAX_VALUE;
        float dataMaxX = -Float.MAX_VALUE;
        minY = 0;
        maxY = -Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            ChartData.IDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dataMinX = Math.min(dataMinX, e.getX());
                dataMaxX = Math.max(dataMaxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        if (dataMaxX < dataMinX) {
            paint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        minX = Float.isNaN(xAxis.axisMinimum) ? dataMinX : xAxis.axisMinimum;
        maxX = Float.isNaN(xAxis.axisMaximum) ? dataMaxX : xAxis.axisMaximum;
        drawData(canvas, data);
    }

    protected abstract void drawData(Canvas canvas, D data);

    /** Entries whose x is outside the x axis range are not drawn. */
    protected boolean isVisible(float x) {
        return x >= minX && x <= maxX;
    }

    protected float toPixelX(float x) {
        return INSET + (getWidth() - 2 * INSET) * (x - minX) / span(minX, maxX);
    }

    protected float toPixelY(float y) {
        return getHeight() - INSET - (getHeight() - 2 * INSET) * (y - minY) / span(minY, maxY);
    }

    private static float span(float min, float max) {
        return max > min ? max - min : 1;
    }

    /** Not drawn. */
    public static class Description {
        public void setEnabled(boolean enabled) {
        }
    }

    /** No axis lines or grid are drawn; only the x axis minimum and maximum are used. */
    public static class Axis {
        private float axisMinimum = Float.NaN;
        private float axisMaximum = Float.NaN;

        public void setEnabled(boolean enabled) {
        }

        public void setDrawAxisLine(boolean enabled) {
        }

        public void setDrawGridLines(boolean enabled) {
        }

        public void setAxisMinimum(float min) {
            axisMinimum = min;
        }

        /** NaN until set, meaning the data's smallest x. */
        public float getAxisMinimum() {
            return axisMinimum;
        }

        public void setAxisMaximum(float max) {
            axisMaximum = max;
        }

        /** NaN until set, meaning the data's largest x. */
        public float getAxisMaximum() {
            return axisMaximum;
        }
    }
}
