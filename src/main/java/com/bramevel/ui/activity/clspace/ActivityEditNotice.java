/*
 * Lets a user edit and publish a class announcement. onCreate loads the current text and class id
 * from the intent. initReleaseButton keeps the publish button disabled while the text equals the
 * stored announcement. releaseNotice locks the field and sends the text. On success it updates the
 * local BillBord, returns the text as a result and closes the screen. On failure it unlocks the
 * field and, for result type 98, replaces the rejected words with asterisks.
 */
package com.bramevel.ui.activity.clspace;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.BillBord;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.event.NotInClassHandleEvent;
import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.personalcenter.NoticeApi;
import com.bramevel.db.BillBordDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.InsertClassRoomAnnouncementModel;
import com.bramevel.domain.event.classroom.NotInCurrentClassEvent;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.VipNotifier;

public class ActivityEditNotice extends BaseFragmentActivity {


    @InjectView(R.id.et_edit_notice)
    EditText et_edit_notice;

    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.tv_clean)
    TextView tvClean;
    private BillBordDao billBordDao;
    /**
     * The text last loaded or sent; the release button compares the current text against it.
     */
    private String announcement;
    /**
     * Stays 0 unless the launch intent carried both extras.
     */
    private int classId;

    /**
     * Parses the error body into a word list and replaces every occurrence of each word with
     * asterisks of the same length; with word abc, xabcyabc becomes x***y***. Each setText fires
     * the text watcher. announcement already holds the unmasked text, so the masked text differs
     * from it and the release button is enabled.
     */
    private void maskSensitiveWords(String response) {
        Gson gson =new Gson();
        SensitiveWordsReceive sensitiveWordsReceive = gson.fromJson(response, SensitiveWordsReceive.class);
        // Nothing is masked when VipNotifier.isListNotEmpty rejects the list.
        if (!VipNotifier.isListNotEmpty(sensitiveWordsReceive.getValue()))
            return;
        for (String sensitiveWord : sensitiveWordsReceive.getValue()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0, size = sensitiveWord.length(); i < size; i++) {
                stringBuilder.append("*");
            }
            // The text is read again on every pass, so each later word is masked in text that is
            // already masked.
            String content = this.et_edit_notice.getText().toString();
            String replace = content.replace(sensitiveWord, stringBuilder.toString());
            this.et_edit_notice.setText(replace);
        }
    }

    private void initReleaseButton() {
        btnRight.setText(getString(R.string.dynamic_release));
        btnRight.setEnabled(false);
        et_edit_notice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null)
                    return;
                String text = s.toString();
                // Enabled only when the text differs from announcement, so typing back the
                // original text disables the button again. If announcement is null because the
                // extras were missing, any text enables it.
                btnRight.setEnabled(text.equals(announcement) ? false : true);
            }
        });
    }

    private void releaseNotice() {
        // Editing stays locked while the request runs; only onError unlocks it, and success closes
        // the screen.
        et_edit_notice.setFocusableInTouchMode(false);
        // announcement is overwritten before sending, so the success handler stores and returns
        // exactly the text that was sent.
        announcement = et_edit_notice.getText().toString();
        InsertClassRoomAnnouncementModel classRoomAnnouncementModel = new InsertClassRoomAnnouncementModel();
        classRoomAnnouncementModel.setUserId(Integer.parseInt(UserId));
        classRoomAnnouncementModel.setClassRoomId(classId);
        classRoomAnnouncementModel.setAnnouncement(announcement);
        ApiClient.createApi(NoticeApi.class).insertAnnouncement(this, classRoomAnnouncementModel)
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        // The local BillBord row for this class gets the new text and is marked
                        // read.
                        BillBord billBord = billBordDao.queryBillBord(classId);
                        billBord.setBillBord(announcement);
                        billBord.setReed(true);
                        billBordDao.update(billBord);
                        Intent data = new Intent();
                        data.putExtra("ANNOUNCEMENT", announcement);
                        // Result code 1 with the ANNOUNCEMENT extra hands the published text back
                        // to the caller.
                        setResult(1, data);
                        Toast.makeText(ActivityEditNotice.this, getResources().getString(R.string.release_success), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        et_edit_notice.setFocusableInTouchMode(true);
                        if (throwable instanceof ApiResponseException) {
                            ApiResponseException clientException = ((ApiResponseException) throwable);
                            int code = clientException.getApiResultType();
                            // Only an ApiResponseException with result type 98 triggers masking;
                            // any other error just unlocks the field.
                            if (code == 98) {
                                maskSensitiveWords(clientException.getResponse());
                            }
                        }
                    }
                });
    }


    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_clean)
    void cleanNotice() {
        et_edit_notice.setText("");
    }

    @OnClick(R.id.btn_right)
    void editRelease() {
        releaseNotice();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be present; otherwise announcement stays null and classId stays 0.
        if (getIntent().hasExtra("ANNOUNCEMENT") && getIntent().hasExtra("CLASS_ID")) {
            announcement = getIntent().getExtras().getString("ANNOUNCEMENT");
            classId = getIntent().getExtras().getInt("CLASS_ID");
        }
        setContentView(R.layout.acitvity_edit_notice);
        // Injection comes before every use of the views below.
        ButterKnife.inject(this);
        setTitle(getString(R.string.class_notice));
        et_edit_notice.setText(announcement);
        billBordDao = new BillBordDao(getApplicationContext());
        // The watcher is added after the initial setText, so loading the text does not fire it and
        // the button starts disabled.
        initReleaseButton();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.class_notice);
    }

    public void onEventMainThread(NotInClassHandleEvent notInClassEvent) {
        // 被移除班级的事件处理
        ActivityStack.getInstance().finishActivity(this);
    }
    /**
     * Handles NotInCurrentClassEvent the same way as NotInClassHandleEvent, by finishing this
     * screen through ActivityStack.
     */
    public void onEventMainThread(NotInCurrentClassEvent event){
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Shows the keyboard for the edit field each time the window regains focus.
        if (hasFocus){
            KeyboardUtil.showKeyboard(et_edit_notice, new Handler());
        }
    }
}
