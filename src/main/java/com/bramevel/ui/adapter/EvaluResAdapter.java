/*
 * Shows correct-rate statistics, one row per item, as a name with annotation, a text line giving
 * the rate as a percent, and a progress bar. The user type is read once from stored user info in
 * the constructor. getView draws the bar with setTeacherValue when that type is 1 and with
 * setValue otherwise, in both cases scaling the rate from a percent to a fraction.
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
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.ui.view.EvaluationProgressBarNew;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;
import com.bramevel.util.SpUtil;

import java.util.List;

public class EvaluResAdapter extends BaseAdapter {

    private List<CorrectRateStatistics> statistics;
    private LayoutInflater inflater;
    /**
     * Captured once when the adapter is built, so an existing adapter does not see a later change
     * to the stored user type.
     */
    int userType;

    public EvaluResAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        userType = SpUtil.getUserInfo(context).getUserType();
    }

    /**
     * Keeps the caller's list by reference and needs it to be non-null, since its size is read
     * right away. No refresh is triggered here.
     */
    public void setStatistics(List<CorrectRateStatistics> statistics) {
        this.statistics = statistics;
        int[] progress = new int[statistics.size()];
        for (int i = 0; i < progress.length; i++) {
            if (i < statistics.size()) {
                progress[i] = 0;
            }
        }
    }

    @Override
    public int getCount() {
        return statistics == null ? 0 : statistics.size();
    }

    @Override
    public Object getItem(int position) {
        return statistics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pknowledge, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CorrectRateStatistics statistic = statistics.get(position);
        holder.tv_knowledge.setDimData(statistic.getName(), statistic.getAnnotation());
        holder.tv_showpercent.setText("正确率 " + statistic.getCorrectRate() + "%");
        //根据身份不同显示不同的进度
        if (userType==1) {
            // Both branches divide the rate by 100f, so a rate of 75 is passed as 0.75. The
            // non-teacher call also passes true as a second argument.
            holder.pb_percent.setTeacherValue(statistic.getCorrectRate()/100f);
        } else {
            holder.pb_percent.setValue(statistic.getCorrectRate()/100f,true);
        }
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_knowledge)
        DimAnnotationView tv_knowledge;
        @InjectView(R.id.tv_showpercent)
        TextView tv_showpercent;
        @InjectView(R.id.pb_percent)
        EvaluationProgressBarNew pb_percent;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
