package com.bramevel.ui.view.menuview;

import android.content.Context;
import android.util.AttributeSet;

import de.greenrobot.event.EventBus;

/**
 * The home screens' tab bar: the selected item is highlighted, and a tap posts its MenuItem on
 * the EventBus, where the home activity switches to that item's page.
 */
public class HomeMenuView extends CommonMenuView {

    public HomeMenuView(Context context) {
        super(context);
    }

    public HomeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedMenu(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            titleAt(i).setSelected(i == index);
        }
    }

    @Override
    protected void onItemClick(MenuItem item) {
        setSelectedMenu(items.indexOf(item));
        EventBus.getDefault().post(item);
    }
}
