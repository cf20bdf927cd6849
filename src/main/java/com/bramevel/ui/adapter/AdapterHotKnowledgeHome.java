/*
 * Lists top knowledge points for the home screen. Every row is labelled TOP1, the type label is
 * hidden, and the cover image is chosen from the item's course.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.HotKnowledgeTop;
import com.bramevel.util.course.CourseManager;

public class AdapterHotKnowledgeHome extends BaseQuickAdapter<HotKnowledgeTop,BaseViewHolder> {
    /**
     * Covers in the same order as the three course names compared in convert.
     */
    private int[] topicCoverIds = new int[]{R.drawable.popular_knowledge_chinese, R.drawable.popular_knowledge_math, R.drawable.popular_knowledge_englise};

    public AdapterHotKnowledgeHome(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotKnowledgeTop item) {
        baseViewHolder.setText(R.id.tv_name,item.getKnowledgeName())
                .setText(R.id.tv_rank,"TOP1")
                .setText(R.id.tv_count,item.getLectureCount()+"讲");
        baseViewHolder.setGone(R.id.tv_type,false);
        ImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
        int resId;
        // Only positions 0 to 2 may get a course cover. The course name comes from CourseManager
        // by course id, and a name matching none of the three falls back to no_data_04. For
        // example, position 1 with a name matching the second course uses topicCoverIds[1], while
        // position 4 always uses no_data_04.
        if(baseViewHolder.getLayoutPosition() < topicCoverIds.length) {
            String courseName = CourseManager.getInstance(mContext).getCourseName(item.getCourseId());
            if("语文".equals(courseName)) {
                resId = topicCoverIds[0];
            }else if("数学".equals(courseName)) {
                resId = topicCoverIds[1];
            }
            else if("英语".equals(courseName)) {
                resId = topicCoverIds[2];
            }else {
                resId = R.drawable.no_data_04;
            }
        }else {
            resId = R.drawable.no_data_04;
        }



        Glide.with(mContext).load(Integer.valueOf(resId)).into(ivCover);
    }
}
