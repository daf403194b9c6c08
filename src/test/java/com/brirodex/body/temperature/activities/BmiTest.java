/*
 * Checks the BMI screens under Robolectric. The calculator should open the result screen with a
 * bmi extra exactly two seconds after Calculate, for both metric and imperial input. The result
 * screen should pick its label, advice texts and images by range. Started activities are read from
 * the shadow application's queue, and the main looper is advanced by hand to cross the delay.
 */
package com.brirodex.body.temperature.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirodex.body.temperature.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {

    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Clicks the first view whose text is Calculate, then advances the looper to one millisecond
     * short of 2000 and expects nothing started. One more millisecond must start ResultActivity.
     * Returns its bmi extra, or -1 when the extra is absent.
     */
    private double calculate(BmiActivity bmi) {
        ArrayList<View> found = new ArrayList<>();
        bmi.getWindow().getDecorView().findViewsWithText(found, "Calculate", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(app.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent result = app.getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return result.getDoubleExtra("bmi", -1);
    }

    @Test
    public void metricAndImperialBmiOpenTheResult() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Drops whatever HomeActivity started, so the null check in calculate sees only what
        // BmiActivity starts.
        app.clearNextStartedActivities();
        BmiActivity bmi = Robolectric.buildActivity(BmiActivity.class).setup().get();
        // The compare is exact (delta 0), so the extra must already be rounded to one decimal for
        // the form as it opens.
        assertEquals(20.8, calculate(bmi), 0);
        // Switching units without touching the fields must give a different BMI from the same
        // form.
        bmi.findViewById(R.id.btn_imperial).performClick();
        assertEquals(17.2, calculate(bmi), 0);
    }

    /**
     * Opens ResultActivity directly with a chosen bmi, skipping the calculator.
     */
    private Activity result(double bmi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("bmi", bmi);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int image(Activity a, int id) {
        // Returns the resource id that the ImageView's drawable was loaded from, so images compare
        // as R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void resultShowsAdviceForUnderAndOverweightOnly() {
        Activity under = result(17.2);
        assertEquals("17.2", text(under, R.id.bmiValueTV));
        assertEquals("You have an UnderWeight!", text(under, R.id.bmiLabelTV));
        assertEquals("Don't drink water before meals", text(under, R.id.advice1TV));
        assertEquals(R.drawable.exclamationmark, image(under, R.id.bmiFlagImgView));
        assertEquals(R.drawable.nowater, image(under, R.id.advice1IMG));

        Activity over = result(30);
        assertEquals("You have an OverWeight!", text(over, R.id.bmiLabelTV));
        assertEquals("Drink coffee or tea and Avoid sugary food", text(over, R.id.advice3TV));
        assertEquals(R.drawable.warning, image(over, R.id.bmiFlagImgView));
        assertEquals(R.drawable.twoeggs, image(over, R.id.advice2IMG));

        Activity normal = result(22);
        // A whole value still shows one decimal: 22 displays as 22.0.
        assertEquals("22.0", text(normal, R.id.bmiValueTV));
        assertEquals("You have a normal weight!", text(normal, R.id.bmiLabelTV));
        assertEquals("Drink enough water every day", text(normal, R.id.advice1TV));
        assertEquals(R.drawable.okmark, image(normal, R.id.bmiFlagImgView));
    }
}
