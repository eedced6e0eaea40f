/*
 * Shows one row per class with a serial number, name, boys, girls, class teacher and strength. The
 * rows can be narrowed by name or ID. mFilteredList starts as the same list as mArrayList.
 * performFiltering builds a new list off the UI thread, and publishResults replaces mFilteredList
 * and refreshes the view. Rows have no click handling.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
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

public class Admin_Classes_Show_Activity_Adapter extends RecyclerView.Adapter<Admin_Classes_Show_Activity_Adapter.ViewHolder> implements Filterable {


    private ArrayList<Results> mArrayList ;
    private ArrayList<Results> mFilteredList ;
    Context context ;
    ViewHolder holder  ;
    public Admin_Classes_Show_Activity_Adapter(ArrayList<Results> mArrayList, Context context) {
        this.mArrayList = mArrayList;
        this.context = context;
        // Because both fields share one reference, the full list is shown until a filter runs.
        this.mFilteredList = mArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cus_view_admin_classes_show_activity, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int index_id) {
        // The position indexes the filtered list, so it refers to the shown rows.
        final Results data = mFilteredList.get(index_id);
        holder.index_id = index_id;
        this.holder = holder;

        // Overwrites the raw position with a 1-based serial number: position 0 shows "1" and
        // position 4 shows "5". After filtering, numbering restarts over the filtered rows.
        holder.index_id = index_id+1;

        holder.tview_sno.setText(String.valueOf(holder.index_id));
        holder.tview_sname.setText(data.getName());
        holder.tview_no_of_b.setText(data.getMale());
        holder.tview_no_of_g.setText(data.getFemale());
        holder.tview_class_t_name.setText(data.getClassTeacher());
        holder.tview_str.setText(String.valueOf(data.getStrength()));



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

                // Lower-casing both the query and each field makes matching case-insensitive. For
                // example, "b" matches the name "Class B" or any ID containing "b".
                String charString = charSequence.toString().toLowerCase();

                // An empty query shows every class again.
                if (charString.isEmpty()) {

                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    for (Results results : mArrayList) {

                        // A row is kept if either its name or its ID contains the query.
                        if (results.getName().toLowerCase().contains(charString) || results.getId().toLowerCase().contains(charString)) {

                            filteredList.add(results);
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
                // The cast holds because performFiltering always stores an ArrayList<Results> in
                // values.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tview_sno, tview_sname, tview_no_of_b, tview_no_of_g, tview_class_t_name, tview_str ;
        int index_id = 0;
        CardView card_ok ;

        public ViewHolder(View view) {

            super(view);

            card_ok = view.findViewById(R.id.card_ok);
            tview_sno = view.findViewById(R.id.tview_sno);
            tview_sname = view.findViewById(R.id.tview_sname);
            tview_no_of_b = view.findViewById(R.id.tview_no_of_b);
            tview_no_of_g = view.findViewById(R.id.tview_no_of_g);
            tview_class_t_name = view.findViewById(R.id.tview_class_t_name);
            tview_str = view.findViewById(R.id.tview_str);
        }
    }
}
