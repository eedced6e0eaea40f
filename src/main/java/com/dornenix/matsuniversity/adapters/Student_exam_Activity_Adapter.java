/*
 * Lists exam types by name, each with an icon picked from its position, and opens the result
 * screen for a tapped row. A tap stores the row's name and id in Global_Class statics and starts
 * Student_Exam_Reault_Activity without intent extras. The adapter reads the caller's list directly
 * and does no filtering.
 */
package com.dornenix.matsuniversity.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.activities.Students.Student_Exam_Reault_Activity;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;

import java.util.ArrayList;

public class Student_exam_Activity_Adapter extends RecyclerView.Adapter<Student_exam_Activity_Adapter.RecycleViewHolder> {
    Context context;
    LayoutInflater inflater;
    ArrayList<Results> list_s;
    RecycleViewHolder holder;

    public Student_exam_Activity_Adapter(ArrayList<Results> list_s, Context context) {
        this.context = context;
        this.list_s = list_s;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Student_exam_Activity_Adapter.RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cust_view_student_exam, parent, false);
        Student_exam_Activity_Adapter.RecycleViewHolder holder = new Student_exam_Activity_Adapter.RecycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Student_exam_Activity_Adapter.RecycleViewHolder holder, int pos) {
        this.holder = holder;
        Results data = list_s.get(pos);
        this.holder = holder;
        // The icon below is chosen from this bind position, not from the data.
        holder.pos = pos;
        // Appending "" makes a null name show as "null".
        holder.tview_name.setText(data.getName()+"");
        holder.llout_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap overwrites these statics with this row's values.
                Global_Class.CLICK_RESULT_TYPE=data.getName();
                Global_Class.CLICK_RESULT_TYPE_ID=data.getId();

                // The intent is built with the adapter's context but started from the view's
                // context; NEW_TASK lets a non-Activity context start it.
                Intent intent = new Intent(context, Student_Exam_Reault_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });

        // Even positions get ic_exam_two and odd ones ic_exam_one; position 0 is overridden just
        // below. Example: positions 0, 1, 2 and 3 show ic_result_zero, ic_exam_one, ic_exam_two
        // and ic_exam_one.
        if (holder.pos % 2 == 0){
            holder.iview_img.setImageResource(R.drawable.ic_exam_two);
        }else {
            holder.iview_img.setImageResource(R.drawable.ic_exam_one);
        }

        // Set after the even/odd choice so it wins for the first row.
        if (holder.pos == 0){
            holder.iview_img.setImageResource(R.drawable.ic_result_zero);
        }

    }

    @Override
    public int getItemCount() {
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {

        int pos=0;
        TextView tview_name;
        ImageView iview_img;
        LinearLayout llout_show;

        public RecycleViewHolder(View view) {
            super(view);
            tview_name = (TextView) view.findViewById(R.id.tview_name);
            llout_show = (LinearLayout) view.findViewById(R.id.llout_show);
            iview_img = (ImageView) view.findViewById(R.id.iview_img);
        }
    }
}
