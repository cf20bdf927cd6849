/*
 * Watches an AbsListView's scrolling and asks an OnLoadMoreListener for more data once the list
 * reaches its last item. It then ignores further bottom hits until resetState clears the loading
 * flag. It also attaches and detaches a loading footer and an optional finish footer through the
 * view's LoadMoreable hooks, using each footer's tag as its attached flag. A ScrollAware view does
 * not get this helper as its scroll listener; its bound ScrollView handler calls onScroll directly
 * instead.
 */
package com.bramevel.ui.view.pulltorefresh.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.bramevel.R;
import com.bramevel.ui.view.RefreshView;

public class LoadMoreHelper implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Whether reaching the bottom may trigger a load; it is stored at once, even while the footer
     * change is still posted.
     */
    private boolean doLoadMore = false;
    /**
     * Set when onLoadMore fires and cleared only by resetState, so one load runs at a time.
     */
    private boolean loadingMore = false;
    private boolean atBottom = false;

    private AbsListView.OnScrollListener scrollListener;
    private LoadMoreable loadMoreView;
    private OnLoadMoreListener loadMoreListener;
    private View footerView;

    private AbsListView absListView;

    /**
     * Padding captured at construction and put back by resetState.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private View finishFooterView;

    public LoadMoreHelper(AbsListView listView, Context context) {
        // The list must also implement LoadMoreable, or this cast throws.
        loadMoreView = (LoadMoreable) listView;
        absListView = listView;
        if (!(absListView instanceof ScrollAware)) {
            absListView.setOnScrollListener(this);
        }

        paddingLeft = listView.getPaddingLeft();
        paddingRight = listView.getPaddingRight();
        paddingTop = listView.getPaddingTop();
        paddingBottom = listView.getPaddingBottom();

        footerView = LayoutInflater.from(context).inflate(R.layout.loadmore_footer, null);

        RefreshView refreshView = (RefreshView) footerView.findViewById(R.id.ptr_refresh_foot);
        refreshView.setStart(true);
    }

    private void notifyLoadMore() {
        // Only reached from onScroll, after its null check on the listener.
        loadMoreListener.onLoadMore();
    }

    /**
     * Must run before setDoLoadMoreWithFinish, which reads finishFooterView. Repeated calls keep
     * the first view.
     */
    protected void createFinishView(Context context) {
        if (finishFooterView == null) {
            finishFooterView = LayoutInflater.from(context).inflate(R.layout.loadmore_foot_finish, null);
        }
    }

    protected void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    protected void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    protected void setDoLoadMore(boolean doLoadMore) {
        this.doLoadMore = doLoadMore;
        if (doLoadMore) {
            // A null or false tag means the footer is not attached. The attach is posted, so when
            // called from setAdapter it runs after that call returns.
            if (footerView.getTag() == null || !(Boolean) footerView.getTag()) {
                footerView.setTag(true);
                absListView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreView.attachFooter(footerView);
                    }
                });
            }
        } else {
            if (footerView.getTag() != null && (Boolean) footerView.getTag()) {
                footerView.setTag(false);
                absListView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreView.detachFooter(footerView);
                    }
                });
            }
            // Turning load-more off also clears the loading flag and restores padding.
            resetState();
        }
    }

    protected boolean isDoLoadMore() {
        return this.doLoadMore;
    }

    /**
     * Swaps footers right away, not posted. True shows the loading footer and removes the finish
     * footer; false does the reverse and resets state.
     */
    protected void setDoLoadMoreWithFinish(boolean doLoadMore) {
        this.doLoadMore = doLoadMore;
        if (doLoadMore) {
            if (footerView.getTag() == null || !(Boolean) footerView.getTag()) {
                footerView.setTag(true);
                loadMoreView.attachFooter(footerView);
            }

            if (finishFooterView.getTag() != null &&  (Boolean) finishFooterView.getTag()) {
                finishFooterView.setTag(false);
                loadMoreView.detachFooter(finishFooterView);
            }

        } else {
            if (footerView.getTag() != null && (Boolean) footerView.getTag()) {
                footerView.setTag(false);
                loadMoreView.detachFooter(footerView);
            }

            if (finishFooterView.getTag() == null || !(Boolean) finishFooterView.getTag()) {
                finishFooterView.setTag(true);
                loadMoreView.attachFooter(finishFooterView);
            }

            resetState();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Posted to the list's queue. For a list that scrolls itself, it shifts the content by minus
     * the footer height, then resets so the next bottom reach loads again.
     */
    protected void scrollUpFromFooter() {

        absListView.post(new Runnable() {
            @Override
            public void run() {

                if (!(absListView instanceof ScrollAware)) {
                    absListView.scrollBy(0, -footerView.getHeight());
                }

                resetState();
            }
        });
    }

    protected void resetState() {
        loadingMore = false;
        atBottom = false;
        absListView.post(new Runnable() {
            @Override
            public void run() {
                absListView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        });
    }

    protected void showFooter() {
        if (footerView.getTag() == null || !(Boolean) footerView.getTag()) {
            footerView.setTag(true);
            loadMoreView.attachFooter(footerView);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // At bottom when the last visible position equals the item count. Example: first 10 with 5
        // visible of 15 is at bottom. An empty list gives 0 + 0 == 0, so it counts as at bottom
        // too.
        atBottom = (firstVisibleItem + visibleItemCount) == totalItemCount;

        if (atBottom && doLoadMore && loadMoreListener != null) {
            // Fires once per load; later bottom hits wait for resetState.
            if (!loadingMore) {
                loadingMore = true;
                notifyLoadMore();
            }
        }

        // Every scroll event is still forwarded to the extra listener, whether or not a load
        // fired.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
