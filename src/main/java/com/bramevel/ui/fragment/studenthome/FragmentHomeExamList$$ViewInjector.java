/*
 * Binds FragmentHomeExamList's RecyclerView for ButterKnife: inject finds the required view with
 * id rv_stu_home_exam, casts it and stores it in rvStuHomeExam, and reset sets that field back to
 * null.
 */
package com.bramevel.ui.fragment.studenthome;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentHomeExamList$$ViewInjector<T extends FragmentHomeExamList> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.rvStuHomeExam = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_stu_home_exam, "field 'rvStuHomeExam'"), R.id.rv_stu_home_exam, "field 'rvStuHomeExam'");
    }

    @Override
    public void reset(T target) {
        target.rvStuHomeExam = null;
    }
}
