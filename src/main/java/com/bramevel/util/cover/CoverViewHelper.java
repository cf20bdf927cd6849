package com.bramevel.util.cover;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明覆盖层帮助类，用于在 Activity 上添加/移除一个全屏透明的 View，
 * 阻止触摸事件穿透到底层内容。
 *
 * <p>管理的 View 为 {@link TouchInterceptCoverView} 实例。
 */
public class CoverViewHelper {

    /**
     * 移除 Activity 顶部的透明覆盖层（如果存在）。
     *
     * @param activity 目标 Activity
     */
    public static void removeCoverView(Activity activity) {
        FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        // Only the topmost child is checked, so a cover with another view added above it stays.
        // With no children, getChildAt(-1) yields null and nothing is removed.
        View topChild = contentView.getChildAt(contentView.getChildCount() - 1);
        if (topChild instanceof TouchInterceptCoverView) {
            contentView.removeView(topChild);
        }
    }

    /**
     * 在 Activity 的内容区域顶部添加一个透明覆盖层。
     * 阻止触摸事件穿透到底层页面和控件。
     *
     * @param activity 目标 Activity
     */
    public static void addCoverView(Activity activity) {
        FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        TouchInterceptCoverView coverView = new TouchInterceptCoverView(activity);
        coverView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The cover is appended as the last child, the slot removeCoverView inspects. Repeated
        // calls stack several covers.
        contentView.addView(coverView);
    }
}
