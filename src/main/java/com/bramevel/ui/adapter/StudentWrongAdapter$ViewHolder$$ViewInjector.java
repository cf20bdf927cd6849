/*
 * Binds StudentWrongAdapter$ViewHolder's userface and usernam fields to the required views
 * iv_stu_img and tv_stu_name, casting each one and failing with the quoted field name if it is
 * missing; reset nulls both fields.
 */
package com.bramevel.ui.adapter;

import butterknife.ButterKnife;

import com.bramevel.R;

public class StudentWrongAdapter$ViewHolder$$ViewInjector<T extends StudentWrongAdapter$ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder,  T target, Object source) {
        target.userface = finder.castView(finder.findRequiredView(source, R.id.iv_stu_img, "field 'userface'"), R.id.iv_stu_img, "field 'userface'");
        target.usernam = finder.castView(finder.findRequiredView(source, R.id.tv_stu_name, "field 'usernam'"), R.id.tv_stu_name, "field 'usernam'");
    }

    @Override
    public void reset(T target) {
        target.userface = null;
        target.usernam = null;
    }
}
