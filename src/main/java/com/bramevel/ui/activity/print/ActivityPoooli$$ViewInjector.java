/*
 * Binds ActivityPoooli's detail list, disconnect button and right-hand title view to their layout
 * ids, and clears all three fields in reset.
 */
package com.bramevel.ui.activity.print;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityPoooli$$ViewInjector<T extends com.bramevel.ui.activity.print.ActivityPoooli> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_details, "field 'mDetailsView'");
    // Only the detail list is cast, to RecyclerView; the other two fields take the found views as
    // plain Views.
    target.mDetailsView = finder.castView(view, R.id.rv_details, "field 'mDetailsView'");
    view = finder.findRequiredView(source, R.id.btn_disconnect, "field 'mDisconnectView'");
    target.mDisconnectView = view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mRightView'");
    target.mRightView = view;
  }

  /**
   * Nulls the three fields set in inject so the activity drops its view references.
   */
  @Override public void reset(T target) {
    target.mDetailsView = null;
    target.mDisconnectView = null;
    target.mRightView = null;
  }
}
