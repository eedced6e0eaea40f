/*
 * Shows a list of fee rows (due date, particulars, fine, amount) and keeps a running total on a
 * Pay Now button that the caller passes in, along with a starting total. Tapping a row's image
 * removes that row from the caller's list and subtracts its amount from the total. The refresh
 * that follows rebinds the rows, and each bind writes the total to Global_Class.PAY_AMOUNT and to
 * the button label. The adapter changes the caller's list in place.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;

import java.util.ArrayList;

public class Student_Fee_Payment_Activity_Adapter extends RecyclerView.Adapter<Student_Fee_Payment_Activity_Adapter.RecycleViewHolder> {
    Context context;
    LayoutInflater inflater;
    ArrayList<Results> list_s;
    RecycleViewHolder holder;
    /**
     * Running total; it starts at the caller's value and only drops when a row is removed, never
     * recomputed from the list.
     */
    int pay;
    Button pay_now;

    public Student_Fee_Payment_Activity_Adapter(ArrayList<Results> list_s, Context context, Button pay_now, int pay) {
        this.context = context;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(context);
        this.pay_now = pay_now;
        this.pay = pay;
    }

    @Override
    public Student_Fee_Payment_Activity_Adapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cust_view_payment_activity, parent, false);
        Student_Fee_Payment_Activity_Adapter.RecycleViewHolder holder = new Student_Fee_Payment_Activity_Adapter.RecycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Student_Fee_Payment_Activity_Adapter.RecycleViewHolder holder, int posi) {

        this.holder = holder;
        Results data = list_s.get(posi);
        this.holder = holder;
        // Stored so the click listener removes the row at the position of this holder's latest
        // bind.
        holder.posi = posi;

        // Appending "" turns each getter result into text, so a null field shows as "null".
        holder.tview_date.setText(data.getDue_Date()+"");
        holder.tview_parti.setText(data.getParticulars()+"");
        holder.tview_fine.setText(data.getFine()+"");
        holder.tview_amount.setText(data.getAmount()+"");
        holder.imageView.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // The last remaining item cannot be removed
                if(list_s.size()>1){
                    // Example: amounts 100, 200 and 300 with pay 600; tapping the 200 row removes
                    // it and leaves pay at 400, shown after the rebind as "(400) Pay Now". The
                    // amount must parse as a whole number for Integer.valueOf.
                    list_s.remove(holder.posi);
                    notifyDataSetChanged();
                    // Runs after notifyDataSetChanged, but the rebinding happens on a later layout
                    // pass, so the rebind already sees the lowered total.
                    pay = pay - Integer.valueOf(data.getAmount());
                }
            }
        });
        // Written on every bind, so the global total and the label follow pay as soon as any row
        // is redrawn.
        Global_Class.PAY_AMOUNT =pay;
        pay_now.setText("("+pay+")"+" Pay Now");

    }
    @Override
    public int getItemCount() {
        return list_s.size();
    }
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        int posi;
        ImageView imageView;
        TextView tview_date;
        TextView tview_parti;
        TextView tview_fine;
        TextView tview_amount;
        LinearLayout llout;


        public RecycleViewHolder(View view) {
            super(view);
            tview_date = (TextView) view.findViewById(R.id.tview_date);
            tview_parti = (TextView) view.findViewById(R.id.tview_parti);
            tview_fine = (TextView) view.findViewById(R.id.tview_fine);
            tview_amount = (TextView) view.findViewById(R.id.tview_amount);
            llout = (LinearLayout) view.findViewById(R.id.llout);
            imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
