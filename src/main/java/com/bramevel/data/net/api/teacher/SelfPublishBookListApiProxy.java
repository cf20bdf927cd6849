/*
 * Implements SelfPublishBookListApi by sending the request to the endpoint from
 * API.getExBookCreatorList() through HttpClientRetro's list loader, with ExerciseBook as the
 * element class; the view supplies the request context and is also passed along.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.ExerciseBook;
import com.bramevel.domain.beans.jsonsend.GetExBookCreatorList;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public final class SelfPublishBookListApiProxy implements SelfPublishBookListApi {
    @Override
    public Flowable<List<ExerciseBook>> getPublishExBook(LoadingView mvpView, GetExBookCreatorList request) {
        String url = API.getExBookCreatorList();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithList(url, null, request, url, ExerciseBook.class, mvpView, 0, null);
    }
}
