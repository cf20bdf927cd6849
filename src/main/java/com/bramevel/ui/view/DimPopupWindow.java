/*
 * A PopupWindow that adds a translucent dark view as its own sub-window, covering a rectangle
 * given by four bounds. The bounds are zero until resetBounds or clearAnchors sets them to the
 * full screen. The anchor setters read a view's window location and overwrite the matching edges.
 * Before each show, attachDim refreshes the screen height from the decor view, re-applies stored
 * anchors whose bounds are still zero, and adds the dim view with flags taken from the popup's own
 * settings. dismiss removes it, and the attached flag stops it from being added twice.
 */
package com.bramevel.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bramevel.R;

import java.lang.ref.WeakReference;

public class DimPopupWindow extends PopupWindow {
    private View dimView;
    private WindowManager windowManager;
    private boolean attached = false;
    private WeakReference<View> decorViewRef;
    private WeakReference<View> topAnchorRef;
    private WeakReference<View> bottomAnchorRef;
    private WeakReference<View> anchorRef;
    private WeakReference<View> rightAnchorRef;
    private WeakReference<View> leftAnchorRef;
    private int rightBound;
    private int bottomBound;
    private int leftBound;
    private int topBound;
    private int animationStyle = -1;
    /**
     * Buffer reused by every getLocationInWindow call, holding x then y.
     */
    private int[] location = new int[2];
    private int screenWidth;
    private int screenHeight;

    /**
     * The context comes from the content view. With a null content view, no dim view or window
     * manager is created. The decor view is tracked only when that context is an Activity.
     */
    public DimPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        Context context;
        if (contentView != null) {
            context = contentView.getContext();
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            dimView = new View(context);
            dimView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            dimView.setBackgroundColor(Color.parseColor("#a0000000"));

            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);

            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;

            if (context instanceof Activity) {
                decorViewRef = new WeakReference<>(((Activity) context).getWindow().getDecorView());
            }
        }

    }

    /**
     * Copies the popup's focus, input-method, touch, clipping and split-touch settings onto window
     * flags, so the dim layer matches the popup window. For example, a non-focusable popup with
     * INPUT_METHOD_NEEDED gets NOT_FOCUSABLE plus ALT_FOCUSABLE_IM.
     */
    private int adjustFlags(int flag) {
        if (!isFocusable()) {
            flag |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (getInputMethodMode() == INPUT_METHOD_NEEDED) {
                flag |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
        } else if (getInputMethodMode() == INPUT_METHOD_NOT_NEEDED) {
            flag |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        if (!isTouchable()) {
            flag |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        if (isOutsideTouchable()) {
            flag |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        if (!isClippingEnabled()) {
            flag |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }
        if (isSplitTouchEnabled()) {
            flag |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        }
        return flag;
    }

    /**
     * LAST_SUB_WINDOW, together with the given token, attaches the dim as a sub-window of that
     * view's window. START|TOP gravity makes the x and y set by applyBounds offsets from the
     * top-left corner.
     */
    private WindowManager.LayoutParams createLayoutParams(IBinder token) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = adjustFlags(params.flags);
        params.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
        params.token = token;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
        return params;
    }

    /**
     * Left 0, top 200, right 1080 and bottom 1920 give a 1080x1720 window at y 200. Bounds still
     * all zero give a zero-size window.
     */
    private void applyBounds(WindowManager.LayoutParams params) {
        params.x = leftBound;
        params.y = topBound;
        params.width = rightBound - leftBound;
        params.height = bottomBound - topBound;
    }

    /**
     * If the decor view's height differs from the stored screen height, the stored height takes
     * the decor height. A bottom bound that sat at the old height moves with it, so the dim still
     * reaches the bottom.
     */
    private void refreshDecorHeight() {
        int oldScreenHeight = 0;
        boolean atBottom = false;
        if (decorViewRef != null) {
            final View decorView = decorViewRef.get();
            oldScreenHeight = decorView.getHeight();
            atBottom = (bottomBound == screenHeight);

            if (decorViewRef != null && screenHeight != oldScreenHeight) {
                screenHeight = decorView.getHeight();
                if (atBottom) {
                    bottomBound = screenHeight;
                }
            }
        }
    }

    /**
     * The single-edge anchors run first. applyAnchor runs last and, when it applies, sets all four
     * bounds.
     */
    private void updateBounds() {
        refreshDecorHeight();

        applyRightAnchor();
        applyLeftAnchor();
        applyBottomAnchor();
        applyTopAnchor();
        applyAnchor();
    }

    /**
     * A top anchor defines the bottom bound, so it is re-read only while bottomBound is still
     * zero.
     */
    private void applyTopAnchor() {
        if (topAnchorRef != null) {
            View view = topAnchorRef.get();
            if (view != null && bottomBound == 0) {
                setTopAnchor(view);
            }
        }
    }

    private void applyBottomAnchor() {
        if (bottomAnchorRef != null) {
            View view = bottomAnchorRef.get();
            // A bottom anchor defines the top bound, so it is re-read only while topBound is zero.
            if (view != null && topBound == 0) {
                setBottomAnchor(view);
            }
        }
    }

    private void attachDim(View anchor) {
        // Runs before super's show, while isShowing is still false. The attached flag keeps a
        // second call from adding the dim view again.
        if (attached || isShowing() || getContentView() == null) {
            return;
        }

        updateBounds();

        if (dimView != null) {
            WindowManager.LayoutParams params = createLayoutParams(anchor.getWindowToken());
            applyBounds(params);
            params.windowAnimations = getDimAnimationStyle();
            windowManager.addView(dimView, params);
            attached = true;
        }
    }

    private void applyAnchor() {
        if (anchorRef != null) {
            View actual = anchorRef.get();
            // Applies when the right or bottom bound is zero, and then makes the dim cover exactly
            // the anchor's rectangle.
            if (actual != null && (rightBound == 0 || bottomBound == 0)) {
                setAnchor(actual);
            }
        }
    }

    private void applyRightAnchor() {
        if (rightAnchorRef != null) {
            View actual = rightAnchorRef.get();
            if (actual != null && rightBound == 0) {
                setRightAnchor(actual);
            }
        }
    }

    private void applyLeftAnchor() {
        if (leftAnchorRef != null) {
            View actual = leftAnchorRef.get();
            if (actual != null && leftBound == 0) {
                setLeftAnchor(actual);
            }
        }
    }

    private int getDimAnimationStyle() {
        // -1 means no style has been chosen, so DarkAnimation is used.
        return animationStyle == -1 ? R.style.DarkAnimation : animationStyle;
    }

    /**
     * Makes the dim cover the whole screen. Call this before the anchor setters, since each setter
     * overwrites only its own edges.
     */
    public void resetBounds() {
        rightBound = screenWidth;
        bottomBound = screenHeight;
        leftBound = topBound = 0;
    }

    /**
     * The dim ends at the anchor's top edge. Window-relative coordinates match the dim window's
     * top-left placement.
     */
    public void setTopAnchor(View anchor) {
        topAnchorRef = new WeakReference<>(anchor);
        anchor.getLocationInWindow(location);
        bottomBound = location[1];
    }

    /**
     * Restores full-screen bounds and drops every anchor, so updateBounds has nothing left to
     * re-apply.
     */
    public void clearAnchors() {
        resetBounds();

        if (leftAnchorRef != null)
            leftAnchorRef.clear();
        if (rightAnchorRef != null)
            rightAnchorRef.clear();
        if (bottomAnchorRef != null)
            bottomAnchorRef.clear();
        if (topAnchorRef != null)
            topAnchorRef.clear();
        if (anchorRef != null)
            anchorRef.clear();

        rightAnchorRef = null;
        bottomAnchorRef = null;
        topAnchorRef = null;
        anchorRef = null;
        leftAnchorRef = null;
    }

    public void setBottomAnchor(View anchor) {
        bottomAnchorRef = new WeakReference<>(anchor);
        anchor.getLocationInWindow(location);
        // The dim starts just below the anchor. An anchor at y 300 with height 100 gives topBound
        // 400.
        topBound = location[1] + anchor.getHeight();
    }

    public void setAnchor(View anchor) {
        anchorRef = new WeakReference<>(anchor);
        anchor.getLocationInWindow(location);
        leftBound = location[0];
        rightBound = location[0] + anchor.getWidth();
        bottomBound = location[1] + anchor.getHeight();
        topBound = location[1];
    }

    public void setLeftAnchor(View anchor) {
        leftAnchorRef = new WeakReference<>(anchor);
        anchor.getLocationInWindow(location);
        // The dim starts at the anchor's right edge.
        leftBound = location[0] + anchor.getWidth();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dimView != null && attached) {
            // removeViewImmediate takes the dim layer away synchronously, in the same call that
            // closes the popup.
            windowManager.removeViewImmediate(dimView);
            attached = false;
        }
    }

    public void setRightAnchor(View anchor) {
        rightAnchorRef = new WeakReference<>(anchor);
        anchor.getLocationInWindow(location);
        // The dim ends at the anchor's left edge.
        rightBound = location[0];
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // The dim is attached with the anchor's window token before the popup itself is shown.
        attachDim(anchor);
        super.showAsDropDown(anchor, xOff, yOff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        attachDim(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

}
