/*
 * Lists assigned work with a formatted date, subject, title and teacher, filters it by title or
 * message, and opens a detail screen for a tapped card. Binding and the item count read the shown
 * list, which starts as the same ArrayList as the full list and is replaced when a filter
 * publishes. A tap copies the row's fields into Global_Class statics and starts
 * Student_Work_Show_Activity with no intent extras. showDialog removes a stored row by id, along
 * with its list entry, once the user confirms Delete.
 */
package com.dornenix.matsuniversity.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.Students.Student_Work_Show_Activity;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.notifications.DbHandler;

import java.util.ArrayList;

public class Student_Work_Adapter extends RecyclerView.Adapter<Student_Work_Adapter.ViewHolder> implements Filterable {
    /**
     * Every work item, whatever the filter; the index passed to showDialog counts within this
     * list.
     */
    private ArrayList<Results> mArrayList;
    /**
     * The rows on screen; the same object as mArrayList until a non-empty query's result is
     * published.
     */
    private ArrayList<Results> mFilteredList;
    Context context;
    ViewHolder holder;

    public Student_Work_Adapter(ArrayList<Results> arrayList, Context context) {
        mArrayList = arrayList;
        this.context = context;
        mFilteredList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cust_view_student_work, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final Results resultsDataModels = mFilteredList.get(i);
        // i counts within the shown list, which after filtering is a different list from
        // mArrayList.
        viewHolder.index_id = i;
        this.holder = viewHolder;

        // The raw date passes through Global_Method.Date_Formate before display, and the click
        // handler stores the same formatted text.
        viewHolder.tview_date.setText(new Global_Method().Date_Formate(resultsDataModels.getDate()));
        // A null subject or teacher name shows as "null" after the label.
        viewHolder.tview_subject.setText("Sub : "+resultsDataModels.getSub()+"");
        viewHolder.tview_title.setText(resultsDataModels.getTitle());
        viewHolder.tview_t_name.setText("Teacher : "+resultsDataModels.getName()+"");


        viewHolder.llout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap overwrites these statics; the stored date is the formatted text, not
                // the raw value.
                Global_Class.WORK_DATE=new Global_Method().Date_Formate(resultsDataModels.getDate());
                Global_Class.WORK_MSG=resultsDataModels.getMsg();
                Global_Class.WORK_TITLE=resultsDataModels.getTitle();
                Global_Class.WORK_SUB_NAME=resultsDataModels.getSub();
                Global_Class.WORK_T_NAME=resultsDataModels.getName();

                Intent intent = new Intent(v.getContext(), Student_Work_Show_Activity.class);
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter; every item needs a non-null title and message, since both
        // are lowercased on a worker thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A local: the shown list changes only in publishResults, on the UI thread.
                ArrayList<Results> mFilteredList;
                // An empty query restores the full list. Otherwise a row matches when its
                // lowercased title or message contains the lowercased query.
                String charString = charSequence.toString().toLowerCase();
                if (charString.isEmpty()) {
                    mFilteredList = mArrayList;
                } else {
                    ArrayList<Results> filteredList = new ArrayList<>();
                    for (Results androidVersion : mArrayList) {
                        // Example: the query "Essay" becomes "essay" and keeps a row titled "Essay
                        // Draft" or one whose message mentions "essay".
                        if (androidVersion.getTitle().toLowerCase().contains(charString) || androidVersion.getMsg().toLowerCase().contains(charString)) {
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
                // Runs on the UI thread; swapping the reference and refreshing makes getItemCount
                // and binding use the new list.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Delete removes the database row with this id and the item at index_f in mArrayList, and that
     * item from the displayed list too. index_f counts within mArrayList, not the displayed list.
     * Cancel only closes the dialog.
     */
    public void showDialog(Context context, String title, CharSequence body, final int id, final int index_f) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title)
                .setMessage(body)
                .setCancelable(true)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The database row is deleted by id, independent of the list index.
                        new DbHandler(Student_Work_Adapter.this.context).DeleteUser(id);
                        // mArrayList.remove(int) returns the removed item, which is then removed
                        // from the shown list by object. index_f must be within mArrayList, or
                        // remove throws IndexOutOfBoundsException.
                        mFilteredList.remove(mArrayList.remove(index_f));
                        notifyDataSetChanged();
                        Toast.makeText(Student_Work_Adapter.this.context, "delete notifications successfully..", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /**
     * The tappable container is cast to CardView, so the layout's llout view must be a CardView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        int index_id = 0;
        TextView tview_date;
        TextView tview_title;
        TextView tview_t_name;
        TextView tview_subject;
        CardView llout;

        public ViewHolder(View view) {
            super(view);
            llout = (CardView) view.findViewById(R.id.llout);
            tview_t_name = (TextView) view.findViewById(R.id.tview_t_name);
            tview_date = (TextView) view.findViewById(R.id.tview_date);
            tview_title = (TextView) view.findViewById(R.id.tview_title);
            tview_subject = (TextView) view.findViewById(R.id.tview_subject);

        }
    }
}
