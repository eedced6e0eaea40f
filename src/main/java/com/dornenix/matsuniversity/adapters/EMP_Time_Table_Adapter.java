/*
 * Shows timetable periods as rows with a period number, the subject, the text from gettName, and
 * start and end times. getFilter narrows the rows to matching days. mArrayList keeps all periods,
 * and mFilteredList, the same object at first, is what the RecyclerView reads. publishResults
 * swaps in the filtered list on the UI thread and refreshes. Period numbers come from row
 * positions, so they count rows of the current list.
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

public class EMP_Time_Table_Adapter extends RecyclerView.Adapter<EMP_Time_Table_Adapter.ViewHolder> implements Filterable {
    ViewHolder holder;
    Context context;
    /**
     * Every period given to the constructor; the filter reads it but never changes it.
     */
    private ArrayList<Results> mArrayList;
    private ArrayList<Results> mFilteredList;


    public EMP_Time_Table_Adapter(ArrayList<Results> arrayList, Context context) {
        mArrayList = arrayList;
        this.context = context;
        mFilteredList = arrayList;
    }

    @Override
    public EMP_Time_Table_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_view_emp_time_table_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;


    }

    @Override
    public void onBindViewHolder(EMP_Time_Table_Adapter.ViewHolder holder, int i) {
        final Results data = mFilteredList.get(i);
        this.holder = holder;

        // Period numbers are position + 1 in the filtered list. After filtering to a day with
        // three entries, the rows show Period No 1, 2 and 3, whatever their place in the full
        // list.
        holder.index_id = i + 1;
        holder.tview_p_no.setText("Period No : " + String.valueOf(holder.index_id));
        holder.tview_subject.setText(data.getsName());

        // The empty-string concatenation shows a null value as the text "null" rather than passing
        // null to setText.
        holder.tview_t_name.setText("" + data.gettName());

        // The newline puts the label and the time on separate lines inside the same TextView.
        holder.tview_start_time.setText("Start Time \n " + data.getsTime());
        holder.tview_end_time.setText("End Time \n " + data.geteTime());

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A local: the shown list changes only in publishResults, on the UI thread.
                ArrayList<Results> mFilteredList;

                // Only the day is searched. The field and the query are both lower-cased.
                String charString = charSequence.toString().toLowerCase();

                // An empty query shows every day's periods again, using the full list object
                // itself.
                if (charString.isEmpty()) {

                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    for (Results usedCar : mArrayList) {

                        // This is a substring test, so the query "mon" would keep an entry whose
                        // day is stored as "Monday". Each entry is added at most once, in the full
                        // list's order.
                        if (usedCar.getDay().toLowerCase().contains(charString)) {

                            filteredList.add(usedCar);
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
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        int index_id = 0;

        TextView tview_end_time, tview_p_no, tview_subject, tview_t_name, tview_start_time;

        public ViewHolder(View itemView) {
            super(itemView);

            index_id = 0;
            tview_end_time = (TextView) itemView.findViewById(R.id.tview_end_time);
            tview_p_no = (TextView) itemView.findViewById(R.id.tview_p_no);
            tview_subject = (TextView) itemView.findViewById(R.id.tview_subject);
            tview_t_name = (TextView) itemView.findViewById(R.id.tview_t_name);
            tview_start_time = (TextView) itemView.findViewById(R.id.tview_start_time);
        }
    }
}
