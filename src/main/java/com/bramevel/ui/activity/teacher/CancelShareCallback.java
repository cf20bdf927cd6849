/*
 * Handles the server reply to cancelling a share. It dismisses the dialog on every success
 * callback, then reports the outcome through questions. An apiResultType of 1 counts as success:
 * it sets questions.hasValid and refreshes its counts. A null result or any other type shows the
 * failure message.
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;

import com.bramevel.R;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.host.LoadingView;

class CancelShareCallback extends ApiSubscriber<ApiResult> {
    final ActivityQuestions questions;
    final DialogInterface dialog;

    CancelShareCallback(ActivityQuestions questions, boolean showErrorMsg, boolean showProgressDialog, LoadingView loadingView, DialogInterface dialog) {
        super(showErrorMsg, showProgressDialog, loadingView);
        this.questions = questions;
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(ApiResult result) {
        dialog.dismiss();
        if (result != null && result.getApiResultType() == 1) {
            questions.showMsg("取消分享成功", R.drawable.ic_dialog_success);
            questions.hasValid = true;
            questions.refreshCounts();
        } else {
            questions.showMsg("取消分享失败", R.drawable.ic_dialog_failed);
        }
    }
}
