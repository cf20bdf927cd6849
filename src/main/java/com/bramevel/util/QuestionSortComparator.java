/*
 * Orders QuestionDetail by a mode fixed at construction: 1 sorts ascending by question index, 2
 * descending by question index, 3 descending by getOrderJ, and any other value ascending by
 * getOrderJ.
 */
package com.bramevel.util;

import com.bramevel.domain.beans.jsonreceive.QuestionDetail;

import java.util.Comparator;

public class QuestionSortComparator implements Comparator {

	private int sortMode ;

	public QuestionSortComparator( int sortMode){
		this.sortMode = sortMode;
	}


	@Override
	public int compare(Object lhs, Object rhs) {

		QuestionDetail p1 = (QuestionDetail) lhs;
		QuestionDetail p2 = (QuestionDetail) rhs;

		// Integer.compare avoids the overflow that subtracting extreme values would cause.
		switch ( sortMode  ){

			case 1://堤当次序
				return Integer.compare(p1.getQuestionIndex(), p2.getQuestionIndex());

			case 2://倒序
				return  Integer.compare(p2.getQuestionIndex(), p1.getQuestionIndex());
			case 3:
				return  Integer.compare( p2.getOrderJ(),p1.getOrderJ());


			default :
				return  Integer.compare( p1.getOrderJ(),p2.getOrderJ());
		}

	}
}
