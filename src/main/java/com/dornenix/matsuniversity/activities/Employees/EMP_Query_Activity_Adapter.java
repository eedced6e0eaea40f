/*
 * Lists student queries for an employee in a RecyclerView. Each row shows the student, class,
 * subject, query text, dates and, when there is one, the answer. Rows bind from mFilteredList,
 * which starts as the very list passed to the constructor. The Filter from getFilter swaps it out,
 * so getItemCount and onBindViewHolder read whatever list the last filter pass published. Tapping
 * an unanswered row passes its query id, with the dialog and activity given at construction, to
 * EMP_Query_Activity.SendData.
 */
package com.dornenix.matsuniversity.activities.Employees;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Method;

import java.util.ArrayList;

public class EMP_Query_Activity_Adapter extends RecyclerView.Adapter<EMP_Query_Activity_Adapter.ViewHolder> implements Filterable {

    ViewHolder  holder;
    EMP_Query_Activity emp_query_activity = new EMP_Query_Activity();
    private ArrayList<Results> mArrayList;
    private ArrayList<Results> mFilteredList;
    Context context;

    Dialog dialog;

    Activity activity;


    /**
     * Both list fields start as the same reference, so until a filter runs the adapter shows
     * exactly the caller's list.
     */
    public EMP_Query_Activity_Adapter(final ArrayList<Results> arrayList, final Context context, final Dialog dialog, Activity activity) {
        mArrayList = arrayList;
        this.context= context;
        mFilteredList = arrayList;

        this.dialog = dialog;
        this.activity = activity;
    }

    @NonNull
    @Override
    public EMP_Query_Activity_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // inflate layout

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cust_view_emp_query_chat_show, viewGroup, false);
        return new EMP_Query_Activity_Adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final EMP_Query_Activity_Adapter.ViewHolder viewHolder, final int i) {

        // Position i indexes the filtered list, so it counts rows in what the last search
        // published, not in the full list.
        final Results data = mFilteredList.get(i);
        viewHolder.tview_s_name.setText("Name : "+data.getStdName());
        viewHolder.tview_class.setText("Class : "+data.getClassName());
        viewHolder.tview_sub.setText("Sub. :"+data.getSubject_Name());
        viewHolder.tview_query.setText("Query :"+data.getQueryDesc());
        viewHolder.tview_q_date.setText(""+new Global_Method().Date_Formate(data.getC_date()));
        viewHolder.tview_solve.setText("Ans : "+data.getQuerySolution());
        viewHolder.tview_s_date.setText(""+new Global_Method().Date_Formate(data.getS_date()));

        // An answer with at least one non-blank character counts as solved and shows the answer
        // block. An answer of only spaces, such as "  ", trims to length 0 and takes the
        // unanswered branch.
        if (data.getQuerySolution().toString().trim().length()>0){

            viewHolder.llout_and.setVisibility(View.VISIBLE);
            // answered queries are not clickable; drop a listener left from a recycled row
            viewHolder.card_show.setOnClickListener(null);
        }else {
            viewHolder.llout_and.setVisibility(View.GONE);
            // Each bind sets a fresh listener that captures this row's data, so a recycled view
            // never sends the query id of the row it showed before.
            viewHolder.card_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    emp_query_activity.SendData(""+data.getQueryId(),dialog,activity);

                }
            });
        }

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

                String charString = charSequence.toString();

                // Empty text restores the full list reference; any other text builds a new list of
                // the matching rows.
                if (charString.isEmpty()) {

                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    for (Results androidVersion : mArrayList) {

                        // A row matches when the typed text occurs in the class, student or
                        // subject name, checked both lowercased and as stored. For example, "bca"
                        // matches class "BCA-1" through its lowercased form, and "BCA" matches it
                        // through the stored form.
                        if (androidVersion.getClassName().toLowerCase().contains(charString) || androidVersion.getStdName().toLowerCase().contains(charString)
                                || androidVersion.getStdName().contains(charString) || androidVersion.getSubject_Name().toLowerCase().contains(charString)
                                || androidVersion.getSubject_Name().contains(charString)|| androidVersion.getClassName().contains(charString)) {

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
                // Runs on the UI thread after performFiltering; replacing the field and notifying
                // redraws every row from the published list.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets text, visibility and
     * listeners.
     */
    public  class ViewHolder  extends RecyclerView.ViewHolder {

        LinearLayout llout_and;
        TextView tview_s_name,tview_class,tview_sub,tview_query,tview_q_date,tview_solve,tview_s_date;
        CardView card_show;


        public ViewHolder(View v) {
            super(v);

            llout_and = (LinearLayout) v.findViewById(R.id.llout_and);
            tview_s_name = (TextView) v.findViewById(R.id.tview_s_name);
            tview_class = (TextView) v.findViewById(R.id.tview_class);
            tview_sub = (TextView) v.findViewById(R.id.tview_sub);
            tview_query = (TextView) v.findViewById(R.id.tview_query);
            tview_q_date = (TextView) v.findViewById(R.id.tview_q_date);
            tview_solve = (TextView) v.findViewById(R.id.tview_solve);
            tview_s_date = (TextView) v.findViewById(R.id.tview_s_date);
            card_show = (CardView) v.findViewById(R.id.card_show);

        }
    }
}
