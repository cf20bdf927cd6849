/*
 * Binds the views of the single-question layout to a FragmentBaseSingle's fields and clears them
 * again. inject looks up each id in source and casts the view to the field's type. reset nulls the
 * same eight fields, and FragmentBaseSingle triggers it from onDestroyView so that no field keeps
 * a destroyed view.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.AudioView;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

public class FragmentBaseSingle$$ViewInjector<T extends FragmentBaseSingle> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if source lacks the id, and
        // castView fails the same way on a type mismatch, so a layout change that drops or retypes
        // one of these views fails during binding, before any field is used.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mNotifyingScrollView'");
        target.mNotifyingScrollView = (NotifyingScrollView) finder.castView(view, R.id.scroll_view, "field 'mNotifyingScrollView'");
        view = finder.findRequiredView(source, R.id.tv_q_text, "field 'tv_q_text'");
        target.tv_q_text = (JellyBeanFixTextView) finder.castView(view, R.id.tv_q_text, "field 'tv_q_text'");
        view = finder.findRequiredView(source, R.id.simple_single_content, "field 'choiceLayout'");
        target.choiceLayout = (LinearLayout) finder.castView(view, R.id.simple_single_content, "field 'choiceLayout'");
        // blankPlaceHolder is declared as a plain View, so its lookup needs no cast step.
        target.blankPlaceHolder = finder.findRequiredView(source, R.id.blank_placeholder, "field 'blankPlaceHolder'");
        view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
        target.llAnswer = (LinearLayout) finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
        view = finder.findRequiredView(source, R.id.ll_bottom_answer, "field 'llBottomAnswer'");
        target.llBottomAnswer = (LinearLayout) finder.castView(view, R.id.ll_bottom_answer, "field 'llBottomAnswer'");
        view = finder.findRequiredView(source, R.id.tv_ques_index, "field 'tvQuesIndex'");
        target.tvQuesIndex = (TextView) finder.castView(view, R.id.tv_ques_index, "field 'tvQuesIndex'");
        view = finder.findRequiredView(source, R.id.audio_view, "field 'audioView'");
        target.audioView = (AudioView) finder.castView(view, R.id.audio_view, "field 'audioView'");
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the fields that inject set; a field added to inject must also be cleared
        // here, or it keeps a reference to the destroyed view.
        target.mNotifyingScrollView = null;
        target.tv_q_text = null;
        target.choiceLayout = null;
        target.blankPlaceHolder = null;
        target.llAnswer = null;
        target.llBottomAnswer = null;
        target.tvQuesIndex = null;
        target.audioView = null;
    }
}
