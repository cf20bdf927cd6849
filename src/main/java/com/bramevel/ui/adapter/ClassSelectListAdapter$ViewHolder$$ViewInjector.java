/*
 * Binds the five view fields of ClassSelectListAdapter's row holder to views found by id in a
 * source, and clears them again. inject looks up each required view and casts it to the field's
 * declared type. reset nulls the same five fields, so the holder stops referring to the row's
 * views.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ClassSelectListAdapter$ViewHolder$$ViewInjector<T extends ClassSelectListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when this id is not
        // found in the source.
        view = finder.findRequiredView(source, R.id.tv_classname, "field 'tvClassName'");
        target.tvClassName = (TextView) finder.castView(view, R.id.tv_classname, "field 'tvClassName'");
        view = finder.findRequiredView(source, R.id.tv_isSelect, "field 'tv_isSelect'");
        target.tv_isSelect = (ImageView) finder.castView(view, R.id.tv_isSelect, "field 'tv_isSelect'");
        view = finder.findRequiredView(source, R.id.tv_homework_num, "field 'tv_homework_num'");
        target.tv_homework_num = (TextView) finder.castView(view, R.id.tv_homework_num, "field 'tv_homework_num'");
        view = finder.findRequiredView(source, R.id.tv_exam_num, "field 'tv_exam_num'");
        target.tv_exam_num = (TextView) finder.castView(view, R.id.tv_exam_num, "field 'tv_exam_num'");
        view = finder.findRequiredView(source, R.id.ll_cls_root, "field 'llClsRoot'");
        target.llClsRoot = (LinearLayout) finder.castView(view, R.id.ll_cls_root, "field 'llClsRoot'");
    }

    @Override
    public void reset(T target) {
        // Releases exactly the references that inject set, so after a reset each of these fields
        // is null until the next inject.
        target.tvClassName = null;
        target.tv_isSelect = null;
        target.tv_homework_num = null;
        target.tv_exam_num = null;
        target.llClsRoot = null;
    }
}
