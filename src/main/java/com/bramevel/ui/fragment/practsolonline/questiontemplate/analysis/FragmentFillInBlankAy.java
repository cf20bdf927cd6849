/*
 * Links the question's blanks to the answer pager. Tapping a blank moves the pager to that blank's
 * page, and selecting a page scrolls the text to that blank. Each blank is filled with either the
 * user's answer or the correct one and styled by whether it matches.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.ui.view.fillinblanks.ClickImageSpan;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;

import java.util.List;

public class FragmentFillInBlankAy extends FragmentMultplyAy {

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		tv_q_text.scrollToBlank(position);
	}

	@Override
	protected void showQuestionContent() {
		super.showQuestionContent();
		tv_q_text.setOnSpanClickListener(new ClickImgSpanTextView.OnSpanClickListener() {
			@Override
			public void onSpanClick(ClickImageSpan span) {
				if(answerPager != null) {
					// Span indices start at 1 and pages at 0, so span 3 selects page 2.
					answerPager.setCurrentItem(span.getIndex() - 1, true);
				}
			}
		});
		tv_q_text.setClickable(true);
		tv_q_text.scrollToBlank(0);
		List<SubQuestion> subQuestionList = questionDetail.getQuestionGroup();
		if(subQuestionList != null && subQuestionList.size() > 0) {
			boolean isShowAnswer = (userInfo.getUserType() == 2) || from == 6;
			for(int i = 0; i < subQuestionList.size(); i++) {
				SubQuestion q = subQuestionList.get(i);
				// When answers are hidden, the blank shows the correct answer instead.
				String userAnswer = isShowAnswer ? q.getUserAnswer() : q.getAnswer();


				userAnswer = from == 6 ? new StudentQuestionResDao(getActivity()).
						getQuestionRes(studentUserId,examId,questionDetail.getQuestionId(),(int)q.getQuestionId()):userAnswer;

				int styleType = 1;
				// Style 2 marks a revealed answer that is null or differs from the correct one.
				// For example, "cats" against "cat" gives 2, and "cat" gives 1.
				if(isShowAnswer && (userAnswer == null || !userAnswer.equals(q.getAnswer()))) {
					styleType = 2;
				}
				// When from is 4, style 0 is used whatever the comparison gave.
				styleType = from == 4 ? 0 : styleType;
				tv_q_text.setBlankTextWithStyleType(i, userAnswer, styleType);
			}
		}
	}

}
