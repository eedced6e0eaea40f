/*
 * Lists the students of one category chosen on the previous screen and filters them as the user
 * types. The category's title and id come from Global_Class.CLICK_RESULT_TYPE and
 * CLICK_RESULT_TYPE_ID. init starts getData, which clears the shared
 * Global_Class.admin_Student_list_array and requests that category. onCreate then calls start,
 * which builds an adapter over the list, empty at that point. When the reply arrives, the shared
 * list is replaced by the returned data and start runs again, making a fresh adapter and switching
 * between the list and the empty-state text. Every change in the menu's search box goes to the
 * current adapter's filter.
 */
package com.dornenix.matsuniversity.activities.Admin;

import android.app.Dialog;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.Admin_Student_List_Activity_Adapter;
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

public class Admin_Student_List_Activity extends AppCompatActivity {
    RecyclerView rview;
    Dialog dialog;
    TextView empty_view;
    /**
     * This is replaced each time start runs, and the search listener reads the field on every
     * keystroke, so it always filters the newest adapter.
     */
    Admin_Student_List_Activity_Adapter admin_classes_show_activity_adapter;
    Toolbar toolbar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_student_list_activity_layout);

        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        // The title is whatever label the tapped dashboard tile stored in shared state.
        toolbar.setTitle(Global_Class.CLICK_RESULT_TYPE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        empty_view = findViewById(R.id.empty_view);
        empty_view.setText("You don't have any Record");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rview = findViewById(R.id.rview);
        dialog = new Global_Method().ShowDialog(Admin_Student_List_Activity.this);
        // The try covers only building and enqueueing the request; the callbacks run later and are
        // outside it.
        try {
            getData();
        }catch (Exception e){
            Snackbar.make(rview,"something went wrong please try again later", Snackbar.LENGTH_SHORT).show();

        }
    }
    /**
     * Builds a new adapter over whatever Global_Class.admin_Student_list_array holds now, then
     * shows the empty-state text in place of the list when that list has no rows.
     */
    private void start() {
        admin_classes_show_activity_adapter = new Admin_Student_List_Activity_Adapter(Global_Class.admin_Student_list_array, getApplicationContext());
        admin_classes_show_activity_adapter.notifyDataSetChanged();
        rview.setAdapter(admin_classes_show_activity_adapter);
        rview.setHasFixedSize(true);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(gridLayoutManager1);
        try {
            if (Global_Class.admin_Student_list_array.isEmpty()) {
                rview.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rview.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
         finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu1,menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // search_src_text is the SearchView's inner text field, so this recolours its hint and
        // typed text to white.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(Color.WHITE);
        searchEditText.setTextColor(Color.WHITE);
        search(searchView);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    private void search(android.support.v7.widget.SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each change.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
               admin_classes_show_activity_adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void getData() {
        // Clearing first makes the screen show the empty state until the reply arrives, so rows
        // from a previous category never remain.
        Global_Class.admin_Student_list_array.clear();
        dialog.show();
       String s = "";
        // Category id "2" (the New Student tile) also sends "New" as the ninth argument; ids "1"
        // and "3" send an empty string there.
        if (Global_Class.CLICK_RESULT_TYPE_ID.equals("2")){
            s = "New";
        }
        // Arguments are positional: school id and session first (the reverse of the detail
        // request), then mostly empty filters, with the category id last.
        Retrofit_client_call.getApi()
                .Admin_get_Student_list(
                        ""+School_Config.SCHOOL_ID,
                        ""+School_Config.SESSION,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""+s,
                        "",
                        "",
                        "",
                        "",
                        ""+Global_Class.CLICK_RESULT_TYPE_ID
                )
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        Log.d("GGGG", new Gson().toJson(response));
                        Result result = response.body();
                        if (result != null && "TRUE".equals(result.getSucess())){
                            // The shared list is replaced by the server's list, not refilled, and
                            // the cast requires the returned list to be an ArrayList.
                            Global_Class.admin_Student_list_array = (ArrayList<Results>) result.getData();
                            // Rebuilds the adapter so both the list and the search filter use the
                            // new data.
                            start();
                        }else {
                            Snackbar.make(rview,"something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        dialog.dismiss();
                        Snackbar.make(rview,"please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();

                    }
                });

    }
}
