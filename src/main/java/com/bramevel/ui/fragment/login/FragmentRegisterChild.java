/*
 * Runs the phone-number step of registration. The user types a phone number, requests an SMS code,
 * enters the four-digit code and submits it. Text watchers on the three inputs enable or disable
 * the get-code and next buttons, and they copy the phone number and code into the hosting
 * ActivityLogin's registration info so the values can be put back when the view is rebuilt. A
 * successful send starts the button countdown through codeSentHandler and countdownHandler. A
 * successful code check builds pageArgs and then either posts a SwitchPage event to NICKPWD or
 * shows CameraPopup, whose callbacks set loginType and then post the same switch.
 */
package com.bramevel.ui.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.AuthUser;
import com.bramevel.common.beans.jsonreceive.CourseType;
import com.bramevel.common.beans.jsonsend.CodeValid;
import com.bramevel.common.beans.jsonsend.VerifCode;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.SwitchPage;
import com.bramevel.common.net.ToastPresenter;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.activity.setting.ActivityClauseQuestion;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.LoadingIndicator;
import com.bramevel.ui.view.CameraPopup;
import com.bramevel.ui.view.CountdownHelper;
import com.bramevel.ui.view.InputItemViewHolder;
import com.bramevel.util.HttpClient;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.SystemUtil;

import de.greenrobot.event.EventBus;

/**
 * Listens for clicks on both buttons, and for the three choices offered by CameraPopup.
 */
public class FragmentRegisterChild extends Fragment implements OnClickListener,
		CameraPopup.CameraActionListener {
	InputItemViewHolder phoneInput;
	InputItemViewHolder codeInput;
	InputItemViewHolder nickNameInput;
	private View usernameLine;
	private View pwdLine;

	Button getCodeButton;
	Button nextButton;

	/**
	 * Every optional argument starts as an empty string, so a key missing from the arguments never
	 * leaves these fields null.
	 */
	String inviteCode = "";
	boolean hasInfo = false;
	/**
	 * Set true by every countdown tick and false when the tick reaches 0. While it is true, the
	 * phone watcher leaves the get-code button's enabled state alone.
	 */
	boolean countingDown = false;
	String openId = "";
	String openType = "";
	String openNick = "";
	private String trueName = "";
	/**
	 * A value of -1 means the photo popup is still to be shown. The popup callbacks replace it
	 * with 1, 3 or 2 before switching page.
	 */
	private int loginType = -1;
	/**
	 * Stays null until checkPhoneCode succeeds. The popup callbacks write into it, and the popup
	 * is only shown from that success path.
	 */
	private Bundle pageArgs;
	private CourseType courseType;
	private CameraPopup pageHost;

	/**
	 * Stores the login type under "type", which onCreate reads back into loginType.
	 */
	public static FragmentRegisterChild newInstance(int loginType) {
		FragmentRegisterChild fragment = new FragmentRegisterChild();
		Bundle mBundle = new Bundle();
		mBundle.putInt("type", loginType);
		fragment.setArguments(mBundle);
		return fragment;
	}

	/**
	 * Each message carries the seconds left as an Integer in msg.obj. Every tick disables the
	 * button and shows the count. At 0 the button is enabled again, but only if the phone number,
	 * with spaces stripped, is valid.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Without this guard, getString on a detached fragment would throw
			// IllegalStateException.
			if (!isAdded()) {
				return;
			}
			int time = (Integer) msg.obj;

			getCodeButton.setText(getString(R.string.num_second, time));
			getCodeButton.setEnabled(false);
			countingDown = true;
			if (time == 0) {
				countingDown = false;
				getCodeButton.setText(getString(R.string.login_get));
				getCodeButton.setEnabled(StringUtils.isPhoneNumber(phoneInput.contentEditText.getText().toString().replace(" ", "")));
			}
		}
	};

	/**
	 * Runs on the main thread after the send request succeeds. It saves a start time keyed by the
	 * button id, then starts the countdown that drives countdownHandler.
	 */
	Handler codeSentHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CountdownHelper.saveStartTime(getActivity(), getCodeButton.getId());
			CountdownHelper.startCountdown(getCodeButton, countdownHandler);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every key is optional. When a key is absent, the field keeps its default.
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("CODE")) {
				inviteCode = bundle.getString("CODE");
			}
			if (bundle.containsKey("OPENID")) {
				openId = bundle.getString("OPENID");
			}
			if (bundle.containsKey("OPENNICK")) {
				openNick = bundle.getString("OPENNICK");
			}
			if (bundle.containsKey("OPENTYPE")) {
				openType = bundle.getString("OPENTYPE");
			}
			hasInfo = bundle.getBoolean("HASINFO", false);
			if (bundle.containsKey("TRUENAME")) {
				trueName = bundle.getString("TRUENAME");
			}
			if (bundle.containsKey("type")) {
				loginType = bundle.getInt("type");
			}
			if (bundle.containsKey("COURSETYPE")) {
				courseType = bundle.getParcelable("COURSETYPE");
			}
			// Read last, so an AuthUser overrides any OPENID, OPENTYPE or OPENNICK given
			// separately. Its getFrom value is turned into a string by concatenation.
			if (bundle.containsKey("AuthUser")) {
				AuthUser authUser = bundle.getParcelable("AuthUser");
				openId = authUser.getOpenid();
				openType = "" + authUser.getFrom();
				openNick = authUser.getNickname();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, null);

		// The cast means this fragment must be hosted by ActivityLogin, otherwise it throws
		// ClassCastException.
		pageHost = new CameraPopup(getActivity(), view, ((ActivityLogin) getActivity()).getCoverPage());
		pageHost.setListener(this);

		getCodeButton = (Button) view.findViewById(R.id.btn_regist_get);
		nextButton = (Button) view.findViewById(R.id.btn_register);

		phoneInput = new InputItemViewHolder(view.findViewById(R.id.rl_username), false);
		KeyboardUtil.showKeyboard(phoneInput.contentEditText, new Handler());
		codeInput = new InputItemViewHolder(view.findViewById(R.id.ll_code), false);
		nickNameInput = new InputItemViewHolder(view.findViewById(R.id.rl_nickName), false);

		usernameLine = view.findViewById(R.id.view_username);
		pwdLine = view.findViewById(R.id.view_pwd);

		// The button starts disabled until the phone watcher sees a valid number. startCountdown
		// is also called here with the same button and handler.
		getCodeButton.setEnabled(false);
		CountdownHelper.startCountdown(getCodeButton, countdownHandler);
		getCodeButton.setOnClickListener(FragmentRegisterChild.this);

		nextButton.setText(getString(R.string.login_next));
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(this);
		TextView clauseView = (TextView) view.findViewById(R.id.tv_motk_clause);
		clauseView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ActivityClauseQuestion.class);
				intent.putExtra("FROM", 5);
				startActivity(intent);
			}
		});

		// Hidden until the phone watcher sees a non-empty number. Clicking it clears the code as
		// well as the phone number.
		phoneInput.clearButton.setVisibility(View.INVISIBLE);
		phoneInput.clearButton
				.setBackgroundResource(R.drawable.clear_normal);
		phoneInput.clearButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				phoneInput.contentEditText.setText("");
				codeInput.contentEditText.setText("");
				phoneInput.contentEditText.requestFocus();
			}
		});
		// A limit of 13 fits eleven digits plus the two spaces that the formatter below inserts.
		phoneInput.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
		phoneInput.contentEditText.setHint(getString(R.string.register_fillphone));
		phoneInput.contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.contentEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Inserts a space after the 3rd and 8th characters, and removes a trailing space
				// when deleting. Typing "1381" (length 4, char at 3 is '1') becomes "138 1".
				// Deleting back to "138 " (char at 3 is a space) becomes "138". At length 9, "138
				// 12345" becomes "138 1234 5". The setText call re-enters this method with lengths
				// 3, 5, 8 or 10, which all return, so there is no loop.
				String mobile = s.toString();
				int mLength = mobile.length();
				String result = mobile;
				int index = 3;
				if (mLength == 4) {
					if (!mobile.substring(index).equals(" ")) {
						result = mobile.substring(0, index) + " " + mobile.substring(index);
					} else {
						result = mobile.substring(0, index);
					}
				} else if (mLength == 9) {
					index = 8;
					if (!mobile.substring(index).equals(" ")) {
						result = mobile.substring(0, index) + " " + mobile.substring(index);
					} else {
						result = mobile.substring(0, index);
					}
				} else {
					return;
				}
				phoneInput.contentEditText.setText(result);
				phoneInput.contentEditText.setSelection(result.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Spaces come from the formatter, so they are stripped before validating or
				// storing the number.
				String number = s.toString();
				if (number.contains(" ")) {
					number = number.replace(" ", "");
				}
				phoneInput.clearButton.setVisibility(StringUtils.isEmpty(number) ? View.INVISIBLE : View.VISIBLE);
				if (!countingDown) {
					getCodeButton.setEnabled(StringUtils.isPhoneNumber(number));
				}
				// Stays enabled while the code already has text, so an existing code can still be
				// edited after the phone number becomes invalid.
				codeInput.contentEditText.setEnabled(StringUtils.isPhoneNumber(number) || codeInput.contentEditText.length() > 0);
				// Only re-evaluated when next is already enabled or the code is complete. A phone
				// number that turns invalid then disables next.
				if (nextButton.isEnabled() || codeInput.contentEditText.length() == 4) {
					nextButton.setEnabled(StringUtils.isPhoneNumber(number));
				}
				((ActivityLogin) getActivity()).getRegistInfo().setPhoneNum(number);

			}
		});
		phoneInput.itemNameView.setBackgroundResource(R.drawable.phone_number_icon);

		codeInput.clearButton.setVisibility(View.GONE);
		// The limit of 4 matches the length checks that decide whether next is enabled.
		codeInput.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		codeInput.contentEditText.setEnabled(false);
		codeInput.contentEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String number = s.toString();
				// Next is enabled only with a valid phone number and exactly 4 code digits.
				if (!StringUtils.isEmpty(number) && StringUtils.isPhoneNumber(phoneInput.contentEditText.getText().toString().replace(" ", ""))) {
					nextButton.setEnabled(number.length() == 4);
				} else {
					nextButton.setEnabled(false);
				}
				// Disabled only when the code is empty and the phone number is invalid; otherwise
				// enabled.
				codeInput.contentEditText.setEnabled(StringUtils.isEmpty(number) && !StringUtils.isPhoneNumber(phoneInput.contentEditText.getText().toString().replace(" ", "")) ? false : true);
				((ActivityLogin) getActivity()).getRegistInfo().setVerifyCode(number);

			}
		});
		// Runs after the watchers are attached, so restoring text fires them and the button states
		// are rebuilt. The stored number has its spaces stripped, and the formatter only reacts at
		// lengths 4 and 9.
		String phonenum = ((ActivityLogin) getActivity()).getRegistInfo().getPhoneNum();
		if (!StringUtils.isEmpty(phonenum)) {
			phoneInput.contentEditText.setText(phonenum);
		}
		String code = ((ActivityLogin) getActivity()).getRegistInfo().getVerifyCode();
		if (!StringUtils.isEmpty(code)) {
			codeInput.contentEditText.setText(code);
		}
		codeInput.contentEditText.setHint(getString(R.string.register_fillcode));
		codeInput.contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

		codeInput.itemNameView.setBackgroundResource(R.drawable.random_code_icon);

		nickNameInput.clearButton.setVisibility(View.INVISIBLE);
		nickNameInput.clearButton.setBackgroundResource(R.drawable.clear_selector);
		nickNameInput.clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				nickNameInput.contentEditText.setText("");
			}
		});
		// Nickname is limited to 11 characters.
		nickNameInput.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		nickNameInput.contentEditText.setHint(getString(R.string.register_nickname));
		// Enables next when the nickname is non-empty and the code has 4 characters. This watcher
		// does not re-check the phone number.
		nickNameInput.contentEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String nickName = s.toString();
				nickNameInput.clearButton.setVisibility(StringUtils.isEmpty(nickName) ? View.INVISIBLE : View.VISIBLE);
				if (!StringUtils.isEmpty(nickName)) {
					nextButton.setEnabled(codeInput.contentEditText.getText().toString().length() == 4);
				} else {
					nextButton.setEnabled(false);
				}
			}
		});
		nickNameInput.itemNameView.setBackgroundResource(R.drawable.nickname);
		// Called last, after every view it touches has been bound.
		bindFocusListeners();
		return view;
	}

	/**
	 * 绑定 input focus事件
	 */
	public void bindFocusListeners() {
		// When a field gains focus, its underline turns to the highlight colour and its icon
		// switches to the pressed version; losing focus reverts both. The phone field uses
		// usernameLine and the code field uses pwdLine.
		phoneInput.contentEditText
				.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							usernameLine
									.setBackgroundColor(getResources()
											.getColor(
													R.color.main_color_04));
							phoneInput.itemNameView
									.setBackgroundResource(R.drawable.phone_number_icon_pressed);
						} else {
							usernameLine
									.setBackgroundColor(getResources()
											.getColor(
													R.color.common_line_color));
							phoneInput.itemNameView
									.setBackgroundResource(R.drawable.phone_number_icon);
						}
					}
				});
		codeInput.contentEditText
				.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							pwdLine.setBackgroundColor(getResources().getColor(
									R.color.main_color_04));
							codeInput.itemNameView
									.setBackgroundResource(R.drawable.random_code_icon_pressed);
						} else {
							pwdLine.setBackgroundColor(getResources().getColor(
									R.color.common_line_color));
							codeInput.itemNameView
									.setBackgroundResource(R.drawable.random_code_icon);
						}
					}
				});
	}

	/**
	 * 发送验证码
	 */
	private void sendVerifyCode() {
		// Re-validates the number, with spaces stripped, because the click can arrive whatever the
		// field holds. An empty or invalid number sends nothing.
		String phoneNum = phoneInput.contentEditText.getText().toString();
		if (phoneNum.contains(" ")) {
			phoneNum = phoneNum.replace(" ", "");
		}
		if (phoneNum.equals("") || !StringUtils.isPhoneNumber(phoneNum)) {
			return;
		}
		VerifCode code = new VerifCode();
		code.setCodeTypeId(2);
		code.setPhoneNumber(phoneNum);
		Gson gson = new Gson();
		HttpClient.getInstance().postQuick(
				API.getSendCodeApi(),
				gson.toJson(code),
				new ToastPresenter((LoadingIndicator) getActivity(), null) {

					@Override
					protected void onSuccess(String response) {
						// Hands off to codeSentHandler, so the countdown starts only after the
						// server accepts the request.
						codeSentHandler.sendEmptyMessage(0);
					}
				});

	}

	/**
	 * 验证手机验证码
	 */
	private void checkPhoneCode() {
		((BaseFragmentActivity) getActivity()).showLoading();

		// Declared final so the response callback can read the phone number back for the next
		// page's arguments.
		final CodeValid codeValid = new CodeValid();
		String phone = phoneInput.contentEditText.getText().toString();
		if (phone.contains(" ")) {
			phone = phone.replace(" ", "");
		}
		codeValid.setPhoneNumber(phone);
		String code = codeInput.contentEditText.getText().toString();
		if (code.contains(" ")) {
			code = code.replace(" ", "");
		}
		codeValid.setPhoneCode(code);
		Gson gson = new Gson();
		HttpClient.getInstance().postQuick(API.phoneCodeCheckForMobileRegister(), gson.toJson(codeValid), new ToastPresenter((LoadingIndicator) getActivity(), null) {

			@Override
			public void onResponse(String response) {
				// Replaces the presenter's response handling. It hides the loading indicator,
				// falls back to onFinish when the response cannot be parsed, and posts a toast
				// event with the server message for any result type other than 1. Only result type
				// 1 reaches onSuccess.
				view.dismissLoading();
				ApiResult apiResult = ApiResult.read(response);
				if (apiResult == null) {
					onFinish();
					return;
				}
				if (apiResult.getApiResultType() != 1) {
					EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, apiResult.getResultMessage()));
				} else {
					onSuccess(response);
				}
			}

			@Override
			protected void onSuccess(String response) {
				// Packs the phone number and every value received in onCreate for the NICKPWD
				// page, including the current loginType.
				Bundle bundle = new Bundle();
				bundle.putString("phoneNumber", codeValid.getPhoneNumber());
				bundle.putBoolean("hasInfo", hasInfo);
				bundle.putString("code", inviteCode);
				bundle.putString("OPENID", openId);
				bundle.putString("OPENNICK", openNick);
				bundle.putString("OPENTYPE", openType);
				bundle.putString("TRUENAME", trueName);
				bundle.putInt("type", loginType);
				bundle.putParcelable("COURSETYPE", courseType);

				// Kept in a field because the popup callbacks add their own "type" to this same
				// bundle later.
				pageArgs = bundle;
				// With an empty invite code the popup path is always taken. For example, with an
				// invite code and type 2, the switch happens at once and the bundle carries 2.
				// With an empty invite code, loginType becomes -1 and the popup decides the type.
				if (StringUtils.isEmpty(inviteCode)) {
					loginType = -1;
				}
				if (loginType == -1) {
					SystemUtil.hideKeyboard(getActivity(), nextButton);
					// Posted through a handler so the popup is shown on a later main-thread pass,
					// after the request to hide the keyboard, rather than inside the response
					// callback.
					countdownHandler.post(new Runnable() {
						@Override
						public void run() {
							pageHost.show();
						}
					});
				} else {
					EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.NICKPWD, pageArgs));
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, and the view id picks the action.
		switch (v.getId()) {
			case R.id.btn_register:
				checkPhoneCode();
				break;
			case R.id.btn_regist_get:
				sendVerifyCode();
				break;
		}
	}

	/**
	 * Overwrites "type" in pageArgs with 1, then switches page. pageArgs is set because the popup
	 * only opens after a successful check.
	 */
	@Override
	public void onBigPhoto() {
		loginType = 1;
		pageArgs.putInt("type", loginType);
		EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.NICKPWD, pageArgs));
	}

	/**
	 * Same as onBigPhoto, but with type 3.
	 */
	@Override
	public void onPhotograph() {
		loginType = 3;
		pageArgs.putInt("type", loginType);
		EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.NICKPWD, pageArgs));
	}

	/**
	 * Same as onBigPhoto, but with type 2.
	 */
	@Override
	public void onTakePhoto() {
		loginType = 2;
		pageArgs.putInt("type", loginType);
		EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.NICKPWD, pageArgs));
	}
}
