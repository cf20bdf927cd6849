/*
 * Gives each screen a shared header bar, a loading dialog, user fields read at creation, and
 * handlers for app-wide EventBus messages. onCreate pushes the activity onto ActivityStack,
 * registers it with EventBus, builds the loading dialog and reads the user, and onDestroy undoes
 * the stack, bus and dialog steps. showLoading and dismissLoading never touch the dialog directly.
 * They post what 0 or what 1 to messageHandler, which shows or dismisses it. Message events act
 * only in the activity at the top of ActivityStack, so a broadcast toast or dialog appears once.
 * Header views are looked up lazily by id on first use, so the layout must contain those ids.
 */
package com.bramevel.ui.base;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.event.LoadingEvent;
import com.bramevel.common.event.MsgEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.Smooth2Top;
import com.bramevel.common.event.UserActionLogEvent;
import com.bramevel.domain.DisplayConfig;
import com.bramevel.domain.event.classroom.VipEvent;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.GifView;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.VipRemindDialog;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.HttpClient;
import com.bramevel.util.SpUtil;
import com.bramevel.util.StatusBarUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：Activity的父类 处理异常，加载框，
 */
public abstract class BaseFragmentActivity extends BaseMonitorFragmentActivity
        implements LoadingIndicator {
    /**
     * 加载框
     */
    private Dialog loadingDialog;
    /**
     * Caption under the loading animation; it is hidden when a show message carries no text.
     */
    private TextView loadingText;

    /**
     * 用户标识
     */
    public String UserId;
    public String UserIDENT;
    protected String trueName;
    /**
     * Parsed from the stored USERTYPE string; it is -1 when nothing is stored.
     */
    protected int userType;

    protected TextView titleView;
    protected TextView leftButton;
    protected TextView leftTxtView;
    protected TextView leftTextView;
    protected TextView rightButton;
    protected TextView courseNameView;
    protected ImageView screenIcon;
    private RelativeLayout leftLayout;
    private RelativeLayout rightCourseLayout;
    private ViewGroup headLayout;

    /**
     * True from onPause until the end of the next onResume.
     */
    public boolean isPause;
    /**
     * Holds the result of setTranslucentStatusBar from onCreate; when it is false,
     * applyHeadPadding clears the header's top padding.
     */
    public boolean isShowPadding = false;
    private boolean destroyed = false;
    /**
     * Lets applyHeadPadding run its body once per instance, even across repeated onResume calls.
     */
    private boolean paddingApplied = false;
    /**
     * When false, showLoading and showLoadingWithText send nothing. dismissLoading ignores this
     * flag, so a dialog already up can still be closed.
     */
    private boolean showLoadingDialog = true;
    /**
     * Time of the last title click that did not complete a double click; it is reset to 0 after
     * one completes.
     */
    private long lastTitleClickTime;
    /**
     * Request tags registered through addTag; the list is created on the first add, and its tags
     * are cancelled on back press.
     */
    private List<String> tags;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * dialog calls made from other threads run on that thread. Message what 0 shows the dialog and
     * what 1 dismisses it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroy nulls the dialog, messages still in the queue are dropped here.
            if (loadingDialog == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    if (loadingText != null) {
                        // showLoading sends no obj, so its dialog hides any caption left by an
                        // earlier showLoadingWithText.
                        if (msg.obj == null) {
                            loadingText.setVisibility(View.GONE);
                        } else {
                            loadingText.setVisibility(View.VISIBLE);
                            loadingText.setText((String) msg.obj);
                        }
                    }

                    // Guards against a second show when several show messages queue up.
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    break;
                case 1:
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Called from onResume, after the subclass has set its content view. paddingApplied is set
     * before the isShowPadding check, so the first call settles it either way.
     */
    private void applyHeadPadding() {
        if (paddingApplied) {
            return;
        }
        paddingApplied = true;

        if (isShowPadding) {
            return;
        }

        // If the layout has no rl_head, findViewById returns null; the exception that follows is
        // swallowed and the header stays untouched.
        try {
            headLayout = (ViewGroup) findViewById(R.id.rl_head);
            // Only the top padding is cleared; left, right and bottom keep their values.
            headLayout.setPadding(headLayout.getPaddingLeft(), 0,
                    headLayout.getPaddingRight(),
                    headLayout.getPaddingBottom());
        } catch (Exception e) {
        }
    }

    /**
     * scaleFactor is static in DisplayConfig, so the first activity to get here computes it once
     * per process.
     */
    private void initDensity() {
        if (DisplayConfig.scaleFactor == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Example: densityDpi 480 gives 2.4, and 320 gives 1.6.
            DisplayConfig.scaleFactor = dm.densityDpi / 200.0F;
        }
    }

    /**
     * Empty here. onCreate calls it with the status bar padding plus 50 dp in pixels, for
     * subclasses that override it.
     */
    protected void setTopPadding(int topPadding) {

    }

    @Override
    public void addTag(String tag) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // An indexOf of -1 means the tag is new, so each tag is stored once.
        if (-1 == tags.indexOf(tag)) {
            tags.add(tag);
        }
    }

    /**
     * @return true 表示该Activity已经销毁
     */
    public boolean destroyed() {
        return destroyed;
    }

    @Override
    public void dismissLoading() {
        // This is not checked against showLoadingDialog, so the dismiss is always posted.
        this.messageHandler.sendEmptyMessage(1);
    }

    public TextView getBtnleft() {
        if (leftButton == null) {
            leftButton = (TextView) findViewById(R.id.btn_left);
        }
        return leftButton;
    }

    /**
     * Callers may send what 0 (show, with an optional String obj as caption) or what 1 (dismiss)
     * directly.
     */
    public Handler getHandler() {
        return messageHandler;
    }

    @Override
    public String getMonitorActionTitle() {
        return getActionTitle();
    }

    public TextView getRightBtn() {
        if (rightButton == null) {
            rightButton = (TextView) findViewById(R.id.btn_right);
        }
        return rightButton;
    }

    @Override
    public void onBackPressed() {
        // super first reports the leave to MonitorManager and runs the default back handling. Then
        // the activity is removed from ActivityStack, and HTTP requests under its tags are
        // cancelled.
        super.onBackPressed();
        ActivityStack.getInstance().finishActivity(this);

        if (tags != null) {
            for (String tag : tags) {
                HttpClient.getInstance().cancelByTag(tag);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowPadding = StatusBarUtil.setTranslucentStatusBar(this);
        ActivityStack.getInstance().pushActivity(this);
        // Subscribes the onEventMainThread methods below; onDestroy must unregister.
        EventBus.getDefault().register(this);

        View loadingView = LayoutInflater.from(this).inflate(
                R.layout.dialog_loading_proess, null);
        loadingText = (TextView) loadingView.findViewById(R.id.load_text);
        GifView gifView = (GifView) loadingView.findViewById(R.id.gv_loading);
        loadingDialog = new Dialog(this, R.style.CustomDialogStyle);
        loadingDialog.setContentView(loadingView);
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the loading dialog undimmed.
        loadingDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Outside touches are ignored, but the back key still cancels the dialog.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        SharedPreferences pref = SpUtil.getPreferences(
                getApplicationContext(), "motk_sp_info", 0);
        UserId = UserManager.getInstance().getUser(this).getUserID();
        // The stored USERTYPE must be an integer string; any other value makes parseInt throw and
        // onCreate fail.
        userType = Integer.parseInt(SpUtil.getStringPref(pref,
                "USERTYPE", "-1"));
        UserIDENT = UserManager.getInstance().getUser(this).getUserIDENT();
        trueName = SpUtil.getStringPref(pref, "USERTRUENAME", "");
        initDensity();
        // Example: with a status_bar_padding of 24 px and dpToPx returning 150 for 50 dp, the hook
        // receives 174.
        setTopPadding(getResources().getDimensionPixelOffset(
                R.dimen.status_bar_padding)
                + DisplayUtil.dpToPx(50.0F, getResources()));
    }

    @Override
    protected void onDestroy() {
        // Set first, so destroyed() already reports true while super.onDestroy and the rest run.
        destroyed = true;
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);

        // Dismissing before nulling keeps the dialog window from outliving the activity, and the
        // null then makes the handler ignore late messages.
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * 显示或隐藏加载框事件
     */
    public void onEventMainThread(LoadingEvent event) {
        // Every registered activity reacts to loading events, not only the top one, unlike the
        // message handlers below.
        if (event.getIsShow()) {
            this.showLoading();
        } else {
            this.dismissLoading();
        }
    }

    /**
     * 显示提示框事件
     */
    public void onEventMainThread(MsgEvent msgEvent) {
        // Every live activity is registered, so only the top one of ActivityStack shows the toast.
        // Enum values not listed here are ignored.
        if (ActivityStack.getInstance().getTopActivity() != this) {
            return;
        }

        switch (msgEvent) {
            case NETWORK_TIME_OUT: {
                toastMsg(getString(R.string.netword_timeout));
            }
            break;
            case SERVICE_NOT_FOUND: {
                toastMsg(getString(R.string.service_notfound));
            }
            break;
            case SERVICE_ERRO: {
                toastMsg(getString(R.string.service_erro));
            }
            break;
            case NETWORK_NOT_OPEN: {
                toastMsg(getString(R.string.network_notopen));
            }
            break;
        }
    }

    public void onEventMainThread(MsgShow msgShow) {
        if (ActivityStack.getInstance().getTopActivity() != this) {
            return;
        }

        switch (msgShow.getMsgType()) {
            case Toast:
                toastMsg(msgShow.getMsg());
                break;
            case Dialog:
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                builder.setMessage(msgShow.getMsg());
                builder.setIcon(msgShow.getResId());
                // The dialog is set to close itself after 2 seconds.
                builder.setAutoDismissSeconds(2);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }

    public void onEventMainThread(VipEvent event) {
        // Same top-of-stack rule as the message handlers.
        if (ActivityStack.getInstance().getTopActivity() != this) {
            return;
        }
        VipRemindDialog dialog = new VipRemindDialog(this, event.isOverTime(), event.getMessage());
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyHeadPadding();

        String actionTitle = getActionTitle();
        // A null title from the subclass skips the action log for this screen.
        if (actionTitle != null) {
            UserActionLogEvent event = new UserActionLogEvent(actionTitle, false);
            EventBus.getDefault().post(event);
        }
        isPause = false;
    }

    /**
     * The button gets both the text and the background. A resId of 0 is passed through here, which
     * removes the background.
     */
    public void setLeftBtnBackground(String text, int resId) {
        if (leftButton == null) {
            leftButton = (TextView) findViewById(R.id.btn_left);
        }
        if (leftLayout == null) {
            leftLayout = (RelativeLayout) findViewById(R.id.rl_left);
        }

        leftButton.setText(text);
        leftButton.setBackgroundResource(resId);
    }

    public void setLeftBtnClassRoomTxt(String text) {
        if (leftButton == null) {
            leftButton = (TextView) findViewById(R.id.btn_left);
        }
        if (leftLayout == null) {
            leftLayout = (RelativeLayout) findViewById(R.id.rl_left);
        }
        if (leftTxtView == null) {
            leftTxtView = (TextView) findViewById(R.id.txt_left);
        }

        // Only the txt_left view receives the text; the button itself is left unchanged.
        leftTxtView.setText(text);

    }

    public void setLeftOnClickListener(View.OnClickListener onClick) {
        if (leftButton == null) {
            leftButton = (TextView) findViewById(R.id.btn_left);
        }
        if (leftLayout == null) {
            leftLayout = (RelativeLayout) findViewById(R.id.rl_left);
        }
        // The listener goes on the rl_left container, so the whole left area is clickable, not
        // just the button.
        leftLayout.setOnClickListener(onClick);
    }

    public void setLeftText(String text) {
        if (leftTextView == null) {
            leftTextView = (TextView) findViewById(R.id.txt_left_1);
        }
        // txt_left_1 is a different view from the txt_left used by setLeftBtnClassRoomTxt.
        leftTextView.setText(text);
    }

    /**
     * text must not be null. Padding is applied only for non-empty text, and a resId of 0 leaves
     * the background as it is.
     */
    public void setRightBtnBackground(String text, int resId) {

        if (rightButton == null) {
            rightButton = (TextView) findViewById(R.id.btn_right);
        }

        rightButton.setText(text);
        final int hrp = getResources().getDimensionPixelSize(
                R.dimen.head_rightpadding);
        if (!text.equals("")) {
            rightButton.setPadding(hrp, hrp, hrp, hrp);
        }

        if (resId == 0) {
            return;
        }
        rightButton.setBackgroundResource(resId);
    }

    /**
     * Text and padding follow the same rules as the two-argument form. Hiding uses INVISIBLE,
     * which keeps the button's space, and both hiding and a resId of 0 leave the background
     * unchanged.
     */
    public void setRightBtnBackground(String text, int resId, boolean visiable) {

        if (rightButton == null) {
            rightButton = (TextView) findViewById(R.id.btn_right);
        }

        rightButton.setText(text);
        final int hrp = getResources().getDimensionPixelSize(
                R.dimen.head_rightpadding);
        if (!text.equals("")) {
            rightButton.setPadding(hrp, hrp, hrp, hrp);
        }

        if (visiable) {
            rightButton.setVisibility(View.VISIBLE);
            if (resId == 0) {
                return;
            }
            rightButton.setBackgroundResource(resId);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightBtnEnabled(boolean enabled) {
        if (rightButton == null) {
            rightButton = (TextView) findViewById(R.id.btn_right);
        }
        rightButton.setEnabled(enabled);
    }

    public void setRightBtnScreen(String text, int resId) {
        if (courseNameView == null) {
            courseNameView = (TextView) findViewById(R.id.tv_coursename);
        }
        // The color is applied on every call, even when resId is 0.
        courseNameView.setTextColor(getResources().getColor(
                R.color.main_color_04));
        if (screenIcon == null) {
            screenIcon = (ImageView) findViewById(R.id.iv_screen_icon);
        }
        // A resId of 0 returns before the icon and the text, so neither is updated.
        if (resId == 0) {
            return;
        }
        screenIcon.setImageResource(resId);
        courseNameView.setText(text);
    }

    public void setRightBtnScreenVisiable(boolean visiable) {
        if (rightCourseLayout == null) {
            rightCourseLayout = (RelativeLayout) findViewById(R.id.rl_right_course);
            // INVISIBLE keeps the layout's space in the header.
            rightCourseLayout.setVisibility(visiable ? View.VISIBLE
                    : View.INVISIBLE);
        } else {
            rightCourseLayout.setVisibility(visiable ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    public void setRightBtnVisiable(boolean visiable) {
        if (rightButton == null) {
            rightButton = (TextView) findViewById(R.id.btn_right);
            rightButton.setVisibility(visiable ? View.VISIBLE
                    : View.INVISIBLE);
        } else {
            rightButton.setVisibility(visiable ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    public void setRightClickListener(View.OnClickListener onClick) {
        if (rightCourseLayout == null) {
            rightCourseLayout = (RelativeLayout) findViewById(R.id.rl_right_course);
        }
        // This listener goes on rl_right_course, while setRightOnClickListener targets btn_right.
        rightCourseLayout.setOnClickListener(onClick);
    }

    public void setRightOnClickListener(View.OnClickListener onClick) {
        if (rightButton == null) {
            rightButton = (TextView) findViewById(R.id.btn_right);
        }
        rightButton.setOnClickListener(onClick);
    }

    public void setShowLoadingDialog(boolean showLoadingDialog) {
        this.showLoadingDialog = showLoadingDialog;
    }

    public void setStatusBackRound(int color) {
        ColorDrawable drawable = new ColorDrawable(color);
        getWindow().setBackgroundDrawable(drawable);
    }

    @Override
    public void setTitle(final CharSequence title) {
        super.setTitle(title);

        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.tv_title);
        }

        titleView.setText(title);

        // Each call installs a new listener that replaces the previous one.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Two clicks under one second apart post Smooth2Top, and the reset to 0 makes a
                // third click start a new pair. Example: clicks at 5000 and 5600 ms post once; a
                // click at 5900 ms gives 5900 - 0, so it is only recorded.
                if (now - lastTitleClickTime < 1000) {
                    EventBus.getDefault().post(new Smooth2Top(BaseFragmentActivity.this));
                    lastTitleClickTime = 0;
                } else {
                    lastTitleClickTime = now;
                }
            }
        });
    }

    /**
     * Sets the text without installing a listener; a listener set by an earlier setTitle stays in
     * place.
     */
    public void setTitleJustTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.tv_title);
        }

        titleView.setText(title);
    }

    @Override
    public void showLoading() {
        if (showLoadingDialog) {
            this.messageHandler.sendEmptyMessage(0);
        }
    }

    public void showLoadingWithText(String text) {
        if (showLoadingDialog) {
            // obtainMessage(0, text) carries the caption, and a null text behaves like
            // showLoading.
            messageHandler.sendMessage(messageHandler.obtainMessage(0, text));
        }
    }

    @Override
    public void showMsg(String msg) {
        toastMsg(msg);
    }

    public void showMsg(String msg, int resId) {
        // Posts to the bus instead of showing directly, so the dialog appears in whichever
        // activity is on top of ActivityStack.
        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, msg, resId));
    }

    public void toastMsg(String msg) {
        // Shown through ToastHelper with the application context, not the activity.
        ToastHelper.getInstance(getApplicationContext()).show(msg);
    }
}
