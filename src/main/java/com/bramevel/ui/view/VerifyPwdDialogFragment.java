/*
 * Non-cancelable centred dialog that asks for a password and, on confirm, sends a classroom status
 * change with the encrypted password to the server. onCreate reads the warning text, class id and
 * target state from the arguments. onCreateView binds the views and calls initViews, which loads
 * the current user id and wires input filtering and the buttons. Confirm stays disabled until the
 * text passes the password check. On a successful response the fragment posts a refresh event and
 * a toast, finishes the class-state activities and closes itself.
 */
package com.bramevel.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.UpdateClsState;
import com.bramevel.common.event.ChangeClassStateEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.ui.activity.teacher.ActivityClassState;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.util.HttpClient;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

public class VerifyPwdDialogFragment extends DialogFragment {
    @InjectView(R.id.message)
    TextView message;
    @InjectView(R.id.et_input)
    EditText etPwd;
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * originalText holds the field's contents from just before each edit, so an illegal edit can
     * be rolled back. userId is the logged-in user's id as a string, parsed when the request is
     * built.
     */
    private String originalText, userId;
    /**
     * -1 means no arguments arrived. onCreate overwrites both from the bundle, and a missing key
     * there reads as 0.
     */
    private int classId = -1;
    private int classState = -1;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    dismiss();
                    break;
                // Confirm is only enabled after the text passed isValidPassword, so the raw text
                // goes on without a second check.
                case R.id.btn_confirm:
                    String pwd = etPwd.getText().toString();
                    verifyPassword(pwd);
                    break;
                default:
                    break;
            }
        }
    };

    private void verifyPassword(String pwd) {
        // Builds the request body from the stored user, class and target state. The password is
        // passed through TripleDesCipher.encryptDefault before it is serialized to JSON.
        String url = API.updateClassRoomStatus();
        UpdateClsState updateClsState = new UpdateClsState();
        // Integer.parseInt throws NumberFormatException if the stored user id is not numeric.
        updateClsState.setUserId(Integer.parseInt(userId));
        updateClsState.setClassRoomId(classId);
        updateClsState.setClassRoomStatus(classState);
        updateClsState.setPassword(TripleDesCipher.encryptDefault(pwd));
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Cancels any request still pending under this URL's tag before the new one is posted.
        HttpClient.getInstance().cancelByTag(url);
        HttpClient.getInstance().postQuick(API.updateClassRoomStatus(), gson.toJson(updateClsState), new EventApiPresenter(null, false, url) {
            @Override
            protected void onSuccess(String response) {
                onUpdateSuccess();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void onUpdateSuccess() {
        // Order: listeners get the change event and the toast first, then the ActivityClassState
        // screens are finished, and the dialog is dismissed last.
        EventBus.getDefault().post(new ChangeClassStateEvent());
        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "修改成功"));
        ActivityStack.getInstance().finishActivities(ActivityClassState.class);
        dismiss();
    }


    /**
     * Defaults to empty, so the message view stays blank when no arguments were passed.
     */
    private String warningText = "";

    protected void initViews() {
        // The result is dereferenced at once, so a user must be stored before this dialog is
        // created.
        BaseUser userInfo = UserManager.getInstance().getUser(getActivity());
        userId = userInfo.getUserID();
        userInfo.getUserIDENT();
        new Handler(Looper.getMainLooper());
        // Starts disabled because the field starts empty; afterTextChanged enables it once the
        // text is valid.
        btnConfirm.setEnabled(false);

        message.setText(warningText);
        // Input is capped at 18 characters before the watcher ever sees it.
        etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved before every change so afterTextChanged can restore it.
                originalText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String password = editable.toString();
                // Reject the edit by restoring the previous text
                if (StringUtils.hasIllegalChar(password)) {
                    // setText fires this watcher once more with the restored text, and the cursor
                    // then goes to its end. For example, typing an illegal character after "abc"
                    // leaves "abc" with the cursor at 3.
                    etPwd.setText(originalText);
                    password = etPwd.getText().toString();
                    etPwd.setSelection(password.length());
                }
                // The enabled state follows the text left after any rollback.
                btnConfirm.setEnabled(StringUtils.isValidPassword(password));

            }
        });

        btnConfirm.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = this.getArguments();
            warningText = bundle.getString("DIALOG_WARNING");
            classId = bundle.getInt("CLASS_ID");
            classState = bundle.getInt("CLASS_STATE");
            SpUtil.getUserInfo(this.getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 设置无标题
        Dialog dialog = getDialog();
        // The no-title request must come before the dialog gets content. onCreateView runs before
        // that happens, so the request still takes effect here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // A transparent colour replaces the default dialog frame, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);

        // The back key and outside taps don't close it; only the cancel button or a successful
        // update do.
        setCancelable(false);

        View rootView = inflater.inflate(R.layout.edittext_dialog_layout, container,
                false);

        // inject must come before initViews, which dereferences the bound fields.
        ButterKnife.inject(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment doesn't hold on to the destroyed view
        // hierarchy.
        ButterKnife.reset(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);


    }

}
