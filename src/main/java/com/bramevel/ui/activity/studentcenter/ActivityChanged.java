/*
 * Edits one text value for the caller and returns it as the result with code 1 under CONTENT. The
 * intent's ID extra selects the mode by matching the nickname, QQ or class name string resources,
 * and its CONTENT extra gives the starting text. initEditor fills the field and then applies one
 * mode. Nickname caps the length at 20 and shows a counter, QQ takes digits up to 50, and class
 * name caps at 8 with a done button. Leaving by back returns the text only under the rules in
 * finishWithContent, while the done button always returns it.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

public class ActivityChanged extends BaseFragmentActivity {
    @InjectView(R.id.rl_left)
    RelativeLayout rl_left;
    @InjectView(R.id.rl_right)
    RelativeLayout rl_right;
    @InjectView(R.id.btn_right)
    TextView       btn_right;
    @InjectView(R.id.et_changed)
    EditText       et_changed;
    @InjectView(R.id.tv_word_count)
    TextView       tv_word_count;
    @InjectView(R.id.tv_wrong)
    TextView       tv_wrong;

    @InjectView(R.id.tv_clear)
    TextView       tv_clear;

    /**
     * fieldType holds the ID extra and decides the mode. currentContent starts as the CONTENT
     * extra and is refreshed when leaving. previousContent is the text before the latest edit,
     * used to undo an edit that goes over a limit.
     */
    private String fieldType      = "";
    private String currentContent = "";
    private String previousContent = "";

    private void finishWithContent() {
        currentContent = et_changed.getText()
                .toString();
        Intent intent = new Intent();
        intent.putExtra("CONTENT", et_changed.getText()
                .toString());
        // Types other than these three leave the result unset.
        if (fieldType.equals(getString(R.string.pc_nickname)) || fieldType.equals(getString(R.string.QQ))|| fieldType.equals(getString(R.string.update_class_name))) {
            // Nickname and class name are returned only when not empty; for example, clearing a
            // nickname and pressing back returns no result, while clearing a QQ number returns an
            // empty CONTENT.
            if(!fieldType.equals(getString(R.string.QQ))&&!StringUtils.isEmpty(currentContent)){
                setResult(1, intent);
            }
            if(fieldType.equals(getString(R.string.QQ))){
                setResult(1, intent);
            }
        }
        onBackPressed();
    }

    private void setupNicknameMode(int limit) {
        setTitle(R.string.change_nickname);
        tv_word_count.setVisibility(View.VISIBLE);
        // Shows the starting length as measured by StringUtils.getLength, for example 3/20 when
        // getLength reports 3.
        tv_word_count.setText(new StringBuilder().append(limit)
                .append("/20"));
        et_changed.setHint(R.string.hint_nickname);
        et_changed.setInputType(InputType.TYPE_CLASS_TEXT);
        et_changed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                previousContent = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit that takes the length past 20 is undone by restoring previousContent,
                // and the keyboard is shown again.
                if (editable == null || StringUtils.getLength(editable.toString()) <= 20)
                    return;
                et_changed.setText(previousContent);
                KeyboardUtil.showKeyboard(et_changed, new Handler());
            }
        });
    }

    private void initEditor() {
        btn_right.setText("");
        et_changed.setText(currentContent);
        // Puts the cursor after the starting text.
        et_changed.setSelection(currentContent.length());
        new KeyboardHelper().attach(et_changed, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // With empty starting text the clear control is hidden, the error text is removed from
        // layout and the right button starts disabled.
        if(StringUtils.isEmpty(et_changed.getText().toString())){
            tv_clear.setVisibility(View.INVISIBLE);
            tv_wrong.setVisibility(View.GONE);
            btn_right.setEnabled(false);
        }
        int length = StringUtils.getLength(currentContent);
        if (fieldType.equals(getString(R.string.pc_nickname))) {
            setupNicknameMode(length);
        }
        if (fieldType.equals(getString(R.string.QQ))) {
            setupQqMode();
        }

        if (fieldType.equals(getString(R.string.update_class_name))) {
            setupClassNameMode();
        }

        // Applied in every mode; tapping clears the field, which also runs whatever watcher the
        // mode added.
        tv_clear.setBackgroundResource(R.drawable.icon_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_changed.setText("");
            }
        });
    }

    private void setupClassNameMode(){
        btn_right.setText(R.string.done);
        // Only class name mode sets confirmListener as the right-button listener.
        setRightOnClickListener(confirmListener);
        setTitle(R.string.update_class_name);
        tv_word_count.setVisibility(View.GONE);
        et_changed.setHint(R.string.class_hint);
        et_changed.setTextColor(getResources().getColor(R.color.main_txt_color));
        et_changed.setHintTextColor(getResources().getColor(R.color.hint_txt_color1));
        // This replaces any filters on the field and stops input beyond 8 characters.
        et_changed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        et_changed
                .setInputType(InputType.TYPE_CLASS_TEXT);
        et_changed.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null){return;}
                String contentStr = s.toString();
                tv_clear.setVisibility(StringUtils.isEmpty(contentStr)?View.INVISIBLE:View.VISIBLE);
                // Done is enabled only while the field has text, which keeps confirmListener from
                // returning an empty name through that button.
                getRightBtn().setEnabled(!StringUtils.isEmpty(contentStr));
            }
        });

    }

    private void setupQqMode() {
        setTitle(R.string.QQ);
        tv_word_count.setVisibility(View.GONE);
        et_changed.setHint(R.string.qq_hint);
        // The filter caps characters at 50, and the watcher below separately undoes any edit whose
        // getLength goes past 50.
        et_changed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // The number input type brings up a numeric keyboard.
        et_changed.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_changed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                previousContent = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null){return;}
                String contentStr = editable.toString();
                if (StringUtils.getLength(contentStr) <= 50) {
                    tv_clear.setVisibility(StringUtils.isEmpty(contentStr)?View.INVISIBLE:View.VISIBLE);
                }else {
                    et_changed.setText(previousContent);
                }
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.info_change);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changed);
        ButterKnife.inject(this);
        // Missing extras leave the field defaults in place.
        if (getIntent().hasExtra("ID")) {
            fieldType = getIntent().getExtras()
                    .getString("ID");
        }
        if (getIntent().hasExtra("CONTENT")) {
            currentContent = getIntent().getExtras()
                    .getString("CONTENT");
        }
        initEditor();
    }

    @OnClick(R.id.rl_left)
    void back() {
        // The on-screen back control goes through the same result rules as the back key.
        finishWithContent();
    }

    /**
     * Back runs finishWithContent, which sets the result before it calls onBackPressed. Every key,
     * back included, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithContent();
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The keyboard is requested every time the window regains focus.
            KeyboardUtil.showKeyboard(et_changed, new Handler());
        }
    }

    /**
     * Created with the activity, so it already exists when setupClassNameMode runs from onCreate.
     */
    View.OnClickListener confirmListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("CONTENT", et_changed.getText().toString());
            // Unlike finishWithContent, this sets the result whatever the text is.
            setResult(1, intent);
            onBackPressed();
        }
    };
}
