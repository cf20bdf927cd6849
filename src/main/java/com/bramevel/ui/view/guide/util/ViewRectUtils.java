/*
 * Computes a view's rectangle in the coordinates of an ancestor by adding up hit-rect offsets
 * along the parent chain.
 */
package com.bramevel.ui.view.guide.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class ViewRectUtils {

    /**
     * Gets the rect of the target view relative to the parent.
     */
    public static Rect getRelativeRect(View parent, View target) {
        if (target == null || parent == null) {
            throw new IllegalArgumentException("parent and child can not be null .");
        }

        View decorView = null;
        Context ctx = target.getContext();
        if (ctx instanceof Activity) {
            decorView = ((Activity) ctx).getWindow().getDecorView();
        }

        Rect resultRect = new Rect();
        Rect tmpRect = new Rect();
        View tempView = target;
        View parentView = parent;

        if (target.equals(parent)) {
            // Only calc the control outerRect
            target.getHitRect(resultRect);
            return resultRect;
        } else {
            // Each hit rect gives a view's offset inside its own parent, so adding left and top
            // while climbing gives the target's position in parentView. The climb also stops at
            // the Activity decor view; when the context is not an Activity, only reaching
            // parentView stops it.
            while (!tempView.equals(decorView) && !tempView.equals(parentView)) {
                tempView.getHitRect(tmpRect);

                resultRect.left += tmpRect.left;
                resultRect.top += tmpRect.top;

                tempView = (View) tempView.getParent();
            }
        }

        // Size comes from the measured width and height, so a 200x60 target found at (10, 120)
        // gives (10, 120, 210, 180).
        resultRect.right = resultRect.left + target.getMeasuredWidth();
        resultRect.bottom = resultRect.top + target.getMeasuredHeight();

        return resultRect;
    }
}
