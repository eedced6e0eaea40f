/*
 * Lists class periods with subject, teacher, and start and end times, numbers them by their place
 * in the shown list, and filters them by day. The full list and the shown list start as one
 * ArrayList. A filter builds a new shown list on a worker thread and publishes it on the UI
 * thread, where getItemCount and binding pick it up. Period numbers are not stored on the data;
 * they come from the bind position, so they change with the filter.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.datamodels.Results;

import java.util.ArrayList;

public class Student_Time_Table_Adapter extends RecyclerView.Adapter<Student_Time_Table_Adapter.ViewHolder> implements Filterable {
    /**
     * Every period, whatever the filter; the day filter always searches this list.
     */
    private ArrayList<Results> mArrayList;
    /**
     * The rows on screen; the same object as mArrayList until a non-empty query's result is
     * published.
     */
    private ArrayList<Results> mFilteredList;
    Context context;
    ViewHolder holder;


    public Student_Time_Table_Adapter(ArrayList<Results> arrayList, Context context) {
        this.mArrayList = arrayList;
        this.context = context;
        mFilteredList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cust_view_student_time_table_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final Results resultsDataModels = mFilteredList.get(i);
        this.holder = viewHolder;
        // The period number is the shown position plus one, so filtering renumbers from 1.
        // Example: a day query keeping three rows shows Period No : 1, 2 and 3, whatever their
        // places in the full list.
        viewHolder.index_id=i + 1;
        viewHolder.tview_p_no.setText("Period No : "+String.valueOf(viewHolder.index_id));
        viewHolder.tview_subject.setText(resultsDataModels.getsName());
        // Appending "" makes a null teacher name show as "null".
        viewHolder.tview_t_name.setText(resultsDataModels.gettName()+"");
        // The newline puts the label and the time on two lines.
        viewHolder.tview_start_time.setText("Start Time \n "+resultsDataModels.getsTime());
        viewHolder.tview_end_time.setText("End Time \n "+resultsDataModels.geteTime());

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter per call; every item needs a non-null day, or lowercasing it throws on the
        // worker thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A local: the shown list changes only in publishResults, on the UI thread.
                ArrayList<Results> mFilteredList;
                // An empty query shows every period. Otherwise a row matches when its lowercased
                // day contains the lowercased query.
                String charString = charSequence.toString().toLowerCase();
                if (charString.isEmpty()) {
                    mFilteredList = mArrayList;
                } else {
                    ArrayList<Results> filteredList = new ArrayList<>();
                    for (Results androidVersion : mArrayList) {
                        // Example: the query "MON" lowercases to "mon" and keeps a row whose day
                        // is "Monday".
                        if (androidVersion.getDay().toLowerCase().contains(charString)) {
                            filteredList.add(androidVersion);
                        }
                    }
                    mFilteredList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list reference; the refresh rebinds every row and so
                // recomputes the period numbers.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tview_p_no;
        TextView tview_subject;
        TextView tview_t_name;
        TextView tview_start_time;
        TextView tview_end_time;
        int index_id = 0;
        /**
         * Finds the row's text views once per inflated row; each bind reuses them.
         */
        public ViewHolder(View view) {
            super(view);
            index_id=0;
            tview_end_time = (TextView) view.findViewById(R.id.tview_end_time);
            tview_p_no = (TextView) view.findViewById(R.id.tview_p_no);
            tview_subject = (TextView) view.findViewById(R.id.tview_subject);
            tview_t_name = (TextView) view.findViewById(R.id.tview_t_name);
            tview_start_time = (TextView) view.findViewById(R.id.tview_start_time);
        }
    }
}
