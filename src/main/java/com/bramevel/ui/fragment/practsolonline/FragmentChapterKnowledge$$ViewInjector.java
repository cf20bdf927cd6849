/*
 * Binds the fragment's scroll container, pull-to-refresh frame and practice root layout to their
 * view IDs. Reset sets the same three fields back to null, so the fragment holds no view
 * references once its view is gone.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrClassicFrameLayout;

public class FragmentChapterKnowledge$$ViewInjector<T extends FragmentChapterKnowledge> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, so a layout that lacks one of these IDs makes
        // injection fail instead of leaving the field null.
        target.sv_container = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'"), R.id.sv_container, "field 'sv_container'");
        target.ptr_practice = (PtrClassicFrameLayout) finder.castView(finder.findRequiredView(source, R.id.ptr_practice, "field 'ptr_practice'"), R.id.ptr_practice, "field 'ptr_practice'");
        target.llPracticeRoot = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_practice_root, "field 'llPracticeRoot'"), R.id.ll_practice_root, "field 'llPracticeRoot'");
    }

    @Override
    public void reset(T target) {
        target.sv_container = null;
        target.ptr_practice = null;
        target.llPracticeRoot = null;
    }
}
