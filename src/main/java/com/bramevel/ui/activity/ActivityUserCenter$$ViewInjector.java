/*
 * Binds the user-center layout's views onto the fields of an ActivityUserCenter and attaches its
 * two click handlers, using ButterKnife's Finder to look up each view by id in the given source.
 * inject treats every view as required, so if the layout lacks any of these ids the lookup fails
 * with a message naming the field or method that needed it. reset later clears the view fields,
 * but the click listeners stay attached to their views.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.RefreshView;
import com.bramevel.ui.view.usercenteritem.UserCenterItemLayout;

public class ActivityUserCenter$$ViewInjector<T extends ActivityUserCenter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.uilBlock1 = finder.castView(finder.findRequiredView(source, R.id.uil_block1, "field 'uilBlock1'"), R.id.uil_block1, "field 'uilBlock1'");
    target.uilBlock2 = finder.castView(finder.findRequiredView(source, R.id.uil_block2, "field 'uilBlock2'"), R.id.uil_block2, "field 'uilBlock2'");
    target.uilBlock3 = finder.castView(finder.findRequiredView(source, R.id.uil_block3, "field 'uilBlock3'"), R.id.uil_block3, "field 'uilBlock3'");
    View view;
    // The portrait view is fetched once and serves both the field and the click binding, which is
    // why its description names both field 'iv_headPortrait' and method 'clickFace'.
    view = finder.findRequiredView(source, R.id.iv_headPortrait, "field 'iv_headPortrait' and method 'clickFace'");
    target.iv_headPortrait = finder.castView(view, R.id.iv_headPortrait, "field 'iv_headPortrait'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches clickFace only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.clickFace();
      }
    });
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'"), R.id.tv_username, "field 'tvUserName'");
    target.ivSex = finder.castView(finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'"), R.id.iv_sex, "field 'ivSex'");
    target.tvId = finder.castView(finder.findRequiredView(source, R.id.tv_id, "field 'tvId'"), R.id.tv_id, "field 'tvId'");
    target.rvUsercenterRefresh = finder.castView(finder.findRequiredView(source, R.id.rv_usercenter_refresh, "field 'rvUsercenterRefresh'"), R.id.rv_usercenter_refresh, "field 'rvUsercenterRefresh'");
    target.rl_nameSex = finder.castView(finder.findRequiredView(source, R.id.rl_nameSex, "field 'rl_nameSex'"), R.id.rl_nameSex, "field 'rl_nameSex'");
    target.tvVip = finder.castView(finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'"), R.id.tv_vip, "field 'tvVip'");
    // The back row is bound only for its click handler and no field receives it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.clickBack();
      }
    });
  }

  /**
   * Only the ten injected fields are nulled here.
   */
  @Override public void reset(T target) {
    target.uilBlock1 = null;
    target.uilBlock2 = null;
    target.uilBlock3 = null;
    target.iv_headPortrait = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.tvId = null;
    target.rvUsercenterRefresh = null;
    target.rl_nameSex = null;
    target.tvVip = null;
  }
}
