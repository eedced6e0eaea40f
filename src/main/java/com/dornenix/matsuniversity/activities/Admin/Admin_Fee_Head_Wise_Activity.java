/*
 * Shows the fee rows from the shared Global_Class.admin_fee list as a one-column list, along with
 * the summed assigned, received and balance amounts. onCreate binds the views in init. start then
 * sets up the toolbar, attaches the adapter and chooses between the list and the empty message.
 * Last, load_data adds up the rows. The screen fetches nothing itself. It shows whatever the fee
 * report screen's network callback last stored in the shared list.
 */
package com.dornenix.matsuniversity.activities.Admin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.Admin_Fee_Head_wise_Activity_Adapter;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;

public class Admin_Fee_Head_Wise_Activity extends AppCompatActivity {
    RecyclerView rview;
    TextView empty_view, tview_assign, tview_recived, tview_bal;

    Admin_Fee_Head_wise_Activity_Adapter admin_fee_head_wise_activity_adapter;
    Toolbar toolbar;
    /**
     * Running totals filled by load_data. They start at zero on each new instance and are only
     * ever added to.
     */
    int assigned = 0, balance1 = 0, recieved = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_fee_head_wise_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Head Wise Fee Details");
        rview = (RecyclerView) findViewById(R.id.rview);
        empty_view = (TextView) findViewById(R.id.empty_view);
        tview_assign = (TextView) findViewById(R.id.tview_assign);
        tview_recived = (TextView) findViewById(R.id.tview_recived);
        tview_bal = (TextView) findViewById(R.id.tview_bal);

        new Global_Method().ShowDialog_new(getApplicationContext());

    }

    private void start() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is handed the shared list itself, so it shows the same rows that load_data
        // sums below.
        admin_fee_head_wise_activity_adapter = new Admin_Fee_Head_wise_Activity_Adapter(Global_Class.admin_fee, getApplicationContext());
        admin_fee_head_wise_activity_adapter.notifyDataSetChanged();
        rview.setAdapter(admin_fee_head_wise_activity_adapter);
        rview.setHasFixedSize(true);
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(gridLayoutManager);

        // An empty list hides the list view and shows the empty message instead. Any exception
        // from the check is swallowed, which leaves both views as the layout set them.
        try {
            if (Global_Class.admin_fee.isEmpty()) {
                rview.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rview.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        load_data();
    }

    private void load_data() {
        Log.d("GGGGGG", "data : " + new Gson().toJson(Global_Class.admin_fee));
        for (Results r : Global_Class.admin_fee) {
            // Each amount arrives as a string and is parsed here. For example, rows with assigned
            // "1000" and "500" give assigned 1500. A value parseInt cannot read throws
            // NumberFormatException out of load_data.
            assigned = assigned + Integer.parseInt(r.getAssigned());
            balance1 = balance1 + Integer.parseInt(r.getBalance1());
            recieved = recieved + Integer.parseInt(r.getRecieved());
        }

        tview_bal.setText(String.valueOf(balance1));
        tview_assign.setText(String.valueOf(assigned));
        tview_recived.setText(String.valueOf(recieved));
    }


}
