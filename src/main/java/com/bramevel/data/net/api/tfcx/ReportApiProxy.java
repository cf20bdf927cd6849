/*
 * Implements ReportApi with fourteen stateless methods, each resolving its endpoint from a static
 * API getter and delegating to an HttpClientRetro obtained for the view's request context. The
 * client method is chosen by the shape of the reply: list replies use loadHttpWithList with the
 * element class, single replies use loadHttpWithValue with the model or String class, and
 * regenerateTfc alone uses loadHttp. Each method returns the client's Flowable as it is, adding no
 * operators, and every call passes the url twice plus the same trailing 0 and null.
 */
package com.bramevel.data.net.api.tfcx;

import com.bramevel.common.beans.jsonreceive.CourseCategoryModel;
import com.bramevel.common.beans.jsonreceive.ProcessDocument;
import com.bramevel.common.beans.jsonreceive.TfcDocumentModel;
import com.bramevel.common.beans.jsonsend.CourseCategorySend;
import com.bramevel.common.beans.jsonsend.CreateOfflineDocumentSend;
import com.bramevel.common.beans.jsonsend.CreateProcessDocumentSend;
import com.bramevel.common.beans.jsonsend.ProcessDocumentListSend;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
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

public final class ReportApiProxy implements ReportApi {
    @Override
    public Flowable<List<CourseCategoryModel>> getCourseCategory(LoadingView mvpView, CourseCategorySend request) {
        // getHttpClient is called on every request rather than cached here, and mvpView must be
        // non-null because its request context is read first.
        String url = API.getCourseCategory();
        // The element class CourseCategoryModel is passed, not List; the declared return type
        // shows that loadHttpWithList yields a List of that class.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithList(url, null, request, url, CourseCategoryModel.class, mvpView, 0, null);
    }

    @Override
    public Flowable<DocumentReceive> getCreateReport(LoadingView mvpView, CreateDocumentSend request) {
        String url = API.getCreateReport();
        // DocumentReceive is decoded as a single object, unlike getCourseCategory above.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, DocumentReceive.class, mvpView, 0, null);
    }

    @Override
    public Flowable<List<Course>> getCourseByQuestionCount(LoadingView mvpView, GetTfcCourseSend request) {
        String url = API.getCourseByQuestionCount();
        // Takes the same list path as getCourseCategory, with Course as the element type.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithList(url, null, request, url, Course.class, mvpView, 0, null);
    }

    @Override
    public Flowable<String> createTfcDocument(LoadingView mvpView, CreateTfcSend request) {
        // String.class makes the reply come back as a plain String rather than a bean;
        // createTfcOfflineDocument, createProcessDocument and getTfcDocumentUrl use the same
        // target.
        String url = API.createTfcDocument();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue(url, null, request, url, String.class, mvpView, 0, null);
    }

    @Override
    public Flowable<String> createTfcOfflineDocument(LoadingView mvpView, CreateOfflineDocumentSend request) {
        String url = API.createTfcOfflineDocument();
        // Offline creation goes to its own endpoint but shares the String reply of
        // createTfcDocument.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, String.class, mvpView, 0, null);
    }

    @Override
    public Flowable<DocumentListModel> getTfcList(LoadingView mvpView, DocumentListSend request) {
        String url = API.getTfcList();
        // Uses the single-value loader, so the whole reply maps to one DocumentListModel, as the
        // return type declares.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, DocumentListModel.class, mvpView, 0, null);
    }

    @Override
    public Flowable<String> createProcessDocument(LoadingView mvpView, CreateProcessDocumentSend request) {
        String url = API.createProcessDocument();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, String.class, mvpView, 0, null);
    }

    @Override
    public Flowable<PushQuestionReceive> getPushQuestion(LoadingView mvpView, PushQuestionSend request) {
        String url = API.getPushQuestion();
        // PushQuestionReceive is decoded as one object from the push-question endpoint.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, PushQuestionReceive.class, mvpView, 0, null);
    }

    @Override
    public Flowable<String> getTfcDocumentUrl(LoadingView mvpView, GetDocumentUrlSend request) {
        String url = API.getTfcDocumentUrl();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url, null, request, url, String.class, mvpView, 0, null);
    }

    @Override
    public Flowable<List<ProcessDocument>> getProcesDocumentList(LoadingView mvpView, ProcessDocumentListSend request) {
        String url = API.getProcesDocumentList();
        // Takes the list path with ProcessDocument elements, for a ProcessDocumentListSend filter.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithList(url, null, request, url, ProcessDocument.class, mvpView, 0, null);
    }

    @Override
    public Flowable<ProcessDocumentDetail> getProcessDocumentDetail(LoadingView mvpView, DocumentIdSend request) {
        String url = API.getProcessDocumentDetail();
        // Takes the same DocumentIdSend as getTfcDocumentDetail and regenerateTfc, but decodes
        // into ProcessDocumentDetail.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, ProcessDocumentDetail.class, mvpView, 0, null);
    }

    @Override
    public Flowable<List<Location>> getProvinceList(LoadingView mvpView, BaseSend request) {
        String url = API.getProvinceList();
        // The province lookup sends only a BaseSend and gets back a list of Location elements.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithList(url, null, request, url, Location.class, mvpView, 0, null);
    }

    @Override
    public Flowable<TfcDocumentModel> getTfcDocumentDetail(LoadingView mvpView, DocumentIdSend request) {
        String url = API.getTfcDocumentDetail();
        // Reads back a document detail as a TfcDocumentModel for the given id.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, TfcDocumentModel.class, mvpView, 0, null);
    }

    @Override
    public Flowable<ApiResult> regenerateTfc(LoadingView mvpView, DocumentIdSend request) {
        String url = API.regenerateTfc();
        // This is the only method here that uses loadHttp instead of loadHttpWithValue; it keeps
        // the same argument order, with ApiResult as the reply class.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttp( url, null, request, url, ApiResult.class, mvpView, 0, null);
    }
}
