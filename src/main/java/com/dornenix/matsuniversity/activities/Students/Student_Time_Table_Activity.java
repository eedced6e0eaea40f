/*
 * Shows the class time table for one weekday at a time, picked from a spinner that starts on
 * today's day name. The rows come from Global_Class.time_table_array, which this screen only
 * reads. Each selection filters that array by day into a new list and builds a fresh adapter over
 * it. When the filtered list is empty, the RecyclerView is hidden and a "not found" message is
 * shown instead.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.os.Bundle;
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
import com.dornenix.matsuniversity.adapters.Student_Time_Table_Adapter;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Student_Time_Table_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Spinner spinner;
    Student_Time_Table_Adapter student_time_table_adapter;
    RecyclerView recyclerView;
    TextView empty_view;
    /**
     * Holds the rows for the selected day; it is replaced on each selection rather than changed in
     * place.
     */
    ArrayList<Results>resultsArrayList_time_table=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_time_table_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar=findViewById(R.id.toolbar);
        recyclerView=findViewById(R.id.rview);
        spinner=findViewById(R.id.spinner);
        empty_view=findViewById(R.id.empty_view);

    }

    private void start() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("Time Table");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // "EEEE" gives the full day name in the device's default locale, for example "Monday" in
        // English, and it must match an entry of R.array.days for the spinner to start on today.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String dayName = sdf.format(new Date());
        Log.d("GGGGGGG", dayName);
        ArrayAdapter<CharSequence> adapter= new ArrayAdapter<>(this,R.layout.cust_view_spinner_layout, getResources().getStringArray(R.array.days));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (dayName != null) {
            // getPosition returns -1 when no entry matches.
            int spinnerPosition = adapter.getPosition(dayName);
            // The spinner reports its initial selection after layout, so the listener set below
            // still runs for today's entry.
            spinner.setSelection(spinnerPosition);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selected_day=spinner.getSelectedItem().toString();

                // filter leaves the shared array unchanged and returns a new list.
                resultsArrayList_time_table=filter(Global_Class.time_table_array,selected_day);

                Log.d("GGGGGGGGGG","time_table  "+new Gson().toJson(resultsArrayList_time_table));

                // A new adapter and layout manager are set on every selection, built over the list
                // that filter just returned.
                student_time_table_adapter=new Student_Time_Table_Adapter(resultsArrayList_time_table,Student_Time_Table_Activity.this.getApplicationContext());
                student_time_table_adapter.notifyDataSetChanged();
                recyclerView.setAdapter(student_time_table_adapter);
                recyclerView.setHasFixedSize(true);
                GridLayoutManager layout = new GridLayoutManager(getApplicationContext(), 1);
                recyclerView.setLayoutManager(layout);
                student_time_table_adapter.notifyDataSetChanged();
                empty_view.setText("Time Table Not Found");

                try{
                    if (resultsArrayList_time_table.isEmpty()){
                        recyclerView.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    }
                    else {
                        recyclerView.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        new Global_Method().ShowDialog_new(this);

    }

    /**
     * Keeps the rows whose day equals the given name exactly, case included, in their original
     * order. For example, rows for Monday, Tuesday and Monday filtered by "Monday" give the two
     * Monday rows, and an empty source gives an empty list.
     */
    private ArrayList<Results> filter(ArrayList<Results>array,String day){
        ArrayList<Results>temp=new ArrayList<>();
        for (Results r1:array){
            if (r1.getDay().equals(day)){
                temp.add(r1);
            }
        }
        return temp;
    }
}
