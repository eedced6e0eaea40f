/*
 * Lists exam results, one row per Results item with its subject name and its marks, showing "--"
 * when no marks are given.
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

public class Student_Exam_Reault_Activity_Adapter extends RecyclerView.Adapter<Student_Exam_Reault_Activity_Adapter.RecycleViewHolder> {

    Context context;
    ArrayList<Results> list_s;
    LayoutInflater inflater;
    RecycleViewHolder holder;


    public Student_Exam_Reault_Activity_Adapter(ArrayList<Results> l, Context ctx) {

        context = ctx;
        // The caller's list is kept itself; the row count follows its size.
        list_s = l;
        // The inflater is made once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(ctx);
    }


    @Override
    public Student_Exam_Reault_Activity_Adapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        View v = inflater.inflate(R.layout.cust_view_exam_result_activity_layout, parent, false);

        RecycleViewHolder rcv = new RecycleViewHolder(v);

        return rcv;
    }

    @Override
    public void onBindViewHolder(final Student_Exam_Reault_Activity_Adapter.RecycleViewHolder holder, final int position) {

        this.holder = holder;

        final Results results = list_s.get(position);
        this.holder = holder;



        // Appending "" turns a null subject name into the text "null" rather than passing null to
        // setText.
        holder.tview_s_name.setText(results.getSubjectName() + "");

        String marks = results.getMarks1();

        // Marks that are null, the text "null" or empty all show as "--"; any other value, such as
        // "78", is shown unchanged.
        if(marks!=null) {

            if (marks.equals("null") || marks.equals("") || marks.equals(null)) {

                holder.tview_marks.setText("--");
            } else {

                holder.tview_marks.setText(marks);

            }
        }else {

                holder.tview_marks.setText("--");
            }



    }


    @Override
    public int getItemCount() {
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {


        TextView tview_s_name,tview_marks;

        /**
         * Finds the subject and marks views once per holder.
         */
        public RecycleViewHolder(View parent) {
            super(parent);

            tview_s_name = (TextView) parent.findViewById(R.id.tview_s_name);
            tview_marks = (TextView) parent.findViewById(R.id.tview_marks);


        }
    }







}
