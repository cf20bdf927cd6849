/*
 * Shows each Question as a card with its index, a right or wrong tag, knowledge points, an error
 * count, the names of students who answered wrongly, and the question image. Cards with errors get
 * an expand area whose text, arrow and student list follow the item's isExpand flag. Taps on that
 * area and on the video button go through BaseQuickAdapter's child-click listener, for the owner
 * to handle.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.color.StringUtils;
import com.squareup.picasso.Picasso;

public class AdapterOfflineExplain extends BaseQuickAdapter<Question, BaseViewHolder> {
    public AdapterOfflineExplain(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Question item) {
        // A count of zero picks green and the right tag. Any other count picks red and the wrong
        // tag, and shows the expand area.
        boolean isZeroError = item.getErrorCount() == 0;
        int colorId = mContext.getResources().getColor(isZeroError ? R.color.green_right_04 : R.color.red_wrong_04);
        // The index is the layout position plus one, so the first card reads 题1. tv_add_mv reads
        // R.string.mv only when the question has a lecture with a non-empty URL.
        helper.setText(R.id.tv_index, "题" + (helper.getLayoutPosition() + 1))
                .setTextColor(R.id.tv_index, colorId)
                .setImageResource(R.id.iv_tag, isZeroError ? R.drawable.ic_right_tag : R.drawable.ic_wrong_tag)
                .setGone(R.id.layout_expand, item.getErrorCount() > 0)
                .setTextColor(R.id.tv_student_count, colorId)
                .setText(R.id.tv_knowledge, item.getKnowledgeString())
                .setText(R.id.tv_student_count, item.getErrorCountString())
                .setText(R.id.tv_student, item.getErrorNameString())
                .setText(R.id.tv_add_mv, item.getLecture() != null && StringUtils.isNotEmpty(item.getLecture().getLectureUrl()) ?
                        R.string.mv : R.string.add_mv)
                .addOnClickListener(R.id.ll_add_mv)
                .addOnClickListener(R.id.layout_expand)
                .setText(R.id.tv_expand, item.isExpand() ? "收起" : "展开")
                .setImageResource(R.id.iv_arrow, item.isExpand() ? R.drawable.arrow_up_blue : R.drawable.arrow_down_blue)
                .setGone(R.id.tv_student, item.isExpand());

        ImageView imgView = helper.getView(R.id.image_view);
        // Picasso loads the image asynchronously into the reused ImageView on every bind.
        Picasso.with(mContext).load(item.getQuestionUrl()).into(imgView);
    }
}
