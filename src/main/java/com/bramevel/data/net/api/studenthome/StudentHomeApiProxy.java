/*
 * Implements StudentHomeApi by sending each call as one HttpClientRetro request. Every method
 * reads its address from API and gets the client for the LoadingView's request context. It passes
 * the address first and fourth, the body third, then the response class, the LoadingView, 0 and
 * null. Five methods use loadHttpWithValue, and getHomeAdsPictures alone uses loadHttpWithList.
 * The class has no fields.
 */
package com.bramevel.data.net.api.studenthome;

import com.bramevel.common.beans.jsonreceive.StuOfflineWorkListModel;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.BannerModel;
import com.bramevel.domain.beans.jsonreceive.SmartPromotionCourseModel;
import com.bramevel.domain.beans.jsonreceive.StuHomeOnlineExamResult;
import com.bramevel.domain.beans.jsonreceive.StuHomePullModel;
import com.bramevel.domain.beans.jsonreceive.StudentDayPracticeResult;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.domain.beans.jsonsend.EmptyPost;
import com.bramevel.domain.beans.jsonsend.SmartPromotionCourseRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public final class StudentHomeApiProxy implements StudentHomeApi {
    @Override
    public Flowable<List<BannerModel>> getHomeAdsPictures(LoadingView loadingView) {
        // A null loadingView fails with NullPointerException at getRequestContext(), in this and
        // every other method.
        String url = API.getHomeAdsPictures();
        // loadHttpWithList with BannerModel.class as the element type yields
        // Flowable<List<BannerModel>>. The body argument is null because this call has no request
        // object.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, null, url, BannerModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<StuHomePullModel> getStudentInfoExtension(LoadingView loadingView, EmptyPost param) {
        String url = API.getStudentInfoExtension();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, param, url, StuHomePullModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<StudentDayPracticeResult> getDayPractice(LoadingView loadingView, CourseIdModel course) {
        String url = API.getDayPractice();
        // The CourseIdModel goes unchanged into the body slot, where the other methods pass param.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, course, url, StudentDayPracticeResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<StuHomeOnlineExamResult> getStudentExamList(LoadingView loadingView, EmptyPost param) {
        String url = API.getStudentExamList();
        // Takes the same EmptyPost body as getStudentInfoExtension and getStudentExamHomeList, so
        // only the address and response class tell these three requests apart.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, param, url, StuHomeOnlineExamResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<StuOfflineWorkListModel> getStudentExamHomeList(LoadingView loadingView, EmptyPost emptyPost) {
        String url = API.getStudentExamHomeList();
        // StuOfflineWorkListModel comes from com.bramevel.common.beans rather than
        // com.bramevel.domain.beans like the other responses.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, emptyPost, url, StuOfflineWorkListModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<SmartPromotionCourseModel> getSmartPromotionCourse(LoadingView loadingView, SmartPromotionCourseRequest param) {
        // The address is read from API on each call rather than stored, so this class keeps
        // nothing between requests.
        String url = API.getSmartPromotionCourse();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, param, url, SmartPromotionCourseModel.class, loadingView, 0, null);
    }
}
