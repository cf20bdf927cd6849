/*
 * Hooks a list view gives LoadMoreHelper to attach and detach footers, plus the load-more settings
 * that list wrappers forward to it.
 */
package com.bramevel.ui.view.pulltorefresh.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreable {

    void stopLoadMore();
    void detachFooter(View footer);
    void resetLoading();
    void attachFooter(View footer);
    void setDoLoadMore(boolean doLoadMore);
    void setDoLoadMoreWithFinish(boolean doLoadMore);
    void setExtraScrollListener(AbsListView.OnScrollListener listener);
    void setLoadMoreWithFinishView();
    void setOnLoadMoreListener(LoadMoreHelper.OnLoadMoreListener listener);
}
