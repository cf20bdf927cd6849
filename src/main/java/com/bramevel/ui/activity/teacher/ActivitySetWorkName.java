/*
 * Edit screen for a work name of at most 25 characters, returned to the caller under the same
 * CONTENT key it was opened with. onCreate reads the starting text, and initViews fills the field
 * and sets the clear and save controls from it. initInputConfig installs the length limit and a
 * text watcher that keeps those controls in step with later edits. Saving returns the text with
 * RESULT_OK and closes the screen. The keyboard is shown each time the window gains focus.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.KeyboardHelper;
import com.bramevel.util.KeyboardUtil;

public class ActivitySetWorkName extends BaseFragmentActivity {
    @InjectView(R.id.rl_left)
    RelativeLayout rl_left;
    @InjectView(R.id.rl_right)
    RelativeLayout rl_right;
    @InjectView(R.id.btn_right)
    TextView btn_right;
    @InjectView(R.id.et_changed)
    EditText et_changed;
    @InjectView(R.id.tv_word_count)
    TextView tv_word_count;
    @InjectView(R.id.tv_wrong)
    TextView tv_wrong;
    @InjectView(R.id.tv_clear)
    TextView tv_clear;

    /**
     * Starting text from the CONTENT extra; it stays empty when the extra is absent.
     */
    private String workName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changed);
        ButterKnife.inject(this);
        if (getIntent().hasExtra("CONTENT")) {
            workName = getIntent().getExtras().getString("CONTENT");
        }
        initViews();
    }

    private void initViews() {
        // Emptied here and given the save label later in initInputConfig.
        btn_right.setText("");
        if (!TextUtils.isEmpty(workName)) {
            et_changed.setText(workName);
            et_changed.setSelection(workName.length());
        }
        new KeyboardHelper().attach(et_changed, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // The initial state is set by hand because the text watcher is added afterwards in
        // initInputConfig, so it never sees the setText above.
        if (StringUtils.isBlank(et_changed.getText().toString())) {
            tv_clear.setVisibility(View.INVISIBLE);
            tv_wrong.setVisibility(View.GONE);
            btn_right.setEnabled(false);
        } else {
            tv_clear.setVisibility(View.VISIBLE);
        }
        initInputConfig();

        tv_clear.setBackgroundResource(R.drawable.icon_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides this button and disables
                // saving.
                et_changed.setText("");
            }
        });
    }

    private void initInputConfig() {
        btn_right.setText(R.string.save);
        setRightOnClickListener(saveClickListener);
        setTitle(R.string.work_name);
        tv_word_count.setVisibility(View.GONE);
        et_changed.setHint("25个字符以内");
        et_changed.setTextColor(getResources().getColor(R.color.main_txt_color));
        et_changed.setHintTextColor(getResources().getColor(R.color.hint_txt_color1));
        // LengthFilter caps the text at 25 chars, and pasted text is cut at the limit.
        et_changed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        et_changed.setInputType(InputType.TYPE_CLASS_TEXT);
        et_changed.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String words = s.toString();
                // A blank text, as judged by StringUtils.isBlank, hides the clear button and
                // disables the right title-bar button.
                tv_clear.setVisibility(StringUtils.isBlank(words) ? View.INVISIBLE : View.VISIBLE);
                getRightBtn().setEnabled(!StringUtils.isBlank(words));
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.work_name);
    }

    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            workName = et_changed.getText().toString();
            Intent intent = new Intent();
            // The field text is returned untrimmed, so leading and trailing spaces reach the
            // caller.
            intent.putExtra("CONTENT", et_changed.getText().toString());
            setResult(RESULT_OK, intent);
            onBackPressed();
        }

    };

    @OnClick({R.id.rl_left})
    void back() {
        onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs every time the window regains focus, for example after returning from another
        // window, not only at first display.
        if (hasFocus) {
            KeyboardUtil.showKeyboard(et_changed, new Handler());
        }
    }
}
