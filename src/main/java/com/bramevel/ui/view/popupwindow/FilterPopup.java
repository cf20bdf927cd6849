/*
 * Shows items in a plain ListView inside a PopupWindow that spans the width, wraps the list's
 * height and opens just below the anchor. A tap closes the window, then hands the listener the
 * position and the string at that position in the same items list the adapter shows.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/** A drop-down list of filter choices under a bar; a tap reports the choice and closes it. */
public class FilterPopup {

    public interface OnFilterSelectListener {
        void onFilterSelected(int position, String item);
    }

    private final PopupWindow popupWindow;
    private final View anchor;
    private OnFilterSelectListener listener;

    public FilterPopup(Context context, View anchor, final List<String> items) {
        this.anchor = anchor;
        ListView list = new ListView(context);
        list.setBackgroundColor(0xffffffff);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a touch outside the list or
        // the back key closes it with no selection.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent window background; only the list's own white background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (listener != null) {
                    // The adapter was built on this same items list, so position picks the string
                    // that was tapped.
                    listener.onFilterSelected(position, items.get(position));
                }
            }
        });
    }

    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        popupWindow.showAsDropDown(anchor);
    }
}
