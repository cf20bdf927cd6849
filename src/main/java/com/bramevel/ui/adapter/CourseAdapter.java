/*
 * Lists a classroom's courses as text rows, disabling any course without questions and marking the
 * one whose id matches the selected course id. setCourses copies the given items into a list the
 * adapter owns. setAllCourseOption can add or remove a leading entry with course id 0, labelled by
 * the caller's text. Each setter calls notifyDataSetChanged, so the selection and the leading
 * entry are redrawn at once.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setCourses copies into it rather than keeping the caller's list, while
     * getCourses hands out this same live list.
     */
    private List<ClassRoomCourseDataModel> courses = new ArrayList<>();
    private int selectedCourseId;

    public CourseAdapter(Context context, int selectedCourseId) {
        this.inflater = LayoutInflater.from(context);
        this.selectedCourseId = selectedCourseId;
    }

    /**
     * The list is cleared before anything is added, so an input that VipNotifier.isListNotEmpty
     * rejects leaves the adapter empty instead of keeping the old courses.
     */
    public void setCourses(List<ClassRoomCourseDataModel> courses) {
        this.courses.clear();
        if (VipNotifier.isListNotEmpty(courses))
            this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    /**
     * Id 0 marks the extra entry, and an empty list never gets it. For example, ids [3, 5] with
     * set true become [0, 3, 5], and a second call leaves that unchanged because the first id is
     * already 0. With set false, [0, 3, 5] goes back to [3, 5], and only a first item with id 0 is
     * removed.
     */
    public void setAllCourseOption(boolean set, String allOption){
        if (set){
            if (courses == null){courses = new ArrayList<>();}
            else if (courses != null && courses.size()>0){
                if (courses.get(0).getCourseId() != 0){
                   courses.add(0, new ClassRoomCourseDataModel(0, allOption));
                }
            }
        }else {
            if (courses != null && courses.size()>0){
                if (courses.get(0).getCourseId() == 0){
                    courses.remove(0);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<ClassRoomCourseDataModel> getCourses() {
        return courses;
    }

    public int getSelectedCourseId() {
        return selectedCourseId;
    }

    public void setSelectedCourseId(int selectedCourseId) {
        this.selectedCourseId = selectedCourseId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (VipNotifier.isListNotEmpty(courses))
            return courses.size();
        else
            return 0;
    }

    @Override
    public ClassRoomCourseDataModel getItem(int position) {
        return courses.get(getCount()<courses.size()?(position+1):position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row is enabled only when the course has questions, and selected when its id equals
        // selectedCourseId.
        ClassRoomCourseDataModel course = courses.get(position);
        holder.courseName.setEnabled(course.isHasQuestion());
        holder.courseName.setSelected(selectedCourseId == course.getCourseId());
        holder.courseName.setText(course.getCourseName());
        return convertView;
    }

    /**
     * Lets the AdapterView refuse clicks on courses without questions. The item is looked up
     * through getItem, and a null item counts as disabled.
     */
    @Override
    public boolean isEnabled(int position) {
        ClassRoomCourseDataModel classRoomCourseDataModel = getItem(position);
        if (classRoomCourseDataModel!=null)
            return classRoomCourseDataModel.isHasQuestion();
        return false;
    }

    static class ViewHolder {
        @InjectView(R.id.course_name)
        TextView courseName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
