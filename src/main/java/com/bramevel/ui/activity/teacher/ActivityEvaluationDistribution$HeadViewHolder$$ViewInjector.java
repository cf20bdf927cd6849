/*
 * Binds the eight views of the distribution header holder to its fields, and clears them on reset.
 * Unlike the activity's injector, each castView result is also cast explicitly to the field's own
 * type. A view of another class under one of these ids is therefore rejected when it is bound.
 */
package com.bramevel.ui.activity.teacher;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.LinearGradientView;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

public class ActivityEvaluationDistribution$HeadViewHolder$$ViewInjector<T extends ActivityEvaluationDistribution.HeadViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.lgView = (LinearGradientView) finder.castView(finder.findRequiredView(source, R.id.lgView, "field 'lgView'"), R.id.lgView, "field 'lgView'");
        target.tv_eva_high = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_eva_high, "field 'tv_eva_high'"), R.id.tv_eva_high, "field 'tv_eva_high'");
        target.tv_eva_medium = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_eva_medium, "field 'tv_eva_medium'"), R.id.tv_eva_medium, "field 'tv_eva_medium'");
        target.tv_eva_low = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_eva_low, "field 'tv_eva_low'"), R.id.tv_eva_low, "field 'tv_eva_low'");
        // tv_eva_name takes the custom DimAnnotationView, so the layout element under this id must
        // be of that class.
        target.tv_eva_name = (DimAnnotationView) finder.castView(finder.findRequiredView(source, R.id.tv_eva_name, "field 'tv_eva_name'"), R.id.tv_eva_name, "field 'tv_eva_name'");
        target.ll_distribution = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_distribution, "field 'll_distribution'"), R.id.ll_distribution, "field 'll_distribution'");
        // The two spacers are plain views because later code only changes their layout weights.
        target.left_weight = finder.findRequiredView(source, R.id.left_weight, "field 'left_weight'");
        target.right_weight = finder.findRequiredView(source, R.id.right_weight, "field 'right_weight'");
    }

    /**
     * Nulls all eight fields, the same set that inject binds.
     */
    @Override public void reset(T target) {
        target.lgView = null;
        target.tv_eva_high = null;
        target.tv_eva_medium = null;
        target.tv_eva_low = null;
        target.tv_eva_name = null;
        target.ll_distribution = null;
        target.left_weight = null;
        target.right_weight = null;
    }
}
