/*
 * Connects the two view fields of the student cell holder, the face image and the name, to the
 * views with ids iv_stuwrong_face and tv_stuwrong_name inside source. findRequiredView fails when
 * an id is missing, and reset sets both fields back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterWrongStudentViewPager$AdapterStuGridView$ViewHolder$$ViewInjector<T extends AdapterWrongStudentViewPager.AdapterStuGridView.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_stuwrong_face, "field 'iv_stuFace'");
        target.iv_stuFace = finder.castView(view, R.id.iv_stuwrong_face, "field 'iv_stuFace'");
        view = finder.findRequiredView(source, R.id.tv_stuwrong_name, "field 'tv_StuName'");
        target.tv_StuName = finder.castView(view, R.id.tv_stuwrong_name, "field 'tv_StuName'");
    }

    @Override public void reset(T target) {
        target.iv_stuFace = null;
        target.tv_StuName = null;
    }
}
