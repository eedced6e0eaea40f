/*
 * Shows a profile screen with a toolbar titled "Profile", whose back arrow closes the screen, and
 * fills the session and school name from School_Config.
 */
package com.dornenix.matsuniversity.activities.Admin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.School_Config;

public class Admin_Profile_Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView tview_s_name, tview_session;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_profile_activity_layout);
        // init must run before start, because start uses the toolbar that init finds.
        init();
        start();

    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
    }

    private void start() {

        toolbar.setTitle("Profile");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The navigation arrow just finishes this activity, returning to the screen that started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tview_session = findViewById(R.id.tview_session);
        tview_session.setText(School_Config.SESSION);
        tview_s_name = findViewById(R.id.tview_s_name);
        tview_s_name.setText(School_Config.SCHOOL_NAME);
    }
}
