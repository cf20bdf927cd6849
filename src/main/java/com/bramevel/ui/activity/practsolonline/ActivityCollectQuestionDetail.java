/*
 * Shows a saved question set in the shared question-detail pager. It builds the pager adapter from
 * the loaded-questions event, refreshes the page counter and question-type label for the current
 * index, and decides whether more questions can be fetched. The state it reads (questions,
 * tagIndex, questionTotalCount, questionAdapter, isNewest) belongs to the parent screen.
 */
package com.bramevel.ui.activity.practsolonline;

import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.event.LoadQuestionsEvent;
import com.bramevel.ui.adapter.QuestionPagerAdapter;
import com.bramevel.util.VipNotifier;

import java.util.Locale;

/**
 * 收藏的答疑详情
 */
public class ActivityCollectQuestionDetail extends ActivityQuestionDetails
{

    @Override
    protected void initAdapter(LoadQuestionsEvent event)
    {
        questionAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fromType,
                toQuestions(event.getQuestionDetails()), questionTotalCount);
    }

    @Override
    protected void updatePageInfo()
    {
        setSlidMenu();
        // Page numbers are shown 1-based: tagIndex 0 shows "1" next to "/N".
        tvNowPage.setText(String.format(Locale.getDefault(), "%d", tagIndex + 1));
        ((TextView) findViewById(R.id.tv_allpage)).setText(String.format(Locale.getDefault(), "/%d", questionTotalCount));
        // A questionClass of 1 shows the photograph filter label; any other value shows the
        // question's own type text.
        tvQuestionType.setText(questions.get(tagIndex).getQuestionClass() == 1 ? getString(R.string.filter_photograph) : questions.get(tagIndex).getQuestionType());

        setSlidMenu(questionTotalCount == 1);
    }

    @Override
    protected boolean hasMoreQuestions()
    {
        // In the isNewest branch, paging stops when no questions are loaded or when the adapter
        // already holds questionTotalCount pages. For example, a total of 20 with an adapter count
        // of 20 returns false, while a count of 15 returns true. When isNewest is false, the
        // parent's rule applies.
        if (isNewest)
        {
            if (!VipNotifier.isListNotEmpty(questions))
            {
                return false;
            }
            if (questionAdapter != null && questionTotalCount == questionAdapter.getCount())
            {
                return false;
            }
            return true;
        }
        return super.hasMoreQuestions();
    }

    @Override
    protected boolean isRefreshOnBack()
    {
        return true;
    }
}
