/*
 * Lets a logged-in user change their password. The three input fields are validated first, then
 * the old and new passwords go to the server through Retrofit's ResetPass call, and the reply is
 * shown in a Snackbar. init builds the progress dialog, reads SharedPreferences and sets up the
 * toolbar, while start picks the user id from the saved login type and wires the button. GetData
 * relies on the dialog from init and the user_id from start.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import retrofit2.Call;
import retrofit2.Response;

public class Change_Password_Activity extends AppCompatActivity {
    Dialog dialog;
    SharedPreferences sharedPreferences;
    String user_id;

    Button btn_get_new_pass;
    EditText old_pass,new_pass,new__c_pass;
    Toolbar toolbar;
    LinearLayout llout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity_layout);
        init();
        start();
    }
    private void init() {
        // The dialog is created once here and reused: GetData shows it and each callback dismisses
        // it.
        dialog = new Global_Method().ShowDialog(this);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        sharedPreferences = getSharedPreferences(Global_Class.MY_PRIF, MODE_PRIVATE);

        btn_get_new_pass = (Button) findViewById(R.id.btn_get_new_pass);
        old_pass = (EditText) findViewById(R.id.old_pass);
        new_pass = (EditText) findViewById(R.id.new_pass);
        new__c_pass = (EditText) findViewById(R.id.new__c_pass);
        llout = (LinearLayout) findViewById(R.id.llout);


        setSupportActionBar(toolbar);
        toolbar.setTitle("Change Password");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    private void start() {


            //check Login Type and pick the matching user id
            String is_login = sharedPreferences.getString(Global_Class.MY_PRIF_LOGIN_TYPE,"");
                // Login type "ADMIN" sends id "0" and "EMPLOYEE" sends
                // Global_Class.EMP_MY_PRIF_EMP_ID. Any other value, including the "" default when
                // nothing was saved, sends Global_Class.S_MY_PRIF_S_AD_ID.
                if(is_login.equals("ADMIN")){
                    user_id = "0";
                }else if(is_login.equals("EMPLOYEE")){
                    user_id = Global_Class.EMP_MY_PRIF_EMP_ID;
                }else{
                    user_id = Global_Class.S_MY_PRIF_S_AD_ID;
                }


        btn_get_new_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, which gets focus and its
                // own error message. Blank fields are judged after trimming, so a field holding
                // only spaces counts as empty.
                if (old_pass.getText().toString().trim().equals("")) {
                    old_pass.requestFocus();
                    old_pass.setError("Please Enter Old Password");
                } else if (new_pass.getText().toString().trim().equals("")) {
                    new_pass.requestFocus();
                    new_pass.setError("Please Enter New Password");
                } else if (new__c_pass.getText().toString().trim().equals("")) {
                    new__c_pass.requestFocus();
                    new__c_pass.setError("Please Enter Confirm Password");
                } else if (!new_pass.getText().toString().trim().equals(new__c_pass.getText().toString().trim())) {
                    new__c_pass.requestFocus();
                    new__c_pass.setError("Not Matched Please Re-Enter Password");
                } else {

                    // GetData sends the untrimmed text of the old and confirm fields. This catch
                    // only covers errors thrown before the request is queued; it closes the dialog
                    // and shows a generic message.
                    try {
                        //Call Method
                        GetData(old_pass.getText().toString(), new__c_pass.getText().toString());
                    } catch (Exception pp) {
                        dialog.dismiss();
                        Snackbar.make(llout,"Something went Wrong try again leter",Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    private void GetData(String oldPass, String newPass) {
        dialog.show();
        // enqueue runs the request in the background and returns at once, and the result arrives
        // in one of the two callbacks. Each argument is turned into a String with ""+, so a null
        // user_id would be sent as "null".
        Retrofit_client_call.getApi()
                .ResetPass(""+School_Config.SCHOOL_ID,
                        ""+user_id,
                        ""+oldPass,
                        ""+newPass,
                        ""+School_Config.SESSION)
                .enqueue(new retrofit2.Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        Log.d("ppppppppppppp",""+new Gson().toJson(response));
                        try {
                            // body() is null for an unsuccessful HTTP response, so getSucess1 then
                            // throws and the generic message is shown. The three fields are
                            // cleared only after the server's message has been displayed.
                            Result result = response.body();
                            Snackbar.make(llout,result.getSucess1().toString(),Snackbar.LENGTH_SHORT).show();
                            new__c_pass.setText("");
                            new_pass.setText("");
                            old_pass.setText("");
                        }catch (Exception kk){
                            Snackbar.make(llout,"Something went Wrong try again leter",Snackbar.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed after either branch, so it never stays up once a
                        // reply has arrived.
                        dialog.dismiss();
                    }

                    // Reached when no response could be obtained, for example with no network; the
                    // fields keep their text.
                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        //dialog hide
                        Snackbar.make(llout,"Please Connect Internet and try again",Snackbar.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
    }


}
