/*
 * Shows Global_Class.reminder_array under the title "Reminder & Notice" in the shared search list
 * screen.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.os.Bundle;

import com.dornenix.matsuniversity.activities.activity_all.Search_List_Activity;
import com.dornenix.matsuniversity.adapters.Student_Reminder_Activity_Adapter;
import com.dornenix.matsuniversity.globals.Global_Class;

public class Student_Reminder_Activity extends Search_List_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One list object feeds both the empty check in showList and the adapter.
        showList("Reminder & Notice", "Reminder Not Found", Global_Class.reminder_array, new Student_Reminder_Activity_Adapter(Global_Class.reminder_array, getApplicationContext()));
    }
}
