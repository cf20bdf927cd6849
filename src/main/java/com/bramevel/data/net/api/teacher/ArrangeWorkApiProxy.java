/*
 * Implements ArrangeWorkApi with one HTTP request per method. Each method reads its endpoint from
 * API, gets an HttpClientRetro client for the LoadingView's request context, and passes the
 * endpoint as both first and fourth argument, null second, the request bean, the reply class, the
 * LoadingView, then 0 and null. arrangeWork, createTeacherExamOffline and getPreviewScantron use
 * loadHttpWithValue; getClassList, getClsIsAssignExam and uploadExamImg use loadHttp. No fields
 * are kept, so calls share no state.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonsend.AssignHomeworkExamRequestModel;
import com.bramevel.common.beans.jsonsend.CreateOffLineWorkSend;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.AssignHomeworkExamModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomIsAssignResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.PreviewScantronModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.beans.jsonsend.IsAssignExamRequestModel;
import com.bramevel.domain.beans.jsonsend.PreviewScantronRequest;
import com.bramevel.domain.beans.jsonsend.UploadExamImgSend;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class ArrangeWorkApiProxy implements ArrangeWorkApi {
    @Override
    public Flowable<AssignHomeworkExamModel> arrangeWork(LoadingView loadingView, AssignHomeworkExamRequestModel requestModel) {
        String assignhomeworkexam = API.getAssignHomeworkExam();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(assignhomeworkexam, null, requestModel, assignhomeworkexam, AssignHomeworkExamModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<Integer> createTeacherExamOffline(LoadingView loadingView, CreateOffLineWorkSend offLineWorkSend) {
        String createTeacherExamOffline = API.createTeacherExamOffline();
        // Integer.class is what makes the element type line up with the declared
        // Flowable<Integer>.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(createTeacherExamOffline, null, offLineWorkSend, createTeacherExamOffline, Integer.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ClassRoomResultModel> getClassList(LoadingView loadingView, GetClassListModel classListModel) {
        // The endpoint comes from API.getClassRoomByUserId(). The method name and the getter name
        // differ, so search for the getter when tracing this call.
        String classroombyuserid = API.getClassRoomByUserId();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(classroombyuserid, null, classListModel, classroombyuserid, ClassRoomResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ClassRoomIsAssignResult> getClsIsAssignExam(LoadingView loadingView, IsAssignExamRequestModel classModel) {
        String classroomsisassignexam = API.getClassRoomsIsAssignExam();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(classroomsisassignexam, null, classModel, classroomsisassignexam, ClassRoomIsAssignResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<PreviewScantronModel> getPreviewScantron(LoadingView loadingView, PreviewScantronRequest bean) {
        String previewscantron = API.getPreviewScantron();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(previewscantron, null, bean, previewscantron, PreviewScantronModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> uploadExamImg(LoadingView loadingView, UploadExamImgSend uploadExamImgSend) {
        // The request bean goes to loadHttp like every other call here; nothing in this class
        // handles image data differently.
        String uploadExamImg = API.uploadExamImg();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(uploadExamImg, null, uploadExamImgSend, uploadExamImg, ApiResult.class, loadingView, 0, null);
    }
}
