/*
 * Shows an employee's attendance as a newest-first list of records from
 * Global_Class.monthly_attendance_array, next to a calendar whose days are coloured by the status
 * of each record in Global_Class.daily_attendance_array. onCreate must call init before start,
 * because start uses the views that init looks up. Both arrays are read as they stand when the
 * screen opens, and nothing here fetches or changes them, so they must be filled beforehand.
 */
package com.dornenix.matsuniversity.activities.Employees;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.month_attendance_adapter;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;

public class EMP_Attendance_Activity extends AppCompatActivity {
    Toolbar toolbar;
    ExpCalendarView expCalendarView;
    TextView empty_view;
    RecyclerView recyclerView;
    month_attendance_adapter month_attendance_adapter;
    /**
     * Holds today's date once start has run, and is marked on the calendar with the view's default
     * style.
     */
    private DateData selectedDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_attendance_activity_layout);
        init();

        start();
    }

    private void init() {
        toolbar=findViewById(R.id.toolbar);
        recyclerView=findViewById(R.id.rview);
        expCalendarView=(ExpCalendarView) findViewById(R.id.calendar_exp);
        empty_view=findViewById(R.id.empty_view);

        Calendar c = Calendar.getInstance();
        int daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Global_Method global_method=new Global_Method();
        global_method.ShowDialog_new(this);


    }

    private void start() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("Attendance");
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Reversing a copy puts the last record first while the shared list keeps its own order.
        ArrayList<Results> data=new ArrayList<>(Global_Class.monthly_attendance_array);
        Collections.reverse(data);
        month_attendance_adapter=new month_attendance_adapter(data,getApplicationContext());
        month_attendance_adapter.notifyDataSetChanged();
        recyclerView.setAdapter(month_attendance_adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));
        // The text is set before the check, so the empty view carries its message whichever branch
        // shows it.
        empty_view.setText("You don't have any Attendance Record");

        try {
            if (data.isEmpty())
            {
                recyclerView.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            }
            else
            {
                recyclerView.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);

            }
        }catch (Exception e){

        }

        // today as the number yyyyMMdd, so the checks below compare whole dates, a record of
        // another month or year included
        SimpleDateFormat sdfDate_today = new SimpleDateFormat("yyyyMMdd");
        Date now = new Date();
        int date_today = Integer.parseInt(sdfDate_today.format(now));
        int month,year,day ;
        // The calendar marks come from the daily array, one mark per record, and are kept apart
        // from the list above.
        ArrayList<Results> monthly_attendance_array=Global_Class.daily_attendance_array;

        // The try wraps the whole loop. The first record whose date is too short, is not numeric
        // at the read positions, or has a null status ends the marking, and every later record
        // stays unmarked.
        try {
            for (Results item:monthly_attendance_array){
              // The date is read by position: year at indices 0 to 3, month at 5 to 6, day at 8 to
              // 9, with any separator at 4 and 7.
              year=Integer.parseInt(item.getDate1().toString().substring(0,4));
              month=Integer.parseInt(item.getDate1().toString().substring(5,7));
              day=Integer.parseInt(item.getDate1().toString().substring(8,10));

                // The status picks the colour. H is grey and S is blue. An empty status or P is
                // green, but only for days before today. HD is yellow, and any other value is red.
                // An empty or P status on today or a later day gets no colour mark here.
                if (item.getStatus1().equals("H"))
                {
                    expCalendarView.markDate(
                            new DateData(year, month, day).setMarkStyle(new MarkStyle(2, Color.GRAY))
                    );

                }
                else if (item.getStatus1().equals("S")){
                    expCalendarView.markDate(
                            new DateData(year, month, day).setMarkStyle(new MarkStyle(2, Color.BLUE))
                    );

                }

                else if (item.getStatus1().equals("")){
                    if (year*10000+month*100+day<date_today){
                        expCalendarView.markDate(
                                new DateData(year, month, day).setMarkStyle(new MarkStyle(2, Color.GREEN))
                        );

                    }

                }
                else if (item.getStatus1().equals("P")){
                    if (year*10000+month*100+day<date_today){
                        expCalendarView.markDate(
                                new DateData(year, month, day).setMarkStyle(new MarkStyle(2, Color.GREEN))
                        );

                    }

                }
                else if (item.getStatus1().equals("HD")){
                    expCalendarView.markDate(
                            new DateData(year, month, day).setMarkStyle(new MarkStyle(2, Color.YELLOW))
                    );

                }
                else {
                    expCalendarView.markDate(
                            new DateData(year, month, day).setMarkStyle(new MarkStyle(2, Color.RED))
                    );

                }
                // year*10000+month*100+day keeps month and day in their own two digits, so
                // comparing these numbers orders whole dates. Today's record gets a second mark in
                // style 1 green, after any status mark above.
                if (year*10000+month*100+day==date_today){
                    expCalendarView.markDate(
                            new DateData(year, month, day).setMarkStyle(new MarkStyle(1, Color.GREEN))
                    );

                }

                Log.d("GGGGGGG", "year= "+date_today+" month= "+month+" day= "+day+" Status = "+item.getStatus1()+" Date = "+item.getDate1());
            }
        }catch (Exception e){

        }

        // Today is marked whether or not a record exists for it. Calendar months count from 0, so
        // the +1 matches the 1-based months parsed above.
        Calendar c = Calendar.getInstance();
        selectedDate = new DateData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        expCalendarView.markDate(selectedDate);

    }
}
