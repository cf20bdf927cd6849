package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonreceive.GetStudentListResult;
import com.bramevel.common.beans.jsonsend.GetStudentListPost;
import com.bramevel.common.beans.jsonsend.SubmitLecturePost;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.DeleteMicroVideoPost;
import com.bramevel.host.LoadingView;

import io.reactivex.f_2;

/**
 * Calls for lectures and their student lists. The submit call returns an Integer rather than an
 * ApiResult.
 */
public interface LectureApi {
    f_2<ApiResult> getDeleteLecture(LoadingView loadingView, DeleteMicroVideoPost deleteMicroVideoPost);

    f_2<GetStudentListResult> getStudentList(LoadingView loadingView, GetStudentListPost getStudentListPost);

    f_2<Integer> getSubmitLecture(LoadingView loadingView, SubmitLecturePost submitLecturePost);
}
