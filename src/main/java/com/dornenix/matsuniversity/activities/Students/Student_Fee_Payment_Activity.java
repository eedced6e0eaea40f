/*
 * Lets the student pay due fees. It copies the due list from Global_Class, totals the amounts and
 * shows them through an adapter that also receives the pay button and the total. Clicking the
 * button turns the list into JSON and Base64-encodes it. It then builds a payment address from
 * School_Config and Global_Class values with that data as a query parameter, stores the address
 * and a title in Global_Class, and opens Web_View_Activity.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.activity_all.Web_View_Activity;
import com.dornenix.matsuniversity.adapters.Student_Fee_Payment_Activity_Adapter;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.School_Config;

import java.util.ArrayList;

public class Student_Fee_Payment_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Button tview_pay;
    RecyclerView rview_due_fee;
    Student_Fee_Payment_Activity_Adapter student_fee_payment_activity_adapter;
    /**
     * Running total of every due amount, computed once in init() before the adapter is built.
     */
    int pay=0;
    ArrayList<Results> list_s=new ArrayList<Results>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_fee_payment_activity_layout);
        // Copies the element references into a list owned by this screen, so the adapter and the
        // click handler work on list_s rather than on the global list.
        list_s.addAll(Global_Class.fee_detail_array);
        init();
        start();
    }

    private void init() {
        for (Results results: list_s) {

            // Amounts must be integer strings: "500" and "250" give pay = 750, while a blank or
            // decimal amount makes parseInt throw.
            pay=pay+Integer.parseInt(results.getAmount());
            Log.d("GGGGGGGGGGGG",""+pay);
        }
        tview_pay=findViewById(R.id.tview_pay);
         rview_due_fee=findViewById(R.id.rview_due_fee);

        // The adapter gets the same list_s that the click handler later serializes, so the data
        // sent is whatever that list holds at click time.
        student_fee_payment_activity_adapter = new Student_Fee_Payment_Activity_Adapter(list_s,getApplicationContext(),tview_pay,pay);
        student_fee_payment_activity_adapter.notifyDataSetChanged();
        rview_due_fee.setAdapter(student_fee_payment_activity_adapter);
        rview_due_fee.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview_due_fee.setLayoutManager(gridLayoutManager);
        tview_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String login_array_json=new Gson().toJson(list_s);
                // Base64.DEFAULT wraps long output with newlines and may pad with "=". Uri.encode
                // is applied below so the value stays intact in the query string.
                String encoded = Base64.encodeToString(login_array_json.getBytes(),Base64.DEFAULT);
                Global_Class.WEB_CLICK_URL=School_Config.BASE_URL+"schoolapp/newschoolgk/s_fee_payment.php?session="+School_Config.SESSION+"&id="+Global_Class.S_MY_PRIF_S_AD_NO+"&school_id="+School_Config.SCHOOL_ID+"&data="+Uri.encode(encoded);
                Log.d("GGGGGGGGG"," : "+Global_Class.WEB_CLICK_URL);
                Global_Class.WEB_CLICK_URL=School_Config.BASE_URL+"schoolapp/newschoolgk/s_fee_payment.php?session="+School_Config.SESSION+"&id="+Global_Class.S_MY_PRIF_S_AD_NO+"&school_id="+School_Config.SCHOOL_ID+"&data="+Uri.encode(encoded);
                Global_Class.WEB_CLICK_TIYLE="Fee Pay";
                Intent t=new Intent(Student_Fee_Payment_Activity.this, Web_View_Activity.class);
                t.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(t);
            }
        });
    }

    private void start() {
    }
 }
