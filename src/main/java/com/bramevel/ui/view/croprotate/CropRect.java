/*
 * Holds a crop rectangle in view coordinates, kept within the on-screen image bounds, and reshapes
 * it from touch input. hitTest turns a touch-down point into a drag mode, drag applies each
 * movement under that mode, and reset ends the gesture. The expected sequence is hitTest, any
 * number of drag calls, then reset. CropParams sets the behaviour: a fixed size allows only
 * moving, an aspect ratio allows proportional resizing from the bottom-right corner, and otherwise
 * each edge moves on its own within the bound limits and a 30 px minimum. Converters return the
 * rectangle in view pixels, in image pixels, or as the four mask bands around it.
 */
package com.bramevel.ui.view.croprotate;

import android.graphics.Rect;
import android.graphics.RectF;

public class CropRect {
    /**
     * Bit set of TouchHandler.DRAGMODE_* values; touching near a corner sets two edge flags.
     */
    private int dragMode;
    /**
     * Position and size are stored; getRight and getBottom are derived from them.
     */
    private float left, top;
    private float width, height;
    private RectF bounds;

    private CropParams options;

    public CropRect(RectF bounds, CropParams options) {
        dragMode = TouchHandler.DRAGMODE_NONE;

        // The default is a square at four fifths of the shorter side: bounds of 500x400 give
        // 320x320.
        width = Math.min(bounds.width(), bounds.height()) * 4 / 5;
        height = width;

        // A fixed size overrides everything else. Otherwise a bound size replaces the default, and
        // then an aspect ratio shrinks one side: aspect 4:3 on a 320x320 square keeps the width at
        // 320 and makes the height 240.
        if (options.fixedWidth != 0 && options.fixedHeight != 0) {
            width = options.fixedWidth;
            height = options.fixedHeight;
        } else {
            if (options.boundWidth != 0 && options.boundHeight != 0) {
                width = options.boundWidth;
                height = options.boundHeight;
            }

            if (options.aspectX != 0 && options.aspectY != 0) {
                if (options.aspectX > options.aspectY)
                    height = width * options.aspectY / options.aspectX;
                else
                    width = height * options.aspectX / options.aspectY;
            }
        }

        // Centers the rectangle inside bounds.
        left = bounds.left + (bounds.width() - width) / 2;
        top = bounds.top + (bounds.height() - height) / 2;
        this.bounds = bounds;
        this.options = options;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getBottom() {
        return top + height;
    }

    public float getRight() {
        return left + width;
    }

    /**
     * Four bands cover the bounds minus the crop rectangle. Full-width strips sit above and below,
     * and the side strips span only the crop's height, so no area is masked twice. Edges come from
     * the int-truncated rectangle.
     */
    public RectF[] getOuterRects() {
        RectF[] rects = new RectF[4];

        Rect cropRect = toRect();
        rects[0] = new RectF(bounds.left, bounds.top, bounds.right, cropRect.top);
        rects[1] = new RectF(bounds.left, cropRect.top , cropRect.left, cropRect.bottom );
        rects[2] = new RectF(cropRect.right, cropRect.top , bounds.right, cropRect.bottom );
        rects[3] = new RectF(bounds.left, cropRect.bottom, bounds.right, bounds.bottom);

        return rects;
    }

    public Rect toRect() {
        return new Rect((int) getLeft(), (int) getTop(),
                (int) getRight(), (int) getBottom());
    }

    /**
     * Converts to image pixels relative to the image's top-left. With bounds.left 20, crop left
     * 120 and scale 0.5, the image-space left is 200.
     */
    public Rect toImageRect(float scale) {
        int resultWidth = (int) (getWidth() / scale);
        int resultHeight = (int) (getHeight() / scale);

        int left = (int) ((getLeft() - bounds.left) / scale);
        int top = (int) ((getTop() - bounds.top) / scale);
        return new Rect(left, top, left + resultWidth, top + resultHeight);
    }

    /**
     * Moves a dragged rectangle back inside bounds without changing its size; the >= tests make
     * the right and bottom edges end exactly on the bounds.
     */
    private void clampToBounds() {
        // wrap edges to bounds
        if (getLeft() < bounds.left)
            left = bounds.left;
        if (getRight() >= bounds.right)
            left = bounds.right - width;

        if (getTop() < bounds.top)
            top = bounds.top;
        if (getBottom() >= bounds.bottom)
            top = bounds.bottom - height;
    }

    /**
     * Limits for edge drags: with a bound width, the left edge may not get more than boundWidth
     * away from the current right edge, and the right edge likewise. For example, bounds 0..500,
     * boundWidth 200 and a rectangle at 100..250 give limits of 50..300.
     */
    private RectF getLimitRect() {
        RectF limitRect = new RectF(bounds);
        if (options.boundWidth != 0) {
            limitRect.left = Math.max(getRight() - options.boundWidth, bounds.left);
            limitRect.right = Math.min(getLeft() + options.boundWidth, bounds.right);
        }
        if (options.boundHeight != 0) {
            limitRect.top = Math.max(getBottom() - options.boundHeight, bounds.top);
            limitRect.bottom = Math.min(getTop() + options.boundHeight, bounds.bottom);
        }
        return limitRect;
    }

    public boolean drag(float dx, float dy) {
        // update rectangle
        if (dragMode == TouchHandler.DRAGMODE_NONE) {
            return false;
        } else if (dragMode == TouchHandler.DRAGMODE_MOVE) {
            // Moving keeps the size; only the position changes, and it is then clamped.
            left += dx;
            top += dy;
            clampToBounds();
        } else {
            // fixed-size crop (width and height are fixed)
            if (options.fixedWidth != 0 && options.fixedHeight != 0) {
                // A fixed-size rectangle cannot be resized, and drag reports false.
                return false;
            }

            // keep crop ratio (width / height is constant)
            else if (options.aspectX != 0 && options.aspectY != 0) {
                // With an aspect ratio, only a drag that holds both the right and bottom edges
                // resizes. Left and top stay put, and both sides scale by one factor so the ratio
                // is kept.
                if ((dragMode & TouchHandler.DRAGMODE_RIGHT_EDGE) != 0
                        && (dragMode & TouchHandler.DRAGMODE_BOTTOM_EDGE) != 0) {
                    // The lowest factor that keeps both sides at least 30 px: 100x75 gives
                    // max(0.3, 0.4) = 0.4.
                    float minRatio = Math.max(
                            TouchHandler.CROP_MIN_WIDTH / width,
                            TouchHandler.CROP_MIN_HEIGHT / height);

                    RectF limitRect = getLimitRect();

                    // The largest factors that keep the right and bottom edges inside the limit
                    // rectangle.
                    float maxRatioX = (limitRect.right - getLeft()) / getWidth();
                    float maxRatioY = (limitRect.bottom - getTop()) / getHeight();
                    
                    float ratioX = (getWidth() + dx) / getWidth();
                    float ratioY = (getHeight() + dy) / getHeight();

                    // Takes the smaller requested growth, capped by the limits, then raised to the
                    // minimum. For 100x75 with dx 20 and dy 5 the requests are 1.2 and about
                    // 1.067, so if the limits allow, both sides scale by 1.067 to about 106.7x80.
                    float ratio = Math.min(Math.min(ratioX, maxRatioX), Math.min(ratioY, maxRatioY));
                    float newRatio = Math.max(ratio, minRatio);
                    width *= newRatio;
                    height *= newRatio;
                    return true;
                }
                return false;
            }

            // default movement
            else {
                // Works on a copy so left, top, width and height are set only after every flagged
                // edge has been applied.
                RectF newRect = getCropRect();
                RectF limitRect = getLimitRect();

                if ((dragMode & TouchHandler.DRAGMODE_LEFT_EDGE) != 0) {
                    newRect.left += dx;
                    if (newRect.left < limitRect.left)
                        newRect.left = limitRect.left;
                    // Each edge is clamped to the limit rectangle first and then against the
                    // opposite edge. Because the 30 px minimum is applied last, it wins over the
                    // limit.
                    if (newRect.left > newRect.right - TouchHandler.CROP_MIN_WIDTH)
                        newRect.left = newRect.right - TouchHandler.CROP_MIN_WIDTH;
                }
                if ((dragMode & TouchHandler.DRAGMODE_RIGHT_EDGE) != 0) {
                    newRect.right += dx;
                    if (newRect.right > limitRect.right)
                        newRect.right = limitRect.right;
                    if (newRect.right < newRect.left + TouchHandler.CROP_MIN_WIDTH)
                        newRect.right = newRect.left + TouchHandler.CROP_MIN_WIDTH;
                }
                if ((dragMode & TouchHandler.DRAGMODE_TOP_EDGE) != 0) {
                    newRect.top += dy;
                    if (newRect.top < limitRect.top)
                        newRect.top = limitRect.top;
                    if (newRect.top > newRect.bottom - TouchHandler.CROP_MIN_HEIGHT)
                        newRect.top = newRect.bottom - TouchHandler.CROP_MIN_HEIGHT;
                }
                if ((dragMode & TouchHandler.DRAGMODE_BOTTOM_EDGE) != 0) {
                    newRect.bottom += dy;
                    if (newRect.bottom > limitRect.bottom)
                        newRect.bottom = limitRect.bottom;
                    if (newRect.bottom < newRect.top + TouchHandler.CROP_MIN_HEIGHT)
                        newRect.bottom = newRect.top + TouchHandler.CROP_MIN_HEIGHT;
                }

                left = newRect.left;
                top = newRect.top;
                width = newRect.right - newRect.left;
                height = newRect.bottom - newRect.top;
            }
        }
        return true;
    }

    public RectF getCropRect() {
        return new RectF(getLeft() , getTop(), getRight(), getBottom());
    }

    /**
     * Flags are OR-ed onto the current mode, so reset must run between gestures or old flags
     * remain.
     */
    public boolean hitTest(float x, float y) {
        // calculate which part of the crop rectangle is touched

        RectF rect = getCropRect();
            // Edges are flagged only when neither fixed size is set. A point within 30 px of an
            // edge line, and within the rectangle widened by 30 px along that line, selects that
            // edge.
            if (options.fixedWidth == 0 && options.fixedHeight == 0) {
                boolean horizontalHit = x >= rect.left - TouchHandler.HIT_TOLERANCE
                        && x < rect.right + TouchHandler.HIT_TOLERANCE;
                boolean verticalHit = y >= rect.top - TouchHandler.HIT_TOLERANCE
                        && y < rect.bottom + TouchHandler.HIT_TOLERANCE;

                if (Math.abs(rect.left - x) < TouchHandler.HIT_TOLERANCE && verticalHit)
                    dragMode |= TouchHandler.DRAGMODE_LEFT_EDGE;
                if (Math.abs(rect.right - x) < TouchHandler.HIT_TOLERANCE && verticalHit)
                    dragMode |= TouchHandler.DRAGMODE_RIGHT_EDGE;
                if (Math.abs(rect.top - y) < TouchHandler.HIT_TOLERANCE && horizontalHit)
                    dragMode |= TouchHandler.DRAGMODE_TOP_EDGE;
                if (Math.abs(rect.bottom - y) < TouchHandler.HIT_TOLERANCE && horizontalHit)
                    dragMode |= TouchHandler.DRAGMODE_BOTTOM_EDGE;
            }

        // Move mode is chosen only when no edge was flagged and the truncated point lies inside
        // the rectangle.
        if (dragMode == TouchHandler.DRAGMODE_NONE
                && rect.contains((int) x, (int) y))
            dragMode = TouchHandler.DRAGMODE_MOVE;
        // Returns whether any mode is active; CropImageView.onDown ignores the result.
        return dragMode != TouchHandler.DRAGMODE_NONE;
    }

    public boolean reset() {
        // Ends the gesture; drag does nothing until the next hitTest.
        dragMode = TouchHandler.DRAGMODE_NONE;
        return true;
    }
}
