/*
 * Lists reminders and notices with date, title and message, lets a text filter narrow them, and
 * opens a detail screen for a tapped row. The full list and the shown list begin as the same
 * ArrayList. Filtering swaps only the shown list, and getItemCount and binding read from that
 * list. A tap copies the row's date, message, title and image address into Global_Class statics
 * and then starts NotificationShowActivity, which gets no intent extras. showDialog deletes a
 * stored row and its list entry once the user confirms.
 */
package com.dornenix.matsuniversity.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.notifications.DbHandler;
import com.dornenix.matsuniversity.notifications.NotificationShowActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Student_Reminder_Activity_Adapter extends RecyclerView.Adapter<Student_Reminder_Activity_Adapter.ViewHolder> implements Filterable {
    /**
     * Every item, whatever the filter; the index passed to showDialog counts within this list.
     */
    private ArrayList<Results> mArrayList;
    /**
     * The rows on screen. This is the same object as mArrayList until a non-empty query's result
     * is published; after that, removals from one list no longer show in the other.
     */
    private ArrayList<Results> mFilteredList;
    Context context;
    ViewHolder holder;

    public Student_Reminder_Activity_Adapter(ArrayList<Results> arrayList, Context context) {
        mArrayList = arrayList;
        this.context = context;
        mFilteredList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cust_view_reminder_activity_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final Results resultsDataModels = mFilteredList.get(i);
        // Records the position in the shown list, which after filtering does not index mArrayList.
        viewHolder.index_id = i;
        this.holder = viewHolder;
        viewHolder.tview_date.setText(resultsDataModels.getDate());
        viewHolder.tview_title.setText(resultsDataModels.getTitle());
        viewHolder.tview_dis.setText(resultsDataModels.getMsg());
        viewHolder.llout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's values go into Global_Class statics, not intent extras, and each tap
                // overwrites those left by the previous tap.
                Global_Class.PUB_NOTI_DATE = resultsDataModels.getDate();
                Global_Class.PUB_NOTI_DESC = resultsDataModels.getMsg();
                Global_Class.PUB_NOTI_TITLE = resultsDataModels.getTitle();
                // Joined by plain concatenation, so a null image name appends the text "null".
                Global_Class.PUB_NOTI_IMG_URL=Global_Class.NOTIFICATION_URL+resultsDataModels.getImg();
                Log.d("HHHHHHHHH",Global_Class.NOTIFICATION_URL+resultsDataModels.getImg());
                Intent intent = new Intent(v.getContext(), NotificationShowActivity.class);
                // The view's context starts the activity; NEW_TASK lets the start succeed even
                // when that context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });

        // A null type gets the reminder icon, so a recycled view never keeps another item's icon.
        try {
            // The comparison is exact and case-sensitive: only "Notice" gets the bell icon, while
            // "notice" or any other value gets the reminder icon.
            if ("Notice".equals(resultsDataModels.getType())) {
                viewHolder.iview_img.setImageResource(R.drawable.ic_notifications_active_black_24dp);
            } else {
                viewHolder.iview_img.setImageResource(R.drawable.ic_reminder);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter that reads mArrayList on a worker thread, so every item
        // needs a non-null title and message to be lowercased.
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
                // Runs on the UI thread. The published list is mArrayList itself for an empty
                // query or a new list otherwise, and the refresh makes getItemCount and binding
                // use it.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Delete removes the database row with this id and the item at index_f in mArrayList, and that
     * item from the filtered list too. index_f counts within mArrayList, not the filtered list.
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
                        new DbHandler(Student_Reminder_Activity_Adapter.this.context).DeleteUser(id);
                        // mArrayList.remove(int) returns the removed item, which is then removed
                        // from the shown list by object. index_f must be within mArrayList, or
                        // remove throws IndexOutOfBoundsException.
                        mFilteredList.remove(mArrayList.remove(index_f));
                        notifyDataSetChanged();
                        Toast.makeText(Student_Reminder_Activity_Adapter.this.context, "delete notifications successfully..", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /**
     * Holds the row's views, looked up once per inflated row and reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        int index_id = 0;
        TextView tview_date;
        TextView tview_title;
        TextView tview_dis;
        TextView tview_action;
        CircleImageView iview_img;
        LinearLayout llout;

        public ViewHolder(View view) {
            super(view);
            llout = (LinearLayout) view.findViewById(R.id.llout);
            tview_action = (TextView) view.findViewById(R.id.tview_action);
            tview_date = (TextView) view.findViewById(R.id.tview_date);
            tview_title = (TextView) view.findViewById(R.id.tview_title);
            tview_dis = (TextView) view.findViewById(R.id.tview_dis);
            iview_img = (CircleImageView) view.findViewById(R.id.iview_img);

        }
    }
}
