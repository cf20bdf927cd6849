/*
 * Describes a set of highlighted target views shown over an anchor view, and removes the overlay
 * view again. layoutItems measures each target's rectangle relative to the anchor and lets each
 * item's callback fill its margin; dismiss detaches the overlay from its parent.
 */
package com.bramevel.ui.view.guide;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bramevel.ui.view.guide.util.ViewRectUtils;
import com.bramevel.ui.view.guide.view.HightLightView;

import java.util.List;

public class GuideOverlay {
  private View anchor;
  private HightLightView overlay;
  private List<HighlightItem> items;

  /**
   * One highlighted target: layoutItems recomputes rect, circle picks a round cut-out, and
   * recolorText and showPointer control how it is drawn.
   */
  public static class HighlightItem {
    public RectF rect;
    public Margin margin;
    public View target;
    public boolean circle = true;
    public PositionCallback callback;
    public boolean recolorText = false;
    public boolean showPointer = true;
  }

  public static class Margin {
    public float top;
    public float left;
    public float right;
    public float bottom;
  }

  /**
   * Receives the space to the right of and below the target within the anchor, plus the target
   * rect, and writes its result into margin.
   */
  public static interface PositionCallback {
    void position(float anchorWidth, float anchorHeight, RectF targetRect,
        Margin margin);
  }

  public void dismiss() {
    if (overlay == null)
      return;
    ViewGroup parent = (ViewGroup) overlay.getParent();

    if (parent instanceof RelativeLayout || parent instanceof FrameLayout) {
      // Remove the overlay directly from its parent.
      parent.removeView(overlay);
    } else {
      // Remove the overlay, then put the parent's first child back into the
      // grandparent in place of the parent.
      parent.removeView(overlay);
      View first = parent.getChildAt(0);
      parent.removeView(first);
      ViewGroup grandparent = (ViewGroup) parent.getParent();
      grandparent.removeView(parent);
      // The restored child takes the parent's layout params, so the grandparent lays it out with
      // the parent's size and margins.
      grandparent.addView(first, parent.getLayoutParams());
    }
    // Clearing the field makes later calls return early.
    overlay = null;
  }

  public void layoutItems() {
    final ViewGroup root = (ViewGroup) anchor;

    for (HighlightItem item : items) {
      item.rect = new RectF(ViewRectUtils.getRelativeRect(root, item.target));
      // For an anchor 1080 wide and a target whose right edge is at 300, the callback gets an
      // anchorWidth of 780.
      item.callback.position(root.getWidth() - item.rect.right,
          root.getHeight() - item.rect.bottom, item.rect, item.margin);
    }
  }

}
