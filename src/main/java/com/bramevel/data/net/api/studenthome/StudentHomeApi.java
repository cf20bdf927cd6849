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

import io.reactivex.f_2;

import java.util.List;

/**
 * Student home screen requests, each tied to a LoadingView.
 */
public interface StudentHomeApi {
    /**
     * Takes no request body and answers with a list rather than a single model.
     */
    f_2<List<BannerModel>> getHomeAdsPictures(LoadingView loadingView);

    /**
     * The EmptyPost methods still send a body object, one of type EmptyPost.
     */
    f_2<StuHomePullModel> getStudentInfoExtension(LoadingView loadingView, EmptyPost param);

    f_2<StudentDayPracticeResult> getDayPractice(LoadingView loadingView, CourseIdModel course);

    f_2<StuHomeOnlineExamResult> getStudentExamList(LoadingView loadingView, EmptyPost param);

    f_2<StuOfflineWorkListModel> getStudentExamHomeList(LoadingView loadingView, EmptyPost emptyPost);

    f_2<SmartPromotionCourseModel> getSmartPromotionCourse(LoadingView loadingView, SmartPromotionCourseRequest param);
}
