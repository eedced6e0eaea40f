/*
 * Lists activity items with date, title, description and a gallery image, and narrows them by a
 * text filter. mArrayList holds every item and mFilteredList the ones shown. Both start as the
 * same list. getFilter builds a replacement on a background thread, and publishResults swaps it in
 * and refreshes the view. A tap copies the item's fields into static Global_Class fields and then
 * opens Activitys_Show_Activity.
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
import com.dornenix.matsuniversity.activities.activity_all.Activitys_Show_Activity;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Activitys_Activity_Adapter extends RecyclerView.Adapter<Activitys_Activity_Adapter.ViewHolder> implements Filterable {


    private ArrayList<Results> mArrayList ;
    private ArrayList<Results> mFilteredList ;
    Context context ;
    ViewHolder holder  ;
    /**
     * The passed list is stored by reference, so changes made to it later appear after a refresh.
     */
    public Activitys_Activity_Adapter(ArrayList<Results> mArrayList, Context context) {
        this.mArrayList = mArrayList;
        this.context = context;
        this.mFilteredList = mArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_view_school_news_activity, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int index_id) {
        // Positions index mFilteredList, so after filtering they refer to the filtered items, not
        // the full list.
        final Results data = mFilteredList.get(index_id);
        holder.index_id = index_id;
        // Keeps only the most recently bound holder.
        this. holder = holder;

        holder.tview_date.setText(data.getDate());
        holder.tview_title.setText(data.getTitle());
        holder.tview_dis.setText(data.getDesc());


        holder.llout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statics are written before startActivity, so they hold this item's values
                // when the next screen opens. A later tap overwrites them.
                Global_Class.PUB_NOTI_DATA_Array = (ArrayList) data.getResult1();
                Global_Class.PUB_NOTI_DATE = data.getDate() ;
                Global_Class.PUB_NOTI_DESC = data.getDesc() ;
                Global_Class.PUB_NOTI_TITLE = data.getTitle() ;
                // The URL is GALLERY_URL followed by the item's image name. Picasso below loads
                // the same string.
                Global_Class.PUB_NOTI_IMG_URL = ""+Global_Class.GALLERY_URL+data.getImg();
                Log.d("HHHHHHHHH", "" + Global_Class.GALLERY_URL + data.getImg());
                Intent i = new Intent(v.getContext(), Activitys_Show_Activity.class);
                // NEW_TASK lets the start succeed even when the view's context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(i);




            }
        });


        try {
            // Picasso shows the loading drawable until the image arrives, and ic_gallery if
            // loading fails. Exceptions raised while building the request are ignored.
            Picasso.with(context).load(""+Global_Class.GALLERY_URL+data.getImg())
                    .placeholder(R.drawable.loading).error(R.drawable.ic_gallery).into(holder.iview_img);
        }
        catch (Exception e){}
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

                // Matching is a case-insensitive substring check on title or description. For
                // example, the query "Sports" matches the title "Annual sports day".
                String charString = charSequence.toString().toLowerCase();

                // An empty query restores the full list, not an empty one.
                if (charString.isEmpty()) {

                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    for (Results results : mArrayList) {

                        if (results.getTitle().toLowerCase().contains(charString) || results.getDesc().toLowerCase().contains(charString)) {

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
                // Runs on the UI thread, so the list swap and notifyDataSetChanged happen together
                // before the next bind.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        int index_id = 0;
        TextView tview_action,tview_date,tview_title ,tview_dis ;
        LinearLayout llout;
        CircleImageView  iview_img  ;

        public ViewHolder(View view) {

            super(view);
            llout = view.findViewById(R.id.llout);
            tview_action = view.findViewById(R.id.tview_action);
            tview_date = view.findViewById(R.id.tview_date);
            tview_title= view.findViewById(R.id.tview_title);
            tview_dis= view.findViewById(R.id.tview_dis);
            iview_img= view.findViewById(R.id.iview_img);
        }
    }
}
