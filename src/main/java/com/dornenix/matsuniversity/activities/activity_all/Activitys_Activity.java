/*
 * Shows Global_Class.activity_array in the shared search list screen, titled "Activities".
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.os.Bundle;

import com.dornenix.matsuniversity.adapters.Activitys_Activity_Adapter;
import com.dornenix.matsuniversity.globals.Global_Class;

public class Activitys_Activity extends Search_List_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One list feeds both the empty check and the adapter.
        showList("Activities", "Activity Not Found", Global_Class.activity_array, new Activitys_Activity_Adapter(Global_Class.activity_array, getApplicationContext()));
    }
}
