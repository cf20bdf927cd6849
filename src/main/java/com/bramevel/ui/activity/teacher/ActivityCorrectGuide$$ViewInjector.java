/*
 * Binds the guide screen's single ImageSwitcher at inject time, failing if the layout lacks
 * image_switcher, and clears that field again on reset.
 */
package com.bramevel.ui.activity.teacher;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityCorrectGuide$$ViewInjector<T extends ActivityCorrectGuide> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageSwitcher = finder.castView(finder.findRequiredView(source, R.id.image_switcher, "field 'imageSwitcher'"), R.id.image_switcher, "field 'imageSwitcher'");
  }

  @Override public void reset(T target) {
    target.imageSwitcher = null;
  }
}
