/*
 * A plain TextView subclass with no behaviour of its own; both constructors only pass the context
 * and XML attributes to TextView.
 */
package com.bramevel.ui.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** One tag chip of a TagListView. */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
