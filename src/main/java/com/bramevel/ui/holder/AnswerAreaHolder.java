/*
 * Renders a sub-question whose answer is shown through CorrectionHelper rather than through option
 * views. initAnswerView turns the question content into spanned HTML with remotely loaded images.
 * bindAnswer and showUserAnswer both pass the user answer and the stored answer to
 * CorrectionHelper.showCorrection; they differ only in the target layout and the boolean flag.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.view.CorrectionHelper;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

public class AnswerAreaHolder extends ComplexHolderAyBase {
    public AnswerAreaHolder(Context context, int source, SubQuestion subQuestion, int position, int itemQuPos, QuestionDetail optionDetail) {
        super(context, source, subQuestion, position, itemQuPos, optionDetail);
    }

    @Override
    void initAnswerView () {
        // Null or empty content hides both the question text and its index label, so a bare "N. "
        // prefix never appears.
        if (subQuestion.getQuestionContent()!=null&&!"".equals(subQuestion.getQuestionContent())) {

            PicassoImageGetter imgGetter = new PicassoImageGetter(questionText, context.getResources(), Picasso.with(context));
            String text = QuestionTextUtils.formatAnswerHtml(subQuestion.getQuestionContent());
            String questionHtml = StringUtils.formatHtml(text);
            tvSubQuesIndex.setText(position + ". ");
            Spanned spanned = Html.fromHtml(questionHtml, imgGetter, null);
            // Runs after Html.fromHtml so that the image spans it created are replaced by
            // VerticalImageSpan before the text is set.
            VerticalImageSpan.replaceImageSpans(spanned);
            questionText.setText(spanned);
        }else {
            questionText.setVisibility(View.GONE);
            tvSubQuesIndex.setVisibility(View.GONE);
        }
    }

    @Override
    void bindAnswer(String userAnswer) {
        CorrectionHelper.showCorrection(context, llChoice, userAnswer,subQuestion.getAnswer(),false,resourceHelper,source == 8);
    }

    @Override
    void showUserAnswer(String userAnswer) {
        // Same call as bindAnswer but into llUserAnswerArea with the flag set to true; the last
        // argument is true only when source is 8.
        CorrectionHelper.showCorrection(context, llUserAnswerArea, userAnswer,subQuestion.getAnswer(),true,resourceHelper,source == 8);
    }
}
