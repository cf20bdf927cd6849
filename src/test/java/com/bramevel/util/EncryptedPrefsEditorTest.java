/*
 * Saves a UserInfoModel through UserSession, then clears the singleton's private static instance
 * by reflection so the next getInstance builds a new session. It checks that the name is read
 * back, while the raw motk_sp_info preferences contain neither the name nor the text
 * USERINFOMODEL.
 */
package com.bramevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.session.UserSession;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The signed-in user's info is written encrypted and read back by a fresh session (app restart). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedPrefsEditorTest {

    @Test
    public void savedUserInfoSurvivesARestartAndIsNotStoredInPlainText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoModel info = new UserInfoModel();
        info.setUserTrueName("张三");
        UserSession.getInstance().saveUserInfo(context, info);

        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field is set with null as its target. If the field is renamed, this line throws
        // NoSuchFieldException.
        instance.set(null, null);

        assertEquals("张三", UserSession.getInstance().getUserInfoModel(context).getUserTrueName());
        String stored = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getAll().toString();
        // The dumped preference map is the failure message, so a failing run shows what was
        // stored.
        assertFalse(stored, stored.contains("张三") || stored.contains("USERINFOMODEL"));
    }
}
