/*
 * Lets a user ask for a new password by entering a user name and a mobile number. The click
 * handler checks that neither field is empty, then GetData sends both values with the configured
 * school id and session to the ForgetPass call. The dialog from Global_Method.ShowDialog is shown
 * before the request and dismissed on every path out of it. On a response the server's message
 * from getSucess1 appears in a Snackbar and both fields are cleared.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Forget_Pass_Activity extends AppCompatActivity {

    EditText user_name,mobile;
    Button btn_get_new_pass;
    LinearLayout llout;
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pass_activity_layout);
        // The dialog is created before Init and Start so that GetData and the catch block below
        // always have it to show or dismiss.
        dialog=new Global_Method().ShowDialog(Forget_Pass_Activity.this);
        Init();
        Start();
    }
    public void Init()
    {
        user_name=(EditText)findViewById(R.id.user_name);
        mobile=(EditText)findViewById(R.id.mobile);
        btn_get_new_pass=(Button)findViewById(R.id.btn_get_new_pass);
        llout=(LinearLayout)findViewById(R.id.llout);

    }
    public void Start()
    {
        btn_get_new_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check uses the untrimmed text, so a name of only spaces passes here
                // and is then sent as an empty string after trim().
                if(user_name.getText().toString().equals("")){
                    user_name.setError("Please Enter Username");
                }else if(mobile.getText().toString().equals("")){
                    mobile.setError("Please Enter Mobile No.");
                }
                else {
                    try {
                        GetData(""+user_name.getText().toString().trim(),""+mobile.getText().toString().trim());
                    }catch (Exception e){
                        dialog.dismiss();
                        Snackbar.make(llout,"Something went Wrong try again leter",Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    private void GetData(String name,String mob)
    {
        dialog.show();
        Retrofit_client_call.getApi().ForgetPass(""+School_Config.SCHOOL_ID,""+name,""+mob,""+School_Config.SESSION).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("ppppppppppppp",""+new Gson().toJson(response));
                try{
                    // body() is null for an unsuccessful HTTP response, so the next line throws
                    // and the catch shows the generic message instead. The fields are left as
                    // typed in that case.
                    Result jsonObject=response.body();
                    Snackbar.make(llout,""+jsonObject.getSucess1().toString(),Snackbar.LENGTH_SHORT).show();
                    user_name.setText("");
                    mobile.setText("");
                }catch (Exception e){
                    Snackbar.make(llout,"Something went Wrong try again leter",Snackbar.LENGTH_SHORT).show();
                }

                // This runs after either branch, so the dialog closes whether or not the message
                // could be shown.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Snackbar.make(llout,"Please Connect Internet and try again",Snackbar.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }
}
