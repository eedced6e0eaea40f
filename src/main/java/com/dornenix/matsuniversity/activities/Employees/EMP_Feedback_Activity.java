/*
 * Sends an employee's feedback message. A spinner picks the message type, and choosing Others
 * shows an extra field for a typed type. On submit, the title is taken from that field or from the
 * spinner item, and getQuery posts it with the message and the employee details held in
 * Global_Class. init must run before start, since start reads select_type and the views that init
 * sets.
 */
package com.dornenix.matsuniversity.activities.Employees;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EMP_Feedback_Activity extends AppCompatActivity {
    /**
     * title_msg is the type sent with the message, and select_type mirrors the spinner's current
     * item.
     */
    String title_msg, select_type;
    Spinner spin;
    Button btn_sub;
    EditText edit_msg;
    EditText edit_type;
    LinearLayout llout_show, llout;
    Toolbar toolbar;
    String login_email, login_name, student_id, School_id, session;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_submit_query_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        spin = findViewById(R.id.spin);
        btn_sub = findViewById(R.id.btn_sub);
        edit_msg = findViewById(R.id.edit_msg);
        edit_type = findViewById(R.id.edit_type);
        llout = findViewById(R.id.llout);
        llout_show = findViewById(R.id.llout_show);
        // Reads the spinner's starting item, so start can set the Others field's visibility before
        // any selection event fires.
        select_type = spin.getSelectedItem().toString();
        Global_Method global_method = new Global_Method();
        dialog = global_method.ShowDialog(this);


    }

    private void start() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("Feedback");
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Matches the Others field's visibility to the starting item; the listener below keeps it
        // in step after that.
        if (select_type.equals("Others")) {
            llout.setVisibility(View.VISIBLE);
            // This early title is replaced on every submit, so the text typed later is what gets
            // sent.
            title_msg = edit_type.getText().toString();
        } else {
            llout.setVisibility(View.GONE);
            title_msg = select_type;
        }
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only visibility changes here; title_msg is worked out at submit time from the
                // latest select_type.
                select_type = spin.getSelectedItem().toString();
                if (select_type.equals("Others")) {
                    llout.setVisibility(View.VISIBLE);

                } else {
                    llout.setVisibility(View.GONE);


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the message must be non-blank. With Others chosen, the typed type is sent
                // even when it is empty.
                if (!edit_msg.getText().toString().trim().equals("")) {

                    if (select_type.equals("Others")) {
                        title_msg = edit_type.getText().toString();
                    } else {
                        title_msg = select_type;
                    }
                    try {
                        getQuery();
                    } catch (Exception e) {
                        // Closes the wait dialog in case getQuery showed it before throwing.
                        Snackbar.make(llout_show, "Somthing went Wrong Error", Snackbar.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                } else {
                    Snackbar.make(llout_show, "Message field is required.", Snackbar.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void getQuery() {
        dialog.show();
        // Each value passes through "" +, so a null global is sent as the text "null". The message
        // is read from its field at call time, not at tap time.
        Call<Result> call = Retrofit_client_call.getApi().Send_Submit_Query("" + Global_Class.EMP_MY_PRIF_EMP_ID, "" + School_Config.SCHOOL_ID, "" + Global_Class.EMP_MY_PRIF_EMP_NAME, "" + edit_msg.getText().toString(), "" + Global_Class.EMP_MY_PRIF_EMP_CLASS_TEACHER, "" + Global_Class.EMP_MY_PRIF_EMP_MOBILE, "" + Global_Class.EMP_MY_PRIF_EMP_CLASS_TEACHER, "" + Global_Class.EMP_MY_PRIF_EMP_EMAIL_ID, "" + title_msg);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {

                Log.d("aaaaaaaaaaaaaaaaa", "" + new Gson().toJson(response));
                Result result = response.body();
                // Only a sent message clears both fields and shows the thank-you message; an error
                // status (no body) keeps them and says so. The dialog closes either way.
                dialog.dismiss();
                if (result == null || !"TRUE".equals(result.getSucess())) {
                    Snackbar.make(llout_show, "Somthing went Wrong Error", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                edit_msg.setText("");
                edit_type.setText("");
                Snackbar.make(llout_show, "Thank You...", Snackbar.LENGTH_SHORT).show();


            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // A network failure keeps both fields filled, so the same message can be sent
                // again.
                Snackbar.make(llout_show, "please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });


    }


}
