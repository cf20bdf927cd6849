/*
 * Sorts QuestionDetail ascending by question index; equal indices compare as 0, so a stable sort
 * keeps their input order.
 */
package com.bramevel.util;

import com.bramevel.domain.beans.jsonreceive.QuestionDetail;

import java.util.Comparator;

public class QuestionIndexComparator implements Comparator<QuestionDetail> {

	@Override
	public int compare(QuestionDetail q1, QuestionDetail q2) {

		if(q1.getQuestionIndex() > q2.getQuestionIndex())
			return 1;
		else if( q1.getQuestionIndex() == q2.getQuestionIndex())
			return 0;
		else
			return -1;
	}
}
