/*
 * Builds a wait dialog, formats dates and loads the combined student data. getAll_Data shows the
 * caller's dialog and requests every section for the student named in Global_Class. It stores the
 * reply's JSON through MyDB_Handler, reads that JSON back, parses it into Result and passes it to
 * setdata, which copies section lists into the Global_Class arrays. The request is asynchronous,
 * so the arrays change only later, inside the Retrofit callback.
 */
package com.dornenix.matsuniversity.globals;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.SQLiteDB.MyDB_Handler;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Global_Method {


    /**
     * Both dialog builders share this field, and each call replaces it.
     */
    Dialog dialog ;

    /**
     * Returns a dialog that is not shown yet; the caller shows and dismisses it, and
     * setCancelable(false) stops the back key from closing it.
     */
    public Dialog ShowDialog(Context mContext) {
        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);
        dialog.setTitle("Please Wait..");
        return dialog;
    }
    /**
     * Shows a wait dialog that closes itself 800 ms later. new Handler() binds to the calling
     * thread's Looper and throws on a thread without one. That failure and any other is swallowed,
     * and the method then does nothing.
     */
    public void ShowDialog_new(Context mContext) {
   try {
       dialog = new Dialog(mContext);
       dialog.setContentView(R.layout.dialog);
       dialog.setCancelable(false);
       dialog.setTitle("Please Wait..");
       dialog.show();
       // The delayed task dismisses this local copy, so each task closes the dialog it showed even
       // if another call has replaced the field in the meantime.
       final Dialog shown = dialog;

       // close the wait dialog shortly after showing it
       new Handler().postDelayed(new Runnable() {

           @Override
           public void run() {
              shown.dismiss();

           }
       }, 800);
   }catch (Exception e)
   {

   }
    }


    /**
     * Turns a yyyy-MM-dd date into dd MMM yyyy; for example, "2018-03-05" becomes "05 Mar 2018" in
     * an English locale. parse reads from the start of the string and ignores trailing text, so
     * "2018-03-05 10:20" gives the same result. Input that cannot be parsed, including null, is
     * returned unchanged.
     */
    public String Date_Formate(String inputDate)
    {
        try {
              String outputDate = inputDate;
              java.util.Date date;

            SimpleDateFormat input_formatter = new SimpleDateFormat("yyyy-MM-dd");
            String newFormat = "dd MMM yyyy";
            SimpleDateFormat output_formatter = new SimpleDateFormat(newFormat);
            date = input_formatter.parse(inputDate);

            outputDate = output_formatter.format(date);

            return  outputDate;
        }catch (Exception e)
        {
            return inputDate;
        }

    }

    public void getAll_Data(Context mContext, CoordinatorLayout c_layout, final String today_data, final Dialog dialog_123)
    {try
    {
        dialog_123.show();

    }catch (Exception e)
    {

    }
        // The student number is concatenated with "", so a String is always passed; a null value
        // is sent as the text "null".
        retrofit2.Call<Result> call = Retrofit_client_call.getApi().GetAllData(School_Config.SCHOOL_ID, School_Config.SESSION, "" + Global_Class.S_MY_PRIF_S_AD_NO, Global_Class.S_MY_PRIF_S_TYPE);
        // enqueue returns at once. Retrofit on Android runs onResponse and onFailure on the main
        // thread, which is what lets them touch the dialog and the Snackbar.
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, retrofit2.Response<Result> response) {
                Log.d("Constraints", "Api :   " + new Gson().toJson(response));

                Log.d("GGGGGGGGGGGGGG", "data " + new Gson().toJson(response));
                try {
                    MyDB_Handler mydb = new MyDB_Handler(mContext);
                    // An error status has no body; the cached data then stays and is shown.
                    if (response.body() != null) {
                        mydb.DeleteUser(1);
                        // inserting data
                        mydb.insertUserDetails("" + new Gson().toJson(response.body()), "" + today_data);
                    }
                    // Parsing always goes through the stored JSON, so fresh and cached replies
                    // take the same path; the Result is rebuilt from Gson's own serialization of
                    // the body.
                    String data = mydb.getData();
                    Type type = new TypeToken<Result>() {}.getType();
                    Result result = new Gson().fromJson(data, type);
                    Log.d("GGGGGGGGGGGGGG", "data123" + new Gson().toJson(result));
                    setdata(result);
                } catch (Exception e) {
                    // Any exception from reading, parsing or setdata ends up here and is only
                    // logged; sections that setdata copied before the failure stay updated.
                    Log.d("GGGGGGGGGGGGGG", "Error   " + e.toString());
                }
                // This sits in its own try after the parsing block, so the dialog closes whether
                // or not parsing succeeded.
                try {
                    dialog_123.dismiss();
                } catch (Exception e) {
                    }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Runs on network or conversion failures; setdata is not called, so the
                // Global_Class arrays keep their earlier contents.
                Snackbar.make(c_layout, "please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();
                Log.d("GGGGGGGGGGGGGG", "Error2   " + t.toString());
                try {
                    dialog_123.dismiss();
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Copies eleven sections, from activity1 through teachers, each only when its status equals
     * "TRUE", then fee and fee_detail with no status check. Each of the eleven must be present
     * with a status; the method stops at the first one that is not, and later sections keep their
     * old arrays.
     */
    public void setdata(Result result) {

        Result activity = result.getActivity1();
        if (activity.getSucess().equals("TRUE")) {
            // Gson builds List fields as ArrayList, so this cast holds for parsed data; the field
            // takes that list itself.
            Global_Class.activity_array = (ArrayList<Results>) activity.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "Api activity_array :   " + new Gson().toJson(Global_Class.activity_array));
        }

        Result news = result.getNews();
        if (news.getSucess().equals("TRUE")) {
            Global_Class.news_array = (ArrayList<Results>) news.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "news_array :   " + new Gson().toJson(Global_Class.news_array));
        }
        Result health = result.getHealth();
        if (health.getSucess().equals("TRUE")) {
            Global_Class.health_array = (ArrayList<Results>) health.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "health_array :   " + new Gson().toJson(Global_Class.health_array));
        }

        Result transport = result.getTransport();
        if (transport.getSucess().equals("TRUE")) {
            Global_Class.transport_array = (ArrayList<Results>) transport.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "transport_array :   " + new Gson().toJson(Global_Class.transport_array));
        }
        Result daily_attendance = result.getDaily_attendance();
        if (daily_attendance.getSucess().equals("TRUE")) {
            Global_Class.daily_attendance_array = (ArrayList<Results>) daily_attendance.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "daily_attendance_array :   " + new Gson().toJson(Global_Class.daily_attendance_array));
        }

        Result monthly_attendance = result.getAttendance();
        if (monthly_attendance.getSucess().equals("TRUE")) {
            Global_Class.monthly_attendance_array = (ArrayList<Results>) monthly_attendance.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "monthly_attendance_array :   " + new Gson().toJson(Global_Class.monthly_attendance_array));
        }

        Result fees = result.getFees();
        if (fees.getSucess().equals("TRUE")) {
            Global_Class.fees_array = (ArrayList<Results>) fees.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "fees_array :   " + new Gson().toJson(Global_Class.fees_array));
        }

        Result time_table = result.getTime_table();
        if (time_table.getSucess().equals("TRUE")) {
            Global_Class.time_table_array = (ArrayList<Results>) time_table.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "time_table_array :   " + new Gson().toJson(Global_Class.time_table_array));
        }

        Result exam = result.getExam();
        if (exam.getSucess().equals("TRUE")) {
            Global_Class.exam_array = (ArrayList<Results>) exam.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "exam_array :   " + new Gson().toJson(Global_Class.exam_array));
        }

        Result reminder = result.getReminder();
        if (reminder.getSucess().equals("TRUE")) {
            Global_Class.reminder_array = (ArrayList<Results>) reminder.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "reminder_array :   " + new Gson().toJson(Global_Class.reminder_array));
        }

        Result teachers = result.getTeachers();
        if (teachers.getSucess().equals("TRUE")) {
            Global_Class.teachers_array = (ArrayList<Results>) teachers.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "teachers_array :   " + new Gson().toJson(Global_Class.teachers_array));
        }



        // Each of the last two sits in its own try, so a missing "fee" or "fee_detail" section
        // leaves only that array unchanged.
        try {
            Global_Class.fee_array = (ArrayList<Results>) result.getFee().getData();
            Log.d("HHHHHHHHHHHHHHHHH", "fee_array :   " + new Gson().toJson(Global_Class.fee_array));
        }catch (Exception e)
        {

        }

        try {
            Global_Class.fee_detail_array = (ArrayList<Results>) result.getFee_detail().getData();
            Log.d("HHHHHHHHHHHHHHHHH", "fee_detail_array :   " + new Gson().toJson(Global_Class.fee_detail_array));
        }catch (Exception e)
        {

        }
    }

}
