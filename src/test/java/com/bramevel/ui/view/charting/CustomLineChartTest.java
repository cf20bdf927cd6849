/*
 * Draws a CustomLineChart into a Canvas whose drawPath only records the bounds of red paths. It
 * then compares the first red path with pixel positions from the chart's own Transformer. The base
 * entries for the three days are 0, 140 and 0, but the per-day map gives scored points of 70 only
 * to days a and b. The expected red line therefore runs from index 0 to index 1 at 70, and does
 * not follow the base entries.
 */
package com.bramevel.ui.view.charting;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.bramevel.ui.view.charting.charts.CustomLineChart;
import com.bramevel.ui.view.charting.data.ChartData;
import com.bramevel.ui.view.charting.data.ChartEntry;
import com.bramevel.ui.view.charting.data.ChartHighlight;
import com.bramevel.ui.view.charting.data.LineDataSet;
import com.bramevel.ui.view.charting.utils.Transformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomLineChartTest {

    /**
     * Builds a highlight with only its y value set; its other fields keep their defaults.
     */
    private static ChartHighlight point(float y) {
        ChartHighlight h = new ChartHighlight();
        h.yValue = y;
        return h;
    }

    @Test
    public void drawsTheScoredPointsOfConsecutiveDaysAsALine() throws Exception {
        CustomLineChart chart = new CustomLineChart(RuntimeEnvironment.getApplication());
        chart.setDrawGridBackground(false);
        chart.setDrawYValues(false);
        ArrayList<String> days = new ArrayList<>(Arrays.asList("a", "b", "c"));
        // The 140 at index 1 is in the data set, yet the assertions expect no red line at that
        // height.
        ArrayList<ChartEntry> base = new ArrayList<>(Arrays.asList(
                new ChartEntry(0, 0), new ChartEntry(140, 1), new ChartEntry(0, 2)));
        LineDataSet set = new LineDataSet(base, "");
        set.setColor(Color.RED);
        set.setLineWidth(4f);
        Map<String, List<ChartHighlight>> perDay = new HashMap<>();
        perDay.put("a", Arrays.asList(point(70)));
        perDay.put("b", Arrays.asList(point(70)));
        chart.setModeListPerDay(perDay);
        chart.setTotalLable(days);
        chart.setYRange(0, 140, false);
        chart.setData(new ChartData(days, new ArrayList<>(Arrays.asList(set))));

        // A fixed 400 by 300 measure and layout, so the pixel positions compared below come from a
        // known content size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        final List<RectF> redPaths = new ArrayList<>();
        // Only drawPath is overridden, so every other drawing call goes to the plain Canvas. Only
        // paths painted exactly Color.RED, the data set's colour, are kept.
        chart.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                if (paint.getColor() == Color.RED) {
                    RectF bounds = new RectF();
                    path.computeBounds(bounds, true);
                    redPaths.add(bounds);
                }
            }
        });

        // The transformer field is private and declared two classes above CustomLineChart, so it
        // is read by reflection. Renaming the field or changing the class depth breaks this
        // lookup.
        Field field = chart.getClass().getSuperclass().getSuperclass().getDeclaredField("transformer");
        field.setAccessible(true);
        Transformer transformer = (Transformer) field.get(chart);
        // Day a to day b at 70; day c has no scored point, so the line stops at b.
        float[] ends = {0, 70, 1, 70};
        transformer.pointValuesToPixel(ends);
        // computeBounds ignores the 4-pixel stroke, so a flat line at 70 gives a box whose top and
        // bottom both equal the pixel y of 70, within half a pixel.
        RectF line = redPaths.get(0);
        assertEquals(ends[0], line.left, 0.5f);
        assertEquals(ends[2], line.right, 0.5f);
        assertEquals(ends[1], line.top, 0.5f);
        assertEquals(ends[3], line.bottom, 0.5f);
    }
}
