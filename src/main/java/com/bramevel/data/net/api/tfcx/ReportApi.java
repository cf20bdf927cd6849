/*
 * Declares the report and document requests: course lists, creating online, offline and process
 * documents, listing and reading them back, fetching push questions, provinces and a document url,
 * and regenerating a document. Each method takes the calling LoadingView and a request bean and
 * returns a Flowable, and ReportApiProxy binds each one to an endpoint from API.
 */
package com.bramevel.data.net.api.tfcx;

import com.bramevel.common.beans.jsonreceive.CourseCategoryModel;
import com.bramevel.common.beans.jsonreceive.ProcessDocument;
import com.bramevel.common.beans.jsonreceive.TfcDocumentModel;
import com.bramevel.common.beans.jsonsend.CourseCategorySend;
import com.bramevel.common.beans.jsonsend.CreateOfflineDocumentSend;
import com.bramevel.common.beans.jsonsend.CreateProcessDocumentSend;
import com.bramevel.common.beans.jsonsend.ProcessDocumentListSend;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.Course;
import com.bramevel.domain.beans.jsonreceive.DocumentIdSend;
import com.bramevel.domain.beans.jsonreceive.DocumentListModel;
import com.bramevel.domain.beans.jsonreceive.DocumentReceive;
import com.bramevel.domain.beans.jsonreceive.Location;
import com.bramevel.domain.beans.jsonreceive.ProcessDocumentDetail;
import com.bramevel.domain.beans.jsonreceive.PushQuestionReceive;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.CreateDocumentSend;
import com.bramevel.domain.beans.jsonsend.CreateTfcSend;
import com.bramevel.domain.beans.jsonsend.DocumentListSend;
import com.bramevel.domain.beans.jsonsend.GetDocumentUrlSend;
import com.bramevel.domain.beans.jsonsend.GetTfcCourseSend;
import com.bramevel.domain.beans.jsonsend.PushQuestionSend;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public interface ReportApi {

    /**
     * Returns a list; getCourseByQuestionCount, getProcesDocumentList and getProvinceList are the
     * other members that return lists.
     */
    Flowable<List<CourseCategoryModel>> getCourseCategory(LoadingView mvpView, CourseCategorySend request);

    Flowable<DocumentReceive> getCreateReport(LoadingView mvpView, CreateDocumentSend request);

    Flowable<List<Course>> getCourseByQuestionCount(LoadingView mvpView, GetTfcCourseSend request);

    /**
     * createTfcDocument, createTfcOfflineDocument and createProcessDocument reply with a bare
     * String rather than a model, as does getTfcDocumentUrl.
     */
    Flowable<String> createTfcDocument(LoadingView mvpView, CreateTfcSend request);

    Flowable<String> createTfcOfflineDocument(LoadingView mvpView, CreateOfflineDocumentSend request);

    Flowable<DocumentListModel> getTfcList(LoadingView mvpView, DocumentListSend request);

    Flowable<String> createProcessDocument(LoadingView mvpView, CreateProcessDocumentSend request);

    Flowable<PushQuestionReceive> getPushQuestion(LoadingView mvpView, PushQuestionSend request);

    Flowable<String> getTfcDocumentUrl(LoadingView mvpView, GetDocumentUrlSend request);

    Flowable<List<ProcessDocument>> getProcesDocumentList(LoadingView mvpView, ProcessDocumentListSend request);

    /**
     * getProcessDocumentDetail, getTfcDocumentDetail and regenerateTfc all take the same
     * DocumentIdSend bean type, so one id object can be passed to any of them.
     */
    Flowable<ProcessDocumentDetail> getProcessDocumentDetail(LoadingView mvpView, DocumentIdSend request);

    Flowable<List<Location>> getProvinceList(LoadingView mvpView, BaseSend request);

    Flowable<TfcDocumentModel> getTfcDocumentDetail(LoadingView mvpView, DocumentIdSend request);

    /**
     * Replies with an ApiResult, the only member here typed that way.
     */
    Flowable<ApiResult> regenerateTfc(LoadingView mvpView, DocumentIdSend request);
}
