/*
 * Implements UserInfoApi with one pattern and no state. Each method gets its endpoint from API at
 * call time and obtains an HttpClientRetro client from the LoadingView's request context. It then
 * calls loadHttp with the endpoint, the bean, the reply class and the LoadingView.
 * updateUserInformation is the only method whose fourth argument differs from the first.
 */
package com.bramevel.data.net.api.personalcenter;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.GradeByUserModel;
import com.bramevel.domain.beans.jsonreceive.HobbyListModel;
import com.bramevel.domain.beans.jsonreceive.LocationModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.HobbyIdListModel;
import com.bramevel.domain.beans.jsonsend.UpdateUserInfoModel;
import com.bramevel.domain.beans.jsonsend.UpdateUserSexModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

/**
 * 用户个人信息
 */
public final class UserInfoApiProxy implements UserInfoApi {

    @Override
    public Flowable<GradeByUserModel> getGradeByUser(LoadingView loadingView, BaseSend send) {
        String gradeByUser = API.getGradeByUser();
        // loadingView is dereferenced here, so a null one throws a NullPointerException before any
        // request is made.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(gradeByUser, null, send, gradeByUser, GradeByUserModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<HobbyListModel> getHobbies(LoadingView loadingView, BaseSend send) {
        String hobbies = API.getHobbies();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(hobbies, null, send, hobbies, HobbyListModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<LocationModel> getLocationTree(LoadingView loadingView, BaseSend send) {
        String locationTree = API.getLocationTree();
        // The three reads share BaseSend as their bean type and differ only in endpoint and reply
        // class.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(locationTree, null, send, locationTree, LocationModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> updateHobbies(LoadingView loadingView, HobbyIdListModel send) {
        String updateHobbies = API.updateHobbies();
        // Updates return ApiResult, unlike the reads above, which each have their own model class.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(updateHobbies, null, send, updateHobbies, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> updateUserInformation(LoadingView loadingView, String cacheKeySuffix, UpdateUserInfoModel send) {
        String updateUserInformation = API.updateUserInformation();
        // With endpoint E and suffix "u1", the fourth argument becomes "Eu1" while the first stays
        // E. A null suffix appends the text "null".
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(updateUserInformation, null, send, updateUserInformation + cacheKeySuffix, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> updateUserSex(LoadingView loadingView, UpdateUserSexModel send) {
        String updateUserSex = API.updateUserSex();
        // Same shape as updateHobbies; only the endpoint and the bean type differ.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(updateUserSex, null, send, updateUserSex, ApiResult.class, loadingView, 0, null);
    }
}
