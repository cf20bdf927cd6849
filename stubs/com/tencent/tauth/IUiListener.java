// Stand-in for the QQ Open SDK (IUiListener): the answer to a sign-in or share call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
