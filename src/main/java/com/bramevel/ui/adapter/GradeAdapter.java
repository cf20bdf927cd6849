/*
 * Renders each grade as its name plus a marker drawable that shows as selected when the grade id
 * equals selectedGradeId. setSelectedGradeId refreshes the list at once, but setGrades only stores
 * the list, so new grades appear on the next refresh.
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

import java.util.List;

/**
 * 可选年级列表 显示对应的年级
 */
public class GradeAdapter extends BaseAdapter {

    private Context context;

    private List<GradeList> grades;

    /**
     * Defaults to 0 until set, so a grade whose id is 0 is drawn as selected from the start.
     */
    private int selectedGradeId;

    public GradeAdapter(Context context) {
        this.context = context;
    }

    public void setGrades(List<GradeList> grades) {
        this.grades = grades;
    }

    public void setSelectedGradeId(int selectedGradeId) {
        this.selectedGradeId = selectedGradeId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return grades == null ? 0 : grades.size();
    }

    @Override
    public GradeList getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the row's root element in
            // the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grade, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GradeList gradeList = grades.get(position);
        holder.tvGradeName.setText(gradeList.getGradeName());
        // For example, with selectedGradeId 3 only rows whose getGradeId is 3 get ic_selected; all
        // others get ic_unselect, which also clears a marker left on a recycled row.
        holder.vSelected.setBackgroundResource(selectedGradeId == gradeList.getGradeId() ? R.drawable.ic_selected : R.drawable.ic_unselect);

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.tv_gradeName)
        TextView tvGradeName;

        @InjectView(R.id.v_selected)
        View vSelected;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
