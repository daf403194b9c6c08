/*
 * Plots every saved record as two lines, body temperature and weight, against the record's
 * position in the table. onCreate styles the chart, opens the app's private SQLite database and,
 * if the brandish_users table has rows, passes them to setData. A missing table or an index error
 * is caught and leaves the chart empty. allRecords turns each row into a BodyTemperatureAppDB, and
 * onDestroy closes the handle opened in onCreate.
 */
package com.brirodex.body.temperature.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.brirodex.body.temperature.LoadAds;
import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.db.BodyTemperatureAppDB;

import java.util.ArrayList;
import java.util.List;

public class LineGraphActivity extends AppCompatActivity {
    private LineChart BrandishApps_BodyTemperatureApp_lineChart;
    public SQLiteDatabase BrandishApps_BodyTemperatureApp_BrandishAppsmDatabase;
    private List<BodyTemperatureAppDB> BrandishApps_BodyTemperatureApp_BrandishUsersList;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_graph);
        // Shows the up arrow; onOptionsItemSelected finishes the activity when it is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FrameLayout adContainerLayout = findViewById(R.id.adView);
        // Banner loading is delegated to the LoadAds singleton, which is given the adView frame to
        // fill.
        LoadAds.getInstance(LineGraphActivity.this).loadAdaptiveBanner(LineGraphActivity.this,adContainerLayout);



        // Graph
        BrandishApps_BodyTemperatureApp_lineChart = findViewById(R.id.graph);
        BrandishApps_BodyTemperatureApp_lineChart.setDrawGridBackground(false);
        BrandishApps_BodyTemperatureApp_lineChart.getDescription().setEnabled(false);
        BrandishApps_BodyTemperatureApp_lineChart.setDrawBorders(false);
        // Only the right Y axis stays visible, without its axis line or grid. The X axis also
        // drops its line and grid, leaving a bare two-line plot.
        BrandishApps_BodyTemperatureApp_lineChart.getAxisLeft().setEnabled(false);
        BrandishApps_BodyTemperatureApp_lineChart.getAxisRight().setDrawAxisLine(false);
        BrandishApps_BodyTemperatureApp_lineChart.getAxisRight().setDrawGridLines(false);
        BrandishApps_BodyTemperatureApp_lineChart.getXAxis().setDrawAxisLine(false);
        BrandishApps_BodyTemperatureApp_lineChart.getXAxis().setDrawGridLines(false);
        // enable touch gestures
        BrandishApps_BodyTemperatureApp_lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        BrandishApps_BodyTemperatureApp_lineChart.setDragEnabled(true);
        BrandishApps_BodyTemperatureApp_lineChart.setScaleEnabled(true);
        // With pinch zoom off, the X and Y axes scale separately.
        BrandishApps_BodyTemperatureApp_lineChart.setPinchZoom(false);
        BrandishApps_BodyTemperatureApp_BrandishUsersList = new ArrayList<>();

        try {
            // Creates the database file if it is missing. Before the first save the brandish_users
            // table does not exist yet; that SQLiteException is caught and the chart stays empty.
            BrandishApps_BodyTemperatureApp_BrandishAppsmDatabase = openOrCreateDatabase("BodyTemperatureApp_brandishApps_Db", MODE_PRIVATE, null);

            // The list was created just above, so this check passes on first creation. allRecords
            // runs once for the emptiness test and again to fill the list.
            if (BrandishApps_BodyTemperatureApp_BrandishUsersList.isEmpty()) {
                if (!allRecords().isEmpty()) {
                    BrandishApps_BodyTemperatureApp_BrandishUsersList.addAll(allRecords());
                    setData(BrandishApps_BodyTemperatureApp_BrandishUsersList.size());
                    // Animates the lines drawing from left to right over 1000 ms.
                    BrandishApps_BodyTemperatureApp_lineChart.animateX(1000);
                }
            }
        } catch (IndexOutOfBoundsException | SQLiteException ignored) {

        }
    }

    /**
     * Builds two series from the loaded list, one point per record, with x equal to the record's
     * index. For example, record 0 with body temperature "37" and weight "70" yields the points
     * (0, 37) and (0, 70). Both stored strings must be whole numbers for Integer.parseInt to
     * succeed.
     */
    private void setData(int size) {
        ArrayList<Entry> values1 = new ArrayList<>();
        int i = 0;
        for (BodyTemperatureAppDB BrandishApps_BodyTempdb : BrandishApps_BodyTemperatureApp_BrandishUsersList) {
            if (i > size) break;
            values1.add(new Entry(i, Integer.parseInt(BrandishApps_BodyTempdb.getBodytemp())));
            i++;
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        i = 0;
        for (BodyTemperatureAppDB BrandishApps_BodyTempdb : BrandishApps_BodyTemperatureApp_BrandishUsersList) {
            if (i > size) break;
            values2.add(new Entry(i, Integer.parseInt(BrandishApps_BodyTempdb.getWeight())));
            i++;
        }

        LineDataSet set1, set2;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        set1 = new LineDataSet(values1, "Body Temperature");
        set1.setCircleColor(getResources().getColor(R.color.green));
        dataSets.add(set1);

        set2 = new LineDataSet(values2, "Weight");
        set2.setCircleColor(getResources().getColor(R.color.blue));
        dataSets.add(set2);


        // for dashed line
        set2.enableDashedLine(15f, 10f, 0f);

        set1.setLineWidth(2f);
        set1.setCircleHoleRadius(2f);
        set2.setLineWidth(2f);
        set2.setCircleHoleRadius(2f);
        // Both sets go into one LineData, so they share the X axis and index positions. The weight
        // line is dashed (15 on, 10 off) to tell it apart.
        LineData data = new LineData(set1, set2);
        BrandishApps_BodyTemperatureApp_lineChart.setData(data);
        set1.setColors(new int[]{getResources().getColor(R.color.green)});
        set2.setColors(new int[]{getResources().getColor(R.color.blue)});

    }


    /**
     * Reads every row of brandish_users into a list. Column 0 maps to an int id and columns 1 to 7
     * map to strings, in the order SELECT * returns the table's columns. Returns an empty list
     * when the table has no rows. A missing table makes rawQuery throw SQLiteException to the
     * caller.
     */
    public List<BodyTemperatureAppDB> allRecords() {
        List<BodyTemperatureAppDB> BrandishApps_BodyTempdbList = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + "brandish_users";
        final Cursor cursor = BrandishApps_BodyTemperatureApp_BrandishAppsmDatabase.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                final BodyTemperatureAppDB BrandishApps_BodyTempdb = new BodyTemperatureAppDB(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
                BrandishApps_BodyTempdbList.add(BrandishApps_BodyTempdb);
            } while (cursor.moveToNext());
        }
        // Closed after the loop; the returned list holds only the values read from it.
        cursor.close();
        return BrandishApps_BodyTempdbList;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handles the up arrow enabled in onCreate. Other items return false so they fall through
        // to default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only when opening the database failed in onCreate.
        if (BrandishApps_BodyTemperatureApp_BrandishAppsmDatabase != null) {
            BrandishApps_BodyTemperatureApp_BrandishAppsmDatabase.close();
        }
    }
}
