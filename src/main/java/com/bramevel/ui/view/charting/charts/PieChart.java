/*
 * Draws a pie or donut chart onto the offscreen mDrawCanvas and lays out slice labels so that
 * neighbours don't overlap. prepareDrawing fills drawAngles and absoluteAngles, and
 * calculateOffsets sizes circleBox. onDraw then paints highlights, slices, hole, values, legend,
 * description and center text in that order, and blits mDrawBitmap last. drawValues places each
 * label on a circle, and computeLabelLayout groups adjacent overlapping labels, including the wrap
 * from last to first. spreadLabelPositions then fans each group apart by angle. Angle arrays use
 * one running index across all datasets, while mSliceStates, built in setData, is indexed by entry
 * position within a dataset.
 */
package com.bramevel.ui.view.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.bramevel.ui.view.charting.utils.ChartUtils;
import com.bramevel.ui.view.e0.a.ChartEntry;
import com.bramevel.ui.view.e0.a.PieData;
import com.bramevel.ui.view.e0.a.PieDataSet;
import com.bramevel.ui.view.e0.a.PieSliceState;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {
  /**
   * Sweep in degrees of each entry, flattened across datasets in order; filled by calculateAngles.
   */
  private float[] drawAngles;
  /**
   * Running sum of drawAngles, so element i is the end angle of slice i measured from
   * mRotationAngle; used to find start angles and for hit testing.
   */
  private float[] absoluteAngles;

  private Paint holePaint;
  private Paint centerTextPaint;

  private RectF circleBox = new RectF();

  private boolean drawHoleEnabled = true;

  private String centerText = "";

  /**
   * Percent of the chart radius; drawHole multiplies it by radius / 100.
   */
  private float holeRadius = 50f;

  /**
   * Also a percent of the radius; the translucent ring is drawn only when this exceeds holeRadius.
   */
  private float transparentCircleRadius = 55f;
  private boolean drawCenterText = true;
  private boolean drawXValues = true;
  private boolean usePercentValues = false;

  /**
   * Widest measured label in pixels, subtracted from the pie radius in calculateOffsets to leave
   * room for labels.
   */
  private float maxLabelWidth = 0f;

  // box of the ring drawn around a label
  private RectF labelCircleBox = new RectF();

  public PieChart(Context context) {
    super(context);
  }

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PieChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void init() {
    super.init();

    holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    holePaint.setColor(Color.WHITE);

    centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    centerTextPaint.setColor(Color.BLACK);
    centerTextPaint.setTextSize(ChartUtils.convertDpToPixel(12f));
    centerTextPaint.setTextAlign(Paint.Align.CENTER);

    mValuePaint.setTextSize(ChartUtils.convertDpToPixel(13f));
    mValuePaint.setColor(Color.WHITE);
    mValuePaint.setTextAlign(Paint.Align.CENTER);
    mValuePaint.setStrokeWidth(ChartUtils.convertDpToPixel(1f));
    mDrawEntryLabels = true;
  }

  @Override
  protected void calculateOffsets() {
    super.calculateOffsets();

    if (mDataNotSet)
      return;

    float radius = getDiameter() / 2f;

    if (drawXValues && mDrawEntryLabels) {
      // Seeds the maximum with this percentage string's width, so room for a value is reserved
      // even when every x label is shorter.
      maxLabelWidth = mValuePaint.measureText("99.99999%");

      ArrayList<PieDataSet> dataSets = mData.getDataSets();
      for (int i = 0; i < mData.getDataSetCount(); i++) {
        ArrayList<ChartEntry> entries = dataSets.get(i).getEntries();

        String xLabel = "";

        float width = 0;
        // The bound scales with the animation phase: 4 entries at mPhaseX 0.5 measure only labels
        // 0 and 1.
        for (int j = 0; j < entries.size() * mPhaseX; j++) {
          xLabel = mData.getXVals().get(j);

          width = mValuePaint.measureText(xLabel);

          if(width > maxLabelWidth)
          maxLabelWidth = width;
        }
      }
      radius -= maxLabelWidth;
    }

    PointF c = getCenterOffsets();
    circleBox.set(c.x - radius, c.y - radius, c.x + radius, c.y + radius);
  }

  @Override
  protected void prepareDrawing(boolean benchmark) {
    super.prepareDrawing(benchmark);

    // calculate the needed angles for each entry
    calculateAngles();
  }

  @Override
  protected void onDraw(Canvas c) {
    super.onDraw(c);

    if (mDataNotSet)
      return;

    // Highlights are painted first because drawSlices skips highlighted entries; the hole comes
    // after slices to cover their centers, and the center label after the hole so it stays
    // visible.
    drawHighlighted();

    drawSlices();

    drawExtras();

    drawValues();

    drawLegend();

    drawDescription();

    drawCenterLabel();

    c.drawBitmap(mDrawBitmap, 0, 0, mDrawPaint);
  }

  @Override
  protected void drawSlices() {
    float angle = mRotationAngle;

    ArrayList<PieDataSet> dataSets = mData.getDataSets();

    int k = 0;
    for (int i = 0; i < mData.getDataSetCount(); i++) {
      PieDataSet set = dataSets.get(i);
      ArrayList<ChartEntry> entries = set.getEntries();

      for (int j = 0; j < entries.size(); j++) {
        float track = drawAngles[k];
        float borderWidth = set.getSliceSpace();

        ChartEntry entry = entries.get(j);

        // Near-zero values and highlighted entries are not painted here, but the angle below still
        // advances for them so later slices keep their place.
        if (Math.abs(entry.getVal()) > 0.000001 && !isHighlighted(entry.getXIndex(), i)) {
          mRenderPaint.setColor(set.getColor(j));
          mDrawCanvas.drawArc(circleBox, angle + borderWidth / 2f, (track * mPhaseY)
                  - (borderWidth / 2f), true, mRenderPaint);
        }

        angle += track * mPhaseX;
        k++;
      }
    }
  }
  
  /**
   * Matches both the x index and the dataset index; false whenever no highlight is active.
   */
  private boolean isHighlighted(int xIndex, int dataSetIndex) {
    if (!valuesToHighlight())
      return false;

    for (int i = 0; i < mHighlights.length; i++) {
      if (mHighlights[i].getXIndex() == xIndex
          && mHighlights[i].getDataSetIndex() == dataSetIndex)
        return true;
    }

    return false;
  }

  @Override
  protected void drawHighlighted() {
    if (!mHighlightEnabled || !valuesToHighlight()) {
      return;
    }

    for (int i = 0; i < mHighlights.length; i++) {
      int xIndex = mHighlights[i].getXIndex();

      if (xIndex >= drawAngles.length)
        continue;

      float startAngle = mRotationAngle;

      if (xIndex != 0)
        startAngle += absoluteAngles[xIndex - 1];
      startAngle *= mPhaseY;

      float sliceDegrees = drawAngles[xIndex];

      PieDataSet set = mData.getDataSetByIndex(mHighlights[i].getDataSetIndex());

      if (set == null)
        continue;

      float shift = set.getSelectionShift();
      RectF highlighted = new RectF(circleBox.left - shift, circleBox.top - shift,
              circleBox.right + shift, circleBox.bottom + shift);

      mRenderPaint.setColor(set.getColor(xIndex));
      mDrawCanvas.drawArc(highlighted, startAngle + set.getSliceSpace() / 2, sliceDegrees
                      - (set.getSliceSpace() / 2), true, mRenderPaint);
    }
  }

  @Override
  protected void drawExtras() {
    drawHole();
  }

  private void drawHole() {
    if (drawHoleEnabled) {
      float radius = getRadius();
      PointF c = getCenterCircleBox();

      int color = holePaint.getColor();

      // Radius percentages become pixels here, e.g. radius 200 with holeRadius 50 draws a 100 px
      // hole and a transparent radius of 55 draws a 110 px ring.
      float onePercent = radius / 100f;

      mDrawCanvas.drawCircle(c.x, c.y, holeRadius * onePercent, holePaint);

      if (transparentCircleRadius > holeRadius) {
        // Masks the alpha byte with 0x60, so an opaque hole color becomes a translucent ring of
        // the same hue.
        holePaint.setColor(color & 0x60FFFFFF);
        mDrawCanvas.drawCircle(c.x, c.y, onePercent * transparentCircleRadius,
                holePaint);
        // Restores the original color so the next frame's hole uses it.
        holePaint.setColor(color);
      }
    }
  }

  /**
   * Stacks the lines around the center, drawing from the last line upward. With 2 lines of height
   * 20 and spacing 4, totalHeight is 36, the last baseline lands at center + 22 and the first at
   * center - 2, i.e. one height plus one spacing apart.
   */
  private void drawCenterLabel() {
    if (drawCenterText && centerText != null) {
      PointF c = getCenterCircleBox();

      // the text may span several lines, drawn from the last one upwards
      String[] lines = centerText.split("\n");

      // Every line is assumed to share the first line's height.
      float lineHeight = ChartUtils.calcTextHeight(centerTextPaint, lines[0]);
      float lineSpacing = 0.2f * lineHeight;

      float totalHeight = lines.length * lineHeight - (lines.length - 1) * lineSpacing;

      int cnt = lines.length;

      float y = c.y;

      for (int i = 0; i < lines.length; i++) {
        String line = lines[lines.length - i - 1];

        mDrawCanvas.drawText(line, c.x, cnt * lineHeight + y - totalHeight / 2f,
                centerTextPaint);
        cnt--;
        y -= lineSpacing;
      }
    }
  }

  /**
   * Twice the larger of the width and height set up in setData, e.g. width 50 and height 30 give
   * 100; used both as the overlap threshold and in the spreading step.
   */
  private float getSliceDiameter(PieSliceState state) {
    float labelWidth = Math.max(state.height, state.width);
    float diameter = labelWidth * 2f;

    return diameter;
  }

  /**
   * Finds runs of adjacent overlapping labels and spreads each run apart. After the final spread
   * the positions and angles in mSliceStates are what drawValues draws from.
   */
  private void computeLabelLayout(float radius, PointF center) {
    ArrayList<PieDataSet> dataSets = mData.getDataSets();

    List<Integer> overlaps = new ArrayList<Integer>();
    List<List<Integer>> overlapGroups = new ArrayList<List<Integer>>();
    List<Integer> group = new ArrayList<Integer>();
    int dataSet = 0;

    for (dataSet = 0; dataSet < mData.getDataSetCount(); dataSet++) {
      ArrayList<ChartEntry> entries = dataSets.get(dataSet).getEntries();

      // A dataset with fewer than 3 entries ends the whole layout, leaving the positions
      // drawValues computed.
      if (entries.size() < 3)
        return;

      // collect each slice that overlaps the next slice
      for (int i = 1; i < entries.size() * mPhaseX; i++) {
        if (overlapsAt(i - 1, i)) {
          overlaps.add(i - 1);
          overlaps.add(i);
        }
      }
    }

    // Checks the first and last slices, which touch across the wrap of the circle.
    boolean overlapGap = overlapsAt(0, mSliceStates.length - 1);

    // create range groups of overlaps
    overlapGroups.clear();
    group.clear();

    boolean firstZero = false;
    boolean lastLast = false;
    int lastEnd = -1;

    // Merges the ascending index list into runs, skipping duplicates. For example [1,2,2,3,6,7]
    // yields [1,2,3], then the gap to 6 starts a new group and 7 joins it, giving [6,7].
    for (int i = 0; i < overlaps.size(); i++) {
      int pos = overlaps.get(i);

      if (lastEnd == -1) {
        group.add(pos);

        if (pos == 0) {
          firstZero = true;
          lastEnd = pos;
        } else {
          lastEnd = pos;
        }
      } else {
        if (lastEnd == pos) {
          continue;
        } else if (lastEnd + 1 != pos) {
          overlapGroups.add(group);

          group = new ArrayList<Integer>();
          group.add(pos);

          lastEnd = -1;
        } else {
          group.add(pos);
          lastEnd = pos;
        }
      }

      if (pos == mSliceStates.length - 1) {
        lastLast = true;
      }
    }

    // The last group is added even if empty, so overlapGroups always holds at least one list; both
    // loops below tolerate an empty one.
    overlapGroups.add(group);

    // Handles the wrap when first and last overlap. If runs touch both ends they are merged into
    // the last one; if only the first run starts at 0, the last index is put at its front; if only
    // the last run reaches the end, 0 is appended; otherwise a new pair [last, 0] is added.
    if (firstZero && lastLast && overlapGap) {
      List<Integer> first = overlapGroups.get(0);
      List<Integer> last = overlapGroups
              .get(overlapGroups.size() - 1);

      if (first != last) {
        for (int entry : first)
          last.add(entry);

        overlapGroups.remove(0);
      }
    } else if (firstZero && !lastLast && overlapGap) {
     overlapGroups.get(0).add(0,mSliceStates.length - 1);
    } else if (!firstZero && lastLast && overlapGap) {
     overlapGroups.get(overlapGroups.size() - 1).add(0);
    } else if (overlapGap) {
      List<Integer> pair = new ArrayList<Integer>();
      pair.add(mSliceStates.length - 1);
      pair.add(0);
      overlapGroups.add(pair);
    }

    // Full collision adjustment runs only once both animation phases are complete; during
    // animation a single spread without distance checks is used.
    if (mPhaseX == 1f && mPhaseY == 1f && overlapGroups.size() > 0) {
      spreadLabelPositions(overlapGroups, radius, center, true);

      // check if labels counter-overlap now
      List<List<Integer>> reset = new ArrayList<List<Integer>>();

      List<Integer> working;
      for (int i = 0; i < overlapGroups.size(); i++) {
        working = overlapGroups.get(i);

        if (working.size() < 1)
          continue;

        // Wraps to index 0 after the last slice so the check also covers the gap across the
        // circle's seam.
        int last = working.get(working.size() - 1);
        int start = last + 1;

        if (last == mSliceStates.length - 1)
          start = 0;

        // if last overlaps with first, join the groups instead
        if (overlapsAt(last, start)) {
          int joinGroup = -1;

          // find the group containing start, append it to this one and drop it
          for (int j = 0; j < overlapGroups.size(); j++) {
            if (j != i) {
              List<Integer> lookFor = overlapGroups.get(j);

              if (lookFor.contains(start)) {
                for (int item : lookFor)
                  working.add(item);

                overlapGroups.remove(j);
                joinGroup = j;
                break;
              }
            }
          }

          // no group to join, go alone
          if (joinGroup == -1)
            working.add(start);

          for (List<Integer> joined : overlapGroups)
            reset.add(joined);

          break;
        }
      }

      if (reset.size() > 0)
        spreadLabelPositions(reset, radius, center, true);
      return;
    }

    spreadLabelPositions(overlapGroups, radius, center, false);
  }

  /**
   * Spreads label positions to fix any collisions found in the groups of
   * overlaps.
   */
  private void spreadLabelPositions(List<List<Integer>> groups, float radius, PointF center, boolean adjustXPosition) {
    List<Integer> working;

    for (int i = 0; i < groups.size(); i++) {
      working = groups.get(i);

      double sliceStart;

      if (working.size() > 2) {
        sliceStart = (mSliceStates[working.get(0)].angle + mSliceStates[working
                .get(working.size() - 1)].angle) / 2d;
      } else {
        sliceStart = 0d;
      }

      float slice1 = 0;
      float slice2 = 0;
      float height = 0;

      // check distance between all label pairs, make sure none of the labels
      // occlude
      for (int j = 1; j < working.size(); j++) {
        PieSliceState previous = mSliceStates[working.get(j - 1)];
        PieSliceState current = mSliceStates[working.get(j)];

        if (sliceStart != 0d) {
          current.angle = sliceStart;
          previous.angle = sliceStart;
        }

        slice1 = getSliceDiameter(previous);
        slice2 = getSliceDiameter(current);

        // In adjusting mode non-overlapping pairs do not contribute to height, though their
        // diameters still replace slice1 and slice2.
        if (adjustXPosition && !slicesOverlap(previous, current))
          continue;

        height = Math.max(previous.distance, current.distance);
      }

      double angle = Math.asin((slice2 + slice1 - height) / 3f / radius);

      int start = working.size() / 2;

      boolean even = working.size() % 2 == 0;

      for (int j = 0; j < working.size(); j++) {
        PieSliceState slice = mSliceStates[working.get(j)];

        double startOffset = (j - start) * angle;

        if (even)
          startOffset += angle / 2d;

        double cos = Math.cos(slice.angle + startOffset);
        double sin = Math.sin(slice.angle + startOffset);

        slice.x = (float) (cos * radius + center.x);
        slice.y = (float) (radius * sin + center.y);

        // Adjusting mode adds the offset to the existing angle; otherwise the angle is replaced by
        // the bare offset.
        if (adjustXPosition) {
          slice.angle += startOffset;
        } else {
          slice.angle = startOffset;
        }
      }
    }
  }

  /**
   * Returns true if the label areas of slice1 and slice2 overlap. The distance between them is then stored in both.
   */
  private boolean slicesOverlap(PieSliceState slice1, PieSliceState slice2) {
    float distX = slice2.x;
    float distY = slice2.y;

    float slice1Size = getSliceDiameter(slice1);
    float slice2Size = getSliceDiameter(slice2);

    float x = slice1.x;
    float y = slice1.y;

    float distance = (float) Math.sqrt((distX - x) * (distX - x) + (distY - y) * (distY - y));

    if (distance < Math.max(slice2Size, slice1Size)) {
      slice1.distance = distance;
      slice2.distance = distance;
      return true;
    }

    return false;
  }

  /**
   * returns true if the labels of the slices at item1 and item2 overlap
   */
  private boolean overlapsAt(int item1, int item2) {
    // Both indices must be below mSliceStates.length.
    PieSliceState state1 = mSliceStates[item1];
    PieSliceState state2 = mSliceStates[item2];

    return slicesOverlap(state1, state2);
  }

  /**
   * Calculates the needed angles and available space for each slice.
   */
  private void calculateAngles() {
    // create the angles array for each slice
    drawAngles = new float[mData.getYValCount()];
    absoluteAngles = new float[mData.getYValCount()];

    int cnt = 0;
    ArrayList<PieDataSet> dataSets = mData.getDataSets();

    for (int i = 0; i < mData.getDataSetCount(); i++) {
      ArrayList<ChartEntry> entries = dataSets.get(i).getEntries();

      for (int j = 0; j < entries.size(); j++) {
        drawAngles[cnt] = angleForValue(Math.abs(entries.get(j).getVal()));
        absoluteAngles[cnt] = (cnt == 0) ? drawAngles[cnt] : absoluteAngles[cnt - 1]
                + drawAngles[cnt];

        cnt++;
      }
    }
  }

  /**
   * Sets the paint for the given type: 13 is the hole paint, 14 the center text paint.
   */
  @Override
  public void setPaint(Paint p, int which) {
    super.setPaint(p, which);

    switch (which) {
      case 13:
        holePaint = p;
        break;
      case 14:
        centerTextPaint = p;
        break;
    }
  }

  private float angleForValue(float value) {
    // Proportion of the data set's y sum in degrees, e.g. 25 of 200 gives 45.
    return value / mData.getYValueSum() * 360;
  }

  @Override
  public int getIndexForAngle(float angle) {
    float start = ((angle - mRotationAngle + 360f) % 360f);

    for (int i = 0; i < absoluteAngles.length; i++) {
      if (absoluteAngles[i] > start)
        return i;
    }

    return -1;
  }

  public float[] getAbsoluteAngles() {
    return absoluteAngles;
  }

  public PointF getCenterCircleBox() {
    // A fresh point on each call, so callers may change it without touching circleBox.
    PointF c = new PointF(circleBox.centerX(), circleBox.centerY());
    return c;
  }

  public void setCenterText(String text) {
    centerText = text;
  }

  public void setCenterTextSize(float dp) {
    centerTextPaint.setTextSize(ChartUtils.convertDpToPixel(dp));
  }

  public void setCenterTextTypeface(Typeface t) {
    centerTextPaint.setTypeface(t);
  }

  /**
   * enables or disables the center hole
   */
  public void setDrawHoleEnabled(boolean enabled) {
    drawHoleEnabled = enabled;
  }

  /**
   * enables or disables drawing the text in the center of the pie-chart
   */
  public void setDrawCenterText(boolean enabled) {
    drawCenterText = enabled;
  }

  public void setHoleRadius(float percent) {
    holeRadius = percent;
  }

  public RectF getCircleBox() {
    return circleBox;
  }

  @Override
  public float getRadius() {
    // Uses the smaller half side; until calculateOffsets sets the box it is empty and this returns
    // 0.
    if (circleBox == null)
      return 0;
    else
      return (Math.min(circleBox.width() / 2f, circleBox.height() / 2f));
  }


  @Override
  protected float getRequiredBaseOffset() {
    return 0;
  }

  @Override
  protected float getRequiredBottomOffset() {
    // Reserves four lines of label text height at the bottom.
    return mLabelPaint.getTextSize() * 4;
  }

  /**
   * set this to false to not draw x values (description labels at slices)
   */
  public void setDrawXValues(boolean enabled) {
    this.drawXValues = enabled;
  }

  /**
   * if true, values are drawn in percentage
   */
  public void setUsePercentValues(boolean enabled) {
    usePercentValues = enabled;
  }

  /**
   * sets the color for the hole that is drawn in the center of the PieChart (if enabled)
   */
  public void setHoleColor(int color) {
    // Clearing the transfer mode turns off the cut-out set by setHoleColorTransparent, so the
    // color is painted again.
    holePaint.setXfermode(null);
    holePaint.setColor(color);
  }

  /**
   * Set this to true to cut the hole out of the chart instead of filling it with the hole color.
   */
  public void setHoleColorTransparent(boolean transparent) {
    if (transparent) {
      // DST_OUT erases the offscreen pixels under the hole instead of painting them, so the view
      // behind shows through after the blit; the translucent ring then erases only partly.
      holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    } else {
      holePaint.setXfermode(null);
    }
  }

  /**
   * the default is 55
   */
  public void setTransparentCircleRadius(float percent) {
    this.transparentCircleRadius = percent;
  }

  /**
   * Returns an array of all draw-angles
   */
  public float[] getDrawAngles() {
    return drawAngles;
  }

  /**
   * Returns the text that is drawn in the center of the pie-chart.
   */
  public String getCenterText() {
    return centerText;
  }

  @Override
  protected void drawValues() {
    if(!drawXValues && !mDrawEntryLabels)
      return;

    PointF center = getCenterCircleBox();

    // radius of the circle the labels are placed on
    float radius = getDiameter() * 0.6f;

    radius -= (drawHoleEnabled) ? (radius - (radius / 100f) * holeRadius) / 2f : radius / 2f;

    float lineWidth = ChartUtils.convertDpToPixel(2f);
    float start = getRadius();

    ArrayList<PieDataSet> dataSets = mData.getDataSets();

    int k = 0;

    // set the label positions for the individual pie slices
    for (int i = 0; i < mData.getDataSetCount(); i++) {
      ArrayList<ChartEntry> entries = dataSets.get(i).getEntries();

      for (int j = 0; j < entries.size() * mPhaseX; j++) {
        float halfAngle = drawAngles[k] / 2f;
        // Mid-angle of the slice, e.g. rotation 270, end 90 and sweep 90 give 315 degrees, then
        // scaled by mPhaseY.
        double rad = Math.toRadians((mRotationAngle + absoluteAngles[k] - halfAngle) * mPhaseY);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);

        double xposcalc = radius * cos + center.x;
        double yposcalc = radius * sin + center.y;

        // Slice states are indexed by the entry position j, while the angle arrays use the flat k.
        PieSliceState state = mSliceStates[j];
        state.x = (float) xposcalc;
        state.y = (float) yposcalc;
        state.sin = sin;
        state.cos = cos;
        state.angle = rad;

        k++;
      }
    }

    computeLabelLayout(radius, center);

    k = 0;

    for (int i = 0; i < mData.getDataSetCount(); i++) {
      ArrayList<ChartEntry> entries = dataSets.get(i).getEntries();

      for (int j = 0; j < entries.size() * mPhaseX; j++) {
        float halfAngle = drawAngles[k] / 2f;
        double rad = Math.toRadians((mRotationAngle + absoluteAngles[k] - halfAngle) * mPhaseY);

        float value = entries.get(j).getVal();
        String val;

        if (usePercentValues)
          val = ValueFormatter.format(Math.abs(getPercentOfTotal(value))) + " %";
        else
          val = ValueFormatter.format(value);

        if (mDrawUnitInside)
          val = val + mValueUnit;

        mValuePaint.setColor(mData.getColors()[j]);

        PieSliceState state = mSliceStates[j];
        float xpos = state.x;
        float ypos = state.y;

        if (drawXValues && mDrawEntryLabels) {
          // Ascent and descent come from the font metrics, and every vertical offset below is a
          // multiple of this sum, so they all share its sign.
          float textHeight = mValuePaint.ascent() + mValuePaint.descent();
          float labelY = ypos - textHeight * 0.5f;
          float valueOffset = 1.5f * textHeight;

          // value above, x-label below
          mDrawCanvas.drawText(val, xpos, labelY - valueOffset, mValuePaint);

          if (j < mData.getXValCount())
            mDrawCanvas.drawText(mData.getXVals().get(j), xpos, labelY + textHeight, mValuePaint);

          // ring around the label
          float ringWidth = mValuePaint.measureText(mData.getXVals().get(j));
          float widthFactor = 3f;
          float ringHeight = textHeight * 3f;

          // A label narrower than three text heights gets a ring three text heights wide;
          // otherwise the ring is 1.2 times the label. Example: text height magnitude 20 with
          // label width 40 gives 60, and width 100 gives 120.
          if (ringWidth < Math.abs(ringHeight))
            ringWidth = Math.abs(textHeight);
          else
            widthFactor = 1.2f;

          ringWidth = ringWidth * widthFactor;
          float halfRingWidth = ringWidth * 0.5f;

          labelCircleBox.set(xpos - halfRingWidth, labelY + ringHeight, xpos + halfRingWidth, labelY);

          mValuePaint.setStyle(Paint.Style.STROKE);
          // Switches to stroke for the ring only and back to fill so later text renders solid.
          mDrawCanvas.drawArc(labelCircleBox, 0f, 360f, true, mValuePaint);
          mValuePaint.setStyle(Paint.Style.FILL);

          double cos = Math.cos(rad);
          double sin = Math.sin(rad);

          // connector line ends at the slice edge, further out for highlighted slices
          float lineRadius;
          // Highlighted slices are drawn enlarged, so their connector ends at 105 percent of the
          // pie radius.
          if (isHighlighted(entries.get(j).getXIndex(), i))
            lineRadius = (float) (start * 1.05);
          else
            lineRadius = start;

          float lineEndX = (float) (lineRadius * cos + center.x);
          float lineEndY = (float) (lineRadius * sin + center.y);

          float gap = 4f * lineWidth;
          float valueWidth = Math.abs(mValuePaint.measureText(val));

          // Once animation ends the line direction leans past the label's new angle by half its
          // shift from the slice's mid-angle, e.g. a label moved 0.2 rad ends up using an extra
          // 0.3 rad.
          if (mPhaseX == 1f && mPhaseY == 1f) {
            cos = Math.cos(state.angle + (state.angle - rad) * 0.5);
            sin = Math.sin(state.angle + (state.angle - rad) * 0.5);
          }

          double lineStartOffset;
          // The line starts outside whichever is wider, the ring or the value text, plus a gap of
          // four line widths.
          if (valueWidth <= ringWidth)
            lineStartOffset = halfRingWidth + gap;
          else
            lineStartOffset = valueWidth * 0.5f + gap;

          float lineStartX = (float) (xpos - lineStartOffset * cos);

          // label angle in half turns, reduced to at most two
          float halfTurns = (float) (state.angle / Math.PI);
          while (halfTurns > 2f)
            halfTurns -= 2f;

          float verticalOffset;
          if (halfTurns >= 0f && halfTurns < 0.5) {
            verticalOffset = ringHeight - gap;
          } else if (halfTurns >= 0.5 && halfTurns < 1f) {
            verticalOffset = ringHeight - gap;
          } else {
            verticalOffset = valueOffset - gap;
          }

          float lineStartY = (float) (labelY + verticalOffset * sin);

          mDrawCanvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, mValuePaint);
          mDrawCanvas.drawCircle(lineStartX, lineStartY, lineWidth, mValuePaint);
        } else if (drawXValues && !mDrawEntryLabels) {
          if (j < mData.getXValCount())
            mDrawCanvas.drawText(mData.getXVals().get(j), xpos, ypos, mValuePaint);
        } else if (!drawXValues && mDrawEntryLabels) {
          mDrawCanvas.drawText(val, xpos, ypos, mValuePaint);
        }

        k++;
      }
    }
  }

  /**
   * Sets a new data object for the chart. The data object contains all values and information needed for displaying.
   */
  @Override
  public void setData(PieData data) {
    super.setData(data);

    ArrayList<PieDataSet> dataSets = data.getDataSets();

    for (int i = 0; i < mData.getDataSetCount(); i++) {
      ArrayList<ChartEntry> entries = dataSets.get(i).getEntries();

      mSliceStates = new PieSliceState[entries.size()];

      for (int j = 0; j < mSliceStates.length; j++) {
        mSliceStates[j] = new PieSliceState();
      }

      for (int j = 0; j < entries.size(); j++) {
        float maxWidth = mValuePaint.measureText(mData.getXVals().get(j));
        String uv = "99.99%";
        float percentageHeight = mValuePaint.ascent()+mValuePaint.descent();

        mSliceStates[j].width = Math.max(mValuePaint.measureText(uv),maxWidth);
        mSliceStates[j].height = Math.abs(percentageHeight*4.5f);
      }
    }
  }
}
