/*
 * Declares one call that posts an InsertClassRoomAnnouncementModel and returns a Flowable of the
 * ApiResult reply.
 */
package com.bramevel.data.net.api.personalcenter;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.InsertClassRoomAnnouncementModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

/**
 * 发布公告（教室）
 */
public interface NoticeApi {

    Flowable<ApiResult> insertAnnouncement(LoadingView loadingView, InsertClassRoomAnnouncementModel send);
}
