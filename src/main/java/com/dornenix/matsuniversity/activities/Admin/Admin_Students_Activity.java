/*
 * Runs the admin student dashboard, where three tiles show the total, new-admission and
 * transfer-certificate counts. init binds the views, creates the loading dialog and sets the tile
 * listeners. start sets up the toolbar and calls getData, which requests the totals for the
 * current school and session and writes the first returned record's three counts into the tiles. A
 * tile click passes its category to Admin_Student_List_Activity only through
 * Global_Class.CLICK_RESULT_TYPE (used as the toolbar title) and CLICK_RESULT_TYPE_ID ("1", "2" or
 * "3").
 */
package com.dornenix.matsuniversity.activities.Admin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Admin_Students_Activity extends AppCompatActivity {

    CardView student_dashboard,no_of_std,teaching_dashboard;
    TextView total_stu,total_new_ad,absent_taken_tc;
    Dialog dialog;
    Toolbar toolbar;
    LinearLayout llout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_student_activity_layout);

        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        total_new_ad = findViewById(R.id.total_new_ad);
        total_stu = findViewById(R.id.total_stu);
        absent_taken_tc = findViewById(R.id.absent_taken_tc);
        // The dialog is created here so it exists before start calls getData, which shows it.
        dialog = new Global_Method().ShowDialog(Admin_Students_Activity.this);
        student_dashboard = findViewById(R.id.student_dashboard);
        no_of_std = findViewById(R.id.no_of_std);
        teaching_dashboard = findViewById(R.id.teaching_dashboard);
        llout = findViewById(R.id.llout);
        student_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both globals must be written before startActivity, because the list screen reads
                // them in its init; the id "1" is sent as that screen's last request argument.
                Global_Class.CLICK_RESULT_TYPE = "Total Student";
                Global_Class.CLICK_RESULT_TYPE_ID = "1";
                Intent intent = new Intent(Admin_Students_Activity.this,Admin_Student_List_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        no_of_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id "2" also makes the list screen send "New" as an extra filter argument.
                Global_Class.CLICK_RESULT_TYPE = "New Student";
                Global_Class.CLICK_RESULT_TYPE_ID = "2";
                Intent intent = new Intent(Admin_Students_Activity.this,Admin_Student_List_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        teaching_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global_Class.CLICK_RESULT_TYPE = "Students Taken TC";
                Global_Class.CLICK_RESULT_TYPE_ID = "3";
                Intent intent = new Intent(Admin_Students_Activity.this,Admin_Student_List_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
    private void start() {
        toolbar.setTitle("Students");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only failures while building or enqueueing the request are caught here; the callbacks
        // run later.
        try {
          getData();
        }catch (Exception e){
            Snackbar.make(llout,"something went wrong please try again later", Snackbar.LENGTH_SHORT).show();

        }
    }

    private void getData() {
        // The dialog stays up until one of the two callbacks dismisses it.
        dialog.show();
        Retrofit_client_call.getApi()
                .getStudentTotal(
                        ""+School_Config.SCHOOL_ID,
                        ""+School_Config.SESSION
                )
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        Log.d("GGGGG",new Gson().toJson(response));
                      Result result = response.body();
                      if (result != null && "TRUE".equals(result.getSucess())){
                          ArrayList<Results> data = (ArrayList<Results>) result.getData();
                         // All three counts come from the first record of the reply, so an empty
                         // data list would throw here.
                         total_stu.setText(data.get(0).getTotalStudent());
                          total_new_ad.setText(data.get(0).getTotalNewStudent());
                          absent_taken_tc.setText(data.get(0).getTotalTakenTc());

                      }else {
                          Snackbar.make(llout,"something went wrong please try again later", Snackbar.LENGTH_SHORT).show();

                      }
                        dialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        // On failure the tiles keep their layout text, and only the Snackbar tells
                        // the user.
                        Snackbar.make(llout,"please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();
                        dialog.dismiss();

                    }
                });

    }
}
