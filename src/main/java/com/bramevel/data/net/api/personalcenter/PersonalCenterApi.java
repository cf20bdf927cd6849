package com.bramevel.data.net.api.personalcenter;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.GetTeacherResultModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.host.LoadingView;

import io.reactivex.f_2;

/**
 * 个人中心（教师模块）
 */
public interface PersonalCenterApi {

    /**
     * Returns the teacher's courses as one GetTeacherResultModel.
     */
    f_2<GetTeacherResultModel> getTeacherCourseList(LoadingView loadingView, BaseSend send);

    /**
     * Sends the chosen course id and yields an ApiResult.
     */
    f_2<ApiResult> updateTeacherCourse(LoadingView loadingView, CourseIdModel send);
}
