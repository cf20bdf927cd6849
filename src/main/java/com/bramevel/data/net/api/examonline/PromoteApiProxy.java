/*
 * Implements PromoteApi by resolving the endpoint from API and passing the request to the
 * HttpClientRetro client obtained from the callback's request context.
 */
package com.bramevel.data.net.api.examonline;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgePointQuestionsRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class PromoteApiProxy implements PromoteApi {

	@Override
	public Flowable<QuestionListResultModel> getDiagnosisKnowledgePointQuestions(LoadingView callBack, GetDiagnosisKnowledgePointQuestionsRequest param) {
		String api = API.getDiagnosisKnowledgePointQuestions();
		// The same endpoint string fills both the first and fourth arguments, and a null callBack
		// throws NullPointerException here.
		return HttpClientRetro.getHttpClient(callBack.getRequestContext()).loadHttp(api, null, param, api, QuestionListResultModel.class, callBack, 0, null);
	}
}
