/*
 * Shows a share sheet (a popup or a dialog) for a sharing request, loads the sharing data from the
 * server, then shares a link to QQ, Qzone, WeChat or WeChat Moments and records the share
 * behavior. Tapping a platform stores its id in selectedPlatform. If the data has already arrived,
 * the share is recorded and sent at once. Otherwise a loading indicator is posted, and
 * onSharingDataLoaded finishes the pending share on the UI thread when the response comes. Each
 * show method must call prepareShare, which sets shareType, the summary flag and the timestamp.
 * sharingData is kept for the life of the presenter, so a later show reuses it and sends no new
 * request.
 */
package com.bramevel.presenter;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.SharingDataModel;
import com.bramevel.common.beans.jsonsend.ShareBehaviorData;
import com.bramevel.common.beans.jsonsend.SharingInfoRequest;
import com.bramevel.common.event.LoadingEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.ui.view.FancyShareDialog;
import com.bramevel.ui.view.ShareListener;
import com.bramevel.ui.view.popupwindow.ShareSheetPopup;
import com.bramevel.util.DateUtil;
import com.bramevel.util.HttpClient;
import com.bramevel.util.ShareHelper;
import com.bramevel.util.UserManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class SharePresenter {
    private Activity activity;
    private FancyShareDialog shareDialog;
    private ShareSheetPopup popupWindow;
    private SharingDataModel sharingData;
    /**
     * Timestamp taken in prepareShare when the sheet is shown, sent with every behavior record.
     */
    private String sharingBouncedDate;

    /**
     * Mapped share type, 24 to 28, or 0 for an unknown request id; 0 stops behavior posting and
     * gives an empty summary text.
     */
    private int shareType;
    /**
     * -1 means nothing has been picked yet; 0 is copy link and 1 to 4 match the cases in
     * shareToPlatform (QQ, Qzone, WeChat, Moments).
     */
    private int selectedPlatform = -1;
    /**
     * Set once the sharing response has been handled and never reset, so later taps share
     * immediately.
     */
    private boolean dataLoaded;
    /**
     * Cleared after the first record for summary shares, so such a presenter posts at most one
     * behavior record.
     */
    private boolean canRecordBehavior = true;
    /**
     * True for mapped types 26 to 28; it suppresses the not-installed toast, limits recording to
     * once and closes the dialog after a completed QQ share.
     */
    private boolean isSummaryShare;

    public SharePresenter(Activity act) {
        activity = act;
    }

    /**
     * Every platform callback follows the same steps: store the platform id, warn if the app is
     * missing, then share now or wait for the data.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void shareQQ() {
            selectedPlatform = 1;

            boolean isIntalledQQ = ShareHelper.getInstance(activity).isQQInstalled();

            // The toast does not stop the flow, so the selection is still stored and the share is
            // attempted once data is available.
            if (!isIntalledQQ && !isSummaryShare)
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, activity.getString(R.string.not_install_qq)));

            // Without data, the loading indicator is shown only when the app is installed;
            // onSharingDataLoaded later completes whatever selectedPlatform holds.
            if (dataLoaded) {

                recordShareBehavior(true);
                shareToQQ();
            } else {
                if (isIntalledQQ)
                    EventBus.getDefault().post(new LoadingEvent(true));
            }
        }

        @Override
        public void onShareWechat() {
            selectedPlatform = 3;

            boolean isInstalledWx = ShareHelper.getInstance(activity).isWxInstalled();
            if (!isInstalledWx && !isSummaryShare)
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, activity.getString(R.string.not_install_wechat)));

            if (dataLoaded) {
                recordShareBehavior(true);

                shareToWeChat();
            } else {
                if (isInstalledWx)
                    EventBus.getDefault().post(new LoadingEvent(true));
            }
        }

        @Override
        public void shareQzone() {
            selectedPlatform = 2;

            boolean isQqInstalled = ShareHelper.getInstance(activity).isQQInstalled();

            if (!isQqInstalled && !isSummaryShare)
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, activity.getString(R.string.not_install_qq)));

            if (dataLoaded) {
                recordShareBehavior(true);

                shareToQzone();
            } else {
                if (isQqInstalled)
                    EventBus.getDefault().post(new LoadingEvent(true));
            }
        }

        @Override
        public void shareWechatMoments() {
            selectedPlatform = 4;

            boolean isInstalledWx = ShareHelper.getInstance(activity).isWxInstalled();
            if (!isInstalledWx && !isSummaryShare)
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, activity.getString(R.string.not_install_wechat)));

            if (dataLoaded) {
                recordShareBehavior(true);
                shareToWeChatMoments();
            } else {
                if (isInstalledWx)
                    EventBus.getDefault().post(new LoadingEvent(true));
            }
        }

        @Override
        public void onCancel() {
            // the sheet closes itself
        }

        @Override
        public void onCopyLink() {
            // Copy link records a behavior with isShared false and never calls a platform share.
            selectedPlatform = 0;
            if (dataLoaded)
                recordShareBehavior(false);
        }
    };

    /**
     * Only a completed QQ or Qzone share has an effect, and only for summary shares, which close
     * their dialog.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (isSummaryShare)
                dismissShareDialog();
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    };

    // Maps the request's sharing type id to the share type used for behavior records and summary text
    private int mapSharingTypeId(int sharingTypeId) {
        // For example, request id 3 maps to 26, which prepareShare treats as a summary share; any
        // id outside 1 to 5 maps to 0.
        int type;
        switch (sharingTypeId) {
            case 1:
                type = 24;
                break;
            case 2:
                type = 25;
                break;
            case 3:
                type = 26;
                break;
            case 4:
                type = 27;
                break;
            case 5:
                type = 28;
                break;
            default:
                type = 0;
        }
        return type;
    }

    private void dismissShareDialog() {
        if (shareDialog != null)
            shareDialog.dismissDialog();
    }

    /**
     * Called from the HTTP callback, so the state changes and UI work are posted to the UI thread.
     */
    private void onSharingDataLoaded(final String response) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataLoaded = true;
                ResultWithValue<SharingDataModel> rs = ResultWithValue.fromJson(response, SharingDataModel.class);
                // A null value is tolerated: postShareBehavior and shareToPlatform both return
                // early when sharingData is null.
                sharingData = rs.getValue();

                // Completes a tap that came before the data: it records the behavior, hides the
                // loading indicator and shares, except for copy link (0), which only records.
                if (selectedPlatform != -1) {
                    recordShareBehavior(!(selectedPlatform == 0));
                    EventBus.getDefault().post(new LoadingEvent(false));

                    if (selectedPlatform != 0) {
                        shareToPlatform(selectedPlatform);
                    }
                }
            }
        });
    }

    private void recordShareBehavior(boolean isShared) {
        if (canRecordBehavior) {
            postShareBehavior(isShared, selectedPlatform);
            if (isSummaryShare) {
                canRecordBehavior = false;
            }
        }
    }

    private void postShareBehavior(boolean isShared, int selectedPlatform) {
        // No record is sent before the data arrives or when the request id mapped to 0.
        if (sharingData == null || shareType == 0)
            return;

        ShareBehaviorData data = new ShareBehaviorData();
        data.setShare(isShared);
        data.setSharePlatformId(selectedPlatform);
        data.setSharingBouncedDate(sharingBouncedDate);
        data.setSharingId(sharingData.getSharingId());

        // The mapped shareType goes with the record, so the same data is filed per share type.
        HttpClient.getInstance().saveUserBehavior(activity, data, shareType);
    }

    /**
     * Sends the title, summary text and URL to the chosen platform; QQ and Qzone also get
     * qqListener, and ids outside 1 to 4, including 0, do nothing.
     */
    private void shareToPlatform(int platformId) {
        if (sharingData == null)
            return;
        String descriptionText = getSummaryText();
        switch (platformId) {
            case 4:
                ShareHelper.getInstance(activity).shareToWxTimeline(sharingData.getSharingTitle(),
                        descriptionText,
                        sharingData.getSharingUrl());
                break;
            case 3:
                ShareHelper.getInstance(activity).shareToWxSession(sharingData.getSharingTitle(),
                        descriptionText,
                        sharingData.getSharingUrl());
                break;
            case 2:
                ShareHelper.getInstance(activity).shareToQzone(sharingData.getSharingTitle(),
                        descriptionText,
                        sharingData.getSharingUrl(),
                        qqListener);
                break;
            case 1:
                ShareHelper.getInstance(activity).shareToQQ(sharingData.getSharingTitle(),
                        descriptionText,
                        sharingData.getSharingUrl(),
                        qqListener);
                break;
            default:
                break;
        }

    }

    private void requestSharingInfo(SharingInfoRequest request) {
        if (request == null)
            return;

        // Integer.valueOf throws NumberFormatException if the user ID string is not numeric.
        request.setUserId(Integer.valueOf(UserManager.getInstance().getUser(activity).getUserID()));

        String url = API.getSharingInfo();
        // Drops any pending request tagged with the same URL before the new one is posted.
        HttpClient.getInstance().cancelByTag(url);
        Gson gson = new Gson();

        HttpClient.getInstance().postQuick(url,
                gson.toJson(request), new EventApiPresenter(null, false, url) {

                    // When the request finishes, the popup and dialog are closed on the UI thread.
                    @Override
                    public void onFinish() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (popupWindow != null && popupWindow.isShowing())
                                    popupWindow.dismiss();
                                if (shareDialog != null)
                                    shareDialog.dismissDialog();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String s) {
                        onSharingDataLoaded(s);
                    }
                });
    }

    private void prepareShare(SharingInfoRequest request) {
        // For example, request id 4 gives shareType 27, so isSummaryShare becomes true on the next
        // line.
        shareType = mapSharingTypeId(request.getSharingTypeId());

        isSummaryShare = (shareType == 26 || shareType == 27 || shareType == 28);
        sharingBouncedDate = DateUtil.formatWith(new Date(), "yyyy-MM-dd HH:mm:ss");

        // Fetches only while no data is held; data from an earlier request is reused.
        if (sharingData == null)
            requestSharingInfo(request);
    }

    private String getSummaryText() {
        String result = "";
        // Type 0, or any value outside 24 to 28, leaves the result as an empty string.
        switch (shareType) {
            case 24:
                result = activity.getString(R.string.summary_class_rank);
                break;
            case 25:
                result = activity.getString(R.string.summary_ques_situation);
                break;
            case 26:
                result = activity.getString(R.string.summary_correct_count);
                break;
            case 27:
                result = activity.getString(R.string.summary_get_knowledge);
                break;
            case 28:
                result = activity.getString(R.string.summary_set_homework);
                break;
        }
        return result;
    }

    public void shareToQQ() {
        shareToPlatform(1);
    }

    public void shareToQzone() {
        shareToPlatform(2);
    }

    public void shareToWeChat() {
        shareToPlatform(3);
    }

    public void shareToWeChatMoments() {
        shareToPlatform(4);
    }

    public void showSharePopup(View anchorView, SharingInfoRequest request) {
        if (request == null)
            return;
        // The popup is built once, with the first anchorView; the anchor passed on later calls is
        // not used.
        if (popupWindow == null)
            popupWindow = new ShareSheetPopup(activity, anchorView);

        popupWindow.setShareListener(shareListener);
        popupWindow.show();

        prepareShare(request);
    }

    public void showShareDialog(SharingInfoRequest request) {
        if (request == null)
            return;
        // A new dialog replaces any earlier one, so dismissShareDialog and qqListener act on the
        // latest.
        shareDialog = new FancyShareDialog(activity, request.getSharingTypeId(), shareListener);
        shareDialog.showDialog();
        prepareShare(request);
    }

    public void showShareDialogWithText(SharingInfoRequest request, int parameter, String subjectName) {
        if (request == null)
            return;
        // Same as showShareDialog, but the dialog also gets the extra number and subject name to
        // display.
        shareDialog = new FancyShareDialog(activity, request.getSharingTypeId(), parameter, subjectName, shareListener);
        shareDialog.showDialog();
        prepareShare(request);
    }

}
