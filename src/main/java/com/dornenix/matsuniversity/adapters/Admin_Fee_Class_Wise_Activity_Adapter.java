/*
 * Lists fee classes by name. Tapping one stores its name and ID in static Global_Class fields and
 * opens Admin_Fee_Head_Wise_Activity. The list is stored by reference and is not filtered, so its
 * size alone sets the row count.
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
import com.dornenix.matsuniversity.activities.Admin.Admin_Fee_Head_Wise_Activity;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;

import java.util.ArrayList;

public class Admin_Fee_Class_Wise_Activity_Adapter extends RecyclerView.Adapter<Admin_Fee_Class_Wise_Activity_Adapter.RecycleViewHolder> {



    Context context;
    LayoutInflater inflater;
    ArrayList<Results> list_s;
    RecycleViewHolder holder;


    public Admin_Fee_Class_Wise_Activity_Adapter(ArrayList<Results> list_s, Context mainActivity) {

        this.context = mainActivity;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(mainActivity);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.custom_admin_class_activity, parent, false);
        RecycleViewHolder viewHolder = new RecycleViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecycleViewHolder holder, int i) {

        this.holder = holder;
        // Final so the click listener below can capture this row's item.
        final Results data = list_s.get(i);

        this.holder = holder ;
        // The "" prefix turns a null name into the text "null".
        holder.tview_name.setText(""+data.getName());

        holder.cardclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before startActivity, so they hold the tapped class when the next screen
                // opens. Each tap overwrites the previous values.
                Global_Class.CLICK_RESULT_TYPE = data.getName() ;
                Global_Class.CLICK_RESULT_TYPE_ID = data.getId() ;

                // The intent is built with the adapter's context but started through the tapped
                // view's context. NEW_TASK lets that start succeed from a context that is not an
                // Activity.
                Intent i = new Intent(context, Admin_Fee_Head_Wise_Activity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(i);

            }
        });




    }



    @Override
    public int getItemCount() {

        return list_s.size();
    }


    public  class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView tview_name ;
         CardView cardclick;

        public RecycleViewHolder(View itemView) {

            super(itemView);

            tview_name = itemView.findViewById(R.id.title);
            cardclick = itemView.findViewById(R.id.cardclick);

        }
    }
}
