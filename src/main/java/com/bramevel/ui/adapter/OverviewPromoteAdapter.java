/*
 * Shows one row per CorrectRateStatistics entry, with its name, correct rate and progress bar, in
 * the same row layout as the fixed statistic grid but with the title hidden. setStatistics
 * replaces the adapter's own list and refreshes the view; getView binds each row, alternates side
 * margins by position and hides the divider on the final row or final pair.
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
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OverviewPromoteAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Owned by the adapter and never null; setStatistics copies entries into it, so later changes
     * to the caller's list do not show until it is set again.
     */
    private List<CorrectRateStatistics> statistics = new ArrayList<>();


    public OverviewPromoteAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * An empty list, or any list VipNotifier.isListNotEmpty rejects, leaves the adapter with zero
     * rows.
     */
    public void setStatistics(List<CorrectRateStatistics> statistics) {
        this.statistics.clear();
        if (VipNotifier.isListNotEmpty(statistics)) {
            this.statistics.addAll(statistics);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return statistics.size();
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

        // Resets every field before binding because convertView may carry another position's
        // values.
        holder.tvEvaTitle.setVisibility(View.GONE);
        holder.tvKnowledgeName.setDimData("", "");
        holder.tvAccuracy.setText("");
        holder.pbPercent.setValue(0f, true);
        holder.pbPercent.setVisibility(View.INVISIBLE);

        if (statistics != null && position < statistics.size()) {
            CorrectRateStatistics correctRateStatistics = statistics.get(position);
            if (correctRateStatistics != null) {
                holder.tvKnowledgeName.setDimData(correctRateStatistics.getName(), null);
                // Unlike the fixed grid, the rate is shown without a label, e.g. 60 becomes 60%
                // and the bar value 0.6; a null entry leaves the row blank.
                holder.tvAccuracy.setText(String.format(Locale.getDefault(), "%d%%", correctRateStatistics.getCorrectRate
                        ()));
                holder.pbPercent.setVisibility(View.VISIBLE);
                holder.pbPercent.setValue(correctRateStatistics.getCorrectRate() / 100f, true);
            }
        }

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        params1.setMargins(context.getResources().getDimensionPixelSize(R.dimen.center_item_margin), 0, 0, 0);
        params2.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.center_item_margin), 0);
        // Even positions get the left center margin on ll_item and the right one on ll_content,
        // odd positions the reverse, so rows alternate between the two sides.
        if (position % 2 == 0) {
            holder.ll_item.setLayoutParams(params1);
            holder.ll_content.setLayoutParams(params2);
        } else {
            holder.ll_item.setLayoutParams(params2);
            holder.ll_content.setLayoutParams(params1);
        }

        // With an even count the last two rows lose the divider, e.g. size 6 hides positions 4 and
        // 5; with an odd count only the last one does, e.g. size 5 hides position 4. INVISIBLE
        // keeps the divider's space in the layout.
        boolean isLast;
         if (statistics.size()%2==0){
            isLast=position==statistics.size()-1||position==statistics.size()-2;
        }else {
             isLast=position==statistics.size()-1;
         }

        if (isLast) {
            holder.line.setVisibility(View.INVISIBLE);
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
