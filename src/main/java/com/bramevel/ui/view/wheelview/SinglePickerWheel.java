/*
 * Shows one non-looping wheel over a list of strings. setData installs the list and picks a
 * starting item, either the given text or the first entry. It then positions the wheel on that
 * item and installs a listener that records the chosen string and reports it to the
 * OnSinglePickListener. Subclasses change the wheel's unit label by overriding getLeftUnit.
 */
package com.bramevel.ui.view.wheelview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 单个选择器。可扩展
 */
public class SinglePickerWheel extends LinearLayout {
    /**
     * 选择回调接口
     */
    public interface OnSinglePickListener {
        void onSinglePick(String selectedText);
    }


    protected LoopView wheel;

    private OnSinglePickListener onSinglePickListener;

    private String selectedItem;
    /**
     * After setData this is the caller's own list, and the listener reads entries from it.
     */
    private ArrayList<String> items = new ArrayList<String>();

    public SinglePickerWheel(Context context) {
        this(context, null);
    }

    public SinglePickerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 选择以后的回调通知
     */
    private void notifyPick() {
        if (onSinglePickListener != null) {
            onSinglePickListener.onSinglePick(selectedItem);
        }
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // getLeftUnit runs inside the constructor, so an override must not depend on subclass
        // fields, which are not yet initialized.
        this.wheel = createLoopView(context, getLeftUnit());
    }


    protected LoopView createLoopView(Context context, String unit) {
        LoopView loopView = new LoopView(context);
        loopView.setNotLoop();
        loopView.setPosition(0);
        loopView.setTextSize(18f);
        loopView.setUnit(unit);
        loopView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(loopView);
        return loopView;
    }

    protected String getLeftUnit() {
        return "";
    }

    public void setData(ArrayList<String> list, String date) {
        items = list;
        selectedItem = date;
        // A null or empty date falls back to the first entry; an empty list then throws
        // IndexOutOfBoundsException.
        if (TextUtils.isEmpty(selectedItem)) {
            selectedItem = list.get(0);
        }
        wheel.setArrayList(items);
        // A date that is not in the list gives position -1.
        wheel.setPosition(items.indexOf(selectedItem));
        wheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the field at selection time, so after another setData the index maps into
                // the newest list.
                selectedItem = items.get(index);
                notifyPick();
            }
        });
    }

    /**
     * 设置选择回调
     */
    public void setOnSinglePickerListener(OnSinglePickListener onSinglePickerListener) {
        this.onSinglePickListener = onSinglePickerListener;
    }

}
