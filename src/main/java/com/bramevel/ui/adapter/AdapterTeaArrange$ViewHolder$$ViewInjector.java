/*
 * Links the six views of one exam paper row to an AdapterTeaArrange.ViewHolder: inject finds each
 * id as a required view in the source and casts it to the field's type, and reset sets every field
 * back to null. Each quoted field name is passed along for the error message used when an id is
 * absent.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterTeaArrange$ViewHolder$$ViewInjector<T extends AdapterTeaArrange.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    // root is a plain View, so the found view is stored without a cast.
    target.root = view;
    view = finder.findRequiredView(source, R.id.tv_createtime, "field 'tvCreatetime'");
    target.tvCreatetime = finder.castView(view, R.id.tv_createtime, "field 'tvCreatetime'");
    view = finder.findRequiredView(source, R.id.tv_set_name, "field 'tvSetName'");
    target.tvSetName = finder.castView(view, R.id.tv_set_name, "field 'tvSetName'");
    view = finder.findRequiredView(source, R.id.tv_topic_num, "field 'tvTopicNum'");
    target.tvTopicNum = finder.castView(view, R.id.tv_topic_num, "field 'tvTopicNum'");
    view = finder.findRequiredView(source, R.id.tv_layout_num, "field 'tvLayoutNum'");
    target.tvLayoutNum = finder.castView(view, R.id.tv_layout_num, "field 'tvLayoutNum'");
    view = finder.findRequiredView(source, R.id.item_tea_arrange_check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.item_tea_arrange_check, "field 'checkBox'");
  }

  @Override public void reset(T target) {
    target.root = null;
    target.tvCreatetime = null;
    target.tvSetName = null;
    target.tvTopicNum = null;
    target.tvLayoutNum = null;
    target.checkBox = null;
  }
}
