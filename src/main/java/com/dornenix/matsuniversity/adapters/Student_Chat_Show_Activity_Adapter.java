/*
 * Shows a list of two-card chat entries from Results items, with a search over title and answer.
 * Card two holds the item's title with its C_date, and card one holds its answer with its S_date;
 * both dates pass through Global_Method.Date_Formate. A card is hidden when its text is blank.
 * mArrayList keeps the full list and mFilteredList the rows shown, which the filter replaces with
 * its matches.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Method;

import java.util.ArrayList;

public class Student_Chat_Show_Activity_Adapter extends RecyclerView.Adapter<Student_Chat_Show_Activity_Adapter.ViewHolder> implements Filterable {
    ViewHolder holder;
    private ArrayList<Results> mArrayList;
    private ArrayList<Results> mFilteredList;
    Context context;
    public Student_Chat_Show_Activity_Adapter(ArrayList<Results> models, Context ctx) {
        mArrayList = models;
        context = ctx;
        // Both fields start as the caller's list itself, not a copy.
        mFilteredList = models;
    }

    @Override
    public Student_Chat_Show_Activity_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_view_student_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes the rows currently shown.
        final Results ResultArrayList = mFilteredList.get(position);
        this.holder=holder;
        // Title goes to chat_two and answer to chat_one; the text set here decides each card's
        // visibility below.
        holder.text_view_chat_two.setText(ResultArrayList.getTitle());
        holder.text_view_chat_one.setText(ResultArrayList.getAns());

        holder.text_view_date_two.setText(new Global_Method().Date_Formate(ResultArrayList.getC_date()));
        holder.text_view_date_one.setText(new Global_Method().Date_Formate(ResultArrayList.getS_date()));

        // Visibility uses the text just set, trimmed, so an answer of only spaces hides card one;
        // both branches set it because a recycled row may still carry the previous item's state.
        // For example, an answer of "  " trims to length 0 and the card becomes GONE.
        if (holder.text_view_chat_one.getText().toString().trim().length()>0){
            holder.card_chat_one.setVisibility(View.VISIBLE);
        }else {
            holder.card_chat_one.setVisibility(View.GONE);

        }

        // Same check for the title card.
        if (holder.text_view_chat_two.getText().toString().trim().length()>0){
            holder.card_chat_two.setVisibility(View.VISIBLE);
        }else {
            holder.card_chat_two.setVisibility(View.GONE);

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

                    // An empty query restores the full list object.
                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    for (Results androidVersion : mArrayList) {

                        // Item text and query are both lowercased.
                        if (androidVersion.getTitle().toLowerCase().contains(charString) || androidVersion.getAns().toLowerCase().contains(charString)) {

                            // Matching entries keep their order from mArrayList.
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
                // Swaps in the result from performFiltering, always an ArrayList of Results, and
                // redraws every row.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up both cards and four text views once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        CardView card_chat_two,card_chat_one;
        TextView text_view_chat_one,text_view_chat_two,text_view_date_one,text_view_date_two;

        public ViewHolder(View view) {
            super(view);
            card_chat_two = (CardView) view.findViewById(R.id.card_chat_two);
            card_chat_one = (CardView) view.findViewById(R.id.card_chat_one);
            text_view_chat_one = (TextView) view.findViewById(R.id.text_view_chat_one);
            text_view_chat_two = (TextView) view.findViewById(R.id.text_view_chat_two);
            text_view_date_one = (TextView) view.findViewById(R.id.text_view_date_one);
            text_view_date_two = (TextView) view.findViewById(R.id.text_view_date_two);


        }
    }

}
