/*
 * Lists class and subject pairs and routes a tap to either the class-work or the home-work screen.
 * The choice follows the static Global_Class.CLICK_WORK_SHOW: the text "Classwork" picks the first
 * icon and EMP_Class_Work_Activity, and any other value picks the second icon and
 * EMP_Home_Work_Activity. Before either screen starts, the tap copies the row's batch, class and
 * subject ids and names into Global_Class. EMP_Home_Work_Activity_Adapter later reads
 * CLICK_WORK_CLASS for its dialog heading. getFilter narrows the shown rows by class or subject
 * name, while mArrayList keeps every entry.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.Employees.EMP_Class_Work_Activity;
import com.dornenix.matsuniversity.activities.Employees.EMP_Home_Work_Activity;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class EMP_work_Show_Activity_Adapter extends RecyclerView.Adapter<EMP_work_Show_Activity_Adapter.ViewHolder> implements Filterable {
    ViewHolder holder;
    Context context;
    /**
     * All entries given to the constructor; the filter reads it but nothing here changes it.
     */
    private ArrayList<Results> mArrayList;
    /**
     * The rows currently shown; at first the same object as mArrayList, later replaced by
     * publishResults.
     */
    private ArrayList<Results> mFilteredList;


    public EMP_work_Show_Activity_Adapter(ArrayList<Results> arrayList, Context context) {
        mArrayList = arrayList;
        this.context = context;
        mFilteredList = arrayList;
    }

    @Override
    public EMP_work_Show_Activity_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_view_emp_work_show_activity, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;


    }

    @Override
    public void onBindViewHolder(EMP_work_Show_Activity_Adapter.ViewHolder holder, int i) {
        final Results data = mFilteredList.get(i);
        holder.index_id = i;
        this.holder = holder;

        holder.tview_class.setText("Class : " + data.getC_name());
        holder.tview_subject.setText("Subject : " + data.getName());

        // The comparison is exact and case-sensitive, so "classwork" would take the else branch
        // and show the second icon.
        if (Global_Class.CLICK_WORK_SHOW.equals("Classwork")) {
            holder.iview_img.setImageResource(R.drawable.ic_work_one);
        } else {
            holder.iview_img.setImageResource(R.drawable.ic_work_two);
        }

        holder.llout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All five values are written before startActivity, so they describe this row when
                // the next screen opens. The record comes from the final local captured at bind
                // time.
                Global_Class.CLICK_WORK_BATCH_ID = data.getB_id();
                Global_Class.CLICK_WORK_CLASS_ID = data.getId();
                Global_Class.CLICK_WORK_SUB_ID = data.getSub_id();
                Global_Class.CLICK_WORK_SUB = data.getName();
                Global_Class.CLICK_WORK_CLASS = data.getC_name();

                // This is the same test as in binding, so the icon shown matches the screen
                // opened, as long as CLICK_WORK_SHOW does not change in between.
                if (Global_Class.CLICK_WORK_SHOW.equals("Classwork")) {
                    Intent route_intent = new Intent(view.getContext(), EMP_Class_Work_Activity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the view's context is not
                    // an Activity.
                    route_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(route_intent);
                } else {
                    Intent route_intent = new Intent(view.getContext(), EMP_Home_Work_Activity.class);
                    route_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(route_intent);
                }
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

                // The query is used as typed; class name and subject name are each tested
                // lower-cased and unchanged. For example, "sci" matches a subject "Science", while
                // "SCI" matches only text containing "SCI".
                String charString = charSequence.toString();

                // An empty query shows the full list object again.
                if (charString.isEmpty()) {

                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    for (Results usedCar : mArrayList) {

                        // Entries matching on class name or subject name are kept once each, in
                        // the full list's order.
                        if (usedCar.getC_name().toLowerCase().contains(charString) || usedCar.getName().toLowerCase().contains(charString) || usedCar.getC_name().contains(charString) || usedCar.getName().contains(charString)) {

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
        int index_id = 0;

        TextView tview_class, tview_subject;
        LinearLayout llout;
        CircleImageView iview_img;

        public ViewHolder(View itemView) {
            super(itemView);
            // llout is the whole tappable row that gets the click listener, and iview_img is the
            // circular icon chosen on each bind.
            llout = (LinearLayout) itemView.findViewById(R.id.llout);
            tview_class = (TextView) itemView.findViewById(R.id.tview_class);
            tview_subject = (TextView) itemView.findViewById(R.id.tview_subject);
            iview_img = (CircleImageView) itemView.findViewById(R.id.iview_img);
        }
    }
}
