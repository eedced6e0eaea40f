/*
 * Shows a school-wide attendance summary for one date: student totals, present and absent counts,
 * and the same three counts for staff. onCreate sets the date to today, then init binds the views
 * and start sets up the toolbar, loading dialog and date picker before making the first request.
 * Each later pick from the date picker rewrites selectdate and calls getData again, and getData
 * fills all six counters from the reply. Tapping either card opens a web page with detailed
 * attendance. The page title and URL are passed through static fields of Global_Class.
 */
package com.dornenix.matsuniversity.activities.Admin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.activity_all.Web_View_Activity;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Admin_Attendance_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Dialog dialog;
    TextView tview_s_total, tview_s_present, tview_s_abs, tview_t_e_total, tview_t_e_present, tview_t_e_abs;
    LinearLayout llout;
    CardView card_t_e, card_s;
    Button btn_search;
    EditText etview_date;
    /**
     * Assigned in start only after the date field's click handler is registered. This still works
     * because the handler reads this field when the user taps, not when the handler is created.
     */
    private DatePickerDialog.OnDateSetListener mDisplayDate;
    Date d = new Date();
    /**
     * Formatted once, when the activity object is constructed, from the device clock. It is used
     * only as the first value of selectdate.
     */
    CharSequence today_data = DateFormat.format("dd-MM-yyy ", d.getTime());
    /**
     * Date string sent to the server by getData. It starts as today's text and is overwritten on
     * every date pick.
     */
    String selectdate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_attendance_activity_layout);
        // Must be set before start(), because start calls getData at once and sends this value.
        selectdate = today_data.toString();
        Log.d("FFFFFFFFFFData", "date : " + selectdate);
        init();
        start();


    }

    /**
     * Looks up every view used later. Both card listeners are attached here, so they work as soon
     * as onCreate ends.
     */
    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tview_s_total = (TextView) findViewById(R.id.tview_s_total);
        tview_s_present = (TextView) findViewById(R.id.tview_s_present);
        tview_s_abs = (TextView) findViewById(R.id.tview_s_abs);
        tview_t_e_total = (TextView) findViewById(R.id.tview_t_e_total);
        tview_t_e_present = (TextView) findViewById(R.id.tview_t_e_present);
        tview_t_e_abs = (TextView) findViewById(R.id.tview_t_e_abs);
        llout = (LinearLayout) findViewById(R.id.llout);
        card_t_e = (CardView) findViewById(R.id.card_t_e);
        card_s = (CardView) findViewById(R.id.card_s);
        btn_search = (Button) findViewById(R.id.btn_search);
        etview_date = (EditText) findViewById(R.id.etview_date);
        card_t_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and URL are handed over in static fields, not as intent extras, so
                // both must be written before startActivity runs.
                Global_Class.WEB_CLICK_TIYLE = "Employee Attendance";
                // The query string combines the school id and session from School_Config. The
                // selected date is not part of this URL.
                Global_Class.WEB_CLICK_URL = School_Config.BASE_URL + "schoolapp/schoolgk/emp_attendance.php?school_id=" + School_Config.SCHOOL_ID + "&session=" + School_Config.SESSION;
                Intent intent = new Intent(Admin_Attendance_Activity.this, Web_View_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        card_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global_Class.WEB_CLICK_TIYLE = "Student Attendance";
                Global_Class.WEB_CLICK_URL = School_Config.BASE_URL + "schoolapp/schoolgk/new_school_attendance.php?school_id=" + School_Config.SCHOOL_ID + "&session=" + School_Config.SESSION;
                Intent intent = new Intent(Admin_Attendance_Activity.this, Web_View_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Requires init to have run first, since it uses toolbar, etview_date and llout. It ends by
     * loading today's figures.
     */
    private void start() {
        toolbar.setTitle("Attendance");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Global_Method global_method = new Global_Method();
        // getData shows and dismisses this dialog, so any call to getData has to happen after this
        // assignment.
        dialog = global_method.ShowDialog(Admin_Attendance_Activity.this);
        etview_date.setOnClickListener(new View.OnClickListener() {
            // android.icu.util.Calendar exists only from API 24, which is why this handler carries
            // the API N annotation.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The picker opens on the current day and reports the choice through mDisplayDate.
                DatePickerDialog datePickerDialog = new DatePickerDialog(Admin_Attendance_Activity.this, R.style.ThemeDate, mDisplayDate, year, month, day);
                datePickerDialog.show();
            }
        });
        mDisplayDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so 1 is added. For example, day 7 with month
                // index 2 becomes "7-3-" followed by the year, with no zero padding.
                selectdate = day + "-" + (month + 1) + "-" + year;
                etview_date.setText(selectdate);
                // This catches only exceptions thrown while the call is built and queued. Errors
                // in the later callback are not caught here.
                try {
                    getData();
                } catch (Exception e) {
                    Snackbar.make(llout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                }
            }
        };
        try {
            getData();
        } catch (Exception e) {
            Snackbar.make(llout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs asynchronously: the method returns right after enqueue, and the counters change only
     * when onResponse runs.
     */
    private void getData() {
        dialog.show();
        // The empty-string concatenations turn the config values and the date into the string
        // parameters the API method takes.
        Call<Result> call = Retrofit_client_call.getApi().getAdminDeshbord("" + School_Config.SCHOOL_ID, "" + School_Config.SESSION, "" + selectdate);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("GGGGG", new Gson().toJson(response));
                Result result = response.body();
                // body() is null when the HTTP status is not a success, so the null check comes
                // before reading the server's "TRUE" flag.
                if (result != null && "TRUE".equals(result.getSucess())) {


                    // The first element carries both groups of counts: "s" getters feed the
                    // student card and "p" getters feed the staff card.
                    ArrayList<Results> data_array = (ArrayList) result.getData();
                    tview_s_total.setText(data_array.get(0).getsTotal());
                    tview_s_present.setText(data_array.get(0).getsPresent());
                    tview_s_abs.setText(data_array.get(0).getsAbsent());
                    tview_t_e_total.setText(data_array.get(0).getpTotal());
                    tview_t_e_present.setText(data_array.get(0).getpPresent());
                    tview_t_e_abs.setText(data_array.get(0).getpAbsent());
                } else {
                    Snackbar.make(llout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                }
                // Runs after both branches, so the loading dialog closes whether or not the server
                // reported success.
                dialog.dismiss();


            }

            // Called when no response arrives, for example on network errors, so the message
            // points to connectivity instead.
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Snackbar.make(llout, "please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }
}
