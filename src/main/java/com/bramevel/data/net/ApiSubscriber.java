/*
 * Base subscriber for API streams that ties a request's life to an optional LoadingView:
 * subscribing asks for all items and shows loading, each item goes to onSuccess, and completion or
 * error hides loading. Errors are sorted by type into a shown message, a posted event, or nothing.
 * Each error then reaches exactly one hook: onApiResult for a ResultNullException, onFailure for
 * anything else. Subclasses must implement onSuccess and may override the two hooks.
 */
package com.bramevel.data.net;

import android.util.Log;

import com.bramevel.color.StringUtils;
import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.data.exception.NetworkConnectionException;
import com.bramevel.data.exception.ResultNullException;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.domain.event.classroom.VipEvent;
import com.bramevel.host.LoadingView;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import de.greenrobot.event.EventBus;

public abstract class ApiSubscriber<T> implements Subscriber<T> {
    private LoadingView view;
    private boolean loadingEnabled;
    private boolean messageEnabled;

    protected ApiSubscriber() {
        // With no view, both flags are false, so the subscriber never touches any UI.
        this((LoadingView) null);
    }

    protected ApiSubscriber(LoadingView view) {
        // Both flags simply follow whether a view was given.
        this(view != null, view != null, view);
    }

    /**
     * The flags are independent of the view, but every use also checks view, so with a null view
     * they have no effect.
     */
    protected ApiSubscriber(boolean messageEnabled, boolean loadingEnabled, LoadingView view) {
        this.messageEnabled = messageEnabled;
        this.loadingEnabled = loadingEnabled;
        this.view = view;
    }

    protected void showLoading() {
        if (view != null && loadingEnabled)
            view.showLoading();
    }

    /**
     * 成功回调
     */
    protected abstract void onSuccess(T data);

    /**
     * 返回结果为空时调用
     */
    protected void onApiResult(ApiResult result) {
        // A null result counts as a success with no data; anything the subclass throws here is
        // logged and swallowed, so onError still returns normally.
        try {
            onSuccess(null);
        } catch (Exception e) {
            Log.e("ApiSubscriber", Log.getStackTraceString(e));
        }
    }

    /**
     * 失败回调
     */
    protected void onFailure(Throwable throwable) {

    }

    @Override
    public void onSubscribe(Subscription s) {
        // Long.MAX_VALUE is unbounded demand, so upstream may emit every item without waiting for
        // further requests.
        s.request(Long.MAX_VALUE);
        showLoading();
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onComplete() {
        // Only completion and error hide loading; a cancelled subscription leaves it showing.
        if (view != null && loadingEnabled)
            view.dismissLoading();
    }

    @Override
    public void onError(Throwable t) {
        // Loading is hidden before any message or event, so a shown message never sits behind the
        // loading indicator.
        if (loadingEnabled && view != null)
            view.dismissLoading();
        // Network errors show only a non-blank message and post no event.
        if (messageEnabled && t instanceof NetworkConnectionException) {
            if (!StringUtils.isBlank(t.getMessage()) && view != null)
                view.showMsg(t.getMessage());
        } else if (t instanceof ApiResponseException) {
            // 这些结果类型无论是否显示消息都会发送事件
            switch (((ApiResponseException) t).getApiResultType()) {
                // Types 3, 5 and 6 post an event even when messageEnabled is false; 5 and 6 post
                // the same event type, differing only in the boolean passed. Any other type shows
                // the raw message when allowed.
                case 3:
                    EventBus.getDefault().post(new NotInCurrentClassEvent(t.getMessage()));
                    break;
                case 5:
                    EventBus.getDefault().post(new VipEvent(false, t.getMessage()));
                    break;
                case 6:
                    EventBus.getDefault().post(new VipEvent(true, t.getMessage()));
                    break;
                default:
                    if (messageEnabled && view != null) {
                        view.showMsg(t.getMessage());
                    }
                    break;
            }
        }
        // Runs after the UI handling above; a ResultNullException never reaches onFailure.
        if (t instanceof ResultNullException)
            onApiResult(((ResultNullException) t).getApiResult());
        else
            onFailure(t);
    }
}
