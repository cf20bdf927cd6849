/*
 * A row of numbered indicator views that acts as a single-choice selector. buildIndicators
 * recreates the children and keeps them in order in indicators. setSelect marks the one at a
 * position as selected and clears the rest. A click selects the indicator's own position first and
 * then tells the listener, so a listener always sees the selection already updated.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class IndicatorContainer extends LinearLayout {

    private List<TextView> indicators = new ArrayList<TextView>();

    private IndicatorSelectListener selectListener;

    public IndicatorContainer(Context context) {
        super(context);
    }

    public IndicatorContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndicatorContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any existing indicators with count 30dp squares labelled 1 to count, each tagged
     * with its zero-based position. The first has only a right margin, the last only a left one
     * and middle ones both, so neighbours sit 40dp apart; a single indicator gets only the right
     * margin, and a count of 0 leaves the row empty.
     */
    public void buildIndicators(int count) {
        this.removeAllViews();
        indicators.clear();
        for (int i = 0; i < count; i++) {
            TextView indicator = new TextView(getContext());
            LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(30f, getResources()), DisplayUtil.dpToPx(30f,
                    getResources()));
            if (i == 0) {
                lp.rightMargin = DisplayUtil.dpToPx(20f, getResources());
            } else {
                if (i == count - 1) {
                    lp.leftMargin = DisplayUtil.dpToPx(20f, getResources());
                } else {
                    lp.leftMargin = DisplayUtil.dpToPx(20f, getResources());
                    lp.rightMargin = DisplayUtil.dpToPx(20f, getResources());
                }

            }
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            indicator.setBackgroundResource(R.drawable.indicator_text_shape);
            indicator.setTextColor(getResources().getColorStateList(R.color.indicator_text_selector));
            indicator.setLayoutParams(lp);
            indicator.setTag(i);
            indicator.setText("" + (i + 1));
            indicator.setGravity(Gravity.CENTER);
            indicators.add(indicator);
            indicator.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tag set at build time gives the position without capturing the loop
                    // index.
                    int position = (Integer) view.getTag();
                    setSelect(position);
                    if (selectListener != null) {
                        selectListener.onSelect(position);
                    }
                }
            });

            addView(indicator);
        }
    }

    public void setIndicatorSelectListener(IndicatorSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Selects the indicator at position and deselects every other one; an out-of-range position
     * deselects all of them.
     */
    public void setSelect(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            TextView indicator = indicators.get(i);
            indicator.setSelected((position == i));
        }
    }

    /**
     * select listener
     */
    public interface IndicatorSelectListener {
        public void onSelect(int position);
    }

}
