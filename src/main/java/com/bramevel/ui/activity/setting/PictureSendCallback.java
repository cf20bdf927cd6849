/*
 * Handles the server reply for a picture message sent by PictureUploadCallback. On success it
 * stores the returned message id on that message and records it as sent via ActivityIM.finishSend;
 * on failure it records the message as failed.
 */
package com.bramevel.ui.activity.setting;

import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.domain.beans.jsonreceive.SendMsgRes;
import com.bramevel.host.LoadingView;

class PictureSendCallback
        extends ApiSubscriber<SendMsgRes>
{
  final PictureUploadCallback callback;

  PictureSendCallback(PictureUploadCallback callback, boolean showLoading, boolean cancelable, LoadingView loadingView)
  {
    super(showLoading, cancelable, loadingView);
    this.callback = callback;
  }

  @Override
  protected void onSuccess(SendMsgRes res)
  {
    if (res != null)
    {
      callback.message.setMessageId(res.getValue());
      callback.activity.finishSend(callback.message, true);
    }
  }

  @Override
  public void onFailure(Throwable e)
  {
    callback.activity.finishSend(callback.message, false);
  }
}
