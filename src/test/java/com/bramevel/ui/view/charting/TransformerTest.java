/*
 * Maps x 0..6 and y 0..140 onto the content box (40,10)-(440,210), then checks point mapping, line
 * generation, a zoom in x and the inverse mapping.
 */
package com.bramevel.ui.view.charting;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.RectF;

import com.bramevel.ui.view.charting.data.ChartEntry;
import com.bramevel.ui.view.charting.utils.Transformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransformerTest {

    @Test
    public void valuesMapIntoContentAreaWithYUpAndZoomAroundAPoint() {
        Transformer t = new Transformer();
        RectF content = new RectF(40, 10, 440, 210);
        // x indexes 0..6, values 0..140
        t.prepareMatrixValuePx(0, 6, 140, 0, content);
        t.prepareMatrixOffset(content);

        float[] corners = {0, 0, 6, 140, 3, 70};
        t.pointValuesToPixel(corners);
        // Each x step is 400/6 pixels and y is flipped at 200/140 per unit, so (3,70) maps to
        // 40+200=240 and 210−100=110.
        assertArrayEquals(new float[]{40, 210, 440, 10, 240, 110}, corners, 0.01f);

        float[] line = t.generateTransformedValuesLine(
                Arrays.asList(new ChartEntry(140, 0), new ChartEntry(140, 6)), 0.5f);
        // Phase 0.5 halves the y of 140 to 70, which maps to pixel 110; x is unchanged.
        assertArrayEquals(new float[]{40, 110, 440, 110}, line, 0.01f);

        // After the 2x zoom in x, x 3 maps to 40+2·200=440, and pixelsToValue maps that back to
        // (3,0).
        t.zoom(2f, 1f, 0, 0);
        float[] zoomed = {3, 0};
        t.pointValuesToPixel(zoomed);
        assertArrayEquals(new float[]{440, 210}, zoomed, 0.01f);
        t.pixelsToValue(zoomed);
        assertArrayEquals(new float[]{3, 0}, zoomed, 0.01f);
    }
}
