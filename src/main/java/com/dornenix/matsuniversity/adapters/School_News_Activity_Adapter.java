/*
 * Shows school news items in a searchable list and opens a detail screen on tap. mArrayList holds
 * all items and mFilteredList the rows on screen, which the filter replaces with the matches for a
 * query over title and message. Each row's date is reformatted with Global_Method.Date_Formate,
 * and its image is loaded from Global_Class.NEWS_IMAGE_URL joined with the item's image name. A
 * tap writes the formatted date, message, title and full image URL into static Global_Class fields
 * before starting NotificationShowActivity.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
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

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.notifications.NotificationShowActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class School_News_Activity_Adapter extends RecyclerView.Adapter<School_News_Activity_Adapter.ViewHolder> implements Filterable {
    ViewHolder holder;
    private ArrayList<Results> mArrayList;
    private ArrayList<Results> mFilteredList;
    Context context;
    public School_News_Activity_Adapter(ArrayList<Results> models, Context ctx) {
        mArrayList = models;
        context = ctx;
        // Both fields keep the caller's list itself, not a copy.
        mFilteredList = models;
    }

    @Override
    public School_News_Activity_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_view_school_news_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes mFilteredList, the rows currently shown.
        final Results NoArrayList = mFilteredList.get(position);
        holder.index_id = position;
        this.holder=holder;
        // The raw date is reformatted for display; the click handler formats it again for the
        // detail screen.
        holder.tview_date.setText(new Global_Method().Date_Formate(NoArrayList.getDate()));
        holder.tview_title.setText(NoArrayList.getTitle());
        holder.tview_dis.setText(NoArrayList.getMsg());



        holder.llout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PUB_NOTI_ACTION is not written here, so it keeps whatever value it last held.
                Global_Class.PUB_NOTI_DATE = new Global_Method().Date_Formate(NoArrayList.getDate());
                Global_Class.PUB_NOTI_DESC = NoArrayList.getMsg();
                Global_Class.PUB_NOTI_TITLE = NoArrayList.getTitle();
                // The base URL and image name are joined with no separator added, so any slash
                // between them must come from the base URL; the empty string only forces string
                // concatenation.
                Global_Class.PUB_NOTI_IMG_URL = Global_Class.NEWS_IMAGE_URL+""+NoArrayList.getImg();

                Log.d("HHHHHHHHH",Global_Class.NEWS_IMAGE_URL+""+NoArrayList.getImg());

                Intent in = new Intent(v.getContext(),NotificationShowActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(in);
            }
        });




        try {
            // While loading, the row shows the loading drawable, and on a failed load ic_news_abc;
            // an exception thrown while building the request is ignored and the row keeps its
            // bound text.
            Picasso.with(context).load(Global_Class.NEWS_IMAGE_URL+""+NoArrayList.getImg()).placeholder(R.drawable.loading)
                    .error(R.drawable.ic_news_abc)
                    .into(holder.iview_img);
        } catch (Exception e) {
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
                String charString = charSequence.toString().toLowerCase();

                if (charString.isEmpty()) {

                    // An empty query shows the full list object again.
                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    for (Results androidVersion : mArrayList) {

                        // Item text and query are both lowercased before the contains check.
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
                // Swaps in the matches and redraws every row.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their
     * contents.
     */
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


}
