/*
 * Fills the records table through MainActivity's form. It then checks that the line chart and the
 * grouped bar chart show one point or bar per saved row for temperature and for weight, and that
 * both charts have no data before any record exists. A last test checks that the graphs menu
 * starts each chart screen. Chart contents are flattened to text by sets, so one string compare
 * covers labels, x positions and y values.
 */
package com.brirodex.body.temperature.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brirodex.body.temperature.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GraphsTest {

    /** Saves one row per (temperature, weight) pair through the form, as the user does. */
    private static void saveRows(int... tempsAndWeights) {
        // One form instance saves all rows. Name and age stay the same, and only the two sliders
        // change between saves.
        MainActivity form = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.UserName)).setText("Ann");
        ((EditText) form.findViewById(R.id.UserAge)).setText("30");
        // Expects an even count of arguments: a temperature and then a weight for each row.
        for (int i = 0; i < tempsAndWeights.length; i += 2) {
            ((BubbleSeekBar) form.findViewById(R.id.UserBodyTemp)).setProgress(tempsAndWeights[i]);
            ((BubbleSeekBar) form.findViewById(R.id.UserWeight)).setProgress(tempsAndWeights[i + 1]);
            form.findViewById(R.id.SaveBodyTempDetails).performClick();
        }
    }

    /** Each set as "label: x/y x/y ...", all its entries. */
    private static String sets(ChartData<?> data) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = (DataSet<?>) data.getDataSetByIndex(i);
            // Each set after the first is preceded by a bar, so the output reads set | set.
            s.append(i == 0 ? "" : "| ").append(set.getLabel()).append(": ");
            for (int e = 0; e < set.getEntryCount(); e++) {
                s.append(set.getEntryForIndex(e).getX()).append('/').append(set.getEntryForIndex(e).getY()).append(' ');
            }
        }
        // trim drops the space left after the last entry.
        return s.toString().trim();
    }

    @Test
    public void chartsShowTheSavedTemperatureAndWeight() {
        // Two rows are saved: temperature 98 with weight 70, then 103 with 72.
        saveRows(98, 70, 103, 72);

        LineData line = ((LineChart) Robolectric.buildActivity(LineGraphActivity.class).setup().get()
                .findViewById(R.id.graph)).getData();
        assertEquals(2, line.getDataSetCount());
        // The line chart puts the nth saved row at x = n, with one set per measure.
        assertEquals("Body Temperature: 0.0/98.0 1.0/103.0 | Weight: 0.0/70.0 1.0/72.0", sets(line));

        BarChart bars = Robolectric.buildActivity(BargraphActivity.class).setup().get().findViewById(R.id.UserBpGraph);
        BarData data = bars.getBarData();
        // The regex below cuts each fraction to two digits without rounding, so float noise in the
        // computed positions cannot fail the compare. Each row's bars sit one group width later
        // than the previous row's, e.g. 0.13 to 0.59.
        assertEquals(2, data.getDataSetCount());
        // groups of 2 x (0.16 + 0.02) + 0.1 = 0.46: each row's bars side by side in its own group
        assertEquals("Body Temperature Values: 0.13/98.0 0.59/103.0 | User Weight: 0.31/70.0 0.77/72.0",
                sets(data).replaceAll("(\\.\\d\\d)\\d+", "$1"));
        // The axis runs from 0 to the end of the second group: 2 × 0.46 = 0.92.
        assertEquals(0f, bars.getXAxis().getAxisMinimum(), 0);
        assertEquals(0.92f, bars.getXAxis().getAxisMaximum(), 1e-5);
    }

    @Test
    public void chartsStayEmptyWithoutRecords() {
        // fresh install: the form never opened, so the table does not exist yet
        assertNull(((LineChart) Robolectric.buildActivity(LineGraphActivity.class).setup().get()
                .findViewById(R.id.graph)).getData());
        // Like the line chart, the bar chart must have no data object at all, not an empty one.
        assertNull(((BarChart) Robolectric.buildActivity(BargraphActivity.class).setup().get()
                .findViewById(R.id.UserBpGraph)).getData());
    }

    @Test
    public void graphsMenuOpensBothCharts() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        GraphsActivity menu = Robolectric.buildActivity(GraphsActivity.class).setup().get();
        // Each getNextStartedActivity call takes one started intent off the shadow queue, so the
        // second check sees what the second click started.
        menu.findViewById(R.id.LineGraph).performClick();
        assertEquals(LineGraphActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.BarGraph).performClick();
        assertEquals(BargraphActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
