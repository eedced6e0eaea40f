/*
 * Lists class work for the batch, class and subject chosen earlier (the Global_Class CLICK_WORK
 * values) and lets the employee add an entry. init builds the views, the wait dialog and the add
 * dialog, and then calls getData. getData's API call refreshes the shared home_work and class_work
 * arrays and calls start, which rebuilds the list from class_work_array. Saving in the add dialog
 * goes through Send_HomeWork; on success it closes the dialog and calls getData again, so a new
 * entry appears only after that reload. The search box filters the adapter that start last
 * created.
 */
package com.dornenix.matsuniversity.activities.Employees;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.EMP_Home_Work_Activity_Adapter;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EMP_Class_Work_Activity extends AppCompatActivity {
    private static String TAG = "Student_Home_work_Activity";
    Toolbar toolbar;
    RecyclerView rview;
    EMP_Home_Work_Activity_Adapter emp_home_work_activity_adapter;
    TextView empty_view;
    FloatingActionButton fab_add_work;
    /**
     * dialog is the add-entry form, and progressDialog is the wait dialog shown during each API
     * call.
     */
    Dialog dialog;
    Dialog progressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_homw_work_activity_layout);
        init();


    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(Global_Class.CLICK_WORK_CLASS + "-" + Global_Class.CLICK_WORK_SUB + "-Classwork");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        empty_view = findViewById(R.id.empty_view);
        empty_view.setText("You don't have any Classwork");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rview = findViewById(R.id.rview);
        // The wait dialog must exist before getData below, which shows it at once.
        progressDialog = new Global_Method().ShowDialog(this);
        fab_add_work = findViewById(R.id.fab_add_work);
        // The listener reads dialog only when tapped, and by then the lines below have created it.
        fab_add_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();
            }
        });
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_work_add_layout);
        EditText tview_title = dialog.findViewById(R.id.tview_title);
        EditText tview_des = dialog.findViewById(R.id.tview_des);
        Button btn_save = dialog.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must hold something besides whitespace. The title is checked first,
                // so each tap shows at most one error. The untrimmed text is what gets sent.
                if (tview_title.getText().toString().trim().equals("")) {
                    tview_title.setError("Enter Title");
                } else if (tview_des.getText().toString().trim().equals("")) {

                    tview_des.setError("Enter Desc..");
                } else {
                    // Only exceptions thrown while building or queueing the request land here;
                    // network failures arrive later in onFailure instead.
                    try {
                        Send_HomeWork("" + tview_title.getText().toString(), "" + tview_des.getText().toString());
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Somthing Went Wrong Please Try again Leater", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
        // If starting the request throws, start never runs and no adapter is set, so the list
        // stays unfilled and search does nothing.
        try {
            getData();
        } catch (Exception e) {
            Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new adapter from a reversed copy of class_work_array on every call, so the shared
     * list keeps its order.
     */
    private void start() {

        ArrayList<Results> data = new ArrayList<>(Global_Class.class_work_array);
        Collections.reverse(data);
        emp_home_work_activity_adapter = new EMP_Home_Work_Activity_Adapter(data, getApplicationContext(),this);
        emp_home_work_activity_adapter.notifyDataSetChanged();
        rview.setAdapter(emp_home_work_activity_adapter);
        rview.setHasFixedSize(true);
        // A one-column GridLayoutManager lays the entries out as a single vertical list.
        rview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        try {

            if (data.isEmpty()) {
                rview.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rview.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }
    }


    /**
     * A single call returns both home work and class work. Each array is replaced only when its
     * flag equals "TRUE"; otherwise (an error status with no body, or a missing section, included)
     * the earlier contents stay and start() shows them.
     */
    private void getData() {
        progressDialog.show();
        Log.d("HHHHHHHHHHHHHHHHH", "" + "SCHOOL_ID  " + School_Config.SCHOOL_ID + "  SESSION" + School_Config.SESSION + " EMP_MY_PRIF_EMP_ID  " + Global_Class.EMP_MY_PRIF_EMP_ID + "  CLICK_WORK_BATCH_ID  " + Global_Class.CLICK_WORK_BATCH_ID + "  CLICK_WORK_CLASS_ID  " + Global_Class.CLICK_WORK_CLASS_ID + "  CLICK_WORK_SUB_ID  " + Global_Class.CLICK_WORK_SUB_ID);
        // The arguments go in the order school, session, employee, batch, class and subject. Each
        // passes through "" +, so a null value is sent as the text "null".
        Call<Result> call = Retrofit_client_call.getApi().EMP_Get_Work("" + School_Config.SCHOOL_ID, "" + School_Config.SESSION, "" + Global_Class.EMP_MY_PRIF_EMP_ID, "" + Global_Class.CLICK_WORK_BATCH_ID, "" + Global_Class.CLICK_WORK_CLASS_ID, "" + Global_Class.CLICK_WORK_SUB_ID);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {

                Log.d(TAG, "Api :   " + new Gson().toJson(response.body()));
                Log.d(TAG, "Api :   " + new Gson().toJson(response.headers()));
                Log.d(TAG, "Api :   " + new Gson().toJson(response.message()));

                Result result = response.body();
                Result home_work = result == null ? null : result.getHome_work();
                if (home_work != null && "TRUE".equals(home_work.getSucess())) {
                    Global_Class.home_work_array = (ArrayList<Results>) home_work.getData();
                    Log.d("HHHHHHHHHHHHHHHHH", "home_work_array :   " + new Gson().toJson(Global_Class.home_work_array));
                }


                Result class_work = result == null ? null : result.getClass_work();
                if (class_work != null && "TRUE".equals(class_work.getSucess())) {
                    Global_Class.class_work_array = (ArrayList<Results>) class_work.getData();
                    Log.d("HHHHHHHHHHHHHHHHH", "class_work_array :   " + new Gson().toJson(Global_Class.class_work_array));
                }
                // start runs whether or not either array changed, so the list is redrawn from
                // class_work_array on every response before the wait dialog closes.
                start();
                progressDialog.dismiss();


            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {

                // A network failure leaves the list as it was. Because start is not called, a
                // failed first load leaves no adapter.
                progressDialog.dismiss();
                Snackbar.make(rview, "please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();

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

        // The SearchView comes from the action_search item of menu1, and search attaches the
        // listener that filters the list.
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each keystroke is passed to the adapter's Filter, once start() has made one. Returning false
     * on submit leaves that event to the SearchView's default handling.
     */
    private void search(final SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (emp_home_work_activity_adapter != null) emp_home_work_activity_adapter.getFilter().filter(newText);
                return true;
            }
        });

    }

    /**
     * Returns, in their original order, the items whose getSub() equals the query exactly, case
     * included. An item whose getSub() throws, such as one with a null subject, is skipped, and an
     * empty input gives an empty list.
     */
    private ArrayList<Results> filter(ArrayList<Results> result, String query) {
        final ArrayList<Results> filteredlist = new ArrayList<>();
        for (Results item : result) {

            try {

                if (item.getSub().equals(query)) {
                    filteredlist.add(item);
                }

            } catch (Exception e) {

            }
        }


        return filteredlist;
    }

    private void Send_HomeWork(String title, String desc) {
        progressDialog.show();
        // The argument order differs from EMP_Get_Work: session comes before school id, and the
        // title, a fixed "2", class, subject, an empty string and the description follow batch.
        Call<Result> call = Retrofit_client_call.getApi().EMP_SET_HomeWork("" + School_Config.SESSION, "" + School_Config.SCHOOL_ID, "" + Global_Class.EMP_MY_PRIF_EMP_ID, "" + Global_Class.CLICK_WORK_BATCH_ID, "" + title, "2", "" + Global_Class.CLICK_WORK_CLASS_ID, "" + Global_Class.CLICK_WORK_SUB_ID, "", "" + desc);

        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("GGGGGG", "" + new Gson().toJson(response));
                // Only a saved entry closes the add dialog and reloads the list; otherwise the
                // dialog stays open with its text and the failure is reported. The wait dialog
                // closes first, as getData() shows it again for the reload.
                progressDialog.dismiss();
                if (response.body() == null || !"TRUE".equals(response.body().getSucess())) {
                    Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                try {
                    getData();
                } catch (Exception e) {
                    Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                progressDialog.dismiss();
                // On a network failure the add dialog stays open with its text, so the entry can
                // be sent again.
                Toast.makeText(getApplicationContext(), "Please Connect Internet Then Try again Please Try again Leater", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
