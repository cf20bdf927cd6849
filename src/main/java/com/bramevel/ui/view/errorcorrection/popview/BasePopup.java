/*
 * Each popup inflates its layout, finds a pointer above and one below the content, and lets the
 * subclass wire its views. It then measures itself once, so PopupManager can position it by the
 * stored width and height. PopupManager later picks which pointer shows and where that pointer
 * sits horizontally.
 */
package com.bramevel.ui.view.errorcorrection.popview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bramevel.R;
import com.bramevel.ui.view.errorcorrection.ErrorCorrectionTextView;
import com.bramevel.util.DisplayUtil;

abstract class BasePopup {
    // measured size of the popup
    int                      width;
    int                      height;

    PopupManager             manager;
    ErrorCorrectionTextView  textView;
    ErrorCorrectionPointer   upPointer;
    ErrorCorrectionPointer   downPointer;
    View                     contentView;
    View                     rootView;

    /**
     * bindViews runs inside this constructor, before subclass field initializers, so a subclass
     * field set there must have no initializer or it will be reset afterwards.
     */
    BasePopup(ErrorCorrectionTextView textView, PopupManager manager) {
        this.manager = manager;
        this.textView = textView;
        rootView = LayoutInflater.from(textView.getContext()).inflate(getLayoutId(), null);
        upPointer = (ErrorCorrectionPointer) rootView.findViewById(R.id.ecp_pointer_up);
        upPointer.setUpper(false);
        downPointer = (ErrorCorrectionPointer) rootView.findViewById(R.id.ecp_pointer_below);
        downPointer.setUpper(true);
        contentView = rootView.findViewById(R.id.ll_content);
        bindViews();
        // Measuring after bindViews makes the stored size include any size change a subclass makes
        // there, such as the edit popup's width.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        width = rootView.getMeasuredWidth();
        height = rootView.getMeasuredHeight();
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews();

    void setPointerMargin(int leftErrorMargin) {
        upPointer.setPointerMargin(leftErrorMargin);
        downPointer.setPointerMargin(leftErrorMargin);
    }

    void setPointerSide(boolean up) {
        upPointer.setVisibility(up ? View.GONE : View.VISIBLE);
        downPointer.setVisibility(up ? View.VISIBLE : View.GONE);
        ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).topMargin = up ? 0 : DisplayUtil.dpToPx(4.8f, rootView.getResources());
    }

    boolean isEditable() {
        return textView.canAddAnswer();
    }

}
