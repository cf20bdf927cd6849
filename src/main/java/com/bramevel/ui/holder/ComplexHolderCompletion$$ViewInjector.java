/*
 * Binds the completion holder's blank stub and its two answer buttons after the base bindings, and
 * binds richEditor a second time. reset clears these after the parent's fields.
 */
package com.bramevel.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ComplexHolderCompletion$$ViewInjector<T extends ComplexHolderCompletion> extends ComplexHolderBase$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.vs_blank_textview, "field 'vsBlankTextView'");
        target.vsBlankTextView = finder.castView(view, R.id.vs_blank_textview, "field 'vsBlankTextView'");
        view = finder.findRequiredView(source, R.id.btn_all_answer, "field 'btnAllAnswer'");
        target.btnAllAnswer = finder.castView(view, R.id.btn_all_answer, "field 'btnAllAnswer'");
        view = finder.findRequiredView(source, R.id.btn_modify_answer, "field 'btnModifyAnswer'");
        target.btnModifyAnswer = finder.castView(view, R.id.btn_modify_answer, "field 'btnModifyAnswer'");
        // ComplexHolderCompletion declares its own richEditor, which hides the base field. The
        // base binder fills the base field and this line fills the subclass field, both with the
        // same view.
        view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
        target.richEditor = finder.castView(view, R.id.richEditor, "field 'richEditor'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.vsBlankTextView = null;
        target.btnAllAnswer = null;
        target.btnModifyAnswer = null;
        target.richEditor = null;
    }
}
