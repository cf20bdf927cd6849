/*
 * Shows each knowledge point's name with its average score as a percent and sizes a bar view in
 * proportion to that score.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.KnowledgePointAnalysis;
import com.bramevel.util.DisplayUtil;

public class AdapterEvaluation extends BaseQuickAdapter<KnowledgePointAnalysis, BaseViewHolder> {
    private int itemWidth;

    public AdapterEvaluation(Context context, int layoutResId) {
        super(layoutResId);

        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(context);
        // The full bar width is 80% of the screen width minus 40dp. For example, a screen 1080 px
        // wide at 3x density gives (1080 - 120) * 0.8 = 768 px.
        itemWidth = (int) ((displayMetrics.widthPixels - DisplayUtil.dpToPx(40.0f, context.getResources())) * 0.8f);
    }


    @Override
    protected void convert(BaseViewHolder helper, KnowledgePointAnalysis item) {
        int percentage = item.getAverageScore();

        helper.setText(R.id.tv_name, item.getKnowledgePointName())
                .setText(R.id.tv_percentage, percentage + "%");

        // Dividing by 100f keeps the fraction, where int division would give 0 for any score under
        // 100. A score of 50 gives 384 px of the 768 px bar.
        int width = ((int) (itemWidth * (percentage / 100f)));
        // The width is written into the bar's existing layout params object.
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_percent).getLayoutParams();
        layoutParams.width = width;
    }
}
