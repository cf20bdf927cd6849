/*
 * Shows text clipped to a set number of lines, with an image that toggles between full height and
 * the clipped height. Text, colour, size, line count and toggle drawable can come from XML
 * attributes or from the setters. setText waits until after layout to count lines, and hides the
 * toggle when the text already fits.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;

/**
 * 可折叠的TextView
 */

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * The starting limit of 4 matches the XML fallback passed to getInteger below.
     */
    private int defaultLines = 4;
    private TextView textView;
    private ImageView imageView;
    /**
     * Flipped on each toggle click; false means the text is clipped to defaultLines.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        initViews();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

        // The attribute set must be read before recycle() at the end, and no values can be read
        // from it afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        ColorStateList colors = typedArray.getColorStateList(R.styleable.ExpandableTextView_etvTextColor);
        if (colors != null) setTextColor(colors);

        // getDimensionPixelSize already returns pixels, hence COMPLEX_UNIT_PX. It falls back to
        // the inflated TextView's current size when the attribute is absent.
        setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(
                        R.styleable.ExpandableTextView_etvTextSize,
                        (int) textView.getTextSize()
                )
        );

        // Only stores the limit. It is applied by the next setText or toggle click, which is why
        // it is set before the XML text.
        setDefaultLines(typedArray.getInteger(
                R.styleable.ExpandableTextView_etvDefaultLines,
                4
        ));

        Drawable drawable = typedArray.getDrawable(R.styleable.ExpandableTextView_etvDrawable);
        if (drawable != null) setExpandableDrawable(drawable);

        String text = typedArray.getString(R.styleable.ExpandableTextView_etvText);
        if (text != null) setText(text);

        typedArray.recycle();
    }

    private void initViews() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_expandable_textview, this, true);

        textView = (TextView) findViewById(R.id.text);
        imageView = (ImageView) findViewById(R.id.image);
        // Only the image toggles expansion; taps on the text do nothing.
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        expanded = !expanded;
        if (expanded) {
            textView.setMaxLines(Integer.MAX_VALUE);
            imageView.setImageResource(R.drawable.arrow_up_gray);
        } else {
            textView.setMaxLines(defaultLines);
            imageView.setImageResource(R.drawable.arrow_down_gray);
        }
    }

    public void setDefaultLines(int defaultLines) {
        this.defaultLines = defaultLines;
    }

    public void setExpandableDrawable(int resId) {
        imageView.setImageResource(resId);
    }

    public void setExpandableDrawable(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setExpandableDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setText(int resId) {
        setText(getResources().getString(resId));
    }

    public void setText(String text) {
        textView.setText(text);
        // The runnable runs after the TextView is laid out. Before layout getLineCount is 0, which
        // would always hide the toggle.
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Lines are counted before the limit is applied. For example, 6 lines with a limit
                // of 4 shows the toggle and clips to 4, while 3 lines hides it.
                if (textView.getLineCount() <= defaultLines)
                    imageView.setVisibility(GONE);
                else
                    imageView.setVisibility(VISIBLE);
                textView.setMaxLines(defaultLines);
            }
        });
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        textView.setTextColor(colors);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }
}
