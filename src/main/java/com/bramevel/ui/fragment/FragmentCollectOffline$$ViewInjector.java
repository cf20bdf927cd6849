/*
 * Wires the two clickable views of a FragmentCollectOffline layout to its handlers.
 * findRequiredView looks each id up in the inflated source, and each DebouncingOnClickListener
 * forwards the click to the matching target method. No view is kept in a field, so reset has
 * nothing to clear.
 */
package com.bramevel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentCollectOffline$$ViewInjector<T extends com.bramevel.ui.fragment.FragmentCollectOffline> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_select_album, "method 'onTvSelectAlbumClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onTvSelectAlbumClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_take_picture, "method 'onLayoutTakePictureClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onLayoutTakePictureClicked();
      }
    });
  }

  @Override
  public void reset(T target) {
  }

}
