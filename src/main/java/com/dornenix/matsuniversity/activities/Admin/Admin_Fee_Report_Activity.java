/*
 * Fetches the fee summary for the configured school and session, stores the rows in the shared
 * Global_Class.admin_fee list and shows the assigned, collected and balance totals. start first
 * sends the request, which completes asynchronously, and then at once totals whatever the shared
 * list already holds. When the response arrives, the callback replaces the list and totals it
 * again. The cards open the head-wise and class-wise screens.
 */
package com.dornenix.matsuniversity.activities.Admin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class Admin_Fee_Report_Activity extends AppCompatActivity {

    CardView card_head_wise, card_class_wise;
    TextView tview_a_fee, tview_collect, tview_bal;
    Toolbar toolbar;
    LinearLayout llout;
    Dialog dialog;
    /**
     * Sums of the assigned, balance and received amounts across all rows of the shared list.
     */
    int assigned = 0, balance1 = 0, recieved = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_fee_report_activity_layout);
        init();
        start();
    }

    private void init() {
        llout = findViewById(R.id.llout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tview_a_fee = (TextView) findViewById(R.id.tview_a_fee);
        tview_collect = (TextView) findViewById(R.id.tview_collect);
        tview_bal = (TextView) findViewById(R.id.tview_bal);

        card_head_wise = (CardView) findViewById(R.id.card_head_wise);
        card_class_wise = (CardView) findViewById(R.id.card_class_wise);

        // Opens the head-wise breakdown, which reads Global_Class.admin_fee as stored by the last
        // successful response here.
        card_head_wise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent previous = new Intent(Admin_Fee_Report_Activity.this, Admin_Fee_Head_Wise_Activity.class);
                previous.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(previous);

            }
        });

        card_class_wise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent previous = new Intent(Admin_Fee_Report_Activity.this, Admin_Fee_Class_Wise_Activity.class);
                previous.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(previous);
            }
        });
    }

    private void start() {

        // The progress dialog is kept in a field because get_data shows it and the network
        // callbacks dismiss it.
        dialog = new Global_Method().ShowDialog(this);
        toolbar.setTitle("Fees Reports");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only exceptions thrown while building or enqueueing the request are caught here. Errors
        // in the response are handled inside the callbacks.
        try {
            get_data();
        } catch (Exception e) {
            Snackbar.make(llout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
        }
        // Runs before the response arrives, so the totals first reflect what the shared list held
        // before this request. onResponse recomputes them once new data is stored.
        load_data();
    }

    private void get_data() {
        // Shown before the request is enqueued. Both callbacks dismiss it.
        dialog.show();
        // The school id and session are turned into strings by concatenating them with an empty
        // string.
        Retrofit_client_call.getApi().Admin_Get_Fee("" + School_Config.SCHOOL_ID, "" + School_Config.SESSION)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {


                        Log.d("GGGGGG", "Data : " + new Gson().toJson(response));

                        com.dornenix.matsuniversity.datamodels.Result result = response.body();
                        // The success flag must equal the exact string "TRUE", case included. A
                        // null body or any other flag value leaves the shared list untouched and
                        // shows the error message.
                        if (result != null && "TRUE".equals(result.getSucess())) {
                            Global_Class.admin_fee = (ArrayList<Results>) result.getData();
                            // Retrofit on Android delivers callbacks on the main thread, so
                            // load_data can update the text views directly. Its exceptions are
                            // caught so that the dialog is still dismissed below.
                            try {
                                load_data();
                            } catch (Exception e) {
                                Snackbar.make(llout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            Snackbar.make(llout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        // Transport or parsing failures land here. The dialog is closed, and the
                        // shared list and the totals keep their previous values.
                        dialog.dismiss();
                        Snackbar.make(llout, "please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();
                    }
                });

    }

    private void load_data() {

        Log.d("GGGGGG", "data : " + new Gson().toJson(Global_Class.admin_fee));
        // totals are recomputed from scratch, since this runs again once fresh data arrives
        assigned = 0;
        balance1 = 0;
        recieved = 0;
        // Each amount string is parsed to an int and summed on its own. For example, balances
        // "300" and "200" add up to 500, which is shown in tview_bal.
        for (Results r : Global_Class.admin_fee) {
            assigned = assigned + Integer.parseInt(r.getAssigned());
            balance1 = balance1 + Integer.parseInt(r.getBalance1());
            recieved = recieved + Integer.parseInt(r.getRecieved());
        }

        tview_bal.setText(String.valueOf(balance1));
        tview_a_fee.setText(String.valueOf(assigned));
        tview_collect.setText(String.valueOf(recieved));
    }
}
