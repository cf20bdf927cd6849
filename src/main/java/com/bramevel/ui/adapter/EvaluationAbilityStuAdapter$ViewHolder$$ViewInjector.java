/*
 * Binds EvaluationAbilityStuAdapter's row holder to three required views: the knowledge view at
 * tv_evknowledge, a CustomAnimationProgressView at progress, and the result TextView at percent.
 * inject casts each view it finds to the field's type. reset clears all three fields so the holder
 * drops those references.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.CustomAnimationProgressView;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

public class EvaluationAbilityStuAdapter$ViewHolder$$ViewInjector<T extends EvaluationAbilityStuAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_evknowledge, "field 'tv_knowledge'");
        target.tv_knowledge = (DimAnnotationView) finder.castView(view, R.id.tv_evknowledge, "field 'tv_knowledge'");
        view = finder.findRequiredView(source, R.id.progress, "field 'pb_percent'");
        target.pb_percent = (CustomAnimationProgressView) finder.castView(view, R.id.progress, "field 'pb_percent'");
        // Here the result text comes from id percent, whereas EvaluationAbilityAdapter's holder
        // reads it from tv_evshowpercent.
        view = finder.findRequiredView(source, R.id.percent, "field 'tvPercent'");
        target.tvPercent = (TextView) finder.castView(view, R.id.percent, "field 'tvPercent'");
    }

    @Override
    public void reset(T target) {
        target.tv_knowledge = null;
        target.pb_percent = null;
        target.tvPercent = null;
    }
}
