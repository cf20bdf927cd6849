/*
 * Binds six views of a class row to GradeSelectListAdapter$ViewHolder by id: the class name, the
 * selection image, the homework and exam counts, the root layout and the selection view. reset
 * sets each field back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class GradeSelectListAdapter$ViewHolder$$ViewInjector<T extends GradeSelectListAdapter$ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvClassName = finder.castView(finder.findRequiredView(source, R.id.tv_classname, "field 'tvClassName'"), R.id.tv_classname, "field 'tvClassName'");
        // Although its name starts with tv, tv_isSelect is cast to the ImageView type of its
        // field, so the layout must hold an image view under that id.
        target.tv_isSelect = finder.castView(finder.findRequiredView(source, R.id.tv_isSelect, "field 'tv_isSelect'"), R.id.tv_isSelect, "field 'tv_isSelect'");
        target.tv_homework_num = finder.castView(finder.findRequiredView(source, R.id.tv_homework_num, "field 'tv_homework_num'"), R.id.tv_homework_num, "field 'tv_homework_num'");
        target.tv_exam_num = finder.castView(finder.findRequiredView(source, R.id.tv_exam_num, "field 'tv_exam_num'"), R.id.tv_exam_num, "field 'tv_exam_num'");
        target.llClsRoot = finder.castView(finder.findRequiredView(source, R.id.ll_cls_root, "field 'llClsRoot'"), R.id.ll_cls_root, "field 'llClsRoot'");
        // vSelect is a plain View, so no cast is needed here.
        target.vSelect = finder.findRequiredView(source, R.id.v_select, "field 'vSelect'");
    }

    @Override
    public void reset(T target) {
        target.tvClassName = null;
        target.tv_isSelect = null;
        target.tv_homework_num = null;
        target.tv_exam_num = null;
        target.llClsRoot = null;
        target.vSelect = null;
    }
}
