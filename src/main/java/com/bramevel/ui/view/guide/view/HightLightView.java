/*
 * Full-size overlay that paints a dark mask, cuts out or redraws each highlighted target, draws a
 * pointer image around each one, and positions child views by the items' margins. When layout
 * changes, drawOverlay has the guide recompute item rects and margins before painting, then
 * layoutChildren applies those margins; onDraw only copies the cached bitmap. Child i is paired
 * with item i.
 */
package com.bramevel.ui.view.guide.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.ui.view.guide.GuideOverlay;

import java.util.List;

public class HightLightView extends FrameLayout {
  private Paint paint;
  /**
   * ARGB value: black with alpha 0xCC, so content below shows through faintly.
   */
  private int maskColor = 0xCC000000;
  private RectF pointerRect = new RectF();

  private Bitmap overlayBitmap;
  private Bitmap pointerBitmap;

  /**
   * DST_OUT erases the destination wherever the source is drawn, so shapes drawn with paint punch
   * transparent holes in the mask.
   */
  private static final PorterDuffXfermode clearMode = new PorterDuffXfermode(
      PorterDuff.Mode.DST_OUT);
  private List<GuideOverlay.HighlightItem> items;
  private int highlightPadding;
  private GuideOverlay guide;

  public HightLightView(final Context context, AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint();
    // A FrameLayout skips onDraw by default; this turns it back on so the mask gets painted.
    setWillNotDraw(false);
  }

  private FrameLayout.LayoutParams applyMargins(final View view, final GuideOverlay.HighlightItem item) {
    final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view
        .getLayoutParams();
    // Returns null when the margins already match, so layoutChildren skips setLayoutParams and the
    // layout request that call triggers.
    if (params.leftMargin == (int) item.margin.left
        && params.topMargin == (int) item.margin.top
        && params.rightMargin == (int) item.margin.right
        && params.bottomMargin == (int) item.margin.bottom) {
      return null;
    }

    params.leftMargin = (int) item.margin.left;
    params.topMargin = (int) item.margin.top;
    params.rightMargin = (int) item.margin.right;
    params.bottomMargin = (int) item.margin.bottom;
    // A nonzero right or bottom margin anchors that side, so right 40 with bottom 0 gives
    // RIGHT|TOP.
    params.gravity = (params.rightMargin) != 0 ? Gravity.RIGHT
        : Gravity.LEFT;
    params.gravity |= (params.bottomMargin) != 0 ? Gravity.BOTTOM
        : Gravity.TOP;
    return params;
  }

  private void drawOverlay() {
    overlayBitmap = Bitmap.createBitmap(getMeasuredWidth(),
        getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    pointerBitmap = BitmapFactory.decodeResource(getResources(),
        R.drawable.guide_pointer_highlight);

    final Canvas c = new Canvas(overlayBitmap);
    c.drawColor(maskColor);
    paint.setXfermode(clearMode);
    guide.layoutItems();
    for (GuideOverlay.HighlightItem item : items) {
      if (item.circle) {
        // Only circle items use the DST_OUT paint; the other branch draws with a null paint, so
        // the target's image is painted over the mask.
        c.drawArc(item.rect, 0, 360, true, paint);
      } else {
        TextView textView = null;
        ColorStateList textColor = null;
        if (item.recolorText) {
          textView = (TextView) item.target;
          textColor = textView.getTextColors();
          // The text turns white only while the drawing cache is read, and the old colors are
          // restored below.
          textView.setTextColor(Color.WHITE);
        }

        // get the bitmap of the hightlight item
        Bitmap bitmap = item.target.getDrawingCache();
        if (bitmap != null) {
          c.drawBitmap(bitmap, null, item.rect, null);
        }
        if (textView != null && textColor != null) {
          textView.setTextColor(textColor);
        }
      }

      drawPointer(c, item);
    }
  }

  private void drawPointer(final Canvas c, final GuideOverlay.HighlightItem item) {
    if (!item.showPointer)
      return;

    // The pointer rect is the item rect grown by highlightPadding on every side: (100, 200, 300,
    // 260) with padding 10 gives (90, 190, 310, 270).
    pointerRect.left = item.rect.left - highlightPadding;
    pointerRect.top = item.rect.top - highlightPadding;
    pointerRect.right = item.rect.right + highlightPadding;
    pointerRect.bottom = item.rect.bottom + highlightPadding;
    c.drawBitmap(pointerBitmap, null, pointerRect, null);
  }

  private void layoutChildren() {
    final int childCount = getChildCount();
    for (int i = 0; i < childCount; ++i) {
      final View v = getChildAt(i);
      // There must be at least as many items as children, since child i reads items.get(i).
      final LayoutParams params = applyMargins(v, items.get(i));
      if (params != null) {
        v.setLayoutParams(params);
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
      overlayBitmap.recycle();
      overlayBitmap = null;
    }

    if (pointerBitmap != null && !pointerBitmap.isRecycled()) {
      pointerBitmap.recycle();
      pointerBitmap = null;
    }
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    // The cached mask is drawn first, and child views are drawn over it afterwards during
    // dispatch.
    canvas.drawBitmap(overlayBitmap, 0, 0, null);
    super.onDraw(canvas);
  }

  @Override
  protected void onLayout(final boolean changed, final int left, final int top,
      final int right, final int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Rebuilding only when the bounds change avoids reallocating the mask bitmap on every layout
    // pass.
    if (changed) {
      drawOverlay();
      layoutChildren();
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec,
      final int heightMeasureSpec) {
    // The spec sizes are used whatever the mode, so the overlay takes the full size it is offered.
    final int width = MeasureSpec.getSize(widthMeasureSpec);
    final int height = MeasureSpec.getSize(heightMeasureSpec);

    // Measure children exactly at this view's full size.
    measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    setMeasuredDimension(width, height);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning true consumes every touch that reaches the overlay, so views beneath it get none.
    return true;
  }
}
