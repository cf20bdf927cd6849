/*
 * Builds one fragment per question for an analysis pager. Photo-collection questions (question
 * class 1) get a detail fragment keyed by question ID and task type. Other questions get an
 * analysis fragment built from the position, the total count, the task type, the source ID and the
 * question's text. Each created fragment is stored in the inherited fragments map under its
 * position. getQuestionType2 returns the label for a page: empty for an out-of-range position, the
 * photograph string for class 1, and otherwise the question's own type.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bramevel.R;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.ui.fragment.practsolonline.FragmentPhotoCollectionDetail;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.BaseAnalysis;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;

public class QuestionPagerAdapter extends AnalysisPagerAdapter {
    private Context context;

    public QuestionPagerAdapter(android.support.v4.app.FragmentManager fm, Context context, int taskType,
                                ArrayList<BaseQuesTion> questions, int sourceId) {
        super(fm, taskType, questions);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        BaseQuesTion question = questions.get(position);
        Fragment fragment;
        if (question.getQuestionClass() == 1) {
            fragment = FragmentPhotoCollectionDetail.newInstance(
                    (int) question.getQuestionID(), taskType);
        } else {
            fragment = BaseAnalysis.createFragment(position, questions.size(), question, taskType, sourceId,
                    QuestionTextUtils.getQuestionText(question));
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public String getQuestionType2(int position) {
        if (!VipNotifier.isIndexValid(questions, position)) {
            return "";
        }
        BaseQuesTion baseQuesTion = questions.get(position);
        if (baseQuesTion.getQuestionClass() == 1) {
            return context.getString(R.string.filter_photograph);
        }
        return baseQuesTion.getQuestionType();
    }
}
