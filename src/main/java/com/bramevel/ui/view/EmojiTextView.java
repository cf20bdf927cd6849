package com.bramevel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bramevel.R;

/**
 * TextView subclass whose constructors all pass their attribute set to applyAttributes to read the
 * emojIcon styleable.
 */
public class EmojiTextView extends TextView {

    /**
     * TextView constructor that also reads the emoji attributes
     */
    public EmojiTextView(Context context) {
        super(context);
        applyAttributes(null);
    }

    /**
     * TextView constructor that also reads the emoji attributes
     */
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * TextView constructor that also reads the emoji attributes
     */
    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    // Reads the emoji size attribute; the value is not used yet.
    private void applyAttributes(AttributeSet attrs) {
        if (attrs == null) {
            float defaultSize = getTextSize(); // in pixels
        } else {

            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.emojIcon);
            float defaultSize = getTextSize(); // in pixels

            // Index 0 of the emojIcon styleable is read as a dimension and falls back to the
            // current text size in pixels.
            float emojiSize = attributes.getDimension(R.styleable.emojIcon_emojiconSize, defaultSize);


            // Recycled last, so no read from this TypedArray may follow.
            attributes.recycle();
        }

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

    }


}
