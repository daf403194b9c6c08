/*
 * Lists every row of brandish_users, newest first, by reading a cursor into BodyTemperatureAppDB
 * objects and handing them to UserDetails_Adapter, which also receives the open database handle.
 * If there are no rows, or the query throws, the no_data layout is shown instead of the list. A
 * banner ad is loaded into the adView container through the LoadAds singleton. The database opens
 * in onCreate and closes in onDestroy, so the adapter's handle is valid only for that span.
 */
package com.brirodex.body.temperature.activities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brirodex.body.temperature.LoadAds;
import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.adapters.UserDetails_Adapter;
import com.brirodex.body.temperature.db.BodyTemperatureAppDB;

import java.util.ArrayList;
import java.util.List;

public class RecordsActivity extends AppCompatActivity {

    ListView BrandishApps_BodyTemperatureApp_listViewRecords;
    List<BodyTemperatureAppDB> BrandishApps_BodyTemperatureApp_recordList;
    SQLiteDatabase BrandishApps_BodyTemperatureApp_mDatabase;
    UserDetails_Adapter BrandishApps_BodyTemperatureApp_adapter;
    LinearLayout BrandishApps_BodyTemperatureApp_no_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);

        FrameLayout adContainer = findViewById(R.id.adView);
        LoadAds.getInstance(this).loadAdaptiveBanner(this, adContainer);

        this.BrandishApps_BodyTemperatureApp_listViewRecords = findViewById(R.id.listViewEmployees);
        this.BrandishApps_BodyTemperatureApp_no_data = findViewById(R.id.no_data);
        // Filled once by showRecordsFromDatabase; nothing clears it, so calling that method a
        // second time would append duplicates.
        this.BrandishApps_BodyTemperatureApp_recordList = new ArrayList<>();
        this.BrandishApps_BodyTemperatureApp_mDatabase = openOrCreateDatabase("BodyTemperatureApp_brandishApps_Db", Context.MODE_PRIVATE, null);
        showRecordsFromDatabase();
    }
    private void showRecordsFromDatabase() {
        try {
            // SELECT * returns columns in CREATE TABLE order, so the indexes below map to id,
            // name, age, weight, date, time, bodytemp and stage.
            Cursor cursorRecords = this.BrandishApps_BodyTemperatureApp_mDatabase.rawQuery("SELECT * FROM brandish_users order by id desc ", null);
            // moveToFirst returns false on an empty result, so the loop is skipped and the list
            // stays empty.
            if (cursorRecords.moveToFirst()) {
                do {
                    this.BrandishApps_BodyTemperatureApp_recordList.add(new BodyTemperatureAppDB
                            (cursorRecords.getInt(0), cursorRecords.getString(1),
                                    cursorRecords.getString(2),
                                    cursorRecords.getString(3),
                                    cursorRecords.getString(4),
                                    cursorRecords.getString(5),
                                    cursorRecords.getString(6),
                                    cursorRecords.getString(7)));
                } while (cursorRecords.moveToNext());
            }
            cursorRecords.close();
            // The adapter is built even for an empty list; its isEmpty then chooses between the
            // list and the empty-state layout.
            this.BrandishApps_BodyTemperatureApp_adapter = new UserDetails_Adapter( RecordsActivity.this,R.layout.records1, this.BrandishApps_BodyTemperatureApp_recordList, this.BrandishApps_BodyTemperatureApp_mDatabase);
            // For an empty table the ListView is never given an adapter.
            if (BrandishApps_BodyTemperatureApp_adapter.isEmpty()){
                this.BrandishApps_BodyTemperatureApp_no_data.setVisibility(View.VISIBLE);
            }else {
                this.BrandishApps_BodyTemperatureApp_listViewRecords.setAdapter(this.BrandishApps_BodyTemperatureApp_adapter);
                this.BrandishApps_BodyTemperatureApp_no_data.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            // A query on a table that does not exist yet throws here: the empty-state layout
            // shows, and the toast shows the exception text.
            e.printStackTrace();
            this.BrandishApps_BodyTemperatureApp_no_data.setVisibility(View.VISIBLE);
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the handle the adapter was given, so nothing may touch the database after this
        // point.
        this.BrandishApps_BodyTemperatureApp_mDatabase.close();
    }
}
