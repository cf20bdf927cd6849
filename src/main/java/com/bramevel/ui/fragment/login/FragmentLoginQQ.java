/*
 * Runs a social login through the Tencent SDK and turns the result into an AuthUser for
 * registration or binding. onCreate creates the SDK instance, logs out and clears any stored
 * login, creates authUser, registers on the EventBus and starts login with authListener. A
 * completed login stores the openid and fetches the profile through loginListener, which fills
 * nickname, gender and avatar into authUser, posts it and shows them. An error or cancel in either
 * step hides loading, goes back and unregisters. clickNext or an AuthoEvent then sends authUser to
 * the binding page and removes this page.
 */
package com.bramevel.ui.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.AuthUser;
import com.bramevel.common.event.AuthoEvent;
import com.bramevel.common.event.SwitchPage;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.login.helper.QqLoginStore;
import com.bramevel.ui.view.smoothbutton.SmoothButton;
import com.bramevel.util.AppInstallUtil;
import com.bramevel.util.SdkKeys;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class FragmentLoginQQ extends Fragment {
    @InjectView(R.id.btn_next)
    SmoothButton btnNext;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_username)
    TextView tvUsername;
    @InjectView(R.id.iv_sex)
    ImageView ivSex;
    @InjectView(R.id.student_img)
    ImageView studentImg;
    @InjectView(R.id.btn_login_other_student)
    RelativeLayout btnStu;
    @InjectView(R.id.teacher_img)
    ImageView teacherImg;
    @InjectView(R.id.btn_login_other_teachers)
    RelativeLayout btnTch;
    @InjectView(R.id.btn_s)
    SmoothButton btnS;
    @InjectView(R.id.btn_t)
    SmoothButton btnT;

    LinearLayout rootLayout;
    /**
     * Cached in onCreate and passed to the SDK and Picasso, so those calls need onCreate to have
     * run.
     */
    Activity activity;

    public Tencent tencent; //腾讯的API
    /**
     * Created in onCreate before login starts, then filled in step by step: the openid by
     * authListener, the profile fields and from=1 by loginListener, and registertype by the click
     * handlers.
     */
    AuthUser authUser;

    //授权监听
    IUiListener authListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // The token the SDK holds after a successful login supplies the openid, and the
            // profile request then reuses that token.
            String openId = tencent.getQQToken().getOpenId();
            authUser.setOpenid(openId);

            fetchUserInfo(loginListener);
        }

        // Error and cancel are handled alike in both listeners. Each hides loading, leaves the
        // page with a back press and stops EventBus delivery, so a later AuthoEvent is not
        // received. The host must be a BaseFragmentActivity.
        @Override
        public void onError(UiError uiError) {
            ((BaseFragmentActivity) getActivity()).dismissLoading();
            getActivity().onBackPressed();
            EventBus.getDefault().unregister(FragmentLoginQQ.this);
        }

        @Override
        public void onCancel() {
            ((BaseFragmentActivity) getActivity()).dismissLoading();
            getActivity().onBackPressed();
            EventBus.getDefault().unregister(FragmentLoginQQ.this);
        }
    };

    //用户信息监听
    IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            //解析出头像、昵称和性别
            JSONObject response = (JSONObject) o;
            try {
                // If any of the three keys is missing, getString throws and everything below is
                // skipped, so authUser is neither posted nor shown.
                String image = response.getString("figureurl_qq_2");
                String name = response.getString("nickname");
                String sex = response.getString("gender");
                authUser.setFrom(1);

                authUser.setGender(sex);
                authUser.setHeadurl(image);
                authUser.setNickname(name);

                // Posted before the views are filled. The view writes below need the fields
                // injected in onCreateView.
                EventBus.getDefault().post(authUser);

                tvUsername.setText(name);
                // Only the exact string compared here selects the man icon; any other gender value
                // selects the woman icon.
                ivSex.setBackgroundResource(sex.equals("男") ? R.drawable.sex_man : R.drawable.sex_woman);
                RequestCreator requestCreator = Picasso.with(activity).load(image);
                requestCreator.placeholder(R.drawable.ic_user_def);
                requestCreator.fit();
                // Tagging the request with the activity lets Picasso pause or cancel it by that
                // tag.
                requestCreator.tag(activity);
                requestCreator.into(ivHead);

            } catch (Exception e) {
            }
        }

        @Override
        public void onError(UiError uiError) {
            ((BaseFragmentActivity) getActivity()).dismissLoading();
            getActivity().onBackPressed();
            EventBus.getDefault().unregister(FragmentLoginQQ.this);
        }

        @Override
        public void onCancel() {
            ((BaseFragmentActivity) getActivity()).dismissLoading();
            getActivity().onBackPressed();
            EventBus.getDefault().unregister(FragmentLoginQQ.this);
        }
    };

    public FragmentLoginQQ() {
        new IUiListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError e) {
            }
        };
    }

    @OnClick(R.id.btn_next)
    void clickNext() {
        // Builds the same bundle as onEventMainThread: 'Auth' under 'FROM' and authUser, with
        // registertype set to 2, under 'AuthUser'. The host must be an ActivityLogin for
        // removePage.
        Bundle bundle = new Bundle();

        bundle.putString("FROM", "Auth");
        authUser.setRegistertype(2);
        bundle.putParcelable("AuthUser", authUser);
        EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.BINDING, bundle));

        ((ActivityLogin) getActivity()).removePage(SwitchPage.LoginPage.LOGIN_QQ);
    }

    public void fetchUserInfo(IUiListener listener) {
        ((BaseFragmentActivity) getActivity()).showLoading();
        UserInfo userInfo = new UserInfo(activity, tencent.getQQToken());
        userInfo.getUserInfo(listener);
    }

    public void login(IUiListener listener) {
        // 'get_simple_userinfo' is the permission scope requested, and the outcome goes to
        // listener.
        tencent.login(activity, "get_simple_userinfo", listener);
    }

    public void logoutAndClearLogin() {
        // Called in onCreate before login, so each fragment creation starts a fresh authorization.
        tencent.logout(activity);
        QqLoginStore.clearLoginInfo(getActivity());
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The SDK instance must exist before logoutAndClearLogin and login, since both use it.
        tencent = Tencent.createInstance(SdkKeys.getQqAppId(), activity);
        logoutAndClearLogin();

        authUser = new AuthUser();
        // In the shown code it is unregistered only by the listeners' failure paths or by
        // unregisterEventBus.
        EventBus.getDefault().register(this);
        login(authListener);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_login_other, null);
        rootLayout = (LinearLayout) layout.findViewById(R.id.ll_loginotherroot);
        // The content starts hidden. The loading indicator is shown only when AppInstallUtil
        // reports QQ as installed.
        rootLayout.setVisibility(View.INVISIBLE);
        if (AppInstallUtil.isQQInstalled(activity)) {
            ((BaseFragmentActivity) getActivity()).showLoading();
        }
        // Fills the @InjectView fields through the generated injector; onDestroyView's reset nulls
        // them again.
        ButterKnife.inject(this, layout);


        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onEventMainThread(AuthoEvent authoEvent) {
        // EventBus delivers onEventMainThread on the main thread. The isAdded check ignores events
        // after detach, when getActivity would no longer give the host.
        if (!isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();

        bundle.putString("FROM", "Auth");
        authUser.setRegistertype(2);
        bundle.putParcelable("AuthUser", authUser);
        EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.BINDING, bundle));

        ((ActivityLogin) getActivity()).removePage(SwitchPage.LoginPage.LOGIN_QQ);
    }

    @OnClick({R.id.btn_login_other_student, R.id.btn_s})
    void stuRegister() {
        // Both student controls set registertype 2 and post authUser again.
        authUser.setRegistertype(2);
        EventBus.getDefault().post(authUser);
    }

    @OnClick({R.id.btn_login_other_teachers, R.id.btn_t})
    void tchRegister() {
        // Both teacher controls set registertype 1 and post authUser, as stuRegister does.
        authUser.setRegistertype(1);
        EventBus.getDefault().post(authUser);
    }
}
