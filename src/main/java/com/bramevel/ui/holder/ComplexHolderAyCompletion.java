/*
 * Renders a fill-in-the-blank sub-question within the short-answer holder. initAnswerView swaps
 * the plain question text for a blank-aware view inflated from a stub. getAnswerText picks which
 * stored answer applies and loads its blank images into that view, and bindAnswer shows the
 * correct answer as HTML. blankTextView is only assigned in initAnswerView, so getAnswerText
 * relies on that method having run.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.SpUtil;
import com.squareup.picasso.Picasso;

public class ComplexHolderAyCompletion extends ComplexHolderAyShortAnswer {
    /**
     * Null until initAnswerView inflates the stub.
     */
    private ClickImgSpanTextView blankTextView;
    @InjectView(R.id.vs_blank_textview)
    ViewStub vsBlankTextView;

    public ComplexHolderAyCompletion(Context context, int source, SubQuestion subQuestion, int classIndex, int paperIndex, QuestionDetail questionDetail) {
        super(context, source, subQuestion, classIndex, paperIndex, questionDetail);
    }

    @Override
    void initAnswerView() {
        String answerHTML;
        questionText.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, so initAnswerView must not run twice on the same
        // holder.
        blankTextView = (ClickImgSpanTextView) vsBlankTextView.inflate();
        answerHTML = subQuestion.getQuestionContent();
        // processBlankHtml takes a zero-based index, while position counts from 1 as shown in
        // "1. ". For example, question 3 passes 2.
        answerHTML = QuestionTextUtils.processBlankHtml(answerHTML, position - 1);
        answerHTML = StringUtils.formatHtml(answerHTML);
        tvSubQuesIndex.setText(position + ". ");
        blankTextView.setClickable(false);
        blankTextView.setTextDefaultSelected(answerHTML);
    }

    @Override
    protected String getAnswerText() {
        String userAnswer = null;
        SubQuestion subQuestion = this.subQuestion;
        if (subQuestion != null) {
            userAnswer = subQuestion.getUserAnswer();
            // source 6 shows the answer stored for the student
            if (source == 6) {
                StudentQuestionResDao studentQuestionResDao = new StudentQuestionResDao(context);
                userAnswer = studentQuestionResDao.getQuestionRes(this.classIndex, this.paperIndex, questionDetail.getQuestionId(), (int) this.subQuestion.getQuestionId());
            } else if (1 == SpUtil.getUserInfo(context).getUserType()) {
                userAnswer = "";
            }
        }

        // The parsed blank answers go to the blank view for image loading. The same raw answer is
        // then parsed again with other flags for the returned text.
        QuestionTextUtils.loadBlankImages(blankTextView, QuestionTextUtils.parseBlankAnswers(userAnswer));
        return QuestionTextUtils.parseFillBlankAnswer(userAnswer, false, false, true);
    }

    @Override
    void bindAnswer(String rightAnswer) {
        choiceLayout.setVisibility(View.GONE);
        View view = vsRightAnswer.inflate();
        rightAnswerView = (JellyBeanFixTextView) view.findViewById(R.id.rtd_answer_subjective);
        // The correct answer comes from subQuestion and, unlike in the parent, goes through
        // parseFillBlankAnswer before HTML parsing.
        String answer = subQuestion.getAnswer();


        // No extra spacing is added; lines are 1.5 times the font height.
        rightAnswerView.setLineSpacing(0, 1.5f);

        Spanned spanned = Html.fromHtml(QuestionTextUtils.parseFillBlankAnswer(answer, true, false, false),
                new PicassoImageGetter(rightAnswerView, context.getResources(), Picasso.with(context)), new HtmlImageTagHandler(context.getApplicationContext()));

        VerticalImageSpan.replaceImageSpans(spanned);
        rightAnswerView.setText(spanned);

        // Needed for links and clickable spans in the answer to react to taps.
        rightAnswerView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
