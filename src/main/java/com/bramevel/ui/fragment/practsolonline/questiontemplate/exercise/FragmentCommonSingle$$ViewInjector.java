/*
 * Extends the base binder with the answer button and the rich text editor of FragmentCommonSingle.
 * inject runs the base binding first, then wires btn_answer so that a click calls target.answer().
 * reset clears the base fields first and then these two.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.richedittext.RichTextEditor;

public class FragmentCommonSingle$$ViewInjector<T extends FragmentCommonSingle> extends FragmentBaseSingle$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'answer'");
        target.btnAnswer = (TextView) finder.castView(view, R.id.btn_answer, "field 'btnAnswer'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread, so a quick double tap calls answer() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.answer();
            }
        });
        view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
        target.richEditor = (RichTextEditor) finder.castView(view, R.id.richEditor, "field 'richEditor'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.btnAnswer = null;
        target.richEditor = null;
    }
}
