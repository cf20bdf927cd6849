/*
 * Collects the text for a modify or add-before operation. Back or the keyboard's Done action
 * commits it through PopupManager.commitEdit and redraws the text. The manager reads the text,
 * clears it and hides the keyboard through the accessors here.
 */
package com.bramevel.ui.view.errorcorrection.popview;

import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.ui.view.errorcorrection.ErrorCorrectionTextView;
import com.bramevel.util.DisplayUtil;

class EditPopup extends BasePopup {

    private TextView titleView;
    private EditText contentEdit;

    EditPopup(ErrorCorrectionTextView textView, PopupManager manager) {
        super(textView, manager);
    }

    /**
     * commitEdit only writes while the manager is in edit state. A second call, such as for both
     * the down and up Back events, therefore only detaches the popups.
     */
    private void confirmEdit() {
        manager.commitEdit();
        textView.refreshText();
    }

    void setContent(String content) {
        contentEdit.setText(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.error_correction_edit;
    }

    void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_oper);
        contentEdit = (EditText) rootView.findViewById(R.id.et_content);
        contentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    confirmEdit();
                    return true;
                }
                return false;
            }
        });
        contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirmEdit();
                    return true;
                }
                return false;
            }
        });
        upPointer.setType(ErrorCorrectionPointer.TYPE_ACTIVE);
        downPointer.setType(ErrorCorrectionPointer.TYPE_ACTIVE);

        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(rootView.getContext());
        // The field takes 86% of the screen width, e.g. 928 px on a 1080 px screen. This runs
        // before the base constructor measures, so the stored width includes it.
        contentView.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.86f);
    }

    String getContent() {
        return contentEdit.getText().toString();
    }

    void hideKeyboard() {
        KeyboardUtil.hide(contentEdit);
    }

    void showKeyboard() {
        // showEdit calls this before showPopupAt adds the view, so the focus request and keyboard
        // are posted to run after that.
        contentEdit.post(new Runnable() {
            @Override
            public void run() {
                contentEdit.requestFocus();
                KeyboardUtil.show(contentEdit);
            }
        });
    }
}
