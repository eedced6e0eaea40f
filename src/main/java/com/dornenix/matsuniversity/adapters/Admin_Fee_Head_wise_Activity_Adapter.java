/*
 * Shows one row per fee head with its title, assigned, received and balance values, taken straight
 * from each Results item. The list passed in is stored by reference. There is no filtering and no
 * click handling, so the rows are display-only.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.datamodels.Results;

import java.util.ArrayList;

public class Admin_Fee_Head_wise_Activity_Adapter extends RecyclerView.Adapter<Admin_Fee_Head_wise_Activity_Adapter.RecycleViewHolder> {



    Context context;
    LayoutInflater inflater;
    ArrayList<Results> list_s;
    RecycleViewHolder holder;

    public Admin_Fee_Head_wise_Activity_Adapter(ArrayList<Results> list_s, Context mainActivity) {

        this.context = mainActivity;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(mainActivity);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.cust_view_admin_fee_head_wise_activity, parent, false);
        RecycleViewHolder viewHolder = new RecycleViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecycleViewHolder holder, int i) {

        this.holder = holder;
        Results data = list_s.get(i);

        this.holder = holder ;
        // The "" prefix turns each value into a String whatever its type; a null becomes the text
        // "null".
        holder.tview_head_name.setText(""+data.getTitle());
        holder.tview_assign.setText(""+data.getAssigned());
        holder.tview_recived.setText(""+data.getRecieved());
        holder.tview_bal.setText(""+data.getBalance1());



    }



    @Override
    public int getItemCount() {

        // The row count follows the list's current size. Changes to the list appear after the
        // owner refreshes the adapter.
        return list_s.size();
    }


    public  class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView tview_head_name,tview_assign,tview_recived ,tview_bal ;

        public RecycleViewHolder(View itemView) {

            super(itemView);

            // These views are looked up once per inflated row and reused each time RecyclerView
            // rebinds the holder.
            tview_head_name = itemView.findViewById(R.id.tview_head_name);
            tview_assign = itemView.findViewById(R.id.tview_assign);
            tview_recived = itemView.findViewById(R.id.tview_recived);
            tview_bal = itemView.findViewById(R.id.tview_bal);

        }
    }
}
