/*
 * Shows a fill-in-the-blank question whose blanks are linked to the pager of sub-question pages:
 * tapping a blank jumps to its page, and selecting a page scrolls the statement to its blank.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.os.Bundle;

import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.ui.view.fillinblanks.ClickImageSpan;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;

import java.util.List;

public class FragmentFillInBlank extends FragmentMultply {

    /**
     * exerciseId and exerciseCatalogId are stored only when positive; the other values always are.
     */
    public static BasePractice newInstance(int viewId, int QuestionId, int examId, int examType, int exerciseId, int exerciseCatalogId) {

        FragmentFillInBlank fragment = new FragmentFillInBlank();
        Bundle data = new Bundle();
        data.putInt("VIEWID", viewId);
        data.putInt("QUESTIONID", QuestionId);
        data.putInt("EXAMTYPE", examType);
        if (exerciseId > 0) {
            data.putInt("EXERCISEID", exerciseId);
        }
        if (exerciseCatalogId > 0) {
            data.putInt("CATALOGID", exerciseCatalogId);
        }
        data.putInt("EXAMID", examId);
        fragment.setArguments(data);

        return fragment;
    }

    @Override
    protected void showQuestionContent() {
        super.showQuestionContent();
        tv_q_text.setOnSpanClickListener(new ClickImgSpanTextView.OnSpanClickListener() {
            @Override
            public void onSpanClick(ClickImageSpan span) {
                if (viewPager != null) {
                    // Span indexes are one-based and pager items zero-based, so tapping blank 1
                    // selects item 0.
                    viewPager.setCurrentItem(span.getIndex() - 1, true);
                }
            }
        });
        tv_q_text.setClickable(true);
        tv_q_text.scrollToBlank(0);
        // Each sub-question's saved answer is written into the blank at the same index, so
        // sub-question 0 fills blank 0.
        List<SubQuestion> sumanswers = questionDetail.getQuestionGroup();
        if (sumanswers != null && sumanswers.size() > 0) {
            for (int i = 0; i < sumanswers.size(); i++) {
                SubQuestion answer = sumanswers.get(i);
                tv_q_text.setBlankText(i, answer.getUserAnswer());
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (tv_q_text != null) {
            // Page position and blank index share the same numbering here, so page 2 scrolls to
            // blank 2.
            tv_q_text.scrollToBlank(position);
        }
    }
}
