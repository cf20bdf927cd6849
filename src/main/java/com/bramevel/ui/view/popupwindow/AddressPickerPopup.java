/*
 * Wraps a full-screen PopupWindow that holds an address wheel and a complete button, and shows it
 * as a drop-down from the given anchor. The constructor inflates the layout and wires the button
 * straight away, so setAddressData, setCompleteListener and show can be called in any order
 * afterwards. Pressing complete first notifies the optional listener and then dismisses.
 * complete() carries no values, so any choice has to be read from the public addressPicker field.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.ui.view.wheelview.AddressPickerWheel;

import java.util.ArrayList;
import java.util.Map;

public class AddressPickerPopup {
    private Context context;
    private View anchor;
    private PopupWindow popupWindow;
    /**
     * Public so callers can read the wheel's current selection when complete() fires; it is bound
     * in initView during construction.
     */
    public AddressPickerWheel addressPicker;
    private OnCompleteListener completeListener;

    public AddressPickerPopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_address, null);
        // MATCH_PARENT in both directions makes the popup fill the available window instead of
        // wrapping the wheel.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        TextView tvComplete = (TextView) contentView.findViewById(R.id.tv_complete);
        addressPicker = (AddressPickerWheel) contentView.findViewById(R.id.apw_address);

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the popup still closes when none is set.
                if (completeListener != null) {
                    completeListener.complete();
                }
                dismiss();
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }


    /**
     * Passes the province list, the two string-keyed maps of lists and the three selected ids to
     * the wheel unchanged, then forces the wheel visible, so its visibility before any data
     * arrives is whatever the layout declares.
     */
    public void setAddressData(ArrayList<String> arrProvinces, String provinceId, Map<String, ArrayList<String>> mapCities,
                               String cityId, Map<String, ArrayList<String>> mapDistricts, String districtId) {
        addressPicker.setData(arrProvinces, provinceId, mapCities, cityId, mapDistricts, districtId);
        addressPicker.setVisibility(View.VISIBLE);
    }

    public void show() {
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    public interface OnCompleteListener {
        void complete();
    }
}
