/*
 * Shows the homework list for the class and subject chosen elsewhere, and lets an employee add a
 * new homework entry. The selection, ids and fetched lists are read from and written to shared
 * static fields in Global_Class and School_Config. init() builds the views and the add dialog,
 * then calls getData(). getData() stores the server lists in Global_Class, and start() draws the
 * list from them. Saving through Send_HomeWork() runs getData() again, so a new entry reaches the
 * screen only through that reload.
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

public class EMP_Home_Work_Activity extends AppCompatActivity {
    private static String TAG = "EMP_Home_Work_Activity";
    /**
     * dialog holds the add-homework form; progressDialog is the single wait dialog that both
     * getData() and Send_HomeWork() show and dismiss.
     */
    Dialog dialog,progressDialog;
    TextView empty_view;
    FloatingActionButton fab_add_work;
    RecyclerView rview;
    /**
     * Replaced with a new instance on every start(), so the search listener always filters
     * whatever list was drawn last.
     */
    EMP_Home_Work_Activity_Adapter emp_home_work_activity_adapter;
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_homw_work_activity_layout);
        init();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title joins the selected class and subject, so class "10" and subject "Math" give
        // "10-Math-Homework".
        toolbar.setTitle(Global_Class.CLICK_WORK_CLASS + "-" + Global_Class.CLICK_WORK_SUB + "-Homework");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        empty_view = (TextView) findViewById(R.id.empty_view);
        empty_view.setText("You don't have any Homework");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rview = (RecyclerView) findViewById(R.id.rview);
        // Created once here and reused for every request, so showing it twice in a row just keeps
        // the same dialog on screen.
        progressDialog=new Global_Method().ShowDialog(this);
        fab_add_work = (FloatingActionButton) findViewById(R.id.fab_add_work);
        // The listener reads dialog only when tapped; dialog is assigned a few lines below during
        // init(), before any tap can arrive.
        fab_add_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_work_add_layout);
        final EditText tview_title = (EditText) dialog.findViewById(R.id.tview_title);
        final EditText tview_des = (EditText) dialog.findViewById(R.id.tview_des);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title is checked before description, so with both blank only the title field
                // shows an error until it is filled.
                if (tview_title.getText().toString().trim().equals("")) {
                    tview_title.setError("Enter Title");
                } else {
                    if (tview_des.getText().toString().trim().equals("")) {
                        tview_des.setError("Enter Desc..");
                    } else {
                        try {
                            // The emptiness check trims, but the text is sent untrimmed, so "
                            // Essay " goes to the server with its spaces.
                            Send_HomeWork("" + tview_title.getText().toString(), "" + tview_des.getText().toString());
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Somthing Went Wrong Please Try again Leater", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });
        // The catch only covers an exception thrown while the call is being built; network errors
        // arrive later in onFailure.
        try {
            getData();
        } catch (Exception e) {
            Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
        }
    }


    /**
     * Rebuilds the list from a reversed copy of Global_Class.home_work_array, so the shared list
     * keeps its order and a second call without fresh data shows the same order.
     */
    private void start() {
        // The copy is made before reversing, because Collections.reverse works in place and would
        // otherwise flip the shared list on every call.
        final ArrayList<Results> home_work_array = new ArrayList<>(Global_Class.home_work_array);
        Collections.reverse(home_work_array);
        emp_home_work_activity_adapter = new EMP_Home_Work_Activity_Adapter(home_work_array, getApplicationContext(), this);
        emp_home_work_activity_adapter.notifyDataSetChanged();
        rview.setAdapter(emp_home_work_activity_adapter);
        rview.setHasFixedSize(true);
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(gridLayoutManager);
        try{
            // Exactly one of the list and the empty message is visible, so an empty response shows
            // "You don't have any Homework".
            if (home_work_array.isEmpty()) {
                rview.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rview.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }
    /**
     * A single request returns both homework and class work. Each global list is replaced only
     * when its own flag is exactly "TRUE"; otherwise (an error status with no body, or a missing
     * section, included) the earlier list is kept, and start() still redraws from it.
     */
    private void getData() {
        // Shown before the request is queued; both callbacks dismiss it.
        progressDialog.show();
        // Parameters identify school, session, employee, batch, class and subject; all are turned
        // into strings with "" +, so a null field is sent as "null".
        Retrofit_client_call.getApi().EMP_Get_Work(""+ School_Config.SCHOOL_ID,
                ""+School_Config.SESSION,
                ""+Global_Class.EMP_MY_PRIF_EMP_ID,
                ""+Global_Class.CLICK_WORK_BATCH_ID,
                ""+Global_Class.CLICK_WORK_CLASS_ID,
                ""+Global_Class.CLICK_WORK_SUB_ID).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Logs the whole Retrofit response converted to JSON.
                Log.d(TAG,"Api :   "+new Gson().toJson(response));
                Result home_work=response.body()==null ? null : response.body().getHome_work();
                String sucess=home_work==null ? null : home_work.getSucess();
                if("TRUE".equals(sucess)){
                    Global_Class.home_work_array= (ArrayList<Results>) home_work.getData();
                    Log.d("HHHHHHHHHHHHHHHHH","home_work_array :   "+new Gson().toJson(Global_Class.home_work_array));
                }
                // The class-work section is stored for other screens; this screen only draws the
                // homework list.
                Result class_work=response.body()==null ? null : response.body().getClass_work();
                if(class_work!=null && "TRUE".equals(class_work.getSucess())){
                    Global_Class.class_work_array= (ArrayList<Results>) class_work.getData();
                    Log.d("HHHHHHHHHHHHHHHHH","class_work_array :   "+new Gson().toJson(Global_Class.class_work_array));
                }
                // Runs even when neither flag was "TRUE", which redraws the earlier list and sets
                // up a fresh adapter for search.
                start();
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // On a network failure the lists and the current adapter are left as they were;
                // only the wait dialog and a message change.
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
        MenuItem menuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Filtering is done by the adapter created in start(). That field stays unset until the first
     * response has been handled, and a query typed before then filters nothing.
     */
    private void search(SearchView searchView) {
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
     * Keeps only entries whose getSub() equals query exactly, with case mattering. An entry whose
     * getSub() throws, for example because it returns null, is skipped silently, and an empty
     * details list gives an empty result.
     */
    private ArrayList<Results> filter(ArrayList<Results> details, String query) {
        ArrayList<Results> arrayList = new ArrayList<>();
        for (Results d : details) {
            try {
                if (d.getSub().equals(query)) {
                    arrayList.add(d);
                }
            } catch (Exception e) {

            }
        }
        return arrayList;
    }

    private void Send_HomeWork(String HWTitle, String HWDesc) {
        progressDialog.show();
        // In this call the session comes before the school id, the reverse of the order used by
        // EMP_Get_Work in getData().
        Retrofit_client_call.getApi().EMP_SET_HomeWork("" + School_Config.SESSION,
                        "" + School_Config.SCHOOL_ID,
                        "" + Global_Class.EMP_MY_PRIF_EMP_ID,
                        "" + Global_Class.CLICK_WORK_BATCH_ID,
                        "" + HWTitle,
                        "1",
                        "" + Global_Class.CLICK_WORK_CLASS_ID,
                        "" + Global_Class.CLICK_WORK_SUB_ID,
                        "" + HWDesc, "").
                enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        Log.d("GGGGGG", "" + new Gson().toJson(response));
                        // Only a saved entry closes the add dialog and reloads the list; otherwise
                        // the dialog stays open with its text and the failure is reported. The wait
                        // dialog closes first, as getData() shows it again for the reload.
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
                        // The add dialog stays open with its text, so the user can tap save again
                        // once connected.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Please Connect Internet Then Try again Please Try again Leater", Toast.LENGTH_SHORT).show();
                    }
                });

    }


}
