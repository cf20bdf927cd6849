/*
 * Pull-to-refresh list for use inside a ScrollView. On measure it walks up its ancestors to the
 * nearest ScrollView and binds both the inner list and the frame to it once, so they follow that
 * ScrollView's scrolling. Its layout comes from getLayoutId, and its minimum sizes come from
 * attributes.
 */
package com.bramevel.ui.view.pulltorefresh.loadmore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.ui.view.pulltorefresh.PtrMeasureFrameLayout;

public class PtrMeasureListView extends PtrListView implements ScrollAware {

    private boolean bound = false;

    public PtrMeasureListView(Context context) {
        this(context, null);
    }

    public PtrMeasureListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrMeasureListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // The layout's frame must be this subclass, or the cast throws.
            PtrMeasureFrameLayout frame = (PtrMeasureFrameLayout) frameLayout;
            TypedArray typedAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.PtrListView);
            // Missing minimum size attributes default to 0.
            frame.setMinHeight(typedAttrs.getDimensionPixelOffset(R.styleable.PtrListView_plvMinHeight, 0));
            frame.setMinWidth(typedAttrs.getDimensionPixelOffset(R.styleable.PtrListView_plvMinWidth, 0));
            typedAttrs.recycle();
        }
    }

    @Override
    public void bindScrollView(ScrollView svParent) {
        // Binding happens once; later calls return at once.
        if (bound) {
            return;
        }
        bound = true;
        ((ScrollAware) listView).bindScrollView(svParent);
        ((ScrollAware) frameLayout).bindScrollView(svParent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ptr_measure_listview_layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With no ScrollView ancestor, nothing is bound and the walk repeats on each measure.
        if (!bound) {
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof ScrollView) {
                    bindScrollView((ScrollView) parent);
                    break;
                }
                parent = parent.getParent();
            }
        }
    }
}
