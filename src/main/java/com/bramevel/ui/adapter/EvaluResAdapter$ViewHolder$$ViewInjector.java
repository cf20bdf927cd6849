/*
 * Binds EvaluResAdapter's row holder to three views: a DimAnnotationView for the knowledge name, a
 * TextView for the percentage line and an EvaluationProgressBarNew for the bar. inject finds each
 * view by id in the source, reports an error naming the field when one is absent, and casts it to
 * the field's type. reset nulls all three fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.EvaluationProgressBarNew;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

public class EvaluResAdapter$ViewHolder$$ViewInjector<T extends EvaluResAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_knowledge, "field 'tv_knowledge'");
        target.tv_knowledge = (DimAnnotationView) finder.castView(view, R.id.tv_knowledge, "field 'tv_knowledge'");
        view = finder.findRequiredView(source, R.id.tv_showpercent, "field 'tv_showpercent'");
        target.tv_showpercent = (TextView) finder.castView(view, R.id.tv_showpercent, "field 'tv_showpercent'");
        view = finder.findRequiredView(source, R.id.pb_percent, "field 'pb_percent'");
        target.pb_percent = (EvaluationProgressBarNew) finder.castView(view, R.id.pb_percent, "field 'pb_percent'");
    }

    @Override
    public void reset(T target) {
        target.tv_knowledge = null;
        target.tv_showpercent = null;
        target.pb_percent = null;
    }
}
