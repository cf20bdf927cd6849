/*
 * Lays out a name and a "?" mark in a horizontal row. setDimData sets the name and shows the mark
 * only for a non-empty annotation. A tap anywhere on the row shows the annotation in a long Toast
 * and does nothing when it is null or empty, so the mark and the tap always agree.
 */
package com.bramevel.ui.view.dimannotation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A name with an optional annotation: when there is one, a "?" mark follows the name, and a tap
 * shows the annotation.
 */
public class DimAnnotationView extends LinearLayout {
    private final TextView nameView;
    private final TextView markView;
    private String annotation;

    public DimAnnotationView(Context context) {
        this(context, null);
    }

    public DimAnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        markView = new TextView(context);
        markView.setText(" ?");
        markView.setTextColor(0xff00a0e9);
        // GONE takes no space, so the name stands alone until setDimData supplies an annotation.
        markView.setVisibility(GONE);
        addView(nameView);
        addView(markView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The annotation is read when the tap happens, so the most recent setDimData call
                // applies.
                if (!TextUtils.isEmpty(annotation)) {
                    Toast.makeText(getContext(), annotation, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void setDimData(String name, String annotation) {
        this.annotation = annotation;
        nameView.setText(name);
        markView.setVisibility(TextUtils.isEmpty(annotation) ? GONE : VISIBLE);
    }

}
