/*
 * Shows Global_Class.health_array in the shared search list screen, drawn with the reminder
 * screen's adapter.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.os.Bundle;

import com.dornenix.matsuniversity.activities.activity_all.Search_List_Activity;
import com.dornenix.matsuniversity.adapters.Student_Reminder_Activity_Adapter;
import com.dornenix.matsuniversity.globals.Global_Class;

public class Student_Health_Activity extends Search_List_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same list feeds both the empty check in showList and the adapter.
        showList("Health", "Health Record Not Found", Global_Class.health_array, new Student_Reminder_Activity_Adapter(Global_Class.health_array, getApplicationContext()));
    }
}
