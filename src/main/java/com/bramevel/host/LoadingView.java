/*
 * Callback surface for screens that show request progress, report messages and supply a Context
 * and an RxLifecycle transformer.
 */
package com.bramevel.host;

import android.content.Context;

public interface LoadingView {
    void showLoading();

    void dismissLoading();

    Context getRequestContext();

    <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToRxLifecycle();

    void showMsg(String message);
}
