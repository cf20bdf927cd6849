/*
 * Binds the views of ActivityEvaluationDistribution's layout to its fields, and clears them again.
 * inject looks up each required id in the source and assigns the result to the matching field.
 * reset sets every one of those fourteen fields back to null. Both methods cover the same field
 * list, so a bound field that is added or removed has to change in both.
 */
package com.bramevel.ui.activity.teacher;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityEvaluationDistribution$$ViewInjector<T extends ActivityEvaluationDistribution> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.header = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.rang_weight0 = finder.findRequiredView(source, R.id.rang_weight0, "field 'rang_weight0'");
        target.rang_weight1 = finder.findRequiredView(source, R.id.rang_weight1, "field 'rang_weight1'");
        target.rang_weight2 = finder.findRequiredView(source, R.id.rang_weight2, "field 'rang_weight2'");
        target.rang_weight3 = finder.findRequiredView(source, R.id.rang_weight3, "field 'rang_weight3'");
        // castView converts the found view to the field's TextView type, which it infers from the
        // assignment target. The plain View fields (header, weights and gradient bars) take
        // findRequiredView's result directly.
        target.tv_rang0 = finder.castView(finder.findRequiredView(source, R.id.tv_rang0, "field 'tv_rang0'"), R.id.tv_rang0, "field 'tv_rang0'");
        target.tv_rang1 = finder.castView(finder.findRequiredView(source, R.id.tv_rang1, "field 'tv_rang1'"), R.id.tv_rang1, "field 'tv_rang1'");
        target.tv_rang2 = finder.castView(finder.findRequiredView(source, R.id.tv_rang2, "field 'tv_rang2'"), R.id.tv_rang2, "field 'tv_rang2'");
        target.tv_rang3 = finder.castView(finder.findRequiredView(source, R.id.tv_rang3, "field 'tv_rang3'"), R.id.tv_rang3, "field 'tv_rang3'");
        target.lg_rang0 = finder.findRequiredView(source, R.id.lg_rang0, "field 'lg_rang0'");
        target.lg_rang1 = finder.findRequiredView(source, R.id.lg_rang1, "field 'lg_rang1'");
        target.lg_rang2 = finder.findRequiredView(source, R.id.lg_rang2, "field 'lg_rang2'");
        target.lg_rang3 = finder.findRequiredView(source, R.id.lg_rang3, "field 'lg_rang3'");
        // Every lookup is required, so a layout without one of these ids makes the lookup fail,
        // with an error naming the field text given as the last argument.
        target.tv_done_num = finder.castView(finder.findRequiredView(source, R.id.tv_done_num, "field 'tv_done_num'"), R.id.tv_done_num, "field 'tv_done_num'");
    }

    /**
     * Drops the view references so the target no longer holds them; nothing else on the target
     * changes.
     */
    @Override public void reset(T target) {
        target.header = null;
        target.rang_weight0 = null;
        target.rang_weight1 = null;
        target.rang_weight2 = null;
        target.rang_weight3 = null;
        target.tv_rang0 = null;
        target.tv_rang1 = null;
        target.tv_rang2 = null;
        target.tv_rang3 = null;
        target.lg_rang0 = null;
        target.lg_rang1 = null;
        target.lg_rang2 = null;
        target.lg_rang3 = null;
        target.tv_done_num = null;
    }
}
