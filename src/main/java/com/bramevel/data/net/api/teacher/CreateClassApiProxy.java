/*
 * Posts a create-class body to the route from API.createClassRoom and returns the reply, decoded
 * as CreateClassResultModel, as a Flowable.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.CreateClassResultModel;
import com.bramevel.domain.beans.jsonsend.CreateClassModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class CreateClassApiProxy implements CreateClassApi {

    @Override
    public Flowable<CreateClassResultModel> createClass(LoadingView loadingView, CreateClassModel sendBody) {
        //路由
        String url = API.createClassRoom();

        // loadingView must not be null, because its request context is read here before any
        // request is built.
        HttpClientRetro httpclientretro = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        return httpclientretro.loadHttp(url, null, sendBody, url, CreateClassResultModel.class, loadingView, 0, null);
    }
}
