/*
 * Draws OHLC candles for every data set, turning value coordinates into pixels through the shared
 * transformer. Each entry becomes a vertical high–low line at the middle of its x slot and an
 * open–close body inset by the set's body space. phaseX limits how many entries are drawn and
 * phaseY scales every y value. Highlights add two vertical lines around the chosen candle and
 * horizontal lines at its low and high.
 */
package com.bramevel.ui.view.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bramevel.ui.view.chart.data.CandleData;
import com.bramevel.ui.view.chart.data.CandleDataSet;
import com.bramevel.ui.view.chart.data.CandleEntry;

import java.util.ArrayList;

/**
 * Financial chart type that draws candle-sticks (OHCL chart).
 */
public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData() {

        ArrayList<CandleDataSet> dataSets = data.getDataSets();
        
        // Allocated once per draw and reused for every entry of every set, since each prepare call
        // overwrites all four values.
        float[] buffer = new float[4];
        float[] bodyBuffer = new float[4];

        for (int i = 0; i < data.getDataSetCount(); i++) {

            CandleDataSet dataSet = dataSets.get(i);
            // The shadow width also sets the outline width of hollow bodies, which use the same
            // paint.
            renderPaint.setStrokeWidth(dataSet.getShadowWidth());
            
            drawDataSet(buffer, bodyBuffer, dataSet);
        }
    }

    /**
     * draws a dataset
     * 
     * @param buffer float array for storing temporary values
     * @param dataSet
     */
    private void drawDataSet(float[] buffer, float[] bodyBuffer, CandleDataSet dataSet) {

        ArrayList<CandleEntry> entries = dataSet.getEntries();

        // phaseX trims the drawn prefix: with 10 entries and phaseX 0.5, j runs 0 to 4.
        for (int j = 0; j < entries.size() * phaseX; j++) {

            renderPaint.setColor(dataSet.getColor(j));
            
            CandleEntry e = entries.get(j);
            
            prepareHighLowLine(buffer, e);

            prepareCandleBody(bodyBuffer, e, dataSet.getBodySpace());
            
            float left = buffer[0];
            float bodyLeft = bodyBuffer[0];
            float bodyRight = bodyBuffer[2];
            float top = buffer[1];
            float bottom = buffer[3];

            float openTop = bodyBuffer[1];
            float openBottom = bodyBuffer[3];
            
            // Stops the loop at the first candle whose body starts past the right edge of the
            // content area; later entries in the list are not drawn.
            if (isOffContentRight(bodyLeft)) {
                break;
            }

            if (isOffContentLeft(bodyRight) && isOffContentTop(bottom) && isOffContentBottom(top))
                continue;
            
            // draw candle shadows
            drawCanvas.drawLine(left, bottom, left, top, renderPaint);
            
            // above open == filled, below open == hollow
            if (openTop > openBottom) {
                renderPaint.setStyle(Paint.Style.FILL);
                // Both drawRect calls pass the smaller pixel y as top, whichever of open or close
                // it came from.
                drawCanvas.drawRect(bodyLeft, openBottom, bodyRight, openTop, renderPaint);
            } else {
                renderPaint.setStyle(Paint.Style.STROKE);
                drawCanvas.drawRect(bodyLeft, openTop, bodyRight, openBottom, renderPaint);
            }
        }
    }

    /**
     * prepares the buffer (x and y value) for the candle-shadow line
     * 
     * @param e the candle-entry
     */
    private void prepareHighLowLine(float[] buffer, CandleEntry e) {
        // Places the shadow at the centre of the slot, so xIndex 3 draws at 3.5 in value space.
        buffer[0] = e.getXIndex() + 0.5f;
        buffer[1] = e.getHigh() * phaseY;
        buffer[2] = e.getXIndex() + 0.5f;
        buffer[3] = e.getLow() * phaseY;
        
        // Converts the buffer in place as two (x, y) points.
        transformer.pointValuesToPixel(buffer);
    }

    /**
     * prepares the buffer (x and y value) for the candle-body
     * 
     * @param e the candle-entry
     */
    private void prepareCandleBody(float[] bodyBuffer, CandleEntry e, float shadowSpace) {
        // Insets the body on both sides: xIndex 3 with space 0.1 spans 3.1 to 3.9.
        bodyBuffer[0] = e.getXIndex() + shadowSpace;
        bodyBuffer[1] = e.getOpen() * phaseY;
        bodyBuffer[2] = e.getXIndex() + (1f - shadowSpace);
        bodyBuffer[3] = e.getClose() * phaseY;
        
        transformer.pointValuesToPixel(bodyBuffer);
    }

    @Override
    protected void calcMinMax(boolean compress) {
        super.calcMinMax(compress);
        // Each candle fills the slot from xIndex to xIndex + 1, so the x range is widened by one
        // unit to fit the last candle.
        deltaX += 1f;
    }
    
    @Override
    protected void drawValueLabels() {
        
    }

	@Override
	protected void drawExtras() {
		
	}

	@Override
	protected void drawHighlights() {
		
		for (int i = 0; i < indicesToHighlight.length; i++) {
			
			int xIndex = indicesToHighlight[i].getXIndex();
			
			// Highlights whose data set index yields no set are skipped.
			CandleDataSet set = data.getDataSetByIndex(indicesToHighlight[i].getDataSetIndex());
			
			if (set != null) {
				
				highlightPaint.setColor(set.getHighLightColor());
				
				CandleEntry e = set.getEntryForXIndex(xIndex);
				
				if (e != null) {
					
					float low = e.getLow() * phaseY;
					float high = e.getHigh() * phaseY;
					
					// vertical lines on both sides of the highlighted candle
					float x = xIndex;
					// For xIndex 4 the lines sit at 4 and 5, running the full y range of the
					// chart.
					float[] vertPts = new float[] {
							x, yChartMin,
							x, yChartMax,
							x + 1f, yChartMin,
							x + 1f, yChartMax
					};
					
					// horizontal lines at low and high across the whole x-range
					float[] horPts = new float[] {
							0f, low,
							deltaX, low,
							0f, high,
							deltaX, high
					};
					
					// drawLines takes four floats per line, so each eight-value array draws two
					// lines once converted to pixels.
					transformer.pointValuesToPixel(vertPts);
					transformer.pointValuesToPixel(horPts);
					
					drawCanvas.drawLines(vertPts, highlightPaint);
					drawCanvas.drawLines(horPts, highlightPaint);
				}
			}
		}
	}

}
