package com.bramevel.ui.view.pulltorefresh;

import android.view.View;
import android.widget.AbsListView;

/** A PtrHandler2 that may refresh whenever the content is scrolled to its top. */
public abstract class PtrHandler implements PtrHandler2 {

    /** True when the content can't scroll up any further, so a pull down means refresh. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        if (content == null) {
            return true;
        }
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
