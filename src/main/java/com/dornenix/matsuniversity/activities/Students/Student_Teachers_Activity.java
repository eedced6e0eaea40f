/*
 * Shows Global_Class.teachers_array in the shared search list screen, with a search box over the
 * teachers.
 */
package com.dornenix.matsuniversity.activities.Students;

import android.os.Bundle;

import com.dornenix.matsuniversity.activities.activity_all.Search_List_Activity;
import com.dornenix.matsuniversity.adapters.Student_teachers_activity_adapter;
import com.dornenix.matsuniversity.globals.Global_Class;

public class Student_Teachers_Activity extends Search_List_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same list goes to showList for the empty check and to the adapter for the rows.
        showList("Teachers", "Teacher Not Found", Global_Class.teachers_array, new Student_teachers_activity_adapter(Global_Class.teachers_array, getApplicationContext()));
    }
}
