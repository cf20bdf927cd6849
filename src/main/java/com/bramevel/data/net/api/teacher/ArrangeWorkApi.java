/*
 * Declares six teacher-side calls, each taking a LoadingView and one request bean and returning an
 * RxJava Flowable of the reply; ArrangeWorkApiProxy maps each one to one endpoint in API.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonsend.AssignHomeworkExamRequestModel;
import com.bramevel.common.beans.jsonsend.CreateOffLineWorkSend;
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

public interface ArrangeWorkApi {
    /**
     * The request bean type comes from the common package, as does CreateOffLineWorkSend, while
     * the other request beans here come from domain.
     */
    Flowable<AssignHomeworkExamModel> arrangeWork(LoadingView loadingView, AssignHomeworkExamRequestModel requestModel);

    /**
     * Emits a boxed Integer instead of a reply bean.
     */
    Flowable<Integer> createTeacherExamOffline(LoadingView loadingView, CreateOffLineWorkSend offLineWorkSend);

    Flowable<ClassRoomResultModel> getClassList(LoadingView loadingView, GetClassListModel classListModel);

    Flowable<ClassRoomIsAssignResult> getClsIsAssignExam(LoadingView loadingView, IsAssignExamRequestModel classModel);

    Flowable<PreviewScantronModel> getPreviewScantron(LoadingView loadingView, PreviewScantronRequest bean);

    /**
     * Yields the generic ApiResult, not a call-specific model.
     */
    Flowable<ApiResult> uploadExamImg(LoadingView loadingView, UploadExamImgSend uploadExamImgSend);
}
