/*
 * Paints a chart in raw pixel units with one column per course: a light background track, a
 * course-colored bar scaled to that course's question count against the largest count, an icon and
 * name below, and a white line joining markers set at each course's correct-answer ratio.
 * setEvaluationModels sizes the per-course arrays and calls computeLayout, which precomputes
 * marker heights, label texts and their x positions. onDraw draws columns first, then the line,
 * then the markers on top.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.SubjectResources;

import java.util.List;

public class EvaluationSaveView extends View {
    /**
     * Chart vertical range in pixels: a ratio of 1 maps to chartTop and a ratio of 0 to chartTop +
     * chartHeight.
     */
    private static int chartTop = 32;
    private static int chartBottom = 450;
    private static int chartHeight = 378;
    private List<CourseEvaluationModel> models;
    private Path linePath = new Path();
    private int[] barY;
    private int[] percentX;
    private String[] percentTexts;
    private String[] countTexts;
    private int[] countX;
    private int[] nameX;
    private Bitmap[] icons;
    private int maxQuestionCount = 0;

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int backgroundColor = Color.parseColor("#d5e7ef");

    public EvaluationSaveView(Context context) {
        this(context, null);
    }

    public EvaluationSaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationSaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private int courseColor(String courseName) {
        return SubjectResources.getSubjectColor(getContext(), courseName);
    }

    private void initPaints() {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        clearPaint.setStyle(Paint.Style.FILL);
        // DST_OUT makes anything drawn with this paint erase what lies beneath it in the layer;
        // drawBar uses it to cut a round notch out of each bar's bottom.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        textPaint.setStyle(Paint.Style.FILL);
    }

    private void computeLayout(int count) {
        for (int i = 0; i < count; ++i) {
            CourseEvaluationModel m = models.get(i);
            int questionCount = m.getQuestionCount();
            if (questionCount > maxQuestionCount) {
                maxQuestionCount = questionCount;
            }
            // Counts above 999 show as 999+; the text is measured at size 14, the size drawBar
            // sets just before drawColumn draws it.
            countTexts[i] = questionCount > 999 ? "999+" : questionCount + "";
            textPaint.setTextSize(14);

            int left = i * 58;
            // Columns are 48 px wide on a 58 px pitch, so the center is left + 24; the third
            // column (i = 2) has left 116 and center 140.
            int center = (left + (left + 48)) / 2;

            // The 0.01 factors cancel, leaving correct / total. Example: 7 of 10 gives 0.7, 70%
            // and barY = 32 + 378 * 0.3 = 145; 3 of 400 gives 0.0075, shown as 1% rather than 0%.
            float ratio = m.getCorrectQuestionCount() == 0 ? 0F : (0.01F * m.getCorrectQuestionCount()) / (0.01F * questionCount);

            int percentInt = ratio < 0.01 && ratio > 0F ? 1 : (int) (ratio * 100F);

            percentTexts[i] = percentInt + "%";
            barY[i] = (int) (chartTop + chartHeight * (1F - ratio));

            if (i == 0) {
                // The first column starts the polyline and each later one extends it, giving one
                // vertex per course in list order.
                linePath.moveTo(center, barY[i]);
            } else {
                linePath.lineTo(center, barY[i]);
            }

            countX[i] = (int) (center - textPaint.measureText(countTexts[i]) / 2F);

            textPaint.setTextSize(12);
            percentX[i] = (int) (center - textPaint.measureText(percentTexts[i]) / 2F);

            textPaint.setTextSize(18);

            String courseName = shortName(m.getCourseName());
            nameX[i] = (int) (center - textPaint.measureText(courseName) / 2F);

            // Icons are decoded here; drawColumn decodes again only if destroyDrawingCache has
            // recycled them.
            icons[i] = BitmapUtils.decodeSampledResource(iconFor(m.getCourseName()), 48, 48, getResources());
        }
    }

    private void drawBar(int color, int x1, int y1, int x2, int y2, Canvas canvas, int topRectOnly) {
        boolean left = topRectOnly > 0;
        int center = (x1 + x2) / 2;
        fillPaint.setColor(color);
        // With a rounded top the rectangle starts 24 px lower and the gap is filled by a radius-24
        // circle clipped to a 24 px layer, forming a semicircular cap as wide as the 48 px bar;
        // the bottom 16 px get their own layer so the radius-34 circle below can be erased from
        // them alone.
        canvas.drawRect(x1, left ? y1 + 24 : y1, x2, y2 - 16, fillPaint);

        if (left) {
            canvas.saveLayer(x1, y1, x2, y1 + 24, fillPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawCircle(center, y1 + 24, 24, fillPaint);
            canvas.restore();
        }
        canvas.saveLayer(x1, y2 - 16, x2, y2, fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(x1, y2 - 16, x2, y2, fillPaint);
        canvas.drawCircle(center, y2 + 18, 34, clearPaint);
        canvas.restore();
        // Leaves textPaint at size 14 in the bar color for the count label that drawColumn draws
        // right after.
        textPaint.setTextSize(14);
        textPaint.setColor(color);
    }

    private void drawMarker(Canvas canvas, CourseEvaluationModel model, int index) {
        boolean unanswered = model.getQuestionCount() == 0;
        int color = courseColor(model.getCourseName());
        int left = index * 58;
        int center = (left + (left + 48)) / 2;
        fillPaint.setColor(color);

        // Courses with questions get a circle of radius 12 ringed in white with the percentage
        // inside; a course with none gets a 17 px square rotated 45 degrees into a diamond.
        if (!unanswered) {
            canvas.drawCircle(center, barY[index], 12, fillPaint);

            strokePaint.setStrokeWidth(2);
            canvas.drawCircle(center, barY[index], 12 + 1, strokePaint);
            textPaint.setTextSize(12);
            textPaint.setColor(Color.WHITE);
            // Moving the baseline down by a quarter of the text height roughly centers the
            // percentage on the marker.
            float textY = barY[index] + (textPaint.descent() - textPaint.ascent()) / 4F;
            canvas.drawText(percentTexts[index], percentX[index], textY, textPaint);
        } else {
            canvas.save();
            canvas.rotate(45F, center, barY[index]);
            float rectTop = barY[index] - 8.5F;
            float rectBottom = barY[index] + 8.5F;
            strokePaint.setStrokeWidth(2);
            canvas.drawRect(center - 8.5F, rectTop, center + 8.5F, rectBottom, fillPaint);
            canvas.drawRect(center - 8.5F, rectTop, center + 8.5F, rectBottom, strokePaint);
            canvas.restore();
        }
    }

    private void drawColumn(CourseEvaluationModel model, Canvas canvas, int index) {
        int x1 = index * 58;
        // Bar height is this course's question count relative to the largest; topRectOnly receives
        // that count, so a course with no questions gets a flat-topped bar at the chart floor.
        float count = maxQuestionCount == 0 ? 0F : (0.01F * model.getQuestionCount()) / (0.01F * maxQuestionCount);
        drawBar(backgroundColor, x1, chartTop, x1 + 48, chartBottom, canvas, 1);

        int y = (int) (chartTop + chartHeight * (1F - count));
        int color = courseColor(model.getCourseName());
        drawBar(color, x1, y, x1 + 48, chartBottom, canvas, model.getQuestionCount());
        canvas.drawText(countTexts[index], countX[index], y - 18, textPaint);
        if (icons[index] == null || icons[index].isRecycled()) {
            icons[index] = BitmapUtils.decodeSampledResource(iconFor(model.getCourseName()), 48, 48, getResources());
        }
        canvas.drawBitmap(icons[index], x1, chartBottom - 8, fillPaint);
        textPaint.setTextSize(18);
        textPaint.setColor(Color.parseColor("#333333"));
        canvas.drawText(shortName(model.getCourseName()), nameX[index], chartBottom + 68, textPaint);
    }

    private int iconFor(String courseName) {
       return SubjectResources.getSubjectAllIcon(getContext(), courseName);
    }

    private String shortName(String name) {
        return name;
    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();

        if (icons != null) {
            for (Bitmap icon : icons) {
                if (icon != null && !icon.isRecycled()) {
                    icon.recycle();
                }
            }
        }
    }

    protected void onDraw(Canvas canvas) {
        if (models == null) {
            return;
        }

        int count = models.size();

        for (int i = 0; i < count; ++i) {
            CourseEvaluationModel m = models.get(i);
            drawColumn(m, canvas, i);
        }

        strokePaint.setStrokeWidth(4);
        canvas.drawPath(linePath, strokePaint);

        for (int i = 0; i < count; ++i) {
            CourseEvaluationModel m = models.get(i);
            drawMarker(canvas, m, i);
        }
    }

    /**
     * Replaces every per-course array and resets the line and the maximum count, so each call lays
     * out from scratch; models.size() is read at once, so the list must not be null.
     */
    public void setEvaluationModels(List<CourseEvaluationModel> models) {
        this.models = models;
        int count = models.size();
        barY = new int[count];
        percentX = new int[count];
        percentTexts = new String[count];
        countTexts = new String[count];
        countX = new int[count];
        nameX = new int[count];
        icons = new Bitmap[count];
        linePath.rewind();
        maxQuestionCount = 0;

        computeLayout(count);
        postInvalidate();
    }
}
