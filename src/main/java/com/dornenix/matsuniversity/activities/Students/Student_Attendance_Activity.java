/*
 * Shows a student's attendance in two ways. A list holds the monthly records from
 * Global_Class.monthly_attendance_array, in reverse of their stored order. A calendar marks each
 * day in Global_Class.daily_attendance_array with a colour for its status. The calendar consumes
 * all touches, so it only displays, and today's date gets its own mark after the status colours.
 * Both global lists are read once in start, after init has found the views and set up the
 * calendar.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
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
import sun.bob.mcalendarview.listeners.OnExpDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;

public class Student_Attendance_Activity  extends AppCompatActivity{
    Toolbar toolbar;

    RecyclerView recyclerView;
    month_attendance_adapter month_attendance_adapter;
    TextView empty_view;
    ExpCalendarView expCalendarView;
    private DateData selectedDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_attendance_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.rview);
        expCalendarView = (ExpCalendarView) findViewById(R.id.calendar_exp);
        empty_view = (TextView) findViewById(R.id.empty_view);

        Calendar cal= Calendar.getInstance();
        int days=cal.getActualMaximum(Calendar.DATE);

        // the calendar is display-only
        expCalendarView.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View view, MotionEvent event)
            {
                // Returning true consumes every touch event, so the calendar's own touch handling
                // never runs.
                return true;
            }
        });

        new Global_Method().ShowDialog_new(Student_Attendance_Activity.this);
    }

    private void start() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("Student Attendance");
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



        // A copy is reversed, so the shared global list keeps its own order.
        ArrayList<Results> data = new ArrayList<>(Global_Class.monthly_attendance_array);
        Collections.reverse(data);

        month_attendance_adapter = new month_attendance_adapter(data,getApplicationContext());
        month_attendance_adapter.notifyDataSetChanged();
        recyclerView.setAdapter(month_attendance_adapter);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);


        empty_view.setText("You don't have any Attendance Record");

        try {

            // The reversed copy has the same size as the global list, so checking either gives the
            // same empty-state answer.
            if (Global_Class.monthly_attendance_array.isEmpty()) {

                recyclerView.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {

                recyclerView.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }

        } catch (Exception x) {

        }


        // Today as the number yyyyMMdd, so the checks below compare whole dates, a record of
        // another month or year included.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));

        try {
            for (Results models :Global_Class.daily_attendance_array){

                // Date1 is read by position: characters 0-3 are the year, 5-6 the month and 8-9
                // the day, so "2021-03-07" gives 2021, 3, 7. A shorter or non-numeric value
                // throws, and since the catch surrounds the whole loop, no later record is marked.
                int year_ = Integer.parseInt(models.getDate1().toString().substring(0, 4));
                int month_ = Integer.parseInt(models.getDate1().toString().substring(5, 7));
                int day_ = Integer.parseInt(models.getDate1().toString().substring(8, 10));


                // Status codes map to colours: H grey, S blue, HD yellow, P or blank green (past
                // days only), and any other code red.
                if (models.getStatus1().equals("H")){
                    expCalendarView.markDate(new DateData(year_, month_, day_).setMarkStyle(new MarkStyle(2,Color.GRAY)));
                }else if (models.getStatus1().equals("S")){
                    expCalendarView.markDate(new DateData(year_, month_, day_).setMarkStyle(new MarkStyle(2,Color.BLUE)));
                }else if (models.getStatus1().equals("")){

                   // year*10000+month*100+day builds the same number as the yyyyMMdd form of
                   // today. For example, 2021-03-07 becomes 20210307, which is less than 20210308
                   // for the next day.
                   if (year_*10000+month_*100+day_<today){
                    expCalendarView.markDate(new DateData(year_, month_, day_).setMarkStyle(new MarkStyle(2,Color.GREEN)));
                   }
                }else if (models.getStatus1().equals("P")){

                    if (year_*10000+month_*100+day_<today){
                    expCalendarView.markDate(new DateData(year_, month_, day_).setMarkStyle(new MarkStyle(2,Color.GREEN)));
                    }
                }else if (models.getStatus1().equals("HD")){
                    expCalendarView.markDate(new DateData(year_, month_, day_).setMarkStyle(new MarkStyle(2,Color.YELLOW)));
                }else {
                    expCalendarView.markDate(new DateData(year_, month_, day_).setMarkStyle(new MarkStyle(2,Color.RED)));
                }

                // P and blank records skip today because the earlier check is a strict less-than.
                // This second mark gives today's record a style-1 green mark whatever its status.
                if (year_*10000+month_*100+day_==today){
                    expCalendarView.markDate(new DateData(year_, month_, day_).setMarkStyle(new MarkStyle(1,Color.GREEN)));
                }

                Log.d("GGGGGGG","year= "+today+" month= "+month_+" day= "+day_+" Status = "
                        +models.getStatus1()+" Date = "+models.getDate1());

            }
        }catch (Exception E){

        }


        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero while DateData takes months 1-12, hence the +1. Today is
        // marked even when no attendance record exists for it.
        selectedDate = new DateData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        expCalendarView.markDate(selectedDate);


        (expCalendarView.setOnDateClickListener(new OnExpDateClickListener()))
                .setOnMonthScrollListener(new OnMonthScrollListener() {


                    @Override

                    public void onMonthChange(int year, int month) {
                        // Month changes are only logged; scroll offsets are ignored.
                        Log.d("GGGGGGG", String.format("%d年%d月", year, month));
                    }

                    @Override
                    public void onMonthScroll(float positionOffset) {

                    }
                });


    }


}
