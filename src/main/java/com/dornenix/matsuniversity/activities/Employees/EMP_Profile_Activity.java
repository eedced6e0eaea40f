/*
 * Shows the signed-in employee's profile by copying values from Global_Class and School_Config
 * into text views. onCreate sets up the toolbar, then calls init() to look up the views and
 * start() to fill them. start() also loads the employee photo into the header image and into a
 * larger dialog copy that opens on a tap. Nothing is fetched here, so the values shown are
 * whatever the shared fields held when the activity was created.
 */
package com.dornenix.matsuniversity.activities.Employees;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.School_Config;
import com.squareup.picasso.Picasso;

public class EMP_Profile_Activity extends AppCompatActivity{
    /**
     * Each view shows one shared profile value; tview_class shows the designation, and
     * tview_class_t shows the class-teacher assignment.
     */
    TextView tview_name,tview_class,tview_address,tview_emp_id,tview_category,tview_email,tview_mono,tview_gender,tview_sesion,tview_class_t;
    ImageView image;
    Dialog dialog;
    LinearLayout llout_class_teacher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_profile_activity_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is blanked after the toolbar is attached and then attached again, so the
        // action bar picks up the empty title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // init() must run first, because start() writes to the views it looks up.
        init();
        start();
    }


    private void init() {
        image=(ImageView)findViewById(R.id.image);
        tview_name=(TextView)findViewById(R.id.tview_name);
        tview_class=(TextView)findViewById(R.id.tview_class);
        tview_address=(TextView)findViewById(R.id.tview_address);
        tview_emp_id=(TextView)findViewById(R.id.tview_emp_id);
        tview_category=(TextView)findViewById(R.id.tview_category);
        tview_email=(TextView)findViewById(R.id.tview_email);
        tview_mono=(TextView)findViewById(R.id.tview_mono);
        tview_gender=(TextView)findViewById(R.id.tview_gender);
        tview_sesion=(TextView)findViewById(R.id.tview_sesion);
        tview_class_t=(TextView)findViewById(R.id.tview_class_t);
        llout_class_teacher=(LinearLayout)findViewById(R.id.llout_class_teacher);
    }

    private void start() {
        tview_name.setText(Global_Class.EMP_MY_PRIF_EMP_NAME);
        tview_class.setText("Designation : "+Global_Class.EMP_MY_PRIF_EMP_DESIG);
        tview_address.setText(Global_Class.EMP_MY_PRIF_EMP_ADD);
        // setText with a null field leaves the view empty rather than throwing.
        tview_emp_id.setText(Global_Class.EMP_MY_PRIF_EMP_ID);
        tview_category.setText(Global_Class.EMP_MY_PRIF_EMP_CATEGORY);
        tview_email.setText(Global_Class.EMP_MY_PRIF_EMP_EMAIL_ID);
        tview_mono.setText(Global_Class.EMP_MY_PRIF_EMP_MOBILE);
        tview_gender.setText(Global_Class.EMP_MY_PRIF_EMP_GENDER);
        tview_sesion.setText(School_Config.SESSION);
        String class_t=Global_Class.EMP_MY_PRIF_EMP_CLASS_TEACHER;
        try{
            // The value is set even when the row is then hidden, so a literal "null" string never
            // shows because its row is gone.
            tview_class_t.setText(class_t);
            // hide the class-teacher row when no class is assigned
            if(class_t==null||class_t.equals("null")||class_t.equals("")){
                llout_class_teacher.setVisibility(View.GONE);
            }else{
                llout_class_teacher.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            // Any exception in this block hides the class-teacher row, the same result as having
            // no assignment.
            llout_class_teacher.setVisibility(View.GONE);
        }

        try {
            // The photo URL is the shared base URL plus the employee's photo name; the logo shows
            // while loading and also when loading fails.
            Picasso.with(this)
                    .load(Global_Class.F_LOGIN_PHOTO_URl + Global_Class.EMP_MY_PRIF_EMP_PHOTO)
                    .error(R.drawable.logo)
                    .placeholder(R.drawable.logo)
                    .into(image);
        }catch (Exception e){

        }


        // A second dialog shows the same photo larger; it is built once here and only shown on
        // tap, so repeated taps reuse it.
        dialog=new Dialog(this);
        dialog.setContentView(R.layout.profile_dialog);
        dialog.setTitle("Please Wait..");
        ImageView imageView=(ImageView)dialog.findViewById(R.id.iview_img);
        try {
            Picasso.with(this)
                    .load(Global_Class.F_LOGIN_PHOTO_URl + Global_Class.EMP_MY_PRIF_EMP_PHOTO)
                    .error(R.drawable.logo)
                    .placeholder(R.drawable.logo)
                    .into(imageView);
        }catch (Exception e){

        }
        // Tapping the header photo opens the enlarged copy.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }


}
