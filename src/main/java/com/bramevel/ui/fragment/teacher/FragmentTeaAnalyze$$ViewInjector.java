/*
 * Binds FragmentTeaAnalyze's list, empty-state stub and scroll view to the ids lv_evaluares,
 * vs_empty and scroll_view. These are the same ids the fragment_result_progress layout provides
 * for FragmentTcResultProgress. All three fields are nulled on reset.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

public class FragmentTeaAnalyze$$ViewInjector<T extends FragmentTeaAnalyze> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so injection fails with the quoted field name if the inflated
        // layout lacks any of the three ids.
        view = finder.findRequiredView(source, R.id.lv_evaluares, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv_evaluares, "field 'listView'");
        view = finder.findRequiredView(source, R.id.vs_empty, "field 'vsEmpty'");
        target.vsEmpty = finder.castView(view, R.id.vs_empty, "field 'vsEmpty'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    }

    @Override
    public void reset(T target) {
        target.listView = null;
        target.vsEmpty = null;
        target.scrollView = null;
    }
}
