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

import io.reactivex.f_2;

import java.util.List;

/**
 * Report and document calls. Methods returning a list go through the client's list loader. The
 * rest use the single-value loader, except regenerateTfc.
 */
public interface ReportApi {

    f_2<List<CourseCategoryModel>> getCourseCategory(LoadingView mvpView, CourseCategorySend request);

    f_2<DocumentReceive> getCreateReport(LoadingView mvpView, CreateDocumentSend request);

    f_2<List<Course>> getCourseByQuestionCount(LoadingView mvpView, GetTfcCourseSend request);

    /**
     * Several creation and URL calls return a bare String rather than a bean, so the caller gets
     * the response as text and must parse any structure itself.
     */
    f_2<String> createTfcDocument(LoadingView mvpView, CreateTfcSend request);

    f_2<String> createTfcOfflineDocument(LoadingView mvpView, CreateOfflineDocumentSend request);

    f_2<DocumentListModel> getTfcList(LoadingView mvpView, DocumentListSend request);

    f_2<String> createProcessDocument(LoadingView mvpView, CreateProcessDocumentSend request);

    f_2<PushQuestionReceive> getPushQuestion(LoadingView mvpView, PushQuestionSend request);

    f_2<String> getTfcDocumentUrl(LoadingView mvpView, GetDocumentUrlSend request);

    f_2<List<ProcessDocument>> getProcesDocumentList(LoadingView mvpView, ProcessDocumentListSend request);

    /**
     * getProcessDocumentDetail, getTfcDocumentDetail and regenerateTfc all take DocumentIdSend as
     * their request type.
     */
    f_2<ProcessDocumentDetail> getProcessDocumentDetail(LoadingView mvpView, DocumentIdSend request);

    f_2<List<Location>> getProvinceList(LoadingView mvpView, BaseSend request);

    f_2<TfcDocumentModel> getTfcDocumentDetail(LoadingView mvpView, DocumentIdSend request);

    f_2<ApiResult> regenerateTfc(LoadingView mvpView, DocumentIdSend request);
}
