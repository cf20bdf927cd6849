/*
 * Builds a bottom sheet with three buttons and keeps a separate cover view visible for exactly as
 * long as the sheet is open. The constructor wires every close path to the PopupWindow's dismiss
 * listener, which is the only place the cover is hidden, while show() is the only place it is
 * revealed. The two option buttons close the sheet and then call whichever listener is set at tap
 * time, so setListener may come before or after show(). isReady reports whether the window is
 * closed.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bramevel.R;

/**
 * The "can't log in" sheet: two options over a cover view that dims the login page while shown.
 * The listener decides what each option does (the caller reacts to them only in mode 1).
 */
public class LoginPopup {

    public interface LoginPopupListener {
        void onPrimaryOption();

        void onSecondaryOption();
    }

    private final PopupWindow popupWindow;
    private final View anchorView;
    private final View coverView;
    private LoginPopupListener listener;

    public LoginPopup(Context context, View anchorView, View coverView, int mode) {
        this.anchorView = anchorView;
        this.coverView = coverView;
        View root = LayoutInflater.from(context).inflate(R.layout.popwin_login_tip, null);
        // Full screen width and only as tall as the inflated layout, so with Gravity.BOTTOM in
        // show() it sits flush along the bottom edge.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is seen, while the
        // window still has a background for outside taps to close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Every close path ends here: both options, cancel, an outside tap and the back key, so
        // the cover can't stay stuck over the page.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (LoginPopup.this.coverView != null) {
                    LoginPopup.this.coverView.setVisibility(View.GONE);
                }
            }
        });
        root.findViewById(R.id.tv_primary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the cover is already being hidden when the listener runs,
                // even if the listener opens another screen.
                popupWindow.dismiss();
                // A null listener still lets the option close the sheet.
                if (listener != null) {
                    listener.onPrimaryOption();
                }
            }
        });
        root.findViewById(R.id.tv_secondary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onSecondaryOption();
                }
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void setListener(LoginPopupListener listener) {
        this.listener = listener;
    }

    /** True when the sheet is closed, so a new one may be shown. */
    public boolean isReady() {
        // Callers check this before show() so the same window isn't shown twice.
        return !popupWindow.isShowing();
    }

    public void show() {
        if (coverView != null) {
            // Revealed before the window appears, so the dim and the sheet show together.
            coverView.setVisibility(View.VISIBLE);
        }
        // The anchor only gives the window token; offsets 0,0 with Gravity.BOTTOM pin the sheet to
        // the bottom of that window.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }
}
