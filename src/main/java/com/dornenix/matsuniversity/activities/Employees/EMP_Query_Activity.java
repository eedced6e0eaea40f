/*
 * Lists student queries for the signed-in employee and lets the employee send a reply. getData()
 * makes one request that fills two lists, answered and new, and draws the new list. Two buttons
 * then switch the RecyclerView between those lists through start(). SendData() opens a message
 * dialog and posts the reply. On success it relaunches this activity, which runs onCreate and
 * getData() again. The wait dialog field is shared by the load request, the adapter and the reply
 * flow.
 */
package com.dornenix.matsuniversity.activities.Employees;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class EMP_Query_Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView empty_view;
    Dialog dialog;
    RecyclerView rview;
    /**
     * Rebuilt on every start(), so search always filters the list drawn last.
     */
    EMP_Query_Activity_Adapter emp_query_activity_adapter;
    Button btn_show_ans_query, btn_show_new_query;
    /**
     * arrayList_old holds answered queries and arrayList_new holds unanswered ones; getData()
     * replaces each when its flag is "TRUE", and the buttons choose which one start() draws.
     */
    ArrayList<Results> arrayList_new = new ArrayList<>(), arrayList_old = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_query_activity_layout);
        init();
        try {
            getData();
        } catch (Exception e) {
            Snackbar.make(rview, "somthing went wrong please try again", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        empty_view = (TextView) findViewById(R.id.empty_view);
        empty_view.setText("You don't have any query's");
        toolbar.setTitle("Student Query");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rview = (RecyclerView) findViewById(R.id.rview);
        // This wait dialog is shown by getData() and is also handed to each adapter in start().
        dialog = new Global_Method().ShowDialog(this);
        btn_show_ans_query = (Button) findViewById(R.id.btn_show_ans_query);
        btn_show_new_query = (Button) findViewById(R.id.btn_show_new_query);
        btn_show_ans_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the view to the answered set loaded in getData(); before any successful
                // load it is the empty list set at construction.
                start(arrayList_old);
            }
        });
        btn_show_new_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(arrayList_new);
            }
        });
    }

    private void start(ArrayList<Results> arrayList) {
        new Global_Method().ShowDialog_new(this);
        // The adapter gets the wait dialog and this activity along with the list, so it can open
        // dialogs tied to this screen.
        emp_query_activity_adapter = new EMP_Query_Activity_Adapter(arrayList, getApplicationContext(), this.dialog, this);
        emp_query_activity_adapter.notifyDataSetChanged();
        rview.setAdapter(emp_query_activity_adapter);
        rview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(gridLayoutManager);
        try {
            // Exactly one of the list and the empty message is visible, so an empty set shows "You
            // don't have any query's".
            if (arrayList.isEmpty()) {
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
     * One request returns both sets. getData() is the answered set, gated by sucess, and
     * getData1() is the new set, gated by sucess1. Each flag must be exactly "TRUE"; an error
     * status, with no body, updates neither.
     */
    private void getData() {
        dialog.show();
        Retrofit_client_call.getApi().EMP_GET_Chat("" + School_Config.SESSION,
                "" + School_Config.SCHOOL_ID,
                "" + Global_Class.EMP_MY_PRIF_EMP_ID).
                enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        Log.d("GGGGGGG", "Data : " + new Gson().toJson(response));
                        Result result = response.body();
                        if (result != null && "TRUE".equals(result.getSucess())) {
                            arrayList_old.clear();
                            // The field now points at the list from the response, which is what
                            // the answered button draws next.
                            arrayList_old = (ArrayList<Results>) result.getData();
                        }
                        if (result != null && "TRUE".equals(result.getSucess1())) {
                            arrayList_new.clear();
                            arrayList_new = (ArrayList<Results>) result.getData1();
                            // Only the new set is drawn automatically; the answered set shows only
                            // after its button is pressed. If sucess1 is not "TRUE", nothing is
                            // redrawn.
                            start(arrayList_new);
                        }
                        // Dismissed whether or not either flag matched, so the wait dialog never
                        // stays up after a response.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Snackbar.make(rview, "please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Opens a message dialog for replying to query id. The dialog parameter is used as the wait
     * indicator while the reply is posted, and activity is the context for the new dialog, toasts
     * and the relaunch.
     */
    public void SendData(final String id, final Dialog dialog, final Activity activity) {
        final Dialog dialog1 = new Dialog(activity);
        dialog1.setContentView(R.layout.dialog_send_query);
        final EditText edit_msg = (EditText) dialog1.findViewById(R.id.edit_msg);
        Button button = (Button) dialog1.findViewById(R.id.btn_sub);
        dialog1.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input such as "   " trims to length 0, so it is rejected with an
                // error instead of being sent.
                if (edit_msg.getText().toString().trim().length() > 0) {
                    dialog.show();
                    // The request carries the school id, the query id and the message as typed,
                    // untrimmed.
                    Retrofit_client_call.getApi().EMP_SEND_Chat("" + School_Config.SCHOOL_ID,
                            "" + id,
                            "" + edit_msg.getText().toString()).
                            enqueue(new Callback<Result>() {
                                @Override
                                public void onResponse(Call<Result> call, Response<Result> response) {
                                    Log.d("GGGGGGG", "Data : " + new Gson().toJson(response));
                                    String sucess = response.body() == null ? null : response.body().getSucess();
                                    // If sucess is not "TRUE" (or an error status left no body),
                                    // the input dialog stays open with its text. The progress
                                    // dialog is closed either way.
                                    if ("TRUE".equals(sucess)) {
                                        dialog1.dismiss();
                                        Toast.makeText(activity, "Sucessfully ", Toast.LENGTH_SHORT).show();
                                        Intent i = new Intent(activity, EMP_Query_Activity.class);
                                        // FLAG_ACTIVITY_NEW_TASK is required because the start
                                        // goes through the application context, which is not an
                                        // activity. CLEAR_TOP replaces an existing instance of
                                        // this screen in the task, so onCreate runs again and
                                        // reloads both lists.
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.getApplicationContext().startActivity(i);
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFailure(Call<Result> call, Throwable t) {
                                    // The reply dialog stays open with its text, so the message
                                    // can be sent again.
                                    Toast.makeText(activity, "please connect to the internet and try again", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });

                } else {
                    // Focus moves to the message field so the error is visible and the user can
                    // type right away.
                    edit_msg.requestFocus();
                    edit_msg.setError("Please Enter Message ..");
                }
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

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter exists only after start() has run, either from a button or from a
                // successful load; until then a query filters nothing.
                if (emp_query_activity_adapter != null) emp_query_activity_adapter.getFilter().filter(newText);
                return true;
            }
        });
    }
}
