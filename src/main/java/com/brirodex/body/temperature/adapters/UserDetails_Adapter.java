/*
 * Turns each record in the list into a row showing name, age, weight, date, time, temperature and
 * stage, reusing recycled row views. The database handle given at construction is used only by the
 * row's delete control. That control deletes the record's table row by id and then drops the item
 * from the adapter's list, so the list view refreshes.
 */
package com.brirodex.body.temperature.adapters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirodex.body.temperature.R;
import com.brirodex.body.temperature.db.BodyTemperatureAppDB;

import java.util.List;

/**
 * Shows each saved temperature record as one row. The row's delete control removes the record from
 * brandish_users and from the list.
 */
public class UserDetails_Adapter extends ArrayAdapter<BodyTemperatureAppDB> {

    /**
     * The row layout resource, inflated whenever no recycled view is offered.
     */
    private final int BrandishApps_BodyTemperatureApp_layout;
    private final SQLiteDatabase BrandishApps_BodyTemperatureApp_mDatabase;

    public UserDetails_Adapter(Context context, int layout, List<BodyTemperatureAppDB> list, SQLiteDatabase database) {
        super(context, layout, list);
        this.BrandishApps_BodyTemperatureApp_layout = layout;
        this.BrandishApps_BodyTemperatureApp_mDatabase = database;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts and listener. Every field and the delete listener are
        // set again below, so the row shows and deletes the item at this position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(BrandishApps_BodyTemperatureApp_layout, parent, false);
        final BodyTemperatureAppDB user = getItem(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(user.getName());
        ((TextView) view.findViewById(R.id.tvAge)).setText("Age: " + user.getAge());
        ((TextView) view.findViewById(R.id.tvWeight)).setText("Weight: " + user.getWeight() + " kg");
        ((TextView) view.findViewById(R.id.tvDate)).setText(user.getDate());
        ((TextView) view.findViewById(R.id.tvTime)).setText(user.getTime());
        ((TextView) view.findViewById(R.id.tvBodyTemp)).setText(user.getBodytemp() + " °F");
        ((TextView) view.findViewById(R.id.tvStage)).setText(user.getStage());
        view.findViewById(R.id.buttonDeleteUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is bound as an argument, not pasted into the SQL text. The table row is
                // deleted first; remove then takes the same object out of the list and notifies
                // the view.
                BrandishApps_BodyTemperatureApp_mDatabase.execSQL("DELETE FROM brandish_users WHERE id = ?", new Object[]{user.getId()});
                remove(user);
            }
        });
        return view;
    }
}
