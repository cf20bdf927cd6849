/*
 * Fills a chart marker popup with the highlighted point's date and rating name. It slides the
 * pointer child sideways to the touched x position and returns offsets that place the popup
 * centered horizontally above the point. The layout passed to the two-argument constructor must
 * contain the three looked-up ids, because later calls use those views directly.
 */
package com.bramevel.ui.view.charting.marker;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import com.bramevel.R;
import com.bramevel.ui.view.charting.utils.MarkerView;
import com.bramevel.ui.view.charting.data.ChartEntry;
import com.bramevel.ui.view.charting.data.ChartHighlight;
import com.bramevel.util.DateUtil;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class MyMarkerView extends MarkerView {

    private TextView timeView;
    private TextView valueView;
    private View pointerView;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        timeView = (TextView) findViewById(R.id.tvContent);
        valueView = (TextView) findViewById(R.id.tvContent1);
        pointerView = findViewById(R.id.marker_pointer);

    }

    public MyMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the whole string when DateUtil.isNotBefore holds for the start of the current year
     * against the given day; otherwise drops the first five characters, which for a year/month/day
     * string removes the four-digit year and its slash.
     */
    private String formatDate(String dateStr) {
        String curYearStr = String.valueOf(DateUtil.getCurrentYear());
        if (DateUtil.isNotBefore(DateUtil.parseDateTime(curYearStr + "/01/01 00:00"), DateUtil.parseDateTime(dateStr + " 00:00"))) {
            return dateStr;
        } else {
            return dateStr.substring(5);
        }

    }

    @Override
    public void updatePointer(float posX) {
        Log.e("", posX + "");
        // Shifts only the pointer child by posX pixels from its laid-out position; the rest of the
        // popup is not moved here.
        ViewHelper.setTranslationX(pointerView, posX);
    }

    @Override
    public void updateHighlight(ChartEntry e, int dataSetIndex) {

    }

    @Override
    public void updateLabels(ChartHighlight chartHighlight) {

        timeView.setText(getResources().getString(R.string.time, formatDate(chartHighlight.date)));

        String meritText = "等第：" + chartHighlight.meritName;
        SpannableStringBuilder ssb = new SpannableStringBuilder(meritText);
        // The span starts at index 2, so it colors the full-width colon and the name, and the
        // first two label characters keep the default color.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_04)), 2, meritText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        valueView.setText(ssb);
    }

    @Override
    public int getXOffset() {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }
}
