/*
 * One callback per share target, plus cancel and copy-link callbacks.
 */
package com.bramevel.ui.view;

public interface ShareListener {
    void onCancel();

    void onShareWechat();

    void shareWechatMoments();

    void onCopyLink();

    void shareQzone();

    void shareQQ();
}
