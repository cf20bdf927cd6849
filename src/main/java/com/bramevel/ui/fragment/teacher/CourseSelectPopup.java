/*
 * Shows a focusable, full-width popup holding a GridView just below an anchor view, with a mask
 * view that fades in while the popup is open and fades out once it closes. Calling show()
 * positions the window and starts a 300 ms fade-in. Closing through dismiss(), a tap on the root
 * layout, or the window's own outside-touch or back handling always goes through one dismiss
 * listener, which fades the mask out and then calls the optional DismissCallback. The canShow flag
 * stays false from show() until that fade-out ends, so quick repeated calls to show() are refused.
 * Callers reach the grid through getGridView().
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;

public class CourseSelectPopup {
    private Context context;
    private PopupWindow popupWindow;
    private View anchor;
    private View maskView;
    private GridView gridView;
    // Blocks showing again until the mask has faded out
    private boolean canShow = true;
    /**
     * May stay null; a null listener just skips the notification after the fade-out starts.
     */
    private DismissCallback dismissListener;

    public CourseSelectPopup(Context context, View anchor, View maskView) {
        this.context = context;
        this.anchor = anchor;
        this.maskView = maskView;

        // The constructor needs a non-null maskView, hides it at once, and builds the window
        // before any show() call.
        maskView.setVisibility(View.GONE);
        initPopup();
    }

    /**
     * Only the end of this 300 ms animation sets the mask to GONE and allows show() again.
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
        // Inflated with no parent, so the window's MATCH_PARENT by WRAP_CONTENT size below sets
        // the popup's dimensions.
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_teaselect_course, null);
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The background drawable is what lets a focusable PopupWindow close on an outside touch
        // or back press.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        gridView = (GridView) contentView.findViewById(R.id.gv_teaselect_coursse);

        // Tapping the root layout closes the popup and triggers the same dismiss path.
        LinearLayout llRoot = (LinearLayout) contentView.findViewById(R.id.ll_root_course);
        llRoot.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Fade-out comes before the callback, and canShow is restored only when that fade-out
        // completes.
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

    public GridView getGridView() {
        return gridView;
    }

    /**
     * Returns false without side effects while a fade-out is pending; otherwise it shows the
     * window, fades the mask in and returns true.
     */
    public boolean show() {
        if (!canShow)
            return false;
        canShow = false;

        // Before API 24, showAsDropDown places the window under the anchor. On newer versions, the
        // y position is computed as the anchor's screen top plus its height; an anchor at y 150
        // with height 80 gives 230, and x is always 0.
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
                    // The mask turns visible when the fade-in starts, reversing the GONE left by
                    // the constructor or the last fade-out.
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
