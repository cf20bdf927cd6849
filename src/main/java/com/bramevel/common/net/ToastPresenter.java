/*
 * Presenter whose responses go to onSuccess only for type 1; every other parsed type, including 3,
 * 5 and 6, posts its message as a toast on the default EventBus.
 */
package com.bramevel.common.net;

import com.bramevel.common.event.MsgShow;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.ui.base.LoadingIndicator;

import de.greenrobot.event.EventBus;

/**
 * 返回提示信息
 */
public abstract class ToastPresenter extends BaseApiPresenter {

    protected ToastPresenter(LoadingIndicator view, String tag) {
        // Always passes showProgress false, so start never shows the indicator.
        super(view, tag, false);
    }

    @Override
    public void onResponse(String response) {
        view.dismissLoading();
        ApiResult apiResult = ApiResult.read(response);
        if (apiResult == null) {
            onFinish();
        } else if (apiResult.getApiResultType() == 1) {
            onSuccess(response);
        } else {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, apiResult.getResultMessage()));
        }
    }
}
