/*
 * Shows each student's name and result. statusFlag 2 gives the grey hint color, the text 未交作业 and
 * no arrow. Any other flag shows score over question count, such as 8/10, in the main text color
 * with the arrow. The caller chooses the row layout.
 */
package com.bramevel.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ScoreInfo;

public class AdapterStudentGrade extends BaseQuickAdapter<ScoreInfo, BaseViewHolder> {
    public AdapterStudentGrade(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreInfo item) {
        helper.setText(R.id.tv_name, item.getStudentName()).setTextColor(R.id.tv_grade, mContext.getResources().getColor(item.getStatusFlag() == 2? R.color.hint_text_color_04 : R.color.main_text_color_04)).setText(R.id.tv_grade, item.getStatusFlag() == 2 ? "未交作业" : item.getScore() + "/" + item.getQuestionCount()).setGone(R.id.iv_arrow, item.getStatusFlag() != 2);
    }
}
