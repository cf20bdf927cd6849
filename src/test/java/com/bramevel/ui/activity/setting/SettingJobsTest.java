package com.bramevel.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ImModel;
import com.bramevel.domain.ApiEndpoints;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Feedback chat and the settings screen's jobs other than log-out (ActivityHomeStudentTest). */
@RunWith(ActivityHost.Runner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingJobsTest {

    /**
     * Starts the app, allowing up to 30 s, and signs in as the student. It then opens settings
     * from the home screen's entry and asserts the class name, so a test fails here rather than
     * later if another screen opened.
     */
    private static Activity settings() throws Exception {
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        home.findViewById(R.id.ll_setting).performClick();
        Activity setting = ActivityHost.follow(home, 10_000);
        assertEquals("ActivitySetting", setting.getClass().getSimpleName());
        return setting;
    }

    /**
     * Finds the given text anywhere in the screen's window, taps it and returns the activity that
     * the tap leads to, waiting up to 5 s. It is used for entries that the tests reach by their
     * label rather than by an id.
     */
    private static Activity tap(Activity screen, String text) {
        ActivityHost.tapText(screen.getWindow().getDecorView(), text);
        return ActivityHost.follow(screen, 5_000);
    }

    /**
     * Searches only the newest dialog's window for the text and fails if it is not there. The text
     * is returned unchanged, so a caller can use it in a further check.
     */
    private static String latestDialogShows(String text) {
        View found = ActivityHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("the dialog does not show " + text, found);
        return text;
    }

    /** Taps the button a compound view (RefreshButton) holds. */
    private static void tapButtonIn(View view) {
        // A Button is clicked directly. Any other view is cast to ViewGroup below, so a plain
        // non-group view ends in a ClassCastException rather than the AssertionError.
        if (view instanceof android.widget.Button) {
            view.performClick();
            return;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        // Only direct children are searched and the first Button wins. A Button nested deeper is
        // not found, and the loop then ends in the AssertionError.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.Button) {
                group.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button in " + view);
    }

    @Test
    public void feedbackChatSendsATextAndAPicture() throws Exception {
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        // The feedback chat opens from the home screen's fl_behind panel, not from settings.
        ActivityHost.tapText(home.findViewById(R.id.fl_behind), "意见反馈");
        Activity im = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityIM", im.getClass().getSimpleName());
        ((EditText) im.findViewById(R.id.edit_user_comment)).setText("老师，第三题怎么做？");
        im.findViewById(R.id.btn_chat_send).performClick();
        ActivityHost.follow(im, 3_000);
        // The adapter is reached through PtrListView's inner list. The loop keeps the last
        // matching item, so an earlier message with the same text cannot stand in for the one just
        // sent.
        android.widget.Adapter messages = ((com.bramevel.ui.view.pulltorefresh.PtrListView) im.findViewById(R.id.mListView)).getListView().getAdapter();
        ImModel sent = null;
        for (int i = 0; i < messages.getCount(); i++) {
            Object item = messages.getItem(i);
            if (item instanceof ImModel && "老师，第三题怎么做？".equals(((ImModel) item).getContent())) {
                sent = (ImModel) item;
            }
        }
        assertNotNull("the sent message is not listed", sent);
        // A send status of 0 and message id 1 must be on the listed message, and the input box
        // must be emptied after sending.
        assertEquals("sent, with the server's message id", 0, sent.getSendStatue());
        assertEquals(1, sent.getMessageId());
        assertEquals("", ((EditText) im.findViewById(R.id.edit_user_comment)).getText().toString());

        // A picture picked from the album is uploaded, then sent as the server's file id.
        File picture = new File(im.getCacheDir(), "question.png");
        // A 40×40 PNG is written into the app cache so that the chat has a real file to upload.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The permissions are granted before add is tapped, so that the tap reaches the album
        // intent that the next lines read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        im.findViewById(R.id.btn_chat_add).performClick();
        // The album never runs: its started intent is answered with RESULT_OK and an IMGLIST array
        // holding the one picture path, as if that picture had been picked.
        Intent album = shadowOf(im).getNextStartedActivityForResult().intent;
        shadowOf(im).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("IMGLIST", new String[]{picture.getPath()}));
        ActivityHost.follow(im, 5_000);
        // The picture message must be the last item in the list, keep the local path and end with
        // status 0 after the upload and the send.
        ImModel pictureMessage = (ImModel) messages.getItem(messages.getCount() - 1);
        assertEquals(picture.getPath(), pictureMessage.getPicture().getLocalFilePath());
        assertEquals("uploaded and sent", 0, pictureMessage.getSendStatue());
    }

    @Test
    public void aboutContactAndClearCache() throws Exception {
        // Writing 2048 bytes into the cache makes the size shown on opening differ from "0B", so
        // the later check proves that clearing took effect.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[2048]);
        Activity setting = settings();
        assertNotEquals("0B", ((TextView) setting.findViewById(R.id.tv_cachesize)).getText().toString());
        Activity about = tap(setting, "关于我们");
        assertEquals("ActivityAboutUs", about.getClass().getSimpleName());
        // The update check sits inside a compound view, so the parent of its label is passed to
        // tapButtonIn to reach the inner Button.
        tapButtonIn((View) ActivityHost.shownText(about.getWindow().getDecorView(), "检查更新").getParent());
        ActivityHost.follow(about, 2_000);
        latestDialogShows("当前已是最新版本");
        about.onBackPressed();
        Activity contact = tap(setting, "联系我们");
        assertEquals("ActivityContactUs", contact.getClass().getSimpleName());
        contact.findViewById(R.id.ll_call).performClick();
        // The dial intent is read from the application's started activities. Only its action is
        // checked, not the number.
        Intent dial = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        contact.onBackPressed();
        ActivityHost.follow(setting, 1_000);
        // Clearing must both show "0B" and delete the file written at the start.
        setting.findViewById(R.id.ll_clear_cache).performClick();
        ActivityHost.follow(setting, 3_000);
        assertEquals("0B", ((TextView) setting.findViewById(R.id.tv_cachesize)).getText().toString());
        assertFalse(cached.exists());
    }

    /** The page a settings entry's web view loads. */
    private static String loadedPage(Activity setting, String entry) {
        // Opens the entry and reads the URL last loaded into webview_clause. It then backs out and
        // lets settings settle, so the next call starts from settings again.
        Activity page = tap(setting, entry);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_clause)).getLastLoadedUrl();
        page.onBackPressed();
        ActivityHost.follow(setting, 1_000);
        return url;
    }

    @Test
    public void faqAndTermsEachLoadTheirOwnPage() throws Exception {
        Activity setting = settings();
        // The server base comes from the system property named by ApiEndpoints.SERVER_SETTING. FAQ
        // must load page-2 and the terms page-1, so two entries that load the same page, or each
        // other's, fail.
        String server = System.getProperty(ApiEndpoints.SERVER_SETTING);
        assertEquals(server + "/files/page-2.html", loadedPage(setting, setting.getString(R.string.set_often_question)));
        assertEquals(server + "/files/page-1.html", loadedPage(setting, setting.getString(R.string.set_use_clause)));
    }

    /** Runs last (by name): the student keeps the new password for the rest of the run. */
    @Test
    public void passwordChangedAfterACodeSignsInInsteadOfTheOldOne() throws Exception {
        Activity verification = tap(settings(), "修改密码");
        assertEquals("ActivityVerification", verification.getClass().getSimpleName());
        ((EditText) verification.findViewById(R.id.rl_account).findViewById(R.id.et_content)).setText("13800000002");
        verification.findViewById(R.id.btn_verification_get).performClick();
        ActivityHost.follow(verification, 1_000);
        latestDialogShows(verification.getString(R.string.success_send_phoneVerif));
        // The success dialog is closed before the code is typed, so that later steps act on the
        // verification screen.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) verification.findViewById(R.id.ll_code).findViewById(R.id.et_content)).setText("1234");
        // btn_binding is a compound view, so its inner Button is found by tapButtonIn.
        tapButtonIn(verification.findViewById(R.id.btn_binding));
        Activity change = ActivityHost.follow(verification, 5_000);
        assertEquals("ActivityChangePwd", change.getClass().getSimpleName());
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("newpass123");
        tapButtonIn(change.findViewById(R.id.btn_confirm));
        Activity login = ActivityHost.follow(change, 10_000);
        assertEquals("ActivityLogin", login.getClass().getSimpleName());
        // ActivityHost.signIn is expected to return the login screen itself when it is refused.
        // Equality with login therefore shows that the old password fails, and the next call must
        // reach the student home with the new one.
        assertEquals("the old password is refused", login, ActivityHost.signIn(login, "student", "student123"));
        assertEquals("ActivityHomeStudent", ActivityHost.signIn(login, "student", "newpass123").getClass().getSimpleName());
    }

    @Test
    public void changingTheBoundPhoneVerifiesTheCodeAndPassword() throws Exception {
        Activity setting = settings();
        Activity account = tap(setting, "绑定手机");
        assertEquals("ActivityUpdateAccount", account.getClass().getSimpleName());
        // Changing the number goes through the same verification screen as the password change,
        // this time opened from the update-account screen.
        account.findViewById(R.id.btn_update).performClick();
        Activity verification = ActivityHost.follow(account, 5_000);
        assertEquals("ActivityVerification", verification.getClass().getSimpleName());
        ((EditText) verification.findViewById(R.id.rl_account).findViewById(R.id.et_content)).setText("13900000002");
        verification.findViewById(R.id.btn_verification_get).performClick();
        ActivityHost.follow(verification, 1_000);
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) verification.findViewById(R.id.ll_code).findViewById(R.id.et_content)).setText("1234");
        tapButtonIn(verification.findViewById(R.id.btn_binding));
        // After the code is accepted, the newest dialog asks for the current password. It is
        // filled and confirmed, and the verification screen must then finish.
        ActivityHost.follow(verification, 2_000);
        View password = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) password.findViewById(R.id.et_pwd)).setText("student123");
        ActivityHost.tapText(password, "确定");
        ActivityHost.follow(verification, 3_000);
        assertTrue(verification.isFinishing());
    }
}
