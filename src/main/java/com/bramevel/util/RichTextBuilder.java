package com.bramevel.util;

import android.text.SpannableStringBuilder;

/**
 * A SpannableStringBuilder with the appendSpan/appendText names its callers use.
 */
public class RichTextBuilder extends SpannableStringBuilder {

    public RichTextBuilder appendSpan(CharSequence text, Object span, int flags) {
        append(text, span, flags);
        return this;
    }

    public RichTextBuilder appendText(CharSequence text) {
        super.append(text);
        return this;
    }
}
