/*
 * Draws a line chart whose points come from the per-day highlight lists in modeListPerDay, looked
 * up through each entry's label in totalLable, instead of from the entry's own y value.
 * createLinePath builds the solid runs through those points and breaks them at any entry that has
 * no list. buildGapPath builds the segments that bridge those breaks. In the single-color case
 * drawLine strokes the solid path first and then the bridges dashed, before handing off to
 * drawFill. The fill outline and assignSegmentIndices use the same lookup. The other overrides
 * restyle the grid, axis labels, highlight circles and marker placement, and they share the
 * inherited paints, the transformer and the animation phases phaseX and phaseY.
 */
package com.bramevel.ui.view.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.ui.view.charting.utils.ChartUtils;
import com.bramevel.ui.view.charting.utils.XLabels;
import com.bramevel.ui.view.charting.utils.YLabels;
import com.bramevel.ui.view.charting.data.ChartData;
import com.bramevel.ui.view.charting.data.ChartEntry;
import com.bramevel.ui.view.charting.data.ChartHighlight;
import com.bramevel.ui.view.charting.data.DataSetBase;
import com.bramevel.ui.view.charting.data.LineDataSet;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomLineChart extends LineChart {

    private Paint fillPaint2;
    private Paint gridPaint;
    private Paint labelPaint;

    /**
     * Dash pattern for the gap bridges is 5 dp on and 1 dp off; the grid pattern is 1 dp on and 1
     * dp off.
     */
    private PathEffect dashEffect;
    private PathEffect gridDashEffect;

    /**
     * Text line height of xLabelPaint scaled by 1.1, set in initChart.
     */
    private float labelHeight;
    private int dashLength;

    private RectF clipRect = new RectF();

    public CustomLineChart(Context context) {
        super(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initChart() {
        super.initChart();
        fillPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint2.setStyle(Paint.Style.FILL);
        fillPaint2.setColor(Color.parseColor("#1800a0e9"));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);

        // Converted from dp using the current display density; the dash effects below are built
        // from this value, so it is set first.
        dashLength = DisplayUtil.dpToPx(5, getResources());

        // Reads xLabelPaint after super.initChart() has configured it. For example, an ascent of
        // -30 and a descent of 8 give 38, which scales to 41.8.
        labelHeight = xLabelPaint.descent() - xLabelPaint.ascent();
        labelHeight *=1.1f;

        dashEffect = new DashPathEffect(new float[]{dashLength, DisplayUtil.dpToPx(1, getResources())}, 0);
        gridDashEffect = new DashPathEffect(new float[]{DisplayUtil.dpToPx(1, getResources()), DisplayUtil.dpToPx(1, getResources())}, 0);
    }

    @Override
    protected void calcClipRect() {
        // Both rectangles span the whole view height from 0 to getHeight() and are inset only
        // horizontally by offsetLeft and offsetRight.
        contentRect.set(offsetLeft, 0, getWidth() - offsetRight, getHeight() );
        this.clipRect.set(offsetLeft, 0, getWidth() - offsetRight, getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

    }

    @Override
    protected void applyClip() {
        // Uses the rectangle filled in by calcClipRect, so calcClipRect must have run before this.
        canvas.clipRect(this.clipRect);
    }

    @Override
    public void setData(ChartData data) {
        super.setData(data);
    }


    @Override
    protected void drawLine(LineDataSet dataSet, ArrayList<ChartEntry> entries) {

        linePaint.setStyle(Paint.Style.STROKE);

        // A color list with zero or one entry draws the series as two paths in dataSet.getColor().
        // A null list or a list of several colors takes the per-segment branch.
        if (dataSet.getColors() != null && dataSet.getColors().size() <= 1) {
            linePaint.setColor(dataSet.getColor());

            // The path is built in value space and converted to pixels in place before it is
            // drawn.
            Path line = createLinePath(entries);
            transformer.pathValueToPixel(line);
            canvas.drawPath(line, linePaint);

            Path path2 = buildGapPath(entries);
            transformer.pathValueToPixel(path2);
            // The dash is applied only after the solid path is drawn, so only the gap bridges are
            // dashed.
            linePaint.setPathEffect(dashEffect);
            canvas.drawPath(path2, linePaint);
        }
        else {

            // Flat x,y pairs, so segment k runs from lines[2k], lines[2k+1] to lines[2k+2],
            // lines[2k+3] and takes color k. With 10 points (20 floats) and phaseX 0.5 the bound
            // is (20 - 2) * 0.5 = 9, so j takes 0, 2, 4, 6, 8 and five segments are drawn.
            float[] lines = transformer.generateTransformedValuesLine(entries, phaseY);

            for (int j = 0; j < (lines.length - 2) * phaseX; j += 2) {

                // Drawing ends at the first segment whose start lies past the right edge; later
                // segments are not examined.
                if (isBeyondRight(lines[j])) {
                    break;
                }

                if (j != 0) {
                    if (isBeforeLeft(lines[j - 1]) && isAboveTop(lines[j + 1]) && isBelowBottom(lines[j + 1])){
                        continue;
                    }
                }
                linePaint.setColor(dataSet.getColor(j / 2));

                canvas.drawLine(lines[j], lines[j + 1],
                        lines[j + 2],
                        lines[j + 3], linePaint);
            }

        }

        // Cleared before linePaint is reused, otherwise the dash from the single-color branch
        // would carry over to later strokes with this paint.
        linePaint.setPathEffect(null);
        // if drawing filled is enabled
        if (dataSet.isDrawFilledEnabled() && entries.size() > 0) {
            // The size check matters because drawFill ends in assignSegmentIndices, which reads
            // entries.get(0) unconditionally.
            drawFill(dataSet, entries);
        }
    }

    @Override
    protected void drawGridLines() {
        if (!gridEnabled) return;

        float[] positions = new float[2];
        // gridLinePaint is shared, so the dash is set only for these lines and removed after the
        // loop.
        gridLinePaint.setPathEffect(gridDashEffect);

        for (int i = 0; i < yLabels.entryCount; i++) {

            // Only the y value is read. pointValuesToPixel converts the pair in place, and each
            // line spans the full view width rather than only the content area.
            positions[1] = yLabels.values[i];
            transformer.pointValuesToPixel(positions);

            canvas.drawLine(0, positions[1], getWidth(), positions[1], gridLinePaint);
        }

        gridLinePaint.setPathEffect(null);
    }


    /**
     * Empty override, so nothing is drawn at this step.
     */
    @Override
    protected void drawAxisLineNone(){
    }

    @Override
    protected void drawXLabels() {
        if (!xLabelsEnabled)
            return;
        float padding = ChartUtils.convertDpToPixel(10);

        xLabelPaint.setTypeface(xLabels.getTypeface());
        xLabelPaint.setTextSize(xLabels.getTextSize());
        xLabelPaint.setColor(Color.parseColor("#aaaaaa"));

        float yPos = 0;

        if(xLabels.getPosition() == XLabels.XLabelPosition.TOP) {
            yPos = getOffsetTop() - padding;
        } else if(xLabels.getPosition() == XLabels.XLabelPosition.BOTTOM) {
            // For example, a height of 400, an offsetBottom of 60 and a labelSpacing of 20 give
            // 400 - 40 + 10 = 370. BOTTOM draws and returns here.
            yPos = getHeight() - (offsetBottom/1.5f) + (xLabels.labelSpacing/2);
            drawXLabelsAt(yPos);
            return;
        } else if(xLabels.getPosition() == XLabels.XLabelPosition.BOTTOM_INSIDE) {
            yPos = getHeight() - getOffsetBottom() - padding;
        } else if(xLabels.getPosition()==XLabels.XLabelPosition.TOP_INSIDE) {
            yPos = getOffsetTop() + padding + xLabels.labelSpacing;
        } else {
            //draw top
            drawXLabelsAt(getOffsetTop() - 7);
            //draw bottom
            yPos = getHeight() - offsetBottom + xLabels.labelSpacing + padding*1.6f;
        }

        // Every position except BOTTOM reaches this call. The final else has already drawn a top
        // row 7 px above the content, and this call adds the bottom row.
        drawXLabelsAt(yPos);
    }

    @Override
    protected void drawYLabels(){
        if(!yLabelsEnabled) return;
        // Holds x,y pairs with only y filled in. There must be at least two y labels, because
        // yOffset reads positions[3].
        float[] positions = new float[yLabels.entryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {
            // only fill y values, x values are not needed for y-labels
            positions[i + 1] = yLabels.values[i / 2];
        }

        transformer.pointValuesToPixel(positions);

        // Applied after the transform and before any branch. It replaces the yLabels text size
        // with a fixed 10 dp.
        applyAxisLabelStyle();

        float padding = ChartUtils.convertDpToPixel(5);
        // Pixel distance between the first two labels. For labels at 300 px and 250 px it is -50.
        float yOffset = positions[3] - positions[1];
        if (yLabels.getPosition() == YLabels.YLabelPosition.LEFT) {
            float width = ChartUtils.measureText(yLabelPaint, "A") / 2;
            // LEFT places text 3.5 paddings (17.5 dp) left of the content and shifts it by half of
            // yOffset plus half the width of "A". With yOffset -50 and "A" 12 px wide, the shift
            // is -25 + 6 = -19.
            drawYLabelsAligned(positions, Paint.Align.LEFT, offsetLeft - padding*3.5f, yOffset/2f+width);
        } else if (yLabels.getPosition() == YLabels.YLabelPosition.RIGHT){
            yLabelPaint.setTextAlign(Paint.Align.LEFT);
            drawYLabelsAt(getWidth() - offsetRight + padding, positions, yOffset);
        } else if(yLabels.getPosition() == YLabels.YLabelPosition.LEFT_INSIDE) {
            yLabelPaint.setTextAlign(Paint.Align.LEFT);
            drawYLabelsAt(offsetLeft + padding, positions, yOffset);
        } else if(yLabels.getPosition() == YLabels.YLabelPosition.RIGHT_INSIDE) {
            yLabelPaint.setTextAlign(Paint.Align.RIGHT);
            drawYLabelsAt(getWidth() - offsetRight - padding, positions, yOffset);
        } else {
            // The fallback draws both sides: right-aligned text left of the content and
            // left-aligned text right of it.
            yLabelPaint.setTextAlign(Paint.Align.RIGHT);
            drawYLabelsAt(offsetLeft - padding, positions, yOffset);

            yLabelPaint.setTextAlign(Paint.Align.LEFT);
            drawYLabelsAt(getWidth() - offsetRight + padding, positions, yOffset);
        }
    }

    private void applyAxisLabelStyle() {
        yLabelPaint.setTypeface(yLabels.getTypeface());
        yLabelPaint.setColor(Color.parseColor("#aaaaaa"));
        yLabelPaint.setTextSize(ChartUtils.convertDpToPixel(10));
    }

    private void drawYLabelsAligned(float[] positions, Paint.Align align, float x, float offsetY) {
        yLabelPaint.setTextAlign(align);
        drawYLabelsAt(x, positions, offsetY);
    }

    /**
     * Builds only the bridges across breaks in the line. Every highlight point is reached with
     * moveTo, so the current point stays at the last point placed. Once a gap follows some placed
     * point, the next listed entry's first highlight is reached with lineTo instead, which adds
     * one straight segment across the gap. For example, with entries A, B, C where only B has no
     * list, the path holds a single segment from A's last point to C's first.
     */
    private Path buildGapPath(ArrayList<ChartEntry> entries) {
        Path path2 = new Path();
        boolean hasPoints = false;
        boolean isNull = false;

        // The bound entries.size() * phaseX shortens the walk while animating. With 8 entries and
        // phaseX 0.5 only indices 0 to 3 are visited.
        for (int j = 0; j < entries.size() * phaseX; j++) {
            final ChartEntry e = entries.get(j);
          // When totalLable is null nothing is added and the returned path is empty.
          if (totalLable != null) {
                 String timeStamp = totalLable.get(e.getX());
                if (modeListPerDay.containsKey(timeStamp)) {
                    List<ChartHighlight> totalHighlights =  modeListPerDay.get(timeStamp);
                    for(int i = 0; i < totalHighlights.size();i++){

                        ChartHighlight chartHighlight = totalHighlights.get(i);
                        if (i == 0){
                            if(isNull){
                                path2.lineTo(e.getX() + chartHighlight.xValue,
                                        chartHighlight.yValue * phaseY);
                                isNull = false;
                            }else
                            path2.moveTo(e.getX() + chartHighlight.xValue,
                                    chartHighlight.yValue * phaseY);
                        }else {
                            path2.moveTo(e.getX() + chartHighlight.xValue,
                                    chartHighlight.yValue * phaseY);
                        }


                    }
                    hasPoints = true;

                }
                else{
                    // a gap only counts once a point has been placed before it
                    isNull = hasPoints;
                }
            }

        }

        return path2;
    }

    /**
     * Stamps each highlight of every listed entry with that entry's index, and those of the first
     * entry with 0. The list must be non-empty. Index 0 is handled regardless of phaseX, while
     * later entries are handled only below entries.size() * phaseX.
     */
    private void assignSegmentIndices(ArrayList<ChartEntry> entries) {
        int segmentIndex = 0;
        boolean inGap = true;

        if (totalLable != null) {
            String timeStamp = totalLable.get(entries.get(0).getX());
            if (modeListPerDay.containsKey(timeStamp)) {
                inGap = true;
                for (ChartHighlight chartHighlight : modeListPerDay.get(timeStamp)) {
                    if (inGap) {
                        inGap = false;
                    }
                    chartHighlight.segmentIndex = segmentIndex;
                }
            }
        }

        for (int j = 1; j < entries.size() * phaseX; j++) {
            final ChartEntry e = entries.get(j);
            if (totalLable != null) {
            String timeStamp = totalLable.get(e.getX());
                if (modeListPerDay.containsKey(timeStamp)) {
                    List<ChartHighlight> totalHighlights =  modeListPerDay.get(timeStamp);
                    for(ChartHighlight chartHighlight : totalHighlights){
                        if(inGap){
                            inGap = false;
                        }
                        chartHighlight.segmentIndex = j;
                    }
                }
            }

        }
    }

    @Override
    protected Path createLinePath(ArrayList<ChartEntry> entries) {
        // Opens a contour with moveTo at the first highlight of the series and at the first one
        // after each gap, and joins every other point with lineTo. x is the entry's x plus the
        // highlight's xValue, so an entry at x 3 with xValues 0.25 and 0.75 yields 3.25 and 3.75.
        // y is yValue scaled by phaseY.
        boolean inGap = true;
        Path path1 = new Path();

        for (int j = 0; j < entries.size() * phaseX; j++) {
            final ChartEntry e = entries.get(j);

            if (totalLable != null) {
                String timeStamp = totalLable.get(e.getX());
                if (modeListPerDay.containsKey(timeStamp)) {

                    List<ChartHighlight> totalHighlights =  modeListPerDay.get(timeStamp);
                    for(int i = 0; i < totalHighlights.size();i++){
                        ChartHighlight chartHighlight = totalHighlights.get(i);
                        if (i == 0){
                            if(inGap){
                                path1.moveTo(e.getX() + chartHighlight.xValue,
                                        chartHighlight.yValue * phaseY);
                                inGap = false;
                            }else
                                path1.lineTo(e.getX() + chartHighlight.xValue,
                                        chartHighlight.yValue * phaseY);
                        }else {
                            path1.lineTo(e.getX() + chartHighlight.xValue,
                                    chartHighlight.yValue * phaseY);
                        }


                    }

                }
                else{
                    inGap = true;

                }
            }
        }

        return path1;
    }

    @Override
    protected Path createFillPath(ArrayList<ChartEntry> entries, float fillMin) {

        // Holds the x of the last point of the open run, or -1 when no run needs closing. Each run
        // starts at fillMin below its first point, rises to that point and follows the later
        // points. At the next gap or at the end it drops back to fillMin at startingX. A run of a
        // single point leaves startingX at -1 and gets no drop.
        float startingX = -1;
        boolean inGap = true;
        Path fillPath = new Path();

        for (int j = 0; j < entries.size() * phaseX; j++) {
            final ChartEntry e = entries.get(j);

            if (totalLable != null) {
                String timeStamp = totalLable.get(e.getX());
                if (modeListPerDay.containsKey(timeStamp)) {

                    List<ChartHighlight> totalHighlights =  modeListPerDay.get(timeStamp);
                    for(int i = 0; i < totalHighlights.size();i++){
                        ChartHighlight chartHighlight = totalHighlights.get(i);
                        if (i == 0){
                            if(inGap){
                                fillPath.moveTo(e.getX() + chartHighlight.xValue,
                                        fillMin);
                                fillPath.lineTo(e.getX() + chartHighlight.xValue,
                                        chartHighlight.yValue * phaseY);
                                inGap = false;
                                startingX = -1;
                            }else {
                                startingX = e.getX() + chartHighlight.xValue;
                                fillPath.lineTo(e.getX() + chartHighlight.xValue,
                                        chartHighlight.yValue * phaseY);
                            }
                        }else {
                            startingX = e.getX() + chartHighlight.xValue;
                            fillPath.lineTo(e.getX() + chartHighlight.xValue,
                                    chartHighlight.yValue * phaseY);
                        }
                    }
                }
                else{
                    if(startingX != -1) {
                        fillPath.lineTo(startingX, fillMin);
                        startingX = -1;
                    }
                    inGap = true;
                }
            }
        }

        if(startingX != -1){
            fillPath.lineTo(startingX, fillMin);
        }

        // Path.close() joins only the current, last contour back to its start.
        fillPath.close();

        return fillPath;
    }

    @Override
    protected void drawFill(LineDataSet dataSet, ArrayList<ChartEntry> entries) {
        // Baseline in value space, chosen by the fill formatter from the set, the data and the
        // current y range.
        float fillMin = fillFormatter.getFillLinePosition(dataSet, data, yChartMax, yChartMin );
        Path filledPath = createFillPath(entries, fillMin);
        transformer.pathValueToPixel(filledPath);

        // Segment indices are refreshed here on every pass that reaches drawFill, which happens
        // only for sets with fill enabled and non-empty entries.
        assignSegmentIndices(entries);
    }

    @Override
    protected void drawHighlightCircles() {
        // Pixel x of the last highlight that passes every check below, or -1 if none does. Each
        // circle's x is later compared against it.
        float xPositionXPosition = -1;
        if(highlights != null){
            for(int i = 0; i < highlights.length;i++){
                LineDataSet set = (LineDataSet) data.getDataSetByIndex(highlights[i]
                        .getDataSetIndex());
                if (set == null)
                    continue;
                highlightFillPaint.setColor(set.getHighLightColor());

                float xPos = highlights[i].getXPosition();
                // Highlights beyond the animated x range are skipped; with maxX 10 and phaseX 0.4,
                // anything past 4 is dropped.
                if (xPos > maxX * phaseX)
                    continue;


                if (highlights[i].getChartHighlight() == null)
                    continue;

                float y =  highlights[i].getChartHighlight().yValue * phaseY;

                // Endpoints of a vertical line at xPos and a horizontal line at y. After the
                // transform, only pts[0] (pixel x) and pts[7] (pixel y) are read.
                float[] pts = new float[] {
                        xPos, yChartMax,
                        xPos, yChartMin,
                        0f, y,
                        maxX, y
                };

                transformer.pointValuesToPixel(pts);

                boolean isOutsideLeft  = isBeforeLeft(pts[0]);
                boolean isOutsideTop2  = isAboveTop(pts[7]);
                boolean isOutsideBottom2 = isBelowBottom(pts[7]);

                if (isOutsideLeft || isOutsideTop2 || isOutsideBottom2){
                    continue;
                }

                xPositionXPosition =  pts[0];

            }
        }

        // linePaint was left in STROKE style by drawLine; the circles need FILL.
        linePaint.setStyle(Paint.Style.FILL);

        List<LineDataSet> dataSets = ((ChartData)data).getDataSets();

        for (int i = 0; i < data.getDataSetCount(); i++) {

            LineDataSet lineDataSet = dataSets.get(i);

            if( !lineDataSet.isVisible())
                continue;

            ArrayList<ChartEntry> dataEntries = lineDataSet.getYVals();

            float[] circleValues = transformer.generateTransformedValuesLine(dataEntries,
                    phaseY);

            // draw the circle
            for (int j = 0; j < circleValues.length * phaseX ; j += 2) {
                // Each circle takes the color at point index j / 2. The bound circleValues.length
                // * phaseX limits circles to the animated share.
                linePaint.setColor(lineDataSet.getCircleColor(j / 2));

                // The loop stops at the first circle that would cross the right edge and skips
                // points left of the content or below its bottom.
                if (isBeyondRight(circleValues[j], lineDataSet.getCircleSize())) {
                    break;
                }

                if (isBeforeLeft(circleValues[j])){
                    continue;
                }

                if (isBelowBottom(circleValues[j+1])) {
                    continue;
                }

                if ( xPositionXPosition == circleValues[j]) {
                    canvas.drawCircle(circleValues[j], circleValues[j + 1],
                            lineDataSet.getCircleSize() * 1.5f, linePaint);

                } else {
                    canvas.drawCircle(circleValues[j], circleValues[j + 1],
                            lineDataSet.getCircleSize() * 1.5f, linePaint);
                }

                // A second circle, 1.3 times the circle size, is drawn with highlightPaint on top
                // of the 1.5 one.
                canvas.drawCircle(circleValues[j], circleValues[j + 1],
                        lineDataSet.getCircleSize() * 1.3f, highlightPaint);
            }
        }
    }

    @Override
    protected void drawHighlightMarkers() {
        for(int i = 0; i < highlights.length;i++){
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(highlights[i]
                    .getDataSetIndex());
            if (set == null)
                continue;
            highlightFillPaint.setColor(set.getHighLightColor());

            float xPos = highlights[i].getXPosition();
            if (xPos > maxX * phaseX)
                continue;


            if (highlights[i].getChartHighlight() == null)
                continue;

            float y =  highlights[i].getChartHighlight().yValue * phaseY;

            float[] pts = new float[] {
                    xPos, yChartMax,
                    xPos, yChartMin,
                    0f, y,
                    maxX, y
            };

            transformer.pointValuesToPixel(pts);

            boolean isOutsideLeft  = isBeforeLeft(pts[0]);
            boolean isOutsideTop2  = isAboveTop(pts[7]);
            boolean isOutsideBottom2 = isBelowBottom(pts[7]);

            if (isOutsideLeft || isOutsideTop2 || isOutsideBottom2){
                continue;
            }

            highlightFillPaint.setStyle(Paint.Style.FILL);

            canvas.drawCircle( pts[0], pts[7], set.getCircleSize() * 1.5f, highlightFillPaint);

        }
    }

    @Override
    protected void drawMarkers() {

        if (markerView == null || !markerEnabled || !hasData())
            return;

        for(int i = 0; i < highlights.length;i++){

            int xIndex = highlights[i].getXIndex();
            int dataSetIndex = highlights[i].getDataSetIndex();

            // make sure entry is not null and set the marker position
            if (xIndex <= maxX && xIndex <= maxX * phaseX) {
                ChartEntry entry =
                        getEntryForIndex(xIndex, dataSetIndex);
                if (entry != null) {

                    // The entry gives the default position. A highlight with its own point
                    // overrides it, matching where drawHighlightMarkers places the disc.
                    float pos[] = getMarkerPosition(entry, dataSetIndex);

                    if(highlights[i] != null && highlights[i].getChartHighlight() != null){
                        pos = getMarkerPosition(highlights[i].getChartHighlight());
                    }

                    ChartData set = (ChartData)data;

                    DataSetBase highlightSet = set.getDataSetByIndex(highlights[i].getDataSetIndex());

                    if (highlightSet != null){
                        // Raises the anchor by the circle size so the marker sits above the disc.
                        pos[1] -= ((LineDataSet) highlightSet).getCircleSize();
                    }

                    // check bounds
                    if (pos[0] < offsetLeft || pos[0] > getWidth() - offsetRight
                            || pos[1] > getHeight() - offsetBottom)
                        continue;

                    if (highlights[i].getChartHighlight() != null)
                        markerView.refreshContent(highlights[i].getChartHighlight());
                    else
                        markerView.refreshContent(entry, dataSetIndex);

                    float oldX = pos[0];


                    // measure width and height
                    markerView.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    // Measured with UNSPECIFIED specs so the view takes its natural size, then
                    // laid out at the origin. The getWidth() call below depends on this layout.
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

                    float halfWidth = markerView.getWidth() / 2;

                    // keep the marker inside the left edge
                    float leftSpace = pos[0] - halfWidth;
                    // With halfWidth 50, a pos of 20 gives leftSpace -30 and moves to 50. In a 400
                    // px view, a pos of 380 gives rightSpace 20 and moves to 350.
                    if (leftSpace <= 0) {
                        pos[0] += Math.abs(leftSpace);
                    }

                    // keep the marker inside the right edge
                    float rightSpace = getWidth() - pos[0];
                    if (rightSpace <= halfWidth) {
                        pos[0] -= halfWidth - rightSpace;
                    }

                    // The offset is the shift just applied, negated, so the arrow still points at
                    // the original x. In the left example it is 20 - 50 = -30.
                    markerView.setArrowOffset(oldX - pos[0]);

                    // draw the marker
                    markerView.draw(canvas, pos[0], pos[1]);
                }
            }
        }



    }

}
