/*
 * Shows Global_Class.news_array in the shared search list screen, titled "School News".
 */
package com.dornenix.matsuniversity.activities.activity_all;

import android.os.Bundle;

import com.dornenix.matsuniversity.adapters.School_News_Activity_Adapter;
import com.dornenix.matsuniversity.globals.Global_Class;

public class School_News_Activity extends Search_List_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One list feeds both the empty check and the adapter.
        showList("School News", "News Not Found", Global_Class.news_array, new School_News_Activity_Adapter(Global_Class.news_array, getApplicationContext()));
    }
}
