/*
 * Lists course mappings by name and marks the one whose id equals selectedId with the v_selected
 * view. setData swaps the list without refreshing, so the caller must call notifyDataSetChanged
 * afterwards, while setSelectedId refreshes by itself. Rows are recycled through a ViewHolder kept
 * as the view's tag.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.CourseMapping;

import java.util.List;

public class CourseMappingAdapter extends BaseAdapter {


    private List<CourseMapping> courseMappings;
    /**
     * -1 until data arrives; 0 is treated as no selection and hides every marker.
     */
    private int selectedId = -1;
    private Context context;

    public CourseMappingAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CourseMapping> courseMappings, int selectedId) {
        this.courseMappings = courseMappings;
        this.selectedId = selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An unset list counts as empty; getItem and getView assume it has been set.
        return courseMappings == null ? 0 : courseMappings.size();
    }

    @Override
    public CourseMapping getItem(int position) {
        return courseMappings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params declared in item_book are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_bookName);
            viewHolder.selectedView = convertView.findViewById(R.id.v_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CourseMapping courseMapping = courseMappings.get(position);

        viewHolder.nameView.setText(courseMapping.getCourseMappingName());
        // With selectedId 0 no row is marked, even one whose id is 0; otherwise only the matching
        // id shows the marker, and INVISIBLE keeps its space so names stay aligned.
        if (selectedId == 0) {
            viewHolder.selectedView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.selectedView.setVisibility(selectedId == courseMapping.getCourseMappingId()?View.VISIBLE:View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView nameView;
        private View selectedView;
    }
}
