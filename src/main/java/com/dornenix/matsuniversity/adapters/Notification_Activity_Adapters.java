/*
 * Shows stored notifications in a searchable list and lets the user open or delete each one. The
 * adapter keeps two lists: mArrayList, the full list from the constructor, and mFilteredList, the
 * rows on screen, which the filter replaces with the matches for a query. Binding, the item count
 * and row positions all refer to mFilteredList. A tap copies the row's fields into static
 * Global_Class fields and then starts NotificationShowActivity. A long press opens showDialog,
 * which on confirm deletes the row through DbHandler and removes it from both lists.
 */
package com.dornenix.matsuniversity.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.notifications.DbHandler;
import com.dornenix.matsuniversity.notifications.NotificationShowActivity;
import com.dornenix.matsuniversity.notifications.NotificationVO;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Notification_Activity_Adapters extends RecyclerView.Adapter<Notification_Activity_Adapters.ViewHolder> implements Filterable {
    ViewHolder holder;
    /**
     * Full list; the filter searches it and a confirmed delete removes from it.
     */
    private ArrayList<NotificationVO> mArrayList;
    /**
     * Rows on screen. It starts as the same list object as mArrayList, becomes a new list of
     * matches after a non-empty search, and is mArrayList again after an empty one.
     */
    private ArrayList<NotificationVO> mFilteredList;
    Context context;
    /**
     * Both fields keep the caller's own list, not a copy, so deletions here also change the list
     * the caller passed in.
     */
    public Notification_Activity_Adapters(ArrayList<NotificationVO> models, Context ctx) {
        mArrayList = models;
        context = ctx;
        mFilteredList = models;
    }

    @Override
    public Notification_Activity_Adapters.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed for layout parameters, with attachToRoot false because RecyclerView
        // adds the row view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_view_notification_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NotificationVO NoArrayList = mFilteredList.get(position);
        // The position at bind time, read later by the long-press listener as the index to remove
        // from mFilteredList.
        holder.index_id = position;
        this.holder=holder;
        holder.tview_action.setText(NoArrayList.getAction());
        holder.tview_date.setText(NoArrayList.getDate());
        holder.tview_title.setText(NoArrayList.getTitle());
        holder.tview_dis.setText(NoArrayList.getDes());


        // Listeners are set on every bind so each captures this row's item; a recycled holder's
        // old listeners are replaced.
        holder.llout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is handed its data through these static fields, not Intent
                // extras, so all five are written before the activity starts.
                Global_Class.PUB_NOTI_ACTION = NoArrayList.getAction();
                Global_Class.PUB_NOTI_DATE = NoArrayList.getDate();
                Global_Class.PUB_NOTI_DESC = NoArrayList.getDes();
                Global_Class.PUB_NOTI_TITLE = NoArrayList.getTitle();
                Global_Class.PUB_NOTI_IMG_URL = NoArrayList.getImg_url();

                Intent in = new Intent(v.getContext(),NotificationShowActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is not an
                // Activity.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(in);
            }
        });

       // Only the exact string "FALSE" gets the image background; "false" or any other value
       // clears it, so a recycled row drops the background of the item it showed before.
       if(NoArrayList.getShow().equals("FALSE"))
       {
           holder.iview_img.setBackground(context.getResources().getDrawable(R.drawable.circular_style));
       }
       else
       {
           holder.iview_img.setBackground(null);
       }


        holder.llout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The stored id is parsed to an int for the database delete; a non-numeric id
                // throws NumberFormatException here.
                showDialog(v.getContext(), "Delete Notifications", "Are you sure you want to delete this item ?",Integer.parseInt(NoArrayList.getId()), holder.index_id);
                // Consumes the long press, so releasing it does not also run the click and open the detail screen.
                return true;
            }
        });



        // Picasso throws on an empty image path, and the catch keeps the row bound with its text
        // and shows the error image in place of a recycled row's earlier one.
        try {
            Picasso.with(context).load(NoArrayList.getImg_url()).placeholder(R.drawable.loading)
                    .error(R.drawable.ic_notifications_active_black_24dp)
                    .into(holder.iview_img);
        } catch (Exception e) {
            Picasso.with(context).cancelRequest(holder.iview_img);
            holder.iview_img.setImageResource(R.drawable.ic_notifications_active_black_24dp);
        }


    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /**
     * A new filter is built on each call. Title, description and query are lowercased before the
     * contains check.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A local: the shown list changes only in publishResults, on the UI thread.
                ArrayList<NotificationVO> mFilteredList;
                String charString = charSequence.toString().toLowerCase();

                if (charString.isEmpty()) {

                    // An empty query hands back mArrayList itself, so the shown and full lists
                    // become one object again.
                    mFilteredList = mArrayList;
                } else {

                    ArrayList<NotificationVO> filteredList = new ArrayList<>();

                    for (NotificationVO androidVersion : mArrayList) {

                        // A row matches when its title or description contains the query, for
                        // example "exam" matching the title "Exam Timetable".
                        if (androidVersion.getTitle().toLowerCase().contains(charString) || androidVersion.getDes().toLowerCase().contains(charString)) {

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
                // The cast holds because performFiltering always stores an ArrayList of
                // NotificationVO in values.
                mFilteredList = (ArrayList<NotificationVO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llout;
        TextView tview_action,tview_date,tview_title,tview_dis;
        CircleImageView iview_img;

        int index_id=0;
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


    /**
     * Asks before deleting. Cancel has no listener and only closes the dialog, and
     * setCancelable(true) lets back or a touch outside close it too, with nothing deleted. id is
     * the database key and index the row's position in mFilteredList.
     */
    public void showDialog(Context context, String title, CharSequence message, int id,int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setCancelable(true);
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {



                // The database row is deleted by id first, then the entry shown at index, from the
                // list shown and from the full list, which differ while a search is active.
                DbHandler dbHandler = new DbHandler(Notification_Activity_Adapters.this.context);
                dbHandler.DeleteUser(id);


                // remove(index) returns the removed entry, which is then removed from mArrayList
                // as an object, since its position there can differ.
                mArrayList.remove(mFilteredList.remove(index));
                // A full refresh rebinds the visible rows and resets each holder's index_id to its
                // shifted position; for example, the row at 3 becomes 2 after row 1 is deleted.
                notifyDataSetChanged();

                Toast.makeText(Notification_Activity_Adapters.this.context, "delete notifications successfully..", Toast.LENGTH_SHORT).show();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
