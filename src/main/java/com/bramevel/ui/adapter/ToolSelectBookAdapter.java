/*
 * Lists course mappings as rows that show each mapping's name. Each row inflates item_course once
 * and binds its TextView through an injected holder stored as the view tag. The list is swapped in
 * with setCourseMappings and redrawn with refresh, which calls notifyDataSetChanged.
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
import com.bramevel.common.beans.jsonreceive.CourseMapping;

import java.util.List;

public class ToolSelectBookAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CourseMapping> courseMappings;

    public ToolSelectBookAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list by reference without notifying; call refresh afterwards to redraw.
     */
    public void setCourseMappings(List<CourseMapping> courseMappings, int position) {
        this.courseMappings = courseMappings;
    }

    public void refresh(int position) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are only reached once a list has
        // been set.
        return courseMappings == null ? 0 : courseMappings.size();
    }

    @Override
    public Object getItem(int position) {
        return courseMappings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CourseMapping courseMapping = courseMappings.get(position);
        viewHolder.courseName.setText(courseMapping.getCourseMappingName());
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
