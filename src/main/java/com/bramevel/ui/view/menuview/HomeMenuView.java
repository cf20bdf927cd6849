package com.bramevel.ui.view.menuview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The home screens' tab bar: the selected item is highlighted, and a tap posts its MenuItem on
 * the EventBus, where the home activity switches to that item's page. A new list opens its first
 * item's page.
 */
public class HomeMenuView extends CommonMenuView {

    public HomeMenuView(Context context) {
        super(context);
    }

    public HomeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMenuItemList(List<MenuItem> list) {
        super.setMenuItemList(list);
        if (!list.isEmpty()) {
            onItemClick(list.get(0));
        }
    }

    /** Highlights the item of the given page (the home activities pass page numbers). */
    public void setSelectedMenu(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = items.get(i).getPage() == page;
            getChildAt(i).setSelected(selected);
            titleAt(i).setSelected(selected);
        }
    }

    @Override
    protected void onItemClick(MenuItem item) {
        setSelectedMenu(item.getPage());
        EventBus.getDefault().post(item);
    }
}
