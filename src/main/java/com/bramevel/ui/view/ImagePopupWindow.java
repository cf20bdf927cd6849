/*
 * Shows a drawable resource centred in a full-screen popup over the anchor's window. The popup is
 * built once in the constructor and reused, and showWithImage swaps the image before each show. A
 * tap on the popup's container, or a touch outside the popup, dismisses it.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bramevel.R;

public class ImagePopupWindow {

    PopupWindow popupWindow;
    RelativeLayout container;
    ImageView imageView;
    Context context;
    View anchor ;

    public ImagePopupWindow(Context context, View anchor) {

        this.context = context;

        this.anchor = anchor ;
        setupPopup();
    }

    private void dismiss() {
        popupWindow.dismiss();
    }

    private void setupPopup() {

        container = new RelativeLayout(context);
        imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(imageView, params);
        popupWindow = new PopupWindow(container,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);

        // A background drawable is set so that, with outside touch enabled, touches outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.windowfadezomm2);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The image is set as the view's background, not its source, so the wrap_content view takes
     * the drawable's intrinsic size.
     */
    public void showWithImage(int resId) {
        imageView.setBackgroundResource(resId);

        popupWindow.showAtLocation(anchor,
                Gravity.CENTER, 0, 0);
    }
}
