/*
 * Screen for editing a report name. It takes the starting text from the "CONTENT" extra, lets the
 * user edit or clear it, and returns the edited text to the caller as a RESULT_OK result under the
 * same "CONTENT" key. onCreate inflates the layout and binds the views. initView then fills the
 * field and adds a watcher that shows or hides the clear icon and enables or disables submit
 * depending on whether the text is empty. The keyboard is requested each time the window gains
 * focus.
 */
package com.bramevel.ui.activity.practsolonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.ui.view.KeyboardHelper;
import com.bramevel.util.KeyboardUtil;

public class ActivitySetReportName extends BaseFragmentActivity {
    @InjectView(R.id.et_changed)
    EmojiBannedEditText etChanged;
    @InjectView(R.id.iv_clear)
    ImageView ivClear;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Starts as "" so setText and setSelection in initView have a value when the caller
     * sends no "CONTENT" extra.
     */
    private String content = "";

    /**
     * Returns the field text as typed, untrimmed. setResult has to run before onBackPressed so the
     * result is already set when the screen is left.
     */
    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClicked() {
        Intent intent = new Intent();
        intent.putExtra("CONTENT", etChanged.getText().toString());
        setResult(Activity.RESULT_OK,intent);
        onBackPressed();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.set_report_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_report_name);
        // Views must be bound before initView uses etChanged, ivClear and btnSubmit.
        ButterKnife.inject(this);
        if (getIntent().hasExtra("CONTENT")) {
            // The default "" is replaced only when the caller sent the key.
            content = getIntent().getExtras().getString("CONTENT");
        }
        initView();
    }

    private void initView() {
        setTitle(R.string.set_report_name);
        setLeftOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        etChanged.setText(content);
        // Puts the cursor after the last character; for example, a 7-character name puts it at
        // index 7.
        etChanged.setSelection(content.length());
        KeyboardHelper keyboardHelper = new KeyboardHelper();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        keyboardHelper.attach(etChanged, imm);
        // The starting state is set here because the watcher below fires only on later edits. This
        // check uses isBlank while the watcher uses isEmpty, so a name of only spaces starts
        // disabled, but typing a space afterwards enables submit.
        if (StringUtils.isBlank(etChanged.getText().toString())) {
            ivClear.setVisibility(View.INVISIBLE);
            btnSubmit.setEnabled(false);
        }
        etChanged.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Empty text hides the clear icon and disables submit; any character, including a
            // space, shows the icon and enables submit.
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String content = s.toString();
                    ivClear.setVisibility(TextUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);
                    btnSubmit.setEnabled(!TextUtils.isEmpty(content));
                }
            }
        });
    }

    @OnClick(R.id.iv_clear)
    public void onIvClearClicked() {
        // Setting empty text fires the watcher, which hides this icon and disables submit.
        etChanged.setText("");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain, so the keyboard is requested again when the user comes
        // back from another window, not only on first display.
        if (hasFocus) {
            KeyboardUtil.showKeyboard(etChanged, new Handler());
        }
    }
}
