/*
 * Declares the requests for the student home package. Each one is tied to a LoadingView and
 * returns a Flowable of its response model.
 */
package com.bramevel.data.net.api.studenthome;

import com.bramevel.common.beans.jsonreceive.StuOfflineWorkListModel;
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

public interface StudentHomeApi {
    /**
     * The only method without a request body, and the only one that returns a List rather than a
     * single model.
     */
    Flowable<List<BannerModel>> getHomeAdsPictures(LoadingView loadingView);

    /**
     * This method, getStudentExamList and getStudentExamHomeList all take an EmptyPost body, so
     * they differ only by address and response type.
     */
    Flowable<StuHomePullModel> getStudentInfoExtension(LoadingView loadingView, EmptyPost param);

    Flowable<StudentDayPracticeResult> getDayPractice(LoadingView loadingView, CourseIdModel course);

    Flowable<StuHomeOnlineExamResult> getStudentExamList(LoadingView loadingView, EmptyPost param);

    Flowable<StuOfflineWorkListModel> getStudentExamHomeList(LoadingView loadingView, EmptyPost emptyPost);

    Flowable<SmartPromotionCourseModel> getSmartPromotionCourse(LoadingView loadingView, SmartPromotionCourseRequest param);
}
