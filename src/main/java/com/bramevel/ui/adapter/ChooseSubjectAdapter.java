/*
 * Supplies square course cells that show a course name and two images picked from that name.
 * getView either inflates a new cell or reuses a recycled one, and keeps its ViewHolder in the
 * view tag. New cells are sized itemSize by itemSize. Positions that VipNotifier.isIndexValid
 * rejects get a null item. Such a position is drawn as a blank cell with a hidden image, and
 * isEnabled reports it as disabled.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class ChooseSubjectAdapter extends ResourceAdapterBase {
    private List<ClassRoomCourseDataModel> courses;
    private LayoutInflater inflater;
    /**
     * Width and height, in pixels, given to each newly inflated cell through
     * AbsListView.LayoutParams.
     */
    private int itemSize;

    class ViewHolder {
        @InjectView(R.id.iv_course)
        ImageView ivCourse;
        @InjectView(R.id.tv_course_name)
        TextView tvCourseName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public ChooseSubjectAdapter(Context context, List<ClassRoomCourseDataModel> courses, int itemSize) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.courses = courses;
        this.itemSize = itemSize;
    }

    /**
     * No refresh is triggered here, so the new list only shows once the adapter is next asked for
     * its count and views.
     */
    public void setCourses(List<ClassRoomCourseDataModel> courses) {
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return this.courses == null ? 0 : this.courses.size();
    }

    @Override
    public ClassRoomCourseDataModel getItem(int position) {
        return VipNotifier.isIndexValid(this.courses, position) ? this.courses.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not tied to a course and change when setCourses
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_choose_subject, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Only new cells get the square size; recycled cells keep the params they were given
            // here.
            convertView.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassRoomCourseDataModel course = getItem(position);
        if (course == null) {
            // A placeholder with a null name lets the text and resource lookups below still run
            // for a blank cell.
            course = new ClassRoomCourseDataModel(-1, null);
            holder.ivCourse.setVisibility(View.GONE);
        } else {
            holder.ivCourse.setVisibility(View.VISIBLE);
        }
        String courseName = course.getCourseName();
        holder.tvCourseName.setText(courseName);
        // Both the image and the background resource are chosen by getLayoutResId and
        // getStringResId from the course name, so cells with the same name look the same.
        holder.ivCourse.setImageResource(getLayoutResId(courseName));
        holder.ivCourse.setBackgroundResource(getStringResId(courseName));
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Blank cells, whose getItem is null, report as disabled and so take no clicks.
        return getItem(position) != null;
    }
}
