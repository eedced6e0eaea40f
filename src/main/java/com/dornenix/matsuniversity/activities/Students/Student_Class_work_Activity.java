/*
 * Shows the logged-in student's classwork in a searchable list. onCreate runs init(), which sets
 * up the toolbar and views and fires an asynchronous request, then start(), which binds whatever
 * Global_Class.class_work_array already holds. When the response arrives, the callback replaces
 * the shared home work and class work lists in Global_Class and calls start() again, so the list
 * is rebuilt from the fresh data. The action-bar search box filters through the adapter field, so
 * each query reaches the adapter built most recently.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.Student_Work_Adapter;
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

public class Student_Class_work_Activity extends AppCompatActivity {
    private static String TAG="Student_Home_work_Activity";
    Toolbar toolbar;
    RecyclerView rview;
    Dialog progressDialog;
    Student_Work_Adapter student_work_adapter;

    TextView empty_view;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_home_work_activity_layout);
        // init() must run first, because start() uses rview and empty_view and those are looked up
        // only in init().
        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("School Classwork");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rview=findViewById(R.id.rview);
        progressDialog =new Global_Method().ShowDialog(Student_Class_work_Activity.this);
        empty_view = (TextView) findViewById(R.id.empty_view);
        empty_view.setText("You don't have any Classwork");
        // Only exceptions thrown while building and queueing the call land here; network errors
        // come back through onFailure instead.
        try {
            getData();
        }
        catch (Exception e)
        {
            Snackbar.make(rview,"something went wrong please try again later",Snackbar.LENGTH_SHORT).show();
        }
    }

    private void start() {
        // The adapter is handed the shared list itself. This runs once with the data cached before
        // the request, and again from onResponse after the list reference is replaced.
        student_work_adapter = new Student_Work_Adapter(Global_Class.class_work_array,getApplicationContext());
        student_work_adapter.notifyDataSetChanged();
        rview.setAdapter(student_work_adapter);
        rview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(gridLayoutManager);
        try {
            // An empty list hides the RecyclerView and shows the "no classwork" text. For example,
            // a response whose class work block is not TRUE leaves the previous list in place, and
            // if that list is empty the placeholder appears.
            if (Global_Class.class_work_array.isEmpty()) {
                rview.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rview.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }
    }


    private void getData() {
        progressDialog.show();
        // Appending each value to an empty string passes the school id, session and admission
        // number to the API as strings.
        Call<Result> call = Retrofit_client_call.getApi().Get_Work(School_Config.SCHOOL_ID + "", School_Config.SESSION + "", Global_Class.S_MY_PRIF_S_AD_NO + "");
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d(TAG, "Api :   " + new Gson().toJson(response));
                Result result = response.body();
                // A null body or a missing section leaves that global list untouched rather than
                // clearing it.
                Result home_work = result == null ? null : result.getHome_work();
                if (home_work != null && "TRUE".equals(home_work.getSucess())) {
                    // Home work is stored too, though this screen displays only the class work
                    // list.
                    Global_Class.home_work_array = (ArrayList<Results>) home_work.getData();
                    Log.d("HHHHHHHHHHHHHHHHH", "home_work_array :   " + new Gson().toJson(Global_Class.home_work_array));


                }

                Result class_work = result == null ? null : result.getClass_work();
                if (class_work != null && "TRUE".equals(class_work.getSucess())) {
                    Global_Class.class_work_array = (ArrayList<Results>) class_work.getData();
                    Log.d("HHHHHHHHHHHHHHHHH", "class_work_array :   " + new Gson().toJson(Global_Class.class_work_array));


                }



                // Rebuilds the adapter from the updated global list. It runs even when nothing was
                // updated, so the screen then keeps showing the earlier data.
                start();
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar.make(rview,"please connect to the internet and try again",Snackbar.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu1, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        // search() needs the SearchView from the inflated menu, so it is wired here rather than in
        // init().
        search(searchView);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle submit itself; filtering has already
                // happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each keystroke, including clearing the box to an empty string, is passed to the
                // filter of whichever adapter the field holds at that moment.
                student_work_adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

}
