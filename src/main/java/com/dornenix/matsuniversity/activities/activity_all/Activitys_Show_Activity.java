/*
 * Shows one item's title, description, date and main image, plus a flipper of gallery images built
 * from Global_Class.PUB_NOTI_DATA_Array. All inputs are static Global_Class fields that must be
 * filled before this activity starts. init finds the views, start fills the toolbar and text and
 * loads the image, and setLayout adds one flipper page per entry.
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import technolifestyle.com.imageslider.FlipperLayout;
import technolifestyle.com.imageslider.FlipperView;

public class Activitys_Show_Activity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView iview_img;
    TextView tview_title,tview_dis,tview_date;
    /**
     * The list reference is captured when the activity object is created, before onCreate runs.
     * Replacing Global_Class.PUB_NOTI_DATA_Array after that does not change what this screen
     * shows.
     */
    ArrayList<Results> results_array = Global_Class.PUB_NOTI_DATA_Array;
    int i = 0;
    FlipperLayout flipperLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys_show_activity_layout);
        init();
        start();
    }
    private void init() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        iview_img = (ImageView) findViewById(R.id.iview_img) ;
        tview_date = (TextView) findViewById(R.id.tview_date) ;
        tview_dis = (TextView) findViewById(R.id.tview_dis) ;
        tview_title = (TextView) findViewById(R.id.tview_title) ;
        flipperLayout = (FlipperLayout) findViewById(R.id.flipper_layout);

        new Global_Method().ShowDialog_new(this);
    }
    private void start() {

        toolbar.setTitle(Global_Class.PUB_NOTI_TITLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // Picasso fetches the image asynchronously; the loading drawable stays in the view
            // while the fetch runs and also if it fails.
            Picasso.with(this).load(Global_Class.PUB_NOTI_IMG_URL)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading).into(iview_img);
        }catch (Exception pp){}

        tview_title.setText(Global_Class.PUB_NOTI_TITLE);
        tview_dis.setText(Global_Class.PUB_NOTI_DESC);
        tview_date.setText(Global_Class.PUB_NOTI_DATE);

       setLayout();
    }

    private void setLayout() {

        // Dumps the whole list as JSON to the debug log before the pages are built.
        Log.d("GGGGGGGGGGG",new Gson().toJson(results_array));
        for(final Results rs : results_array){
            //in this loop we will set Layout Dynamically

            FlipperView flipperView = new FlipperView(getBaseContext());
            // The image address is GALLERY_URL with the entry's img appended, so "base/" plus
            // "a.jpg" gives "base/a.jpg", and the entry's title becomes the caption.
            flipperView
                    .setImageUrl(Global_Class.GALLERY_URL+rs.getImg())
                    .setDescription(rs.getTitle());

            flipperLayout.addFlipperView(flipperView);
            flipperView.setOnFlipperClickListener(new FlipperView.OnFlipperClickListener() {
                @Override
                public void onFlipperClick(FlipperView flipperView) {
                    // Page positions start at 0, so the first page reports 1. The title and the
                    // number are joined with no space between them, giving text such as "Here
                    // Sports1".
                    Toast.makeText(getApplicationContext(), "Here "+rs.getTitle()+""+(flipperLayout.getCurrentPagePosition()+1), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

}
