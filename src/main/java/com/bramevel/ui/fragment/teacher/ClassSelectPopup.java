/*
 * Shows a focusable, full-width popup holding a ListView just below an anchor view, while a
 * separate mask view fades in behind it and fades out after it closes. show() places the window
 * and plays a 300 ms fade-in on the mask. Every way the window closes ends in the window's dismiss
 * listener, which starts the mask fade-out and then notifies the optional DismissCallback. show()
 * and the fade-out's end handler share the canShow flag, so the popup cannot reopen until the
 * previous fade-out has finished. Callers fill and observe the list through getListView().
 */
package com.bramevel.ui.fragment.teacher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;

public class ClassSelectPopup {
    private Context context;
    private PopupWindow popupWindow;
    private View anchor;
    private View maskView;
    private ListView listView;
    // Blocks showing again until the mask has faded out
    private boolean canShow = true;
    /**
     * Optional and may stay null, in which case closing the popup only fades the mask.
     */
    private DismissCallback dismissListener;

    public ClassSelectPopup(Context context, View anchor, View maskView) {
        this.context = context;
        this.anchor = anchor;
        this.maskView = maskView;

        // maskView is dereferenced here, so it must be non-null; it starts hidden and only becomes
        // visible when the fade-in starts in show().
        maskView.setVisibility(View.GONE);
        initPopup();
    }

    /**
     * Plays a 300 ms fade-out on the mask; hiding it and re-enabling show() both wait for the
     * animation's end callback, not for this call.
     */
    private void fadeOutMask() {
        if(maskView != null) {
            YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeOut);
            animator.duration(300);
            animator.withListener(new Animator.AnimatorListener(){

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    maskView.setVisibility(View.GONE);
                    canShow = true;
                }
            });
            animator.playOn(maskView);
        }
    }

    private void initPopup() {
        // With a null parent, the root's layout attributes are not applied, so the PopupWindow
        // size below decides the width and height.
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_teaselect_class, null);
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A non-null background lets the focusable window close on a back press or outside touch,
        // which also reaches the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_class_style);

        listView = (ListView) contentView.findViewById(R.id.lv_teaselect_class);

        // A tap on the root layout itself closes the popup the same way as calling dismiss().
        LinearLayout llRoot = (LinearLayout) contentView.findViewById(R.id.ll_root_class);
        llRoot.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // All closing paths pass through here, so the mask fade-out and the callback run once per
        // dismissal, fade first, then callback.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fadeOutMask();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Returns false and does nothing while the previous fade-out is still pending; otherwise it
     * shows the popup, starts the mask fade-in and returns true.
     */
    public boolean show() {
        if (!canShow)
            return false;
        canShow = false;

        // Below API 24 the window drops down from the anchor. From API 24 on, it is placed at x 0
        // and y equal to the anchor's screen top plus its height; for example, an anchor at y 200
        // that is 96 px tall puts the popup's top at 296.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(anchor);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        }

        if(maskView != null) {
            YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeIn);
            animator.duration(300);
            animator.withListener(new Animator.AnimatorListener(){

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

                @Override
                public void onAnimationStart(Animator animator) {
                    // Making the mask visible at fade-in start undoes the GONE set in the
                    // constructor and by the last fade-out.
                    maskView.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }
            });
            animator.playOn(maskView);
        }
        return true;
    }

    public interface DismissCallback {
        public void onDismiss();
    }
}
