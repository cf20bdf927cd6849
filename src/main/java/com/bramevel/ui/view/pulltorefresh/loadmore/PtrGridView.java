/*
 * Pull-to-refresh grid that supplies the grid layout ids and applies grid attributes for column
 * count and spacing.
 */
package com.bramevel.ui.view.pulltorefresh.loadmore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.bramevel.R;

public class PtrGridView extends PtrAbsView {

    private LoadMoreGridView gridView;

    public PtrGridView(Context context) {
        super(context);
    }

    public PtrGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initLoadMoreView(View view, AttributeSet attrs, int defStyle) {
        // Assigned during the superclass constructor. The field has no initializer, so the value
        // survives the subclass's own field setup.
        gridView = (LoadMoreGridView) listView;
        readAttributes(attrs, defStyle);
    }

    /**
     * Private, so it runs alongside the base class's readAttributes rather than replacing it.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PtrGridView, defStyle, 0);
        // The default -1 is GridView.AUTO_FIT, so columns fit the width unless the attribute is
        // set.
        int numCols = a.getInt(R.styleable.PtrGridView_pgvNumColumns, -1);
        gridView.setNumColumns(numCols);

        int hSpacing = a.getDimensionPixelSize(R.styleable.PtrGridView_pgvHorizontalSpacing, 0);
        // Zero counts as unset and leaves the grid's own spacing.
        if (hSpacing != 0) {
            gridView.setHorizontalSpacing(hSpacing);
        }

        int vSpacing = a.getDimensionPixelSize(R.styleable.PtrGridView_pgvVerticalSpacing, 0);
        if (vSpacing != 0) {
            gridView.setVerticalSpacing(vSpacing);
        }

        a.recycle();
    }


    @Override
    protected int getFrameId() {
        return R.id.ptr_gridview_frame;
    }

    public LoadMoreGridView getGridView() {
        return this.gridView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ptr_gridview_layout;
    }

    @Override
    protected int getLoadMoreViewId() {
        return R.id.ptr_gridview;
    }

    public void setAdapter(BaseAdapter adapter) {
        gridView.setAdapter(adapter);
    }
}
