/*
 * Draws the small triangle that joins a popup to its word. It is 12dp wide and 6dp tall, and its
 * tip points down when upper is true and up otherwise. When inactive it is filled with the
 * inactive color; when active it is white with a 1dp outline on its two slanted sides.
 */
package com.bramevel.ui.view.errorcorrection.popview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

public class ErrorCorrectionPointer extends View {

    private int       pointerWidth;
    private int       pointerHeight;
    private int       type          = TYPE_INACTIVE;

    // true: the triangle's tip points down
    private boolean   upper         = true;

    static final int  TYPE_INACTIVE = 0;
    static final int  TYPE_ACTIVE   = 1;

    private Path      trianglePath  = new Path();
    private Path      strokePath    = new Path();

    private Paint     fillPaint;
    private Paint     strokePaint;

    private int       activeColor;
    private int       inactiveColor;

    public ErrorCorrectionPointer(Context context) {
        this(context, null);
    }

    public ErrorCorrectionPointer(Context context, AttributeSet attrs) {
        super(context, attrs);
        activeColor = Color.parseColor("#4782f6");
        inactiveColor = getResources().getColor(R.color.main_text_color_04);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtil.dpToPx(1f, getResources()));
        strokePaint.setColor(activeColor);
        pointerWidth = DisplayUtil.dpToPx(12f, getResources());
        pointerHeight = DisplayUtil.dpToPx(6f, getResources());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The base corners sit pointerHeight either side of the centre. With 12dp width and 6dp
        // height, the base spans 0 to 12dp, the full view width.
        int hw = pointerWidth / 2;
        trianglePath.rewind();
        // With upper true, the tip is at (6dp, 6dp) and the base runs along y 0, so the tip points
        // down; upper false mirrors it.
        trianglePath.moveTo(hw, upper ? pointerHeight : 0);
        trianglePath.lineTo(hw - pointerHeight, upper ? 0 : pointerHeight);
        trianglePath.lineTo(hw + pointerHeight, upper ? 0 : pointerHeight);
        trianglePath.close();
        if (type == TYPE_INACTIVE) {
            fillPaint.setColor(inactiveColor);
        } else {
            fillPaint.setColor(0xffffffff);
        }
        canvas.drawPath(trianglePath, fillPaint);
        if (type == TYPE_ACTIVE) {
            strokePath.rewind();
            // The outline leaves out the base edge and draws only the two sides meeting at the
            // tip.
            strokePath.moveTo(hw - pointerHeight, upper ? 0 : pointerHeight);
            strokePath.lineTo(hw, upper ? pointerHeight : 0);
            strokePath.lineTo(hw + pointerHeight, upper ? 0 : pointerHeight);
            canvas.drawPath(strokePath, strokePaint);
        }
    }

    void setPointerMargin(int leftErrorMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // Subtracting half the width centres the tip on leftErrorMargin; e.g. 80 px with a 36 px
        // wide pointer gives a left margin of 62 px.
        params.leftMargin = leftErrorMargin - pointerWidth / 2;
    }

    void setType(int type) {
        this.type = type;
    }

    void setUpper(boolean upper) {
        this.upper = upper;
    }
}
