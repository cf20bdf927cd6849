/*
 * Shows a full-width drop-down of categories in a grid beneath an anchor, fades a separate overlay
 * view in, and fades it out again when the popup closes. The readyToShow flag controls this cycle.
 * showIfAllowed clears it, and only the end of the fade-out started from the dismiss listener sets
 * it again, so a new show is refused until the overlay has finished fading. The grid draws its
 * horizontal separators through drawLineCallback, and the caller fills the grid through
 * getGridView.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.ui.view.LineGridView;

public class LevelCategoryPopup {
    private Context context;
    private PopupWindow popupWindow;

    private LineGridView gridView;
    private View fadeView;
    private View anchor;
    /**
     * False from a successful show until the fade-out after dismissal has finished.
     */
    private boolean readyToShow = true;
    private LevelDismissListener dismissListener;

    public LevelCategoryPopup(Context context, View anchor, View fadeView) {
        this.context = context;
        this.anchor = anchor;
        this.fadeView = fadeView;
        // The overlay starts hidden; the fade-in makes it visible again when the animation starts.
        this.fadeView.setVisibility(View.GONE);
        initView();
    }

    /**
     * Fades the overlay out over 300 ms. Hiding it and re-enabling showing both happen in the
     * animation's end callback, not when the fade begins.
     */
    private void fadeOutView() {
        if (fadeView != null) {
            YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeOut);
            animator.duration(300);
            animator.withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator anim) {

                }

                @Override
                public void onAnimationRepeat(Animator anim) {

                }

                @Override
                public void onAnimationStart(Animator anim) {

                }

                @Override
                public void onAnimationEnd(Animator anim) {
                    fadeView.setVisibility(View.GONE);
                    readyToShow = true;
                }
            });
            animator.playOn(fadeView);
        }
    }

    private void initView() {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.popup_level_categorylist, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_class_style);

        gridView = (LineGridView) contentView.findViewById(R.id.gv_level_category);
        gridView.setDrawLine(drawLineCallback);
        LinearLayout rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_root_class);
        // A tap on the layout's root view closes the popup.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every dismissal, whether from the root tap, dismiss() or the window itself, starts the
        // overlay fade-out before the external listener is told.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fadeOutView();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setDismissListener(LevelDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public GridView getGridView() {
        return gridView;
    }

    /**
     * Shows the popup and returns true only when no earlier show/dismiss cycle is still pending;
     * otherwise it returns false and does nothing.
     */
    public boolean showIfAllowed() {
        if (readyToShow) {
            readyToShow = false;
            // Below API 24 the popup is a plain drop-down. From N onward it is placed explicitly
            // at x = 0, with y equal to the anchor's top in screen coordinates plus its height.
            // Example: an anchor at screen y 200 with height 48 puts the popup's top at 248.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                popupWindow.showAsDropDown(anchor);
            }
            else {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
            }
            if (fadeView != null) {
                YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeIn);
                animator.duration(300);
                animator.withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator anim) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator anim) {

                    }

                    @Override
                    public void onAnimationStart(Animator anim) {
                        // The overlay becomes visible as the fade-in starts, so the fade can be
                        // seen.
                        fadeView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator anim) {

                    }
                });
                animator.playOn(fadeView);
            }
            return true;
        }
        return false;
    }

    /**
     * Draws one horizontal line per grid row except the last, halfway into the vertical spacing
     * below the row. Each line runs from the row's first item's left edge to the grid's right edge
     * minus that same offset. Only children below count - c are visited, and only row starts (i %
     * c == 0) draw. Example: 3 columns and 8 children visit 0..4 and draw under the rows starting
     * at 0 and 3, with none under the last row (6, 7).
     */
    private LineGridView.LineDrawer drawLineCallback = new LineGridView.LineDrawer() {
        @Override
        public void draw(GridView gridview, Canvas canvas) {
            // On API levels up to ICE_CREAM_SANDWICH_MR1 this callback draws nothing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                int c = gridview.getNumColumns();
                int count = gridview.getChildCount();
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(context.getResources().getColor(R.color.left_menu_line_color));
                for (int i = 0; i < count - c; i++) {
                    View item = gridview.getChildAt(i);
                    if (i % c == 0 && i != count - c) {
                        //绘制实线
                        canvas.drawLine(item.getLeft(), item.getBottom() + gridview.getVerticalSpacing() / 2,
                                gridview.getRight() - item.getLeft(), item.getBottom() + gridview.getVerticalSpacing() / 2, paint);
                    }
                }
            }
        }
    };

    public interface LevelDismissListener {
        void onDismiss();
    }
}
