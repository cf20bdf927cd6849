/*
 * Shows a single-column wheel picker as a bottom popup and reports the chosen item's index on
 * confirm. The wheel reports each pick as a string through onSinglePick, which maps it back to an
 * index in the list given to setData2(). Confirm dismisses and passes that index to the listener,
 * while cancel only dismisses. setData2() must run after construction, since picks are ignored
 * while the list is null.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.ui.view.DimPopupWindow;
import com.bramevel.ui.view.wheelview.SinglePickerWheel;

import java.util.ArrayList;

public class SinglePickerPopup implements View.OnClickListener, SinglePickerWheel.OnSinglePickListener {

  private Context context;

  private DimPopupWindow popupWindow;
  private View anchorView;
  private OnSingleValueSelectedListener listener;
  private ArrayList<String> items;
  private SinglePickerWheel picker;
  private TextView cancelButton;
  private TextView confirmButton;
  /**
   * Starts at 0 and changes only through onSinglePick, so confirming without any pick reports 0.
   */
  private int selectedIndex;

  public SinglePickerPopup(Context context, View anchorView) {
    this.context = context;
    this.anchorView = anchorView;
    setupPopup();
  }

  private void bindViews(View rootView) {
    picker = (SinglePickerWheel) rootView.findViewById(R.id.single_picker);
    cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
    confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);

    picker.setOnSinglePickerListener(this);
    cancelButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
  }

  private void setupPopup() {
    View rootView = LayoutInflater.from(context).inflate(R.layout.popup_single_picker, null);

    // Width is taken from anchorView at construction time, and height wraps the layout.
    popupWindow = new DimPopupWindow(rootView, anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.clearAnchors();
    popupWindow.resetBounds();

    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);

    bindViews(rootView);
  }

  public void dismiss() {
    popupWindow.dismiss();
  }

  public void setOnSelectListener(OnSingleValueSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.tv_cancel:
        dismiss();
        break;
      case R.id.tv_confirm:
        // Dismisses before calling the listener, so the listener runs with the popup already
        // closed.
        dismiss();
        if (listener != null) {
          listener.onValueSelected(selectedIndex);
        }
        break;
    }
  }

  @Override
  public void onSinglePick(String value) {
    if (items == null) {
      return;
    }
    // indexOf returns the first match, so duplicate strings map to the earliest index, and a value
    // not in the list gives -1.
    selectedIndex = items.indexOf(value);
  }

  public void setData2(ArrayList<String> data, String selection) {
    this.items = data;
    picker.setData(data, selection);
  }

  public void show() {
    // Guarded by the window's own state rather than a flag, so show() works again as soon as the
    // popup closes.
    if (popupWindow.isShowing()) {
      return;
    }
    this.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
  }

  public interface OnSingleValueSelectedListener {

    void onValueSelected(int index);
  }
}
