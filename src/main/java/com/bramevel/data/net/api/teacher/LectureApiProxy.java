/*
 * Implements LectureApi by sending each post body to its endpoint from API through the
 * HttpClientRetro client for the LoadingView's request context. The endpoint fills both the first
 * and the fourth argument.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonreceive.GetStudentListResult;
import com.bramevel.common.beans.jsonsend.GetStudentListPost;
import com.bramevel.common.beans.jsonsend.SubmitLecturePost;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.DeleteMicroVideoPost;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class LectureApiProxy implements LectureApi {
    /**
     * Sends a DeleteMicroVideoPost body to the delete-lecture endpoint; the outcome is an
     * ApiResult parsed by loadHttp.
     */
    @Override
    public Flowable<ApiResult> getDeleteLecture(LoadingView loadingView, DeleteMicroVideoPost deleteMicroVideoPost) {
        String deleteLecture = API.getDeleteLecture();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(deleteLecture, null, deleteMicroVideoPost, deleteLecture, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<GetStudentListResult> getStudentList(LoadingView loadingView, GetStudentListPost getStudentListPost) {
        String studentList = API.getStudentList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(studentList, null, getStudentListPost, studentList, GetStudentListResult.class, loadingView, 0, null);
    }

    /**
     * Parses the reply into an Integer with loadHttpWithValue, the same loader and result type the
     * teacher-exam save calls use.
     */
    @Override
    public Flowable<Integer> getSubmitLecture(LoadingView loadingView, SubmitLecturePost submitLecturePost) {
        String submitLecture = API.getSubmitLecture();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(submitLecture, null, submitLecturePost, submitLecture, Integer.class, loadingView, 0, null);
    }
}
