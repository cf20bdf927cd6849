/*
 * Binds the fragment's layout views to its fields when inject runs, and clears them again in
 * reset. The button lookup also attaches a debounced click listener that calls the fragment's
 * workExam. Every lookup uses findRequiredView, so a layout without one of these ids fails during
 * injection instead of leaving a field null.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class FragmentTeaHomework$$ViewInjector<T extends FragmentTeaHomework> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_hint = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_teaWorkExam_hint, "field 'tv_hint'"), R.id.tv_teaWorkExam_hint, "field 'tv_hint'");
        View view;
        // One lookup serves both the field and the click listener, which is why the description
        // string names both.
        view = finder.findRequiredView(source, R.id.btn_workExam, "field 'btnWorkExam' and method 'workExam'");
        target.btnWorkExam = (Button) finder.castView(view, R.id.btn_workExam, "field 'btnWorkExam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.workExam();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
        target.ll_noData = (LinearLayout) finder.castView(view, R.id.ll_noData, "field 'll_noData'");
        target.llEmpty = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.tvEmpty = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
        target.listView = (PtrListView) finder.castView(finder.findRequiredView(source, R.id.fragment_homework_listview, "field 'listView'"), R.id.fragment_homework_listview, "field 'listView'");
    }

    /**
     * Nulls the six fields injected above so the fragment keeps no references to a destroyed view
     * hierarchy; ButterKnife.reset in onDestroyView dispatches here.
     */
    @Override
    public void reset(T target) {
        target.tv_hint = null;
        target.btnWorkExam = null;
        target.ll_noData = null;
        target.llEmpty = null;
        target.tvEmpty = null;
        target.listView = null;
    }
}
