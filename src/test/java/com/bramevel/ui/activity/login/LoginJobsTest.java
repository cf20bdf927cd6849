/*
 * Drives the login screen's other routes end to end under Robolectric: phone-code sign-in,
 * registration, password recovery, QQ, the external host's OAuth hand-off, restarts with and
 * without a theme, the forced update and the profile prompt. Each test starts the app through
 * ActivityHost, taps views by id or by shown text, and calls follow to run the app for a span; the
 * screen follow or signIn returns is the one the test then checks. StandInServer supplies every
 * network answer the steps need, and tests that replace an answer the others rely on set it back
 * in a finally block. page and type act within whichever login fragment is currently visible.
 */
package com.bramevel.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.activity.ActivityLoginWarn;
import com.bramevel.ui.activity.ActivityTheme;
import com.bramevel.ui.activity.remote.WKRemoteActivity;
import com.bramevel.ui.fragment.login.FragmentGetBackPwd;
import com.bramevel.ui.fragment.login.FragmentGetBackPwd2;
import com.bramevel.ui.fragment.login.FragmentLoginPhone;
import com.bramevel.ui.fragment.login.FragmentNicknamePwd;
import com.bramevel.ui.fragment.login.FragmentRegisterChild;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The login and registration jobs other than the user-name sign-in (ActivityLoginTest). */
@RunWith(ActivityHost.Runner.class)
public class LoginJobsTest {
    /** What the server answers a confirmed code or a registration with: the student signed in. */
    private static final String STUDENT_SIGNED_IN = "{\"ApiResultType\":1,\"UserId\":1002,\"UserType\":2,\"AuthString\":\"code-auth\","
            + "\"UserInfoModel\":{\"UserIndicateId\":1002,\"UserTrueName\":\"李明\",\"UserName\":\"student\",\"UserType\":2}}";

    /**
     * Returns the root view of the first fragment in the support fragment manager that is an
     * instance of type and currently visible. A hidden instance of the same type is skipped, so
     * after a page change this finds the new page. When no such fragment is visible, it fails the
     * test with an AssertionError naming the type.
     */
    private static View page(Activity login, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("page not shown: " + type.getSimpleName());
    }

    /**
     * Each input row is a layout holding an EditText with the id et_content, so the row id picks
     * the field and the inner lookup reaches its editable text. setText fires the field's text
     * watchers as typing would, which is what updates the enabled state of the buttons checked
     * later.
     */
    private static void type(View page, int field, String text) {
        ((EditText) page.findViewById(field).findViewById(R.id.et_content)).setText(text);
    }

    /** Taps "cannot log in" and one option of its sheet. */
    private static void cannotLogIn(Activity login, int option) {
        ActivityHost.tapShown(login.getWindow().getDecorView(), "无法登录？");
        // The sheet is shown as a PopupWindow, so its options are reached through the application
        // shadow's latest popup and not through the activity's view tree.
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        // Runs the app so the chosen page's fragment change has completed before page() looks for
        // it.
        ActivityHost.follow(login, 1_000);
    }

    @Test
    public void phoneAndSmsCodeSignInOpensTheStudentHome() throws Exception {
        Activity login = ActivityHost.startApp(30_000);
        // tv_secondary is the sheet option that leads to FragmentLoginPhone, the phone-and-code
        // page.
        cannotLogIn(login, R.id.tv_secondary);
        View phone = page(login, FragmentLoginPhone.class);
        type(phone, R.id.ll_username, "13800000002");
        // Asks for the SMS code; the follow lets that request finish before the code is typed.
        phone.findViewById(R.id.btn_get).performClick();
        ActivityHost.follow(login, 1_000);
        type(phone, R.id.ll_pwd, "1234");
        // Retyped in the grouping the field shows, the number keeps login open.
        type(phone, R.id.ll_username, "138 0000 0002");
        // The spaced form must still count as a valid number, or the login button would stay
        // disabled.
        assertTrue(phone.findViewById(R.id.btn_login).isEnabled());
        // An empty answer closes the loading and stays on the login screen.
        StandInServer.answer("/android/LoginRegister/LoginValidatePhoneCode", "");
        phone.findViewById(R.id.btn_login).performClick();
        ActivityHost.follow(login, 3_000);
        // loadingDialog is a private field of the login activity read by reflection, so renaming
        // it breaks this check.
        assertFalse(ReflectionHelpers.<android.app.Dialog>getField(login, "loadingDialog").isShowing());
        StandInServer.answer("/android/LoginRegister/LoginValidatePhoneCode", STUDENT_SIGNED_IN);
        phone.findViewById(R.id.btn_login).performClick();
        assertEquals("ActivityHomeStudent", ActivityHost.follow(login, 20_000).getClass().getSimpleName());
    }

    @Test
    public void registeringAStudentWithPhoneCodePasswordAndSectionSignsIn() throws Exception {
        Activity login = ActivityHost.startApp(30_000);
        // btn_right on the login screen opens the registration page, FragmentRegisterChild.
        login.findViewById(R.id.btn_right).performClick();
        ActivityHost.follow(login, 1_000);
        View register = page(login, FragmentRegisterChild.class);
        // The user-agreement link opens ActivityClauseQuestion; it is finished so the next steps
        // act on the registration page again.
        ActivityHost.tapShown(register, "用户协议");
        Activity clause = ActivityHost.follow(login, 2_000);
        assertEquals("ActivityClauseQuestion", clause.getClass().getSimpleName());
        clause.finish();
        type(register, R.id.rl_username, "13800000009");
        register.findViewById(R.id.btn_regist_get).performClick();
        ActivityHost.follow(login, 1_000);
        type(register, R.id.ll_code, "1234");
        // A successful code check lets the register tap move on to the role choice.
        StandInServer.answer("/android/LoginRegister/PhoneCodeCheckForMobileRegister", "{\"ApiResultType\":1,\"ResultMessage\":\"\"}");
        register.findViewById(R.id.btn_register).performClick();
        ActivityHost.follow(login, 2_000);
        // The role choice is shown as a popup; its tv_take_photo option leads on to
        // FragmentNicknamePwd, where the password and study section are set.
        View choice = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choice.findViewById(R.id.tv_take_photo).performClick();
        ActivityHost.follow(login, 2_000);
        View password = page(login, FragmentNicknamePwd.class);
        password.findViewById(R.id.tv_studySection).performClick();
        ActivityHost.follow(login, 2_000);
        ActivityHost.tapText(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "CourseTypeName 425");
        ((EditText) password.findViewById(R.id.et_pwd)).setText("secret123");
        // The registration answers with the signed-in student, after which the app shows
        // ActivityLoginWarn before the home.
        StandInServer.answer("/android/LoginRegister/ValidateMobileFreeRegister", STUDENT_SIGNED_IN);
        password.findViewById(R.id.btn_next).performClick();
        Activity warn = ActivityHost.follow(login, 20_000);
        assertEquals("ActivityLoginWarn", warn.getClass().getSimpleName());
        // 稍后完善 skips completing the profile and goes on to the student home.
        ActivityHost.tapShown(warn.getWindow().getDecorView(), "稍后完善");
        assertEquals("ActivityHomeStudent", ActivityHost.follow(warn, 20_000).getClass().getSimpleName());
    }

    @Test
    public void recoveringThePasswordByPhoneResetsItForTheNextSignIn() throws Exception {
        Activity login = ActivityHost.startApp(30_000);
        // tv_primary on the cannot-log-in sheet opens FragmentGetBackPwd, the recovery page.
        cannotLogIn(login, R.id.tv_primary);
        View recover = page(login, FragmentGetBackPwd.class);
        type(recover, R.id.rl_username, "13800000003");
        recover.findViewById(R.id.btn_password_get).performClick();
        ActivityHost.follow(login, 1_000);
        type(recover, R.id.ll_code, "1234");
        // Answering the code check with success lets btn_next move on to FragmentGetBackPwd2,
        // where the new password is set.
        StandInServer.answer("/android/LoginRegister/ValidateCodeOfRestPasswordByMobile", "{\"ApiResultType\":1,\"ResultMessage\":\"\"}");
        recover.findViewById(R.id.btn_next).performClick();
        ActivityHost.follow(login, 2_000);
        View reset = page(login, FragmentGetBackPwd2.class);
        ((EditText) reset.findViewById(R.id.et_content)).setText("newpass123");
        reset.findViewById(R.id.btn_next).performClick();
        ActivityHost.follow(login, 2_000);
        // Confirming the success dialog returns to the account sign-in page, which the next line
        // requires to be visible.
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ActivityHost.follow(login, 1_000);
        assertNotNull(page(login, com.bramevel.ui.fragment.login.FragmentLoginAccount.class));
        // signIn returns the login screen itself when the sign-in is refused, so an equal result
        // shows the old password no longer works; the new one then opens the parent home.
        assertEquals("the old password is refused", login, ActivityHost.signIn(login, "parent", "parent123"));
        assertEquals("ActivityHomeParentTemp", ActivityHost.signIn(login, "parent", "newpass123").getClass().getSimpleName());
    }

    @Test
    public void qqSignInOpensTheQqPageWhoseErrorReturnsToTheLoginPage() throws Exception {
        Activity login = ActivityHost.startApp(30_000);
        ActivityHost.tapShown(login.getWindow().getDecorView(), "QQ登录");
        ActivityHost.follow(login, 2_000);
        // The QQ fragment is searched for among all fragments, visible or not, because after its
        // error the visible page is the account page again.
        boolean qqPage = false;
        for (Fragment fragment : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            qqPage |= fragment instanceof com.bramevel.ui.fragment.login.FragmentLoginQQ;
        }
        assertTrue("the QQ page opened", qqPage);
        assertNotNull(page(login, com.bramevel.ui.fragment.login.FragmentLoginAccount.class));
    }

    /** The restart shows the theme splash that the first start fetched (its picture: the stand-in's, orange in the middle). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSignedInStudentRestartingTheAppLandsOnTheHomeWithoutLogin() throws Exception {
        // The first start and sign-in put the app in the signed-in state, so the launcher intent
        // below restarts it as a signed-in student.
        ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        Application app = RuntimeEnvironment.getApplication();
        Bitmap[] themePicture = new Bitmap[1];
        // A dynamic proxy implements the lifecycle callbacks interface so that only
        // onActivityPaused needs handling; returning null for every call is acceptable because
        // every method of that interface returns void.
        app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Application.ActivityLifecycleCallbacks.class}, (callbacks, method, args) -> {
                    // The picture is taken when ActivityTheme pauses, as the next screen takes
                    // over, because by the time the assertions run the splash has gone.
                    if (method.getName().equals("onActivityPaused") && args[0] instanceof ActivityTheme) {
                        // The pager's first child is the splash page shown, an ImageView whose
                        // drawable is expected to be a BitmapDrawable.
                        ImageView page = (ImageView) ((ViewGroup) ((Activity) args[0]).findViewById(R.id.pager)).getChildAt(0);
                        themePicture[0] = ((BitmapDrawable) page.getDrawable()).getBitmap();
                    }
                    return null;
                }));
        Activity main = ActivityHost.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals("ActivityHomeStudent", ActivityHost.follow(main, 30_000).getClass().getSimpleName());
        assertNotNull("the theme splash shows no picture", themePicture[0]);
        // The centre pixel of the captured bitmap must be opaque orange; native graphics mode is
        // needed for the bitmap to hold the decoded image's real pixels.
        assertEquals(0xFFFF9800, themePicture[0].getPixel(themePicture[0].getWidth() / 2, themePicture[0].getHeight() / 2));
    }

    /** Without a theme, the restart goes from the welcome page to the student home once the course data is in, and once only. */
    @Test
    public void aRestartWithoutAThemeOpensTheStudentHomeOnce() throws Exception {
        // A ThemeId of 0 means no theme, so the restart goes through the welcome page.
        StandInServer.answer("/android/Common/GetThemeCoverPage", "{\"ApiResultType\":1,\"Value\":{\"ThemeId\":0}}");
        try {
            ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
            Application app = RuntimeEnvironment.getApplication();
            Activity main = ActivityHost.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertEquals("ActivityHomeStudent", ActivityHost.follow(main, 30_000).getClass().getSimpleName());
            // A second home opened by the restart would make this count 2.
            assertEquals("the home opens once", 1, homes());
        } finally {
            // Puts back the theme answer with a picture, which the splash test above depends on.
            StandInServer.answer("/android/Common/GetThemeCoverPage",
                    "{\"ApiResultType\":1,\"Value\":{\"ThemeId\":1,\"EndDateTime\":\"2099-12-31 23:59:59\",\"Images\":[\"{server}/files/theme.png\"]}}");
        }
    }

    /** The student homes open and not finishing (ActivityHost keeps each screen it opened). */
    private static long homes() {
        // OPEN is a private static list of activity controllers in ActivityHost, read by
        // reflection; get() yields each controller's activity, and only student homes that are not
        // finishing are counted.
        return ReflectionHelpers.<List<ActivityController<?>>>getStaticField(ActivityHost.class, "OPEN").stream()
                .filter(screen -> screen.get().getClass().getSimpleName().equals("ActivityHomeStudent") && !screen.get().isFinishing()).count();
    }

    @Test
    public void theWkHostSignsTheUserInThroughOauth() throws Exception {
        ActivityHost.startApp(30_000);
        // WKRemoteActivity is started as the external host would start it, with token, salt and
        // key extras; its sign-in request goes to /android/OAuth/Index.
        Intent wk = new Intent(RuntimeEnvironment.getApplication(), WKRemoteActivity.class)
                .putExtra("token", "wk-token").putExtra("salt", "wk-salt").putExtra("key", "wk-key");
        StandInServer.answer("/android/OAuth/Index", STUDENT_SIGNED_IN);
        try {
            Activity remote = ActivityHost.open(wk);
            assertEquals("ActivityHomeStudent", ActivityHost.follow(remote, 30_000).getClass().getSimpleName());
            // An answer without the user's info (the welcome page keeps the stored one) signs in as well.
            StandInServer.answer("/android/OAuth/Index", STUDENT_SIGNED_IN.replaceAll(",\"UserInfoModel\".*}", "}"));
            assertEquals("ActivityHomeStudent", ActivityHost.follow(ActivityHost.open(wk), 30_000).getClass().getSimpleName());
        } finally {
            // Leaves the OAuth path answering with ApiResultType 2 and an expired-login message.
            StandInServer.answer("/android/OAuth/Index", "{\"ApiResultType\":2,\"ResultMessage\":\"登录已过期，请重新登录\"}");
        }
    }

    @Test
    public void aForcedUpdateShowsTheUpdateScreenWithoutALaterButton() throws Exception {
        // NeedForceUpdate true is the flag that makes the update screen hide its later button.
        StandInServer.answer("/aps/App/GetNewestAppVersionInfo", "{\"ApiResultType\":1,\"ResultMessage\":\"\",\"Value\":{"
                + "\"VersionCode\":\"2020060101\",\"VersionName\":\"MOTK_V5.1.0\",\"UpdateDateTime\":\"2020-06-01 08:00:00\","
                + "\"UpdateDescription\":\"修复问题|提升速度\",\"DownloadUrl\":\"http://127.0.0.1/app.apk\",\"NeedForceUpdate\":true}}");
        try {
            Activity update = ActivityHost.startApp(10_000);
            assertEquals("ActivityUpdate", update.getClass().getSimpleName());
            assertEquals("MOTK_V5.1.0", ((TextView) update.findViewById(R.id.text_versionnew)).getText().toString());
            // The description's | separators are shown as line breaks, so "修复问题|提升速度" appears on
            // two lines.
            assertEquals("修复问题\n提升速度", ((TextView) update.findViewById(R.id.text_versiondetail)).getText().toString());
            assertEquals(View.GONE, update.findViewById(R.id.positiveButton).getVisibility());
            // With external storage reported as mounted, 立即更新 starts the download, which disables
            // the negative button.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ActivityHost.tapShown(update.getWindow().getDecorView(), "立即更新");
            assertFalse("downloading", update.findViewById(R.id.negativeButton).isEnabled());
            ActivityHost.follow(update, 1_000);
        } finally {
            // An answer with no Value means no newer version, so later starts skip the update
            // screen.
            StandInServer.answer("/aps/App/GetNewestAppVersionInfo", "{\"ApiResultType\":1,\"ResultMessage\":\"\"}");
        }
    }

    @Test
    public void theProfilePromptOpensTheUserCentre() throws Exception {
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        // The prompt is opened directly, carrying the home's extras, instead of being reached
        // through registration.
        Activity warn = ActivityHost.open(new Intent(home, ActivityLoginWarn.class).putExtras(home.getIntent()));
        ActivityHost.tapShown(warn.getWindow().getDecorView(), "去完善");
        assertEquals("ActivityUserCenter", ActivityHost.follow(warn, 10_000).getClass().getSimpleName());
    }
}
