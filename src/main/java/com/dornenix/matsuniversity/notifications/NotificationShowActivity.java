/*
 * Fills a detail screen from static fields of Global_Class rather than from the Intent, so a
 * caller must set PUB_NOTI_TITLE, PUB_NOTI_DESC, PUB_NOTI_DATE and PUB_NOTI_IMG_URL before
 * starting it. The title appears both in the toolbar and in the body, and the back arrow just
 * finishes the activity.
 */
package com.dornenix.matsuniversity.notifications;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.squareup.picasso.Picasso;

/** Shows one notification, news item or reminder from the PUB_NOTI_* fields of Global_Class. */
public class NotificationShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_show_activity_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(Global_Class.PUB_NOTI_TITLE);
        // setSupportActionBar must run before getSupportActionBar, which would otherwise return
        // null here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tview_title)).setText(Global_Class.PUB_NOTI_TITLE);
        ((TextView) findViewById(R.id.tview_dis)).setText(Global_Class.PUB_NOTI_DESC);
        ((TextView) findViewById(R.id.tview_date)).setText(Global_Class.PUB_NOTI_DATE);
        // Picasso throws on an empty path; the screen then shows the text without an image.
        try {
            // Placeholder and error use the same drawable, so a failed download keeps showing the
            // loading image.
            Picasso.with(this).load(Global_Class.PUB_NOTI_IMG_URL).placeholder(R.drawable.loading)
                    .error(R.drawable.loading).into((ImageView) findViewById(R.id.iview_img));
        } catch (Exception e) {
        }
    }
}
