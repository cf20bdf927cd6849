/*
 * Plays a looping frame animation of guide tips in a full-screen popup centred on an anchor view,
 * then closes it after about three seconds. The tip type given to the constructor decides which
 * frame set show loads. Closing goes through a Handler: a background task sleeps off the delay,
 * and the popup is then dismissed on the thread that created this object.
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
import android.widget.PopupWindow;

import com.bramevel.R;
import com.bramevel.ui.view.faimageview.FAImageView;
import com.bramevel.util.ExecutorManager;

public class GuideTipsPopup {

    private Context context;
    private View anchorView;
    private int tipType;
    private PopupWindow popupWindow;
    private FAImageView imageView;

    public GuideTipsPopup(Context context, View anchorView, int tipType) {
        this.context = context;
        this.anchorView = anchorView;
        this.tipType = tipType;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.popwin_guide_tips, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        imageView = (FAImageView) view.findViewById(R.id.fa_imageview);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.windowfadezomm2);
    }

    /**
     * Each of these three methods only appends frames to the image view and does not start
     * playback. show calls the one matching tipType before startFrameAnimation.
     */
    public void showOptionFrames() {
        imageView.addImageFrame(R.drawable.click_option01);
        imageView.addImageFrame(R.drawable.click_option02);
        imageView.addImageFrame(R.drawable.click_option03);
        imageView.addImageFrame(R.drawable.click_option04);
        imageView.addImageFrame(R.drawable.click_option05);
        imageView.addImageFrame(R.drawable.click_option06);
    }

    public void showMaxQuestionFrames() {
        imageView.addImageFrame(R.drawable.change_maxquestion01);
        imageView.addImageFrame(R.drawable.change_maxquestion02);
        imageView.addImageFrame(R.drawable.change_maxquestion03);
        imageView.addImageFrame(R.drawable.change_maxquestion04);
        imageView.addImageFrame(R.drawable.change_maxquestion05);
    }

    public void showQuestionFrames() {
        imageView.addImageFrame(R.drawable.change_question01);
        imageView.addImageFrame(R.drawable.change_question02);
        imageView.addImageFrame(R.drawable.change_question03);
        imageView.addImageFrame(R.drawable.change_question04);
        imageView.addImageFrame(R.drawable.change_question05);
    }

    public void dismissTips() {
        popupWindow.dismiss();
        imageView.stopFrameAnimation();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        imageView.setInterval(100);
        imageView.setLoop(true);
        // Type 0 loads six option frames, and types 1 and 3 load five frames each. Any other type,
        // such as 2, loads none.
        if (tipType == 0) {
            showOptionFrames();

        } else if (tipType == 1) {
            showQuestionFrames();

        } else if (tipType == 3) {
            showMaxQuestionFrames();
        }
        // Frames are added before the popup is shown, and the animation starts afterwards at 100
        // ms per frame on loop.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        imageView.startFrameAnimation();
        // The delay runs on the shared executor so the calling thread is not blocked. If the sleep
        // throws, no message is sent and the tips stay up until dismissTips is called.
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so dismissTips runs on the Looper of the
     * thread that constructed this object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissTips();

        }
    };
}
