// Stand-in for ExpandableLayout (andexert, as forked by the app): a header that opens and closes the content under it.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class ExpandableLayout extends RelativeLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /** The fork's change listener; its real names are not known, so the app's names stay. */
    public interface d_2 {
        /** Called when the header is clicked, with the new state. */
        void a(boolean isOpen);

        /** Called once the content has finished opening or closing. */
        void b(boolean isOpen);
    }

    private final RelativeLayout headerLayout;
    private final RelativeLayout contentLayout;
    private final int duration;
    private boolean opened;
    private d_2 listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int headerId = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "el_headerLayout", 0);
        int contentId = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "el_contentLayout", 0);
        duration = attrs == null ? 200 : attrs.getAttributeIntValue(APP_NS, "el_duration", 200);
        headerLayout = new RelativeLayout(context);
        headerLayout.setId(View.generateViewId());
        contentLayout = new RelativeLayout(context);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(BELOW, headerLayout.getId());
        addView(headerLayout, headerParams);
        addView(contentLayout, contentParams);
        if (headerId != 0) {
            LayoutInflater.from(context).inflate(headerId, headerLayout, true);
        }
        if (contentId != 0) {
            LayoutInflater.from(context).inflate(contentId, contentLayout, true);
        }
        contentLayout.setVisibility(GONE);
        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children written inside the tag in XML: the first is the header, the second the content.
        View[] extra = new View[getChildCount() - 2];
        for (int i = 2; i < getChildCount(); i++) {
            extra[i - 2] = getChildAt(i);
        }
        for (int i = 0; i < extra.length; i++) {
            removeView(extra[i]);
            (i == 0 && headerLayout.getChildCount() == 0 ? headerLayout : contentLayout).addView(extra[i]);
        }
    }

    private void toggle() {
        opened = !opened;
        if (listener != null) {
            listener.a(opened);
        }
        // The content appears or disappears at once here, while the library animates its height
        // over the duration; in this stub the duration only delays the listener's second call.
        contentLayout.setVisibility(opened ? VISIBLE : GONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b(opened);
                }
            }
        }, duration);
    }

    public void show() {
        if (!opened) {
            toggle();
        }
    }

    public void hide() {
        if (opened) {
            toggle();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public RelativeLayout getHeaderRelativeLayout() {
        return headerLayout;
    }

    public RelativeLayout getContentRelativeLayout() {
        return contentLayout;
    }

    public void setOnChange(d_2 listener) {
        this.listener = listener;
    }
}
