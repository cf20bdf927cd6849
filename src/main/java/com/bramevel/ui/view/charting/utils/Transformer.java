package com.bramevel.ui.view.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.bramevel.ui.view.charting.data.ChartEntry;

import java.util.List;

/**
 * Maps chart values to pixels: values are scaled into the content area (y growing upwards), then
 * zoomed and panned by the touch matrix, then moved to the content area's bottom left corner.
 */
public class Transformer {
    private final Matrix valueToPx = new Matrix();
    private final Matrix touch = new Matrix();
    private final Matrix offset = new Matrix();
    private View chart;

    public void setChart(View chart) {
        this.chart = chart;
    }

    public View getChart() {
        return chart;
    }

    /** Scales the value range [xMin, xMin + deltaX] x [yMin, yMin + deltaY] onto content. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin, RectF content) {
        float scaleX = deltaX == 0 ? 1f : content.width() / deltaX;
        float scaleY = deltaY == 0 ? 1f : content.height() / deltaY;
        valueToPx.reset();
        valueToPx.postTranslate(-xMin, -yMin);
        valueToPx.postScale(scaleX, -scaleY);
    }

    public void prepareMatrixOffset(RectF content) {
        offset.reset();
        offset.postTranslate(content.left, content.bottom);
    }

    public void pointValuesToPixel(float[] pts) {
        valueToPx.mapPoints(pts);
        touch.mapPoints(pts);
        offset.mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(valueToPx);
        path.transform(touch);
        path.transform(offset);
    }

    /** Pixels back to values. */
    public void pixelsToValue(float[] pts) {
        Matrix inverse = new Matrix();
        offset.invert(inverse);
        inverse.mapPoints(pts);
        touch.invert(inverse);
        inverse.mapPoints(pts);
        valueToPx.invert(inverse);
        inverse.mapPoints(pts);
    }

    /** x index and value (times phaseY) of each entry, in pixels, as x,y pairs. */
    public float[] generateTransformedValuesLine(List<ChartEntry> entries, float phaseY) {
        float[] pts = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            ChartEntry e = entries.get(i);
            if (e != null) {
                pts[i * 2] = e.getXIndex();
                pts[i * 2 + 1] = e.getVal() * phaseY;
            }
        }
        pointValuesToPixel(pts);
        return pts;
    }

    /** Zooms by the factors around the pixel point (x, y) of the content area. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        touch.postScale(scaleX, scaleY, x, y);
    }

    public void translate(float dx) {
        touch.postTranslate(dx, 0);
    }

    public void fitScreen() {
        touch.reset();
    }

    public float getScaleX() {
        float[] values = new float[9];
        touch.getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
