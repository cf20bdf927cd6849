/*
 * Binds each view field of ActivityBluetooth to the view with the matching layout id, looked up
 * through the finder for the given source. It clears the same fields again in reset.
 */
package com.bramevel.ui.activity.print;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityBluetooth$$ViewInjector<T extends com.bramevel.ui.activity.print.ActivityBluetooth> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent, so every id below must exist in the layout that
   * the source holds; the quoted text names the field in that failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_connect, "field 'mConnectedPoooliView'");
    target.mConnectedPoooliView = view;
    view = finder.findRequiredView(source, R.id.rv_connectable, "field 'mConnectableView'");
    // castView converts the found view to the field's declared type, here a RecyclerView. Fields
    // typed as plain View are assigned the found view directly.
    target.mConnectableView = finder.castView(view, R.id.rv_connectable, "field 'mConnectableView'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearchView'");
    target.mSearchView = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.tv_name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.tv_mac, "field 'mMacView'");
    target.mMacView = finder.castView(view, R.id.tv_mac, "field 'mMacView'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mArrowView'");
    target.mArrowView = view;
    view = finder.findRequiredView(source, R.id.iv_connect_status, "field 'mConnectStatusView'");
    target.mConnectStatusView = finder.castView(view, R.id.iv_connect_status, "field 'mConnectStatusView'");
    view = finder.findRequiredView(source, R.id.iv_searching, "field 'mSearchingView'");
    target.mSearchingView = finder.castView(view, R.id.iv_searching, "field 'mSearchingView'");
    view = finder.findRequiredView(source, R.id.ll_searching, "field 'mSearchLayout'");
    target.mSearchLayout = view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mNoDataView'");
    target.mNoDataView = view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'mGuideView'");
    // The guide pager is cast to ViewPager, which ActivityBluetooth needs for setAdapter and for
    // paging through the guide.
    target.mGuideView = finder.castView(view, R.id.vp_guide, "field 'mGuideView'");
    view = finder.findRequiredView(source, R.id.tv_print_tip, "field 'mTipView'");
    target.mTipView = view;
    view = finder.findRequiredView(source, R.id.tv_searching, "field 'mSearchTipView'");
    target.mSearchTipView = view;
    view = finder.findRequiredView(source, R.id.tv_connect_tip, "field 'mConnectTipView'");
    target.mConnectTipView = view;
  }

  /**
   * Nulls the same fourteen fields that inject sets, so the target no longer refers to its views
   * after reset.
   */
  @Override public void reset(T target) {
    target.mConnectedPoooliView = null;
    target.mConnectableView = null;
    target.mSearchView = null;
    target.mNameView = null;
    target.mMacView = null;
    target.mArrowView = null;
    target.mConnectStatusView = null;
    target.mSearchingView = null;
    target.mSearchLayout = null;
    target.mNoDataView = null;
    target.mGuideView = null;
    target.mTipView = null;
    target.mSearchTipView = null;
    target.mConnectTipView = null;
  }
}
