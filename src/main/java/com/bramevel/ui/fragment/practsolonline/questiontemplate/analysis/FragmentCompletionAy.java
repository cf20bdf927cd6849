/*
 * Shows the analysis view of a fill-in-the-blank question. The stem goes into a
 * ClickImgSpanTextView inflated from a stub, not into tv_q_text, and the parent's answer area and
 * audio handling are reused. The reference answer is parsed from the sub-question. The user's
 * answer comes from the local store, from the sub-question, or is empty, and it also fills the
 * blank images in the stem.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.view.View;
import android.view.ViewStub;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.SpUtil;

public class FragmentCompletionAy extends FragmentCommonSingleAy {

    @InjectView(R.id.vs_blank_textview)
    ViewStub vsBlankTextView;
    private ClickImgSpanTextView blankTextView;

    @Override
    void showQuestionContent() {

        // The stem is shown only in blankTextView, so the shared text view is hidden.
        tv_q_text.setVisibility(View.GONE);
        blankTextView = (ClickImgSpanTextView) vsBlankTextView.inflate();
        // The raw content is always numbered with viewId here, even when from is 4, unlike the
        // parent.
        String contentHtml = StringUtils.trimParagraph(QuestionTextUtils.formatQuestionContent(questionDetail.getQuestionContent(),
                viewId));

        // The stem is display-only; setTextDefaultSelected renders the HTML with its blanks.
        blankTextView.setClickable(false);
        blankTextView.setTextDefaultSelected(contentHtml);

        if (!shouldHideAnswerArea()) {
            inflateAnswerView();
        }
        if (questionDetail.hasAudio()) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setSource(questionDetail.getAudioUrl());

        } else {
            audioView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getAnswerContent() {
        // A null subQuestion passes null to the parser. The last flag is false here and true when
        // formatting the user's answer.
        String answer =
                QuestionTextUtils.parseFillBlankAnswer(subQuestion != null ? subQuestion.getAnswer() : null, true, false, false);
        return answer;
    }

    @Override
    protected String getUserAnswerContent() {
        // from 6 reads the answer from the local store. Otherwise a user of type 1 sees an
        // empty answer.
        String answer = subQuestion != null ? subQuestion.getUserAnswer() : null;
        if (subQuestion != null) {
            if (from == 6) {
                StudentQuestionResDao dao = new StudentQuestionResDao(getActivity());
                answer = dao.getQuestionRes(studentUserId, examId, questionDetail.getQuestionId(),
                        (int) subQuestion.getQuestionId());

            } else {
                answer = SpUtil.getUserInfo(getContext()).getUserType() == 1 ? "" : answer;
            }
        }
        // This uses blankTextView, which is set only in showQuestionContent, so that method must
        // run first. Blanks are filled from the raw answer before it is formatted.
        QuestionTextUtils.loadBlankImages(blankTextView, QuestionTextUtils.parseBlankAnswers(answer));
        answer = QuestionTextUtils.parseFillBlankAnswer(answer, true, false, true);
        return answer;
    }

}
