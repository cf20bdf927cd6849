/*
 * Binds the fragment's six view fields to views found by id in its inflated layout, and wires the
 * arrange button to the fragment's workExam method. The reset method clears the same six fields so
 * the fragment keeps no view references once its view is gone.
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

public class FragmentTeaOfflineHomework$$ViewInjector<T extends FragmentTeaOfflineHomework>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field in that error; castView then checks that the view has the
        // declared type.
        view = finder.findRequiredView(source, R.id.tv_teaWorkExam_hint, "field 'tv_hint'");
        target.tv_hint = (TextView) finder.castView(view, R.id.tv_teaWorkExam_hint, "field 'tv_hint'");
        view = finder.findRequiredView(source, R.id.btn_workExam, "field 'btnWorkExam' and method 'workExam'");
        target.btnWorkExam = (Button) finder.castView(view, R.id.btn_workExam, "field 'btnWorkExam'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap calls workExam only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.workExam();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
        target.ll_noData = (LinearLayout) finder.castView(view, R.id.ll_noData, "field 'll_noData'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.fragment_homework_listview, "field 'listView'");
        target.listView = (PtrListView) finder.castView(view, R.id.fragment_homework_listview, "field 'listView'");
    }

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
