/*
 * Exercises the body-temperature flow under Robolectric. It covers choosing a gender before the
 * form opens, saving the form into the app's SQLite table, and the stage and label colour for each
 * seek-bar value. It also covers the records list with its delete buttons. The rows helper reads
 * the table directly from the database file the app writes, so assertions see exactly what was
 * stored, and nextStarted reads the activities the app started. Each test expects to begin with no
 * stored rows, as its first assertions show.
 */
package com.brirodex.body.temperature.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirodex.body.temperature.R;
import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RecordTemperatureTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private String nextStarted() {
        android.content.Intent next = app.getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Fills in only name and age and presses save; weight and temperature keep whatever the form
     * holds, which by default stores 75 and 98, as the expected rows show.
     */
    private MainActivity save(MainActivity form, String name, String age) {
        ((EditText) form.findViewById(R.id.UserName)).setText(name);
        ((EditText) form.findViewById(R.id.UserAge)).setText(age);
        form.findViewById(R.id.SaveBodyTempDetails).performClick();
        return form;
    }

    private MainActivity form() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Each row as "name age weight bodytemp stage", oldest first. */
    private String rows() {
        // The database is opened by the same file name the app uses, so the query sees its rows;
        // fields are joined with spaces and rows end in ';', so an empty table gives the empty
        // string.
        Cursor c = ctx.openOrCreateDatabase("BodyTemperatureApp_brandishApps_Db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT name, age, weight, bodytemp, stage FROM brandish_users ORDER BY id", null);
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) {
            s.append(c.getString(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2))
                    .append(' ').append(c.getString(3)).append(' ').append(c.getString(4)).append(';');
        }
        c.close();
        return s.toString();
    }

    @Test
    public void genderMustBeChosenBeforeTheFormOpens() {
        // Home is built first, and its started intents are then cleared, so the only start
        // nextStarted can see is the one from the gender screen.
        Robolectric.buildActivity(HomeActivity.class).setup();
        app.clearNextStartedActivities();
        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class).setup().get();
        View next = gender.findViewById(R.id.SavePersonalDetails);

        next.performClick();
        assertEquals("Please select gender", ShadowToast.getTextOfLatestToast());
        // Without a gender, the click only shows the toast and starts no activity.
        assertNull(nextStarted());

        gender.findViewById(R.id.Female).performClick();
        next.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void savingStoresTheRowVibratesAndOpensTheRecords() {
        // A blank name fails the form's check: the toast appears and no row is written.
        save(form(), "", "30");
        assertEquals("Please Once Check the All details", ShadowToast.getTextOfLatestToast());
        assertEquals("", rows());

        MainActivity form = form();
        TimeZone zone = TimeZone.getDefault();
        // the clock moves on between opening the form and saving: here by a change of time zone
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        // Day/month/year plus a 12-hour time with an AM/PM marker, the same text the query below
        // builds by joining the date and time columns with a space.
        SimpleDateFormat stamp = new SimpleDateFormat("dd/MM/yyyy h:mm a");
        String before = stamp.format(new Date());
        save(form, "Ann", "30");
        String after = stamp.format(new Date());
        TimeZone.setDefault(zone);
        assertEquals("Ann 30 75 98 Normal;", rows());
        Cursor c = ctx.openOrCreateDatabase("BodyTemperatureApp_brandishApps_Db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT date || ' ' || time FROM brandish_users", null);
        c.moveToFirst();
        String saved = c.getString(0);
        c.close();
        // The time is formatted both before and after the save, and either one is accepted, so a
        // minute boundary passing during the save does not fail the test.
        assertTrue(saved, saved.equals(before) || saved.equals(after));
        // The save vibrates for 500 ms and defers opening the records screen: nothing starts until
        // the looper is idled for a second.
        assertEquals(500, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RecordsActivity.class.getName(), nextStarted());
    }

    @Test
    public void stageAndLabelColourChangeAtTheBandEdges() {
        MainActivity form = form();
        BubbleSeekBar temp = form.findViewById(R.id.UserBodyTemp);
        TextView label = form.findViewById(R.id.bodyValueTV);
        // Values on each side of each band edge: 95 is Hypothermia, 96 to 98 Normal, 99 to 101
        // Fever, 102 to 104 Hyperthermia and 105 Hyperpyrexia, each paired by index with the label
        // colour below.
        int[] temps = {95, 96, 98, 99, 101, 102, 104, 105};
        int[] colours = {R.color.colorPrimary, R.color.green, R.color.green, R.color.fever, R.color.fever,
                R.color.stage1, R.color.stage1, R.color.stage2};
        StringBuilder stages = new StringBuilder();
        for (int i = 0; i < temps.length; i++) {
            temp.setProgress(temps[i]);
            assertEquals(String.valueOf(temps[i]), label.getText().toString());
            assertEquals("colour at " + temps[i], ContextCompat.getColor(ctx, colours[i]), label.getCurrentTextColor());
            // Saving the same form after each value adds one row per value, so the final table
            // lists the stages in the order of the array.
            save(form, "A", "1");
        }
        assertEquals("A 1 75 95 Hypothermia;A 1 75 96 Normal;A 1 75 98 Normal;A 1 75 99 Fever;"
                + "A 1 75 101 Fever;A 1 75 102 Hyperthermia;A 1 75 104 Hyperthermia;A 1 75 105 Hyperpyrexia;", rows());
    }

    @Test
    public void recordsListNewestFirstAndDeleteRemovesTheRow() {
        // fresh install: no table yet
        assertEquals(View.VISIBLE, Robolectric.buildActivity(RecordsActivity.class).setup().get()
                .findViewById(R.id.no_data).getVisibility());
        MainActivity form = save(form(), "Ann", "30");
        ((BubbleSeekBar) form.findViewById(R.id.UserBodyTemp)).setProgress(103);
        save(form, "Bob", "40");

        ListView list = Robolectric.buildActivity(RecordsActivity.class).setup().get()
                .findViewById(R.id.listViewEmployees);
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 holds Bob, the later row, because the list shows newest first; 103 falls in
        // the Hyperthermia band and is shown with a °F suffix.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Hyperthermia", ((TextView) first.findViewById(R.id.tvStage)).getText().toString());
        assertEquals("103 °F", ((TextView) first.findViewById(R.id.tvBodyTemp)).getText().toString());

        // Delete removes the row from the database and from the adapter in place, so the count of
        // the same ListView drops without rebuilding the screen.
        first.findViewById(R.id.buttonDeleteUser).performClick();
        assertEquals("Ann 30 75 98 Normal;", rows());
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.buttonDeleteUser).performClick();
        assertEquals("", rows());

        // Once the last row is deleted, a new records screen again shows the no-data view, so an
        // existing but empty table also counts as no data.
        RecordsActivity empty = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data).getVisibility());
    }
}
