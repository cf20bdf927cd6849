/*
 * Renders online exam items into the same item_tea_home_work row layout used for offline work,
 * this time including the class room name. convert writes the name, the class and the formatted
 * end time. It then maps status codes 1 to 6 and 99 to a label, a colour and an optional operate
 * button. The button shows only when a label was chosen, and its taps go to the adapter's
 * item-child click callback.
 */
package com.bramevel.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExamInfoModel;
import com.bramevel.util.DateUtil;

public class TeaHomeOnlineWorkAdapter extends BaseQuickAdapter<ExamInfoModel, BaseViewHolder> {
    public TeaHomeOnlineWorkAdapter() {
        super(R.layout.item_tea_home_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamInfoModel item) {
        helper.setText(R.id.tv_name, item.getExamName())
                .setText(R.id.tv_class, item.getClassRoomName())
                .setText(R.id.tv_end_time, String.format("%s%s", mContext.getString(R.string.t_end_time),
                        DateUtil.formatRelative(DateUtil.parseDate(item.getEndDateTime(), "yyyy-MM-dd HH:mm"), "yyyy/MM/dd HH:mm")));

        // Grey is the starting colour, so only the default branch for unknown status codes keeps
        // it. Every listed case assigns its own colour.
        int statusColor = mContext.getResources().getColor(R.color.help_gray);
        int status = item.getStatus();
        String statusString = "";
        // Stays empty for statuses 1, 6 and 99 and for unknown codes, which hides the button.
        String operate = "";
        switch (status) {
            case 1:
                statusString = "未开始";
                statusColor = mContext.getResources().getColor(R.color.correction_txt);
                break;
            case 2:
                statusString = "进行中";
                statusColor = mContext.getResources().getColor(R.color.main_color_04);
                operate = "查看进度";
                break;
            case 3:
                statusString = "已完成";
                // A finished count of 0 switches the label from scores to the explanation. For
                // example, a count of 3 gives 查看成绩 and a count of 0 gives 查看讲解.
                if (item.getFinishedCount() > 0) {
                    operate = "查看成绩";
                } else {
                    operate = "查看讲解";
                }
                statusColor = mContext.getResources().getColor(R.color.score_great);
                break;
            case 4:
                statusString = "待批改";
                statusColor = mContext.getResources().getColor(R.color.correction_txt);
                operate = "批改作业";
                break;
            case 5:
                statusString = "已批改";
                // Uses the same finished-count rule as status 3.
                if (item.getFinishedCount() > 0) {
                    operate = "查看成绩";
                } else {
                    operate = "查看讲解";
                }
                statusColor = mContext.getResources().getColor(R.color.score_great);
                break;
            case 6:
                statusString = "处理中";
                statusColor = mContext.getResources().getColor(R.color.main_color_04);
                break;
            case 99:
                statusString = "已撤销";
                statusColor = mContext.getResources().getColor(R.color.help_gray);
                break;
            default:
                statusString = "未知状态";
        }
        // setGone shows the button only when operate is non-empty. No enabled state is set here,
        // unlike the offline adapter.
        helper.setText(R.id.tv_status, statusString)
                .setTextColor(R.id.tv_status, statusColor)
                .setGone(R.id.btn_operate, !TextUtils.isEmpty(operate))
                .setText(R.id.btn_operate, operate)
                .addOnClickListener(R.id.btn_operate);
    }


}
