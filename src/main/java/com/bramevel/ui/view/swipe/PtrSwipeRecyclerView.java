/*
 * Combines a SwipeMenuRecyclerView with a PtrClassicFrameLayout, both inflated from
 * ptr_swipe_recycler, behind one set of methods for pull-to-refresh, paging and swipe menus. A
 * pull-down reaches RefreshListener through the frame's PtrHandler. Scrolling to the end reaches
 * LoadMoreListener through an EndlessScrollListener, gated by footerState and the adapter's
 * load-more flag. setState keeps footerState and pushes it to the adapter's footer holder, so the
 * adapter must be set before footer changes show. Callers end each cycle with refreshComplete or
 * loadMoreComplete.
 */
package com.bramevel.ui.view.swipe;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrClassicFrameLayout;
import com.bramevel.ui.view.pulltorefresh.PtrFrameLayout;
import com.bramevel.ui.view.pulltorefresh.PtrHandler;

public class PtrSwipeRecyclerView extends FrameLayout {

    private LoadMoreListener loadMoreListener;
    private RefreshListener refreshListener;
    private SwipeMenuRecyclerView recyclerView;
    private SwipeMenuAdapter adapter;
    private PtrClassicFrameLayout refreshLayout;
    /**
     * While this is Loading, further end-of-list callbacks are ignored, so only one page load runs
     * at a time.
     */
    private SwipeMenuAdapter.FooterState footerState = SwipeMenuAdapter.FooterState.Normal;

    public PtrSwipeRecyclerView(Context context) {
        super(context);
        init();
    }

    public PtrSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PtrSwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ptr_swipe_recycler, this, true);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.frame_layout);
        // Default vertical list; setLayoutManager can replace it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void refreshComplete() {
        refreshLayout.refreshComplete();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Needs an adapter set first. It hides the footer and sets whether the next scroll to the end
     * may load again; with false, later scrolls only show TheEnd.
     */
    public void loadMoreComplete(boolean loadMore) {
        setState(SwipeMenuAdapter.FooterState.TheEnd);
        adapter.setLoadMoreEnabled(loadMore);
    }

    /**
     * footerHolder is assigned only when the adapter binds the footer row, so before that a state
     * is stored here but not shown until setState is called again.
     */
    protected void notifyFooterState() {
        if (adapter != null) {
            SwipeMenuAdapter.FooterViewHolder holder = adapter.footerHolder;
            if (holder != null) {
                holder.updateState(footerState);
            }
        }
    }

    public boolean isScrollable() {
        return recyclerView.isScrollable();
    }

    public void showTheEnd() {
        setState(SwipeMenuAdapter.FooterState.TheEnd);
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void cancelRefresh() {
        refreshLayout.cancelRefresh();
    }

    public void closeMenus() {
        recyclerView.smoothCloseMenu();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(SwipeMenuAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setLoadMoreEnable(boolean enable) {
        if (adapter != null) {
            adapter.setLoadMoreEnabled(enable);
        }
    }

    public void setMenuItemClickListener(OnMenuItemClickListener itemClickListener) {
        recyclerView.setSwipeMenuItemClickListener(itemClickListener);
    }

    public void setOnLoadMoreListerner(LoadMoreListener loadMoreListener) {
        // A null listener is ignored and the earlier one kept; each non-null call adds one more
        // scroll listener instead of replacing the previous one.
        if (loadMoreListener == null) return;
        this.loadMoreListener = loadMoreListener;
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // Skips the callback while a load is running; the state leaves Loading only
                // through loadMoreComplete, showTheEnd or setState.
                if (footerState == SwipeMenuAdapter.FooterState.Loading) return;
                if (adapter == null) return;
                // When load-more is off the listener is not called and the footer is set to
                // TheEnd.
                if (adapter.isLoadMoreEnable()) {
                    setState(SwipeMenuAdapter.FooterState.Loading);
                    PtrSwipeRecyclerView.this.loadMoreListener.onLoadMore();
                } else {
                    setState(SwipeMenuAdapter.FooterState.TheEnd);
                }
            }
        });
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        // A null listener is ignored; a non-null one installs a new handler on the refresh frame.
        if (refreshListener == null) return;
        this.refreshListener = refreshListener;
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                PtrSwipeRecyclerView.this.refreshListener.onRefresh();
            }
        });
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding is applied to the inner RecyclerView rather than to this frame.
        recyclerView.setPadding(left, top, right, bottom);
    }

    public void setRefreshable(boolean enable) {
        refreshLayout.setRefreshable(enable);
    }

    public void setState(SwipeMenuAdapter.FooterState state) {
        // The state is stored before notifying so it is kept even when no footer holder exists
        // yet.
        footerState = state;
        notifyFooterState();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        recyclerView.setSwipeMenuCreator(menuCreator);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
