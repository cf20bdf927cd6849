/*
 * Grid with header and footer support that hands all load-more logic to a LoadMoreHelper and gives
 * the helper attach and detach hooks for its footer views. The helper installs itself as the
 * grid's scroll listener, so extra listeners must go through setExtraScrollListener.
 */
package com.bramevel.ui.view.pulltorefresh.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.bramevel.ui.view.GridViewWithHeaderAndFooter;

public class LoadMoreGridView extends GridViewWithHeaderAndFooter implements LoadMoreable {

    private LoadMoreHelper helper;

    public LoadMoreGridView(Context context) {
        super(context);
        initialize(context);
    }

    public LoadMoreGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public LoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        helper = new LoadMoreHelper(this, context);
    }


    @Override
    public void stopLoadMore() {
        // Runs the helper's post-load step, which also clears the loading flag so the next time
        // the bottom is reached a new load starts.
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
        addFooterView(footer, null, false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is attached before the adapter is set. The following setDoLoadMore then
        // re-applies the current flag, posting a detach when load-more is off.
        helper.showFooter();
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
