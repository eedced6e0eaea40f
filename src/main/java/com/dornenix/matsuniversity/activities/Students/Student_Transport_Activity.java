/*
 * Shows the student's transport details and lets the user open the phone dialer on the number
 * fields. Only the first entry of the shared Global_Class.transport_array is used, and that list
 * must be loaded before this screen opens, because nothing here fetches it. onCreate calls init to
 * look up the views and then start to fill and wire them, so start depends on init having run
 * first.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;

public class Student_Transport_Activity extends AppCompatActivity {

    Toolbar toolbar;

    TextView tview_v_no,tview_v_num,tview_driver_mo_no,tview_trans_inch,tview_time_picup,tview_time_drop,tview_pick,tview_drop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_transport_activity_layout);
        init();
        start();
    }

    private void init() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);

        tview_v_no = (TextView) findViewById(R.id.tview_v_no);
        tview_v_num = (TextView) findViewById(R.id.tview_v_num);
        tview_driver_mo_no = (TextView) findViewById(R.id.tview_driver_mo_no);
        tview_trans_inch = (TextView) findViewById(R.id.tview_trans_inch);
        tview_time_picup = (TextView) findViewById(R.id.tview_time_picup);
        tview_time_drop = (TextView) findViewById(R.id.tview_time_drop);
        tview_pick = (TextView) findViewById(R.id.tview_pick);
        tview_drop = (TextView) findViewById(R.id.tview_drop);




    }

    private void start() {

        setSupportActionBar(toolbar);
        toolbar.setTitle("Transport");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Every value comes from index 0. If the list is empty, get(0) throws on the first line,
        // the catch swallows it, and all eight views keep their layout text. If a failure happens
        // partway through, the texts set before it stay in place.
        try {
            // Prefixes the vehicle number, so a value of 12 shows as "T-12".
            tview_v_no.setText("T-"+Global_Class.transport_array.get(0).getVehicleNo());
            tview_v_num.setText(Global_Class.transport_array.get(0).getVehicleNum());
            tview_driver_mo_no.setText(Global_Class.transport_array.get(0).getDriverNo());
            tview_trans_inch.setText(Global_Class.transport_array.get(0).getDriverNo());

            // The newline puts the label on its own line above the time, so the view shows
            // "Pickup" and then "7:30" below it.
            tview_time_picup.setText("Pickup \n"+Global_Class.transport_array.get(0).getPickupTime());
            tview_time_drop.setText("Drop \n"+Global_Class.transport_array.get(0).getDropTime());
            tview_pick.setText(Global_Class.transport_array.get(0).getDeparture());
            tview_drop.setText(Global_Class.transport_array.get(0).getDeparture());

        }catch (Exception ee){
        }



        // The empty check stops a dial attempt when no number was filled in, for instance after
        // the load above failed.
        tview_driver_mo_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( !tview_driver_mo_no.getText().toString().equals("")){
                    click(tview_driver_mo_no.getText().toString());
                }
            }
        });

        tview_trans_inch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( !tview_trans_inch.getText().toString().equals("")){
                    click(tview_trans_inch.getText().toString());
                }
            }
        });



        new Global_Method().ShowDialog_new(this);

    }


    /**
     * ACTION_DIAL only opens the dialer with "tel:" plus the number already entered and leaves
     * placing the call to the user. If no app handles the intent, startActivity throws and the
     * toast is shown instead.
     */
    private void click(String no) {
        try{
            Intent intent=new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+no));
            startActivity(intent);
        }catch (Exception ee){
            Toast.makeText(getApplicationContext(),"Your Phone Not Supported",Toast.LENGTH_SHORT).show();
        }

    }


}
