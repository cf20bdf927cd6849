/*
 * Drop-down popup that shows a list below an anchor view, paired with a companion view that fades
 * in while the popup is open and fades out after it closes. The constructor hides the companion
 * view and builds the popup once. show() places the popup under the anchor and starts the fade-in.
 * Every dismissal runs the dismiss listener, which starts the fade-out and then calls the optional
 * DismissCallback. Callers fill the list through getListView().
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

/**
 * 下拉选择弹出框
 */
public class FragmentSelectClass {
    private View animatedView;
    private ListView listView;
    private Context context;
    public enum LayoutType{
        MATCHER, LEFT, RIGHT
    }
    private LayoutType layoutType = LayoutType.LEFT;
    private LinearLayout rootLayout;
    private View anchorView;
    private PopupWindow popupWindow;
    /**
     * Cleared by show() and set back to true only in the fade-out's onAnimationEnd, so a show()
     * call made before the previous close has finished fading does nothing.
     */
    private boolean canShow = true; //是否能显示弹出框

    public FragmentSelectClass(Context context, View anchorView, View animatedView, LayoutType layoutType) {
        this.context = context;
        this.anchorView = anchorView;
        this.animatedView = animatedView;
        // The companion view starts hidden; only show()'s fade-in makes it visible.
        this.animatedView.setVisibility(View.GONE);
        this.layoutType = layoutType;
        initPopup();
    }

    /**
     * Runs a 300 ms fade-out on the companion view; the view becomes GONE and showing is allowed
     * again only when the animation ends.
     */
    private void hideAnimated() {
        if(animatedView != null) {
            YoYo.AnimationComposer bBuilder = YoYo.with(Techniques.FadeOut);
            bBuilder.duration(300L);
            bBuilder.withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animatedView.setVisibility(View.GONE);
                    canShow = true;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            bBuilder.playOn(animatedView);
        }
    }

    /**
     * Reads the list's layout params, so it must run after listView is found, and the list's
     * parent must give it margin params or the cast fails. LEFT leaves 115dp free on the right,
     * RIGHT leaves 115dp free on the left, and MATCHER stretches the list to full width.
     */
    private void applyLayoutMargins() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        switch(layoutType){
            case LEFT:
                layoutParams.rightMargin = DisplayUtil.dpToPx(115.0F, context.getResources());
                break;
            case RIGHT:
                layoutParams.leftMargin = DisplayUtil.dpToPx(115.0F, context.getResources());
                break;
            case MATCHER:
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
        }
    }

    private void initPopup(){
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_select_class, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the popup fills the width and wraps its
        // content in height.
        popupWindow = new PopupWindow(view, -1, -2);
        // Being focusable with a non-null background lets the back key and touches outside the
        // popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_class_style);
        listView = (ListView) view.findViewById(R.id.lv_select_class);
        applyLayoutMargins();
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_root_class);
        // A tap on the root layout around the list closes the popup through the same path as
        // dismiss().
        rootLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every way of closing reaches this listener: the root tap, dismiss(), an outside touch or
        // the back key. The fade-out starts before the callback is told.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                hideAnimated();
                if(dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private DismissCallback dismissCallback;
    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public ListView getListView() {
        return listView;
    }
    public void show() {
        if(!canShow) {
            return;
        }
        canShow = false;
        // Below API 24 the popup drops down from the anchor. From N on, it is placed at an
        // explicit screen position: x 0 and y at the anchor's bottom. For example, an anchor at
        // screen y 200 with height 48 puts the popup top at 248.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            this.popupWindow.showAsDropDown(anchorView);
        } else {
            // 获取控件的location
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            this.popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1] + anchorView.getHeight());
        }
        // The companion view is made visible at animation start, so it is on screen for the whole
        // 300 ms fade-in.
        if(animatedView != null) {
            YoYo.AnimationComposer bBuilder = YoYo.with(Techniques.FadeIn);
            bBuilder.duration(300L);
            bBuilder.withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    animatedView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            bBuilder.playOn(animatedView);
        }
    }
}
