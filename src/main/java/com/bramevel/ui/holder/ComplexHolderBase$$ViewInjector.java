/*
 * Finds the base holder's seven views in the inflated layout, stores them in its fields and makes
 * the answer button call target.answer(). reset sets all seven fields back to null.
 */
package com.bramevel.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ComplexHolderBase$$ViewInjector<T extends ComplexHolderBase> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails if the id is missing, and castView fails if the view has another
        // type; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.question_text, "field 'questionText'");
        target.questionText = finder.castView(view, R.id.question_text, "field 'questionText'");
        view = finder.findRequiredView(source, R.id.rl_choices, "field 'choiceLayout'");
        target.choiceLayout = finder.castView(view, R.id.rl_choices, "field 'choiceLayout'");
        view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
        target.richEditor = finder.castView(view, R.id.richEditor, "field 'richEditor'");
        view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
        target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
        view = finder.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'answer'");
        target.btnAnswer = finder.castView(view, R.id.btn_answer, "field 'btnAnswer'");
        // ButterKnife's debouncing listener ignores a second click delivered before the first
        // one's main-thread pass ends, so a quick double tap opens the answer screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.answer();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bottom_answer, "field 'llBottomAnswer'");
        target.llBottomAnswer = finder.castView(view, R.id.ll_bottom_answer, "field 'llBottomAnswer'");
        view = finder.findRequiredView(source, R.id.tv_sub_ques_index, "field 'tvSubQuesIndex'");
        target.tvSubQuesIndex = finder.castView(view, R.id.tv_sub_ques_index, "field 'tvSubQuesIndex'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listener set on the button stays attached.
        target.questionText = null;
        target.choiceLayout = null;
        target.richEditor = null;
        target.llAnswer = null;
        target.btnAnswer = null;
        target.llBottomAnswer = null;
        target.tvSubQuesIndex = null;
    }
}
