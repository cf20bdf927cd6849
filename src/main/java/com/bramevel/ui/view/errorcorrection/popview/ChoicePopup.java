/*
 * Offers modify, delete and add-before actions for the selected span. Each one stores an operation
 * type on the text view and closes the popup. Modify and add-before then open the edit popup,
 * titled with the chosen word.
 */
package com.bramevel.ui.view.errorcorrection.popview;

import android.view.View;

import com.bramevel.R;
import com.bramevel.ui.view.errorcorrection.AnswerTagDrawable;
import com.bramevel.ui.view.errorcorrection.ErrorCorrectionTextView;

class ChoicePopup extends BasePopup implements View.OnClickListener {

    ChoicePopup(ErrorCorrectionTextView textView, PopupManager manager) {
        super(textView, manager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.error_correction_choice;
    }

    @Override
    protected void bindViews() {
        rootView.findViewById(R.id.tv_modify).setOnClickListener(this);
        rootView.findViewById(R.id.tv_delete).setOnClickListener(this);
        rootView.findViewById(R.id.tv_add_before).setOnClickListener(this);
        upPointer.setType(ErrorCorrectionPointer.TYPE_INACTIVE);
        downPointer.setType(ErrorCorrectionPointer.TYPE_INACTIVE);
    }

    @Override
    public void onClick(View v) {
        // When the text view no longer accepts answers, any tap only closes the popups.
        if (!isEditable()) {
            manager.detachPopups(true);
            return;
        }
        AnswerTagDrawable drawableSelect = textView.getDrawableSelect();
        switch (v.getId()) {
            case R.id.tv_modify:
                textView.setSelectCorrectType(2, "");
                // Detaching first leaves no popup attached. showEdit's showPopupAt then gets true
                // from detachPopups(false) and adds the edit popup.
                manager.detachPopups(true);
                manager.showEdit(drawableSelect, v.getResources().getString(R.string.err_modify_edit, drawableSelect.getWordChoose()));
                break;
            case R.id.tv_delete:
                textView.setSelectCorrectType(0, "");
                manager.detachPopups(true);
                // Delete needs no input, so the text is redrawn here; the other two actions redraw
                // only after the edit is confirmed.
                textView.refreshText();
                break;
            case R.id.tv_add_before:
                textView.setSelectCorrectType(1, "");
                manager.detachPopups(true);
                manager.showEdit(drawableSelect, v.getResources().getString(R.string.err_add_before_edit, drawableSelect.getWordChoose()));
                break;
        }
    }
}
