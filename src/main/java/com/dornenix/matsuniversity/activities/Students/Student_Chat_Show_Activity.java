/*
 * Shows the chat between the logged-in student and the employee and subject stored in
 * Global_Class, and lets the student send new messages. getData fetches the messages through
 * Retrofit, and start builds a searchable adapter over them. Send_Data posts the typed text and,
 * on success, calls getData again so the list shows the new message. One progress dialog, created
 * in init, is shown before each request and dismissed when it ends, so init must run before
 * getData.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.Student_Chat_Show_Activity_Adapter;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Student_Chat_Show_Activity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView rview;
    Student_Chat_Show_Activity_Adapter student_chat_show_activity_adapter;
    TextView empty_view;
    EditText et_send_sms;
    Button fab_send;

    /**
     * Shared by both requests. After a successful send it stays up, because getData shows it again
     * and dismisses it when the reload ends.
     */
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_chat_show_activity);
        init();

        try {
            getData();

        }catch (Exception e){

            Snackbar.make(rview,"something went wrong please try again later",Snackbar.LENGTH_SHORT).show();
        }
    }

    private void init() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The title joins the employee name and the subject name with a hyphen.
        toolbar.setTitle(Global_Class.CHAT_CLICK_EMP_NAME+"-"+Global_Class.CHAT_CLICK_EMP_SUB_NAME);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        empty_view = (TextView)findViewById(R.id.empty_view);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
rview = (RecyclerView)findViewById(R.id.rview);
        et_send_sms = (EditText)findViewById(R.id.et_send_sms);
        fab_send = (Button) findViewById(R.id.fab_send);
        dialog = new Global_Method().ShowDialog(Student_Chat_Show_Activity.this);

fab_send.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        // Input that is empty or only spaces gets a field error and sends no request.
        if (et_send_sms.getText().toString().trim().length()>0){
            Send_Data();
        }else {
            et_send_sms.setError("please Write a some message");
            et_send_sms.requestFocus();
        }

    }
});

    }


    /**
     * Runs after each successful fetch. A new adapter replaces the old one, so any search text
     * already typed is not applied again to the reloaded list.
     */
    private void  start(ArrayList<Results> arrayList){
        student_chat_show_activity_adapter = new Student_Chat_Show_Activity_Adapter(arrayList,getApplicationContext());
        student_chat_show_activity_adapter.notifyDataSetChanged();
        rview.setAdapter(student_chat_show_activity_adapter);
        rview.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rview.setLayoutManager(layoutManager);


        try {

            // An empty chat hides the list and shows the empty-state view.
            if (arrayList.isEmpty()) {

                rview.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {

                rview.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }

        } catch (Exception x) {

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu1, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // The search box exists only once the menu is created, which can be before or after the
        // data arrives. The null check in onQueryTextChange covers text typed before the first
        // fetch completes.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        search(searchView);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {


                // Returning false leaves submit handling to the SearchView; filtering already
                // happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (student_chat_show_activity_adapter != null) student_chat_show_activity_adapter.getFilter().filter(newText);
                return true;
            }
        });
    }


    private void getData() {
        dialog.show();
        // School, session, admission number, employee id and subject id are read when the call is
        // made, so the request uses whatever Global_Class holds at that moment.
        Retrofit_client_call.getApi().S_GetChat_List(""+School_Config.SCHOOL_ID
                ,""+School_Config.SESSION
                ,""+Global_Class.S_MY_PRIF_S_AD_NO
                ,""+Global_Class.CHAT_CLICK_EMP_ID
                ,""+Global_Class.CHAT_CLICK_EMP_SUB_ID).enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("GGGGGGG","Data : "+new Gson().toJson(response));

                Result result = response.body();

                // Only a body whose success field is exactly "TRUE" fills the list. A null body or
                // any other status keeps the previous list and only dismisses the dialog.
                if (result != null && "TRUE".equals(result.getSucess())){

                    ArrayList<Results> arrayList = (ArrayList<Results>) result.getData();

                    start(arrayList);

                }

                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Every transport failure is reported as a connectivity problem.
                Snackbar.make(rview,"please connect to the internet and try again",Snackbar.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    private void Send_Data() {

        dialog.show();
        Retrofit_client_call.getApi().S_SendChat(""+School_Config.SCHOOL_ID
                ,""+School_Config.SESSION
                ,""+Global_Class.S_MY_PRIF_S_AD_NO
                ,""+Global_Class.CHAT_CLICK_EMP_ID
                ,""+et_send_sms.getText().toString()
                ,""+Global_Class.CHAT_CLICK_EMP_SUB_ID).enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("GGGGGGG","Data : "+new Gson().toJson(response));

                Result result = response.body();

                if (result != null && "TRUE".equals(result.getSucess())){

                    try {
                        // The reload starts before the box is cleared. The catch covers only
                        // exceptions thrown while starting the reload, because its response
                        // arrives later.
                        getData();
                        et_send_sms.setText("");
                    }catch (Exception e){
                        dialog.dismiss();
                        Snackbar.make(rview,"something went wrong please try again later",Snackbar.LENGTH_SHORT).show();
                    }


                }else {

                    // A rejected send keeps the typed text in the box, so it can be sent again.
                    dialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Snackbar.make(rview,"please connect to the internet and try again",Snackbar.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }


}
