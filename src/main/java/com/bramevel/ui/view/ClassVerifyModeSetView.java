/*
 * Lets the user pick one of three verification modes (1, 2 or 3, matching the ll_all, ll_class_pwd
 * and ll_none rows) and, in mode 2, type a class password. The constructor inflates and injects
 * the layout and then selects mode 1. Each row's click handler stores the mode and calls
 * refreshModeViews, which redraws the three check marks and enables the password field only in
 * mode 2. edit switches the field between editing and locked states. A caller uses checkClassPwd
 * to block saving when mode 2 has no password, and a dialog tells the user why.
 */
package com.bramevel.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;

/**
 * 说明：班级使用时验证模式设置视图
 */

public class ClassVerifyModeSetView extends LinearLayout {
    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    private Dialog dialog;
    @InjectView(R.id.ll_all)
    LinearLayout llAll;
    @InjectView(R.id.ll_class_pwd)
    LinearLayout llClassPwd;
    @InjectView(R.id.edit_class_pwd)
    EditText editClassPwd;
    @InjectView(R.id.tv_edit_class_pwd)
    TextView tvEditClassPwd;
    @InjectView(R.id.ll_none)
    LinearLayout llNone;
    @InjectView(R.id.v_all_check)
    View vAllCheck;
    @InjectView(R.id.v_class_pwd_check)
    View vClassPwdCheck;
    @InjectView(R.id.v_none_check)
    View vNoneCheck;

    /**
     * -1 means no mode is chosen yet. The values 1, 2 and 3 are the only ones refreshModeViews
     * draws as selected.
     */
    private int selectedMode = -1;
    /**
     * True between the first and second tap on the edit button. refreshModeViews sets it back to
     * false.
     */
    private boolean editing = false;
    /**
     * Set at the end of the constructor. setClassPwd and setSelected touch the views only once it
     * is true.
     */
    private boolean initialized = false;
    /**
     * Holds the last value given to setClassPwd. getClassPwd reads the EditText instead, so any
     * unsaved typing counts there.
     */
    private String classPwd = "";

    private InputMethodManager inputMethodManager;

    public ClassVerifyModeSetView(Context context) {
        this(context, null);
    }

    public ClassVerifyModeSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_class_verify_set,
                this);
        ButterKnife.inject(this);
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field starts locked. Only mode 2 or an edit tap unlocks it.
        editClassPwd.setFocusableInTouchMode(false);
        editClassPwd.setEnabled(false);
        editClassPwd.setText(classPwd);
        new KeyboardHelper().attach(editClassPwd, inputMethodManager);
        // selectedMode still holds its initial -1 at this point, so every new view starts in mode
        // 1 with the keyboard hidden.
        if (selectedMode == -1) {
            allCheck();
        }
        initialized = true;
    }

    /* 刷新视图*/
    private void refreshModeViews() {
        // Exactly one indicator shows as selected for modes 1 to 3. For -1 or any other value, all
        // three show as unselected.
        vAllCheck.setBackgroundResource(selectedMode == 1 ? R.drawable.ic_selected
                : R.drawable.ic_unselect);
        vClassPwdCheck.setBackgroundResource(selectedMode == 2 ? R.drawable.ic_selected
                : R.drawable.ic_unselect);
        vNoneCheck.setBackgroundResource(selectedMode == 3 ? R.drawable.ic_selected
                : R.drawable.ic_unselect);

        // Any mode other than 2 locks the field, resets the edit button label, drops focus and
        // hides the keyboard. Mode 2 unlocks and focuses the field, but the keyboard is shown only
        // by classPwd.
        if (selectedMode != 2) {
            editClassPwd.setEnabled(false);
            editClassPwd.setFocusableInTouchMode(false);
            tvEditClassPwd.setText(R.string.class_edti_notice);
            editClassPwd.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(
                    editClassPwd.getWindowToken(), 0);
        } else {
            editClassPwd.setEnabled(true);
            editClassPwd.setFocusableInTouchMode(true);
            editClassPwd.requestFocus();
        }
        tvEditClassPwd.setEnabled(selectedMode == 2);
        // Any refresh ends an edit in progress, so the next tap on the edit button starts a new
        // edit.
        editing = false;
    }

    @OnClick(R.id.ll_all)
    void allCheck() {
        // Tapping the mode that is already selected returns early. Otherwise refreshModeViews
        // would run again and reset focus and the editing state.
        if (selectedMode == 1) {
            return;
        }
        selectedMode = 1;
        refreshModeViews();
    }

    @OnClick(R.id.ll_class_pwd)
    void classPwd() {
        if (selectedMode == 2) {
            return;
        }
        selectedMode = 2;
        refreshModeViews();
        // Forces the keyboard open after refreshModeViews has given the field focus.
        inputMethodManager.showSoftInput(editClassPwd, InputMethodManager.SHOW_FORCED);
    }

    @OnClick(R.id.ll_none)
    void none() {
        if (selectedMode == 3) {
            return;
        }
        selectedMode = 3;
        refreshModeViews();
    }

    @OnClick(R.id.tv_edit_class_pwd)
    void edit() {
        // When editing is true, this tap acts as save: it locks the field, restores the label and
        // color, and hides the keyboard. Otherwise it unlocks and focuses the field, shows the
        // save label in red, and opens the keyboard.
        if (editing) {
            editClassPwd.setEnabled(false);
            tvEditClassPwd.setText(R.string.class_edti_notice);
            tvEditClassPwd.setTextColor(getResources().getColorStateList(
                     R.color.text_join_selector));
            editClassPwd.setFocusableInTouchMode(false);
            editClassPwd.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(
                    editClassPwd.getWindowToken(), 0);
        } else {
            editClassPwd.setEnabled(true);
            editClassPwd.setFocusableInTouchMode(true);
            editClassPwd.requestFocus();
            tvEditClassPwd.setText(R.string.save);
            tvEditClassPwd.setTextColor(getResources().getColorStateList(
                    R.color.text_red_elector));
            inputMethodManager.showSoftInput(editClassPwd, InputMethodManager.SHOW_FORCED);
        }
        // Flipped after either branch, so the taps alternate between start editing and save.
        editing = !editing;
    }

    public String getClassPwd() {
        // Reads the live text of the field, so it includes text typed but not yet saved with edit.
        return editClassPwd.getText().toString();
    }

    public LinearLayout getLlAll() {
        return llAll;
    }

    public int getSelected() {
        return selectedMode;
    }

    public void setClassPwd(String classPwd) {
        this.classPwd = classPwd;
        if (initialized) {
            editClassPwd.setText(this.classPwd);
        }
    }

    public void setSelected(int position) {
        // No range check is done. A value outside 1 to 3 leaves all indicators unselected and the
        // field locked.
        selectedMode = position;
        if (initialized) {
            refreshModeViews();
        }
    }

    public boolean checkClassPwd(Activity activity) {
        // Fails only in mode 2 with an empty field. For example, mode 2, editing false and empty
        // text show the pls_enter_code message and return false. With editing true, the message
        // asks the user to save.
        if (selectedMode == 2) {
            if (StringUtils.isEmpty(getClassPwd())) {
                String notice = editing ? getResources().getString(
                        R.string.pls_save_code) : getResources().getString(
                        R.string.pls_enter_code);
                CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder(
                        activity);
                commonDialogBuilder.setMessage((CharSequence) notice);
                commonDialogBuilder.setPositiveButton(getResources()
                                .getString(R.string.set_sure),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClassVerifyModeSetView.this.dialog.dismiss();
                            }
                        });
                // Stored before show so the positive button's listener can reach it through the
                // field.
                this.dialog = commonDialogBuilder.create();
                dialog.show();
                return false;
            }
        }
        return true;
    }
}
