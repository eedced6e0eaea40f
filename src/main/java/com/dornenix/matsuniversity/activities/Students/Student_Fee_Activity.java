/*
 * Shows the student's fee summary and two lists, due fees and paid fees, all read from lists
 * already held in Global_Class; this screen sends no request of its own. onCreate runs init() to
 * look up views and hide the floating button. It then runs start() to set the toolbar, fill the
 * four summary buttons from the first fee_array entry and bind each list with its own empty-record
 * placeholder. load_data() and isconnected() together reload the Global_Class data from locally
 * stored JSON when the device has no active network.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.SQLiteDB.MyDB_Handler;
import com.dornenix.matsuniversity.adapters.Student_Fee_Due_Detail_Adapter;
import com.dornenix.matsuniversity.adapters.Student_Fee_Paid_Detail_Adapter;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;

import java.lang.reflect.Type;
import java.util.Date;

public class Student_Fee_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Button btn_total_fee,btn_fine_paid, btn_paid_fee,btn_b_fee;
    RecyclerView rview_due_fee,rview_paid_fee;
    /**
     * Captured once when the activity is constructed; today_data is that moment formatted as the
     * full month name, day and four-digit year.
     */
    Date d = new Date();
    CharSequence today_data  = DateFormat.format("MMMM d, yyyy ", d.getTime());
    Student_Fee_Due_Detail_Adapter student_fee_due_detail_adapter;
    Student_Fee_Paid_Detail_Adapter student_fee_paid_detail_adapter;
    Dialog dialog;
    TextView empty_view;
    FloatingActionButton fab;
    CoordinatorLayout c_layout;
    RecyclerView rview123;
    TextView empty_view1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_fee_activity_layout);

        init();
        start();
    }

    @SuppressLint("RestrictedApi")
    private void init() {
        toolbar=findViewById(R.id.toolbar);
        btn_total_fee=findViewById(R.id.btn_total_fee);
        btn_fine_paid=findViewById(R.id.btn_fine_paid);
        btn_paid_fee=findViewById(R.id.btn_paid_fee);
        btn_b_fee=findViewById(R.id.btn_b_fee);
        rview_paid_fee=findViewById(R.id.rview_paid_fee);
        rview_due_fee=findViewById(R.id.rview_due_fee);
        empty_view=(TextView)findViewById(R.id.empty_view);
        empty_view.setText("Due Fee Record Not Found");

        Global_Method global_method=new Global_Method();
        dialog=global_method.ShowDialog(Student_Fee_Activity.this);

        c_layout = (CoordinatorLayout)findViewById(R.id.c_layout);

        empty_view1 = (TextView)findViewById(R.id.empty_view1);
        empty_view1.setText("Paid Fee Record Not Found");

        fab=findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    private void start(){


        setSupportActionBar(toolbar);
        toolbar.setTitle("Fee");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // Only the first fee_array entry feeds the summary. An empty or null list throws here,
            // the catch swallows it, and the buttons keep the text from the layout.
            btn_total_fee.setText("TOTAL FEE \n"+Global_Class.fee_array.get(0).getTotal()+"");
            btn_fine_paid.setText("FINE PAID  \n"+Global_Class.fee_array.get(0).getFine_Paid()+"");
            btn_paid_fee.setText("PAID FEE \n"+Global_Class.fee_array.get(0).getPaid()+"");
            btn_b_fee.setText("BALANCE FEE \n "+Global_Class.fee_array.get(0).getBalance()+"");
        }
        catch (Exception e)
        {

        }

        // The due list is Global_Class.fee_detail_array, the same list
        // Student_Fee_Payment_Activity copies, totals and sends.
        student_fee_due_detail_adapter = new Student_Fee_Due_Detail_Adapter(Global_Class.fee_detail_array,getApplicationContext());
        student_fee_due_detail_adapter.notifyDataSetChanged();
        rview_due_fee.setAdapter(student_fee_due_detail_adapter);
        rview_due_fee.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview_due_fee.setLayoutManager(gridLayoutManager);
        try {
            // If fee_detail_array is null, isEmpty() throws and the catch leaves both views at
            // their layout visibility.
            if (Global_Class.fee_detail_array.isEmpty()) {
                rview_due_fee.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rview_due_fee.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }

         // Paid entries come from a separate global list, fees_array, and use the same
         // empty-placeholder handling as the due list.
         student_fee_paid_detail_adapter = new Student_Fee_Paid_Detail_Adapter(Global_Class.fees_array,getApplicationContext());
        student_fee_paid_detail_adapter.notifyDataSetChanged();
        rview_paid_fee.setAdapter(student_fee_paid_detail_adapter);
        rview_paid_fee.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(), 1);
        rview_paid_fee.setLayoutManager(gridLayoutManager1);
        try {
            if (Global_Class.fees_array.isEmpty()) {
                rview_paid_fee.setVisibility(View.GONE);
                empty_view1.setVisibility(View.VISIBLE);
            } else {
                rview_paid_fee.setVisibility(View.VISIBLE);
                empty_view1.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }
        new Global_Method().ShowDialog_new(Student_Fee_Activity.this);


    }

    // Falls back to the locally stored data when there is no network connection
    private void load_data() {

        // When connected this method does nothing; it acts only offline, and any failure in the
        // connectivity check is swallowed by the outer catch.
        try {
            boolean isconnected = isconnected();
            if (!isconnected) {
                Snackbar.make(c_layout, "Network connection not available loading previous data", Snackbar.LENGTH_LONG).show();

                try {

                    MyDB_Handler myDB_handler = new MyDB_Handler(getApplicationContext());
                    String data = myDB_handler.getData();
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    // The stored string is parsed back into a single Result. Null text yields a
                    // null result, while text that is not valid JSON for Result throws, and that
                    // exception is reported through the snackbar below.
                    Result result_s = new Gson().fromJson(data, type);

                    Log.d("GGGGGGGGGGGGGG", "data" + new Gson().toJson(result_s));

                    Global_Method global_method = new Global_Method();
                    // setdata() receives the parsed Result, but the summary and lists already on
                    // screen are not rebound here, because start() is not called again.
                    global_method.setdata(result_s);

                } catch (Exception e) {

                    Snackbar.make(c_layout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                    Log.d("GGGGGGGGGGGGGG", "Error   " + e.toString());

                }

            }
        } catch (Exception e) {

        }


    }

    /**
     * Asks ConnectivityManager for the active network. No active network gives false, and a
     * connection that is still being set up counts as connected.
     */
    public boolean isconnected() {
        Context context = getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

}
