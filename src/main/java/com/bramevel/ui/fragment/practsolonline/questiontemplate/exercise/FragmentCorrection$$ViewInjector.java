/*
 * Binds FragmentCorrection's views by id after the parent injector's bindings: the
 * error-correction stub, the title and index text views, and the title row. reset nulls those four
 * fields after the parent's reset.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentCorrection$$ViewInjector<T extends FragmentCorrection> extends FragmentBaseSingle$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view = finder.findRequiredView(source, R.id.vs_err_correct_textview, "field 'vsErrCorrectView'");
        target.vsErrCorrectView = (ViewStub) finder.castView(view, R.id.vs_err_correct_textview, "field 'vsErrCorrectView'");
        view = finder.findRequiredView(source, R.id.tv_err_title, "field 'tvErrTitle'");
        target.tvErrTitle = (TextView) finder.castView(view, R.id.tv_err_title, "field 'tvErrTitle'");
        // This is the one field assigned straight from findRequiredView with no cast, since its
        // type is View.
        target.llErrTitle = finder.findRequiredView(source, R.id.ll_err_title, "field 'llErrTitle'");
        view = finder.findRequiredView(source, R.id.tv_err_index, "field 'tvErrIndex'");
        target.tvErrIndex = (TextView) finder.castView(view, R.id.tv_err_index, "field 'tvErrIndex'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.vsErrCorrectView = null;
        target.tvErrTitle = null;
        target.llErrTitle = null;
        target.tvErrIndex = null;
    }
}
