/*
 * Shows a date-and-time wheel picker as a bottom popup and reports the chosen date and time as
 * strings on confirm. The constructor sets the wheel's range from minDate up to a fixed span after
 * it, with a default selection. The wheel's date and time callbacks overwrite selectedDate and
 * selectedTime. Confirm dismisses and hands both values to the listener, while cancel only
 * dismisses. show() does nothing while the window is already showing.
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
import com.bramevel.ui.view.wheelview.DateTimePickerWheel;
import com.bramevel.util.DateUtil;

import java.util.Date;

public class TimePickerPopup implements View.OnClickListener {

  private Context context;

  private DimPopupWindow popupWindow;
  private View anchorView;
  private OnTimeConfirmListener listener;
  private TextView cancelButton;
  private TextView confirmButton;
  private DateTimePickerWheel picker;
  /**
   * Both start in the yyyy/MM/dd and HH:mm forms taken from the default date, and are then
   * replaced by whatever the wheel callbacks send.
   */
  private String selectedDate;
  private String selectedTime;

  public TimePickerPopup(Context context, View anchorView, Date minDate, Date defaultDate) {
    this.context = context;
    this.anchorView = anchorView;
    setupPopup(minDate, defaultDate);
  }

  private void bindViews(View rootView) {
    picker = (DateTimePickerWheel) rootView.findViewById(R.id.time_picker);
    cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
    confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);

    cancelButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
  }

  private void setupPopup(Date minDate, Date defaultDate) {
    View rootView = LayoutInflater.from(context).inflate(R.layout.popup_time_picker, null);

    // Width is taken from anchorView when constructed, and height wraps the layout.
    popupWindow = new DimPopupWindow(rootView, anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.clearAnchors();
    popupWindow.resetBounds();

    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);

    bindViews(rootView);
    // Runs after bindViews() because it configures the picker found there.
    setupPickers(minDate, defaultDate);
  }

  private void setupPickers(Date minDate, Date defaultDate) {
    // 90 days in minutes
    Date maxDate = DateUtil.addMinutes(minDate, 129600L);
    if (defaultDate == null) {
      // one day in minutes
      defaultDate = DateUtil.addMinutes(minDate, 1440L);
    }
    selectedDate = DateUtil.formatWith(defaultDate, "yyyy/MM/dd");
    selectedTime = DateUtil.formatWith(defaultDate, "HH:mm");
    // The wheel receives min, max, the initial time string and the default date before any
    // listener is attached.
    picker.setDateTime(minDate, maxDate, selectedTime, defaultDate);
    // Replaces selectedTime on each time pick. Date picks update selectedDate separately, so
    // confirm pairs the latest value of each.
    picker.setOnTimerPickerListener((hr, min) -> {
      StringBuilder buffer = new StringBuilder(hr).append(':').append(min);
      TimePickerPopup.this.selectedTime = buffer.toString();
    });
    picker.setOnDatePickListener((date) -> {
      TimePickerPopup.this.selectedDate = date;
    });
  }

  public void dismiss() {
    popupWindow.dismiss();
  }

  @Override
  public void onClick(View v) {
    int vId = v.getId();
    switch (vId) {
      case R.id.tv_cancel:
        dismiss();
        break;
      case R.id.tv_confirm:
        // Dismissal comes before the callback, so the listener runs with the popup already closed.
        dismiss();
        if (listener != null) {
          listener.onTimeConfirm(selectedDate, selectedTime);
        }
        break;
    }
  }

  public void setOnConfirmListener(OnTimeConfirmListener listener) {
    this.listener = listener;
  }

  public void show() {
    if (popupWindow.isShowing()) {
      return;
    }
    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
  }

  public interface OnTimeConfirmListener {

    void onTimeConfirm(String date, String time);
  }
}
