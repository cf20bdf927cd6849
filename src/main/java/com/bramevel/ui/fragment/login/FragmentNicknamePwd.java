/*
 * Collects a password and, for user types other than 3, a course type, then submits a phone
 * registration built from values passed in the fragment arguments. onCreate reads the arguments,
 * onCreateView injects the views and initViews wires the listeners; text watchers enable btn_next
 * only while the inputs pass the StringUtils checks. Course types load asynchronously: a tap
 * before they arrive sets pendingCourseTypePopup and the success callback reopens the popup. A
 * successful submit is parsed into an AuthoResult, the user info is saved and a LoginResult is
 * posted on EventBus, after first binding the third-party account when openId is set.
 */
package com.bramevel.ui.fragment.login;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.CourseType;
import com.bramevel.common.beans.jsonreceive.CourseTypeModel;
import com.bramevel.common.beans.jsonsend.RegisterPhone;
import com.bramevel.common.event.LoginResult;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.net.ActionCallback;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.AuthoResult;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.base.LoadingIndicator;
import com.bramevel.ui.view.CourseTypePopup;
import com.bramevel.util.HttpClient;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentNicknamePwd extends Fragment {

	@InjectView(R.id.tv_studySection)
	TextView tv_studySection;
	@InjectView(R.id.et_pwd)
	EditText et_pwd;
	@InjectView(R.id.tv_arrow)
	TextView tv_arrow;
	@InjectView(R.id.iv_clear_pwd)
	ImageView iv_clear_pwd;
	@InjectView(R.id.btn_next)
	Button btn_next;
	@InjectView(R.id.rl_studySection)
	RelativeLayout rl_studySection;
	@InjectView(R.id.v_cover)
	View v_cover;
	@InjectView(com.bramevel.R.id.v_grade_icon)
	View vGradeIcon;
	@InjectView(com.bramevel.R.id.view_username)
	View viewUsername;
	@InjectView(com.bramevel.R.id.v_pwd_icon)
	View vPwdIcon;
	@InjectView(com.bramevel.R.id.view_pwd)
	View viewPwd;

	/**
	 * A non-empty openId makes handleAuthResult bind the account before finishing; openNick, when
	 * non-empty, replaces the default nickname.
	 */
	String openId = "";
	String openType = "";
	String openNick = "";
	/**
	 * loadCourseTypes posts the pending-popup check through this handler, so it runs on the
	 * handler's looper and not inside the network callback.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};
	
	/**
	 * Type 3 hides the course row and skips the course check in the password watcher; the value is
	 * also sent as userTypeId.
	 */
	private int userType = -1;			//用户类型
	private String registerCode = "";	//注册验证码
	private String phoneNumber = ""; 	//电话号码
	/**
	 * Built lazily on the first popup request that finds courseTypes loaded, then reused.
	 */
	private CourseTypePopup courseTypePopup;
	private ValueAnimator arrowUpAnimator,arrowDownAnimator;
	/**
	 * Preset from the arguments, which locks the course label, or set by a popup click; a null
	 * value is sent as course id 0.
	 */
	private CourseType courseType;
	/**
	 * Null until loadCourseTypes succeeds; showCourseTypePopup uses null to decide whether to wait
	 * for a load.
	 */
	private List<CourseType> courseTypes;
	//记录上一次输入密码的值，用于屏蔽非法输入
	private String lastPsdText = "";
	private String nickName = "";
	//弹出分类popque
	private boolean pendingCourseTypePopup = false;

    /**
     * Set true in the request's onFinish; showCourseTypePopup starts a reload only when this is
     * true, so a tap during a running request adds no second one.
     */
    private boolean bLoadCourseTypeFinished = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			boolean hasInfo = bundle.getBoolean("hasInfo", false);
			userType = bundle.getInt("type");
			phoneNumber = bundle.getString("phoneNumber");
			registerCode = bundle.getString("code");
			openId = bundle.getString("OPENID");
			openType = bundle.getString("OPENTYPE");
			openNick = bundle.getString("OPENNICK");
			String trueName = bundle.getString("TRUENAME");
			courseType = bundle.getParcelable("COURSETYPE");

		}
		// Default nickname is the six characters at indices 3 to 8 of the phone number, e.g.
		// "abcdefghijk" gives "defghi"; this needs phoneNumber to be non-null with at least 9
		// characters.
		nickName = phoneNumber.substring(3, 9);
		if (!StringUtils.isEmpty(openNick)) {
			nickName = openNick;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout_* attributes are not applied here; the
		// fragment container attaches the returned view.
		View mView = inflater.inflate(R.layout.fragment_nickname_pwd, null);
		// Must run before initViews, which reads every injected field.
		ButterKnife.inject(this,mView);
		initViews();
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected fields; the focus listener checks viewPwd and vPwdIcon for null
		// because of this.
		ButterKnife.reset(this);
	}
	
	private void initViews() {

		if(userType == 3){
			rl_studySection.setVisibility(View.GONE);
		}else{
			rl_studySection.setVisibility(View.VISIBLE);
		}

		btn_next.setText(getString(R.string.practsol_submit));
		// A preset course shows a fixed, disabled label and needs no list; otherwise the list is
		// fetched now so the popup can open at once later.
		if (courseType != null) {
			tv_studySection.setText(courseType.getCourseTypeName());
			tv_studySection.setEnabled(false);
			tv_arrow.setVisibility(View.GONE);
		}else{
            loadCourseTypes();
			tv_studySection.setEnabled(true);
			tv_arrow.setVisibility(View.VISIBLE);
		}
		View.OnClickListener courseClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCourseTypePopup();
			}
		};
		tv_studySection.setOnClickListener(courseClick);
		tv_arrow.setOnClickListener(courseClick);
		// Re-checks the button when the course label changes, which happens when a popup item is
		// picked.
		tv_studySection.addTextChangedListener(new TextWatcher() {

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
				if (s == null) {
					return;
				}
				if(!StringUtils.isEmpty(s.toString()) && !StringUtils.isEmpty(et_pwd.getText().toString()) && StringUtils.isValidPassword(et_pwd.getText().toString())){
					btn_next.setEnabled(true);
				}else{
					btn_next.setEnabled(false);
				}
			}
		});

		et_pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				// Saves the text before each edit so afterTextChanged can roll back an edit that
				// adds an illegal character.
				lastPsdText = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s == null) {
					return;
				}
				String text = s.toString();

				// setText re-enters this watcher with the restored text, and that nested call
				// updates the clear icon and button; the cursor is then put at the end.
				if (StringUtils.hasIllegalChar(text)) {
					et_pwd.setText(lastPsdText);
					et_pwd.setSelection(et_pwd.getText().toString().length());
					return;
				} else {
					iv_clear_pwd.setVisibility(StringUtils.isEmpty(text)?View.INVISIBLE:View.VISIBLE);
				}

				// For type 3 only the password counts: the button ends enabled exactly when the
				// text is non-empty and isValidPassword accepts it.
				if(userType == 3){
					btn_next.setEnabled(true);
					if(!StringUtils.isEmpty(s.toString()) && StringUtils.isValidPassword(s.toString())){
						btn_next.setEnabled(true);
					}else{
						btn_next.setEnabled(false);
					}
				}else{
					// Other types need both a valid course label and a valid password, e.g. a
					// valid password with an empty label leaves the button disabled.
					if(!StringUtils.isEmpty(tv_studySection.getText().toString()) && !StringUtils.isEmpty(s.toString()) && StringUtils.isValidCourseType(tv_studySection.getText().toString()) && StringUtils.isValidPassword(s.toString())){
						btn_next.setEnabled(true);
					}else{
						btn_next.setEnabled(false);
					}
				}


			}
		});

		// Starts disabled; only the watchers above enable it.
		btn_next.setEnabled(false);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitRegister();
			}
		});

		iv_clear_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_pwd.setText("");
			}
		});

		// Each update sets tv_arrow's rotation to the animated value; arrowDownAnimator adds 180
		// degrees to the same value.
		arrowUpAnimator = ValueAnimator.ofFloat(new float[]{180f});
        arrowUpAnimator.setDuration(300L);
        arrowUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                ViewHelper.setRotation(tv_arrow,(Float)animator.getAnimatedValue());
            }
        });

		arrowDownAnimator = ValueAnimator.ofFloat(new float[]{180f});
		arrowDownAnimator.setDuration(300L);
		arrowDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				ViewHelper.setRotation(tv_arrow,(Float)animator.getAnimatedValue()+180);

			}
		});
		setupPasswordFocus();
	}

	/**
	 * While courseTypes is null, it records the request, shows loading and returns;
	 * loadCourseTypes' success callback calls this method again once the list is set.
	 */
	private void showCourseTypePopup(){
		if (courseTypes == null) {
			pendingCourseTypePopup = true;
			((LoadingIndicator) getActivity()).showLoading();
            // reload only after the previous request has finished
            if (bLoadCourseTypeFinished) {
                loadCourseTypes();
            }
			return ;
		}
		// Listeners are registered only when the popup is first built.
		if (courseTypePopup == null) {
			courseTypePopup = new CourseTypePopup(getActivity(),rl_studySection,courseTypes);
			courseTypePopup.setItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes courseTypes, the same list the popup was built with.
					courseType = courseTypes.get(position);
					tv_studySection.setText(courseType.getCourseTypeName());
					et_pwd.requestFocus(et_pwd.getText().toString().length());
					courseTypePopup.dismiss();
				}
			});
			// On dismiss, restores the idle colors and icons that the code below sets when the
			// popup opens.
			courseTypePopup.setDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (arrowDownAnimator.isRunning()) {
						arrowDownAnimator.cancel();
					}
					viewUsername.setBackgroundColor(getResources().getColor(R.color.common_line_color));
					tv_arrow.setBackgroundResource(R.drawable.arrow_down);
					vGradeIcon.setBackgroundResource(R.drawable.grade_icon);
				}
			});
		}
		courseTypePopup.show(viewUsername);
		if (arrowUpAnimator.isRunning()) {
			arrowUpAnimator.cancel();
		}
		viewUsername.setBackgroundColor(getResources().getColor(R.color.main_color_04));
		// Clearing focus fires the password focus listener, which resets the password row to its
		// unfocused style while the course row is highlighted.
		et_pwd.clearFocus();
		tv_arrow.setBackgroundResource(R.drawable.arrow_up);
		vGradeIcon.setBackgroundResource(R.drawable.grade_icon_pressed);
	}

	/**
	 * Overrides onResponse so loading is dismissed first and the reply is branched on its result
	 * type; a null ApiResult only calls onFinish.
	 */
	private void submitRegister() {
		Gson gson = new Gson();
		RegisterPhone registerPhone =  buildRegisterPhone();
		HttpClient.getInstance().postQuick(API.validateMobileFreeRegister(),
				gson.toJson(registerPhone),
				new EventApiPresenter((LoadingIndicator) getActivity(), true) {
            @Override
            protected void onSuccess(String result) {

            }

            @Override
            public void onResponse(String result) {


                if (showProgress && view != null) {
                    view.dismissLoading();
                }
                Gson gs = new Gson();
                ApiResult r = ApiResult.read(result);
                if (r == null) {
                    onFinish();
                    return;
                }
                // Result type 1 is treated as success; any other value shows the server's message
                // as a toast.
                if (r.getApiResultType() != 1) {
                    onFinish();
                    EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, r.getResultMessage()));
                } else {
                    handleAuthResult(result, gs);
                }
            }
        });
	}

	/**
	 * Course id falls back to 0 when no course was chosen, as with type 3 users who never see the
	 * course row.
	 */
	private RegisterPhone buildRegisterPhone() {
		RegisterPhone p = new RegisterPhone();
		p.setPhoneNumber(phoneNumber);
		p.setRegisterCode(registerCode);
		int courseTypeId = courseType != null ? courseType.getCourseTypeId() : 0;
		p.setCourseTypeId(courseTypeId);
		p.setNickName(nickName);
		//去空格
		String password = et_pwd.getText().toString().replace(" ","");
		p.setPassWord(password);
		p.setUserTypeId(userType);
		return p;
	}

	private void handleAuthResult(String result, Gson gson) {
		final AuthoResult authoResult = gson.fromJson(result, AuthoResult.class);
		// Copies the local userType onto the result so the callback can put it in the LoginResult
		// bundle.
		authoResult.setUserType(userType);

		// Saves the user info, then posts LoginResult with code 2 carrying the id, type, true name
		// and auth string.
		ActionCallback callback = new ActionCallback() {
			@Override
			public void execute() {
				SpUtil.saveUserInfo(getActivity(), authoResult.getUserInfoModel());
				Bundle data = new Bundle();
				data.putInt("USERID", authoResult.getUserId());
				data.putInt("USERTYPE", authoResult.getUserType());
				data.putString("USERTRUENAME", authoResult.getUserInfoModel().getUserTrueName());
				data.putString("USERAUTH", authoResult.getAuthString());
				EventBus.getDefault().post(new LoginResult(data,2));
			}
		};

		// With an openId and an attached activity, the activity binds the account and is given the
		// callback; otherwise the callback runs at once.
		if (!StringUtils.isEmpty(openId) && getActivity() != null) {
			((ActivityLogin)getActivity()).bindAuthWithAccount(authoResult.getUserId(), openId, openType, callback);
		} else {
			callback.execute();
		}
	}
	/**
	 * 加载科目类型列表
	 */
	private void loadCourseTypes() {
        // The API path doubles as the request tag; cancelling it first leaves at most one
        // course-type request under that tag.
        final String tag = API.getAllCourseType();
        final Gson gson = new Gson();
        HttpClient.getInstance().cancelByTag(tag);
		HttpClient.getInstance().postQuick(tag, null,new EventApiPresenter((LoadingIndicator) getActivity(), false, tag) {
			@Override
			protected void onSuccess(String result) {
                bLoadCourseTypeFinished = false;
                CourseTypeModel model = gson.fromJson(result,CourseTypeModel.class);
				courseTypes = model.getCourseTypes();
				// courseTypes is set before this post, so the re-entered showCourseTypePopup
				// builds the popup instead of waiting again.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(pendingCourseTypePopup){
							((LoadingIndicator) getActivity()).dismissLoading();
							showCourseTypePopup();
						}
					}
				});
			}

            @Override
            public void onFinish() {
                // Marks the request finished and dismisses loading so a later tap may start a
                // reload.
                bLoadCourseTypeFinished = true;
                ((LoadingIndicator) getActivity()).dismissLoading();
                super.onFinish();
            }
        });
	}

	public void setupPasswordFocus() {
		et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The views may already be nulled by ButterKnife.reset when focus changes after
				// the view is destroyed.
				if (viewPwd == null || vPwdIcon == null) {
					return;
				}
				Resources r = getResources();
				if (hasFocus) {
					viewPwd.setBackgroundColor(r.getColor(R.color.main_color_04));
					vPwdIcon.setBackgroundResource(R.drawable.login_pwd_select);
				} else {
					viewPwd.setBackgroundColor(r.getColor(R.color.common_line_color));
					vPwdIcon.setBackgroundResource(R.drawable.login_pwd);
				}
			}
		});
	}

}
