/*
 * Shows six statistic rows, each pairing a title from titleResIds with the name, correct rate and
 * progress bar of the CorrectRateStatistics at the same position. The row count comes from
 * titleResIds, not from the statistics, so missing entries leave a row showing only its title.
 * Rows alternate their side margins by position and hide the divider on the last two.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.ui.view.EvaluationProgressBarNew;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

import java.util.List;
import java.util.Locale;

public class OverviewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Order defines both the row count and what each position means: statistics.get(i) is shown
     * under titleResIds[i].
     */
    private int[] titleResIds = {R.string.knowledge_best, R.string.knowledge_worst, R.string.ability_best, R.string.ability_worst, R.string.method_best, R.string.method_worst};
    private List<CorrectRateStatistics> statistics;

    public OverviewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list as is and calls no notifyDataSetChanged, so rows bound earlier keep
     * their old values until the adapter is refreshed.
     */
    public void setStatistics(List<CorrectRateStatistics> statistics) {
        this.statistics = statistics;
        int[] correctRates = new int[statistics.size()];
        for (int i = 0; i < correctRates.length; i++) {
            if (i < statistics.size()) {
                correctRates[i] = 0;
            }
        }
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_overview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is reset first because convertView may hold values from another position.
        holder.tvEvaTitle.setText(titleResIds[position]);
        holder.tvKnowledgeName.setDimData("", "");
        holder.tvAccuracy.setText("");
        holder.pbPercent.setValue(0f, true);
        holder.pbPercent.setVisibility(View.INVISIBLE);

        // Positions at or beyond the list size keep the blank values; a null entry shows a fixed
        // placeholder name with no rate or bar.
        if (statistics != null && position < statistics.size()) {
            CorrectRateStatistics correctRateStatistics = statistics.get(position);
            if (correctRateStatistics != null) {
                holder.tvKnowledgeName.setDimData(correctRateStatistics.getName(), null);
                // The integer rate, e.g. 75, is shown as 75% after a fixed label prefix and drives
                // the bar as 75 / 100f = 0.75.
                holder.tvAccuracy.setText("掌握：" + String.format(Locale.getDefault(), "%d%%", correctRateStatistics.getCorrectRate
                        ()));
                holder.pbPercent.setVisibility(View.VISIBLE);
                holder.pbPercent.setValue(correctRateStatistics.getCorrectRate() / 100f, true);
            } else {
                holder.tvKnowledgeName.setDimData("无", null);
            }
        }

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        // params1 carries the center margin on the left, params2 on the right; even positions give
        // ll_item the left margin and ll_content the right, odd positions swap them.
        params1.setMargins(context.getResources().getDimensionPixelSize(R.dimen.center_item_margin), 0, 0, 0);
        params2.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.center_item_margin), 0);
        if (position % 2 == 0) {
            holder.ll_item.setLayoutParams(params1);
            holder.ll_content.setLayoutParams(params2);
        } else {
            holder.ll_item.setLayoutParams(params2);
            holder.ll_content.setLayoutParams(params1);
        }

        // With six titles the divider is hidden at positions 4 and 5 and shown elsewhere, the
        // explicit VISIBLE undoing a hidden state left by recycling.
        if (position == titleResIds.length - 1 || position == titleResIds.length - 2) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    class ViewHolder {
        @InjectView(R.id.tv_evaTitle)
        TextView tvEvaTitle;
        @InjectView(R.id.tv_knowledgeName)
        DimAnnotationView tvKnowledgeName;
        @InjectView(R.id.tv_accuracy)
        TextView tvAccuracy;
        @InjectView(R.id.pb_percent)
        EvaluationProgressBarNew pbPercent;
        @InjectView(R.id.ll_item)
        LinearLayout ll_item;
        @InjectView(R.id.ll_content)
        LinearLayout ll_content;
        @InjectView(R.id.v_line)
        View line;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
