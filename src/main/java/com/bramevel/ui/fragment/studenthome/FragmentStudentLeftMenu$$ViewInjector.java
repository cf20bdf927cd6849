/*
 * Binds the student drawer menu's views and click handlers from its inflated layout with
 * ButterKnife's finder. inject looks up each required view by id and casts it into the matching
 * field of the target. It then attaches click listeners to the user row and the settings row,
 * which call toUserCenter and setting. reset nulls the six view fields so the fragment stops
 * holding views once its view is destroyed.
 */
package com.bramevel.ui.fragment.studenthome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentStudentLeftMenu$$ViewInjector<T extends FragmentStudentLeftMenu> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails injection when the id is missing from the layout, so every id here
    // must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.hil_home, "field 'hilHome'");
    target.hilHome = finder.castView(view, R.id.hil_home, "field 'hilHome'");
    view = finder.findRequiredView(source, R.id.iv_menu_face, "field 'ivMenuFace'");
    target.ivMenuFace = finder.castView(view, R.id.iv_menu_face, "field 'ivMenuFace'");
    view = finder.findRequiredView(source, R.id.tv_menuNickname, "field 'menuNickname'");
    target.menuNickname = finder.castView(view, R.id.tv_menuNickname, "field 'menuNickname'");
    view = finder.findRequiredView(source, R.id.iv_menuSex, "field 'iv_menuSex'");
    target.iv_menuSex = finder.castView(view, R.id.iv_menuSex, "field 'iv_menuSex'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.ll_menu_user, "method 'toUserCenter'");
    // The debouncing listener drops a repeated tap that arrives while an earlier click is still
    // being handled, so a double tap opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toUserCenter();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'setting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setting();
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners stay on the views, which go away with
   * the destroyed view hierarchy.
   */
  @Override public void reset(T target) {
    target.hilHome = null;
    target.ivMenuFace = null;
    target.menuNickname = null;
    target.iv_menuSex = null;
    target.tv_id = null;
    target.tvVip = null;
  }
}
