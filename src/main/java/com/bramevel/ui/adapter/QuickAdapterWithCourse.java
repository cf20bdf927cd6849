/*
 * Base quick adapter that adds getResIdByName, which resolves a subject name to its small icon
 * resource through SubjectResources using the adapter's context.
 */
package com.bramevel.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.util.SubjectResources;

public abstract class QuickAdapterWithCourse<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public QuickAdapterWithCourse(int layoutResId) {
        super(layoutResId);
    }

    public int getResIdByName(String subject) {
        return SubjectResources.getSubjectSmallIcon(mContext, subject);
    }
}
