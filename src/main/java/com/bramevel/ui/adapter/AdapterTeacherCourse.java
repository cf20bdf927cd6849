/*
 * Shows teacher courses as text rows and marks one of them as selected. displayType is fixed at
 * construction and decides what selectedPosition is compared with: the row index when it is 1, and
 * the course id otherwise. The caller sets the list and the selection through the setters and must
 * request a redraw afterwards.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;

import java.util.List;

public class AdapterTeacherCourse extends ResourceAdapterBase {

    private List<GetTeacherCourseModel> courses;
    /**
     * This holds a row index or a course id, depending on displayType; -1 marks nothing.
     */
    private int selectedPosition = -1;
    private int displayType;

    public AdapterTeacherCourse(Context context, int displayType) {
        this.context = context;
        this.displayType = displayType;
    }

    public void setCourses(List<GetTeacherCourseModel> courses) {
        this.courses = courses;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public GetTeacherCourseModel getItem(int position) {
        return courses == null ? null : courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetTeacherCourseModel course = getItem(position);
        if (course != null) {
            holder.courseName.setText(course.getName());
            // For example, with selectedPosition 7, type 1 marks the eighth row, while any other
            // type marks whichever row has course id 7. setSelected is called in both branches, so
            // recycled rows lose a stale mark.
            if (displayType == 1) {
                holder.courseName.setSelected(selectedPosition == position);
            } else {
                holder.courseName.setSelected(selectedPosition == course.getId());
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.course_name)
        TextView courseName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
