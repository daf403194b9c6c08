// Stand-in for the chart library's LineChart class, written for this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            Path path = new Path();
            boolean first = true;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (isVisible(e.getX())) {
                    if (first) {
                        path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                    } else {
                        path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
                    }
                    first = false;
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setPathEffect(set.getDashPathEffect());
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            float hole = set.getCircleHoleRadius();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (isVisible(e.getX())) {
                    paint.setColor(set.getCircleColor());
                    // The ring is always 2 pixels wider than the hole in this stub, where the
                    // library draws it at the data set's own circle radius.
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), hole + 2, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), hole, paint);
                }
            }
        }
    }
}
