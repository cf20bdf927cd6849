/*
 * Lays the bar chart on its side: bars run horizontally from 0 to their value, categories stack
 * vertically, and category names from CategoryData are drawn right-aligned to the left of the
 * content. initChart installs a new Transformer and createLabelFormatter installs category labels.
 * calcLabelSkip and drawXLabelsAt then space and place the names according to the vertical zoom.
 */
package com.bramevel.ui.view.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.bramevel.ui.view.charting.utils.YLabels;
import com.bramevel.ui.view.e0.a.CategoryData;
import com.bramevel.ui.view.e0.d.Transformer;

public class HorizontalBarChart extends BarChart {
    private static String maxPercentText = "100%";


    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void initChart() {

        super.initChart();

        setDrawXLabels(false);
        setDrawYLabels(true);

        transformer = new Transformer();
        valuePaint.setTextAlign(Paint.Align.LEFT);
    }


    @Override
    protected void createLabelFormatter() {
        yLabels = new CategoryLabels();
    }


    @Override
    protected void calcBarRect(float x, float y, float width){
        super.calcBarRect(x,y,width);
        float halfBarWidth = width/2f;
        // Replaces the rectangle set by super with a horizontal one that runs from 0 to y, inside
        // the band x..x+1 minus half the width at each side. For example, a width of 0.3 spans
        // x+0.15 to x+0.85.
        barRect.set(0, x+halfBarWidth, y, x + 1f- halfBarWidth);
        transformer.rectToPixelPhase(barRect, phaseY);
        if(drawShadow){
            shadowRect.set(barRect.left, offsetTop, barRect.right, getHeight()- offsetBottom);
        }
    }

    @Override
    protected float getLabelOffset(boolean isCenterOfColor){
        return measureLabelHeight(isCenterOfColor);
    }

    @Override
    protected float measureLabelHeight(boolean isCenterOfColor){
        Rect textSizeRect = new Rect();
        valuePaint.getTextBounds(maxPercentText, 0, maxPercentText.length(), textSizeRect);
        // Half the pixel height of the sample text in valuePaint, whatever the value or
        // isCenterOfColor.
        return textSizeRect.height()/2;
    }

    @Override
    protected void drawXLabelsAt(float yPos){
        if(!xLabelsEnabled)
            return;

        xLabelPaint.setTextAlign(Paint.Align.RIGHT);
        float[] x = new float[]{0,0};
        // Half the text height of the first label, added below to each baseline. The label list
        // must not be empty.
        String firstLabel = (String) ((CategoryData) data).getLabels().get(0);
        Rect firstLabelBounds = new Rect();
        xLabelPaint.getTextBounds(firstLabel, 0, firstLabel.length(), firstLabelBounds);
        float longestLineWidth = firstLabelBounds.height()/2f;
        int groupCount = data.getDataSetCount();
        // labelSkip must be at least 1, otherwise i never advances.
        for(int i = 0; i< data.getEntryCount(); i+=xLabels.labelSkip){
            // yPos is ignored. For example, 2 sets, a barSpace of 0.5 and i = 3 give 6 + 1.5 +
            // 0.25 = 7.75, or 8.75 when centered.
            x[1] = i*groupCount + i*data.getBarSpace() + data.getBarSpace()/2f;
            if (xLabels.isCentered()) {
                x[1] += groupCount / 2f;
            }
            transformer.pointValuesToPixel(x);
            if (x[1] >= offsetTop && x[1] <= getHeight() - offsetBottom){
                String lable = (String) ((CategoryData) data).getLabels().get(i);
                canvas.drawText(lable, offsetLeft - 10, x[1] + longestLineWidth, xLabelPaint);
            }
        }
    }

    @Override
    protected void calcLabelSkip(){
        float[] pts = new float[9];
        transformer.getValueMatrix().getValues(pts);
        // Zoom-aware step: 30 entries, a spacing of 20 and a height of 300 give ceil(600 / 300) =
        // 2 at scale 1, and 1 at scale 2.
        xLabels.labelSkip = (int)Math.ceil((data.getEntryCount()
                * xLabels.labelSpacing) / (contentRect.height() *pts[Matrix.MSCALE_Y]));
    }



    private class CategoryLabels extends YLabels{
        @Override
        public String getLabel(int index) {
            super.getLabel(index);
            // Negative indexes map to an empty label.
            if (index < 0)
                return "";
            else {
                return  (String) ((CategoryData) HorizontalBarChart.this.data).getLabels().get(index);
            }

        }

        @Override
        public String getLongestLabel(){
            String result = "";
            for(int i = 0;i < HorizontalBarChart.this.data.getEntryCount(); i++){
                String lable = (String) ((CategoryData) HorizontalBarChart.this.data).getLabels().get(i);
                // Compares by character count and keeps the first label among equal lengths. No
                // entries yields an empty string.
                if(result.length() < lable.length()){
                    result = lable;
                }
            }
            return result;
        }
    }

}
