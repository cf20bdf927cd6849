/*
 * Handles upload results for one picture message created by ActivityIM.sendPicture. A successful
 * upload copies the server file data into the message's picture. It then sends a type 2 message
 * whose content is the file id, and PictureSendCallback handles the reply. A failed upload posts
 * UploadFailureRunnable to the list view so the failure is recorded on the UI thread.
 */
package com.bramevel.ui.activity.setting;

import com.bramevel.common.beans.jsonreceive.ImModel;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.domain.beans.jsonsend.SendMessageRequest;
import com.bramevel.presenter.upload.UploadCallback;
import com.bramevel.util.MessageUtil;

class PictureUploadCallback
        implements UploadCallback<UploadPictureModel>
{
  final ActivityIM activity;
  final ImModel message;

  PictureUploadCallback(ActivityIM activity, ImModel message)
  {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void onAllUploadsDone(boolean success) {}

  @Override
  public void onUploadFailed(String path)
  {
    activity.listView.post(new UploadFailureRunnable(this));
  }

  @Override
  public void onUploadSuccess(String path, UploadPictureModel uploadModel)
  {
    message.getPicture().setUrl(uploadModel.getFilePath());
    message.getPicture().setId(uploadModel.getFileId());
    message.getPicture().setHeight(uploadModel.getHeight());
    message.getPicture().setWidth(uploadModel.getWidth());
    message.getPicture().setLocalFilePath(message.getPicture().getLocalFilePath());
    SendMessageRequest request = new SendMessageRequest();
    request.setSessionId(0);
    request.setSessionTypeId(0);
    request.setContentType(2);
    request.setUserId(Integer.parseInt(activity.userId));
    request.setContent(uploadModel.getFileId() + "");
    MessageUtil.sendTextMessage2(this.activity, request).subscribe(new PictureSendCallback(this, true, false, activity));
  }
}
