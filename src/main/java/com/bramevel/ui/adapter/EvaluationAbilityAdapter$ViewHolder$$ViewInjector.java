/*
 * Binds EvaluationAbilityAdapter's row holder: the knowledge view from id tv_evknowledge, the
 * result text from tv_evshowpercent, and a CustomAnimationProgressView from id progress. Each view
 * must exist in the source and is cast to its field's type. reset nulls the three fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.CustomAnimationProgressView;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

public class EvaluationAbilityAdapter$ViewHolder$$ViewInjector<T extends EvaluationAbilityAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The field names differ from the ids they read, so the quoted text gives the field name
        // for the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.tv_evknowledge, "field 'tv_knowledge'");
        target.tv_knowledge = (DimAnnotationView) finder.castView(view, R.id.tv_evknowledge, "field 'tv_knowledge'");
        view = finder.findRequiredView(source, R.id.tv_evshowpercent, "field 'tv_showpercent'");
        target.tv_showpercent = (TextView) finder.castView(view, R.id.tv_evshowpercent, "field 'tv_showpercent'");
        view = finder.findRequiredView(source, R.id.progress, "field 'pb_percent'");
        target.pb_percent = (CustomAnimationProgressView) finder.castView(view, R.id.progress, "field 'pb_percent'");
    }

    @Override
    public void reset(T target) {
        target.tv_knowledge = null;
        target.tv_showpercent = null;
        target.pb_percent = null;
    }
}
