package com.bramevel.presenter.upload;

import android.content.Context;

import com.bramevel.common.beans.jsonreceive.UploadPictureModel;

/** Callers' other name for {@link PictureUploadCache}, with doUpload for upload. */
public class UploadPictureHelper extends PictureUploadCache {

    public UploadPictureHelper(UploadCallback<UploadPictureModel> callback, Context context, int fileKind) {
        super(callback, context, fileKind);
    }
}
