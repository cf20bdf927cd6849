/*
 * Shows a brief full-screen message with an icon, centred over an anchor view, and closes it after
 * 1.7 seconds. Callers set the icon and text with setIconRes and setMessage before calling show,
 * which copies them into the views at that moment. Later calls to the setters do not change a
 * popup that is already showing.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.ExecutorManager;

public class PraiseCommentPopup {
    View anchorView;
    Context context;
    PopupWindow popupWindow;
    View contentView;
    ImageView iconView;
    TextView messageView;
    private int iconRes;
    private String message;

    public PraiseCommentPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(R.layout.dialog_praisecomment, null);
        iconView = (ImageView) contentView.findViewById(R.id.iv_cpri);
        messageView = (TextView) contentView.findViewById(R.id.tv_cpri);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.windowfadezomm2);
    }

    public void show() {
        // With no icon set, iconRes is 0 and the background is cleared. A null message shows as
        // empty text.
        iconView.setBackgroundResource(iconRes);
        messageView.setText(message);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // Waits off the calling thread, then posts to handler so the dismiss runs on the Looper of
        // the thread that built this object. If the sleep is interrupted, nothing is sent and the
        // popup stays open.
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1700);
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            popupWindow.dismiss();

        }
    };

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
