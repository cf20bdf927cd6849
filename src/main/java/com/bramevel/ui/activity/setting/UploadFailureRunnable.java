/*
 * Records a picture message as failed through ActivityIM.finishSend; it is posted to the list view
 * so it runs on the UI thread.
 */
package com.bramevel.ui.activity.setting;

class UploadFailureRunnable
        implements Runnable
{
  final PictureUploadCallback callback;

  UploadFailureRunnable(PictureUploadCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    callback.activity.finishSend(callback.message, false);
  }
}
