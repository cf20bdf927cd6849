/*
 * A line chart view on top of BarLineChartBase that draws each data set as straight coloured
 * segments, as a cubic curve, or as a path built from per-label point lists, and can fill the area
 * below with a gradient. drawDataSets sets stroke width and dash effect for each set, then hands
 * it to drawCubicCurve or drawLine; drawLine may call drawFill, which closes a path from
 * createFillPath. The path builders map each entry's x index to a label through totalLable, then
 * fetch that label's points from modeListPerDay, so once totalLable is set modeListPerDay must be
 * set as well. linePaint, fillPaint and highlightFillPaint are shared between draw calls, so each
 * method sets style, colour, shader or path effect before drawing and clears some of them
 * afterwards.
 */
package com.bramevel.ui.view.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.bramevel.ui.view.charting.data.ChartData;
import com.bramevel.ui.view.charting.data.ChartEntry;
import com.bramevel.ui.view.charting.data.ChartHighlight;
import com.bramevel.ui.view.charting.data.LineDataSet;
import com.bramevel.ui.view.charting.utils.FillFormatter;
import com.bramevel.ui.view.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineChart extends BarLineChartBase<ChartData> {
    /**
     * Gives the y value in chart units that fills and closeToBaseline close down to; initChart
     * installs DefaultFillFormatter and setFillFormatter swaps null for a new default.
     */
    protected FillFormatter fillFormatter;
    private int totalPoints;
    protected Paint fillPaint;
    protected Paint highlightPaint;
    /**
     * Built on the first drawFill from that set's fill colour and the view height at that moment,
     * then reused for every later fill and data set.
     */
    protected Shader gradientShader;
    protected float highlightLineWidth = 3;
    /**
     * Keyed by label; each point's xValue is an offset added to the entry's x index and its yValue
     * is the height drawn, scaled by phaseY.
     */
    protected Map<String, List<ChartHighlight>> modeListPerDay;
    protected List<ChartHighlight> allPointList;
    /**
     * Indexed by each entry's x index cast to int, so it needs an element for every x index
     * reached while drawing.
     */
    protected List<String> totalLable;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores entry values and draws modeListPerDay points instead: for entry xIndex 2 with points
     * (0.25, 10) and (0.5, 14) and phaseY 1 it adds lineTo(2.25, 10) and lineTo(2.5, 14). The path
     * ends with a flat segment at the last drawn height.
     */
    protected Path createLinePath(ArrayList<ChartEntry> chartEntries) {
        Path spath = new Path();
        float lastY = 0;

        boolean first = true;
        List<ChartHighlight> highlights;
        ChartEntry point = null;
        // The first entry is handled here because the loop below starts at index 1; chartEntries
        // must not be empty.
        if (totalLable != null && modeListPerDay.containsKey(totalLable.get((int) (chartEntries.get(0).getXIndex())))) {
            highlights = modeListPerDay.get(totalLable.get((int) (chartEntries.get(0).getXIndex())));
            for (ChartHighlight highlight : highlights) {
                point = chartEntries.get(0);
                if (first) {
                    // The first point only sets the start at the entry's own x with no offset; the
                    // lineTo that follows still draws to the offset point.
                    spath.moveTo(point.getXIndex(), highlight.yValue * phaseY);
                    first = false;
                }
                spath.lineTo(point.getXIndex() + highlight.xValue, highlight.yValue * phaseY);
                lastY = highlight.yValue * phaseY;
            }
        }
        // The bound shrinks with animation: 10 entries at phaseX 0.5 give a bound of 5, so j runs
        // 1 to 4.
        for (int j = 1; j < (chartEntries.size() * phaseX); j++) {
            point = chartEntries.get(j);
            if (totalLable != null && modeListPerDay.containsKey(totalLable.get((int) (point.getXIndex())))) {
                highlights = modeListPerDay.get(totalLable.get((int) (point.getXIndex())));
                for (ChartHighlight highlight : highlights) {
                    if (first) {
                        // Even when the first mapped point belongs to a later entry, the path
                        // starts at the first entry's x.
                        spath.moveTo(chartEntries.get(0).getXIndex(), highlight.yValue * phaseY);
                        first = false;
                    }

                    spath.lineTo(point.getXIndex() + highlight.xValue, highlight.yValue * phaseY);
                    lastY = highlight.yValue * phaseY;
                }
            }
        }
        // The index truncates: 10 entries at phaseX 0.5 give (9 * 0.5) = 4.5, so entry 4.
        spath.lineTo(chartEntries.get((int) ((chartEntries.size() - 1) * phaseX)).getXIndex(), lastY);

        return spath;
    }

    /**
     * Walks the same points as createLinePath, then closes the shape down to filledTo, in chart
     * units like the rest of the path.
     */
    protected Path createFillPath(ArrayList<ChartEntry> chartEntries, final float filledTo) {
        Path spath = new Path();
        float lastY = 0;
        boolean first = true;
        List<ChartHighlight> highlights;
        ChartEntry point = null;
        if (totalLable != null && modeListPerDay.containsKey(totalLable.get((int) (chartEntries.get(0).getXIndex())))) {
            highlights = modeListPerDay.get(totalLable.get((int) (chartEntries.get(0).getXIndex())));
            for (ChartHighlight highlight : highlights) {
                point = chartEntries.get(0);
                if (first) {
                    spath.moveTo(point.getXIndex(), highlight.yValue * phaseY);
                    first = false;
                }
                spath.lineTo(point.getXIndex() + highlight.xValue, highlight.yValue * phaseY);
                lastY = highlight.yValue * phaseY;
                // Mutates the shared ChartHighlight objects, so segmentIndex holds the entry index
                // from the latest fill pass: 0 here, j in the loop below.
                highlight.segmentIndex = 0;
            }
        }
        for (int j = 1; j < (chartEntries.size() * phaseX); j++) {
            point = chartEntries.get(j);
            if (totalLable != null && modeListPerDay.containsKey(totalLable.get((int) (point.getXIndex())))) {
                highlights = modeListPerDay.get(totalLable.get((int) (point.getXIndex())));
                for (ChartHighlight highlight : highlights) {
                    if (first) {
                        spath.moveTo(chartEntries.get(0).getXIndex(), highlight.yValue * phaseY);
                        first = false;
                    }

                    spath.lineTo(point.getXIndex() + highlight.xValue, highlight.yValue * phaseY);
                    lastY = highlight.yValue * phaseY;
                    highlight.segmentIndex = j;
                }
            }
        }

        // Drops to the last animated entry at the last drawn height before the two baseline
        // segments.
        spath.lineTo(chartEntries.get((int) ((chartEntries.size() - 1) * phaseX)).getXIndex(), lastY);
        // bot line to
        spath.lineTo(chartEntries.get((int) ((chartEntries.size() - 1) * phaseX)).getXIndex(), filledTo);

        // bot line from
        spath.lineTo(chartEntries.get(0).getXIndex(), filledTo);

        // Closing joins the baseline back to the moveTo start, giving one fillable shape.
        spath.close();

        return spath;
    }

    /**
     * closes the line that goes from the given path to the bottom of the chart
     */
    protected void closeToBaseline(LineDataSet dataSet, Path spath) {

        // Closes from wherever the path currently ends: with maxX 6 and phaseX 1 the right edge is
        // at x 7, then back to x 0.
        float filledTo = fillFormatter.getFillLinePosition(dataSet, data, yChartMax, yChartMin);

        spath.lineTo((maxX + 1f) * phaseX, filledTo);
        spath.lineTo(0, filledTo);
        spath.close();

        // The closed path is painted with linePaint, so it is filled in the line color.
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each point gets a control offset of cubicIntensity times the gap between its neighbours,
     * one-sided at the ends. With intensity 0.2 and points (0,0), (1,10), (2,4), the middle point
     * gets dx = (2 - 0) * 0.2 = 0.4 and dy = (4 - 0) * 0.2 = 0.8.
     */
    protected void drawCubicCurve(LineDataSet dataSet, ArrayList<ChartEntry> chartEntries) {
        linePaint.setColor(dataSet.getColor());

        float cubicIntensity = dataSet.getCubicIntensity();

        Path spath = new Path();

        ArrayList<CubicPoint> cubicPoints = new ArrayList<>();
        // Null entries are dropped, so neighbours in the curve may not be adjacent in the entry
        // list.
        for (ChartEntry ce : chartEntries) {
            if (ce != null) {
                cubicPoints.add(new CubicPoint(ce.getXIndex(), ce.getVal()));
            }
        }

        // create the cubic points
        if (cubicPoints.size() > 1) {

            // Reached only with at least two points, so index j + 1 exists at j = 0. Points past
            // size * phaseX are neither given offsets nor drawn.
            for (int j = 0; j < (cubicPoints.size() * phaseX); j++) {

                CubicPoint point = cubicPoints.get(j);

                if (j == 0) {

                    CubicPoint next = cubicPoints.get(j + 1);
                    point.dx = ((next.x - point.x) * cubicIntensity);
                    point.dy = ((next.y - point.y) * cubicIntensity);

                } else if (j == cubicPoints.size() - 1) {

                    // The last point has no next neighbour, so it uses the gap back to its
                    // previous point.
                    CubicPoint prev = cubicPoints.get(j - 1);
                    point.dx = ((point.x - prev.x) * cubicIntensity);
                    point.dy = ((point.y - prev.y) * cubicIntensity);
                } else {
                    CubicPoint next = cubicPoints.get(j + 1);
                    CubicPoint prev = cubicPoints.get(j - 1);
                    point.dx = ((next.x - prev.x) * cubicIntensity);
                    point.dy = ((next.y - prev.y) * cubicIntensity);
                }
            }

            // create the cubic path
            for (int x = 0; x < cubicPoints.size() * phaseX; x++) {
                CubicPoint point = cubicPoints.get(x);
                if (x == 0) {
                    spath.moveTo(point.x, point.y * phaseY);
                } else {
                    CubicPoint prev = cubicPoints.get(x - 1);
                    // Control points sit forward of the previous point and backward of the current
                    // one along their offsets, giving a smooth join at each point.
                    spath.cubicTo(prev.x + prev.dx, (prev.y + prev.dy) * phaseY,
                            point.x - point.dx, (point.y - point.dy)
                                    * phaseY, point.x, point.y * phaseY);
                }
            }
        }

        // if filled is enabled, close the path
        if (dataSet.isDrawFilledEnabled()) {
            // Fill closes this same path, so a filled cubic set is drawn as one solid shape in the
            // line colour, not as a stroke plus a separate fill.
            closeToBaseline(dataSet, spath);
        } else {
            linePaint.setStyle(Paint.Style.STROKE);
        }

        // The path is built in chart units and converted to pixels only here, just before drawing.
        transformer.pathValueToPixel(spath);

        canvas.drawPath(spath, linePaint);
    }

    @Override
    protected void adjustScale(boolean rebuild) {
        super.adjustScale(rebuild);

        // A single x value, such as one entry at index 0, would leave maxX at 0; this widens the x
        // range to one.
        if (maxX == 0 && data.getYValCount() > 0) {
            maxX = 1f;
        }
    }

    protected void drawLine(LineDataSet shape, ArrayList<ChartEntry> chartEntries) {
        linePaint.setStyle(Paint.Style.STROKE);
        // The segment branch runs when there is no colour list or more than one colour; a single
        // colour draws the label-based path.
        if (shape.getColors() == null || (shape.getColors() != null && shape.getColors().size() > 1)) {
            float[] valuePoints = transformer.generateTransformedValuesLine(chartEntries, phaseY);
            // valuePoints holds x,y pixel pairs. For 5 entries there are 10 floats, the bound is
            // 8, and j takes 0, 2, 4, 6: four segments.
            for (int j = 0; j < (valuePoints.length - 2) * phaseX; j += 2) {

                // Stops at the first segment whose start lies right of the content area; later
                // segments are not checked.
                if (isBeyondRight(valuePoints[j]))
                    break;

                // make sure the lines don't do shitty things outside
                // bounds

                if (j != 0 && isBeforeLeft(valuePoints[j - 1]) && (isAboveTop(valuePoints[j + 1]) && isBelowBottom(valuePoints[j + 1])))
                    continue;

                // get the color that is set for this line-segment
                linePaint.setColor(shape.getColor(j / 2));

                // Each segment runs from pair j/2 to the next pair, in the colour set for segment
                // j/2 just above.
                canvas.drawLine(valuePoints[j], valuePoints[j + 1], valuePoints[j + 2], valuePoints[j + 3], linePaint);
            }
        } else {
            // create a new path
            Path path = createLinePath(chartEntries);
            // The path is in chart units and is converted to pixels before drawing.
            transformer.pathValueToPixel(path);
            canvas.drawPath(path, linePaint);
        }

        // Clears the data set's dash effect so it does not carry into later drawing with
        // linePaint.
        linePaint.setPathEffect(null);

        // if drawing filled is enabled
        if (shape.isDrawFilledEnabled() && chartEntries.size() > 0) {
            // The fill is drawn after the line, so it paints over the stroke where they overlap.
            drawFill(shape, chartEntries);
        }
    }

    protected void drawFill(LineDataSet dataSet, ArrayList<ChartEntry> chartEntries) {

        fillPaint.setAlpha(dataSet.getFillAlpha());

        // Define linear gradient to fill under curve
        if (gradientShader == null) {
            // Vertical gradient from the fill colour at the top of the view to white at its
            // height, mirrored past that range.
            gradientShader = new LinearGradient(0, 0, 0, getHeight(), dataSet.getFillColor(), Color.WHITE, Shader.TileMode.MIRROR);
        }
        fillPaint.setShader(gradientShader);

        // The baseline comes from the formatter in chart units and is converted together with the
        // path.
        Path fillPath = createFillPath(chartEntries, fillFormatter.getFillLinePosition(dataSet, data, yChartMax, yChartMin));
        transformer.pathValueToPixel(fillPath);
        canvas.drawPath(fillPath, fillPaint);
        // Clearing the shader keeps the gradient from carrying into later use of fillPaint.
        fillPaint.setShader(null);
    }

    @Override
    protected void drawHighlightCircles() {

        // The first pass finds the pixel x of the last visible highlight that has a
        // ChartHighlight; data circles at exactly that x are drawn at half size. -1 means none was
        // found.
        float lastX = -1;
        if (highlights != null)
            for (int i = 0; i < highlights.length; i++) {

                LineDataSet set = data.getDataSetByIndex(highlights[i].getDataSetIndex());

                if (set != null) {
                    highlightFillPaint.setColor(set.getHighLightColor());
                    float xPos = highlights[i].getXPosition();
                    // Skips highlights beyond the animated range: maxX 10 at phaseX 0.5 skips any
                    // xPos above 5.
                    if (xPos > maxX * phaseX) {
                        continue;
                    }
                    if (highlights[i].getChartHighlight() != null) {
                        float yPos = highlights[i].getChartHighlight().yValue * phaseY;
                        // Of these four points only points[0] (pixel x of the highlight) and
                        // points[7] (pixel y of its value) are read after transforming.
                        float[] points = {
                                highlights[i].getXPosition(), yChartMax, highlights[i].getXPosition(), yChartMin, 0, yPos, maxX, yPos
                        };
                        transformer.pointValuesToPixel(points);

                        if (!isBeforeLeft(points[0]) && !isAboveTop(points[7])
                                && !isBelowBottom(points[7])) {
                            lastX = points[0];
                        }
                    }
                }
            }

        // Data circles are drawn filled, so the stroke style from the data sets is overridden
        // here.
        linePaint.setStyle(Paint.Style.FILL);

        ArrayList<LineDataSet> datasets = ((ChartData) data).getDataSets();
        // draw the circles
        for (int i = 0; i < data.getDataSetCount(); i++) {

            LineDataSet dataSet = datasets.get(i);

            if (!dataSet.isDrawCirclesEnabled())
                continue;

            ArrayList<ChartEntry> series = dataSet.getYVals();

            float[] coordinate = transformer.generateTransformedValuesLine(series, phaseY);

            // Each x,y pair is one entry; the phaseX bound limits how many circles are drawn
            // during animation.
            for (int j = 0; j < coordinate.length * phaseX; j += 2) {

                linePaint.setColor(dataSet.getCircleColor(j / 2));

                // The circle size is passed so a circle whose centre is just past the edge, but
                // which is still partly visible, is not cut off.
                if (isBeyondRight(coordinate[j], dataSet.getCircleSize()))
                    break;

                // make sure the circles don't do shitty things outside bounds
                if (isBeforeLeft(coordinate[j]) || isBelowBottom(coordinate[j + 1]))
                    continue;

                // the circle on the highlights column is drawn smaller
                if (lastX == coordinate[j]) {
                    // Exact float comparison works because both values come from the same
                    // transformer for the same column.
                    canvas.drawCircle(coordinate[j], coordinate[j + 1], dataSet.getCircleSize() / 2, linePaint);
                } else {
                    canvas.drawCircle(coordinate[j], coordinate[j + 1], dataSet.getCircleSize(), linePaint);
                }
            }
        }
    }

    @Override
    protected void drawDataSets() {

        ArrayList<LineDataSet> dataSets = ((ChartData) data).getDataSets();

        for (int i = 0; i < data.getDataSetCount(); i++) {

            LineDataSet dataSet = dataSets.get(i);

            ArrayList<ChartEntry> series = dataSet.getYVals();

            // Empty sets are skipped before any paint state is changed.
            if (series.size() < 1)
                continue;

            linePaint.setStrokeWidth(dataSet.getLineWidth());
            // The dash effect is set per set and cleared after drawing so it does not carry into
            // the next set.
            linePaint.setPathEffect(dataSet.getDashPathEffect());

            if (dataSet.isDrawCubicEnabled()) {
                drawCubicCurve(dataSet, series);
            } else {
                drawLine(dataSet, series);
            }

            linePaint.setPathEffect(null);

        }
    }

    @Override
    protected void drawHighlightMarkers() {
        // There is no null check here, unlike drawHighlightCircles, so highlights must be set
        // before this runs.
        for (int i = 0; i < highlights.length; i++) {

            // A highlight whose data set index has no set is skipped.
            LineDataSet set = data.getDataSetByIndex(highlights[i].getDataSetIndex());

            if (set != null) {
                highlightFillPaint.setColor(set.getHighLightColor());


                float xPos = highlights[i].getXPosition();

                if (xPos > maxX * phaseX) {
                    continue;
                }
                if (highlights[i].getChartHighlight() != null) {
                    float yPos = highlights[i].getChartHighlight().yValue * phaseY;
                    float[] points = {
                            highlights[i].getXPosition(), yChartMax, highlights[i].getXPosition(), yChartMin, 0, yPos, maxX, yPos
                    };
                    transformer.pointValuesToPixel(points);

                    if (!isBeforeLeft(points[0]) && !isAboveTop(points[7])
                            && !isBelowBottom(points[7])) {

                        // A stroked ring at 1.5 times the circle size goes first, then a filled
                        // dot on top.
                        highlightFillPaint.setStyle(Paint.Style.STROKE);

                        canvas.drawCircle(points[0], points[7], set.getCircleSize() * 1.5f, highlightFillPaint);

                        highlightFillPaint.setStyle(Paint.Style.FILL);
                        // The dot radius reuses the paint's stroke width, 2 from initChart unless
                        // the paint is replaced.
                        canvas.drawCircle(points[0], points[7], highlightFillPaint.getStrokeWidth(), highlightFillPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawValues() {

        // if values are drawn
        if (drawYValues && data.getYValCount() < maxVisibleCount * transformer.getScaleX()) {

            ArrayList<LineDataSet> dataSets = ((ChartData) data).getDataSets();

            for (int i = 0; i < data.getDataSetCount(); i++) {

                LineDataSet dataSet = dataSets.get(i);

                // Lifts the text above the point: circle size 4 gives 7 pixels, halved by integer
                // division to 3 when circles are off.
                int offset = (int) (dataSet.getCircleSize() * 1.75f);

                if (!dataSet.isDrawCirclesEnabled())
                    offset /= 2;

                ArrayList<ChartEntry> entries = dataSet.getYVals();

                float[] positions = transformer.generateTransformedValuesLine(entries, phaseY);
                for (int j = 0; j < positions.length * phaseX; j += 2) {

                    if (isBeyondRight(positions[j]))
                        break;

                    // skip values outside the content bounds
                    if (isBeforeLeft(positions[j]) || isAboveTop(positions[j + 1])
                            || isBelowBottom(positions[j + 1]))
                        continue;

                    // Pair j/2 in positions is entry j/2 in the list, so text matches its point.
                    float value = entries.get(j / 2).getVal();
                    if (drawUnitInChart) {
                        canvas.drawText(ValueFormatter.format(value) + unit, positions[j], positions[j + 1] - offset, valuePaint);
                    } else {
                        canvas.drawText(ValueFormatter.format(value), positions[j], positions[j + 1] - offset, valuePaint);
                    }

                }
            }
        }
    }

    @Override
    protected void initChart() {
        super.initChart();

        fillFormatter = new DefaultFillFormatter();

        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint.setStyle(Paint.Style.FILL);
        this.highlightPaint.setColor(Color.WHITE);

        highlightFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightFillPaint.setStyle(Paint.Style.FILL);
        highlightFillPaint.setStrokeWidth(2f);
        // This stroke width also sets the dot radius in drawHighlightMarkers.
        highlightFillPaint.setColor(Color.rgb(255, 187, 115));

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);

        transformer.setChart(this);
    }

    public void setHighlightLineWidth(float width) {
        this.highlightLineWidth = width;
    }

    public void setFillFormatter(FillFormatter formatter) {
        // Passing null restores the default formatter instead of leaving the field empty.
        if (formatter == null)
            fillFormatter = new DefaultFillFormatter();
        else
            fillFormatter = formatter;
    }

    public void setAllPointList(List<ChartHighlight> highlightList) {

        this.allPointList = highlightList;
    }

    public List<ChartHighlight> getAllPointList() {
        return this.allPointList;
    }

    public Map<String, List<ChartHighlight>> getModeListPerDay() {
        return modeListPerDay;
    }

    public void setModeListPerDay(Map<String, List<ChartHighlight>> modeListPerDay) {
        this.modeListPerDay = modeListPerDay;
    }

    public List<String> getTotalLable() {
        return totalLable;
    }

    public void setTotalLable(List<String> totalLable) {
        this.totalLable = totalLable;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    @Override
    public void setPaint(Paint p, int which) {
        super.setPaint(p, which);

        // Slot 10 also replaces highlightPaint, on top of what the base class does with it.
        if (which == 10) {
            this.highlightPaint = p;
        }
    }

    private class DefaultFillFormatter implements FillFormatter {

        @Override
        public float getFillLinePosition(LineDataSet dataSet, ChartData data, float chartMaxY, float chartMinY) {
            float fillMin = 0f;

            // && binds tighter than ||, so the fill goes to zero when the set crosses zero or
            // startAtZero is on.
            if (dataSet.getYMax() > 0.0 && dataSet.getYMin() < 0.0 || startAtZero) {
                fillMin = 0f;
            } else {
                // use the lowest or highest y value of the current line
                // chart data to determine where to
                // fill

                float max, min;

                if (data.getYMax() > 0)
                    max = 0f;
                else
                    max = chartMaxY;
                if (data.getYMin() < 0)
                    min = 0f;
                else
                    min = chartMinY;

                // A set with no negative values fills down to min; otherwise it fills up to max.
                // For a set from 5 to 20 within data from -3 to 20, min is 0; within data from 5
                // to 30, min is chartMinY.
                fillMin = dataSet.getYMin() >= 0 ? min : max;
            }
            return fillMin;
        }

    }

    /**
     * x and y are in chart units; dx and dy are the control offsets filled in by drawCubicCurve
     * before the path is built.
     */
    protected class CubicPoint {
        public float x = 0f, y = 0f, dx = 0f, dy = 0f;

        public CubicPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

}
