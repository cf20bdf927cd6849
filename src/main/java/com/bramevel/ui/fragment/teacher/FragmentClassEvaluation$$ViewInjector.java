/*
 * Binds the fragment's tab strip, pager and empty-state layout from an inflated view into its
 * fields, and sends debounced clicks on the settings button to its onClick. inject must run after
 * the view is inflated, and reset after the view is torn down, so that the fields do not outlive
 * their views.
 */
package com.bramevel.ui.fragment.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.coloredtab.TabPointerLayoutStu;

public class FragmentClassEvaluation$$ViewInjector<T extends FragmentClassEvaluation> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_evaluation, "field 'tabEvaluation'");
        target.tabEvaluation = finder.castView(view, R.id.tab_evaluation, "field 'tabEvaluation'");
        view = finder.findRequiredView(source, R.id.vp_tag, "field 'vpTag'");
        target.vpTag = finder.castView(view, R.id.vp_tag, "field 'vpTag'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        // The button gets no field of its own; only its listener is attached, and the debouncing
        // wrapper ignores rapid repeat taps.
        view = finder.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clicked) {
                target.onClick();
            }
        });
    }

    /**
     * Only the three view fields are cleared; the button listener stays attached to its view.
     */
    @Override public void reset(T target) {
        target.tabEvaluation = null;
        target.vpTag = null;
        target.llEmpty = null;
    }
}
