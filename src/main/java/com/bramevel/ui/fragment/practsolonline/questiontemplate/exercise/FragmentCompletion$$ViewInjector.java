/*
 * Binds FragmentCompletion's views by id. inject lets the parent injector bind the shared fields
 * first. It then looks up the blank-text stub, the two answer buttons and the rich editor in
 * source, and casts each one to its field type. reset clears the same four fields after the
 * parent's reset, so the fragment keeps no view after teardown.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.richedittext.RichTextEditor;

public class FragmentCompletion$$ViewInjector<T extends FragmentCompletion> extends FragmentBaseSingle$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        // findRequiredView fails when the id is absent, and the quoted field name goes into that
        // failure's message.
        View view = finder.findRequiredView(source, R.id.vs_blank_textview, "field 'vsBlankTextView'");
        target.vsBlankTextView = (ViewStub) finder.castView(view, R.id.vs_blank_textview, "field 'vsBlankTextView'");
        view = finder.findRequiredView(source, R.id.btn_all_answer, "field 'btnAllAnswer'");
        target.btnAllAnswer = (Button) finder.castView(view, R.id.btn_all_answer, "field 'btnAllAnswer'");
        view = finder.findRequiredView(source, R.id.btn_modify_answer, "field 'btnModifyAnswer'");
        target.btnModifyAnswer = (Button) finder.castView(view, R.id.btn_modify_answer, "field 'btnModifyAnswer'");
        view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
        target.richEditor = (RichTextEditor) finder.castView(view, R.id.richEditor, "field 'richEditor'");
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
