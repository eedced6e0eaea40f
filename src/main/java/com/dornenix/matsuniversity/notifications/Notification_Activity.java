package com.dornenix.matsuniversity.notifications;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dornenix.matsuniversity.activities.activity_all.Search_List_Activity;
import com.dornenix.matsuniversity.adapters.Notification_Activity_Adapters;

import java.util.ArrayList;

/**
 * The notification inbox, newest first, with a search box. Once listed, every notification is
 * marked read, so the home counters clear on return; the rows shown keep their unread look.
 */
public class Notification_Activity extends Search_List_Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DbHandler dbHandler = new DbHandler(this);
        ArrayList<NotificationVO> list = dbHandler.getAllNoti();
        showList("Notifications", "You don't have any Notifications", list, new Notification_Activity_Adapters(list, this));
        dbHandler.ReadAll();
    }
}
