/*
 * Binds the view with id img to the image field and makes a click on it call breakWindow, through
 * a debouncing listener; reset clears that field again.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityImage$$ViewInjector<T extends ActivityImage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'image' and method 'breakWindow'");
    target.image = finder.castView(view, R.id.img, "field 'image'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.breakWindow();
        }
      });
  }

  @Override public void reset(T target) {
    // Only the field is cleared; the click listener stays on the view.
    target.image = null;
  }
}
