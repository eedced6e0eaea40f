/*
 * Lists the classes for the type chosen on an earlier screen and lets the user filter them from
 * the toolbar search box. The list lives in the static Global_Class.Student_classes_array. getData
 * empties it, requests it again for Global_Class.CLICK_RESULT_TYPE_ID, swaps in the new list, and
 * calls start again to rebuild the adapter. start also runs once in onCreate, before any reply, so
 * the screen first shows the empty view. Search text goes to the filter of whichever adapter start
 * created last.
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
import com.dornenix.matsuniversity.adapters.Admin_Classes_Show_Activity_Adapter;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Admin_Clasess_Show_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Dialog dialog;
    /**
     * Replaced with a new instance each time start runs. The search listener always reaches the
     * current one through this field.
     */
    Admin_Classes_Show_Activity_Adapter admin_classes_show_activity_adapter;
    RecyclerView rview;
    TextView empty_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_classes_show_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is the type name chosen on the previous screen, the same selection whose id
        // getData sends.
        toolbar.setTitle(Global_Class.CLICK_RESULT_TYPE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        empty_view = (TextView) findViewById(R.id.empty_view);
        empty_view.setText("You don't have any Record");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rview = (RecyclerView) findViewById(R.id.rview);
        Global_Method global_method = new Global_Method();
        dialog = global_method.ShowDialog(Admin_Clasess_Show_Activity.this);

        // The request starts before start() builds the adapter. Because the call is asynchronous,
        // start still runs first, using the list getData has just cleared.
        try {
            getData();
        } catch (Exception e) {
            Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
        }


    }

    /**
     * Wraps the current static list in a new adapter as a one-column grid, then switches between
     * the list and the empty message. It runs in onCreate and again after each successful reply.
     */
    private void start() {
        admin_classes_show_activity_adapter = new Admin_Classes_Show_Activity_Adapter(Global_Class.Student_classes_array, getApplicationContext());
        admin_classes_show_activity_adapter.notifyDataSetChanged();
        rview.setAdapter(admin_classes_show_activity_adapter);
        rview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(gridLayoutManager);

        try {
            // On the first run the list was just cleared, so "You don't have any Record" shows
            // until data arrives. A successful reply that has no rows keeps it showing.
            if (Global_Class.Student_classes_array.isEmpty()) {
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
        getMenuInflater().inflate(R.menu.menu1, menu);
        MenuItem search_item = menu.findItem(R.id.action_search);
        SearchView search_view = (SearchView) MenuItemCompat.getActionView(search_item);
        // search_src_text is the appcompat SearchView's inner text field. It is styled white so
        // typed text and hint stay readable.
        EditText mSearchEditText = (EditText) search_view.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        mSearchEditText.setHintTextColor(Color.WHITE);
        mSearchEditText.setTextColor(Color.WHITE);
        search(search_view);

        return true;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);


    }


    private void search(SearchView search_view) {
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView. Filtering already
                // happens on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Filters the adapter live as the text changes. Only the adapter's own filter
                // decides how rows are matched.
                admin_classes_show_activity_adapter.getFilter().filter(s);
                return true;
            }
        });

    }

    private void getData() {
        // Clearing first means a previous type's classes never show while the new request is
        // pending.
        Global_Class.Student_classes_array.clear();
        dialog.show();
        Call<Result> call = Retrofit_client_call.getApi().getClassData("" + School_Config.SCHOOL_ID, "" + School_Config.SESSION, Global_Class.CLICK_RESULT_TYPE_ID + "");
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("GGGG", new Gson().toJson(response));
                Result result = response.body();
                if (result != null && "TRUE".equals(result.getSucess())) {
                    // The static field now points to a new list, not the one the old adapter
                    // holds. That is why start() must rebuild the adapter rather than just notify
                    // it.
                    Global_Class.Student_classes_array = (ArrayList) result.getData();
                    start();
                } else {
                    Snackbar.make(rview, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                }
                dialog.dismiss();

            }


            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                dialog.dismiss();
                Log.d("GGGG", t.toString());
                Snackbar.make(rview, "please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();

            }
        });
    }

}
