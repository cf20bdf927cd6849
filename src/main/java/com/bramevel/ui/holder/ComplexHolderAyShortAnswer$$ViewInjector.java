/*
 * Binds the short-answer holder's two ViewStubs, one for the student answer editor and one for the
 * correct answer, after the base binder's fields. reset clears them after the parent's fields.
 */
package com.bramevel.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ComplexHolderAyShortAnswer$$ViewInjector<T extends ComplexHolderAyShortAnswer> extends ComplexHolderAyBase$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails when an id is absent, so any layout used with this holder must
        // contain both stubs.
        view = finder.findRequiredView(source, R.id.vs_answer_subjective, "field 'vsAnswerSubjective'");
        target.vsAnswerSubjective = finder.castView(view, R.id.vs_answer_subjective, "field 'vsAnswerSubjective'");
        view = finder.findRequiredView(source, R.id.vs_right_answer, "field 'vsRightAnswer'");
        target.vsRightAnswer = finder.castView(view, R.id.vs_right_answer, "field 'vsRightAnswer'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.vsAnswerSubjective = null;
        target.vsRightAnswer = null;
    }
}
