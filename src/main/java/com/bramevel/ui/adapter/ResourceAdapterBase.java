/*
 * Adapter base that turns a string key into an int by passing it, with the stored context, to a
 * SubjectResources lookup. For example, getLayoutResId calls getSubjectCircleIcon and
 * getDrawableResId calls getSubjectSmallIcon.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.bramevel.util.SubjectResources;

public abstract class ResourceAdapterBase extends BaseAdapter {
    /**
     * Not assigned here; a subclass must set it before any lookup runs.
     */
    protected Context context;

    public int getLayoutResId(String key) {
        return SubjectResources.getSubjectCircleIcon(context, key);
    }

    public int getStringResId(String key) {
        return SubjectResources.getSubjectBackground(context, key);
    }

    public int getColorResId(String key) {
        return SubjectResources.getSubjectAllIcon(context, key);
    }

    public int getDrawableResId(String key) {
        return SubjectResources.getSubjectSmallIcon(context, key);
    }

    public int getDimenResId(String key) {
        return SubjectResources.getSubjectAllGrayIcon(context, key);
    }

}
