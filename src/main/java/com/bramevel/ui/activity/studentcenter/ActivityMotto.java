/*
 * Edits a motto of limited length and returns it to the caller. onCreate reads any "MOTTO" extra,
 * shortens it with limitMottoLength until StringUtils.getLength reports 100 or less, and shows it
 * in etMotto. A TextWatcher then rejects any edit that pushes the length past 100 by restoring the
 * text saved just before the change. Leaving through the left view or the back key puts the
 * current text under "MOTTO" with result code 1 and calls onBackPressed.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.util.KeyboardUtil;

public class ActivityMotto extends BaseActivity {

    @InjectView(R.id.et_motto)
    EditText etMotto;

    /**
     * Text as it was just before the latest edit, captured in beforeTextChanged and used to undo
     * edits that are too long.
     */
    private String previousText = "";
    private String motto = "";

    @Override
    protected String getActionTitle() {
        return getString(R.string.motto);
    }

    @OnClick(R.id.rl_left)
    void back() {
        finishWithMotto();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithMotto();
        }
        return false;
    }

    private void finishWithMotto() {
        motto = etMotto.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("MOTTO", motto);
        // The result code is the literal 1, not RESULT_OK, so the caller has to check for 1.
        setResult(1, intent);
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motto);
        setTitle(R.string.motto);
        ButterKnife.inject(this);
        if (getIntent().hasExtra("MOTTO")) {
            motto = getIntent().getExtras().getString("MOTTO");
        }
        initView();
    }

    private void initView() {
        if (!StringUtils.isEmpty(motto)) {
            etMotto.setText(limitMottoLength(motto));
        }

        etMotto.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                previousText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                if (StringUtils.getLength(editable.toString()) > 100) {
                    // This setText runs the watcher again: beforeTextChanged records the over-long
                    // text, but afterTextChanged then sees the restored text of at most 100 and
                    // stops, so there is no loop.
                    etMotto.setText(previousText);

                    KeyboardUtil.showKeyboard(etMotto, new Handler());

                }
            }
        });
    }

    @OnClick(R.id.tv_clear)
    void clearMotto() {
        etMotto.setText("");
    }

    /**
     * 从末尾逐字截断，直到长度不超过100
     */
    private String limitMottoLength(String originMotto) {
        // Example: a motto whose length by StringUtils.getLength is 103 recurses, dropping one
        // trailing char per call, until the length is 100 or less; a null input is returned
        // unchanged.
        String result = originMotto;
        if (originMotto == null) {
            return result;
        }
        if (StringUtils.getLength(originMotto) > 100) {
            result = limitMottoLength(originMotto.substring(0, originMotto.length() -
                    1));
        }
        return result;
    }

}
