/*
 * Shows a full-screen popup at the bottom with option rows and a cancel row, fading a separate
 * background view in and out around it. The ready flag guards show(): it is cleared when the popup
 * opens and set again only when the fade-out, started by the dismiss listener, ends, so calls in
 * between are ignored. A tap on any row or on the container layout dismisses the popup. Option
 * rows first notify the CameraActionListener if one is set.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;

public class CameraPopup {

    private Context context;

    private PopupWindow popupWindow;

    private View anchor;

    private View background;

    /**
     * True when the popup may be shown. It is false from show() until the fade-out ends.
     */
    private boolean ready = true;

    private CameraActionListener listener;

    public CameraPopup(Context context, View anchor, View background) {
        this.context = context;
        this.anchor = anchor;
        this.background = background;
        // The constructor dereferences background here, so it must be non-null. It starts hidden
        // and becomes visible when the fade-in starts.
        background.setVisibility(View.GONE);
        createPopup();
    }

    private void fadeOutBackground() {
        if (background != null) {
            YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeOut);
            composer.duration(300L);
            composer.withListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

                @Override
                public void onAnimationStart(Animator animator) {

                }

                // Hiding the background and re-arming ready only after the fade finishes keeps a
                // new show() from overlapping the outgoing animation.
                @Override
                public void onAnimationEnd(Animator animator) {
                    background.setVisibility(View.GONE);
                    ready = true;
                }
            });
            composer.playOn(background);
        }
    }

    private void createPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_camera, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // On the platform, a PopupWindow with a background drawable set closes on outside touches
        // and the back key, and this dismissal also triggers the fade-out.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        TextView textTakePhoto = (TextView)view.findViewById(R.id.tv_take_photo);
        TextView textFromPhotograph = (TextView)view.findViewById(R.id.tv_photograph);
        TextView textFromBigPhoto = (TextView)view.findViewById(R.id.tv_big_photo);

        TextView textCancel = (TextView)view.findViewById(R.id.tv_cancel);

        LinearLayout layout = (LinearLayout)view.findViewById(R.id.ll_camera);
        textTakePhoto.setText(context.getString(R.string.register_student));
        textFromPhotograph.setText(context.getString(R.string.register_parent));
        textFromBigPhoto.setText(context.getString(R.string.register_teacher));
        // The middle row is hidden, so only the first and third option rows and cancel can be
        // tapped.
        textFromPhotograph.setVisibility(View.GONE);

        textTakePhoto.setOnClickListener(new CameraOptionClickListener());
        textFromPhotograph.setOnClickListener(new CameraOptionClickListener());
        textFromBigPhoto.setOnClickListener(new CameraOptionClickListener());
        textCancel.setOnClickListener(new CameraOptionClickListener());
        // The layout dismisses on click too, which closes the popup when the area around the rows
        // is tapped.
        layout.setOnClickListener(new CameraOptionClickListener());

        // Every way the popup closes, including back and outside touch, runs the fade-out.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                fadeOutBackground();
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setListener(CameraActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Repeated calls while the popup is shown or still fading out return without effect.
        if (!ready) {
            return;
        }
        ready = false;
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        if (background != null) {
            YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
            composer.duration(300L);
            composer.withListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

                @Override
                public void onAnimationStart(Animator animator) {
                    background.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }
            });
            composer.playOn(background);
        }
    }

    class CameraOptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Cancel and the layout match no case, so they send no callback and only dismiss.
            switch (v.getId()) {
                case R.id.tv_take_photo:
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                    break;
                case R.id.tv_photograph:
                    if (listener != null) {
                        listener.onPhotograph();
                    }
                    break;
                case R.id.tv_big_photo:
                    if (listener != null) {
                        listener.onBigPhoto();
                    }
                    break;
            }
            dismiss();

        }

    }

    /**
     * One callback for each option row. The row for onPhotograph is hidden, so the shown popup
     * never calls it.
     */
    public interface CameraActionListener {
        void onTakePhoto();

        void onPhotograph();

        void onBigPhoto();
    }
}
