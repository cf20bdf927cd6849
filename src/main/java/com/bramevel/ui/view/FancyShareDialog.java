/*
 * Builds a share dialog with four share targets and a cancel button, whose header art, text and
 * sizes are chosen by a type code. Both constructors store their arguments and call initView.
 * initView inflates the layout, binds the fields, creates the Dialog and runs setupViews.
 * setupViews sizes the content, applies the type layout (adjustQuesCountLayout is used for type 3)
 * and wires one click listener that forwards each tap to the ShareListener. showDialog registers
 * the instance on the default EventBus and the dismiss listener unregisters it, so a
 * ShareWechatSuccessEvent closes the dialog only while it is shown.
 */
package com.bramevel.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.ShareWechatSuccessEvent;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

public class FancyShareDialog {

    private Context context;
    private Dialog dialog;
    @InjectView(R.id.ll_content) LinearLayout llContent;
    private int screenWidth;
    @InjectView(R.id.iv_share_cancel) ImageView ivShareCancel;
    @InjectView(R.id.tv_subject_ques) TextView tvSubjectQues;
    @InjectView(R.id.itb_qq_friend) ImageTextButton itbQqFriend;
    @InjectView(R.id.itb_q_zone) ImageTextButton itbQZone;
    @InjectView(R.id.itb_wx_friend) ImageTextButton itbWxFriend;
    @InjectView(R.id.itb_wx_friend_circle) ImageTextButton itbWxFriendCircle;
    @InjectView(R.id.iv_ox) ImageView ivOx;
    @InjectView(R.id.iv_bg) ImageView ivBg;
    @InjectView(R.id.fl_topContainer) FrameLayout flTopContainer;
    @InjectView(R.id.tv_ques_count) TextView tvQuesCount;
    @InjectView(R.id.ll_qus_count) LinearLayout llQusCount;
    @InjectView(R.id.rl_text) RelativeLayout rlText;
    @InjectView(R.id.rl_line) RelativeLayout rlLine;
    @InjectView(R.id.tv_show) TextView tvShow;
    private int type;// 3 答对题数的分享
    private int quesCount;
    private String subjectName = "";
    private ShareListener callback;

    /**
     * @constructor
     * @param context
     * @param type
     * @param quesCount
     * @param subjectName
     * @param callback
     *
     *            For type==3,need quesCount&subjectName,type==4 no need
     */
    public FancyShareDialog(Context context, int type, int quesCount, String subjectName, ShareListener callback) {
        // subjectName is overwritten here, so passing null replaces the empty default, and type 3
        // would then concatenate the text "null" into its headline.
        this.context = context;
        this.type = type;
        this.quesCount = quesCount;
        this.subjectName = subjectName;
        this.callback = callback;
        initView();
    }

    /**
     * Leaves quesCount at 0 and subjectName at its empty default. With type 3 this means
     * adjustQuesCountLayout only sets the background height and returns, so the count text keeps
     * its layout value.
     */
    public FancyShareDialog(Context context, int type, ShareListener callback) {
        this.context = context;
        this.type = type;
        this.callback = callback;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fancy_share, null);

        // Binding must happen before setupViews, which reads the layout params of the injected
        // fields and would fail on null fields.
        ButterKnife.inject(this, view);

        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Unregisters on every dismissal, whether by the cancel button, back key, outside touch or
        // the event handler. This pairs with the register in showDialog, so a later showDialog can
        // subscribe again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(FancyShareDialog.this);
            }
        });
        // setupViews reads screenWidth to size the content, so it must be set before the call
        // below.
        screenWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;
        int screenHeight = DisplayUtil.getDisplayMetrics(context).heightPixels;
        setupViews();
    }

    /**
     * Changes the existing layout params objects in place. Each cast assumes a parent type:
     * flTopContainer and rlLine must sit in a LinearLayout and the others in a FrameLayout,
     * otherwise a ClassCastException is thrown. Any type other than 3, 4 or 5 leaves the inflated
     * layout as it is.
     */
    private void updateLayoutForType() {
        LinearLayout.LayoutParams topContainerParams =
                (LinearLayout.LayoutParams)flTopContainer.getLayoutParams();
        FrameLayout.LayoutParams oxParams = (FrameLayout.LayoutParams)ivOx.getLayoutParams();
        FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams)ivBg.getLayoutParams();
        FrameLayout.LayoutParams ivCancelParam =
                (FrameLayout.LayoutParams)ivShareCancel.getLayoutParams();
        FrameLayout.LayoutParams rlTextParams =
                (FrameLayout.LayoutParams)rlText.getLayoutParams();
        LinearLayout.LayoutParams rlLineParams =
                (LinearLayout.LayoutParams)rlLine.getLayoutParams();
        // The headline embeds subjectName, while the header size, art and count text are left to
        // adjustQuesCountLayout, which chooses them from quesCount.
        if (type == 3) {// 答对题数的分享
            llQusCount.setVisibility(View.VISIBLE);
            tvShow.setVisibility(View.VISIBLE);
            rlLineParams.setMargins(0, DisplayUtil.dpToPx(12, context.getResources()), 0, 0);
            String strSubjectQuestion = "答对的" + subjectName + "题已经超过";
            tvSubjectQues.setText(strSubjectQuestion);
            tvSubjectQues.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            adjustQuesCountLayout(topContainerParams, oxParams, bgParams, ivCancelParam);
        } else if (type == 4) {// 截图到知识点
            llQusCount.setVisibility(View.GONE);
            tvShow.setVisibility(View.VISIBLE);
            rlLineParams.setMargins(0, DisplayUtil.dpToPx(12, context.getResources()), 0, 0);
            topContainerParams.height =
                    DisplayUtil.dpToPx(178, context.getResources());
            oxParams.width = DisplayUtil.dpToPx(195, context.getResources());
            oxParams.height = DisplayUtil.dpToPx(129, context.getResources());
            bgParams.height = DisplayUtil.dpToPx(152, context.getResources());
            bgParams.setMargins(0, DisplayUtil.dpToPx(26, context.getResources()), 0, 0);
            ivCancelParam.setMargins(0, DisplayUtil.dpToPx(26, context.getResources()), 0, 0);
            ivBg.setBackgroundResource(R.drawable.capture_knowledge_bg);
            ivOx.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.capture_knowledge_ox));
            tvSubjectQues.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvSubjectQues.setText(context.getString(R.string.capture_knowledge_prompt));

        } else if (type == 5) {// 老师布置作业
            llQusCount.setVisibility(View.GONE);
            tvShow.setVisibility(View.VISIBLE);
            tvShow.setText("分享到");
            rlLineParams.setMargins(0, DisplayUtil.dpToPx(15, context.getResources()), 0, 0);
            topContainerParams.height =
                    DisplayUtil.dpToPx(202.5f, context.getResources());
            oxParams.height = DisplayUtil.dpToPx(158.5f, context.getResources());
            bgParams.height = DisplayUtil.dpToPx(156, context.getResources());
            bgParams.setMargins(0, DisplayUtil.dpToPx(47.5f, context.getResources()), 0, 0);
            ivCancelParam.setMargins(0, DisplayUtil.dpToPx(47.5f, context.getResources()), 0, 0);
            rlTextParams.setMargins(0,0,0,0);
            rlTextParams.height = DisplayUtil.dpToPx(44,context.getResources());
            ivBg.setBackgroundResource(R.drawable.tch_hw_bg);
            ivOx.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.tch_hw_ox));
            tvSubjectQues.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvSubjectQues.setPadding(0,DisplayUtil.dpToPx(8,context.getResources()),0,0);
            tvSubjectQues.setText(context.getString(R.string.set_homework_success));
            ivShareCancel.setImageDrawable(context.getResources().getDrawable(R.drawable.tch_share_cancel));
            int capPadding = DisplayUtil.dpToPx(10, context.getResources());
            ivShareCancel.setPadding(capPadding, capPadding, capPadding, capPadding);
        }
    }

    /**
     * Picks one of three outcomes from quesCount. From 50 to 99 it uses the fifty art and shows
     * 50. Below 50 it sets only the background height and keeps the layout's sizes and count text.
     * At 100 or more it uses the hundred art and shows the count rounded down to a whole hundred.
     */
    private void adjustQuesCountLayout(LinearLayout.LayoutParams topContainerParams,
            FrameLayout.LayoutParams oxParams,
            FrameLayout.LayoutParams bgParams, FrameLayout.LayoutParams ivCancelParam) {
        bgParams.height = DisplayUtil.dpToPx(152, context.getResources());
        if (quesCount >= 50 && quesCount < 100) {// 表示在50-100之间
            topContainerParams.height =
                    DisplayUtil.dpToPx(174, context.getResources());
            oxParams.width = DisplayUtil.dpToPx(171, context.getResources());
            oxParams.height = DisplayUtil.dpToPx(124, context.getResources());
            bgParams.setMargins(0, DisplayUtil.dpToPx(22, context.getResources()), 0, 0);
            ivCancelParam.setMargins(0, DisplayUtil.dpToPx(22, context.getResources()), 0, 0);
            ivBg.setBackgroundResource(R.drawable.fifty_ques_bg);
            ivOx.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.fifty_ques_ox));
            tvQuesCount.setText(String.valueOf(50));
            return;
        }
        // Reached only when quesCount is below 50 or at least 100; the below-50 case stops here.
        if (quesCount < 100) {
            return;
        }
        topContainerParams.height =
                DisplayUtil.dpToPx(180, context.getResources());
        oxParams.width = DisplayUtil.dpToPx(221, context.getResources());
        oxParams.height = DisplayUtil.dpToPx(134.5f, context.getResources());
        bgParams.setMargins(0, DisplayUtil.dpToPx(28, context.getResources()), 0, 0);
        ivCancelParam.setMargins(0, DisplayUtil.dpToPx(28, context.getResources()), 0, 0);
        ivBg.setBackgroundResource(R.drawable.one_hundred_bg);
        ivOx.setImageDrawable(context.getResources()
                .getDrawable(R.drawable.one_huandre_ox));
        // Integer division truncates. For quesCount 257, 257 / 100 = 2 and 2 * 100 = 200, so every
        // count from 100 to 199 shows 100.
        tvQuesCount.setText(String.valueOf((quesCount / 100) * 100));
    }

    private void setupViews() {

        // Content width is 39/45 of the screen width; for 1080 px that is 1080 / 45 * 39 = 936 px.
        // The float arithmetic avoids truncating 1080 / 45 early, and the positive check leaves
        // the layout width alone when the screen width reads as 0.
        int showWidth = (int)(screenWidth / 45.0f * 39.0f);
        if (showWidth > 0) {
            FrameLayout.LayoutParams contentParams =
                    (FrameLayout.LayoutParams)llContent.getLayoutParams();
            contentParams.width = showWidth;
        }

        updateLayoutForType();

        // Each of the four share buttons gets an icon, the same hw_subject_size image size and a
        // label string.
        itbQqFriend.setImgResource(R.drawable.qq_min);
        itbQqFriend.setImageSize(context.getResources().getDimensionPixelSize(
                R.dimen.hw_subject_size));
        itbQqFriend.setTexts(context.getString(R.string.share_qq_friend));

        itbQZone.setImgResource(R.drawable.q_zone_min);
        itbQZone.setImageSize(context.getResources().getDimensionPixelSize(
                R.dimen.hw_subject_size));
        itbQZone.setTexts(context.getString(R.string.share_qzone));

        itbWxFriend.setImgResource(R.drawable.wx_min);
        itbWxFriend.setImageSize(context.getResources().getDimensionPixelSize(
                R.dimen.hw_subject_size));
        itbWxFriend.setTexts(context.getString(R.string.share_wx_friends));

        itbWxFriendCircle.setImgResource(R.drawable.wx_frieng_circle_min);
        itbWxFriendCircle.setImageSize(context.getResources().getDimensionPixelSize(
                R.dimen.hw_subject_size));
        itbWxFriendCircle.setTexts(context.getString(R.string.share_wx_friend_circle));


        // All five clickable views share one listener, which dispatches on the view ID.
        ivShareCancel.setOnClickListener(shareClickListener);
        itbQqFriend.setOnClickListener(shareClickListener);
        itbQZone.setOnClickListener(shareClickListener);
        itbWxFriend.setOnClickListener(shareClickListener);
        itbWxFriendCircle.setOnClickListener(shareClickListener);
    }

    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        // The guard makes repeated calls, or calls after the dialog has closed, do nothing. A real
        // dismissal also fires the listener that unregisters from EventBus.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 展示Dialog
     */
    public void showDialog() {
        // Registering only when the dialog was not already showing gives one registration per
        // show, matching the single unregister on dismiss.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            EventBus.getDefault().register(this);
        }

    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // With no callback every click is ignored, including cancel. The dialog can then be
            // closed only by the back key or a touch outside it.
            if (callback == null) {
                return;
            }
            switch (v.getId()) {
            	case R.id.iv_share_cancel:
            	    // Cancel closes the dialog before notifying the callback. The share cases do
            	    // not dismiss here, so after a Wechat share the dialog closes only on the
            	    // success event.
            	    dismissDialog();
            	    callback.onCancel();
                    break;
                case R.id.itb_qq_friend:
                    callback.shareQQ();
                    break;
                case R.id.itb_q_zone:
                    callback.shareQzone();
                    break;
                case R.id.itb_wx_friend:
                    callback.onShareWechat();
                    break;
                case R.id.itb_wx_friend_circle:
                    callback.shareWechatMoments();
                    break;
            }
        }
    };

    /**
     * EventBus finds this handler by its onEventMainThread name and calls it on the main thread
     * for each ShareWechatSuccessEvent posted between showDialog and the next dismissal.
     */
    public void onEventMainThread(ShareWechatSuccessEvent event) {
        dismissDialog();
    }
}
