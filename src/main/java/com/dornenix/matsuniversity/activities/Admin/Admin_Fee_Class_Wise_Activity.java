/*
 * Loads the school's class list and shows it through the fee adapter as a class-wise fee list. It
 * reuses the layout and the getClass request of Admin_Classes_Activity. onCreate runs init to bind
 * views and build the loading dialog, then start, which sets the toolbar and makes the request. On
 * success the reply goes into the shared static Global_Class.Student_array, which the classes
 * screen also writes, and setAdapter shows it.
 */
package com.dornenix.matsuniversity.activities.Admin;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.Admin_Fee_Class_Wise_Activity_Adapter;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Admin_Fee_Class_Wise_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Admin_Fee_Class_Wise_Activity_Adapter admin_fee_class_wise_activity_adapter;
    RecyclerView rview;
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the same layout as the classes screen, so the view ids rview and toolbar are
        // the same.
        setContentView(R.layout.admin_classes_activity_layout);
        init();
        // The order matters: init creates the dialog that getData shows, and getData is called
        // from start.
        start();
    }

    private void init() {
        rview = (RecyclerView) findViewById(R.id.rview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        Global_Method global_method = new Global_Method();
        dialog = global_method.ShowDialog(Admin_Fee_Class_Wise_Activity.this);


    }

    private void start() {
        toolbar.setTitle("Class Wise Fee Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // The catch covers only failures while building or queuing the call, not errors raised
            // later in the callback.
            getData();
        } catch (Exception e) {
            Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        dialog.show();
        // The request is the same as on the classes screen: school id and session only. The fee
        // adapter is what makes this screen different.
        Call<Result> call = Retrofit_client_call.getApi().getClass("" + School_Config.SCHOOL_ID, "" + School_Config.SESSION);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("GGGG", new Gson().toJson(response));
                Result result = response.body();
                if (result != null && "TRUE".equals(result.getSucess())) {
                    // The static list is replaced, not copied, so the classes screen's next load
                    // will overwrite what this screen displays from.
                    Global_Class.Student_array = (ArrayList) result.getData();
                    setAdapter();
                } else {
                    Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                }
                // The dialog is dismissed after both outcomes of a received reply. onFailure
                // dismisses it separately.
                dialog.dismiss();

            }


            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                dialog.dismiss();
                Log.d("GGGG", "Error  " + t.toString());
                // The throwable's text is appended directly to the message, with no separator.
                Snackbar.make(rview, "please connect to the internet and try again" + t.toString(), Snackbar.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Runs only after a successful reply. Until then the RecyclerView has no adapter. A span count
     * of 1 lays out one item per row.
     */
    private void setAdapter() {
        admin_fee_class_wise_activity_adapter = new Admin_Fee_Class_Wise_Activity_Adapter(Global_Class.Student_array, getApplicationContext());
        admin_fee_class_wise_activity_adapter.notifyDataSetChanged();
        rview.setAdapter(admin_fee_class_wise_activity_adapter);
        rview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(gridLayoutManager);


    }
}
