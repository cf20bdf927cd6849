/*
 * Binds the completion holder's blank-text ViewStub on top of the short-answer bindings. inject
 * runs the parent binder first and then fills vsBlankTextView; reset clears the parent's fields
 * first and then this one.
 */
package com.bramevel.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ComplexHolderAyCompletion$$ViewInjector<T extends ComplexHolderAyCompletion> extends ComplexHolderAyShortAnswer$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.vs_blank_textview, "field 'vsBlankTextView'");
        target.vsBlankTextView = finder.castView(view, R.id.vs_blank_textview, "field 'vsBlankTextView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.vsBlankTextView = null;
    }
}
