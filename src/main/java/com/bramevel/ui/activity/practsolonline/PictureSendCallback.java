/*
 * Continues a picture send once InteractionService has uploaded the image. A successful upload
 * builds an add-message request through the activity, which PictureSaveCallback then resolves. A
 * failed upload marks the message failed through PictureFailRunnable. The activity and message
 * given at construction are the ones both helpers update.
 */
package com.bramevel.ui.activity.practsolonline;

import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;
import com.bramevel.domain.beans.jsonsend.AddInteractionMessageRequest;
import com.bramevel.interaction.InteractionService;
import com.bramevel.presenter.upload.UploadCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

class PictureSendCallback implements UploadCallback<UploadPictureModel> {
    final ActivityVoiceNote activity;
    final InteractionMessageModel message;

    PictureSendCallback(ActivityVoiceNote activity, InteractionMessageModel message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onUploadSuccess(String path, UploadPictureModel model) {
        AddInteractionMessageRequest request = activity.newMessageRequest();
        request.setMessageContentTypeId(2);
        // The saved message's content is the uploaded file's id as text, not the local path shown
        // in the list; file id 42 becomes "42".
        request.setContent("" + model.getFileId());
        // observeOn(mainThread) makes PictureSaveCallback update the adapter on the UI thread.
        InteractionService.addInteractionMessage(activity, request).observeOn(AndroidSchedulers.mainThread()).subscribe(new PictureSaveCallback(this, true, false, activity));
    }

    @Override
    public void onUploadFailed(String path) {
        // Posting through btnSpeak runs markSendFailed on the UI thread, where the adapter refresh
        // has to happen.
        activity.btnSpeak.post(new PictureFailRunnable(this));
    }

    @Override
    public void onAllUploadsDone(boolean allSuccess) {
    }
}
