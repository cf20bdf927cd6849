/*
 * Declares a single call that fetches knowledge-point practice questions as a Flowable of
 * QuestionListResultModel, driven by a LoadingView callback.
 */
package com.bramevel.data.net.api.examonline;

import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgePointQuestionsRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface PromoteApi {

	/**
	 * 提分邻接点-获取知识点练习题
	 */
	Flowable<QuestionListResultModel> getDiagnosisKnowledgePointQuestions(LoadingView callBack, GetDiagnosisKnowledgePointQuestionsRequest param);
}
