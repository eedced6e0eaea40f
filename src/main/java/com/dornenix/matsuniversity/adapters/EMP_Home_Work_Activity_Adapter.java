/*
 * Lists home-work entries as cards, filters them by message or title, and on a tap opens a per-row
 * dialog with the full entry. Each ViewHolder owns its own Dialog, built from the Activity passed
 * to the constructor. onBindViewHolder fills both the card and that dialog, so a tap shows
 * whatever the holder was last bound to. The dialog heading joins the entry's subject with
 * Global_Class.CLICK_WORK_CLASS and CLICK_WORK_SHOW, read at bind time. showDialog asks for
 * confirmation, then deletes an entry through DbHandler and from the lists.
 */
package com.dornenix.matsuniversity.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.notifications.DbHandler;

import java.util.ArrayList;

public class EMP_Home_Work_Activity_Adapter extends RecyclerView.Adapter<EMP_Home_Work_Activity_Adapter.ViewHolder> implements Filterable {
    ViewHolder holder;
    Context context;
    /**
     * Used to create each holder's Dialog; a dialog window needs an Activity rather than a plain
     * Context to be shown.
     */
    Activity activity;
    private ArrayList<Results> mArrayList;
    private ArrayList<Results> mFilteredList;

    public EMP_Home_Work_Activity_Adapter(ArrayList<Results> arrayList, Context context, Activity activity) {
        mArrayList = arrayList;
        this.activity = activity;
        this.context = context;
        mFilteredList = arrayList;

    }

    @Override
    public EMP_Home_Work_Activity_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_view_work_show_activity_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;


    }

    @Override
    public void onBindViewHolder(EMP_Home_Work_Activity_Adapter.ViewHolder holder, int i) {
        final Results data = mFilteredList.get(i);

        this.holder = holder;

        // The same formatted date goes to the card here and to the dialog further down, both
        // through Global_Method.Date_Formate.
        holder.tview_date.setText(new Global_Method().Date_Formate(data.getDate()));
        holder.tview_subject.setText("Sub : " + data.getSub());
        holder.tview_title.setText(data.getMsg());

        // Worked example: subject "Math", CLICK_WORK_CLASS "10-A" and CLICK_WORK_SHOW "Homework"
        // give the heading "Math-10-A-Homework". Rows bound after the globals change show the new
        // values.
        holder.tview_title_show.setText(data.getSub() + "-" + Global_Class.CLICK_WORK_CLASS + "-" + Global_Class.CLICK_WORK_SHOW);


        holder.tview_t_name.setText(data.getTitle());
        holder.tview_date123.setText(new Global_Method().Date_Formate(data.getDate()));
        holder.tview_dis123.setText(data.getMsg());
        holder.tview_title123.setText(data.getTitle());

        // The listener uses the holder passed to this call, so it opens the dialog whose views
        // were just filled with this row's entry.
        holder.llout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.dialog.show();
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

                // The query is used as typed, and message and title are each tested lower-cased
                // and unchanged. For example, "essay" matches "Essay", while "ESSAY" matches only
                // text containing "ESSAY".
                String charString = charSequence.toString();

                // An empty query shows the full list object again.
                if (charString.isEmpty()) {

                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    for (Results usedCar : mArrayList) {

                        // Matching entries are kept once each, in the full list's order.
                        if (usedCar.getMsg().toLowerCase().contains(charString) || usedCar.getTitle().toLowerCase().contains(charString) || usedCar.getTitle().contains(charString) || usedCar.getMsg().contains(charString)) {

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

        CardView llout;
        /**
         * Java runs this initializer after super(itemView) and before the rest of the constructor
         * body, so the dialog already exists when its layout is set. It reads the outer adapter's
         * activity, which is why ViewHolder is an inner, non-static class.
         */
        Dialog dialog = new Dialog(activity);
        TextView tview_date, tview_title, tview_subject, tview_t_name;
        TextView tview_date123, tview_title_show, tview_dis123, tview_title123;

        public ViewHolder(View itemView) {
            super(itemView);

            dialog.setContentView(R.layout.dialog_show_work);
            dialog.setTitle("Hello");

            // These four views belong to the dialog's layout, not the row, so they are looked up
            // through the dialog.
            tview_date123 = (TextView) dialog.findViewById(R.id.tview_date);
            tview_dis123 = (TextView) dialog.findViewById(R.id.tview_dis);
            tview_title123 = (TextView) dialog.findViewById(R.id.tview_title);
            tview_title_show = (TextView) dialog.findViewById(R.id.tview_title_show);

            llout = (CardView) itemView.findViewById(R.id.llout);
            tview_t_name = (TextView) itemView.findViewById(R.id.tview_t_name);
            tview_date = (TextView) itemView.findViewById(R.id.tview_date);

            tview_title = (TextView) itemView.findViewById(R.id.tview_title);
            tview_subject = (TextView) itemView.findViewById(R.id.tview_subject);
        }
    }

    /**
     * Builds and shows a confirmation dialog; nothing changes unless Delete is pressed. id is the
     * database key handed to DbHandler.DeleteUser.
     */
    public void showDialog(Context activity, String title, CharSequence message, final int id, final int index_ic) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        // A null listener makes Cancel simply close the dialog.
        builder.setNegativeButton("Cancel", null);

        builder.setPositiveButton("Delete",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The database entry is deleted first, then the lists are updated and the
                        // view refreshed, and only then is the toast shown.
                        DbHandler db = new DbHandler(context);
                        db.DeleteUser(id);
                        // index_ic is a position in mArrayList, the unfiltered list. The entry is
                        // also taken from mFilteredList, so the row disappears from view while a
                        // search is active too.
                        mFilteredList.remove(mArrayList.remove(index_ic));
                        notifyDataSetChanged();
                        Toast.makeText(context, "delete notifications successfully..", Toast.LENGTH_SHORT).show();
                    }
                });

        builder.show();
    }

}
