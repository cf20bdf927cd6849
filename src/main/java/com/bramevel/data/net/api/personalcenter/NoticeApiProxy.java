/*
 * Implements NoticeApi by fetching the endpoint from API at call time. It posts the bean through
 * an HttpClientRetro client built from the LoadingView's request context.
 */
package com.bramevel.data.net.api.personalcenter;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.InsertClassRoomAnnouncementModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

/**
 * 发布公告（教室）
 */
public final class NoticeApiProxy implements NoticeApi {

    @Override
    public Flowable<ApiResult> insertAnnouncement(LoadingView loadingView, InsertClassRoomAnnouncementModel send) {
        String insertClassRoomAnnouncement = API.insertClassRoomAnnouncement();
        // The endpoint fills both the first and fourth arguments, with nothing appended.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(insertClassRoomAnnouncement, null, send, insertClassRoomAnnouncement, ApiResult.class, loadingView, 0, null);
    }
}
