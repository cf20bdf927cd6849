/*
 * Caches child lookups in a SparseArray kept as the parent view's tag, so each id is searched once
 * per parent. The tag must hold nothing else, or the cast fails.
 */
package com.bramevel.ui.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View viewParent, int id) {
        SparseArray<View> array = (SparseArray<View>) viewParent.getTag();
        if (array == null) {
            array = new SparseArray<View>();
            viewParent.setTag(array);
        }
        View childView = array.get(id);
        if (childView == null) {
            childView = viewParent.findViewById(id);
            array.put(id, childView);
        }
        return (T) childView;
    }
}
