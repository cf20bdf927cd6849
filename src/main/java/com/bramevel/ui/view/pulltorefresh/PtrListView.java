/*
 * Composite view that pairs a pull-to-refresh frame with a load-more list. The base class supplies
 * the frame and the list and calls initLoadMoreView during setup. This class then casts the list
 * and applies the divider style attributes to it. The two listener setters wrap caller callbacks
 * in the base class's listener types.
 */
package com.bramevel.ui.view.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.loadmore.LoadMoreListView;
import com.bramevel.ui.view.pulltorefresh.loadmore.PtrAbsView;

/**
 * 封装了ptrFrameLayout和loadmoreListView的复合控件
 */
public class PtrListView extends PtrAbsView {
    protected LoadMoreListView listView2;

    private OnRefreshListener refreshListener2;
    private OnLoadMoreListener loadMoreListener;

    public PtrListView(Context context) {
        super(context);
    }

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads the PtrListView styleable using the caller's default style. The divider is applied
     * whether or not the attribute is set. The height is applied only when it is nonzero, so a
     * missing or zero value keeps the list's own divider height.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray attrsArray = context.obtainStyledAttributes(attrs,
                R.styleable.PtrListView, defStyle, 0);

        // index 1: divider drawable
        final Drawable divider = attrsArray
                .getDrawable(R.styleable.PtrListView_plvDivider);

        listView2.setDivider(divider);

        // index 2: divider height
        final int dividerHeight = attrsArray.getDimensionPixelSize(
                R.styleable.PtrListView_plvDividerHeight, 0);

        if (dividerHeight != 0) {
            listView2.setDividerHeight(dividerHeight);
        }

        // Recycles the typed array once both values are read; it is not used after this point.
        attrsArray.recycle();
    }

    @Override
    protected void initLoadMoreView(View layout, AttributeSet attrs, int defStyle) {
        // The base class's list view must be a LoadMoreListView or this cast throws
        // ClassCastException. It has to run before readAttributes, which writes to listView2.
        listView2 = (LoadMoreListView) listView;
        readAttributes(attrs, defStyle);
    }

    /**
     * Returns true while a load-more is already running on the list or the frame is refreshing.
     */
    public boolean canLoadMore() {
        return listView2.isLoadingMore() || frameLayout.isRefreshing();
    }

    @Override
    protected int getFrameId() {
        return R.id.ptr_listview_frame;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ptr_listview_layout;
    }

    public LoadMoreListView getListView() {
        return listView2;
    }

    @Override
    protected int getLoadMoreViewId() {
        return R.id.ptr_listview;
    }

    public void setAdapter(BaseAdapter adapter) {
        listView2.setAdapter(adapter);
    }

    public void setOnLoadMoreListerner(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;

        // Registers an adapter that reads the stored field when the callback fires. A later call
        // replaces both the field and the adapter.
        super.setOnLoadMoreListener(new com.bramevel.ui.view.pulltorefresh.loadmore.LoadMoreHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PtrListView.this.loadMoreListener.onLoadMore();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener2 = refreshListener;

        // Same forwarding pattern as the load-more setter, bridging this class's listener
        // interface to the base class's.
        super.setOnRefreshListener(new PtrAbsView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PtrListView.this.refreshListener2.onRefresh();
            }
        });
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
