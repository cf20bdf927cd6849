/*
 * Renders offline homework items into item_tea_home_work rows for a BaseQuickAdapter list. convert
 * fills in the exam name, hides the class label and shows the end time. The end time is parsed as
 * "yyyy-MM-dd HH:mm" and formatted through DateUtil.formatRelative with "yyyy/MM/dd HH:mm". It
 * then maps the item's numeric status to a status text, a colour and an operate-button label. The
 * button is registered for the adapter's item-child click callback, so the owner of the adapter
 * handles its taps.
 */
package com.bramevel.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.TeaOfflineWork;
import com.bramevel.util.DateUtil;

public class TeaHomeOfflineWorkAdapter extends BaseQuickAdapter<TeaOfflineWork, BaseViewHolder> {

    public TeaHomeOfflineWorkAdapter() {
        super(R.layout.item_tea_home_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeaOfflineWork item) {
        // setGone takes a visible flag, so passing false here hides the class label on every
        // offline row.
        helper.setText(R.id.tv_name, item.getExamName())
                .setGone(R.id.tv_class, false)
                .setText(R.id.tv_end_time, String.format("%s%s", mContext.getString(R.string.t_end_time),
                        DateUtil.formatRelative(DateUtil.parseDate(item.getEndTime(), "yyyy-MM-dd HH:mm"), "yyyy/MM/dd HH:mm")));
        int status = item.getStatus();
        String statusString = "";
        // This default label survives only for status 4, because every other branch, including
        // default, assigns its own.
        String operate = "查看成绩";
        int statusColor;
        switch (status) {
            case 1:
                statusString = "图片处理中";
                operate = "撤销作业";
                statusColor = mContext.getResources().getColor(R.color.main_color_04);
                break;
            case 2:
                statusString = "发布中";
                operate = "预览";
                statusColor = mContext.getResources().getColor(R.color.main_color_04);
                break;
            case 3:
                statusString = "进行中";
                operate = "查看进度";
                statusColor = mContext.getResources().getColor(R.color.exbook_orange);
                break;
            case 4:
                statusString = "生成中";
                statusColor = mContext.getResources().getColor(R.color.green_right);
                break;
            case 5:
                statusString = "已完成";
                // For a finished exam, the label offers scores when the exam was submitted and the
                // explanation otherwise.
                operate = item.isSubmitExam() ? "查看成绩" : "查看讲解";
                statusColor = mContext.getResources().getColor(R.color.green_right);
                break;
            case 6:
                statusString = "生成失败";
                operate = "重新生成";
                statusColor = mContext.getResources().getColor(R.color.exbook_orange);
                break;
            case 7:
                statusString = "待批改";
                operate = "批改作业";
                statusColor = mContext.getResources().getColor(R.color.exbook_orange);
                break;
            default:
                statusString = "未知状态";
                // An empty label hides the button below, because setGone receives
                // !isEmpty(operate).
                operate = "";
                statusColor = mContext.getResources().getColor(R.color.exbook_orange);
        }

        // The button is disabled for status 4, and for status 5 when isSubmitExam is false. For
        // example, status 5 with isSubmitExam false shows a disabled button labelled 查看讲解, and
        // status 4 shows a disabled 查看成绩.
        helper.setText(R.id.tv_status, statusString)
                .setTextColor(R.id.tv_status, statusColor)
                .setGone(R.id.btn_operate, !TextUtils.isEmpty(operate))
                .setEnabled(R.id.btn_operate, status != 4 && (status != 5 || item.isSubmitExam()))
                .setText(R.id.btn_operate, operate)
                .addOnClickListener(R.id.btn_operate);
    }
}
