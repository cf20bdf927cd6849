/*
 * Binds the evaluation activity's views and click handlers once its layout is set, and clears
 * those bindings again. inject lets the base injector bind the inherited fields first. It then
 * looks up each required view by id, casts it to the field's type and stores it on the target.
 * reset calls the base reset first and then clears the same fields.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.base.ActivityCourseBookNew$$ViewInjector;

public class ActivityHomeEvaluation$$ViewInjector<T extends ActivityHomeEvaluation> extends ActivityCourseBookNew$$ViewInjector<T> {
    /**
     * findRequiredView fails with the given description when an id is missing from source, so
     * every id listed here must exist in the layout. The quoted strings only name the field or
     * method in that error.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
        target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
        view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
        target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
        view = finder.findRequiredView(source, R.id.tv_book, "field 'tvBook'");
        target.tvBook = finder.castView(view, R.id.tv_book, "field 'tvBook'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
        view = finder.findRequiredView(source, R.id.ll_book, "field 'llBook' and method 'selectBook'");
        target.llBook = finder.castView(view, R.id.ll_book, "field 'llBook'");
        // DebouncingOnClickListener ignores further clicks delivered before the current one has
        // been handled, so a fast double tap on the book bar calls selectBook once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clicked
                    ) {
                        target.selectBook();
                    }
                });
        view = finder.findRequiredView(source, R.id.vp_evaluation, "field 'vpEvaluation'");
        target.vpEvaluation = finder.castView(view, R.id.vp_evaluation, "field 'vpEvaluation'");
        // rootView is typed as a plain View, so the found view is stored without castView.
        view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
        target.rootView = view;
        view = finder.findRequiredView(source, R.id.indicator, "field 'tabPageIndicator'");
        target.tabPageIndicator = finder.castView(view, R.id.indicator, "field 'tabPageIndicator'");
        view = finder.findRequiredView(source, R.id.rl_evaluation_stat, "field 'rlEvaluationStat'");
        target.rlEvaluationStat = finder.castView(view, R.id.rl_evaluation_stat, "field 'rlEvaluationStat'");
        // rl_left gets only a click handler and no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clicked
                    ) {
                        target.back();
                    }
                });
    }

    /**
     * The click listeners stay attached to their views.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.btn_left = null;
        target.tvQuestion = null;
        target.tvBook = null;
        target.ivArrow = null;
        target.llBook = null;
        target.vpEvaluation = null;
        target.rootView = null;
        target.tabPageIndicator = null;
        target.rlEvaluationStat = null;
    }
}
