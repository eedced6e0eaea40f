/*
 * Binds one card per Results item showing a month's working, present, absent and half days, the
 * percentage, the month and a serial number. The list is kept by reference and read by position in
 * onBindViewHolder and by size in getItemCount. A caller that changes the list must therefore
 * notify the adapter before the RecyclerView reads it again.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.datamodels.Results;

import java.util.ArrayList;

public class month_attendance_adapter extends RecyclerView.Adapter<month_attendance_adapter.RecycleViewHolder> {



    Context context;
    RecycleViewHolder holder;
    ArrayList<Results> list_s;
    LayoutInflater inflater;


    public month_attendance_adapter(ArrayList<Results> list_s, Context context) {
        this.context = context;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(context);
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView tview_per,tview_hf_day,tview_abs_day,tview_p_day,tview_work_day,tview_month,tview_id;
        /**
         * Serial number shown in the row; it is set again on each bind from the adapter position.
         */
        int id=0;

        public RecycleViewHolder(View item) {
            super(item);
            tview_per = item.findViewById(R.id.tview_per);
            tview_hf_day = item.findViewById(R.id.tview_hf_day);
            tview_abs_day = item.findViewById(R.id.tview_abs_day);
            tview_p_day = item.findViewById(R.id.tview_p_day);
            tview_work_day = item.findViewById(R.id.tview_work_day);
            tview_month = item.findViewById(R.id.tview_month);
            tview_id = item.findViewById(R.id.tview_id);
        }
    }

    @Override
    public month_attendance_adapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cust_view_month_attendance, parent, false);

        return new month_attendance_adapter.RecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(month_attendance_adapter.RecycleViewHolder holder, int position) {
        this.holder=holder;
        final Results tupils_data = list_s.get(position);
        this.holder=holder;
        // Numbering starts at 1: the first row, at position 0, shows 1.
        holder.id = position+1;
        // Joining with an empty string turns each value into text, so setText always gets a
        // CharSequence and never an int, which it would read as a string resource id.
        holder.tview_per.setText(""+tupils_data.getPercent());
        holder.tview_hf_day.setText(""+tupils_data.getHalf());
        holder.tview_abs_day.setText(""+tupils_data.getAbs());
        holder.tview_p_day.setText(""+tupils_data.getPresent());
        holder.tview_work_day.setText(""+tupils_data.getWorking_day());

        holder.tview_month.setText(""+tupils_data.getMonth());
        holder.tview_id.setText(String.valueOf(holder.id));


    }

    @Override
    public int getItemCount() {
        return list_s.size();
    }
}
