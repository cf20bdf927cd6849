/*
 * setData totals the student counts and fixes the geometry (a 120dp ring centred in a box of
 * screen width minus 40dp by 180dp), then requests a redraw. onDraw walks the sections clockwise
 * from the top, filling one wedge per section. For each wedge it picks a leader-line routine by
 * the wedge's mid-angle and writes the label at the end of that line. Last, it paints a centre
 * disc to hollow out the ring. The leader and label helpers share lineEndX, lineEndY, labelX and
 * anchorPoint, so each drawLeader must run before its drawLabel.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.common.beans.jsonreceive.KnowledgePointSection;
import com.bramevel.util.DisplayUtil;

import java.util.List;

/**
 * Ring chart of student counts per section, with leader lines and labels. Nothing is drawn until
 * setData has run, because onDraw uses the sections, paint and bounds that it creates.
 */
public class CirclePie extends View {

    /**
     * Holds the x and y offsets, in pixels from the box centre, where a wedge's leader line
     * starts; onDraw recomputes them for each section.
     */
    private float[] anchorPoint = new float[2];

    private Rect textBounds;
    private Paint paint;
    private int totalStudents;
    private float startAngle;
    private RectF arcBounds;
    private List<KnowledgePointSection> sections;
    private int textSize;
    private int innerRadius;
    private int radius;

    /**
     * Written by the leader routines and read by the label routines that follow them.
     */
    private float lineEndX = 0;
    private float lineEndY = 0;
    private float labelX = 0;

    /**
     * 线长
     */
    private int labelGap = 20;

    /**
     * 中间镂空，填充颜色
     */
    private int centerColor = Color.parseColor("#ffffff");

    /**
     * Derived in setData from screen metrics rather than from the measured view size.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Colours are chosen by position modulo 5, so a sixth section reuses the first colour.
     */
    private static int[] sectorColors = new int[]{
            Color.parseColor("#3b9dff"),
            Color.parseColor("#2adaab"),
            Color.parseColor("#34efb8"),
            Color.parseColor("#76def9"),
            Color.parseColor("#40bdff")

    };


    public CirclePie(Context context) {
        super(context);
    }

    public CirclePie(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CirclePie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawUpperRightLine(Canvas canvas) {
        // Draws a diagonal of 2·labelGap across and labelGap down from the anchor, then a
        // horizontal run of text width plus labelGap to the right.
        lineEndX = viewWidth / 2 + anchorPoint[0] + 2 * labelGap;
        lineEndY = viewHeight / 2 + anchorPoint[1] + labelGap;
        canvas.drawLine(viewWidth / 2 + anchorPoint[0], viewHeight / 2 + anchorPoint[1], lineEndX, lineEndY, paint);
        labelX = lineEndX + textBounds.width() + labelGap;
        canvas.drawLine(lineEndX, lineEndY, labelX, lineEndY, paint);
    }

    /**
     * Draws no diagonal, only a horizontal run; the sign of the y offset flips once the mid-angle
     * passes 90.
     */
    private void drawRightLine(Canvas canvas, float currentAngle) {
        lineEndX = viewWidth / 2 + anchorPoint[0];
        if (currentAngle > 90) {
            lineEndY = viewHeight / 2 + anchorPoint[1];
        } else {
            lineEndY = viewHeight / 2 - anchorPoint[1];
        }

        labelX = lineEndX + textBounds.width() + labelGap;
        canvas.drawLine(lineEndX, lineEndY, labelX, lineEndY, paint);
    }

    /**
     * currentAngle is a mid-angle in degrees, measured clockwise from the top, and the ranges are
     * checked in order: a wedge centred at 135 falls past 80 and 100 and reaches
     * drawUpperRightLine.
     */
    private void drawLeader(Canvas canvas, float currentAngle, float height, int padding) {
        if (currentAngle <= 80) {
            drawUpperLeftLine(canvas);
        } else if (currentAngle <= 100) {
            drawRightLine(canvas, currentAngle);
        } else if (currentAngle <= 170) {
            drawUpperRightLine(canvas);
        } else if (currentAngle <= 190) {
            drawSideLine(canvas, height, padding);
        } else if (currentAngle <= 260) {
            drawLowerLeftLine(canvas);
        } else if (currentAngle <= 290) {
            drawLeftLine(canvas);
        } else {
            drawLowerRightLine(canvas);
        }
    }

    private void drawSideLine(Canvas canvas, float height, int padding) {
        lineEndX = viewWidth / 2 + anchorPoint[0];
        lineEndY = viewHeight / 2 + anchorPoint[1] + labelGap;
        canvas.drawLine(viewWidth / 2 + anchorPoint[0], viewHeight / 2 + anchorPoint[1], lineEndX, lineEndY, paint);
        // A padding of 1 runs the line to the right; onDraw always passes 2, so here the line runs
        // left by height/2 plus text width plus labelGap.
        if (padding == 1) {
            labelX = lineEndX + height / 2 + textBounds.width() + labelGap;
        } else {
            labelX = lineEndX - height / 2 - textBounds.width() - labelGap;
        }
        canvas.drawLine(lineEndX, lineEndY, labelX, lineEndY, paint);
    }

    private void drawLabel(Canvas canvas, String text, float percentage, float currentAngle, int padding) {
        // These ranges differ from drawLeader's: mid-angles below 80 also reach drawLabelAt, and
        // everything past 190 uses the left label.
        if (currentAngle >= 80 && currentAngle <= 100) {
            drawRightLabel(canvas, text, percentage);
        } else if (currentAngle <= 190) {
            drawLabelAt(canvas, text, percentage, padding, currentAngle);
        } else {
            drawLeftLabel(canvas, text, percentage);
        }
    }

    private void drawLabelAt(Canvas canvas, String text, float percentage, int padding, float currentAngle) {
        float textX;
        // The text ends 20 pixels left of labelX, except when padding is 2 and the angle is 170 to
        // 190, where it starts 20 pixels right of labelX; the baseline sits 10 pixels above the
        // line.
        if (padding != 2 || currentAngle < 170 || currentAngle > 190) {
            textX = labelX - textBounds.width() - 20;
        } else {
            textX = labelX + 20;
        }

        canvas.drawText(text, textX, lineEndY - 10, paint);
    }


    private void drawLowerLeftLine(Canvas canvas) {
        // Uses fixed 40 and 20 pixel offsets instead of labelGap.
        lineEndX = viewWidth / 2 + anchorPoint[0] - 40;
        lineEndY = viewHeight / 2 + anchorPoint[1] + 20;
        canvas.drawLine(viewWidth / 2 + anchorPoint[0], viewHeight / 2 + anchorPoint[1], lineEndX, lineEndY, paint);
        labelX = lineEndX - textBounds.width() - 20;
        canvas.drawLine(lineEndX, lineEndY, labelX, lineEndY, paint);
    }

    private void drawLeftLabel(Canvas canvas, String text, float percentage) {
        // The text starts 10 pixels right of labelX, the far end of a leftward line.
        canvas.drawText(text, labelX + 10, lineEndY - 10, paint);
    }

    private void drawLeftLine(Canvas canvas) {
        lineEndX = viewWidth / 2 + anchorPoint[0];
        lineEndY = viewHeight / 2 + anchorPoint[1];
        labelX = lineEndX - textBounds.width() - 20;
        canvas.drawLine(lineEndX, lineEndY, labelX, lineEndY, paint);
    }

    private void drawLowerRightLine(Canvas canvas) {
        lineEndX = viewWidth / 2 + anchorPoint[0] - 40;
        lineEndY = viewHeight / 2 + anchorPoint[1] - 20;
        canvas.drawLine(viewWidth / 2 + anchorPoint[0], viewHeight / 2 + anchorPoint[1], lineEndX, lineEndY, paint);
        labelX = lineEndX - textBounds.width() - 20;
        canvas.drawLine(lineEndX, lineEndY, labelX, lineEndY, paint);
    }

    private void drawUpperLeftLine(Canvas canvas) {
        lineEndX = viewWidth / 2 + anchorPoint[0] + 40;
        // Both the start point and the elbow use minus anchorPoint[1] for y.
        lineEndY = viewHeight / 2 - anchorPoint[1] - 20;
        canvas.drawLine(viewWidth / 2 + anchorPoint[0], viewHeight / 2 - anchorPoint[1], lineEndX, lineEndY, paint);
        labelX = lineEndX + textBounds.width() + 20;
        canvas.drawLine(lineEndX, lineEndY, labelX, lineEndY, paint);

    }

    private void drawRightLabel(Canvas canvas, String text, float percentage) {
        canvas.drawText(text, lineEndX + 10, lineEndY - 10, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sections == null) {
            return;
        }
        // 每次绘制都从0度开始累加
        startAngle = 0;
        int count = sections.size();
        for (int position = 0; position < count; position++) {
            KnowledgePointSection data = sections.get(position);
            String section = data.getSection();
            int studentCount = data.getStudentCount();
            // Worked example: counts 10, 30 and 60 give percentages 0.1, 0.3 and 0.6 and angles 36
            // and 108, then 216 for the last.
            float percentage = (float) studentCount / totalStudents;
            float currentAngle = 360 * percentage;
            // The last section takes whatever is left of 360 degrees, so float rounding cannot
            // leave a gap or overlap where the ring closes.
            if (position == count - 1) {
                currentAngle = 360 - startAngle;
            }
            // A zero-count section gets no wedge and no label, and startAngle stays where it was.
            if (currentAngle <= 0) {
                continue;
            }
            paint.setColor(sectorColors[position % sectorColors.length]);
            // drawArc measures 0 degrees at three o'clock and sweeps clockwise, so 270 +
            // startAngle starts the first wedge at twelve o'clock. useCenter true fills a wedge
            // rather than a bare arc.
            canvas.drawArc(arcBounds, 270 + startAngle, currentAngle, true, paint);
            paint.setTextSize(textSize);
            String text = section + "\n人数：" + studentCount;
            // The measured width feeds the line lengths in the leader routines, so it must be
            // taken before drawLeader.
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // The angle used is |95 − mid-angle|: a mid-angle of 36 gives 59 degrees and an anchor
            // of about (0.515·radius, 0.857·radius).
            anchorPoint[0] = (float) (radius * Math.cos(Math.abs(95 - (startAngle + currentAngle / 2)) * Math.PI / 180));
            anchorPoint[1] = (float) (radius * (Math.sin(Math.abs(95 - (startAngle + currentAngle / 2)) * Math.PI / 180)));
            // Tying the gap to the text height scales the leader lines with the font, replacing
            // the initial 20.
            labelGap = textBounds.height();
            drawLeader(canvas, startAngle + currentAngle / 2, radius, 2);
            drawLabel(canvas, text, percentage, startAngle + currentAngle / 2, 2);
            startAngle += currentAngle;
        }
        paint.setColor(centerColor);
        // With a 60dp radius and a 30dp innerRadius, this disc is 30dp across in radius, leaving a
        // 30dp band of colour; it is drawn last so it covers the wedge centres.
        canvas.drawCircle(viewWidth/2, viewHeight/2, radius - innerRadius, paint);
    }

    public void setData(List<KnowledgePointSection> data) {
        // Null or empty data is ignored and the previous sections stay on screen.
        if (data == null || data.isEmpty()){
            return;
        }
        // Both values are reset so that a second call does not add to the old totals.
        totalStudents = 0;
        startAngle = 0;
        for (KnowledgePointSection section : data) {
            totalStudents += section.getStudentCount();
        }
        sections = data;

        textSize = DisplayUtil.spToPx(getContext(), 13);
        innerRadius = DisplayUtil.dpToPx(30, getResources());
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        //直径120
        int diamter = DisplayUtil.dpToPx(120, getResources());
        viewWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dpToPx(40, getResources());
        // The centre used for drawing is therefore (viewWidth/2, 90dp), whatever size the layout
        // gives the view.
        viewHeight = DisplayUtil.dpToPx(180, getResources());
        radius = diamter / 2;
        arcBounds = new RectF((viewWidth - diamter) / 2.0F, (viewHeight - diamter) / 2.0F, (viewWidth + diamter) / 2.0F, (viewHeight + diamter) / 2.0F);
        // This only allocates the Rect; getTextBounds overwrites it for each label in onDraw.
        textBounds = new Rect(0, 0, viewWidth, viewHeight);
        invalidate();
    }
}
