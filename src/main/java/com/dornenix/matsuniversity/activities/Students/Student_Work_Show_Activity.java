/*
 * Displays a single work entry whose title, description and date are read from static fields of
 * Global_Class. Those fields must be set before this activity is started, since nothing here loads
 * them. init must run before start because start writes into the views that init finds.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.notifications.DbHandler;

public class Student_Work_Show_Activity extends AppCompatActivity {

    Toolbar toolbar;

    TextView tview_title,tview_dis,tview_date;

    DbHandler db = new DbHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_work_show_activity);
        init();
        start();
    }

    private void init() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);

       tview_date = (TextView) findViewById(R.id.tview_date) ;
       tview_dis = (TextView) findViewById(R.id.tview_dis) ;
        tview_title = (TextView) findViewById(R.id.tview_title) ;
    }



    private void start() {

        // The title is put on the toolbar before the toolbar is handed to setSupportActionBar, and
        // the up arrow simply finishes the activity.
        toolbar.setTitle("Work");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each view is filled once in onCreate, so later changes to the Global_Class fields only
        // show when the screen is opened again.
        tview_title.setText(Global_Class.WORK_TITLE);
        tview_dis.setText(Global_Class.WORK_MSG);
        tview_date.setText(Global_Class.WORK_DATE);



        new Global_Method().ShowDialog_new(this);


    }

}
