/*
 * Shows the class list from Global_Class.emp_class_list_array in the shared search list screen,
 * titled with Global_Class.CLICK_WORK_SHOW.
 */
package com.dornenix.matsuniversity.activities.Employees;

import android.os.Bundle;

import com.dornenix.matsuniversity.activities.activity_all.Search_List_Activity;
import com.dornenix.matsuniversity.adapters.EMP_work_Show_Activity_Adapter;
import com.dornenix.matsuniversity.globals.Global_Class;

public class EMP_work_Show_Activity extends Search_List_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same list goes to showList and the adapter, so the empty check and the rows read one
        // list.
        showList(Global_Class.CLICK_WORK_SHOW, "Class Not Found", Global_Class.emp_class_list_array, new EMP_work_Show_Activity_Adapter(Global_Class.emp_class_list_array, getApplicationContext()));
    }
}
