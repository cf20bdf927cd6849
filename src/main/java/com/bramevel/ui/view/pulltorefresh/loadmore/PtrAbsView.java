/*
 * Base for a pull-to-refresh wrapper around a load-more list. Construction inflates the subclass's
 * layout into this view and takes the frame and list by the ids the subclass returns. It then
 * connects the frame's refresh start to the OnRefreshListener, reads the shared background
 * attribute and finally calls initLoadMoreView. The public methods forward to the frame or to the
 * list's LoadMoreable side, mostly posted onto the frame's message queue.
 */
package com.bramevel.ui.view.pulltorefresh.loadmore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrClassicFrameLayout;
import com.bramevel.ui.view.pulltorefresh.PtrFrameLayout;
import com.bramevel.ui.view.pulltorefresh.PtrHandler;
import com.bramevel.ui.view.pulltorefresh.PtrHandler2;

public abstract class PtrAbsView extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    protected AbsListView listView;
    protected PtrClassicFrameLayout frameLayout;
    protected Context context;

    /**
     * The same object as listView, seen through its load-more hooks.
     */
    private LoadMoreable loadMoreView;
    private OnRefreshListener refreshListener;

    public PtrAbsView(Context context) {
        this(context, null);
    }

    public PtrAbsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrAbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs, defStyleAttr);
    }

    /**
     * common attributes, or attributes have the same function.
     * @param attrs Specified related attributes, can be {@code null}.
     * @param defStyle Specified default style attribute resource id for current theme.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PtrListView, defStyle, 0);

        int bgColor = a.getColor(R.styleable.PtrListView_plvBackgroundColor, 0);
        // A color of 0 counts as unset, so a fully transparent background cannot be chosen here
        // and the frame keeps its own.
        if (bgColor != 0) {
            frameLayout.setColorBg(bgColor);
        }

        a.recycle();
    }

    public void stopLoadMore() {
        // The list's own stopLoadMore posts again, so the scroll and reset happen two queue passes
        // later.
        frameLayout.post(new Runnable() {
            @Override public void run() {
                loadMoreView.stopLoadMore();
            }
        });
    }

    /**
     * Runs from the constructor, before subclass field initializers. Any subclass field assigned
     * in initLoadMoreView must have no initializer, or it is overwritten afterwards.
     */
    protected void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root adds the layout's views as children, so view is this layout.
        View view = inflater.inflate(getLayoutId(), this);
        frameLayout = (PtrClassicFrameLayout) view.findViewById(getFrameId());

        frameLayout.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is delegated entirely to the handler's content check.
                return PtrHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        listView = (AbsListView) view.findViewById(getLoadMoreViewId());
        // The list view must implement LoadMoreable, or this cast throws.
        loadMoreView = (LoadMoreable) listView;
        readAttributes(attrs, defStyle);
        // Called last, once listView and the frame are ready.
        initLoadMoreView(view, attrs, defStyle);
    }

    protected abstract void initLoadMoreView(View view, AttributeSet attrs, int defStyle);

    protected abstract int getLoadMoreViewId();

    protected abstract int getFrameId();

    protected abstract int getLayoutId();

    public void resetLoadMore() {
        loadMoreView.resetLoading();
    }

    public void completeRefresh() {
        // Posts an autoRefresh, then after 100 ms turns load-more off, jumps to the first item and
        // ends the refresh. Callers must enable load-more again afterwards.
        autoRefresh();
        frameLayout.postDelayed(new Runnable() {
            @Override public void run() {

                if (PtrAbsView.this.listView != null) {
                    setLoadMoreEnable(false);
                    listView.setSelection(0);
                }
                frameLayout.refreshComplete();
            }
        }, 100);
    }

    public void pauseRefresh() {
        frameLayout.post(new Runnable() {
            @Override public void run() {
                frameLayout.pauseRefresh();
            }
        });
    }

    public void cancelRefresh() {
        frameLayout.post(new Runnable() {
            @Override public void run() {
                frameLayout.cancelRefresh();
            }
        });
    }

    public void autoRefresh() {
        frameLayout.post(new Runnable() {
            @Override public void run() {
                frameLayout.autoRefresh();
            }
        });
    }

    public View getEmptyView() {
        return listView.getEmptyView();
    }

    public PtrClassicFrameLayout getFrame() {
        return frameLayout;
    }

    public void setEmptyView(View view) {
        listView.setEmptyView(view);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreView.setDoLoadMore(enable);
    }

    public void setLoadMoreWithFinish(boolean loadMoreWithFinish) {
        // The finish footer is created first because setDoLoadMoreWithFinish uses it. False shows
        // the finish footer in place of the loading one.
        loadMoreView.setLoadMoreWithFinishView();
        loadMoreView.setDoLoadMoreWithFinish(loadMoreWithFinish);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    public void setOnLoadMoreListener(LoadMoreHelper.OnLoadMoreListener loadMoreListener) {
        loadMoreView.setOnLoadMoreListener(loadMoreListener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        // Set as the helper's extra listener rather than replacing the list's listener, since the
        // helper itself is that listener for lists that are not ScrollAware.
        loadMoreView.setExtraScrollListener(scrollListener);
    }

    public void setRefreshEnable(boolean enable) {
        frameLayout.setRefreshable(enable);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }
}
