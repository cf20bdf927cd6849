/*
 * Presents a date wheel with cancel and confirm buttons in a dimming popup placed at the bottom of
 * the window. The popup registers itself both as the wheel's pick listener and as the click
 * handler for both buttons. Each pick overwrites the year, month and day fields, and confirm
 * dismisses and then passes the last stored values to the OnDateConfirmListener. setDate2 sets the
 * wheel's range and initial date.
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
import com.bramevel.ui.view.wheelview.DatePickerWheel;
import com.bramevel.util.DateUtils;

import java.util.Calendar;

public class DatePickerPopup implements View.OnClickListener, DatePickerWheel.OnDatePickListener {

    private Context context;
    private View anchor;

    private DimPopupWindow popupWindow;
    private DatePickerWheel datePicker;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Last date reported by the wheel. All three stay 0 until onDatePicked first runs, so
     * confirming before any pick reports 0, 0, 0.
     */
    private int year;
    private int month;
    private int day;

    private OnDateConfirmListener listener;

    public DatePickerPopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        createPopup();
    }

    private void bindViews(View contentView) {
        datePicker = (DatePickerWheel) contentView.findViewById(R.id.date_picker);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);

        datePicker.setOnDatePickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private void createPopup() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_date_picker, null);
        // The width is read from the anchor once, during construction; before the anchor is laid
        // out, getWidth() returns 0.
        popupWindow = new DimPopupWindow(contentView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.clearAnchors();
        popupWindow.resetBounds();
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        bindViews(contentView);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Only records the date; nothing is reported until confirm is pressed.
     */
    @Override
    public void onDatePicked(int year, int month, int day) {
        this.year= year;
        this.month = month;
        this.day = day;
    }

    public void setListener(OnDateConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Formats the range start, range end and initial selection with DateUtils.formatDate and
     * passes the three strings to the wheel; none of the Calendars may be null.
     */
    public void setDate2(Calendar startDate, Calendar endDate, Calendar selected) {
        String min = DateUtils.formatDate(startDate.getTimeInMillis());
        String max = DateUtils.formatDate(endDate.getTimeInMillis());
        String mid = DateUtils.formatDate(selected.getTimeInMillis());
        datePicker.setDate(min, max, mid);
    }

    public void show() {
        // Prevents a second showAtLocation while the popup is already visible.
        if (popupWindow.isShowing()) return;
        // Gravity.BOTTOM with zero offsets puts the popup at the bottom edge of the anchor's
        // window, not next to the anchor.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The popup closes before the listener runs, so the callback finds it already
                // dismissed.
                dismiss();
                if (listener != null) {
                    listener.onDateConfirmed(year, month, day);
                }
                break;
        }
    }

    public interface OnDateConfirmListener {
        void onDateConfirmed(int year, int month, int day);
    }
}
