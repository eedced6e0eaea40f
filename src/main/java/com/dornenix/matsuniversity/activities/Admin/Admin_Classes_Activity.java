/*
 * Fetches the school's class list for the configured school and session and shows it in a
 * one-column RecyclerView. onCreate calls init, which binds the views and creates the loading
 * dialog, and then start, which sets up the toolbar and makes the request. On success the reply is
 * stored in the shared static Global_Class.Student_array and setAdapter binds it.
 * Admin_Fee_Class_Wise_Activity makes the same request and writes the same static list.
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
import com.dornenix.matsuniversity.adapters.Admin_classes_Activity_Adapters;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Admin_Classes_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Admin_classes_Activity_Adapters admin_classes_activity_adapters;
    RecyclerView rview;
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_classes_activity_layout);
        // init must come first, because start uses the toolbar and getData uses both rview and the
        // dialog.
        init();
        start();
    }

    private void init() {
        rview = (RecyclerView) findViewById(R.id.rview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        Global_Method global_method = new Global_Method();
        dialog = global_method.ShowDialog(Admin_Classes_Activity.this);


    }

    private void start() {
        toolbar.setTitle("Classes");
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
            // Only errors raised while queuing the call land here. Reply handling happens later in
            // the callback.
            getData();
        } catch (Exception e) {
            Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
        }

    }

    private void getData() {
        dialog.show();
        // Only the school id and session are sent. The same call is made by the fee screen.
        Call<Result> call = Retrofit_client_call.getApi().getClass("" + School_Config.SCHOOL_ID, "" + School_Config.SESSION);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("GGGG", new Gson().toJson(response));
                Result result = response.body();
                if (result != null && "TRUE".equals(result.getSucess())) {
                    // This overwrites the shared static list, so whichever of this screen or the
                    // fee screen loaded last decides its contents.
                    Global_Class.Student_array = (ArrayList) result.getData();
                    // The RecyclerView gets an adapter only here, so on failure it stays without
                    // one and shows nothing.
                    setAdapter();
                } else {
                    Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                }
                dialog.dismiss();

            }


            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                dialog.dismiss();
                Log.d("GGGG", "Error  " + t.toString());
                // The failure text includes the throwable's toString, so the snackbar shows the
                // underlying error after the message.
                Snackbar.make(rview, "please connect to the internet and try again" + t.toString(), Snackbar.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds a new adapter around the static list on each call. A span count of 1 makes the grid a
     * single column.
     */
    private void setAdapter() {
        admin_classes_activity_adapters = new Admin_classes_Activity_Adapters(Global_Class.Student_array, getApplicationContext());
        admin_classes_activity_adapters.notifyDataSetChanged();
        rview.setAdapter(admin_classes_activity_adapters);
        rview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(gridLayoutManager);


    }
}
