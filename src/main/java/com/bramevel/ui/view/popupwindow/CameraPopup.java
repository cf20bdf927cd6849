/*
 * Wraps a full-screen PopupWindow inflated from popwin_camera and shown at the bottom of the
 * anchor's window. Each of the two option rows closes the sheet and then calls the matching
 * listener method. A tap on the cancel row or on ll_camera closes it with no callback. Each click
 * handler reads the listener field at the time of the tap, so setListener only needs to be called
 * before the user taps.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramevel.R;

/** The photo source sheet at the bottom of the screen: take a photo or pick one from the roll. */
public class CameraPopup {

    public interface CameraPopupListener {
        void takePhoto();

        void fromRoll();
    }

    private final PopupWindow popupWindow;
    private final View anchorView;
    private CameraPopupListener listener;

    public CameraPopup(Context context, View anchorView) {
        this.anchorView = anchorView;
        // Inflated with no parent, because the PopupWindow sets the size itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.popwin_camera, null);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, together with the background drawable set next, lets the back key dismiss the
        // sheet.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        TextView takePhoto = (TextView) rootView.findViewById(R.id.tv_take_photo);
        TextView fromRoll = (TextView) rootView.findViewById(R.id.tv_photograph);
        takePhoto.setText(context.getString(R.string.pc_take_photo));
        fromRoll.setText(context.getString(R.string.pc_photograph));
        // Hides the layout's third option, so this sheet offers only two.
        rootView.findViewById(R.id.tv_big_photo).setVisibility(View.GONE);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.takePhoto();
                }
            }
        });
        fromRoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.fromRoll();
                }
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(close);
        // A tap on ll_camera closes the sheet the same way the cancel row does.
        rootView.findViewById(R.id.ll_camera).setOnClickListener(close);
    }

    public void setListener(CameraPopupListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Places the sheet at the bottom of the window that holds the anchor, with no offset.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
