/*
 * Shows the saved records of the brandish_users table as a grouped bar chart of body temperature
 * beside weight. onCreate opens the app's private database and reads every row through allRecords
 * into the list field. It then hands that list to setData, which turns each record's temperature
 * and weight strings into two parallel bar data sets and lays them out as side-by-side pairs along
 * the x-axis. The database handle stays open in a field for the activity's lifetime and is closed
 * in onDestroy.
 */
package com.brirodex.body.temperature.activities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.brirodex.body.temperature.LoadAds;
import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.db.BodyTemperatureAppDB;

import java.util.ArrayList;
import java.util.List;

public class BargraphActivity extends AppCompatActivity {

    /**
     * Opened in onCreate before any call to allRecords, which queries through it.
     */
    public SQLiteDatabase BrandishDB;
    /**
     * Records read from the database; setData plots them in list order, one group per record.
     */
    private List<BodyTemperatureAppDB> BrandishUsersList;
    private BarChart BrandishBarchart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargraph);
        FrameLayout adContainerView = findViewById(R.id.adView);
        LoadAds.getInstance(this).loadAdaptiveBanner(this, adContainerView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        BrandishUsersList = new ArrayList<>();
        try {

            BrandishBarchart = findViewById(R.id.UserBpGraph);
            // Opens the file if present or creates it; a new file has no brandish_users table, so
            // the query in allRecords then throws SQLiteException, which the catch below handles.
            BrandishDB = openOrCreateDatabase(
                    "BodyTemperatureApp_brandishApps_Db", Context.MODE_PRIVATE, null
            );
            // The chart is filled only on first load and only when the brandish_users table has
            // rows. With an empty table, or none before the first save, the chart is left without data.
            if (BrandishUsersList.isEmpty() && !allRecords().isEmpty()) {
                BrandishUsersList.addAll(allRecords());
                // setData stops only once its index exceeds count, so a count of 11 plots at most
                // 12 records, indices 0 to 11.
                setData(11, 50);
                // Bars grow in along the x-axis over 2000 ms.
                BrandishBarchart.animateX(2000);
            }
        } catch (IndexOutOfBoundsException | SQLiteException e) {
        }

    }


    /**
     * Builds one temperature entry and one weight entry per record, using the record's position as
     * x. It then either updates the chart's existing data sets or creates them, and finally sets
     * the bar width, axis bounds and grouping.
     */
    private void setData(int count, int range) {

        ArrayList<BarEntry> values = new ArrayList<>();

        float startX = 0;
        float endX = 0;
        int val;
        int i = 0;
        for (BodyTemperatureAppDB users : BrandishUsersList) {
            if (i > count) {
                break;
            }

            // Each stored weight and temperature must be a whole-number string; a value such as
            // "98.6" makes parseInt throw NumberFormatException.
            val = Integer.parseInt(users.getWeight());
            values.add(new BarEntry(i, val));
            i++;
            startX = 0;
            // After the loop, endX equals the number of records plotted and becomes the group
            // count for the x-axis.
            endX = startX + i;
        }
        ArrayList<BarEntry> valuesTmp = new ArrayList<>();
        ArrayList<BarEntry> valuesWei = new ArrayList<>();
        int itm = 0;
        for (BodyTemperatureAppDB users : BrandishUsersList) {
            if (itm > count) {
                break;
            }

            val = Integer.parseInt(users.getBodytemp());
            valuesTmp.add(new BarEntry(itm, val));
            itm++;
        }

        itm = 0;
        for (BodyTemperatureAppDB users : BrandishUsersList) {
            if (itm > count) {
                break;
            }

            val = Integer.parseInt(users.getWeight());
            valuesWei.add(new BarEntry(itm, val));
            itm++;
        }

        BarDataSet set1, set2;

        // On a chart that already holds data, index 0 is the temperature set and index 1 the
        // weight set, matching the creation order below. Values are replaced in place, and both
        // the data and the chart are told to recompute.
        if (BrandishBarchart.getData() != null &&
                BrandishBarchart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) BrandishBarchart.getData().getDataSetByIndex(1);
            set2 = (BarDataSet) BrandishBarchart.getData().getDataSetByIndex(0);
            set1.setValues(valuesWei);
            set2.setValues(valuesTmp);
            BrandishBarchart.getData().notifyDataChanged();
            BrandishBarchart.notifyDataSetChanged();

        } else {
            // create 2 datasets with different types

            set1 = new BarDataSet(valuesTmp, "Body Temperature Values");
            set1.setColor(getResources().getColor(R.color.blue));
            set2 = new BarDataSet(valuesWei, "User Weight");
            set2.setColor(getResources().getColor(R.color.fever));

            BarData data = new BarData(set1, set2);
            // Shows bar values in shortened form, for example 1500 as 1.5k.
            data.setValueFormatter(new LargeValueFormatter());

            BrandishBarchart.setData(data);
        }


        float barWidth = 0.16f;
        float barSpace = 0.02f;
        float groupSpace = 0.1f;
        float groupCount = endX;
        float fromX = 0;
        // Bar width must be set before getGroupWidth is read, because the group width is built
        // from it: two sets times (0.16 + 0.02) plus 0.1 gives 0.46 per record.
        BrandishBarchart.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        BrandishBarchart.getDescription().setEnabled(false);

        BrandishBarchart.getXAxis().setAxisMinimum(fromX);
        // With 5 records the x-axis runs from 0 to 0.46 × 5 = 2.3, so every pair fits exactly.
        BrandishBarchart.getXAxis().setAxisMaximum(fromX +
                BrandishBarchart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
        BrandishBarchart.getDescription().setEnabled(false);

        // Moves each pair so that group i starts at fromX plus i times the group width, with
        // barSpace between the two bars and groupSpace after each pair.
        BrandishBarchart.groupBars(fromX, groupSpace, barSpace);
        BrandishBarchart.invalidate();
        BrandishBarchart.setPinchZoom(true);
    }


    /**
     * Reads every row of brandish_users in query order, taking column 0 as an int and columns 1 to
     * 7 as strings for the BodyTemperatureAppDB constructor. An empty table yields an empty list,
     * while a missing table makes rawQuery throw SQLiteException to the caller. The cursor is
     * closed before returning.
     */
    public List<BodyTemperatureAppDB> allRecords() {
        Cursor cursor = BrandishDB
                .rawQuery("SELECT * FROM brandish_users", null);
        List<BodyTemperatureAppDB> recordList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                recordList.add(new BodyTemperatureAppDB(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recordList;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up in the action bar behaves like Back and closes the chart screen.
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only when opening the database failed in onCreate.
        if (BrandishDB != null) {
            BrandishDB.close();
        }
    }
}
