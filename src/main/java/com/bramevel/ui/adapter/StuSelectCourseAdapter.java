/*
 * Backs a list of courses. setCourses stores the list, and getView inflates or reuses a row,
 * writes the course name into the text view and passes that name to the inherited getLayoutResId
 * and getStringResId to choose the image and background resources. When no course exists at the
 * position, both views are hidden.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class StuSelectCourseAdapter extends ResourceAdapterBase {
    private LayoutInflater inflater;
    private List<ClassRoomCourseDataModel> courses;

    public StuSelectCourseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference; nothing here refreshes the list view after a change.
     */
    public void setCourses(List<ClassRoomCourseDataModel> courses){
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public ClassRoomCourseDataModel getItem(int position) {
        // Returns null instead of throwing when VipNotifier.isIndexValid rejects the position, and
        // getView handles that null.
        return VipNotifier.isIndexValid(courses, position) ? courses.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; the list attaches the row itself.
            convertView = inflater.inflate(R.layout.item_stu_course, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ClassRoomCourseDataModel course = getItem(position);
        if (course == null) {
            // A placeholder model lets the name and resource lookups below run when getItem
            // returned null.
            course = new ClassRoomCourseDataModel(-1, null);
            holder.tvQuestionSubject.setVisibility(View.GONE);
            holder.ivCourse.setVisibility(View.GONE);
        } else {
            // A recycled row may have been hidden by the null branch, so visibility is set back
            // explicitly.
            holder.tvQuestionSubject.setVisibility(View.VISIBLE);
            holder.ivCourse.setVisibility(View.VISIBLE);
        }

        String name = course.getCourseName();
        holder.tvQuestionSubject.setText(name);
        holder.ivCourse.setImageResource(getLayoutResId(name));
        holder.ivCourse.setBackgroundResource(getStringResId(name));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_question_subject)
        TextView tvQuestionSubject;
        @InjectView(R.id.iv_course)
        ImageView ivCourse;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
