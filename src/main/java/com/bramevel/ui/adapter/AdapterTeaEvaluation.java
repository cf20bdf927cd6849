/*
 * Shows one row per accuracy summary: its name with an annotation, the lowest, mean and highest
 * accuracy as percentages, a gradient bar from lowest to highest, and two spacer views whose
 * weights follow the gaps between those values. setSummaries keeps the given list itself, and
 * getView reads from it on every bind. Tapping a row's distribution area passes that row's
 * position, refreshed on each bind, to the DistributionClickListener.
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
import com.bramevel.domain.beans.jsonreceive.ClassRoomExamAccuracySummary;
import com.bramevel.ui.view.LinearGradientView;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

import java.util.ArrayList;

public class AdapterTeaEvaluation extends BaseAdapter {

    Context context;
    ArrayList<ClassRoomExamAccuracySummary> summaries;
    DistributionClickListener listener;

    public AdapterTeaEvaluation(Context context, DistributionClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setSummaries(ArrayList<ClassRoomExamAccuracySummary> summaries) {
        // Keeps the caller's list itself, not a copy, and does not refresh the rows.
        this.summaries = summaries;
    }

    @Override
    public int getCount() {
        return summaries != null ? summaries.size() : 0;
    }

    @Override
    public ClassRoomExamAccuracySummary getItem(int position) {
        return summaries != null ? summaries.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_tea_eva, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The recycled holder gets the current position so its click listener reports this row.
        holder.setPosition(position);
        ClassRoomExamAccuracySummary summary = getItem(position);
        holder.tv_eva_name.setDimData(summary.getReviewSummaryName(), summary.getAnnotation());
        double low = summary.getMinAccuracy();
        double medium = summary.getMeanAccuracy();
        double high = summary.getMaxAccuracy();
        // The bar bounds are cut to whole numbers, e.g. 62.7 becomes 62.
        holder.lgView.setRegion((int) low, (int) high);
        // %s prints the double as it is, so 60.0 shows as "60.0%" and 62.5 as "62.5%".
        holder.tv_eva_low.setText(String.format("%s%%", low));
        holder.tv_eva_medium.setText(String.format("%s%%", medium));
        holder.tv_eva_high.setText(String.format("%s%%", high));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.left_weight.getLayoutParams();
        // The spacers split the row in the ratio of the two gaps, e.g. low 40, mean 70, high 80
        // gives weights 30 and 10; a gap of zero is given weight 1 instead.
        params.weight = (float) (medium - low == 0 ? 1.0 : medium - low);
        holder.left_weight.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) holder.right_weight.getLayoutParams();
        params.weight = (float) (high - medium == 0 ? 1.0 : high - medium);
        holder.right_weight.setLayoutParams(params);
        return convertView;
    }

    class ViewHolder {

        @InjectView(R.id.lgView)
        LinearGradientView lgView;
        @InjectView(R.id.tv_eva_high)
        TextView tv_eva_high;
        @InjectView(R.id.tv_eva_medium)
        TextView tv_eva_medium;
        @InjectView(R.id.tv_eva_low)
        TextView tv_eva_low;
        @InjectView(R.id.tv_eva_name)
        DimAnnotationView tv_eva_name;
        @InjectView(R.id.ll_distribution)
        LinearLayout ll_distribution;
        @InjectView(R.id.left_weight)
        View left_weight;
        @InjectView(R.id.right_weight)
        View right_weight;

        /**
         * Row index set by getView on each bind and read when the distribution area is tapped.
         */
        int position;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            ll_distribution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDistributionClick(position);
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public interface DistributionClickListener {
        void onDistributionClick(int position);
    }
}
