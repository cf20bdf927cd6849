/*
 * ListView that delegates load-more handling to a LoadMoreHelper and exposes footer attach and
 * detach hooks for it. It keeps the adapter it was given, so error messages and a subclass can
 * reach it.
 */
package com.bramevel.ui.view.pulltorefresh.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class LoadMoreListView extends ListView implements LoadMoreable {

    protected ListAdapter adapter;
    protected LoadMoreHelper helper;

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public LoadMoreListView(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context) {
        helper = new LoadMoreHelper(this, context);
        // No divider is drawn above the footer views.
        setFooterDividersEnabled(false);
    }

    @Override
    public void stopLoadMore() {
        helper.scrollUpFromFooter();
    }

    @Override
    public void detachFooter(View footer) {
        removeFooterView(footer);
    }

    @Override
    public void resetLoading() {
        helper.resetState();
    }

    @Override
    public void attachFooter(View footer) {
        // The footer is added as non-selectable, with no data object.
        addFooterView(footer, null, false);
    }

    public boolean isLoadingMore() {
        // True from the moment a load is requested until the helper's state is reset.
        return helper.isLoadingMore();
    }

    @Override
    protected void layoutChildren() {
        // Rewraps the adapter-changed IllegalStateException with this list's id, class and adapter
        // class. An IllegalStateException with any other message is not rethrown.
        try {
            super.layoutChildren();
        } catch (IllegalStateException e) {
            if (e.getMessage().contains("The content of the adapter has changed but")) {
                throw new IllegalStateException("The content of the adapter has changed but ListView did not receive a notification. Make sure the content of your adapter is not modified from a background thread, but only from the UI thread. Make sure your adapter calls notifyDataSetChanged() when its content changes. [in ListView(" + getId()
                        + ", " + getClass() + ") with Adapter(" + adapter.getClass() + ")]");
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes on before super.setAdapter, since older ListView versions only accept
        // footers added before an adapter. setDoLoadMore then re-applies the current flag, posting
        // a detach when it is off.
        helper.showFooter();
        this.adapter = adapter;
        super.setAdapter(adapter);
        helper.setDoLoadMore(helper.isDoLoadMore());
    }

    @Override
    public void setDoLoadMore(boolean doLoadMore) {
        helper.setDoLoadMore(doLoadMore);
    }

    @Override
    public void setDoLoadMoreWithFinish(boolean doLoadMore) {
        helper.setDoLoadMoreWithFinish(doLoadMore);
    }

    @Override
    public void setExtraScrollListener(AbsListView.OnScrollListener listener) {
        helper.setScrollListener(listener);
    }

    @Override
    public void setLoadMoreWithFinishView() {
        helper.createFinishView(getContext());
    }

    @Override
    public void setOnLoadMoreListener(LoadMoreHelper.OnLoadMoreListener listener) {
        helper.setLoadMoreListener(listener);
    }
}
