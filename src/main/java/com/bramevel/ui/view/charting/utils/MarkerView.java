package com.bramevel.ui.view.charting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bramevel.ui.view.charting.data.ChartEntry;
import com.bramevel.ui.view.charting.data.ChartHighlight;

/** The view a chart draws over a selected point, with an arrow that can be shifted sideways. */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void updateHighlight(ChartEntry e, int dataSetIndex);

    public abstract void updateLabels(ChartHighlight chartHighlight);

    public abstract void updatePointer(float posX);

    public abstract int getXOffset();

    public abstract int getYOffset();

    public void refreshContent(ChartEntry e, int dataSetIndex) {
        updateHighlight(e, dataSetIndex);
    }

    public void refreshContent(ChartHighlight chartHighlight) {
        updateLabels(chartHighlight);
    }

    /** Shifts the arrow by offset from the marker's middle, so it still points at the value. */
    public void setArrowOffset(float offset) {
        updatePointer(offset);
    }

    /** Draws the marker with its anchor (per the offsets) at (posX, posY). */
    public void draw(Canvas canvas, float posX, float posY) {
        canvas.save();
        canvas.translate(posX + getXOffset(), posY + getYOffset());
        draw(canvas);
        canvas.restore();
    }
}
