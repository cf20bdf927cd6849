package com.bramevel.util;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Scrolls lists and scroll views back to the top or to a row.
 */
public class ScrollUtil {

    public static void scrollToTop(View view) {
        if (view instanceof AbsListView) {
            ((AbsListView) view).setSelection(0);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).smoothScrollTo(0, 0);
        } else if (view != null) {
            view.scrollTo(0, 0);
        }
    }

    public static void scrollListTo(ListView listView, int position) {
        listView.setSelection(position);
    }
}
