/*
 * Binds the fragment's empty-state layout and pull-to-refresh list fields to views looked up by
 * id, and nulls them again on reset. findRequiredView throws when an id is absent, so both views
 * must exist in the layout passed in.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class FragmentWorkOffline$$ViewInjector<T extends FragmentWorkOffline> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.ll_no_homework = finder.castView(finder.findRequiredView(source, R.id.ll_no_homework, "field 'll_no_homework'"), R.id.ll_no_homework, "field 'll_no_homework'");
        target.lv_homeworklist = finder.castView(finder.findRequiredView(source, R.id.lv_homeworklist, "field 'lv_homeworklist'"), R.id.lv_homeworklist, "field 'lv_homeworklist'");
    }

    @Override
    public void reset(T target) {
        target.ll_no_homework = null;
        target.lv_homeworklist = null;
    }
}
