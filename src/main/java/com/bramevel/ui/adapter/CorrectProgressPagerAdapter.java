/*
 * Builds one single-question correction fragment per progress entry, passing that entry's question
 * id, the exam id and its page index. Only the page at the position given to the constructor is
 * created with highlighting on. setProgressList must be called before the pager queries getCount,
 * which reads the list directly.
 */
package com.bramevel.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bramevel.domain.beans.jsonreceive.CorrectProgressModel;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentCorrectSingleAy;

import java.util.List;

public class CorrectProgressPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<CorrectProgressModel> progressList;
    private int examId;
    private int currentPosition;
    private boolean highlightCurrent;

    public CorrectProgressPagerAdapter(FragmentManager fm, int studentExamId, int currentPosition) {
        super(fm);
        examId = studentExamId;
        this.currentPosition = currentPosition;
        highlightCurrent = true;
    }

    @Override
    public int getCount() {
        return progressList.size();
    }

    public void setProgressList(List<CorrectProgressModel> list) {
        progressList = list;
    }

    @Override
    public Fragment getItem(int position) {
        CorrectProgressModel item = progressList.get(position);
        // Example: with currentPosition 2, only page 2 gets highlight true.
        boolean highlight = highlightCurrent && (currentPosition == position);
        return FragmentCorrectSingleAy.newInstance(item.getQuestionId(), examId, position, highlight);
    }
}
