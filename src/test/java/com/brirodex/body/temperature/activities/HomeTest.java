/*
 * Checks, under Robolectric, that each card on the home screen and each entry on the more-apps
 * screen starts the expected activity or a view intent for a Play Store listing. The click helper
 * presses a view and takes the next started intent from the activity's shadow. assertOpens then
 * compares that intent by component class name, and assertViews compares it by action and data
 * URI.
 */
package com.brirodex.body.temperature.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brirodex.body.temperature.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The tests append package ids to this prefix to form the expected store URLs.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * If the click started nothing, this returns null, and the assert helpers then fail with a
     * NullPointerException rather than an assertion message.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static void assertViews(String url, Intent started) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    @Test
    public void eachCardStartsItsScreenOrStoreLink() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertOpens(GenderActivity.class, click(home, R.id.enter_values));
        assertOpens(BmiActivity.class, click(home, R.id.bmi));
        assertOpens(RecordsActivity.class, click(home, R.id.BodyTempRecords));
        assertOpens(GraphsActivity.class, click(home, R.id.graphs));
        assertOpens(RoomActivity.class, click(home, R.id.roomTempBtn));
        assertOpens(MoreAppsActivity.class, click(home, R.id.MoreApps));
        assertViews(STORE + "com.pixellab.image.lab", click(home, R.id.ad1));
        assertViews(STORE + "com.multi.app.uninstall.easyuninstaller", click(home, R.id.ad2));
    }

    @Test
    public void moreAppsEntriesOpenTheirStoreLinks() {
        MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        assertViews(STORE + "com.pixellab.image.lab", click(more, R.id.moreApp1));
        assertViews(STORE + "com.multi.app.uninstall.easyuninstaller", click(more, R.id.moreApp2));
    }
}
