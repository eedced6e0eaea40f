/*
 * Fetches the student's work lists from the server and shows the homework list in a one-column
 * RecyclerView, with a search box in the toolbar that filters it. onCreate calls init, which sets
 * up the toolbar, empty message and progress dialog and then starts getData. The Retrofit callback
 * stores the returned lists in Global_Class static fields and calls start, which builds the
 * adapter from Global_Class.home_work_array. The adapter is therefore created only after a
 * response arrives, so the search listener has to cope with it not existing yet.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.Student_Work_Adapter;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Student_Home_work_Activity extends AppCompatActivity {
    /**
     * Tags the raw response log written in getData.
     */
    private static String TAG = "Student_Home_work_Activity";
    RecyclerView rview;
    Toolbar toolbar;
    /**
     * Created in start after each response; the search listener filters through it.
     */
    Student_Work_Adapter student_work_adapter;
    TextView empty_view;
    /**
     * Shown when the request is queued and dismissed in both callbacks.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_home_work_activity_layout);
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("School Homework");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        empty_view=findViewById(R.id.empty_view);
        empty_view.setText("You don't have any Homework");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rview=findViewById(R.id.rview);
        // The dialog must exist before getData runs, because getData shows it at once.
        progressDialog = new Global_Method().ShowDialog(this);
        // Only exceptions thrown while building or queuing the request land here; network failures
        // arrive later in onFailure.
        try {
            getData();
        }catch (Exception e)
        {
            Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT)
                    .show();
        }

    }
    private void start() {
        // Reads the shared static list as it stands now, so when the last response had no
        // successful homework section, the screen shows whatever an earlier load left there.
        student_work_adapter=new Student_Work_Adapter(Global_Class.home_work_array,Student_Home_work_Activity.this.getApplicationContext());
        student_work_adapter.notifyDataSetChanged();
        rview.setAdapter(student_work_adapter);
        rview.setHasFixedSize(true);
        GridLayoutManager layout = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(layout);


        try{
            // Swaps the list for the empty message when there is nothing to show.
            if (Global_Class.home_work_array.isEmpty()){
                rview.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            }
            else {
                rview.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }

        }catch (Exception e){
        }


    }
    private void getData() {
        progressDialog.show();
        // Each value is turned into a string by concatenation, so a null field is sent as the text
        // "null". Retrofit runs the request in the background and delivers the callbacks on the
        // main thread, so they can touch views directly.
        Retrofit_client_call.getApi().Get_Work(""+ School_Config.SCHOOL_ID,""+School_Config.SESSION,""+Global_Class.S_MY_PRIF_S_AD_NO).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d(TAG,"Api :   "+new Gson().toJson(response));
                // The body holds separate homework and class work sections, each with its own
                // success flag; a missing body, as with an error status, counts as no data for
                // both.
                Result home_work=response.body() == null ? null : response.body().getHome_work();
                if (home_work != null && "TRUE".equals(home_work.getSucess())){
                    Global_Class.home_work_array = (ArrayList) home_work.getData();
                    Log.d("HHHHHHHHHHHHHHHHH","home_work_array :   "+new Gson().toJson(Global_Class.home_work_array));
                }
                Result class_work=response.body() == null ? null : response.body().getClass_work();
                if (class_work != null && "TRUE".equals(class_work.getSucess())){
                    // The class work list is stored as well but is not shown on this screen.
                    Global_Class.class_work_array = (ArrayList) class_work.getData();
                    Log.d("HHHHHHHHHHHHHHHHH","class_work_array :   "+new Gson().toJson(Global_Class.class_work_array));
                }
                // start runs even when neither section succeeded, so the empty message can still
                // appear.
                start();
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progressDialog.dismiss();
                Snackbar.make(Student_Home_work_Activity.this.rview, "please connect to the internet and try again", Snackbar.LENGTH_SHORT)
                        .show();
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
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu1, menu);
        // Hook the search field up to the adapter's filter
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // search attaches its listener to this view; until data has loaded, typing does nothing.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps on the back arrow are handled by the toolbar navigation listener set in init, so
        // nothing extra is needed here.
        return super.onOptionsItemSelected(item);
    }
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView itself; filtering has
                // already happened while the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter only exists once the data has loaded
                if (student_work_adapter != null) {
                    // Filtering runs on every change of the text, including when the box is
                    // cleared to an empty string.
                    student_work_adapter.getFilter().filter(newText);
                }
                return true;
            }
        });
    }

}
