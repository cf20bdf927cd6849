/*
 * Declares the classroom operations as calls that take a LoadingView and a request body and return
 * a Flowable of the typed reply. Some of them have an overload with an extra string that the
 * implementation appends to the request identifier. The read calls list, look up, search and
 * browse classes and their members. The write calls join, leave, remove a student and update class
 * info, and they only report a general ApiResult. ClassroomApiProxy in the same package implements
 * every method.
 */
package com.bramevel.data.net.api.classroom;

import com.bramevel.common.beans.jsonreceive.ClassRoomAnnouncementResultModel;
import com.bramevel.common.beans.jsonsend.ClassRoomAnnouncementModel;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomInfoResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomSearchResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.HistoryClassRoomList;
import com.bramevel.domain.beans.jsonreceive.SchoolPersonModel;
import com.bramevel.domain.beans.jsonsend.BasePageSend;
import com.bramevel.domain.beans.jsonsend.ClassRooDetail;
import com.bramevel.domain.beans.jsonsend.ClassRoomId;
import com.bramevel.domain.beans.jsonsend.ClassRoomSearchRequestModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.beans.jsonsend.JoinClassRoomRequestModel;
import com.bramevel.domain.beans.jsonsend.UpdateClassInfo;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The overloads with a trailing String keep the same endpoint as their shorter form and change
 * only the identifier passed to the client, so callers can tell apart requests that share an
 * endpoint.
 */
public interface ClassroomApi {

    /**
     * 通过用户号获取班级列表
     */
    Flowable<ClassRoomResultModel> getClassRoomByUserId(LoadingView loadingView, GetClassListModel sendModel);

    /**
     * 通过用户号获取班级列表，api 追加在请求标识之后
     */
    Flowable<ClassRoomResultModel> getClassRoomByUserId(LoadingView loadingView, GetClassListModel sendModel, String api);

    /**
     * 获取班级公告
     */
    Flowable<ClassRoomAnnouncementResultModel> getClassRoomAnnouncement(LoadingView loadingView, ClassRoomAnnouncementModel sendModel);

    /**
     * Overload of the announcement call that behaves like the suffixed user-list overload: same
     * endpoint, with api appended to the identifier only.
     */
    Flowable<ClassRoomAnnouncementResultModel> getClassRoomAnnouncement(LoadingView loadingView, ClassRoomAnnouncementModel sendModel,String api);

    /**
     * 获取班级信息
     */
    Flowable<ClassRoomInfoResultModel> getClassRooDetail(LoadingView loadingView, ClassRooDetail sendModel);

    /**
     * 获取班级成员
     */
    Flowable<SchoolPersonModel> getClassRoomSchoolPersonByUserId(LoadingView loadingView, ClassRooDetail sendModel);

    /**
     * 获取班级推送
     */
    Flowable<List<ClassRoomTeacherModel>> getPushClass(LoadingView loadingView, BasePageSend sendModel);

    /**
     * 查找班级
     */
    Flowable<ClassRoomSearchResultModel> searchClassRoom(LoadingView loadingView, ClassRoomSearchRequestModel sendModel);

    /**
     * The join, remove, leave and update calls all return ApiResult, a general reply with no typed
     * payload.
     */
    Flowable<ApiResult> joinClassRoom(LoadingView loadingView, JoinClassRoomRequestModel sendModel);

    Flowable<ApiResult> removeStudentFromClassRoom(LoadingView loadingView, ClassRoomId entity);

    Flowable<ApiResult> userRemoveClass(LoadingView loadingView, ClassRoomId entity);

    Flowable<ApiResult> updateClassRoomInfo(LoadingView loadingView, UpdateClassInfo entity);

    /**
     * The history list has only the suffixed form, so every caller must supply the api string.
     */
    Flowable<HistoryClassRoomList> getHistoryClassRooms(LoadingView loadingView, GetClassListModel entity,String api);
}
