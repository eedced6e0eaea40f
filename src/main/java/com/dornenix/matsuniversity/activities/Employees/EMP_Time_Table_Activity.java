/*
 * Shows the employee timetable for one weekday, picked in a spinner that starts on today's day
 * name. Each selection filters the shared Global_Class.time_table_array by exact day string and
 * builds a new EMP_Time_Table_Adapter over the result. It then switches between the list and an
 * empty-state message. init must run before start, because start uses the views that init looks
 * up.
 */
package com.dornenix.matsuniversity.activities.Employees;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.EMP_Time_Table_Adapter;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EMP_Time_Table_Activity extends AppCompatActivity {
    Toolbar  toolbar;
    RecyclerView recyclerView;
    TextView empty_view;
    EMP_Time_Table_Adapter emp_time_table_adapter;
    Spinner spinner;

    /**
     * Replaced with a freshly filtered list on every spinner selection.
     */
    ArrayList<Results> resultsArrayList_time_table = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_time_table_activity_layout);

        init();
        start();

    }

    private void init() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        recyclerView = (RecyclerView)findViewById(R.id.rview);
        spinner = (Spinner) findViewById(R.id.spinner);
        empty_view = (TextView)findViewById(R.id.empty_view);
    }

    private void start() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("Time Table");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });


        // Gives the day name in the device's default locale, such as "Monday". It preselects a
        // spinner entry only if it equals one of R.array.days exactly; otherwise getPosition
        // returns -1.
        String day_name = new SimpleDateFormat("EEEE").format(new Date());

        Log.d("GGGGGGG",day_name);

        final ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(EMP_Time_Table_Activity.this, R.layout.cust_view_spinner_layout, getResources().getStringArray(R.array.days));
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(myAdapter);
        if (day_name != null) {
            int spinnerPosition = myAdapter.getPosition(day_name);
            spinner.setSelection(spinnerPosition);
        }




        // Android also reports the initial selection after layout, and that first call fills the
        // list without any user input.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                String selected = spinner.getSelectedItem().toString();

                // The shared global list is filtered again on each selection, so the view shows
                // what Global_Class.time_table_array holds at that moment.
                resultsArrayList_time_table = filter(Global_Class.time_table_array, selected);

                Log.d("GGGGGGGGGG","time_table  "+new Gson().toJson(resultsArrayList_time_table));

                // A new adapter is built per selection instead of updating one in place, so the
                // notify calls only ask a newly attached adapter for a full bind.
                emp_time_table_adapter = new EMP_Time_Table_Adapter(resultsArrayList_time_table,getApplicationContext());
               emp_time_table_adapter.notifyDataSetChanged();
               recyclerView.setAdapter(emp_time_table_adapter);
                recyclerView.setHasFixedSize(true);
                GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
                recyclerView.setLayoutManager(layoutManager);
               emp_time_table_adapter.notifyDataSetChanged();

                empty_view.setText("Time Table Not Found");


                try {

                    // No entries for the chosen day hides the list and shows the "Time Table Not
                    // Found" message.
                    if (resultsArrayList_time_table.isEmpty()) {

                        recyclerView.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {

                        recyclerView.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }

                } catch (Exception x) {

                }


            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });

        new Global_Method().ShowDialog_new(EMP_Time_Table_Activity.this);
    }

    /**
     * Keeps the entries whose day equals the selection exactly, case included, so "monday" would
     * not match "Monday". The input list is left untouched and a new list is returned.
     */
    private ArrayList<Results> filter(ArrayList<Results> arrayList, String selected) {

        ArrayList<Results> filater_Array = new ArrayList<>();
        for (Results models : arrayList){
            if (models.getDay().equals(selected)){
                filater_Array.add(models);
            }
        }
        return filater_Array;
    }

}
