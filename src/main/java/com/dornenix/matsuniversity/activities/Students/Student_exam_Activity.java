/*
 * Lists exam records from the shared Global_Class.exam_array in a two-column grid and swaps in a
 * "not found" message when the list is empty. init finds the views and sets the message text.
 * start then sets up the toolbar, attaches the adapter and decides which of the two views is
 * visible.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.adapters.Student_exam_Activity_Adapter;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;

public class Student_exam_Activity extends AppCompatActivity {

    Student_exam_Activity_Adapter exam_activity_adapter;

    RecyclerView rview;
    TextView empty_view;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_exam_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);

        rview = (RecyclerView) findViewById(R.id.rview);
        empty_view = (TextView) findViewById(R.id.empty_view);
        // The text is set here once, so the message is ready whichever visibility start picks.
        empty_view.setText("Exam Record Not Found");
    }

    private void start() {



        setSupportActionBar(toolbar);
        toolbar.setTitle("Exam");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        new Global_Method().ShowDialog_new(this);

        // CALL Adapter FOR DISPLAY ON RECYCLERVIEW
        exam_activity_adapter = new Student_exam_Activity_Adapter(Global_Class.exam_array,getApplicationContext());
        exam_activity_adapter.notifyDataSetChanged();
        rview.setAdapter(exam_activity_adapter);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        rview.setHasFixedSize(true);
        // A span count of 2 places items two per row, so five records take three rows with one
        // cell in the last row.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(),2);
        rview.setLayoutManager(manager);

        try {
            // Visibility is chosen once, from the list as it stands at this moment. If the check
            // throws, the catch leaves both views at their layout defaults.
            if(Global_Class.exam_array.isEmpty()){
                rview.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            }else {
                rview.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        }catch (Exception ee){ }

    }


}
