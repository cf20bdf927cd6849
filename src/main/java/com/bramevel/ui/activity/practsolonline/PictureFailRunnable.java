/*
 * Marks the callback's picture message as failed when run; PictureSendCallback posts it to the UI
 * thread.
 */
package com.bramevel.ui.activity.practsolonline;

class PictureFailRunnable implements Runnable {
    final PictureSendCallback sendCallback;

    PictureFailRunnable(PictureSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void run() {
        sendCallback.activity.markSendFailed(sendCallback.message);
    }
}
