/*
 * Shows the question as HTML, with Picasso-loaded images realigned by VerticalImageSpan and links
 * made clickable. Both the user's answer area and the choice area are drawn by CorrectionHelper
 * against the sub-question's correct answer.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;

import com.bramevel.color.StringUtils;
import com.bramevel.ui.view.CorrectionHelper;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;

public class FragmentDiscriminateCorrectionAy extends FragmentBaseSingleAy {

	@Override
	void showQuestionContent() {
		// Loads img sources through Picasso into tv_q_text.
		PicassoImageGetter pictureProvider = new PicassoImageGetter(tv_q_text,getResources(), Picasso.with(getActivity()));
		tv_q_text.setGravity(Gravity.CENTER_VERTICAL);

		String title = StringUtils.formatHtml((QuestionTextUtils.addQuestionIndex(questionDetail.getQuestionContent(),
				(from == 4) ? questionDetail.getQuestionIndex() : viewId)));

		// questionView is passed as the Html tag handler.
		Spanned fromHtml = Html.fromHtml(title, pictureProvider, questionView);
		VerticalImageSpan.replaceImageSpans(fromHtml);

		// Html.fromHtml turns an image into a single replacement character. A length of 1 with a
		// leading img therefore means the question is just one picture, so the index label is
		// hidden.
		if(title.startsWith("<img") && fromHtml.length() == 1) {
			tvQuesIndex.setVisibility(View.GONE);
		}

		tv_q_text.setText(fromHtml);
		// Without LinkMovementMethod, link spans in the text do not react to taps.
		tv_q_text.setMovementMethod(LinkMovementMethod.getInstance());

		if (questionDetail.hasAudio()) {
			audioView.setVisibility(View.VISIBLE);
			audioView.setSource(questionDetail.getAudioUrl());
		} else {
			audioView.setVisibility(View.GONE);
		}

	}

	@Override
	void bindAnswerText(String src) {
		// Differs from bindAnswerStatus only in the target layout and the true flag. Both pass from
		// == 8 as the last argument.
		CorrectionHelper.showCorrection(getActivity(), llUserAnswerArea, src,subQuestion.getAnswer(), true, questionView,from == 8);
	}

	@Override
	void bindAnswerStatus(String src) {
		// Renders into llChoice with the flag false.
		CorrectionHelper.showCorrection(getActivity(), llChoice, src,subQuestion.getAnswer(), false, questionView,from == 8);
	}
}
