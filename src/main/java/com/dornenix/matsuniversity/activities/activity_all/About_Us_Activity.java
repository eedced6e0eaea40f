/*
 * Shows the school name, the website and the installed app version, and opens the website in
 * Web_View_Activity when the link is tapped. The name and website come from School_Config
 * constants, and the version is read from the package manager at start-up.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.School_Config;

public class About_Us_Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView tview_version,website_link,tview_app_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);

        website_link = (TextView) findViewById(R.id.website_link) ;
        tview_version = (TextView) findViewById(R.id.tview_version) ;
        tview_app_name = (TextView) findViewById(R.id.tview_app_name) ;

        // The name is set here in init, before start runs.
        tview_app_name.setText(School_Config.SCHOOL_NAME);
    }

    private void start() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("About Us");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        website_link.setText(School_Config.SCHOOL_WEBSITE);

        // These are fallback values, used if the package lookup below throws, so in that case the
        // version field reads "1".
        int versionCode = 1;
        String versionName = "1";

        //get the app version Name for display
        try {
            // Looks up this app's own package with no extra flags; versionName is the value the
            // screen shows.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (Exception e) {}

        tview_version.setText(versionName);

        website_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on a tap while the link text is empty.
                if( !website_link.getText().toString().equals("")){

                    // The target URL and the page title are handed over through Global_Class
                    // static fields rather than intent extras, so both must be set before
                    // startActivity is called.
                    Global_Class.WEB_CLICK_URL = website_link.getText().toString();
                    Global_Class.WEB_CLICK_TIYLE = "Website";
                    Intent intent = new Intent(About_Us_Activity.this,Web_View_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });


    }
}
