/*
 * Binds the evaluation screen's five view fields from the inflated layout and clears them again.
 * inject looks up each view by id with findRequiredView, which fails with the given field
 * description if the id is absent. castView then converts the view to the field's declared type.
 * reset sets the same five fields back to null so the activity no longer holds the views.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityTeaEvaluation$$ViewInjector<T extends ActivityTeaEvaluation> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.eva_pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.eva_pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.ll_data_pager, "field 'llDataPager'");
        target.llDataPager = finder.castView(view, R.id.ll_data_pager, "field 'llDataPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.indicator, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    }

    /**
     * Clears exactly the fields set in inject, so a field added to one method must also be added
     * to the other.
     */
    @Override public void reset(T target) {
        target.pager = null;
        target.llDataPager = null;
        target.magicIndicator = null;
        target.tvEmpty = null;
        target.llEmpty = null;
    }
}
