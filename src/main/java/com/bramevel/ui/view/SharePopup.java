/*
 * Presents a share sheet at the bottom of an Activity, with a share button, a copy button and a
 * cancel button. Callers pass the text with setShareData and then call show. Each button first
 * closes the sheet and then acts on the stored data. Both actions need title, content and URL all
 * non-empty; otherwise they just close the sheet.
 */
package com.bramevel.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.util.ClipUtil;
import com.bramevel.util.ShareHelper;

import de.greenrobot.event.EventBus;

public class SharePopup {
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private DimPopupWindow popupWindow = null;
    private Activity activity = null;

    public SharePopup(Activity activity) {
        this.activity = activity;
        View contentView = createContentView();
        popupWindow = new DimPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.clearAnchors();
        popupWindow.resetBounds();
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
    }

    private View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.popwin_share_parent, null);
        ImageTextButton imgTxtShareWx = (ImageTextButton) contentView.findViewById(R.id.popwin_share_parent_share_wx);
        ImageTextButton imgTxtCopy = (ImageTextButton) contentView.findViewById(R.id.popwin_share_parent_copy);
        View btnCancel = contentView.findViewById(R.id.popwin_share_parent_cancel);
        imgTxtShareWx.setImgResource(R.drawable.wx_friend);
        imgTxtShareWx.setTexts(activity.getString(R.string.share_wx_friends));
        imgTxtCopy.setImgResource(R.drawable.icon_copy);
        imgTxtCopy.setTexts("复制链接");
        // The listeners call back into this instance, so each action uses the data from the latest
        // setShareData call.
        imgTxtShareWx.setOnClickListener(view -> shareToWechat());

        imgTxtCopy.setOnClickListener(view -> copyLink());

        btnCancel.setOnClickListener(view -> dismiss());

        return contentView;
    }

    /**
     * When the helper reports the app is not installed, a toast message is posted on the default
     * EventBus for any subscriber that handles MsgShow events. Otherwise content, URL and title
     * are passed to shareToWxSession in that order.
     */
    private void shareToWechat() {
        dismiss();
        if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareContent) && !TextUtils.isEmpty(shareUrl)) {
            if (!ShareHelper.getInstance(activity).isWxInstalled()) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, activity.getString(R.string.not_install_wechat)));
            } else {
                ShareHelper.getInstance(activity).shareToWxSession(shareContent, shareUrl, shareTitle);
            }
        }
    }

    /**
     * The clipboard receives shareTitle, although content and URL are checked as well.
     */
    private void copyLink() {
        dismiss();
        if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareContent) && !TextUtils.isEmpty(shareUrl)) {
            ClipUtil.copyText(activity, shareTitle);
        }
    }

    /**
     * Can be called repeatedly, because it acts only while the popup is showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setShareData(String title, String content, String url) {
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
    }

    /**
     * Anchors the popup to the Activity's decor view at the bottom with zero offsets, and skips
     * the call if it is already visible.
     */
    public void show() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
