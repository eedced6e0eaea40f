/*
 * Lists classes as tappable cards showing each Results entry's name, and opens the class screen
 * for the tapped one. The list is shown as given, with no filtering. The chosen class's name and
 * id reach Admin_Clasess_Show_Activity only through the static fields
 * Global_Class.CLICK_RESULT_TYPE and CLICK_RESULT_TYPE_ID, which are set before the activity
 * starts.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.Admin.Admin_Clasess_Show_Activity;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;

import java.util.ArrayList;

public class Admin_classes_Activity_Adapters extends RecyclerView.Adapter<Admin_classes_Activity_Adapters.RecycleViewHolder> {
    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    LayoutInflater inflater;
    Context context;
    /**
     * Positions from the RecyclerView index this list directly.
     */
    ArrayList<Results> list_s;
    RecycleViewHolder holder;

    public Admin_classes_Activity_Adapters(ArrayList<Results> list, Context context) {
        this.context = context;
        this.list_s = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_admin_class_activity, parent, false);

        RecycleViewHolder viewHolder = new RecycleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        this.holder = holder;
        final Results data = list_s.get(position);
        this.holder = holder;

        // Concatenating with an empty string makes a null name appear as the text "null" instead
        // of passing null to setText.
        holder.tview_name.setText("" + data.getName());

        holder.cardclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both globals are written before startActivity, because the hand-off to the next
                // screen goes through them and not through the intent.
                Global_Class.CLICK_RESULT_TYPE = data.getName();
                Global_Class.CLICK_RESULT_TYPE_ID = data.getId();
                // The intent is built with the adapter's context but started from the tapped
                // view's context. FLAG_ACTIVITY_NEW_TASK lets that start succeed when that context
                // is not an Activity.
                Intent route_intent = new Intent(context, Admin_Clasess_Show_Activity.class);
                route_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(route_intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tview_name;
        CardView cardclick;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            tview_name = (TextView) itemView.findViewById(R.id.title);

            cardclick = itemView.findViewById(R.id.cardclick);
        }
    }
}
