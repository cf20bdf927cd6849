/*
 * Shows one row per knowledge point, with a progress bar for its grasp percent and a line giving
 * the class level, both colored by the point's merit id. Rows whose point has an evaluation show
 * an arrow and are enabled. Clicks go to an optional KnowledgeClickListener with the row index and
 * the point. setKnowledgePoints only swaps the list, so the caller must call notifyDataSetChanged
 * to redraw.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointModel;
import com.bramevel.ui.view.CustomAnimationProgressView;
import com.bramevel.util.DisplayUtil;

import java.util.List;

public class AdapterClassEvaluation extends BaseAdapter {

    private Context context;

    private KnowledgeClickListener listener;

    /**
     * Held by reference as given; null means no rows.
     */
    private List<KnowledgePointModel> knowledgePoints;

    public AdapterClassEvaluation(Context context) {
        super();
        this.context = context;
    }

    public void setKnowledgeClickListener(KnowledgeClickListener l) {
        listener = l;
    }

    public void setKnowledgePoints(List<KnowledgePointModel> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    public List<KnowledgePointModel> getKnowledgePoints() {
        return knowledgePoints;
    }

    @Override
    public int getCount() {
        return knowledgePoints == null ? 0 : knowledgePoints.size();
    }

    @Override
    public KnowledgePointModel getItem(int position) {
        return knowledgePoints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final KnowledgePointModel point = knowledgePoints.get(position);
        // Caps the name width at 195dp, converted to pixels for the device density.
        holder.tvKnowledge.setMaxWidth(DisplayUtil.dpToPx(195.0F, context.getResources()));
        holder.tvKnowledge.setText(point.getKnowledgePointName());
        // The one color for this merit id is reused for the progress bar and the level text.
        int color = StringUtils.getMeritColor(context, point.getMeritId());
        // The percent is rounded to an int, so 66.5 becomes 67 and 66.4 becomes 66.
        holder.progressView.setShape1WidthAni((int) Math.round(point.getKnowledgePointGraspPercent()),
                color);
        if (point.isHasEvaluation()) {
            holder.vArrow.setVisibility(View.VISIBLE);
            String meritName = point.getMeritName();
            String content = "班级综合水平为：" + (TextUtils.isEmpty(meritName) ? "" : meritName);
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            // The span starts just after the full-width colon, so only the level name is colored.
            // The prefix has eight characters, so the span runs from 8 to the end, and an empty
            // name gives an empty span from 8 to 8.
            ssb.setSpan(new ForegroundColorSpan(color), content.indexOf("：") + 1, content.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvEvaluationRate.setText(ssb);
        } else {
            holder.vArrow.setVisibility(View.GONE);
            // Without an evaluation, the text is fixed and uncolored and the arrow is hidden.
            holder.tvEvaluationRate.setText("班级综合水平为：" + "无测评");
        }

        // only items that have an evaluation respond to clicks
        holder.llRoot.setEnabled(point.isHasEvaluation());

        // A new listener is attached on each bind, so the captured position and point match the
        // row currently shown.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKnowledgeClick(position, point);
                }
            }
        });

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled by ButterKnife.inject
     * in the constructor.
     */
    static class ViewHolder {

        @InjectView(R.id.ll_root)
        LinearLayout llRoot;
        @InjectView(R.id.tv_knowledge)
        TextView tvKnowledge;
        @InjectView(R.id.tv_evaluation_rate)
        TextView tvEvaluationRate;
        @InjectView(R.id.v_arrow)
        View vArrow;
        @InjectView(R.id.progress)
        CustomAnimationProgressView progressView;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

    }

    public interface KnowledgeClickListener {
        void onKnowledgeClick(int itemIndex, KnowledgePointModel knowledgePoint);
    }

}
