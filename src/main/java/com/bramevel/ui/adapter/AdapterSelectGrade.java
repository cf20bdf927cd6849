/*
 * Lists grades as rows, each with a selection marker, a divider and a click target. The caller
 * supplies the list, the selected id and a listener through setters, and none of these setters
 * calls notifyDataSetChanged. Each bind marks the row whose id equals selectedId and wires the row
 * to report its grade.
 */
package com.bramevel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;

import java.util.List;

public class AdapterSelectGrade extends BaseAdapter {
    private List<IdNameModel> grades;
    /**
     * Compared with each grade's id in getView; it stays 0 until setSelectedId is called.
     */
    private int selectedId;
    private OnGradeSelectListener listener;

    public interface OnGradeSelectListener {
        void onGradeSelected(IdNameModel grade);
    }

    public void setListener(OnGradeSelectListener listener) {
        this.listener = listener;
    }

    public void setGrades(List<IdNameModel> grades) {
        this.grades = grades;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return grades == null ? 0 : grades.size();
    }

    @Override
    public IdNameModel getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the grade's own id rather than the position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_grade, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IdNameModel grade = getItem(position);
        // Hides the divider on the last row only: with 3 grades, position 2 hides it and positions
        // 0 and 1 show it.
        holder.vLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        holder.vSelect.setSelected(grade.getId() == selectedId);
        holder.tvSelect.setText(grade.getName());
        // The click handler captures the grade bound now, so a tap reports this position's grade;
        // no handler is attached on this bind while no listener is set.
        if (listener != null) {
            holder.flSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGradeSelected(grade);
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_select)
        TextView tvSelect;
        @InjectView(R.id.v_select)
        View vSelect;
        @InjectView(R.id.fl_select)
        FrameLayout flSelect;
        @InjectView(R.id.v_line)
        View vLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
