/*
 * Binds the five views declared by AdapterClassEvaluation.ViewHolder to their layout ids, and
 * reset clears them again. Each view is required, so the lookup fails if the row lacks it.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterClassEvaluation$ViewHolder$$ViewInjector<T extends AdapterClassEvaluation.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Runs from the ViewHolder constructor against the inflated row view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.tv_knowledge, "field 'tvKnowledge'");
        target.tvKnowledge = finder.castView(view, R.id.tv_knowledge, "field 'tvKnowledge'");
        view = finder.findRequiredView(source, R.id.tv_evaluation_rate, "field 'tvEvaluationRate'");
        target.tvEvaluationRate = finder.castView(view, R.id.tv_evaluation_rate, "field 'tvEvaluationRate'");
        // vArrow is declared as a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.v_arrow, "field 'vArrow'");
        target.vArrow = view;
        view = finder.findRequiredView(source, R.id.progress, "field 'progressView'");
        target.progressView = finder.castView(view, R.id.progress, "field 'progressView'");
    }

    /**
     * Nulls the five fields inject assigned, so the holder no longer references the row.
     */
    @Override public void reset(T target) {
        target.llRoot = null;
        target.tvKnowledge = null;
        target.tvEvaluationRate = null;
        target.vArrow = null;
        target.progressView = null;
    }
}
