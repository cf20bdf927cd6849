/*
 * Binds the collect fragment's collect button and empty-state panel onto its fields after the
 * parent injector has bound the shared views. On reset it clears both fields, so the fragment
 * keeps no view references once its view is gone.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentNewestCollectQus$$ViewInjector<T extends FragmentNewestCollectQus>
        extends NewestBaseQuestionList$$ViewInjector<T> {

    /**
     * Calls super first so the inherited fields are bound before these lookups; findRequiredView
     * fails with the quoted field name if the layout lacks the id.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.txt_collect, "field 'collectTxt'");
        target.collectTxt = (FrameLayout) finder.castView(view, R.id.txt_collect, "field 'collectTxt'");
        view = finder.findRequiredView(source, R.id.ll_noData, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_noData, "field 'llNoData'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.collectTxt = null;
        target.llNoData = null;
    }
}
