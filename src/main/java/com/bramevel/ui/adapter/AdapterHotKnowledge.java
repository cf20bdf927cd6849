/*
 * Lists the hot knowledge points of one course with name, rank, lecture count and a fixed cover
 * image, using the layout id given by the caller.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.HotKnowledgeTopByCourse;

public class AdapterHotKnowledge extends BaseQuickAdapter<HotKnowledgeTopByCourse,BaseViewHolder> {

    public AdapterHotKnowledge(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotKnowledgeTopByCourse item) {
        // The rank is 1-based from the layout position, so position 0 shows "TOP1". The lecture
        // count is followed by a fixed unit suffix.
        baseViewHolder.setText(R.id.tv_name,item.getKnowledgeName())
                .setText(R.id.tv_rank,"TOP"+(baseViewHolder.getLayoutPosition()+1))
                .setText(R.id.tv_count,item.getLectureCount()+"讲");

        baseViewHolder.setVisible(R.id.tv_type,true);
        ImageView ivCover = baseViewHolder.getView(R.id.iv_cover);

        // Every row loads the same knowledge_cover drawable.
        Glide.with(mContext).load(Integer.valueOf(R.drawable.knowledge_cover)).into(ivCover);
    }
}
