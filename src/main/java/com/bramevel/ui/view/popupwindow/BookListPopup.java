/*
 * Wraps a focusable, outside-touchable PopupWindow, sized to its content, that shows a list as a
 * drop-down under the anchor. The list view is exposed through getListView so the caller supplies
 * the adapter and item handling, and setDismissListener forwards straight to the underlying
 * window.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bramevel.R;
import com.bramevel.ui.view.MeasurePopupWindowListView;

public class BookListPopup {
    private Context context;
    private View anchor;
    private PopupWindow popupWindow;
    private MeasurePopupWindowListView bookList;

    public BookListPopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_book, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Together with focus, this lets a touch outside the list close the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_class_style);
        bookList = (MeasurePopupWindowListView) contentView.findViewById(R.id.lv_book);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Replaces any dismiss listener already set on the window; passing null removes it.
     */
    public void setDismissListener (PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public ListView getListView() {
        return bookList;
    }

    public void show() {
        popupWindow.showAsDropDown(anchor, 0, 0);
    }
}
