/*
 * Lists fee payments, one row per Results item showing its amount, date and voucher number.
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

public class Student_Fee_Paid_Detail_Adapter extends RecyclerView.Adapter<Student_Fee_Paid_Detail_Adapter.RecycleViewHolder> {

    Context context;
    ArrayList<Results> list_s;
    LayoutInflater inflater;
    RecycleViewHolder holder;


    public Student_Fee_Paid_Detail_Adapter(ArrayList<Results> l, Context ctx) {

        context = ctx;
        // Keeps the caller's list itself; getItemCount follows its size.
        list_s = l;
        // One inflater, from the constructor's context, serves every row.
        inflater = LayoutInflater.from(ctx);
    }


    @Override
    public Student_Fee_Paid_Detail_Adapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = inflater.inflate(R.layout.cust_view_paid_fee_detail_layout, parent, false);

        RecycleViewHolder rcv = new RecycleViewHolder(v);

        return rcv;
    }

    @Override
    public void onBindViewHolder(final Student_Fee_Paid_Detail_Adapter.RecycleViewHolder holder, final int position) {

        this.holder = holder;

        // position indexes list_s directly, since this adapter has no filter.
        final Results results = list_s.get(position);



        // Values go to setText as returned, without the "" appending used by the due-fee adapter,
        // so no null is turned into the text "null" here.
        holder.tview_amount.setText(results.getAmount());
        // The date is shown as stored, with no Date_Formate call.
        holder.tview_date.setText(results.getDate1());
        holder.tview_v_no.setText(results.getVoucher_No());



    }


    @Override
    public int getItemCount() {
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {


        TextView tview_date,tview_v_no,tview_amount;

        /**
         * Finds the three text views once per holder.
         */
        public RecycleViewHolder(View parent) {
            super(parent);

            tview_date = (TextView) parent.findViewById(R.id.tview_date);
            tview_v_no = (TextView) parent.findViewById(R.id.tview_v_no);
            tview_amount = (TextView) parent.findViewById(R.id.tview_amount);

        }
    }






}
