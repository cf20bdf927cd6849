/*
 * Receives the server's answer to saving an uploaded picture as a chat message and hands it back
 * to the activity. Success stores the server id and saved status through applySaveResult; failure
 * marks the message failed.
 */
package com.bramevel.ui.activity.practsolonline;

import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.domain.beans.jsonreceive.SaveInteractionMessageResultModel;
import com.bramevel.host.LoadingView;

class PictureSaveCallback extends ApiSubscriber<SaveInteractionMessageResultModel> {
    final PictureSendCallback sendCallback;

    PictureSaveCallback(PictureSendCallback sendCallback, boolean loading, boolean interruptible, LoadingView loadingView) {
        // The flags and loading view go straight to ApiSubscriber; PictureSendCallback passes
        // true, false and the activity.
        super(loading, interruptible, loadingView);
        this.sendCallback = sendCallback;
    }

    @Override
    protected void onSuccess(SaveInteractionMessageResultModel result) {
        sendCallback.activity.applySaveResult(sendCallback.message, result);
    }

    @Override
    protected void onFailure(Throwable error) {
        sendCallback.activity.markSendFailed(sendCallback.message);
    }
}
