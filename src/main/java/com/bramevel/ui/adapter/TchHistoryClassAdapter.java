/*
 * Lists HistoryClassRoomModel entries. setClasses stores the list, and getView inflates or reuses
 * a row. Each text view gets a label string from resources followed by the class's name, id,
 * section and grade, create date, head teacher or school.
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
import com.bramevel.common.beans.jsonreceive.GradeList;
import com.bramevel.common.beans.jsonreceive.HistoryClassRoomModel;

import java.util.List;

public class TchHistoryClassAdapter extends BaseAdapter {
    private Context context;
    private List<HistoryClassRoomModel> classes;

    public TchHistoryClassAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list; refreshing the view is left to the owner.
     */
    public void setClasses(List<HistoryClassRoomModel> classes) {
        this.classes = classes;
    }

    @Override
    public int getCount() {
        return classes == null ? 0 : classes.size();
    }

    @Override
    public HistoryClassRoomModel getItem(int position) {
        // Unlike getCount, this has no null or range check.
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tch_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistoryClassRoomModel item = classes.get(position);
        holder.tvClassName.setText(item.getClassRoomName());
        holder.tvClassId.setText(String.format("%s%s", convertView.getResources().getString(R.string
                .class_number), item.getClassRoomIndicateId()));
        GradeList grade = item.getGrade();
        // Without a grade, the line is the section_grade label plus the course type name, or the
        // bare label when the course type is null.
        if (grade == null) {
            holder.tvSectionGrade.setText(String.format("%s%s", convertView.getResources()
                            .getString(R.string.section_grade),
                    item.getCourseType() != null ? item.getCourseType().getCourseTypeName() : ""));
        } else {
            // With a grade, the course type name and a "|" come before the grade name; type "X"
            // and grade "Y" give the label then "X|Y", and a null course type leaves only "Y".
            holder.tvSectionGrade.setText(convertView.getResources().getString(R.string
                    .section_grade) + (item.getCourseType() != null ? item.getCourseType()
                    .getCourseTypeName() + "|" : "") + item.getGrade().getGradeName());
        }
        // Keeps the first 11 characters of the create time string, so that string must be non-null
        // and at least 11 characters long or substring throws.
        holder.tvCreateTime.setText(String.format("%s%s", convertView.getResources().getString(R
                .string.create_time), item.getCreateDateTimeStr().substring(0, 11)));
        holder.tvHeaderTea.setText(String.format("%s%s", convertView.getResources().getString(R
                .string.header_teacher), item.getHeadTeacherName()));
        holder.tvSchool.setText(String.format("%s%s", convertView.getResources().getString(R
                .string.in_the_school), item.getSchoolName()));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_className)
        TextView tvClassName;
        @InjectView(R.id.tv_classId)
        TextView tvClassId;
        @InjectView(R.id.tv_sectionGrade)
        TextView tvSectionGrade;
        @InjectView(R.id.tv_headerTea)
        TextView tvHeaderTea;
        @InjectView(R.id.tv_createTime)
        TextView tvCreateTime;
        @InjectView(R.id.tv_school)
        TextView tvSchool;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
