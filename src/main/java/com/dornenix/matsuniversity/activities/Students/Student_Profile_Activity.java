/*
 * Shows the logged-in student's profile from values already held in Global_Class static fields,
 * with no network request of its own. onCreate sets up the toolbar, then init looks up the views
 * and start fills them, so init must run first. The photo address is built by appending the stored
 * photo name to the base photo URL. Tapping the photo opens a dialog that holds a second copy of
 * it.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.squareup.picasso.Picasso;

public class Student_Profile_Activity extends AppCompatActivity {
    ImageView image;
    TextView tview_name,tview_class,tview_address,tview_m_name,tview_f_name
            ,tview_email,tview_mono,tview_gender,tview_class_t_name,tview_ad_no,tview_sesion
    ;
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile__show_);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        init();
        start();
    }
    private void init() {
        image=findViewById(R.id.image);
        tview_name=findViewById(R.id.tview_name);
        tview_class=findViewById(R.id.tview_class);
        tview_address=findViewById(R.id.tview_address);
        tview_m_name=findViewById(R.id.tview_m_name);
        tview_f_name=findViewById(R.id.tview_f_name);
        tview_email=findViewById(R.id.tview_email);
        tview_mono=findViewById(R.id.tview_mono);
        tview_gender=findViewById(R.id.tview_gender);
        tview_class_t_name=findViewById(R.id.tview_class_t_name);
        tview_ad_no=findViewById(R.id.tview_ad_no);
        tview_sesion=findViewById(R.id.tview_sesion);
    }
    private void start() {
        tview_name.setText(Global_Class.S_MY_PRIF_S_NAME);
        // Only the class gets a label prefix; every other field shows its stored value as it is.
        tview_class.setText("Class : "+Global_Class.S_MY_PRIF_S_CLASS);
        tview_address.setText(Global_Class.S_MY_PRIF_S_ADDRESS);
        tview_m_name.setText(Global_Class.S_MY_PRIF_S_M_NAME);
        tview_f_name.setText(Global_Class.S_MY_PRIF_S_F_NAME);
        tview_email.setText(Global_Class.S_MY_PRIF_S_F_EMAIL);
        tview_mono.setText(Global_Class.S_MY_PRIF_S_F_MO_NO);
        tview_gender.setText(Global_Class.S_MY_PRIF_S_GENDER);
        tview_class_t_name.setText(Global_Class.S_MY_PRIF_S_CLASS_T_NAME);
        tview_ad_no.setText(Global_Class.S_MY_PRIF_S_AD_NO);
        tview_sesion.setText(Global_Class.S_MY_PRIF_S_SESSION);
        // Picasso loads the image in the background, showing the logo while it loads and keeping
        // the logo if the load fails. Exceptions raised while setting up the request are dropped
        // so that the rest of the screen still fills.
        try{Picasso.with(this).load(Global_Class.S_LOGIN_PHOTO_URl+Global_Class.S_MY_PRIF_S_PHOTO).error(R.drawable.logo).placeholder(R.drawable.logo).into(image);}catch (Exception e){}


        // The dialog is built once here and reused on every tap, so its image is requested only
        // once, when the screen opens.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.profile_dialog);
        dialog.setTitle("Please Wait..");
        ImageView imageView=dialog.findViewById(R.id.iview_img);
        // Uses the same URL as the header image, loaded into the dialog's own ImageView.
        try{Picasso.with(this).load(Global_Class.S_LOGIN_PHOTO_URl+Global_Class.S_MY_PRIF_S_PHOTO).error(R.drawable.logo).placeholder(R.drawable.logo).into(imageView);}catch (Exception e){}
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }
}
