/*
 * Grid that lets a caller plug in a LineDrawer. The drawer runs after the children are drawn, so
 * its lines paint over the cells. Without a drawer nothing extra is drawn.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;

public class LineGridView extends MeasuredGridView {
    private LineDrawer lineDrawer;

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The field is read once, so the null check and the call use the same drawer.
        LineDrawer drawer = lineDrawer;
        if (drawer != null) {
            drawer.draw(this, canvas);
        }
    }

    /**
     * Does not invalidate, so the new drawer shows from the next draw pass. Passing null stops the
     * extra drawing.
     */
    public void setDrawLine(LineDrawer drawLine) {
        lineDrawer = drawLine;
    }

    public interface LineDrawer {
        void draw(GridView gridView, Canvas canvas);
    }
}
