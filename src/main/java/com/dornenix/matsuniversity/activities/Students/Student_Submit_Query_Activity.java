/*
 * Lets a student send a feedback message, choosing its type from a spinner or typing a custom type
 * when "Others" is picked. init looks up the views and reads the spinner's starting selection, and
 * start wires the toolbar, the spinner and the submit button. getQuery posts the message together
 * with the student's details from Global_Class. select_type is kept current by the spinner
 * listener, and the title that is sent is worked out again on each submit from the latest
 * selection and text.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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

public class Student_Submit_Query_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Spinner spin;
    Dialog dialog;
    Button btn_sub;
    EditText edit_msg,edit_type;
    LinearLayout llout,llout_show;
    /**
     * select_type mirrors the spinner's current text; title_msg is the title sent with the
     * message.
     */
    String select_type,title_msg;
    String student_id,School_id,session,login_email,login_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_submit_query_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar=findViewById(R.id.toolbar);
        spin=findViewById(R.id.spin);
        btn_sub=findViewById(R.id.btn_sub);
        edit_msg=findViewById(R.id.edit_msg);
        edit_type=findViewById(R.id.edit_type);
        llout=findViewById(R.id.llout);
        llout_show=findViewById(R.id.llout_show);
        // getSelectedItem returns null for an empty spinner, so this line needs the spinner to
        // have entries as soon as the layout is inflated.
        select_type=spin.getSelectedItem().toString();
        dialog = new Global_Method().ShowDialog(this);


    }

    private void start() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("Feedback");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The string must match the spinner entry exactly, including case. This sets the starting
        // visibility, and the title chosen here is replaced on submit.
        if (select_type.equals("Others")){
            llout.setVisibility(View.VISIBLE);
            title_msg=edit_type.getText().toString();
        }else {
            llout.setVisibility(View.GONE);
            title_msg=select_type;
        }
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only visibility changes here; a hidden custom field keeps its text, and that
                // text is ignored at submit unless "Others" is selected again.
                select_type=spin.getSelectedItem().toString();
                if (select_type.equals("Others")){
                    llout.setVisibility(View.VISIBLE);
                }else {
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
                // Blank or whitespace-only messages are refused with a Snackbar and nothing is
                // sent; a message that passes is sent untrimmed.
                if (!edit_msg.getText().toString().trim().equals("")){
                    // For example, picking "Others" and typing "Transport" sends the title
                    // "Transport"; picking any other entry sends that entry's own text.
                    if (select_type.equals("Others")){
                        title_msg=edit_type.getText().toString();
                    }else {
                        title_msg=select_type;
                    }
                    // This catches only errors raised while building or queuing the call, and it
                    // dismisses the dialog here because getQuery shows it first.
                    try {
                        getQuery();
                    }catch (Exception e){
                        Snackbar.make(llout_show,"Somthing went Wrong Error",Snackbar.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }else {
                    Snackbar.make(llout_show,"Message field is required.",Snackbar.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void getQuery() {
        dialog.show();
        // Every value is concatenated into a string, so a null field from Global_Class goes out as
        // the text "null".
        Retrofit_client_call.getApi().Send_Submit_Query(""+Global_Class.S_MY_PRIF_S_AD_NO,""+School_Config.SCHOOL_ID,
                ""+Global_Class.S_MY_PRIF_S_NAME, ""+edit_msg.getText().toString(),
                ""+Global_Class.S_MY_PRIF_S_CLASS,""+Global_Class.S_MY_PRIF_S_F_MO_NO
                ,""+Global_Class.S_MY_PRIF_S_CLASS_T_NAME,""+Global_Class.S_MY_PRIF_S_F_EMAIL,
                ""+title_msg).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("aaaaaaaaaaaaaaaaa",""+new Gson().toJson(response));
                // Only a sent message clears the form and shows the thank-you message; an error
                // status (no body) or a refusal keeps the typed message and says so.
                Result result=response.body();
                // The dialog is dismissed before the result is checked, so it closes whatever the
                // outcome.
                dialog.dismiss();
                if (result == null || !"TRUE".equals(result.getSucess())) {
                    Snackbar.make(llout_show,"Somthing went Wrong Error",Snackbar.LENGTH_SHORT).show();
                    return;
                }
                edit_msg.setText("");
                edit_type.setText("");
                Snackbar.make(llout_show,"Thank You...",Snackbar.LENGTH_SHORT).show();


            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // The form keeps what was typed, so the student can send it again once connected.
                Snackbar.make(llout_show,"please connect to the internet and try again",Snackbar.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

    }

}
