/*
 * Draws the chart again on every onDraw. It measures margins from the label text, sets the content
 * rectangle and prepares the Transformer that maps x index and y value to pixels. It then draws
 * the background, border and grid, draws the subclass's data sets clipped to the content, and
 * finally draws values, labels and markers. setData and setYRange feed this through calcMinMax,
 * which sets yChartMin, yChartMax, maxX and the y label values. Touches go to a scale detector
 * first; when no pinch is in progress they go to a gesture detector for tap-to-select, double-tap
 * zoom and drag panning.
 */
package com.bramevel.ui.view.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bramevel.ui.view.charting.data.ChartData;
import com.bramevel.ui.view.charting.data.ChartEntry;
import com.bramevel.ui.view.charting.data.ChartHighlight;
import com.bramevel.ui.view.charting.data.LineDataSet;
import com.bramevel.ui.view.charting.utils.ChartUtils;
import com.bramevel.ui.view.charting.utils.Highlight;
import com.bramevel.ui.view.charting.utils.MarkerView;
import com.bramevel.ui.view.charting.utils.Transformer;
import com.bramevel.ui.view.charting.utils.XLabels;
import com.bramevel.ui.view.charting.utils.YLabels;
import com.bramevel.ui.view.linechart.event.DaySelectEvent;

import de.greenrobot.event.EventBus;

/**
 * Base of the line charts: x labels along one axis, y labels and grid lines along the other, the
 * data drawn in between through a value-to-pixel Transformer. A tap selects a day, a pinch zooms
 * and a drag pans.
 */
public abstract class BarLineChartBase<T extends ChartData> extends View {

    public enum BorderPosition {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /**
     * Ids accepted by setPaint. Any other id is ignored.
     */
    public static final int PAINT_GRID = 3;
    public static final int PAINT_GRID_BACKGROUND = 4;
    public static final int PAINT_YLABEL = 5;
    public static final int PAINT_XLABEL = 6;
    public static final int PAINT_VALUES = 8;
    public static final int PAINT_BORDER = 9;

    protected T data;
    protected Transformer transformer;
    /**
     * Animation factors from 0 to 1. animateChart drives phaseX, and phaseY scales the y of marker
     * positions.
     */
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    /** The largest x index in value space. */
    protected float maxX;
    /**
     * The y range currently shown. prepareTransformer maps it onto the content height.
     */
    protected float yChartMin;
    protected float yChartMax;
    /**
     * The canvas of the onDraw pass in progress. The draw helpers use it, so they only work while
     * onDraw is running.
     */
    protected Canvas canvas;
    protected Paint linePaint;
    protected Paint highlightFillPaint;
    protected Paint valuePaint;
    protected Paint xLabelPaint;
    protected Paint yLabelPaint;
    protected Paint gridLinePaint;
    protected Paint gridBackgroundPaint;
    protected Paint borderPaint;
    protected Paint infoPaint;
    protected XLabels xLabels = new XLabels();
    protected YLabels yLabels = new YLabels();
    /**
     * Margins between the view edges and the content area, recomputed by calcOffsets on every
     * draw.
     */
    protected float offsetLeft;
    protected float offsetRight;
    protected float offsetTop;
    protected float offsetBottom;
    protected RectF contentRect = new RectF();
    protected boolean drawYValues = true;
    protected boolean drawUnitInChart;
    protected String unit = "";
    protected int maxVisibleCount = 100;
    protected boolean startAtZero;
    protected boolean gridEnabled = true;
    protected boolean xLabelsEnabled = true;
    protected boolean yLabelsEnabled = true;
    protected MarkerView markerView;
    protected boolean markerEnabled = true;
    /**
     * The current highlight, or null for none. setData and highlightValue(null) clear it.
     */
    protected Highlight[] highlights;

    private boolean drawGridBackground = true;
    private boolean drawVerticalGrid = true;
    private boolean drawBorder = true;
    private BorderPosition[] borderPositions = {BorderPosition.BOTTOM, BorderPosition.LEFT};
    private String description = "";
    private String noDataText = "";
    private boolean doubleTapToZoom = true;
    /**
     * Once setYRange sets this, customYMin and customYMax replace the data's range in calcMinMax,
     * including for later setData calls.
     */
    private boolean customYRange;
    private float customYMin;
    private float customYMax;
    private final RectF valueArea = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here lets the detector go on to report the tap, double tap and
                // scroll of this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap selects the day under the finger; see selectDayAt.
                selectDayAt(e.getX());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapToZoom) {
                    // Zooms x only, by 1.4, about the tapped point.
                    zoom(1.4f, 1f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the old position minus the new one, so negating it moves the
                // content with the finger.
                transformer.translate(-distanceX);
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch also zooms x only, about the focus point between the fingers.
                zoom(detector.getScaleFactor(), 1f, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Creates the transformer and paints that every draw step uses, so they exist before the
        // first onDraw.
        initChart();
    }

    protected void initChart() {
        transformer = new Transformer();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        highlightFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.rgb(63, 63, 63));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // Text sizes are given in dp and turned into pixels by ChartUtils.
        valuePaint.setTextSize(ChartUtils.convertDpToPixel(9f));
        xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xLabelPaint.setColor(Color.BLACK);
        xLabelPaint.setTextAlign(Paint.Align.CENTER);
        xLabelPaint.setTextSize(ChartUtils.convertDpToPixel(10f));
        yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yLabelPaint.setColor(Color.BLACK);
        yLabelPaint.setTextSize(ChartUtils.convertDpToPixel(10f));
        gridLinePaint = new Paint();
        gridLinePaint.setColor(Color.GRAY);
        gridLinePaint.setStrokeWidth(1f);
        gridLinePaint.setStyle(Paint.Style.STROKE);
        gridBackgroundPaint = new Paint();
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(2f);
        infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(ChartUtils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        this.data = data;
        // The old highlight refers to entries of the previous data, so it is dropped.
        highlights = null;
        calcMinMax(false);
        invalidate();
    }

    public T getData() {
        return data;
    }

    public boolean hasData() {
        return data != null && data.getYValCount() > 0;
    }

    /** Finds the value range shown: the data's (or the set y range) and the x indexes. */
    protected void calcMinMax(boolean fixedValues) {
        // Without data the previous range and labels are kept.
        if (data == null) {
            return;
        }
        if (customYRange) {
            yChartMin = customYMin;
            yChartMax = customYMax;
        } else {
            // startAtZero stretches the range to include 0: values 20..80 give 0..80, and values
            // -5..-2 give -5..0.
            yChartMin = startAtZero ? Math.min(0, data.getYMin()) : data.getYMin();
            yChartMax = startAtZero ? Math.max(0, data.getYMax()) : data.getYMax();
            // A flat range, with all values equal, would give the transformer zero height. It is
            // widened by 1 each way, so 50..50 becomes 49..51.
            if (yChartMax == yChartMin) {
                yChartMax += 1f;
                yChartMin -= 1f;
            }
        }
        // x indexes run from 0 to count - 1. With no x values, maxX is 0 rather than -1.
        maxX = Math.max(0, data.getXValCount() - 1);
        // Runs before the y labels are computed, so a subclass can change the range first.
        // fixedValues is passed on as rebuild.
        adjustScale(fixedValues);
        yLabels.computeValues(yChartMin, yChartMax);
    }

    /**
     * Hook for subclasses. It does nothing here.
     */
    protected void adjustScale(boolean rebuild) {
    }

    public void setYRange(float min, float max, boolean invalidate) {
        customYRange = true;
        customYMin = min;
        customYMax = max;
        // Recomputes at once, passing true to adjustScale.
        calcMinMax(true);
        if (invalidate) {
            invalidate();
        }
    }

    protected void calcOffsets() {
        float longest = 0;
        // Finds the widest y label text, so the left margin fits it.
        for (int i = 0; i < yLabels.entryCount; i++) {
            longest = Math.max(longest, yLabelPaint.measureText(yLabels.getLabel(i)));
        }
        float padding = ChartUtils.convertDpToPixel(10f);
        // With a 30 px widest label and 20 px padding (10 dp at density 2), offsetLeft is 70 px.
        // Without y labels it is just the padding.
        offsetLeft = yLabelsEnabled ? longest + padding * 2 : padding;
        offsetRight = padding * 1.5f;
        offsetTop = padding * 1.5f;
        // With x labels, the bottom margin holds 2.5 text heights plus padding.
        offsetBottom = xLabelsEnabled ? ChartUtils.calcTextHeight(xLabelPaint, "Q") * 2.5f + padding : padding;
    }

    protected void calcClipRect() {
        // Uses the same bounds as valueArea. contentRect is used for clipping and for the isBeyond
        // and isBefore checks.
        contentRect.set(offsetLeft, offsetTop, getWidth() - offsetRight, getHeight() - offsetBottom);
    }

    protected void applyClip() {
        canvas.clipRect(contentRect);
    }

    protected void prepareTransformer() {
        valueArea.set(offsetLeft, offsetTop, getWidth() - offsetRight, getHeight() - offsetBottom);
        // Maps x 0..maxX and y yChartMin..yChartMin + (yChartMax - yChartMin) onto valueArea.
        transformer.prepareMatrixValuePx(0, maxX, yChartMax - yChartMin, yChartMin, valueArea);
        transformer.prepareMatrixOffset(valueArea);
    }

    public float getOffsetTop() {
        return offsetTop;
    }

    public float getOffsetBottom() {
        return offsetBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // Without data only noDataText is drawn, centred. Data with no entries still goes through
        // the full draw.
        if (data == null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        // The order matters: offsets depend on the y label text, the clip rectangle and
        // transformer depend on the offsets, and every later step uses the transformer.
        calcOffsets();
        calcClipRect();
        prepareTransformer();
        drawGridBackground();
        drawBorder();
        drawGridLines();
        drawVerticalGrid();
        // Data and highlights are clipped to the content, so panned or zoomed lines stay out of
        // the margins. Restoring the count ends the clip before the labels are drawn in the
        // margins.
        int save = canvas.save();
        applyClip();
        drawDataSets();
        if (highlights != null) {
            drawHighlightCircles();
            drawHighlightMarkers();
        }
        canvas.restoreToCount(save);
        drawValues();
        drawXLabels();
        drawYLabels();
        drawAxisLineNone();
        drawMarkers();
        if (description != null && description.length() > 0) {
            // infoPaint is centre-aligned, so the text is centred on the content's right edge, a
            // quarter of the bottom margin above the view's bottom.
            canvas.drawText(description, getWidth() - offsetRight, getHeight() - offsetBottom / 4, infoPaint);
        }
    }

    protected abstract void drawDataSets();

    protected void drawHighlightCircles() {
    }

    protected void drawHighlightMarkers() {
    }

    protected void drawValues() {
    }

    protected void drawMarkers() {
    }

    protected void drawAxisLineNone() {
    }

    protected void drawGridBackground() {
        if (drawGridBackground) {
            canvas.drawRect(contentRect, gridBackgroundPaint);
        }
    }

    protected void drawBorder() {
        // A null position array draws no border.
        if (!drawBorder || borderPositions == null) {
            return;
        }
        for (BorderPosition p : borderPositions) {
            switch (p) {
                case LEFT:
                    canvas.drawLine(offsetLeft, offsetTop, offsetLeft, getHeight() - offsetBottom, borderPaint);
                    break;
                case RIGHT:
                    canvas.drawLine(getWidth() - offsetRight, offsetTop, getWidth() - offsetRight,
                            getHeight() - offsetBottom, borderPaint);
                    break;
                case TOP:
                    canvas.drawLine(offsetLeft, offsetTop, getWidth() - offsetRight, offsetTop, borderPaint);
                    break;
                // Covers BOTTOM.
                default:
                    canvas.drawLine(offsetLeft, getHeight() - offsetBottom, getWidth() - offsetRight,
                            getHeight() - offsetBottom, borderPaint);
                    break;
            }
        }
    }

    /** Horizontal grid lines at the y labels. */
    protected void drawGridLines() {
        if (!gridEnabled) {
            return;
        }
        // Only y is set; x stays 0, because the lines span the whole content width.
        float[] pos = new float[2];
        for (int i = 0; i < yLabels.entryCount; i++) {
            // Each y label value is mapped to its pixel row, and a full-width line is drawn there.
            pos[1] = yLabels.values[i];
            transformer.pointValuesToPixel(pos);
            canvas.drawLine(offsetLeft, pos[1], getWidth() - offsetRight, pos[1], gridLinePaint);
        }
    }

    /** Vertical grid lines at the x indexes. */
    protected void drawVerticalGrid() {
        if (!drawVerticalGrid || !gridEnabled) {
            return;
        }
        float[] pos = new float[2];
        // Steps through each whole index from 0 to maxX inclusive.
        for (int i = 0; i <= maxX; i++) {
            pos[0] = i;
            pos[1] = 0;
            transformer.pointValuesToPixel(pos);
            // After a pan or zoom some indexes map outside the content. Only those inside it get a
            // line.
            if (pos[0] >= offsetLeft && pos[0] <= getWidth() - offsetRight) {
                canvas.drawLine(pos[0], offsetTop, pos[0], getHeight() - offsetBottom, gridLinePaint);
            }
        }
    }

    protected void drawXLabels() {
        if (!xLabelsEnabled || !xLabels.isDrawLabelsEnabled()) {
            return;
        }
        // For TOP, the baseline sits labelSpacing above the content. Otherwise it sits
        // labelSpacing plus one text height below the content, because text is drawn above its
        // baseline.
        float yPos = xLabels.getPosition() == XLabels.XLabelPosition.TOP
                ? offsetTop - xLabels.labelSpacing
                : getHeight() - offsetBottom + xLabels.labelSpacing + ChartUtils.calcTextHeight(xLabelPaint, "Q");
        drawXLabelsAt(yPos);
    }

    /** Draws each x label under its x index at the given baseline. */
    protected void drawXLabelsAt(float yPos) {
        if (!xLabels.isDrawLabelsEnabled()) {
            return;
        }
        float[] pos = new float[2];
        // Label i comes from the same list that getXValCount counts, so the index stays in range.
        for (int i = 0; i < data.getXValCount(); i++) {
            pos[0] = i;
            pos[1] = 0;
            transformer.pointValuesToPixel(pos);
            // A 1 px tolerance keeps labels that sit exactly on an edge, despite rounding.
            if (pos[0] >= offsetLeft - 1 && pos[0] <= getWidth() - offsetRight + 1) {
                canvas.drawText(data.getXVals().get(i), pos[0], yPos, xLabelPaint);
            }
        }
    }

    protected void drawYLabels() {
        if (!yLabelsEnabled) {
            return;
        }
        // Holds x,y pairs. Only the y values are filled in and used.
        float[] positions = new float[yLabels.entryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i + 1] = yLabels.values[i / 2];
        }
        transformer.pointValuesToPixel(positions);
        yLabelPaint.setTextAlign(Paint.Align.RIGHT);
        // Labels are right-aligned 5 dp left of the content. Half a text height is added so each
        // label is centred on its grid line.
        drawYLabelsAt(offsetLeft - ChartUtils.convertDpToPixel(5f), positions,
                ChartUtils.calcTextHeight(yLabelPaint, "8") / 2f);
    }

    /** Draws each y label at x, at its pixel y (positions holds x,y pairs) moved by yOffset. */
    protected void drawYLabelsAt(float x, float[] positions, float yOffset) {
        for (int i = 0; i < yLabels.entryCount; i++) {
            canvas.drawText(yLabels.getLabel(i), x, positions[i * 2 + 1] + yOffset, yLabelPaint);
        }
    }

    protected boolean isBeyondRight(float x) {
        return x > contentRect.right;
    }

    /**
     * True only when the whole circle of that radius, including its left edge, lies past the right
     * side.
     */
    protected boolean isBeyondRight(float x, float radius) {
        return x - radius > contentRect.right;
    }

    protected boolean isBeforeLeft(float x) {
        return x < contentRect.left;
    }

    protected boolean isAboveTop(float y) {
        return y < contentRect.top;
    }

    protected boolean isBelowBottom(float y) {
        return y > contentRect.bottom;
    }

    protected ChartEntry getEntryForIndex(int xIndex, int dataSetIndex) {
        LineDataSet set = data.getDataSetByIndex(dataSetIndex);
        // Null when the set index is out of range or no entry has that x index.
        return set == null ? null : set.getEntryForXIndex(xIndex);
    }

    protected float[] getMarkerPosition(ChartEntry e, int dataSetIndex) {
        // y is scaled by phaseY, so markers follow the y animation.
        float[] pos = {e.getXIndex(), e.getVal() * phaseY};
        transformer.pointValuesToPixel(pos);
        return pos;
    }

    protected float[] getMarkerPosition(ChartHighlight h) {
        // x is segmentIndex plus the offset within it: segment 3 with xValue 0.5 gives 3.5,
        // halfway between days 3 and 4.
        float[] pos = {h.segmentIndex + h.xValue, h.yValue * phaseY};
        transformer.pointValuesToPixel(pos);
        return pos;
    }

    /** Selects the day nearest to the pixel x, and tells the screen. */
    protected void selectDayAt(float x) {
        // Needs at least one entry, not just a ChartData.
        if (!hasData()) {
            return;
        }
        float[] pts = {x, 0};
        // Turns the tapped pixel into an x value, then rounds it and clamps it to 0..maxX. For
        // example 2.6 gives 3 and -0.4 gives 0.
        transformer.pixelsToValue(pts);
        int xIndex = Math.max(0, Math.min(Math.round(pts[0]), (int) maxX));
        highlightValue(new Highlight(xIndex, 0, xIndex, null));
        // Tells subscribers on the default EventBus which day was picked, after the highlight is
        // set.
        EventBus.getDefault().post(new DaySelectEvent(xIndex));
    }

    public void highlightValue(Highlight highlight) {
        // Replaces any highlight with a one-element array. Null clears it.
        highlights = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlights;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without entries, touches get the default view handling. Otherwise every event is
        // consumed here.
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch, so a two-finger move does not pan as
        // well.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The focus is passed relative to the content's bottom-left corner. A touch at (150, 300),
        // with offsetLeft 50, height 400 and offsetBottom 60, gives (100, -40).
        transformer.zoom(scaleX, scaleY, x - offsetLeft, y - (getHeight() - offsetBottom));
        invalidate();
    }

    public void fitScreen() {
        transformer.fitScreen();
        invalidate();
    }

    public void refreshViewPort() {
        invalidate();
    }

    /** Draws the data growing from left to right over the given time. */
    public void animateChart(int durationMillis) {
        // phaseX rises from 0 to 1 over the duration. Each update redraws with the new value.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * The new paint takes effect on the next draw; this method does not invalidate.
     */
    public void setPaint(Paint p, int which) {
        switch (which) {
            case PAINT_GRID:
                gridLinePaint = p;
                break;
            case PAINT_GRID_BACKGROUND:
                gridBackgroundPaint = p;
                break;
            case PAINT_YLABEL:
                yLabelPaint = p;
                break;
            case PAINT_XLABEL:
                xLabelPaint = p;
                break;
            case PAINT_VALUES:
                valuePaint = p;
                break;
            case PAINT_BORDER:
                borderPaint = p;
                break;
            default:
                break;
        }
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    /**
     * This setter and the ones below only store the value; the change shows on the next draw.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawYValues(boolean enabled) {
        drawYValues = enabled;
    }

    public void setDrawVerticalGrid(boolean enabled) {
        drawVerticalGrid = enabled;
    }

    /**
     * Null draws no border.
     */
    public void setBorderPositions(BorderPosition[] positions) {
        borderPositions = positions;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setDrawBorder(boolean enabled) {
        drawBorder = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }
}
