/*
 * Shows the first teacher certification page, with true name, sex, ID card and phone. The fields
 * are prefilled from certification info passed in the arguments, or else from the stored user
 * info. When the status argument is 4, the fields are editable and the next button runs local
 * checks, then asks the server whether the ID card is already in use before posting a
 * TchCertToNextEvent. In any other status the fields are read-only and next posts the event at
 * once. Messages go out as MsgShow toasts over EventBus, and fields are injected in onCreateView
 * and reset in onDestroyView.
 */
package com.bramevel.ui.fragment.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.TchCertToNextEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CertifyApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.CheckTchCtiModel;
import com.bramevel.domain.beans.jsonreceive.TchCertifyInfoModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.CheckTchCtiIdCardRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.color.StringUtils;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

public class FragmentCertification extends Fragment {
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.et_idCard)
    EditText etIdCard;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_trueName)
    EditText etTrueName;
    /**
     * Read from the CTI_MODEL argument; when present, it takes priority over the stored user info.
     */
    private TchCertifyInfoModel certifyInfo;
    private String idCard;
    @InjectView(R.id.ll_man)
    LinearLayout llMan;
    @InjectView(R.id.ll_woman)
    LinearLayout llWoman;
    private String phone;
    /**
     * 1 after man(), 2 after woman(); zero or less counts as unset and fails validation.
     */
    private int sex;
    /**
     * Read from the STATUS argument and left at 0 without arguments; only 4 enables editing and
     * validation.
     */
    private int status;
    private String trueName;

    /** Inserts a space after the third and the seventh digit of the phone number. */
    private class PhoneNumberTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reformats only at lengths 4 and 9. Typing "1381" becomes "138 1", and "138 12345"
            // becomes "138 1234 5". A backspace that leaves a trailing space, as in "138 ", drops
            // it to "138". The setText call fires this watcher again, but the new length (5, 10, 3
            // or 8) falls through to return, so it does not loop. The cursor is then moved to the
            // end.
            String result = s.toString();
            String number;
            int length = result.length();
            int addBlankFlag;
            if (length == 4) {
                addBlankFlag = 3;
                if (result.substring(3).equals(" ")) {
                    number = result.substring(0, addBlankFlag);
                } else {
                    number = result.substring(0, addBlankFlag) + " " + result.substring(addBlankFlag);
                }
            } else if (length == 9) {
                addBlankFlag = 8;
                if (result.substring(8).equals(" ")) {
                    number = result.substring(0, addBlankFlag);
                } else {
                    number = result.substring(0, addBlankFlag) + " " + result.substring(addBlankFlag);
                }
            } else {
                return;
            }
            FragmentCertification.this.etPhone.setText(number);
            FragmentCertification.this.etPhone.setSelection(number.length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private void checkInputAndNext() {
        // Computed before the status check but only used when status is 4.
        boolean isName = StringUtils.isValidName(this.trueName);
        // Checks run in a fixed order, and the first failure posts its toast and stops. Passing
        // every check hands off to the server ID card check. Any other status skips all checks.
        if (this.status == 4) {
            if (StringUtils.isEmpty(this.trueName)) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.true_name_hint)));
                return;
            } else if (!isName) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.name_toast)));
                return;
            } else if (this.sex <= 0) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.sex_toast)));
                return;
            } else if (StringUtils.isEmpty(this.idCard)) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.id_card_hint)));
                return;
            } else if (!StringUtils.isEmpty(StringUtils.checkIdCard(this.idCard))) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.ic_toast)));
                return;
            } else if (StringUtils.isEmpty(this.phone)) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.getbackpwd_hint1)));
                return;
            } else if (StringUtils.isPhoneNumber(this.phone)) {
                checkIdCardAndProceed();
                return;
            } else {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.phone_toast)));
                return;
            }
        }
        goToNextStep();
    }

    /**
     * Asynchronous. A true value in the result means the ID card is already used, so a toast is
     * shown; false moves on to the next step; a null result does nothing. The user id parse throws
     * NumberFormatException for a non-numeric id.
     */
    private void checkIdCardAndProceed() {
        BaseUser userAccount = UserManager.getInstance().getUser(getActivity());
        CheckTchCtiIdCardRequest request = new CheckTchCtiIdCardRequest();
        request.setUserId(Integer.parseInt(userAccount.getUserID()));
        request.setIdCard(this.idCard);
        ApiClient.createApi(CertifyApi.class).checkTeacherCertifyIdCard((LoadingView) getActivity(), request).subscribe(new ApiSubscriber<CheckTchCtiModel>(true, false, (LoadingView) getActivity()) {
            @Override
            protected void onSuccess(CheckTchCtiModel result) {
                if (result != null) {
                    if (result.getValue()) {
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, FragmentCertification.this.getString(R.string.id_card_used)));
                    } else {
                        FragmentCertification.this.goToNextStep();
                    }
                }
            }
        });
    }

    /**
     * Outside status 4, the edit texts cannot take touch focus and the sex options are disabled,
     * so the shown values cannot be changed.
     */
    private void updateViewState() {
        boolean focusable;
        if (this.status == 4) {
            this.btnNext.setText(getString(R.string.login_next));
            focusable = true;
        } else {
            this.btnNext.setText(getString(R.string.next_page));
            focusable = false;
        }
        this.etTrueName.setFocusableInTouchMode(focusable);
        this.llMan.setEnabled(focusable);
        this.llWoman.setEnabled(focusable);
        this.etIdCard.setFocusableInTouchMode(focusable);
        this.etPhone.setFocusableInTouchMode(focusable);
    }

    /**
     * Stored user info is read in both branches but used only when certifyInfo is null, in which
     * case the ID card starts empty.
     */
    private void loadUserInfo() {
        UserInfoModel userInfo = SpUtil.getUserInfo(getActivity());
        if (this.certifyInfo != null) {
            this.trueName = this.certifyInfo.getUserTrueName();
            this.sex = this.certifyInfo.getUserSex();
            this.idCard = this.certifyInfo.getIdCard();
            this.phone = this.certifyInfo.getPhoneNumber();
            return;
        }
        this.trueName = userInfo.getUserTrueName();
        this.sex = userInfo.getUserSex();
        this.phone = userInfo.getBindPhoneNo();
        this.idCard = "";
    }

    /**
     * Must run after injection.
     */
    private void initViews() {
        loadUserInfo();
        this.etTrueName.setText(this.trueName);
        if (StringUtils.isEmpty(this.phone)) {
            this.etPhone.setText(this.phone);
        } else {
            // Example: "13812345678" becomes "138 12345678" after the first insert and "138 1234
            // 5678" after the second.
            StringBuffer buffer = new StringBuffer(this.phone);
            buffer.insert(3, " ");
            buffer.insert(8, " ");
            this.etPhone.setText(buffer.toString());
        }
        // Added after the initial setText so the prefilled value is not reformatted by the
        // watcher.
        this.etPhone.addTextChangedListener(new PhoneNumberTextWatcher());
        this.etIdCard.setText(this.idCard);
        // Any other sex value leaves both options unselected.
        if (this.sex == 1) {
            this.llMan.setSelected(true);
            this.llWoman.setSelected(false);
        } else if (this.sex == 2) {
            this.llWoman.setSelected(true);
            this.llMan.setSelected(false);
        }
        updateViewState();
    }

    /**
     * Posts the current field values; in status 4 this happens only after both the local and the
     * server checks pass.
     */
    private void goToNextStep() {
        TchCertToNextEvent eventData = new TchCertToNextEvent();
        eventData.setUserTrueName(this.trueName);
        eventData.setUserSex(this.sex);
        eventData.setIdCard(this.idCard);
        eventData.setPhoneNumber(this.phone);
        EventBus.getDefault().post(eventData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certification, null);
        ButterKnife.inject(this, view);
        // Without arguments, status stays 0 and certifyInfo stays null, so the page is read-only
        // and shows stored user info.
        if (getArguments() != null) {
            this.status = getArguments().getInt("STATUS");
            this.certifyInfo = (TchCertifyInfoModel) getArguments().getParcelable("CTI_MODEL");
        }
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.btn_next})
    void toNext() {
        // Copies the view contents into the fields before validating. Removing spaces keeps the
        // watcher's formatting out of the checks and the posted event.
        this.trueName = this.etTrueName.getText().toString();
        this.idCard = this.etIdCard.getText().toString();
        this.phone = this.etPhone.getText().toString().replaceAll(" ", "");
        checkInputAndNext();
    }

    @OnClick({R.id.ll_man})
    void man() {
        // Keeps the two options mutually exclusive and records sex 1 for validation and the event.
        this.llMan.setSelected(true);
        this.llWoman.setSelected(false);
        this.sex = 1;
    }

    @OnClick({R.id.ll_woman})
    void woman() {
        // Mirror of man(), recording sex 2.
        this.llMan.setSelected(false);
        this.llWoman.setSelected(true);
        this.sex = 2;
    }
}
