/*
 * Collects an email address and exports the course's questions to it through the question-books
 * API. onCreate reads the course id and a parcelable question list from the intent. The text
 * watcher keeps the clear icon and the submit button in step with the input. Submit trims and
 * validates the address, sends the export request, and on success posts a dialog message on
 * EventBus. After 2000 ms it returns RESULT_OK and goes back. The keyboard is shown whenever the
 * window gains focus.
 */
package com.bramevel.ui.activity.practsolonline;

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
import com.bramevel.common.event.MsgShow;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.questionbooks.QuestionBooksApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.ExportQuestion;
import com.bramevel.domain.beans.jsonsend.ExportSend;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.ui.view.KeyboardHelper;
import com.bramevel.util.KeyboardUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ActivityExportToEmail extends BaseFragmentActivity
{
    @InjectView(R.id.et_changed)
    EmojiBannedEditText etChanged;
    @InjectView(R.id.iv_clear)
    ImageView ivClear;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Defaults to 0 when the COURSE_ID extra is absent.
     */
    private int courseId;
    /**
     * Null when the MODEL_LIST extra is absent. It is sent as-is in the export request.
     */
    private ArrayList<ExportQuestion> questions;

    @Override
    protected String getActionTitle()
    {
        return "导出至邮箱";
    }

    private void initView()
    {
        setTitle("导出至邮箱");
        setLeftOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        new KeyboardHelper().attach(etChanged, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // This sets the starting state for an empty field. After that, the watcher keeps the icon
        // and button in step with the text.
        if (StringUtils.isEmpty(etChanged.getText().toString()))
        {
            ivClear.setVisibility(View.INVISIBLE);
            btnSubmit.setEnabled(false);
        }
        etChanged.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s == null)
                {
                    return;
                }
                String content = s.toString();
                // For example, typing "a" shows the clear icon and enables submit, and deleting
                // back to "" hides and disables them.
                ivClear.setVisibility(TextUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);
                btnSubmit.setEnabled(!TextUtils.isEmpty(content));
            }
        });
    }

    @OnClick(R.id.iv_clear)
    public void onIvClearClicked()
    {
        // Emptying the field runs the watcher, which hides the icon and disables submit.
        etChanged.setText("");
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClicked()
    {
        String email = etChanged.getText().toString().trim();
        if (!StringUtils.isEmail(email))
        {
            toastMsg("请输入正确的邮箱格式");
            return;
        }
        ExportSend send = new ExportSend();
        send.setCourseId(courseId);
        send.setEmailAddress(email);
        send.setQuestions(questions);
        ApiClient.createApi(QuestionBooksApi.class).exportWrongQuestion(this, send)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this)
                {
                    @Override
                    protected void onSuccess(ApiResult result)
                    {
                        // Only result type 1 counts as success. Any other type does nothing, and
                        // the screen stays open.
                        if (result.getApiResultType() == 1)
                        {
                            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, "提交成功"));
                            // The result is set before onBackPressed so the caller receives
                            // RESULT_OK. The delay keeps the screen open for 2000 ms after the
                            // success message is posted.
                            getHandler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    setResult(RESULT_OK);
                                    onBackPressed();
                                }
                            }, 2000);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_to_email);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        courseId = intent.getIntExtra("COURSE_ID", 0);
        questions = intent.getParcelableArrayListExtra("MODEL_LIST");
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the keyboard reappears each time the window returns to the
        // foreground.
        if (hasFocus)
        {
            KeyboardUtil.showKeyboard(etChanged, new Handler());
        }
    }
}
