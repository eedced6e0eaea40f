/*
 * Shows a searchable list of student records in a RecyclerView, one card per Results entry, and
 * opens a detail screen for the tapped student. The adapter keeps two lists. mArrayList holds
 * every record, and mFilteredList is what getItemCount and onBindViewHolder read. Both start as
 * the same list object. getFilter builds a matching subset on the Filter's worker thread, and
 * publishResults swaps that subset in before the refresh. A tap hands the chosen record on through
 * the static Global_Class.STUDENTDETAIL_DATA before the detail activity is started.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.Admin.Admin_Student_Detail_Show_Activity;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;

import java.util.ArrayList;

public class Admin_Student_List_Activity_Adapter extends RecyclerView.Adapter<Admin_Student_List_Activity_Adapter.ViewHolder> implements Filterable {
    ViewHolder holder;
    Context context;
    /**
     * The full list given to the constructor; filtering reads it but nothing in this class adds to
     * or removes from it.
     */
    private ArrayList<Results> mArrayList;
    /**
     * The rows currently shown; only the constructor and publishResults assign it.
     */
    private ArrayList<Results> mFilteredList;


    public Admin_Student_List_Activity_Adapter(ArrayList<Results> arrayList, Context context) {
        mArrayList = arrayList;
        this.context = context;
        mFilteredList = arrayList;
    }

    @Override
    public Admin_Student_List_Activity_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_view_admin_student_list_activity, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;


    }

    @Override
    public void onBindViewHolder(Admin_Student_List_Activity_Adapter.ViewHolder holder, int i) {
        final int index_id = i;
        final Results data = mFilteredList.get(i);
        // holder and this.holder are the same object, so the position stored here is overwritten
        // just below with position + 1. Position 0 therefore shows serial number "1", and numbers
        // count rows of the current filtered list, not the full one.
        holder.index_id = i;
        this.holder = holder;

        this.holder.index_id = index_id + 1;

        holder.tview_sno.setText(String.valueOf(holder.index_id));
        holder.tview_name.setText(data.getName());
        holder.tview_rollno.setText(data.getRollno());
        holder.tview_ad_no.setText(data.getAdmissionNo());
        holder.tview_sec.setText(data.getSession());
        holder.tview_class.setText(data.getClsSection());
        holder.tview_type.setText(data.getType());
        holder.tview_dob.setText(data.getDob());
        holder.tview_gender.setText(data.getGender());

        // The listener captures this row's record as a final local, so a recycled card that is
        // re-bound gets a new listener carrying the new position's record.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record travels through this static field rather than the intent, so it has
                // to be set before the activity is started.
                Global_Class.STUDENTDETAIL_DATA = data;

                Intent route_intent = new Intent(view.getContext(), Admin_Student_Detail_Show_Activity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is
                // not an Activity.
                route_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(route_intent);
            }
        });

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

                // The query is used exactly as typed. Each field is tested both lower-cased and
                // unchanged, so a lower-case query matches whatever the field's case. A query with
                // capitals can only match the unchanged text: "male" matches "Male" and also
                // "Female", but "MALE" matches only a field containing "MALE".
                String charString = charSequence.toString();

                // An empty query brings back the full list itself, the same object, not a copy.
                if (charString.isEmpty()) {

                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    // A record is kept if any listed field contains the query as a substring. Each
                    // record is added at most once, in the full list's order.
                    for (Results usedCar : mArrayList) {

                        if (usedCar.getName().toLowerCase().contains(charString) || usedCar.getAdmissionNo().toLowerCase().contains(charString) || usedCar.getClsSection().toLowerCase().contains(charString)
                                || usedCar.getClsSection().toLowerCase().contains(charString) || usedCar.getRollno().toLowerCase().contains(charString) || usedCar.getGender().toLowerCase().contains(charString) || usedCar.getType().toLowerCase().contains(charString)
                                || usedCar.getDob().toLowerCase().contains(charString) || usedCar.getName().contains(charString) || usedCar.getAdmissionNo().contains(charString) || usedCar.getClsSection().contains(charString)
                                || usedCar.getClsSection().contains(charString) || usedCar.getRollno().contains(charString) || usedCar.getGender().contains(charString) || usedCar.getType().contains(charString)
                                || usedCar.getDob().contains(charString)) {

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
                // The results are stored on the UI thread before the refresh, so
                // getItemCount and onBindViewHolder see the same list.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        int index_id = 0;
        CardView card_ok, cardview;
        TextView tview_sno, tview_name, tview_rollno, tview_ad_no, tview_sec, tview_class, tview_type, tview_dob, tview_gender;

        public ViewHolder(View itemView) {
            super(itemView);
            card_ok = (CardView) itemView.findViewById(R.id.card_ok);

            tview_sno = (TextView) itemView.findViewById(R.id.tview_sno);
            tview_name = (TextView) itemView.findViewById(R.id.tview_name);
            tview_rollno = (TextView) itemView.findViewById(R.id.tview_rollno);
            tview_ad_no = (TextView) itemView.findViewById(R.id.tview_ad_no);
            tview_sec = (TextView) itemView.findViewById(R.id.tview_sec);
            tview_class = (TextView) itemView.findViewById(R.id.tview_class);
            tview_type = (TextView) itemView.findViewById(R.id.tview_type);
            tview_dob = (TextView) itemView.findViewById(R.id.tview_dob);
            tview_gender = (TextView) itemView.findViewById(R.id.tview_gender);

            cardview = (CardView) itemView.findViewById(R.id.cardview);
        }
    }
}
