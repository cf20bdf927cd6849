/*
 * Offers a single undo action that stores -1 on the selected span, closes the popups and redraws
 * the text.
 */
package com.bramevel.ui.view.errorcorrection.popview;

import android.view.View;

import com.bramevel.R;
import com.bramevel.ui.view.errorcorrection.ErrorCorrectionTextView;

class UndoPopup extends BasePopup {

    UndoPopup(ErrorCorrectionTextView textView, PopupManager manager) {super(textView, manager);}

    @Override
    protected int getLayoutId() {
        return R.layout.error_correction_undo;
    }

    @Override
    protected void bindViews() {
        // Replacing contentView makes setPointerSide set the top margin on this view, so its
        // layout params must be RelativeLayout params.
        contentView = rootView.findViewById(R.id.tv_undo);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setSelectCorrectType(-1, "");
                manager.detachPopups(true);
                textView.refreshText();
            }
        });
        upPointer.setType(ErrorCorrectionPointer.TYPE_INACTIVE);
        downPointer.setType(ErrorCorrectionPointer.TYPE_INACTIVE);
    }
}
