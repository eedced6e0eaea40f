/*
 * Shows one student's full profile to an admin. onCreate takes the record chosen earlier from the
 * shared Global_Class.STUDENTDETAIL_DATA and keeps only its admission number. It then binds the
 * views in init and calls getData, which asks the server for the complete record for the current
 * session and school. On a successful reply the first returned record goes to start, which fills
 * the labelled text fields and loads the photo; any other reply or a network failure shows a
 * Snackbar instead. The loading dialog made in init is shown before the request and dismissed in
 * both callbacks.
 */
package com.dornenix.matsuniversity.activities.Admin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Admin_Student_Detail_Show_Activity extends AppCompatActivity {
    /**
     * The tag is longer than the 23 characters older Android versions allow for log tags, which is
     * why onCreate carries the LongLogTag suppression.
     */
    private static final String TAG = "Admin_Student_Detail_Sh" +
            "ow_Activity";
    Dialog dialog;
    TextView tview_rollno,tview_s_name,tview_class,tview_sec,tview_mono,tview_ad_no,tview_ad_date,tview_dob,tview_f_name,tview_mname,tview_s_email,tview_m_mo_no,tview_rel,tview_group,tview_national,
    tview_bg,tview_c_address,p_add,p_code,tview_state,tview_contry,tview_machine_id,tview_b_place,tview_name,tview_ad_id,tview_quta,tview_hostel_allow;
    CircleImageView iview_img;
    LinearLayout llout;
    String ad_no;
    /**
     * data is the record handed over from the earlier screen, used only for its admission number;
     * data1 is the fuller record from the server reply and is what the screen displays.
     */
    Results data1,data;
    @Override
    @SuppressLint("LongLogTag")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.admin_student_detail_show_activity);
        // Global_Class.STUDENTDETAIL_DATA must be set before this activity starts, or reading the
        // admission number below fails.
        data = Global_Class.STUDENTDETAIL_DATA;
        ad_no = data.getAdmissionNo();
        Log.d(TAG, "data : "+new Gson().toJson(data));
        // init must run before getData, because getData shows the dialog that init creates and the
        // callbacks write into the views init looks up.
        init();
        getData();
    }

    private void init() {
        tview_name= findViewById(R.id.tview_name);
       tview_s_name = findViewById(R.id.tview_s_name);
      tview_class= findViewById(R.id.tview_class);
         tview_sec= findViewById(R.id.tview_sec);
           tview_group= findViewById(R.id.tview_group);
              tview_f_name= findViewById(R.id.tview_f_name);
               tview_mono= findViewById(R.id.tview_mono);
                 tview_mname= findViewById(R.id.tview_mname);
                     tview_m_mo_no= findViewById(R.id.tview_m_mo_no);
                       tview_ad_date= findViewById(R.id.tview_ad_date);
                       tview_rollno= findViewById(R.id.tview_rollno);
                      tview_dob= findViewById(R.id.tview_dob);
                       tview_s_email= findViewById(R.id.tview_s_email);
                      tview_quta= findViewById(R.id.tview_quta);
                      tview_rel= findViewById(R.id.tview_rel);
                    tview_national= findViewById(R.id.tview_national);
                  tview_bg= findViewById(R.id.tview_bg);
                 tview_c_address= findViewById(R.id.tview_c_address);
                p_add= findViewById(R.id.p_add);
               p_code= findViewById(R.id.p_code);
              tview_state= findViewById(R.id.tview_state);
              tview_contry= findViewById(R.id.tview_contry);
              tview_machine_id= findViewById(R.id.tview_machine_id);
              tview_b_place= findViewById(R.id.tview_b_place);
            tview_hostel_allow= findViewById(R.id.tview_hostel_allow);
              tview_ad_id= findViewById(R.id.tview_ad_id);
            tview_ad_no= findViewById(R.id.tview_ad_no);
        iview_img= findViewById(R.id.iview_img);
        llout= findViewById(R.id.llout);
        dialog = new Global_Method().ShowDialog(Admin_Student_Detail_Show_Activity.this);
    }

    /**
     * Each field is written as a fixed label plus the value, and string concatenation turns a null
     * value into the text "null". Some labels read parent fields: Mobile No. shows the father's
     * mobile number and Email the father's email.
     */
    private void start(Results data) {
        tview_s_name.setText("Name : "+data.getName());
        tview_name.setText(""+data.getName());
        tview_class.setText("Class : "+data.getClsSection());
        tview_sec.setText("Sec :"+data.getClsSection());
        tview_mono.setText("Mobile No. : "+data.getFatherMobno());
        tview_rollno.setText("Roll No. : "+data.getRollno());
        tview_ad_no.setText("Ad. No. :"+data.getAdmissionNo());
        tview_ad_id.setText("Ad Id : "+data.getAdId());
        tview_dob.setText("DOB : "+data.getdOB());
        tview_s_email.setText("Email : "+data.getFatherEmail());
        tview_national.setText("Nationality : "+data.getCountry());
        tview_bg.setText("Boold Group : "+data.getBgroup());
        tview_c_address.setText("Current Add. : "+data.getAddressLine1());
        p_add.setText("Perm .Add. : "+data.getAddressLine2());
        p_code.setText("Pin Code: "+data.getPin_code());
        tview_state.setText("State : "+data.getState());
        tview_contry.setText("Country : "+data.getCountry());
        tview_machine_id.setText("Machine ID : "+data.getMachine_id());

        // The photo URL is the shared base Global_Class.S_LOGIN_PHOTO_URl followed by the record's
        // photo value. Picasso shows the loading drawable while it fetches and the logo if the
        // load fails.
        Picasso.with(Admin_Student_Detail_Show_Activity.this)
                .load(Global_Class.S_LOGIN_PHOTO_URl+data.getPhoto())
                .placeholder(R.drawable.loading)
                .error(R.drawable.logo)
                .into(iview_img);
    }

    /**
     * Sends session, school id and admission number in that order, each prefixed with "" so it is
     * passed as a String.
     */
    private void getData() {
       dialog.show();
        Retrofit_client_call.getApi()
                .Admin_StudentDetail(
                        ""+School_Config.SESSION,
                        ""+School_Config.SCHOOL_ID,
                        ""+ad_no
                )
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        Log.d("GGGG",new Gson().toJson(response));
                        Result result = response.body();
                        // A reply counts as a success only when the body parsed and its sucess
                        // field is exactly "TRUE", matched case-sensitively.
                        if (result != null && "TRUE".equals(result.getSucess())){
                            List<Results> data = result.getData();
                            // Only the first returned record is shown, and an empty data list
                            // would throw here.
                            data1 = data.get(0);
                          start(data1);
                         result.getTransport().getData();

                        result.getAttendance().getData();

                        }else {
                            Snackbar.make(llout,"something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                        }
                        // Runs after both branches, so the dialog closes whether or not the reply
                        // was a success.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        // Reached on a network error or when the response cannot be converted to
                        // Result.
                        dialog.dismiss();
                        Snackbar.make(llout,"please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();

                    }
                });

    }
}
