/*
 * Signs a user in with a mobile number and a one-time code instead of a password. The button's
 * text serves as the state. With "Send Otp" it looks up the accounts tied to a 10-digit number,
 * lets the user pick one, makes a six-digit code on the device and has the server text it. After
 * that the text becomes "Submit OTP". The second press compares the entered code and number with
 * the stored ones, then calls OTP_Login with the chosen member id. getStart routes and saves the
 * session the same way password login does.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.Admin.Admin_Home_Activity;
import com.dornenix.matsuniversity.activities.Employees.Employee_Home_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Home_Activity;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import java.security.SecureRandom;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_With_OTP_Activity extends AppCompatActivity {
Button btn_submit;
/**
 * These fields carry state from the first step to the second. They are filled when the user picks
 * an account and read when the code is submitted.
 */
String send_mobile_otp,Selected_id,Selected_member_id,Selected_type,Selected_mobile,selected_Name;
TextView text_ad_id;
LinearLayout llout_otp,llout_and;
EditText edit_mobile,edit_otp;
    private String TAG="ggggggggggggggg";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Dialog dialog;


@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_with_otp_activity_layout);

    // Preferences are opened before init and start so that the editor is ready for getStart.
    sharedPreferences=getSharedPreferences(Global_Class.MY_PRIF,MODE_PRIVATE);
    editor=sharedPreferences.edit();
        init();
        start();
        }
private void init()
{
    dialog=new Global_Method().ShowDialog(Login_With_OTP_Activity.this);
    edit_mobile=(EditText)findViewById(R.id.edit_mobile);
    edit_otp=(EditText)findViewById(R.id.edit_otp);
    text_ad_id=(TextView)findViewById(R.id.text_ad_id);
    btn_submit=(Button)findViewById(R.id.btn_submit);
    llout_otp=(LinearLayout)findViewById(R.id.llout_otp);
    llout_and=(LinearLayout)findViewById(R.id.llout_and);

    // The OTP row stays hidden until Send_Otp reports success.
    llout_otp.setVisibility(View.GONE);

}
private void start()
{
    btn_submit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the length of the raw text is checked, so exactly 10 characters are required
            // before either step can run.
            if(edit_mobile.getText().toString().length()==10){
                String buttontext=btn_submit.getText().toString();
                // These literals must match the button's layout text and the text Send_Otp sets,
                // or neither branch runs.
                if(buttontext.equals("Send Otp")){
                    try
                    {
                        Select_Detail();
                    }catch (Exception e){
                        dialog.dismiss();
                        Snackbar.make(llout_and,"Somthing Went Wrong Please Try Again ",Snackbar.LENGTH_SHORT).show();
                    }
                }else if(buttontext.equals("Submit OTP")){
                    // The length is checked on the raw text, and the comparison below uses the
                    // trimmed text.
                    if(edit_otp.getText().toString().length()==6){
                        // Both must match: changing the mobile field after the code was sent makes
                        // this fail even with the right code.
                        if(edit_otp.getText().toString().trim().equals(send_mobile_otp) && edit_mobile.getText().toString().equals(Selected_mobile)){
                            try
                            {
                                getLogin(""+School_Config.SCHOOL_ID,""+Selected_member_id,""+School_Config.SESSION);
                            }catch (Exception e){
                                Snackbar.make(llout_and,"Somthing Went Wrong Please Try Again ",Snackbar.LENGTH_SHORT).show();
                            }
                        }else{
                            // Global_Method.ShowDialog_new is called on a mismatch, and its return
                            // value is not kept.
                            new Global_Method().ShowDialog_new(Login_With_OTP_Activity.this);
                            edit_otp.requestFocus();
                            edit_otp.setError("Please Enter Currect OTP");
                        }
                    }else{
                        edit_otp.requestFocus();
                        edit_otp.setError("Please Enter Currect OTP");
                    }
                }

            }else{
                edit_mobile.requestFocus();
                edit_mobile.setError("Please Enter Currect Mobile No.");
            }
        }
    });
}
    private void Select_Detail()
    {
        dialog.show();

        // These four lists run in parallel: index i in each describes the same server record. They
        // are final so the selection listener can read them.
        final ArrayList listname = new ArrayList();
        final ArrayList list_id = new ArrayList();
        final ArrayList list_type = new ArrayList();
        final ArrayList list_member_id = new ArrayList();

        Retrofit_client_call.getApi().getLogin_address(""+School_Config.SCHOOL_ID,""+School_Config.SESSION,""+edit_mobile.getText().toString()).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("GGGGGGGG","data"+new Gson().toJson(response));
                Result data = response.body();
                if(data != null && "TRUE".equals(data.getSucess())){
                    // The cast requires getData() to return an ArrayList. An empty list still
                    // builds the dialog, which then has no items to pick.
                    ArrayList<Results> list=(ArrayList<Results>)data.getData();
                    for(Results g:list){
                        // The label is the name followed by the type in brackets, e.g. a name with
                        // type STUDENT shows as "Name(STUDENT)".
                        listname.add(g.getName()+"("+g.getType()+")");
                        list_id.add(g.getId());
                        list_type.add(g.getType());
                        list_member_id.add(g.getMemberid());
                    }
                    final String[] items = (String[])listname.toArray(new String[listname.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Login_With_OTP_Activity.this);
                    builder.setTitle("Select User");
                    // The value -1 means no item is preselected. Tapping an item fires onClick at
                    // once, without a confirm button.
                    builder.setSingleChoiceItems(items,-1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int item) {
                            // The OTP row is hidden again so that picking a different account
                            // starts the code step over.
                            llout_otp.setVisibility(View.GONE);
                            text_ad_id.setText(listname.get(item).toString().trim());
                            selected_Name=listname.get(item).toString().trim();
                            Selected_id=list_id.get(item).toString().trim();
                            Selected_type=list_type.get(item).toString().trim();
                            Selected_member_id=list_member_id.get(item).toString().trim();
                            // six-digit OTP
                            SecureRandom r = new SecureRandom();
                            // nextInt(900000) yields 0 to 899999, and adding 100000 gives 100000
                            // to 999999, so the code always has six digits. For example, 0 becomes
                            // 100000.
                            int i1 = r.nextInt(900000) + 100000;
                            send_mobile_otp=String.valueOf(i1);
                            // The number is captured at selection time. This is the value the
                            // submit step compares against.
                            Selected_mobile=edit_mobile.getText().toString();
                            // Here dialog is the DialogInterface parameter, which shadows the
                            // field, so this closes the selection list rather than the field's
                            // dialog.
                            dialog.dismiss();
                            // Any exception from Send_Otp is ignored here, so the user sees no
                            // message in that case.
                            try{
                                Send_Otp(Selected_mobile);
                            }catch (Exception e){}

                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else {
                    Snackbar.make(llout_and,"Sorry Record Not Found Please Confirm Out Mobile Number",Snackbar.LENGTH_SHORT).show();
                }
                // This closes the field's dialog as soon as the list is shown. The list stays open
                // until the user picks an item.
                dialog.dismiss();
            }
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                dialog.dismiss();
                Snackbar.make(llout_and,"Please Connect Internet Then Try Again",Snackbar.LENGTH_SHORT).show();
            }
        });

    }
    private void Send_Otp(String mobile)
    {
        // The message holds the generated code and the school name. It is passed to the server
        // together with the number in the Send_OTP call below.
        String message = send_mobile_otp+" is the OTP for "+School_Config.SCHOOL_NAME+" App login.Valid for 30 mins.";
        dialog.show();
        Retrofit_client_call.getApi().Send_OTP(""+School_Config.SCHOOL_ID,""+School_Config.SESSION,""+mobile,""+message).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d(TAG, "Api :   " + new Gson().toJson(response));
                Result result1 = response.body();
                if (result1 != null && "TRUE".equals(result1.getSucess())) {
                    // This exact text moves the click handler into its "Submit OTP" branch.
                    btn_submit.setText("Submit OTP");
                    llout_otp.setVisibility(View.VISIBLE);
                } else {
                    Snackbar.make(llout_and,"please enter correct user id or password",Snackbar.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                dialog.dismiss();
                Log.d(TAG,"Retro Error 2 "+t.toString());
                Snackbar.make(llout_and,"please check your internet connection and try again",Snackbar.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Only the school id, the member id and the session are sent. The code check has already
     * happened on the device in the click handler.
     */
    private void getLogin(String school_id,String user_id, String session) {
        dialog.show();
        Retrofit_client_call.getApi().OTP_Login(""+school_id , ""+user_id,""+session).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d(TAG,"Api :   "+new Gson().toJson(response));
                Result result1=response.body();
                // The same null-safe, case-sensitive success test as in password login.
                if(result1 != null && "TRUE".equals(result1.getSucess())){
                    getStart(result1);
                }else{
                    Snackbar.make(llout_and,"please enter correct user id or password",Snackbar.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                dialog.dismiss();
                Log.d(TAG,"Retro Error 2 "+t.toString());
                Snackbar.make(llout_and,"please check your internet connection and try again",Snackbar.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * This uses the same roles, preference keys and task flags as Login_Activity.getStart, so home
     * screens receive identical saved data from either login route.
     */
    private void getStart(Result result)
    {
        if(result.getUser().equals("ADMIN")){
            Snackbar.make(llout_and,"Hello ADMIN  You are successfully logged in",Snackbar.LENGTH_SHORT).show();
            Intent intent=new Intent(getApplicationContext(), Admin_Home_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            editor.putString(Global_Class.MY_PRIF_LOGIN, "TRUE");
            editor.putString(Global_Class.MY_PRIF_LOGIN_TYPE, ""+result.getUser());
            editor.putString(Global_Class.MY_PRIF_ALL_DATA, new Gson().toJson(result));
            // commit() stores the session synchronously before the home screen starts.
            editor.commit();
            startActivity(intent);
        }else if(result.getUser().equals("EMPLOYEE")){
            Snackbar.make(llout_and,"Hello EMPLOYEE  You are successfully logged in",Snackbar.LENGTH_SHORT).show();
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
            Snackbar.make(llout_and,"Hello STUDENT  You are successfully logged in",Snackbar.LENGTH_SHORT).show();
        }
        else {
            // A success response with an unknown role stores nothing and shows the credentials
            // message.
            Snackbar.make(llout_and,"please enter correct user id or password",Snackbar.LENGTH_SHORT).show();
        }
    }


}
