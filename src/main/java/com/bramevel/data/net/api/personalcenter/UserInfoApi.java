/*
 * Declares six profile calls: three reads that send a BaseSend and three updates, each returning a
 * Flowable. UserInfoApiProxy implements them.
 */
package com.bramevel.data.net.api.personalcenter;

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
public interface UserInfoApi {

    Flowable<GradeByUserModel> getGradeByUser(LoadingView loadingView, BaseSend send);

    Flowable<HobbyListModel> getHobbies(LoadingView loadingView, BaseSend send);

    Flowable<LocationModel> getLocationTree(LoadingView loadingView, BaseSend send);

    Flowable<ApiResult> updateHobbies(LoadingView loadingView, HobbyIdListModel send);

    /**
     * Only this method takes cacheKeySuffix, which the proxy appends to the endpoint in the fourth
     * client argument; the other updates pass the bare endpoint.
     */
    Flowable<ApiResult> updateUserInformation(LoadingView loadingView, String cacheKeySuffix, UpdateUserInfoModel send);

    Flowable<ApiResult> updateUserSex(LoadingView loadingView, UpdateUserSexModel send);
}
