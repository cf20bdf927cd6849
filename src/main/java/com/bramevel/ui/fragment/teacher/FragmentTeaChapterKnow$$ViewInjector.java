/*
 * Looks up the rl_chapter view, failing if the layout lacks it, and assigns it to the fragment's
 * container field during injection. Reset nulls that field once the view is destroyed.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentTeaChapterKnow$$ViewInjector<T extends FragmentTeaChapterKnow> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_chapter, "field 'rlContainer'");
        target.rlContainer = finder.castView(view, R.id.rl_chapter, "field 'rlContainer'");
    }

    @Override public void reset(T target) {
        target.rlContainer = null;
    }
}
