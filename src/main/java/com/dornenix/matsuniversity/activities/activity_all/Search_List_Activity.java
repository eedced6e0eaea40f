/*
 * Gives list screens one shared layout and search behavior, which subclasses set up by calling
 * showList from onCreate after super.onCreate. showList builds the layout and stores the adapter.
 * onCreateOptionsMenu, which runs after onCreate, then wires the search box to that stored
 * adapter's filter, so showList must already have run by then.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Filterable;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;

import java.util.List;

/**
 * A list screen: toolbar with a back arrow, the list (or a text when it is empty) and a search
 * box that filters it through the adapter.
 */
public abstract class Search_List_Activity extends AppCompatActivity {
    /**
     * Kept so the search listener can reach the adapter's filter.
     */
    Filterable adapter;

    /**
     * The type bound makes the caller pass an adapter that is both a RecyclerView adapter and
     * Filterable, so one object can serve both the list and the search.
     */
    protected <A extends RecyclerView.Adapter<?> & Filterable> void showList(String title, String empty, List<?> list, A adapter) {
        setContentView(R.layout.student_home_work_activity_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rview = findViewById(R.id.rview);
        TextView empty_view = findViewById(R.id.empty_view);
        empty_view.setText(empty);
        this.adapter = adapter;
        rview.setAdapter(adapter);
        rview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // Emptiness is checked once, at setup; later filtering does not switch between the list
        // and the empty text.
        rview.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        empty_view.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu1, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every text change, so results follow each keystroke.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }
}
