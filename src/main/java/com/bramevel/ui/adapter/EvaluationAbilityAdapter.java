/*
 * Shows capability evaluation results, one row per label, each with the label name and annotation,
 * a formatted grade string and an animated bar. getView sets the bar width from the model's
 * proportion cast to int. It picks the bar color from the grade name through getProgressColor, so
 * width and color come from two different fields of the same model.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.CapabilityEvaluationModel;
import com.bramevel.ui.view.CustomAnimationProgressView;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

import java.util.List;

public class EvaluationAbilityAdapter extends BaseAdapter {

    private List<CapabilityEvaluationModel> models;
    private LayoutInflater inflater;
    private Context context;

    public EvaluationAbilityAdapter(Context context) {
        this.context=context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Maps a grade name to a hex color string, ignoring case, so "a+" and "A+" match alike. A null
     * or empty grade and any grade outside A+ to E both get "#cad5d9".
     */
    private String getProgressColor(String level){
        if (TextUtils.isEmpty(level)) {
            return "#cad5d9";
        }
        if (level.equalsIgnoreCase("A+")) {
            return "#4782f6";
        }
        else if (level.equalsIgnoreCase("A")) {
            return "#439ff5";
        } else if (level.equalsIgnoreCase("B")) {
            return "#43b3f2";
        } else if (level.equalsIgnoreCase("C")) {
            return "#47b3f2";
        } else if (level.equalsIgnoreCase("D")) {
            return "#3cdcd5";
        } else if (level.equalsIgnoreCase("E")) {
            return "#a5e0da";
        } else
            return "#cad5d9";
    }
    /**
     * Stores the list by reference and triggers no refresh. getCount treats null as empty, but
     * getItem and getView need a list.
     */
    public void setModels(List<CapabilityEvaluationModel> models) {
        this.models = models;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_evaluation_knowledge, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CapabilityEvaluationModel model = models.get(position);
        holder.tv_knowledge.setDimData(model.getQuestionLabelName(), model.getAnnotation());
        // The grade name is the format argument of the evaluat_result_str resource string.
        holder.tv_showpercent.setText(context.getString(R.string.evaluat_result_str,model.getOrderMeritName()));
        // The cast truncates any fractional proportion toward zero, so 62.9 gives a width value of
        // 62.
        holder.pb_percent.setShape1WidthAni((int) model.getProportion(),getProgressColor(model.getOrderMeritName()));
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_evknowledge)
        DimAnnotationView tv_knowledge;
        @InjectView(R.id.tv_evshowpercent)
        TextView tv_showpercent;
        @InjectView(R.id.progress)
        CustomAnimationProgressView pb_percent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
