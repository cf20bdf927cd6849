/*
 * Shows one card per course in a RecyclerView, with the course's icon, background and name. Each
 * card holds its own nested list of that course's questions. The icon and background come from
 * SubjectResources, looked up by course name.
 */
package com.bramevel.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionsByCourse;
import com.bramevel.util.SubjectResources;

public class ProcessCourseQuestionAdapter extends BaseQuickAdapter<QuestionsByCourse, BaseViewHolder> {

    public ProcessCourseQuestionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsByCourse item) {
        helper
                .setBackgroundRes(R.id.iv_course, SubjectResources.getSubjectBackground(mContext, item.getCourseName()))
                .setImageResource(R.id.iv_course, SubjectResources.getSubjectCircleIcon(mContext, item.getCourseName()))
                .setText(R.id.tv_course, item.getCourseName());

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        ProcessQuestionAdapter processQuestionAdapter = new ProcessQuestionAdapter(R.layout.item_process_wrong_question);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(processQuestionAdapter);
        // Passes the course's questions to the new adapter after it is attached to the nested
        // RecyclerView.
        processQuestionAdapter.setNewData(item.getQuestions());
    }
}
