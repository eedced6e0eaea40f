/*
 * Handles sign-in with a user id and password. The click handler trims and checks both fields,
 * then getLogin posts them with the configured school id and session to the Login call. If the
 * server answers with success "TRUE", getStart picks the home screen from the user role. It saves
 * the login flag, the role and the whole Result as JSON in shared preferences and clears the task
 * so the login screen is left behind. Other links open OTP login or the forgot-password screen.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.Admin.Admin_Home_Activity;
import com.dornenix.matsuniversity.activities.Employees.Employee_Home_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Home_Activity;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Activity extends AppCompatActivity {
    EditText et_user_id,et_pass;
    Button btn_login;
    RelativeLayout relativeLayout;
    Dialog dialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextView tview,tv_one_login,tv_forgot_pass,tv_otp_login;
    private static String TAG="Login_Activity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_layout);
        init();
        start();

    }
    private void init()
    {
        // Preferences and their editor are set up in init so that getStart can write to them later
        // without further setup.
        sharedPreferences=getSharedPreferences(Global_Class.MY_PRIF,MODE_PRIVATE);
        editor=sharedPreferences.edit();
        et_user_id=(EditText)findViewById(R.id.et_user_id);
        et_pass=(EditText)findViewById(R.id.et_pass);
        btn_login=(Button)findViewById(R.id.btn_login);
        relativeLayout=(RelativeLayout)findViewById(R.id.relative);
        tv_one_login=(TextView)findViewById(R.id.tv_one_login);
        tv_forgot_pass=(TextView)findViewById(R.id.tv_forgot_pass);
        tv_otp_login=(TextView)findViewById(R.id.tv_otp_login);
        tv_one_login.setText(School_Config.SCHOOL_NAME);
        tview=(TextView)findViewById(R.id.tview);
        tview.setText(School_Config.SCHOOL_NAME_SPLACE);
    }
    private void start()
    {
        // The dialog must exist before any listener runs, because getLogin shows it and both
        // callbacks dismiss it.
        dialog=new Global_Method().ShowDialog(Login_Activity.this);
        tv_otp_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Login_With_OTP_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are trimmed before the check, so input made only of spaces is
                // rejected here.
                if(et_user_id.getText().toString().trim().equals("")){
                    et_user_id.setError("Please Enter User ID");
                }else if(et_pass.getText().toString().trim().equals("")){
                    et_pass.setError("Please Enter User Password");
                }else {
                    try {
                        String userid=et_user_id.getText().toString().trim();
                        String pass=et_pass.getText().toString().trim();
                        getLogin(""+School_Config.SCHOOL_ID,""+userid,""+pass,""+School_Config.SESSION);
                    }catch (Exception e){
                        Snackbar.make(relativeLayout,"something went wrong please try again later",Snackbar.LENGTH_SHORT).show();
                        Log.d(TAG,"Retro Error 1 "+e.toString());
                    }
                }
            }
        });
        tv_forgot_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags are set, so this screen stays on the back stack and Back returns to it.
                Intent intent=new Intent(Login_Activity.this,Forget_Pass_Activity.class);
                startActivity(intent);
            }
        });
    }
    private void getLogin(String school_id,String user_id,String pass, String session) {
        dialog.show();
        // The request runs asynchronously. Retrofit delivers these callbacks on the Android main
        // thread, which lets them touch views directly.
        Retrofit_client_call.getApi().Login(school_id , user_id,pass,session).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d(TAG,"Api :   "+new Gson().toJson(response));
                Result result1=response.body();
                // The constant goes first so that a null success value fails the test without
                // throwing. The match is case-sensitive: "true" counts as a failed login.
                if(result1 != null && "TRUE".equals(result1.getSucess())){
                    getStart(result1);
                }else{
                    Snackbar.make(relativeLayout,"please enter correct user id or password",Snackbar.LENGTH_SHORT).show();
                }
                // This runs after getStart has already started the next screen, so the dialog is
                // closed before this activity goes away.
                dialog.dismiss();
            }
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                dialog.dismiss();
                Log.d(TAG,"Retro Error 2 "+t.toString());
                Snackbar.make(relativeLayout,"please check your internet connection and try again",Snackbar.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The role string selects the home screen. Each accepted role writes the same three preference
     * keys, so later screens can read the session no matter which role logged in.
     */
    private void getStart(Result result)
    {
            if(result.getUser().equals("ADMIN")){
                Snackbar.make(relativeLayout,"Hello ADMIN  You are successfully logged in",Snackbar.LENGTH_SHORT).show();
                Intent intent=new Intent(getApplicationContext(), Admin_Home_Activity.class);
                // NEW_TASK with CLEAR_TASK removes the existing task, including this screen, so
                // Back from the home screen does not return to login.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                editor.putString(Global_Class.MY_PRIF_LOGIN, "TRUE");
                editor.putString(Global_Class.MY_PRIF_LOGIN_TYPE, ""+result.getUser());
                editor.putString(Global_Class.MY_PRIF_ALL_DATA, new Gson().toJson(result));
                // commit() writes synchronously, so the login flag and data are stored before the
                // next activity starts and reads them.
                editor.commit();
                startActivity(intent);
            }else if(result.getUser().equals("EMPLOYEE")){
                Snackbar.make(relativeLayout,"Hello EMPLOYEE  You are successfully logged in",Snackbar.LENGTH_SHORT).show();
                Intent intent=new Intent(getApplicationContext(), Employee_Home_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                editor.putString(Global_Class.MY_PRIF_LOGIN, "TRUE");
                editor.putString(Global_Class.MY_PRIF_LOGIN_TYPE, ""+result.getUser());
                editor.putString(Global_Class.MY_PRIF_ALL_DATA, new Gson().toJson(result));
                editor.commit();
                startActivity(intent);
            }else if(result.getUser().equals("STUDENT")){
                Intent intent=new Intent(getApplicationContext(), Student_Home_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                editor.putString(Global_Class.MY_PRIF_LOGIN, "TRUE");
                editor.putString(Global_Class.MY_PRIF_LOGIN_TYPE, ""+result.getUser());
                editor.putString(Global_Class.MY_PRIF_ALL_DATA, new Gson().toJson(result));
                editor.commit();
                startActivity(intent);
                // In this branch the Snackbar is shown after startActivity, unlike the other two
                // roles.
                Snackbar.make(relativeLayout,"Hello STUDENT  You are successfully logged in",Snackbar.LENGTH_SHORT).show();
            }
            else {
                // A success response with any other role, such as "PARENT", is treated like bad
                // credentials and nothing is saved.
                Snackbar.make(relativeLayout,"please enter correct user id or password",Snackbar.LENGTH_SHORT).show();
            }
    }
}
