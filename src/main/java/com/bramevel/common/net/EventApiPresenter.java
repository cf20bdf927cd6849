/*
 * Base for request handlers that show a loading indicator on start and route each raw response by
 * its ApiResult type, guarded against a null view. A type-1 result goes to the subclass's
 * onSuccess; types 5 and 6 finish and post a VipEvent; type 3 posts NotInCurrentClassEvent; any
 * other type finishes and posts a toast message on the default EventBus. An unparseable response
 * only finishes.
 */
package com.bramevel.common.net;

import com.bramevel.common.event.MsgShow;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.domain.event.classroom.VipEvent;
import com.bramevel.ui.base.LoadingIndicator;

import de.greenrobot.event.EventBus;

/**
 * 返回从网络获取的json字符串
 */
public abstract class EventApiPresenter implements BasePresenter {

    protected LoadingIndicator view;
    protected boolean showProgress;
    protected String tag;

    /**
     * Leaves tag null, so getTag returns null for handlers built this way.
     */
    protected EventApiPresenter(LoadingIndicator view, boolean showProgress) {
        this.view = view;
        this.showProgress = showProgress;
    }
    protected EventApiPresenter(LoadingIndicator view, boolean showProgress,String tag) {
        this.view = view;
        this.showProgress = showProgress;
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void onResponse(String response) {
        if (showProgress&&view!=null) {
            view.dismissLoading();
        }
        ApiResult apiResult = ApiResult.read(response);
        if (apiResult == null) {
            onFinish();
            return;
        }
        // Unlike BaseApiPresenter, only type 1 reaches onSuccess; a type 2 result, for example,
        // falls to the default branch and is shown as a toast.
        switch (apiResult.getApiResultType()) {
            case 1:
                onSuccess(response);
                break;
            case 5:
                onFinish();
                EventBus.getDefault().post(new VipEvent(false, apiResult.getResultMessage()));
                break;
            // Type 3 calls neither onFinish nor onSuccess, so the subclass gets no callback for
            // it.
            case 3:
                EventBus.getDefault().post(new NotInCurrentClassEvent(apiResult.getResultMessage()));
                break;
            case 6:
                onFinish();
                EventBus.getDefault().post(new VipEvent(true, apiResult.getResultMessage()));
                break;
            default:
                onFinish();
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, apiResult.getResultMessage()));
                break;
        }
    }

    @Override
    public void onFinish() {
        if (showProgress&&view!=null) {
            view.dismissLoading();
        }
    }

    protected abstract void onSuccess(String response);

    @Override
    public void start() {
        if (showProgress&&view!=null) {
            view.showLoading();
        }
    }
}
