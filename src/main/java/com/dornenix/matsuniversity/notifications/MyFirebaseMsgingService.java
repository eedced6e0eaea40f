package com.dornenix.matsuniversity.notifications;

import android.text.format.DateFormat;
import android.util.Log;

import com.dornenix.matsuniversity.globals.Global_Class;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;

/**
 * Keeps the push token for Splace_Screen to send, and stores each pushed message (data keys
 * title, message, action, image) as an unread inbox row.
 */
public class MyFirebaseMsgingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgingService";

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "New token : - " + token);
        getSharedPreferences(Global_Class.MY_PRIF, MODE_PRIVATE).edit().putString(Global_Class.MY_Firebase_KEY, token).commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "Message : - " + data);
        new DbHandler(this).insertNoti(data.get("title"), data.get("message"),
                "" + DateFormat.format("dd-MM-yyyy hh:mm a", new Date()), data.get("action"), data.get("image"));
    }
}
