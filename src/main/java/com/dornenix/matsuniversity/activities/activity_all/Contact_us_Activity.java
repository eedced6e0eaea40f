/*
 * Shows the school's name, address, phone, email and website as fixed text from School_Config,
 * with no network or user input involved. init looks up the five text views. start sets up the
 * toolbar with an up arrow that finishes the activity, then copies the constants into the views.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.School_Config;

public class Contact_us_Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView tview_contact,tview_address,tv_email,website_link,tview_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);

        // This view is found by the layout id tv_contact, while its field is named tview_contact.
        tview_contact = (TextView) findViewById(R.id.tv_contact) ;
        tview_address = (TextView) findViewById(R.id.tview_address) ;
        tv_email = (TextView) findViewById(R.id.tv_email) ;
        website_link = (TextView) findViewById(R.id.website_link) ;
        tview_name = (TextView) findViewById(R.id.tview_name) ;
    }

    private void start() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("Contact us");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //set Value for Display
        tview_name.setText(School_Config.SCHOOL_NAME);
        // The values are fixed when the screen is created and nothing here refreshes them while it
        // stays open.
        tview_address.setText(School_Config.SCHOOL_ADDRESS);
        tview_contact.setText(School_Config.SCHOOL_CONTACT);
        tv_email.setText(School_Config.SCHOOL_EMAIL);
        website_link.setText(School_Config.SCHOOL_WEBSITE);

    }
}
