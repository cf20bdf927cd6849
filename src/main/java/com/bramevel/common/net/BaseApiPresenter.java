/*
 * Base for request handlers that toggle a loading indicator around a request and sort each raw
 * response by its result type. start shows the indicator and onResponse hides it when showProgress
 * is set; onResponse then parses the text with ApiResult.read and either finishes, posts an event
 * on the default EventBus, or hands the raw string to the subclass's onSuccess. The tag is only
 * stored and returned by getTag.
 */
package com.bramevel.common.net;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.domain.event.classroom.VipEvent;
import com.bramevel.ui.base.LoadingIndicator;

import de.greenrobot.event.EventBus;

/**
 * 返回从网络获取的json字符串
 */
public abstract class BaseApiPresenter implements BasePresenter {

    protected LoadingIndicator view;
    protected String tag;
    protected boolean showProgress;

    /**
     * view must be non-null whenever showProgress is true, since start, onResponse and onFinish
     * call it without a null check.
     */
    protected BaseApiPresenter(LoadingIndicator view, String tag, boolean showProgress) {
        this.view = view;
        this.tag = tag;
        this.showProgress = showProgress;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void onResponse(String response) {
        if (showProgress) {
            view.dismissLoading();
        }
        ApiResult apiResult = ApiResult.read(response);
        // A response that cannot be read as a result only finishes. Types 3, 5 and 6 become
        // EventBus posts and never reach onSuccess. Every other type goes to onSuccess.
        if(apiResult==null)
        {
            // With showProgress set, onFinish dismisses the indicator a second time.
            onFinish();
        }
        else if(apiResult.getApiResultType()== 3)
        {
            EventBus.getDefault().post(new NotInCurrentClassEvent(apiResult.getResultMessage()));
        }
        else if(apiResult.getApiResultType()== 5)
        {
            EventBus.getDefault().post(new VipEvent(false,apiResult.getResultMessage()));
        }
        else if(apiResult.getApiResultType()== 6)
        {
            EventBus.getDefault().post(new VipEvent(true,apiResult.getResultMessage()));
        }
        else
        {
            onSuccess(response);
        }

    }

    @Override
    public void onFinish() {
        if (showProgress) {
            view.dismissLoading();
        }
    }

    protected abstract void onSuccess(String response);

    @Override
    public void start() {
        if (showProgress) {
            view.showLoading();
        }
    }
}
