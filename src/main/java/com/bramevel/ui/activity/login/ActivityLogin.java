/*
 * Hosts the login and registration flows as fragments swapped inside one container, keeps a back
 * history of page numbers, and turns login responses into navigation to a home screen. Fragments
 * ask for a page by posting SwitchPage events, which show() maps to a fragment and pushes onto
 * pageStack; back presses pop that stack through the main-thread handler, or ask to close when
 * only the root page is left. The account, phone and third-party login requests each post a
 * LoginResult on success, carrying a bundle from buildLoginBundle. The LoginResult handler stores
 * the user, binds a push alias and starts the home screen for the user type. The UserId, userType
 * and trueName fields are set in that handler and read by saveLoginPrefs, so they must be filled
 * before it runs.
 */
package com.bramevel.ui.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.Account;
import com.bramevel.common.beans.AuthUser;
import com.bramevel.common.beans.RegistInfo;
import com.bramevel.common.beans.jsonsend.BindThirdUser;
import com.bramevel.common.beans.jsonsend.RegistUserAutho;
import com.bramevel.common.beans.jsonsend.UserNameLogin;
import com.bramevel.common.beans.jsonsend.UserPhoneLogin;
import com.bramevel.common.event.AuthoEvent;
import com.bramevel.common.event.GetCorrectionEvent;
import com.bramevel.common.event.LoginResult;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.SuccessResetPsw;
import com.bramevel.common.event.SwitchPage;
import com.bramevel.common.event.SwitchPage.LoginPage;
import com.bramevel.common.net.ActionCallback;
import com.bramevel.common.net.BaseApiPresenter;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.color.StringUtils;
import com.bramevel.db.AccountDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.AuthoResult;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.ui.activity.ActivityHomeStudent;
import com.bramevel.ui.activity.ActivityLoginWarn;
import com.bramevel.ui.activity.parent.ActivityHomeParentTemp;
import com.bramevel.ui.activity.teacher.ActivityHomeTeacherNew;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.login.FragmentGetBackPwd;
import com.bramevel.ui.fragment.login.FragmentGetBackPwd2;
import com.bramevel.ui.fragment.login.FragmentLoginAccount;
import com.bramevel.ui.fragment.login.FragmentLoginBinding;
import com.bramevel.ui.fragment.login.FragmentLoginPhone;
import com.bramevel.ui.fragment.login.FragmentLoginQQ;
import com.bramevel.ui.fragment.login.FragmentNicknamePwd;
import com.bramevel.ui.fragment.login.FragmentRegisterChild;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.HttpClient;
import com.bramevel.util.SpUtil;
import com.bramevel.util.SystemUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.course.CourseManager;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivityLogin extends BaseFragmentActivity {
    /**
     * Local table of username/password accounts, written whenever a username login response
     * carries user info.
     */
    private AccountDao accountDao;

    @Override
    protected String getActionTitle() {
        return "";
    }

    FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Does not call super, so no fragment or view state is written to outState; onCreate always
     * starts again from page 0.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
    }

    /**
     * Links a third-party platform id to an existing user and runs callback only when the bind
     * request succeeds, so on failure the caller's login goes no further. nameType must be a
     * decimal integer string, since Integer.parseInt throws otherwise. The user id is saved
     * through UserManager before the request is sent.
     */
    public void bindAuthWithAccount(final int userId, final String code, final String nameType, final ActionCallback callback) {
        Gson gson = new Gson();
        BindThirdUser postUrl = new BindThirdUser();
        postUrl.setThirdPlatFormId(code);
        postUrl.setUserId(userId);
        postUrl.setUserNameTypeEnum(Integer.parseInt(nameType));

        UserManager.getInstance().saveUser(this, "" + userId);

        HttpClient.getInstance().postQuick(API.thirdPlatBindUser(), gson.toJson(postUrl), new EventApiPresenter(this, true) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onSuccess(String json) {
                callback.execute();
            }
        });

    }

    public View getCoverPage() {
        return findViewById(R.id.v_login_cover);
    }

    /**
     * Back history of page numbers passed to show(), newest last: 0 account login, 1 QQ, 3 and 4
     * the two password-recovery steps, 11 register, 13 phone code, 14 nickname/password, 16
     * binding. show() never pushes the same number twice in a row, and page 0 resets it to [0].
     */
    ArrayList<Integer> pageStack = new ArrayList<>();

    /**
     * Registration data shared with the fragments through getRegistInfo(); a new instance is made
     * in each onCreate.
     */
    private RegistInfo registInfo;

    public RegistInfo getRegistInfo() {
        return registInfo;
    }

    /**
     * Cached page fragments. Those for pages 0, 1, 3, 4 and 13 are reused while non-null; 11 and
     * 14 get a new instance on every visit, and 16 whenever a bundle is passed.
     */
    FragmentLoginPhone phoneFragment;
    FragmentNicknamePwd nicknamePwdFragment;
    FragmentLoginBinding bindingFragment;

    FragmentLoginAccount accountFragment;
    FragmentLoginQQ qqFragment;
    FragmentGetBackPwd getBackPwdFragment;
    FragmentGetBackPwd2 getBackPwd2Fragment;
    FragmentRegisterChild registerChildFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the QQ login SDK needs the result of its authorization activity
        if (qqFragment != null) {
            Tencent tencent = qqFragment.tencent;
            if (tencent != null) {
                tencent.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        registInfo = new RegistInfo();
        //prepare view
        setContentView(R.layout.activity_login);
        setTitle(getString(R.string.login_login));
        setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));

        // Must be assigned before show(0) below, which hides this header.
        headLayout2 = (RelativeLayout) findViewById(R.id.rl_head);
        // Starts at account login, which also leaves pageStack as [0].
        show(0, null);

        setRightOnClickListener(registerClickListener);

        accountDao = new AccountDao(this);

        // Main-looper handler: what 1 asks whether to close the login screen, what 0 pops one page
        // off pageStack and shows the one beneath it.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(ActivityLogin.this);
                        builder.setMessage(getString(R.string.closelogin));
                        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Calls the superclass back handling directly, because this
                                // class's onBackPressed would only post message 1 again.
                                EventBus.getDefault().unregister(ActivityLogin.this);
                                ActivityLogin.super.onBackPressed();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        });
                        builder.create().show();
                        break;
                    case 0:
                        // Only sent while pageStack has at least two entries, so both reads stay
                        // in range. Example: [0, 13, 14] pops 14 and shows 13, and show() does not
                        // push 13 again because it is already on top. If the top two entries are
                        // equal, as in [0, 1, 13, 13], both copies are removed and the message is
                        // resent, so [0, 1] then pops to page 0.
                        int current = pageStack.get(pageStack.size() - 1);
                        int preClicked = pageStack.remove(pageStack.size() - 1);
                        int targetPage = pageStack.get(pageStack.size() - 1);

                        if (targetPage == current) {
                            pageStack.remove(pageStack.size() - 1);
                            if (pageStack.size() > 1) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                            return;
                        }
                        show(targetPage, null);
                        if (targetPage == 0) {
                            pageStack.clear();
                            pageStack.add(0);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private RelativeLayout headLayout2;

    /**
     * Switches the container to the fragment for a page number, sets the title and the left and
     * right header buttons for it, and records the page on pageStack. bundle becomes fragment
     * arguments only where a fragment is created in this call (pages 4, 11, 14, 16), so a reused
     * page ignores it.
     */
    public void show(int position, Bundle bundle) {


        FragmentTransaction fragmentTransaction = fragmentManager().beginTransaction();
        // Hides every other cached fragment in the same transaction that will show the target.
        hide(position, fragmentTransaction);

        // For page 0 the hides are committed on their own and the header bar is hidden before a
        // fresh transaction adds or shows the account fragment.
        if (position == 0) {
            fragmentTransaction.commitAllowingStateLoss();
            headLayout2.setVisibility(View.GONE);
            fragmentTransaction = fragmentManager().beginTransaction();
        }

        //设置标题，返回按扭效果
        if (position == 0) {
            // Page 0 is the root, so it gets no back button.
            setLeftOnClickListener(null);
            setLeftBtnBackground("", android.R.color.transparent);
        } else {
            setLeftOnClickListener(backClickListener);
            setLeftBtnBackground("", R.drawable.back_selector_new);
        }
        switch (position) {
            case 0:
                if (accountFragment == null) {
                    accountFragment = new FragmentLoginAccount();
                    fragmentTransaction.add(R.id.fragment, accountFragment);
                }
                fragmentTransaction.show(accountFragment);
                fragmentTransaction.commitAllowingStateLoss();

                setRightBtnBackground(getString(R.string.register_register2), android.R.color.transparent, true);
                setRightOnClickListener(registerClickListener);
                setTitle(getString(R.string.login_login));

                // Returning to page 0 drops the references to the other flows' fragments so their
                // next visit builds new ones; the QQ fragment is unregistered from EventBus first.
                if (qqFragment != null)
                    qqFragment.unregisterEventBus();
                qqFragment = null;
                getBackPwdFragment = null;
                getBackPwd2Fragment = null;
                registerChildFragment = null;
                nicknamePwdFragment = null;

                // Cleared here and refilled with 0 at the end of show(), leaving the root as the
                // only entry.
                pageStack.clear();
                break;
            case 1:
                if (qqFragment == null) {
                    qqFragment = new FragmentLoginQQ();
                    fragmentTransaction.add(R.id.fragment, qqFragment);
                }
                fragmentTransaction.show(qqFragment);
                fragmentTransaction.commitAllowingStateLoss();

                setRightBtnBackground("", 0, false);
                setRightOnClickListener(null);
                setTitle(getString(R.string.login_qq2));
                break;
            case 3:
                if (getBackPwdFragment == null) {
                    getBackPwdFragment = new FragmentGetBackPwd();
                    fragmentTransaction.add(R.id.fragment, getBackPwdFragment);
                }
                fragmentTransaction.show(getBackPwdFragment);
                fragmentTransaction.commitAllowingStateLoss();

                setRightBtnBackground("", 0, false);
                setRightOnClickListener(null);
                setTitle(getString(R.string.getbackpwd_getbackpwd));
                break;
            case 4:
                if (getBackPwd2Fragment == null) {
                    getBackPwd2Fragment = new FragmentGetBackPwd2();
                    getBackPwd2Fragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment, getBackPwd2Fragment);
                }
                fragmentTransaction.show(getBackPwd2Fragment);
                fragmentTransaction.commitAllowingStateLoss();

                setRightBtnBackground("", 0, false);
                setRightOnClickListener(null);
                setTitle(getString(R.string.getbackpwd_getbackpwd2));
                break;

            case 11:
                // A new register fragment is made on each visit. When no bundle is passed and one
                // existed before, it comes from newInstance(2) and its arguments become a new
                // bundle with type -1; otherwise the plain constructor is used with the given
                // bundle, which may be null.
                if (bundle == null && registerChildFragment != null) {
                    registerChildFragment = FragmentRegisterChild.newInstance(2);
                    if (bundle == null) {
                        bundle = new Bundle();
                        bundle.putInt("type", -1);
                    }
                } else {
                    registerChildFragment = new FragmentRegisterChild();
                }
                registerChildFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment, registerChildFragment);
                fragmentTransaction.show(registerChildFragment);
                fragmentTransaction.commitAllowingStateLoss();

                setRightBtnBackground("", 0, false);

                setTitle(getString(R.string.register_register2));
                break;

            case 13:
                if (phoneFragment == null) {
                    phoneFragment = new FragmentLoginPhone();
                    fragmentTransaction.add(R.id.fragment, phoneFragment);
                }
                fragmentTransaction.show(phoneFragment);
                fragmentTransaction.commitAllowingStateLoss();

                setRightBtnBackground("", android.R.color.transparent, true);
                setRightOnClickListener(registerClickListener);
                setTitle(getString(R.string.login_code));
                break;
            case 14:
                // Always a fresh fragment with the given arguments. The title follows the bundle's
                // type: 2 student, 1 teacher, and anything else, including a missing key read as 0
                // or no bundle, the generic register title.
                nicknamePwdFragment = null;
                nicknamePwdFragment = new FragmentNicknamePwd();
                nicknamePwdFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment, nicknamePwdFragment);
                fragmentTransaction.show(nicknamePwdFragment);
                fragmentTransaction.commitAllowingStateLoss();

                setRightBtnBackground("", 0, false);

                setTitle(getString(R.string.register_register2));
                if (bundle != null) {
                    int rigType = bundle.getInt("type");
                    if (rigType == 2) {
                        setTitle(getString(R.string.register_as_student));
                    } else if (rigType == 1) {
                        setTitle(getString(R.string.register_as_teacher));
                    }
                }
                break;
            case 16:
                // Rebuilt whenever a bundle is passed so new binding arguments take effect;
                // otherwise the cached fragment is shown.
                if (bundle != null || bindingFragment == null) {
                    bindingFragment = new FragmentLoginBinding();
                    bindingFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment, bindingFragment);
                }
                fragmentTransaction.show(bindingFragment);
                fragmentTransaction.commitAllowingStateLoss();

                setRightBtnBackground("", 0, false);

                setTitle(getString(R.string.title_binding));
                break;
            default:
                break;
        }

        // Closes the soft keyboard on every page switch.
        SystemUtil.hideKeyboard(this, this.getWindow().getDecorView());

        // Pushes position unless it is already on top, so repeated show() calls for one page keep
        // a single entry.
        int size = pageStack.size();
        int lastPage = -1;
        if (size != 0) {
            lastPage = pageStack.get(size - 1);
        }
        if (size == 0 || lastPage != position) {
            pageStack.add(position);
        }
        // Every page except 0 shows the header bar.
        if (position != 0) {
            headLayout2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes entries of the given flow's page number from pageStack so back navigation skips that
     * page: LOGIN_QQ is 1, REGISTERSTUDENT 11, NICKPWD 14, BINDING 16; other values leave the
     * stack unchanged.
     */
    public void removePage(LoginPage rigType) {
        switch (rigType) {
            case LOGIN_QQ:
                for (int i = 0; i < pageStack.size(); i++) {
                    int current = pageStack.get(i);
                    if (current == 1) {
                        pageStack.remove(i);
                    }
                }
                break;
            case REGISTERSTUDENT:
                for (int i = 0; i < pageStack.size(); i++) {
                    int current = pageStack.get(i);
                    if (current == 11) {
                        pageStack.remove(i);
                    }
                }
                break;
            case NICKPWD:
                for (int i = 0; i < pageStack.size(); i++) {
                    int current = pageStack.get(i);
                    if (current == 14) {
                        pageStack.remove(i);
                    }
                }
                break;
            case BINDING:
                for (int i = 0; i < pageStack.size(); i++) {
                    int current = pageStack.get(i);
                    if (current == 16) {
                        pageStack.remove(i);
                    }
                }
                break;
        }
    }

    /**
     * Adds a hide for each cached fragment except the one for position; null fragments are
     * skipped.
     */
    public void hide(int position, FragmentTransaction fragmentTransaction) {
        if (0 != position && accountFragment != null) {
            fragmentTransaction.hide(accountFragment);
        }
        if (1 != position && qqFragment != null) {
            fragmentTransaction.hide(qqFragment);
        }
        if (3 != position && getBackPwdFragment != null) {
            fragmentTransaction.hide(getBackPwdFragment);
        }
        if (4 != position && getBackPwd2Fragment != null) {
            fragmentTransaction.hide(getBackPwd2Fragment);
        }

        if (11 != position && registerChildFragment != null) {
            fragmentTransaction.hide(registerChildFragment);
        }
        if (13 != position && phoneFragment != null) {
            fragmentTransaction.hide(phoneFragment);
        }
        if (14 != position && nicknamePwdFragment != null) {
            fragmentTransaction.hide(nicknamePwdFragment);
        }
        if (16 != position && bindingFragment != null) {
            fragmentTransaction.hide(bindingFragment);
        }
    }

    /**
     * Created in onCreate; the LoginResult path and SaveAndNavigateTask also post delayed
     * navigation to it.
     */
    Handler handler;
    /**
     * Right header button on pages 0 and 13; it requests the register page through a SwitchPage
     * event rather than calling show() directly.
     */
    View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new SwitchPage(LoginPage.REGISTERSTUDENT, null));
        }
    };
    /**
     * Left header button on every page except 0, routed through onBackPressed.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityLogin.this.onBackPressed();
        }
    };

    /**
     * The register page goes straight back to account login instead of popping one page; otherwise
     * one page is popped, and with only the root left the close dialog appears. Examples: [0, 11]
     * shows 0, [0, 13] pops to 0, [0] asks to close.
     */
    @Override
    public void onBackPressed() {
        if (pageStack.size() > 1) {
            if (pageStack.get(pageStack.size() - 1) == 11) {
                show(0, null);
                pageStack.clear();
                pageStack.add(0);
            } else {
                handler.sendEmptyMessage(0);
            }
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * EventBus main-thread subscriber that maps each requested page to its number for show(); a
     * popup carried by the event is dismissed afterwards.
     */
    public void onEventMainThread(SwitchPage switchPage) {
        switch (switchPage.getPage()) {
            case LOGIN:
                show(0, switchPage.getBundle());
                break;
            case LOGIN_QQ:
                show(1, switchPage.getBundle());
                break;
            case GETBACKPWD:
                show(3, switchPage.getBundle());
                break;
            case GETBACKPWD2:
                show(4, switchPage.getBundle());
                break;
            case PSWGETBACKEMAIL:
                show(9, switchPage.getBundle());
                break;
            case REGISTERSTUDENT:
                show(11, switchPage.getBundle());
                break;
            case LOGINPHONE:
                show(13, switchPage.getBundle());
                break;
            case NICKPWD:
                show(14, switchPage.getBundle());
                break;
            case BINDING:
                show(16, switchPage.getBundle());
                break;
        }
        if (switchPage.getPopupWindow() != null) {
            switchPage.getPopupWindow().dismiss();
        }
    }

    /**
     * After a password reset, shows a confirmation whose button returns to account login through a
     * SwitchPage event.
     */
    public void onEventMainThread(SuccessResetPsw successResetPsw) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(getString(R.string.success_reset_password));
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new SwitchPage(LoginPage.LOGIN, null));
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Finishes a login. USERTYPE 1 opens the teacher home, 3 the parent home, and 2 the student
     * home when pageType is 1 or a warning screen otherwise. Any other type, or no USERTYPE,
     * leaves intent null, so the stored user id, type and name keys are removed.
     */
    public void onEventMainThread(LoginResult loginResult) {
        SharedPreferences sp = SpUtil.getPreferences(getApplicationContext(),
                "motk_sp_info", MODE_PRIVATE);
        Intent intent = null;
        if (loginResult.getBinder().containsKey("USERTYPE")) {
            // The auth string is stored before the email check, so it is kept even when an
            // unverified email stops the login here, without navigation and without clearing the
            // stored keys.
            SpUtil.putColonPair(sp, "USERAUTH:" + loginResult.getBinder().getString("USERAUTH"));
            if (!loginResult.getIsEmailVerified()) {
                dismissLoading();
                return;
            }

            int userType = loginResult.getBinder().getInt("USERTYPE");
            EventBus.getDefault().post(new GetCorrectionEvent(userType));
            switch (userType) {
                case 1:
                    intent = new Intent(this, ActivityHomeTeacherNew.class);
                    accountFragment.enableLoginButtonDelayed();
                    break;
                case 2:
                    if (loginResult.getPageType() != 1) {
                        intent = new Intent(this, ActivityLoginWarn.class);
                    } else {
                        intent = new Intent(this, ActivityHomeStudent.class);
                    }
                    break;
                case 3:
                    intent = new Intent(this, ActivityHomeParentTemp.class);
                    break;
            }
        }

        if (intent != null) {
            SpUtil.saveNewUuid(this);

            // These fields feed saveLoginPrefs; a missing USERID becomes "0" and a missing
            // USERTYPE -1, and saveLoginPrefs skips both.
            UserId = loginResult.getBinder().getInt("USERID", 0) + "";
            userType = loginResult.getBinder().getInt("USERTYPE", -1);
            trueName = loginResult.getBinder().getString("USERTRUENAME");

            bindPushAccount(UserId);

            // The home screen receives the whole login bundle as extras; SaveAndNavigateTask reads
            // USERTYPE back from them.
            intent.putExtras(loginResult.getBinder());

            // The previously stored user id, or "0" when none is stored.
            final String oldUserId = SpUtil.getStringPref(sp, "USERID", "0");

            final Intent finalIntent = intent;
            // A different user first has the old session cleared on a worker thread by
            // LoginNavigateTask, which then saves prefs and navigates on the UI thread; the same
            // user is saved and navigated directly here.
            if (!UserId.equals(oldUserId)) {
                ExecutorManager.getInstance().getExecutor().execute(new LoginNavigateTask(this, sp, finalIntent));
            } else {
                saveLoginPrefs(sp);
                if (userType == 2) {
                    CourseManager.getInstance(this).ensureLoaded();
                }
                // Students wait 2000 ms after ensureLoaded, other types 100 ms, before the home
                // screen starts and ActivityStack is asked to finish ActivityLogin.
                long delay = userType == 2 ? 2000 : 100;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        startActivity(finalIntent);
                        ActivityStack.getInstance().finishActivities(ActivityLogin.class);
                    }
                }, delay);
            }

        } else {
            dismissLoading();
            List<String> keys = new ArrayList<>();
            keys.add("USERID");
            keys.add("USERTYPE");
            keys.add("USERTRUENAME");
            SpUtil.removeKeys(sp, keys);
        }
    }

    /**
     * Packs a login response into the keys the LoginResult handler reads; USERTRUENAME is left out
     * when the response has no user info model.
     */
    private Bundle buildLoginBundle(AuthoResult authoResult) {
        Bundle data = new Bundle();
        data.putInt("USERID", authoResult.getUserId());
        data.putInt("USERTYPE", authoResult.getUserType());
        if (authoResult.getUserInfoModel() != null) {
            data.putString("USERTRUENAME", authoResult.getUserInfoModel().getUserTrueName());
        }
        data.putString("USERAUTH", authoResult.getAuthString());
        return data;
    }

    /**
     * Writes the fields set by the LoginResult handler, so it must run after them. UserId "0"
     * saves no user and leaves UserIDENT unchanged, userType -1 is not stored, and an empty
     * trueName is not stored.
     */
    void saveLoginPrefs(SharedPreferences sp) {
        if (!"0".equals(UserId)) {
            UserManager.getInstance().saveUser(this, UserId);
            UserIDENT = UserManager.getInstance().getUser(this).getUserIDENT();
        }

        if (-1 != userType) {
            SpUtil.putColonPair(sp, "USERTYPE:" + userType);
        }
        if (!StringUtils.isEmpty(trueName)) {
            SpUtil.putColonPair(sp, "USERTRUENAME:" + trueName);
        }
    }

    /**
     * Binds the push alias for userId on the shared executor, off the main thread.
     */
    private void bindPushAccount(String userId) {
        ExecutorManager.getInstance().getExecutor().execute(new BindAccountTask(this, userId));
    }

    /**
     * Third-party login: a register type other than -1 registers a new user with nickname and
     * code, while -1 only checks the status of the platform id. Result type 1 continues as a
     * LoginResult, 102 posts AuthoEvent, and any other type shows the server message as a toast.
     */
    public void onEventMainThread(final AuthUser authUser) {
        final RegistUserAutho registUserAutho = new RegistUserAutho();
        registUserAutho.setThirdPlatFormId(authUser.getOpenid());
        registUserAutho.setUserNameType(authUser.getFrom());

        Gson gson = new Gson();
        String urlKey;
        if (-1 != authUser.getRegistertype()) {
            registUserAutho.setUserType(authUser.getRegistertype());
            registUserAutho.setNickName(authUser.getNickname());
            // A null code is sent as an empty string.
            registUserAutho.setCode(authUser.getCode() == null ? "" : authUser.getCode());
            urlKey = API.thirdPlatFormUserRegister();
        } else {
            urlKey = API.validateUserStatus();
        }
        BaseApiPresenter apiPresenter = new BaseApiPresenter(this, null, false) {
            @Override
            public void onFinish() {
                ActivityLogin.this.dismissLoading();
            }

            @Override
            protected void onSuccess(String json) {
                Gson gson = new Gson();
                AuthoResult authoResult = gson.fromJson(json, AuthoResult.class);
                // User info is saved before the result type is checked, so it is stored for
                // non-success results too.
                SpUtil.saveUserInfo(ActivityLogin.this, authoResult.getUserInfoModel());
                switch (authoResult.getApiResultType()) {
                    case 102:
                        ActivityLogin.this.dismissLoading();
                        EventBus.getDefault().post(new AuthoEvent());
                        break;
                    case 1:
                        EventBus.getDefault().post(new LoginResult(buildLoginBundle(authoResult), 1));
                        break;
                    default:
                        ActivityLogin.this.dismissLoading();
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, authoResult.getResultMessage()));
                        break;
                }
            }
        };
        HttpClient.getInstance().postQuick(urlKey, gson.toJson(registUserAutho), apiPresenter);
    }

    /**
     * Username and password login. On success with a non-empty openId, the third-party account is
     * bound to this user first and LoginResult is posted only after that bind succeeds; without an
     * openId it is posted at once.
     */
    public void onEventMainThread(final UserNameLogin userNameLogin) {
        final Gson gson = new Gson();
        HttpClient.getInstance().postQuick(API.getUsernameloginApi(), gson.toJson(userNameLogin), new EventApiPresenter(this, false, null) {

            @Override
            public void onFinish() {
                // Re-enables the login button when the request finishes, whatever the outcome.
                accountFragment.enableLoginButtonDelayed();
                super.onFinish();
            }

            @Override
            protected void onSuccess(String json) {
                final AuthoResult authoResult = gson.fromJson(json, AuthoResult.class);
                UserInfoModel userInfoModel = authoResult.getUserInfoModel();
                if (userInfoModel != null) {
                    Account account = new Account();
                    account.setUserName(userNameLogin.getUserName());
                    account.setPassword(userNameLogin.getPassWord());
                    String userTrueName = userInfoModel.getUserTrueName();
                    // Display name is the true name, or the nickname when the true name is empty.
                    account.setNickName(TextUtils.isEmpty(userTrueName) ? userInfoModel.getNickName() : userTrueName);
                    accountDao.addOrUpdate(account);

                    SpUtil.saveUserInfo(ActivityLogin.this, authoResult.getUserInfoModel());
                }
                switch (authoResult.getApiResultType()) {
                    case 1:

                        ActionCallback actionCallback = new ActionCallback() {
                            @Override
                            public void execute() {
                                EventBus.getDefault().post(new LoginResult(buildLoginBundle(authoResult), 1));
                            }
                        };

                        if (!StringUtils.isEmpty(userNameLogin.getOpenId())) {
                            bindAuthWithAccount(authoResult.getUserId(), userNameLogin.getOpenId(), userNameLogin.getOpenType(), actionCallback);
                        } else {
                            actionCallback.execute();
                        }
                        break;
                    default:
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, authoResult.getResultMessage()));
                        accountFragment.enableLoginButtonDelayed();
                        break;
                }
            }
        });
    }

    /**
     * Phone code login: the loading indicator shown here is dismissed on success and again on
     * finish. Result type 1 continues as a LoginResult, and any other type shows the server
     * message as a toast.
     */
    public void onEventMainThread(final UserPhoneLogin userPhoneLogin) {
        showLoadingWithText(getString(R.string.loading_now));
        final Gson gson = new Gson();
        HttpClient.getInstance().postQuick(API.getValPhoneCode(), gson.toJson(userPhoneLogin), new BaseApiPresenter(this, null, false) {
            @Override
            public void onFinish() {
                super.onFinish();
                view.dismissLoading();
            }

            @Override
            protected void onSuccess(String json) {
                view.dismissLoading();
                final AuthoResult authoResult = gson.fromJson(json, AuthoResult.class);

                SpUtil.saveUserInfo(ActivityLogin.this, authoResult.getUserInfoModel());

                switch (authoResult.getApiResultType()) {
                    case 1:
                        EventBus.getDefault().post(new LoginResult(buildLoginBundle(authoResult), 1));
                        break;
                    default:
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, authoResult.getResultMessage()));
                        break;
                }
            }
        });
    }
}
