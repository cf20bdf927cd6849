/*
 * Lists string indexes in a dimming drop-down under a parent view and reports the one tapped.
 * setItems stores the list and hands the same list to the SelectIndexAdapter. This matters because
 * onItemClick and selectItem look positions up in the stored list, while the rows come from the
 * adapter. selectItem scrolls to a known item without showing the popup or reporting the item.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bramevel.R;
import com.bramevel.ui.adapter.SelectIndexAdapter;
import com.bramevel.ui.view.DimPopupWindow;

import java.util.List;

public class QuestionIndexPopup implements AdapterView.OnItemClickListener {
    private Context context;
    private ViewGroup parent;
    private DimPopupWindow popupWindow;

    private OnIndexSelectedListener listener;
    private SelectIndexAdapter adapter;
    private ListView listView;
    private List<String> items;


    public QuestionIndexPopup(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        initView();
    }
    
    private void initView() {
        // Inflated against parent with attachToRoot false, so the root's layout params are
        // resolved for that parent without adding the view to it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_question_index, parent, false);
        // The width is the parent's width at construction time; before the parent is laid out,
        // this is 0.
        popupWindow = new DimPopupWindow(contentView, parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.clearAnchors();
        popupWindow.resetBounds();
        popupWindow.setBottomAnchor(parent);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_class_style);

        listView = (ListView) contentView.findViewById(R.id.list_view);
        adapter = new SelectIndexAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Scrolls the list to item and returns the adapter's entry at that position, or "" when no
     * items are set or item is absent. Example: with items ["1", "2", "3"], "2" scrolls to
     * position 1 and returns adapter.getItem(1).
     */
    public String selectItem(String item) {
        if (items != null && items.contains(item)) {
            int index = items.indexOf(item);
            listView.setSelection(index);
            return adapter.getItem(index);
        }
        return "";
    }

    public void show() {
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    public void setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        adapter.setItems(items);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed before the listener runs. position indexes the stored items list,
        // so that list must match the adapter's rows.
        popupWindow.dismiss();
        if (listener != null) {
            listener.onIndexSelected(items.get(position));
        }
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(String index);
    }
}
