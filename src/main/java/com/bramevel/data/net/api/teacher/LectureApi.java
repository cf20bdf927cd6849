/*
 * Declares three lecture calls, each taking the LoadingView for the request, which LectureApiProxy
 * implements.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonreceive.GetStudentListResult;
import com.bramevel.common.beans.jsonsend.GetStudentListPost;
import com.bramevel.common.beans.jsonsend.SubmitLecturePost;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.DeleteMicroVideoPost;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface LectureApi {
    Flowable<ApiResult> getDeleteLecture(LoadingView loadingView, DeleteMicroVideoPost deleteMicroVideoPost);

    Flowable<GetStudentListResult> getStudentList(LoadingView loadingView, GetStudentListPost getStudentListPost);

    /**
     * Emits an Integer parsed from the reply, not an ApiResult.
     */
    Flowable<Integer> getSubmitLecture(LoadingView loadingView, SubmitLecturePost submitLecturePost);
}
