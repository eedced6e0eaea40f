/*
 * Shows the school name on a splash layout, waits three seconds, then sends the user on by saved
 * login state. A logged-in admin, employee or student goes to that role's home screen, and anyone
 * else goes to the login screen. One private SharedPreferences file supplies the stored Firebase
 * token in onCreate, and the login flag, role and ID later inside the delayed runnable. For
 * employees and students, SendData then posts the token with the school ID and user ID through the
 * Retrofit API; this does not affect navigation.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.Admin.Admin_Home_Activity;
import com.dornenix.matsuniversity.activities.Employees.Employee_Home_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Home_Activity;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.School_Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splace_Screen extends Activity {


    SharedPreferences sharedPreferences  ;
    SharedPreferences.Editor editor ;

    TextView tv_one_login,textview;
    String firebase_id= "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace__screen);


        textview = findViewById(R.id.textview);
        tv_one_login = findViewById(R.id.tv_one_login);
        tv_one_login.setText(""+School_Config.SCHOOL_NAME);
        textview.setText(""+School_Config.SCHOOL_NAME_SPLACE);


        // Opened before the runnable is posted, so the runnable can read from it when it fires.
        sharedPreferences = getSharedPreferences(Global_Class.MY_PRIF, Context.MODE_PRIVATE );
        editor = sharedPreferences.edit();

       // Empty when no token was ever stored; SendData still sends it as it is.
       firebase_id= sharedPreferences.getString(Global_Class.MY_Firebase_KEY,"");


        Log.d("MyFirebaseMsgingService","Fb Id : - "+  firebase_id);

        // The Handler is created on the UI thread, so the runnable runs there after 3000 ms and
        // can start activities directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {



                String s = sharedPreferences.getString(Global_Class.MY_PRIF_LOGIN,"");


                // Only the exact string "TRUE" counts as logged in. A missing key reads as "" and
                // leads to the login screen.
                if (s.equals("TRUE")){

                    String type = sharedPreferences.getString(Global_Class.MY_PRIF_LOGIN_TYPE, "");

                    // Any role other than ADMIN or EMPLOYEE falls through to the student home,
                    // including a missing role that reads as "". Only the employee and student
                    // branches call SendData.
                    if (type.equals("ADMIN")){

                        Intent intent = new Intent(Splace_Screen.this, Admin_Home_Activity.class);
                        // CLEAR_TASK with NEW_TASK starts the home screen in a fresh task, so Back
                        // does not return to this splash.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }

                    else if (type.equals("EMPLOYEE")){

                        Intent intent = new Intent(Splace_Screen.this, Employee_Home_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        try {
                            // Runs after startActivity, so a failure here cannot stop navigation.
                            // Any exception thrown while starting the call is swallowed.
                            SendData("0",""+sharedPreferences.getString(Global_Class.MY_EMP_MY_PRIF_EMP_ID,""));
                        } catch (Exception e) {

                        }

                    }
                    else {

                        Intent intent = new Intent(Splace_Screen.this, Student_Home_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        try {
                            SendData("0",""+sharedPreferences.getString(Global_Class.MY_PRIF_S_AD_NO,""));
                        } catch (Exception e) {

                        }
                    }
                }
                else
                {
                    Intent intent = new Intent(Splace_Screen.this, Login_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);}
            }
        },3000);
    }



    private void SendData(String st_type,String sender_id) {

        // Enqueues the call asynchronously. The response is only logged as JSON, and failures are
        // ignored.
        Retrofit_client_call.getApi().Firebase_Send("" + firebase_id, "" + st_type, "" + School_Config.SCHOOL_ID, "" + sender_id).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("ppppppppppppp", "" + new Gson().toJson(response));
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
            }
        });
    }
}
