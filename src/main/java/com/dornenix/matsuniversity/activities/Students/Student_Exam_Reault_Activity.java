/*
 * Displays one exam result for the student: a per-subject list plus obtained, percent and total
 * figures. onCreate calls init() to find the views and then start(), which sets the toolbar title
 * from the result type chosen earlier in Global_Class, creates the progress dialog and sends the
 * request. The callback fills the two result lists, binds the subject list to the RecyclerView,
 * writes the summary text views and then dismisses the dialog. Every request parameter comes from
 * Global_Class or School_Config, so those values must be set before this screen opens.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.Student_Exam_Reault_Activity_Adapter;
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

public class Student_Exam_Reault_Activity extends AppCompatActivity {
    private static String TAG="Student_Exam_Reault_Activity";
    Toolbar toolbar;
    TextView tview_per,tview_obt,tview_total;
    RecyclerView rview;
    Student_Exam_Reault_Activity_Adapter student_exam_reault_activity_adapter;
    /**
     * Stays null until a response with a TRUE total block arrives.
     */
    ArrayList<Results> results_total_array;
    /**
     * Starts empty, so the adapter gets an empty list rather than null when the subject block is
     * not TRUE.
     */
    ArrayList<Results> results_subject_array=new ArrayList<Results>();
    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_exam_result_activity_layout);
        init();
        start();


    }
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        rview=findViewById(R.id.rview);
        tview_per=findViewById(R.id.tview_per);
        tview_obt=findViewById(R.id.tview_obt);
        tview_total=findViewById(R.id.tview_total);

    }
    private void start() {


        setSupportActionBar(toolbar);
            toolbar.setTitle(Global_Class.CLICK_RESULT_TYPE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Global_Method global_method=new Global_Method();
        // The dialog must exist before getData(), which shows it immediately.
        dialog=global_method.ShowDialog(Student_Exam_Reault_Activity.this);
        try {
            getData();
        }
        catch (Exception e)
        {
            Snackbar.make(rview,"something went wrong please try again later",Snackbar.LENGTH_SHORT).show();

        }

    }
    private void getData() {
        dialog.show();
        // Besides school, session and admission number, the request carries the selected result
        // type id and the user type from Global_Class.
        Call<Result> call = Retrofit_client_call.getApi().Get_Exam_Results(School_Config.SCHOOL_ID + "", School_Config.SESSION + "", Global_Class.S_MY_PRIF_S_AD_NO + ""
                , Global_Class.CLICK_RESULT_TYPE_ID + "", Global_Class.S_MY_PRIF_S_TYPE + "");
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d(TAG, "Api :   " + new Gson().toJson(response));
                Result result = response.body();

                // Any exception in this block is swallowed, whether from a null body, a missing
                // block, a null success flag or a null total list. The dialog is still dismissed
                // below.
                try {
                    Result total = result.getTotal();
                    if (total.getSucess().equals("TRUE")) {
                        results_total_array = (ArrayList<Results>) total.getData();
                        Log.d("HHHHHHHHHHHHHHHHH", "Api results_total_array :   " + new Gson().toJson(results_total_array));


                    }

                    Result subject = result.getSubject();
                    if (subject.getSucess().equals("TRUE")) {
                        results_subject_array = (ArrayList<Results>) subject.getData();
                        Log.d("HHHHHHHHHHHHHHHHH", "Api results_subject_array :   " + new Gson().toJson(results_subject_array));


                    }


                    // The subject list is bound before the totals loop runs, so it is already on
                    // screen even if the loop throws.
                    student_exam_reault_activity_adapter = new Student_Exam_Reault_Activity_Adapter(results_subject_array, getApplicationContext());
                    student_exam_reault_activity_adapter.notifyDataSetChanged();
                    rview.setAdapter(student_exam_reault_activity_adapter);
                    rview.setHasFixedSize(true);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    rview.setLayoutManager(gridLayoutManager);

                    // Each row overwrites the same three views, so when there are several total
                    // rows the last one is what stays visible.
                    for (Results total_row : results_total_array) {

                        tview_obt.setText("Obtained \n"+total_row.getObtained());
                        // For example, a percent value of 84 is shown on two lines, "Percent" and
                        // "84 %".
                        tview_per.setText("Percent \n" +total_row.getPercent1()+" %");
                        // A percent of "-" hides the percent view; its text was still set just
                        // above.
                        if (total_row.getPercent1().equals("-"))
                        {
                            tview_per.setVisibility(View.GONE);
                        }

                        tview_total.setText("Total \n"+total_row.getTotal());


                    }


                } catch (Exception e) {

                }

                dialog.dismiss();

            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Snackbar.make(rview, "please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();
                dialog.dismiss();

            }
        });
    }

}
