/*
 * Shows a RecyclerView of BaseSelected items in a drop-down PopupWindow and keeps at most one item
 * marked selected. The caller's AdapterSelect binds the rows; the click handler installed here
 * clears every other item's flag, sets the tapped one, redraws the list, closes the window and
 * only then reports the item. show() places the list under whatever view it is given.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bramevel.R;
import com.bramevel.common.beans.BaseSelected;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A drop-down list under a bar: a tap marks the row selected, hands it to the callback and
 * closes the list.
 */
public class PopupSelect<T extends BaseSelected> {

    public interface OnSelectListener<T> {
        void onSelect(T item);
    }

    /** The rows of a PopupSelect, each bound from the item_popup_select layout. */
    public abstract static class AdapterSelect<T> extends BaseQuickAdapter<T, BaseViewHolder> {

        /**
         * Subclasses still supply the row binding (BaseQuickAdapter's convert); only the row
         * layout is fixed here.
         */
        public AdapterSelect() {
            super(R.layout.item_popup_select);
        }

        public AdapterSelect(List<T> data) {
            super(R.layout.item_popup_select, data);
        }
    }

    private final PopupWindow popupWindow;

    public PopupSelect(Context context, View anchor, final AdapterSelect<T> adapter, final OnSelectListener<T> listener) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Opaque white list on a transparent window background, so rows don't show the page
        // through them.
        list.setBackgroundColor(0xffffffff);
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                T item = adapter.getItem(position);
                for (T other : adapter.getData()) {
                    // Identity comparison: exactly the tapped object gets true, every other item
                    // false, even if equal by value.
                    other.setSelected(other == item);
                }
                // A full refresh is needed because an unknown earlier row may have lost its mark.
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onSelect(item);
                }
            }
        });
    }

    public void show(View anchor) {
        // Drops the list just below the given view's bottom-left corner; it can be a different
        // view from the one passed to the constructor.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        // Replaces any dismiss listener set before, and runs after each row tap too since that
        // path dismisses.
        popupWindow.setOnDismissListener(listener);
    }
}
