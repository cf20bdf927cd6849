/*
 * Helpers for private-message pictures and requests. They compute display scales, build picture
 * info from a local file or from a URL with a size string, and wrap MessageCenter API calls as
 * Flowables. Picture uploads go to PictureUploadCache, with a target built from the send-message
 * endpoint plus the path.
 */
package com.bramevel.util;

import android.graphics.BitmapFactory;

import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.ImPictureInfo;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.api.messagecenter.MessageCenter;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;
import com.bramevel.domain.beans.jsonreceive.MessagesModel;
import com.bramevel.domain.beans.jsonreceive.SendMsgRes;
import com.bramevel.domain.beans.jsonsend.GetMessagesRequest;
import com.bramevel.domain.beans.jsonsend.MessageReadedRequest;
import com.bramevel.domain.beans.jsonsend.SendMessageRequest;
import com.bramevel.presenter.upload.PictureUploadCache;
import com.bramevel.presenter.upload.UploadCallback;
import com.bramevel.ui.base.BaseFragmentActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * 私信工具
 */
public class MessageUtil {

    /**
     * Only ever shrinks. When one side exceeds its bound, the scale is that bound over that side;
     * when both exceed, the smaller ratio wins. For example, 400 wide by 300 high in a 200 by 200
     * box gives min(0.667, 0.5) = 0.5. The comparisons are strict, so a side exactly at its bound
     * counts as neither over nor under, and the result stays 1.0.
     */
    public static float computeScale(ImPictureInfo picture, float width,
                                     float height) {
        float scale = 1.0f;
        if (picture == null) {
            return scale;
        }
        if (picture.getHeight() > height && picture.getWidth() < width) {
            scale = height / picture.getHeight();
        } else if (picture.getHeight() < height && picture.getWidth() > width) {
            scale = width / picture.getWidth();
        } else if (picture.getHeight() > height && picture.getWidth() > width) {
            scale = (height / picture.getHeight()) < (width / picture.getWidth()) ? (height / picture
                    .getHeight()) : (width / picture.getWidth());
        }
        return scale;
    }

    public static ImPictureInfo buildPictureInfo(
            InteractionMessageModel message) {
        ImPictureInfo imPictureInfo = new ImPictureInfo();
        // Message content that exists as a file is treated as a local picture and its bounds are
        // decoded. Otherwise it must look like a URL, or an empty info object is returned.
        File file = new File(message.getMessageContent());
        if (file.exists()) {// 本地
            return decodePictureInfo(message.getMessageContent());
        } else {
            // URL
            if (StringUtils.isUrl(message.getMessageContent())) {

                // The size string is split on a literal asterisk, so "640*480" gives width 640 and
                // height 480. A string without exactly two parts leaves the size unset, and a
                // non-numeric part makes parseInt throw.
                String pix[] = message.getWidthHeight().split("\\*");
                if (pix != null && pix.length == 2) {
                    imPictureInfo.setWidth(Integer.parseInt(pix[0]));
                    imPictureInfo.setHeight(Integer.parseInt(pix[1]));
                }
                imPictureInfo.setUrl(message.getMessageContent());
            }
            return imPictureInfo;
        }
    }

    public static ImPictureInfo decodePictureInfo(String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the bounds only, so no pixel memory is allocated. A file that can't be decoded
        // leaves the out sizes at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        ImPictureInfo imPictureInfo = new ImPictureInfo();
        imPictureInfo.setHeight(options.outHeight);
        imPictureInfo.setWidth(options.outWidth);
        imPictureInfo.setLocalFilePath(fileName);
        return imPictureInfo;
    }

    public static Flowable<MessagesModel> getMessagePage(BaseFragmentActivity activity,
                                                    GetMessagesRequest model) {
        return ApiClient.createApi(MessageCenter.class).getMessageForPage(activity, model);
    }

    public static Flowable<ApiResult> setMessageRead(BaseFragmentActivity activity,
                                                MessageReadedRequest model) {
        return ApiClient.createApi(MessageCenter.class).setMsgReaded(activity, model);
    }


    public static Flowable<SendMsgRes> sendTextMessage2(BaseFragmentActivity activity,
                                                   SendMessageRequest model) {
        // Unlike the other calls, sending text adds a fixed VersionName header to the request.
        Map<String, String> headers = new HashMap<>();
        headers.put("VersionName", "V5.0.1");
        return ApiClient.createApi(MessageCenter.class).sendTextMessage(activity, model, headers);
    }

    public static void uploadPicture(BaseFragmentActivity activity,
                                     UploadCallback<UploadPictureModel> model, String path) {

        PictureUploadCache pictureUploadCache = new PictureUploadCache(
                model, activity, 4);
        // The extension comes from the last dot in path, so path must contain one; without it,
        // substring(-1) throws.
        pictureUploadCache
                .upload(path, API.getSendMsg() + path,
                        path.substring(path.lastIndexOf('.')));
    }

}
