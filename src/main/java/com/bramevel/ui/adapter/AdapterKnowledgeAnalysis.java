/*
 * Shows knowledge-point sections as list rows, each with a coloured dot, the section name and a
 * student count. A caller passes the list to setSections, which asks the list to redraw. getView
 * then reuses rows through the ViewHolder stored as each row's tag.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.KnowledgePointSection;

import java.util.List;

public class AdapterKnowledgeAnalysis extends BaseAdapter {
    /**
     * Dot drawables are picked by row position, not by any value of the section.
     */
    private final static int[] levelDots = {
            R.drawable.dot_level_1, R.drawable.dot_level_2, R.drawable.dot_level_3, R.drawable.dot_level_4,
            R.drawable.dot_level_5,
    };
    private List<KnowledgePointSection> sections;
    private LayoutInflater inflater;

    public AdapterKnowledgeAnalysis(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setSections(List<KnowledgePointSection> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before setSections is called.
        return sections == null ? 0 : sections.size();
    }

    @Override
    public KnowledgePointSection getItem(int position) {
        return sections == null ? null : sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated against parent without being attached, so the list adds it itself.
        // Its holder is stored as the tag so a recycled row can skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_knowledge_analysis, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        KnowledgePointSection section = getItem(position);
        if (section == null) {
            return convertView;
        }
        // The colour depends only on position. With five drawables, row 7 gets index 7 % 5 = 2,
        // the third dot, so colours repeat every five rows.
        viewHolder.ivDot.setImageResource(levelDots[position % levelDots.length]);
        viewHolder.tvSectionName.setText(section.getSection());
        // The label is "人数：" (number of people) followed by the count, for example "人数：12".
        viewHolder.tvStudentCount.setText(String.format("人数：%d", section.getStudentCount()));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_dot)
        ImageView ivDot;
        @InjectView(R.id.tv_section_name)
        TextView tvSectionName;
        @InjectView(R.id.tv_student_count)
        TextView tvStudentCount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
