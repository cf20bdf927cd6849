/*
 * Feeds a list of teacher courses into rows that show an icon, the course name and a selection
 * marker, so that at most one row is marked. The caller supplies the list through setCourses and
 * the marked index through setSelectedPosition. getView reads both each time a row is drawn.
 * Neither setter redraws the list, so the caller must request a refresh after changing them.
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
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;

import java.util.List;

public class AdapterTeaSelectCourse extends ResourceAdapterBase {

    private List<GetTeacherCourseModel> courses;
    /**
     * The value -1 means nothing is selected, because row positions start at 0 and never match it.
     */
    private int selectedPosition = -1;

    public AdapterTeaSelectCourse(Context context) {
        this.context = context;
    }

    public void setCourses(List<GetTeacherCourseModel> courses) {
        this.courses = courses;
    }

    public int getSelectedPosition() {
        return selectedPosition;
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
            // A row is inflated only when no recycled view is offered. The holder is stored in the
            // view's tag, so a reused row skips the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tea_select_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetTeacherCourseModel course = getItem(position);
        if (course != null) {
            holder.courseName.setText(course.getName());
            // The icon is the drawable id that the inherited getDrawableResId returns for the
            // course name.
            holder.ivCourse.setImageResource(getDrawableResId(course.getName()));
            // The marker is set on every bind, not only when it is true, so a recycled row does
            // not keep another row's mark. For example, with selectedPosition 2 only row 2 is
            // marked.
            holder.vSelect.setSelected(selectedPosition == position);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_course)
        ImageView ivCourse;
        @InjectView(R.id.course_name)
        TextView courseName;
        @InjectView(R.id.v_select)
        View vSelect;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
