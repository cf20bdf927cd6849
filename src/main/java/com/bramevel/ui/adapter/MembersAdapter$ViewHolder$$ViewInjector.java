/*
 * Binds the five widgets of a class member row holder: member type header, avatar image, member
 * name, gender badge and class id text. Each is found by a required id and cast to the holder's
 * declared field type, so the gender badge, though named like an image, becomes a TextView. reset
 * nulls all five fields so the holder releases the row's views.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class MembersAdapter$ViewHolder$$ViewInjector<T extends com.bramevel.ui.adapter.MembersAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_membertype, "field 'tv_class_membertype'");
    target.tv_class_membertype = finder.castView(view, R.id.tv_class_membertype, "field 'tv_class_membertype'");
    view = finder.findRequiredView(source, R.id.iv_xcr_image, "field 'iv_xcr_image'");
    target.iv_xcr_image = finder.castView(view, R.id.iv_xcr_image, "field 'iv_xcr_image'");
    view = finder.findRequiredView(source, R.id.tv_classmember_name, "field 'tv_classmember_name'");
    target.tv_classmember_name = finder.castView(view, R.id.tv_classmember_name, "field 'tv_classmember_name'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_class_id, "field 'tv_class_id'");
    target.tv_class_id = finder.castView(view, R.id.tv_class_id, "field 'tv_class_id'");
  }

  @Override public void reset(T target) {
    target.tv_class_membertype = null;
    target.iv_xcr_image = null;
    target.tv_classmember_name = null;
    target.iv_sex = null;
    target.tv_class_id = null;
  }
}
