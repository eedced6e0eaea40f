/*
 * Shows a searchable list of teachers and their subjects, one card per Results item, and opens the
 * student chat screen for the teacher that is tapped. The adapter keeps the full list and a shown
 * list, which start as the same object. getFilter builds a subset off the UI thread, and
 * publishResults swaps that subset in and redraws. onBindViewHolder and getItemCount read only the
 * shown list. A tap copies the item's teacher and subject fields into static fields of
 * Global_Class and then starts Student_Chat_Show_Activity, so that state is set before the chat
 * screen opens.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.Students.Student_Chat_Show_Activity;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;

import java.util.ArrayList;

public class Student_teachers_activity_adapter extends RecyclerView.Adapter<Student_teachers_activity_adapter.ViewHolder> implements Filterable {
    /**
     * The complete list passed to the constructor; every search runs against it, so a later search
     * can bring back rows that an earlier one hid.
     */
    private ArrayList<Results> mArrayList;
    /**
     * The list that rows are drawn from; it is the same object as mArrayList until a non-empty
     * search replaces it with a new list.
     */
    private  ArrayList<Results> mFilteredList;
    Context context;
    ViewHolder holder;



    public Student_teachers_activity_adapter(ArrayList<Results> arrayList,Context context) {
        mArrayList = arrayList;
        mFilteredList = arrayList;
        this.context=context;
    }

    @Override
    public Student_teachers_activity_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cust_view_student_teacher_layout, parent, false);

        return new Student_teachers_activity_adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Student_teachers_activity_adapter.ViewHolder holder, int position) {
        final Results data = mFilteredList.get(position);
        this.holder=holder;
        // Upper-cases only the first letter and lower-cases the rest, so "mATHS" becomes "Maths";
        // the subject name needs at least one character for substring(0,1).
        holder.tview_subject.setText(data.getSubjectName().substring(0,1).toUpperCase()+data.getSubjectName().substring(1).toLowerCase());
          holder.tview_name.setText(data.gettName());

           holder.llout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // These static fields take the tapped teacher's name, subject, employee id and
                   // subject id; they are written before the id check, so they change on every tap
                   // even when no chat opens.
                   Global_Class.CHAT_CLICK_EMP_NAME=data.gettName().toString();
                   Global_Class.CHAT_CLICK_EMP_SUB_NAME=data.getSubjectName().toString();
                   Global_Class.CHAT_CLICK_EMP_ID=data.getId().toString();
                   Global_Class.CHAT_CLICK_EMP_SUB_ID=data.getSub_id().toString();
                   // The chat screen starts only when both the employee id and the subject id are
                   // non-empty.
                   if( !Global_Class.CHAT_CLICK_EMP_ID.equals(null) && !Global_Class.CHAT_CLICK_EMP_ID.equals("") && !Global_Class.CHAT_CLICK_EMP_SUB_ID.equals(null) && !Global_Class.CHAT_CLICK_EMP_SUB_ID.equals("")){

                       Intent intent = new Intent(view.getContext(), Student_Chat_Show_Activity.class);
                       // The new-task flag lets startActivity run from a context that is not an
                       // Activity.
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       view.getContext().startActivity(intent);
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

                // The query is lower-cased here, and each item's subject and teacher name are
                // lower-cased below, so matching ignores case: "mat" matches the subject "MATHS".
                String charString = charSequence.toString().toLowerCase();

                if (charString.isEmpty()) {

                    // An empty query shows the full list again.
                    mFilteredList = mArrayList;
                } else {

                    ArrayList<Results> filteredList = new ArrayList<>();

                    for (Results androidVersion : mArrayList) {

                        if(androidVersion.getSubjectName().toLowerCase().contains(charString) || androidVersion.gettName().toLowerCase().contains(charString)){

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
                // Runs on the UI thread; the cast holds because performFiltering always stores an
                // ArrayList of Results.
                mFilteredList = (ArrayList<Results>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tview_subject,tview_name;
        CardView llout;

        public ViewHolder(View view) {
            super(view);

            tview_subject = (TextView)view.findViewById(R.id.tview_subject);
            tview_name = (TextView)view.findViewById(R.id.tview_name);
            llout=(CardView)view.findViewById(R.id.llout);
        }
    }

}
