/*
 * Binds BookVersionAdapter.ViewHolder's courseName to the TextView with id course_name through
 * Butter Knife's Finder, which reports the quoted field when the view is missing. The reset method
 * sets the field back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class BookVersionAdapter$ViewHolder$$ViewInjector<T extends BookVersionAdapter.ViewHolder>
        implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target,
                                                  Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
        target.courseName = (TextView) finder.castView(view, R.id.course_name, "field 'courseName'");
    }

    @Override public void reset(T target) {
        target.courseName = null;
    }
}
