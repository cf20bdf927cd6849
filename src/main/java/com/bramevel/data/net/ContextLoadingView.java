/*
 * LoadingView that only carries a Context for requests; showing, dismissing and messages do
 * nothing.
 */
package com.bramevel.data.net;

import android.content.Context;

import com.bramevel.host.LoadingView;

public class ContextLoadingView implements LoadingView {
    private Context context;

    public ContextLoadingView(Context context) {
        this.context = context;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public Context getRequestContext() {
        return this.context;
    }

    /**
     * Returns null instead of a transformer, so no lifecycle is bound.
     */
    @Override
    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToRxLifecycle() {
        return null;
    }
}
