/*
 * Lists home-screen exam items from item_stu_home_exam, each with a course icon, a name, a
 * countdown text and a status button. Each item is turned into an ExamList for the countdown view.
 * teacherMode switches the button labels and the error line. The current time handed to the
 * countdown is shifted by a stored offset, read once in the constructor.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExamList;
import com.bramevel.domain.beans.student.StuHomeExam;
import com.bramevel.ui.view.ExamTimeCounterTextView;
import com.bramevel.util.SpUtil;

import java.util.Date;

public class AdapterStuHomeExamList extends QuickAdapterWithCourse<StuHomeExam, BaseViewHolder> {
    private boolean teacherMode;
    private long   timeAdjust;

    public AdapterStuHomeExamList() {
        super(R.layout.item_stu_home_exam);

        SharedPreferences preferences = SpUtil.getPreferences(mContext, "motk_sp_info", Context.MODE_PRIVATE);
        // Offset in milliseconds, added to the device clock before it reaches the countdown. It is
        // 0 when nothing is stored.
        timeAdjust = preferences.getLong("TIMEADJUST", 0);
    }

    private ExamList toExamList(StuHomeExam examItem) {
        ExamList examList = new ExamList();
        // Outside teacher mode only status 1 is kept, and any other status, such as 3, becomes 2.
        if (teacherMode)
            examList.setExamStatus(examItem.getStatus());
        else
            examList.setExamStatus(examItem.getStatus() != 1 ? 2 : 1);
        examList.setStartTime(examItem.getEndFullTime());
        examList.setBanTime(Integer.MAX_VALUE);
        examList.setEndTime(examItem.getEndFullTime());
        examList.setQuestionCount(examItem.getQuestionCount());
        examList.setTotalScore(-1);
        examList.setIsSubmit(false);

        return examList;
    }

    @Override
    protected void convert(BaseViewHolder helper, StuHomeExam item) {
        helper.setImageResource(R.id.iv_stu_home_exam_icon, getResIdByName(item.getCourseName()));
        helper.setText(R.id.tv_stu_home_exam_name, item.getName());

        ExamTimeCounterTextView timeCounterTextView = (ExamTimeCounterTextView) helper.getView(R.id.tv_stu_home_exam_time);
        timeCounterTextView.updateExam(toExamList(item), new Date(new Date().getTime() + timeAdjust));

        if (teacherMode) {
            helper.setText(R.id.btn_stu_home_exam_status, item.getStatus() == 1 ? "开始作业" : "继续作业");
            helper.setGone(R.id.tv_error, false);
            helper.setEnabled(R.id.btn_stu_home_exam_status, true);
        }
        else {
            // Example: status 3 with questionCount 5 and teacherQuestionCount 6 shows the line
            // reading 题数有误. Status 3 with questionCount 0 shows 图片有误. Any other status hides the
            // line.
            helper.setText(R.id.tv_error, item.getStatus() == 3 && item.getQuestionCount() == 0 ? "图片有误" : "题数有误");
            helper.setGone(R.id.tv_error, item.getStatus() == 3 && (item.getQuestionCount() == 0 || (item.getTeacherQuestionCount() != 0 && item.getTeacherQuestionCount() != item.getQuestionCount())));
            helper.setEnabled(R.id.btn_stu_home_exam_status, item.getStatus() != 2);
            // The conditional binds looser than ||, so either status 1 or a zero question count
            // gives 开始收集.
            helper.setText(R.id.btn_stu_home_exam_status, item.getStatus() == 2 ? "处理中" : item.getStatus() == 1 || item.getQuestionCount() == 0 ? "开始收集" : "继续收集");
        }
        // The divider is hidden only on the last row.
        helper.setGone(R.id.tv_stu_exam_divider, helper.getAdapterPosition() != getItemCount() - 1);

        // Taps on the button go to the adapter's item-child click listener, not to the row click.
        helper.addOnClickListener(R.id.btn_stu_home_exam_status);
    }

    public void setTeacherMode(boolean teacherMode) {
        this.teacherMode = teacherMode;
    }
}
