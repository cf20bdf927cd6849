/*
 * Binds the seven view fields of OverviewAdapter.ViewHolder to the children of the row view with
 * the matching ids, and nulls them in reset. ButterKnife.inject in the holder's constructor
 * locates this class by name and passes the row as source.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.EvaluationProgressBarNew;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

public class OverviewAdapter$ViewHolder$$ViewInjector<T extends OverviewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through findRequiredView, which fails naming the field when the id is
     * absent, and then castView, which fails when the found view has another type; these ids must
     * therefore stay in any layout bound to this holder.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_evaTitle, "field 'tvEvaTitle'");
        target.tvEvaTitle = (TextView) finder.castView(view, R.id.tv_evaTitle, "field 'tvEvaTitle'");
        view = finder.findRequiredView(source, R.id.tv_knowledgeName, "field 'tvKnowledgeName'");
        target.tvKnowledgeName = (DimAnnotationView) finder.castView(view, R.id.tv_knowledgeName, "field 'tvKnowledgeName'");
        view = finder.findRequiredView(source, R.id.tv_accuracy, "field 'tvAccuracy'");
        target.tvAccuracy = (TextView) finder.castView(view, R.id.tv_accuracy, "field 'tvAccuracy'");
        view = finder.findRequiredView(source, R.id.pb_percent, "field 'pbPercent'");
        target.pbPercent = (EvaluationProgressBarNew) finder.castView(view, R.id.pb_percent, "field 'pbPercent'");
        view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
        target.ll_item = (LinearLayout) finder.castView(view, R.id.ll_item, "field 'll_item'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
        target.ll_content = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
        // line is kept as a plain View, so no cast is applied.
        view = finder.findRequiredView(source, R.id.v_line, "field 'line'");
        target.line = view;
    }

    @Override public void reset(T target) {
        target.tvEvaTitle = null;
        target.tvKnowledgeName = null;
        target.tvAccuracy = null;
        target.pbPercent = null;
        target.ll_item = null;
        target.ll_content = null;
        target.line = null;
    }
}
