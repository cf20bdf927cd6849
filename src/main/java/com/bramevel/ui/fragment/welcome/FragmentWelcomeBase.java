/*
 * Decides where the app goes at launch and when it goes there. On the first resume it picks a
 * login path from stored preferences (OAuth token, key and salt first, then saved user id, ident
 * and auth string, otherwise straight to the login destination) and starts an update check at the
 * same time. A successful login builds the destination intent: the theme screen when a cached ad
 * has not expired, otherwise a screen chosen by user type. Navigation waits for an UpdateEvent
 * reporting an up-to-date version. Whichever of the login result and that event arrives second
 * starts the activity, coordinated through the shared navigationPending, isDownUpdate and isCouSen
 * flags.
 */
package com.bramevel.ui.fragment.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.common.event.GetCorrectionEvent;
import com.bramevel.common.event.UpdateEvent;
import com.bramevel.common.event.course.CourseBookDataGetEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.LoginApi;
import com.bramevel.domain.beans.jsonreceive.AuthoResult;
import com.bramevel.domain.beans.jsonreceive.ThemeAdModel;
import com.bramevel.domain.beans.jsonsend.AutoLogin;
import com.bramevel.domain.beans.jsonsend.OauthIndexModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.ActivityGuide;
import com.bramevel.ui.activity.ActivityHomeStudent;
import com.bramevel.ui.activity.ActivityMain;
import com.bramevel.ui.activity.ActivityTheme;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.activity.teacher.ActivityHomeTeacherNew;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.util.CacheUtils;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UpdateChecker;
import com.bramevel.util.UserManager;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 主起页
 */
public abstract class FragmentWelcomeBase extends Fragment {

    // 学生登录后最少停留的时间（毫秒）
    private static final long STUDENT_MIN_DELAY = 3000;

    /**
     * Destination built by judgeTypeCou or LoginIntentJudgeH; it stays null until a login path
     * finishes, which is why the UpdateEvent handler checks it.
     */
    protected Intent intent;
    /**
     * Set when the login side is finished but no up-to-date UpdateEvent has arrived yet, so that
     * event handler starts the activity later instead.
     */
    protected boolean navigationPending = false;
    private SharedPreferences prefs;
    protected String userId;
    protected String userIdent;
    protected String authString;
    /**
     * Result of the latest UpdateEvent; false until the first one arrives, so any navigation
     * attempted before then is deferred.
     */
    private boolean isDownUpdate;
    /**
     * True only when a cached theme ad has an end time after now; it overrides the user-type
     * destination in both routing methods.
     */
    protected boolean hasThemeAd;
    protected String[] themeIamgesUrl;
    /**
     * Start time of the latest login request, used to work out how much of the student minimum
     * delay is still left.
     */
    protected long requestTimeStamp = 0;
    /**
     * Guards the single start shared by the course-data event and the runnable posted after login.
     */
    private boolean isCouSen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), null);

        // These preference values must be loaded here, before onResume runs LoginTypeJudge, which
        // reads the stored credentials from prefs and the fields.
        prefs = SpUtil.getPreferences(getActivity().getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE);
        userId = UserManager.getInstance().getUser(getActivity()).getUserID();
        userIdent = UserManager.getInstance().getUser(getActivity()).getUserIDENT();
        authString = SpUtil.getStringPref(prefs, "USERAUTH", "");

        // Paired with unregister in onDestroyView; events reach the onEventMainThread methods only
        // while the view exists.
        EventBus.getDefault().register(this);
        initView(rootView, inflater);

        //检查是否有主题广告
        ThemeAdModel theme = (ThemeAdModel) CacheUtils.getObject("cache_file_themeCoverPage",
                ThemeAdModel.class);
        // An end time that fails to parse leaves hasThemeAd false, so normal routing by user type
        // is used; the format expected is year-month-day hours:minutes:seconds.
        if (theme != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            try {
                Date date = sdf.parse(theme.getEndDateTime());
                if (date.after(new Date())) {
                    hasThemeAd = true;
                    themeIamgesUrl = theme.getImages();
                }
            } catch (ParseException e) {

            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty hook called from onCreateView after EventBus registration and before the theme ad
     * check.
     */
    protected void initView(View view, LayoutInflater inflater) {
    }


    /**
     * Navigation needs both sides: a destination (intent), a finished login (navigationPending) and an
     * up-to-date version. If the version is not up to date, nothing is started from here.
     */
    public void onEventMainThread(UpdateEvent event) {
        // Recomputed on every UpdateEvent, so a later event reporting an outdated version sets the
        // flag false again and blocks later starts.
        isDownUpdate = StringUtils.isUpToDate(event.getVesionNameNew());
        if (intent == null || !navigationPending || !isDownUpdate) {
            return;
        }
        // The start is posted 200 ms later on the main thread rather than run inside the event
        // callback.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                dismissLoading();
                startMyActivity(intent);
            }
        }, 200);
    }

    /**
     * Marks that navigation was triggered by this event, so the delayed runnable in
     * handleLoginSuccess skips its own start; a later event (or one after the runnable's start)
     * starts nothing more.
     */
    public void onEventMainThread(CourseBookDataGetEvent event) {
        if (isCouSen) {
            return;
        }
        isCouSen = true;
        startWhenReady();
    }

    // 版本检查已完成则立即跳转，否则等待检查结果
    private void startWhenReady() {
        if (isDownUpdate) {
            dismissLoading();
            startMyActivity(intent);
        } else {
            // Only the UpdateEvent handler reads this flag; it starts the activity once the
            // version is reported up to date.
            navigationPending = true;
        }
    }

    private void startMyActivity(Intent intent) {
        // Login callbacks and posted runnables can arrive after the fragment is detached, when
        // getActivity would no longer give a usable activity.
        if (!isAdded()) {
            return;
        }
        // When the version changed, the guide screen is started with the real destination carried
        // under "extre_type"; the fade transition is applied only to a direct start.
        if (SpUtil.isVersionChanged(getActivity())) {
            Intent introduceIntent = new Intent(getActivity(), ActivityGuide.class);
            introduceIntent.putExtra("extre_type", intent);
            startActivity(introduceIntent);
        } else {
            startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        ActivityStack.getInstance().finishActivities(ActivityMain.class);
    }

    /**
     * Empty hook called just before navigation; subclasses can hide their loading UI here.
     */
    protected void dismissLoading() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirsetP limits the login decision and the update check to the first resume, so coming
        // back to this fragment does not log in again.
        if (isFirsetP) {
            isFirsetP = false;
            LoginTypeJudge();
            // The flags let the UpdateEvent arrive either before or after the login result.
            UpdateChecker.checkForUpdate(getActivity());
        }
    }

    private boolean isFirsetP = true;
    /**
     * Set by any login success; once true, a later failure callback neither blanks the stored
     * credentials nor redirects to login.
     */
    private boolean isAu = false;

    private void oauthLogin(final String token, final String salt, final String key) {
        if (!isAdded()) {
            return;
        }
        SpUtil.saveNewUuid(getActivity());
        requestTimeStamp = System.currentTimeMillis();
        OauthIndexModel model = new OauthIndexModel();
        model.setToken(token);
        model.setSalt(salt);
        model.setKey(key);
        ApiClient.createApi(LoginApi.class)
                .getOauthIndex((LoadingView) getActivity(), model)
                .subscribe(new ApiSubscriber<AuthoResult>() {

                    @Override
                    protected void onSuccess(AuthoResult model) {
                        FragmentWelcomeBase.this.isAu = true;
                        String userId = String.valueOf(model.getUserId());
                        // A user id that differs from the stored one clears the teacher book
                        // version, resets HINTCHECKEVA to "0" and saves the new id before the
                        // result is handled.
                        if (!userId.equals(FragmentWelcomeBase.this.userId)) {
                            SpUtil.clearTeacherBookVersion(getContext());
                            SpUtil.getPreferences(getContext(), "motk_sp_info", Context.MODE_PRIVATE).edit().putString("HINTCHECKEVA", "0").apply();
                            UserManager.getInstance().saveUser(getContext(), userId);
                        }

                        handleLoginSuccess(model);

                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // The saved auth string and all three OAuth values are blanked, then the
                        // login destination is chosen through the same version gate.
                        if (!FragmentWelcomeBase.this.isAu) {
                            SpUtil.putStringPref(getContext(), "USERAUTH", "");
                            SpUtil.putStringPref(getContext(), "wk_key", "");
                            SpUtil.putStringPref(getContext(), "wk_token", "");
                            SpUtil.putStringPref(getContext(), "wk_salt", "");
                            LoginIntentJudgeH();
                        }
                    }
                });
    }

    private void handleLoginSuccess(AuthoResult model) {
        if (!isAdded()) {
            return;
        }
        if (model != null) {
            if (model.getUserInfoModel() != null) {
                SpUtil.saveUserInfo(getActivity(), model.getUserInfoModel());
            }
            long costTime = System.currentTimeMillis() - requestTimeStamp;
            // judgeTypeCou must run before the runnable is posted, because that runnable navigates
            // to the intent it builds.
            judgeTypeCou(model);
            Handler mainHandler = new Handler(getActivity().getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isCouSen) {
                        isCouSen = true;
                        startWhenReady();
                    }
                }
            };
            // Example: a type-2 login that took 1200 ms waits another 1800 ms, while one that took
            // 3500 ms gives -500 and is posted with no delay. Other user types are posted at once.
            if (2 == model.getUserType()) {
                long specUpCost = STUDENT_MIN_DELAY - costTime;
                if (specUpCost > 0)
                    mainHandler.postDelayed(myRunnable, specUpCost);
                else
                    mainHandler.postDelayed(myRunnable, 0);
            } else {
                mainHandler.postDelayed(myRunnable, 0);
            }
        }
    }

    private void judgeTypeCou(AuthoResult model) {
        // GetCorrectionEvent is posted for every successful login, whatever destination follows.
        EventBus.getDefault().post(new GetCorrectionEvent(model.getUserType()));
        // A live theme ad bypasses the type routing entirely, so CourseManager loading is not
        // requested in that case.
        if (hasThemeAd) {
            intent = new Intent(getActivity(), ActivityTheme.class);
            intent.putExtra("PARAM_THEME_PICS", themeIamgesUrl);
        } else {
            if (2 == model.getUserType()) {
                CourseManager.getInstance(getActivity()).ensureLoaded();
                intent = new Intent(getActivity(), ActivityHomeStudent.class);
            } else if (3 == model.getUserType()) {
                // User type 3 is sent to the login screen even after a successful login; types 1
                // and 2 go to their home screens.
                intent = new Intent(getActivity(), ActivityLogin.class);
            } else if (1 == model.getUserType()) {
                intent = new Intent(getActivity(), ActivityHomeTeacherNew.class);
            }
        }
        // Id, type and, when present, real name are attached to whichever destination was chosen,
        // including the theme screen.
        Bundle bundle = new Bundle();
        bundle.putInt("USERID", model.getUserId());
        bundle.putInt("USERTYPE", model.getUserType());
        if (model.getUserInfoModel() != null) {
            bundle.putString("USERTRUENAME", model.getUserInfoModel().getUserTrueName());
        }

        intent.putExtras(bundle);
    }

    private void autoLogin() {
        if (!isAdded()) {
            return;
        }
        SpUtil.saveNewUuid(getActivity());
        requestTimeStamp = System.currentTimeMillis();
        AutoLogin autoLogin = new AutoLogin();
        // userId is non-empty here because autoLogin is reached only from LoginTypeJudge after
        // that check.
        autoLogin.setUserId(Integer.parseInt(userId));
        autoLogin.setAuthString(authString);
        ApiClient.createApi(LoginApi.class)
                .getAutologin((LoadingView) getActivity(), autoLogin)
                .subscribe(new ApiSubscriber<AuthoResult>() {

                    @Override
                    protected void onSuccess(AuthoResult model) {
                        // Unlike the OAuth path, the returned user id is not compared with the
                        // stored one.
                        FragmentWelcomeBase.this.isAu = true;

                        handleLoginSuccess(model);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (!FragmentWelcomeBase.this.isAu) {
                            SpUtil.putStringPref(getContext(), "USERAUTH", "");
                            SpUtil.putStringPref(getContext(), "wk_key", "");
                            SpUtil.putStringPref(getContext(), "wk_token", "");
                            SpUtil.putStringPref(getContext(), "wk_salt", "");
                            LoginIntentJudgeH();
                        }
                    }
                });
    }

    /**
     * Reached when no stored credentials exist or a login fails. It does not go through isCouSen
     * or startWhenReady, but it applies the same version gate.
     */
    private void LoginIntentJudgeH() {
        if (hasThemeAd) {
            intent = new Intent(getActivity(), ActivityTheme.class);
            intent.putExtra("PARAM_THEME_PICS", themeIamgesUrl);
        } else {
            intent = new Intent(getActivity(), ActivityLogin.class);
        }
        if (isDownUpdate) {
            startMyActivity(intent);
        } else {
            navigationPending = true;
        }
    }

    private void LoginTypeJudge() {
        // OAuth takes precedence and needs all three values non-empty. Otherwise auto login needs
        // id, ident and auth string all non-empty, and any missing value leads to the login
        // destination.
        String wk_token = SpUtil.getStringPref(prefs, "wk_token", "");
        String wk_key = SpUtil.getStringPref(prefs, "wk_key", "");
        String wk_salt = SpUtil.getStringPref(prefs, "wk_salt", "");
        if (!TextUtils.isEmpty(wk_token) && !TextUtils.isEmpty(wk_key) && !TextUtils.isEmpty(wk_salt)) {
            oauthLogin(wk_token, wk_salt, wk_key);
        } else if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userIdent) && !TextUtils.isEmpty(authString)) {
            autoLogin();
        } else {
            LoginIntentJudgeH();
        }
    }

    /**
     * Layout resource inflated in onCreateView; each subclass supplies its own.
     */
    protected abstract int getLayoutId();

}
