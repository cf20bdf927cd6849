/*
 * Process-wide holder of the signed-in user, backed by the "motk_sp_info" preferences file. The
 * user id and its TripleDesCipher-encrypted form are cached in a BaseUser, and the profile in a
 * Gson-serialized UserInfoModel; each getter reads preferences only while its cached field is
 * null, so clear() makes the next read reload from storage. The profile is written encrypted
 * through EncryptedPrefsEditor, and the reader falls back to a plain-text entry under the raw key.
 */
package com.bramevel.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.util.EncryptedPrefsEditor;
import com.bramevel.util.SpUtil;

import java.nio.charset.StandardCharsets;

public class UserSession {
    private static UserSession instance = null;

    private UserInfoModel userInfo;
    private BaseUser baseUser;

    private UserSession() {
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from
     * creating separate instances.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * 设置缓存文件夹
     */
    public static void setCacheFileCategory(Context context, String category){
        SharedPreferences sp = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE);
        sp.edit().putString("cache_file_category", category).apply();
    }

    /**
     * 获取缓存文件夹
     */
    public static String getCacheFileCategory(Context context){
        SharedPreferences sp = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE);
        // Returns an empty string when no category has been saved.
        return sp.getString("cache_file_category", "");
    }

    /**
     * Never returns null: when no USERID is stored the user gets id "0". The cached object is
     * reused until clear() or saveUserId replaces it.
     */
    public BaseUser getBaseUser(Context context) {
        if (baseUser == null) {
            SharedPreferences sharedPreferences = SpUtil.getPreferences(context,
                    "motk_sp_info", Context.MODE_PRIVATE);
            baseUser = new BaseUser();
            baseUser.setUserID(SpUtil.getStringPref(sharedPreferences, "USERID", "0"));

            // The encrypted identity is derived from the id on each load instead of being read
            // from storage.
            baseUser.setUserIDENT(TripleDesCipher.encryptDefault(baseUser.getUserID() + ""));
        }
        return baseUser;
    }

    public void clear() {
        userInfo = null;
        baseUser = null;
    }

    public void saveUserInfo(Context context, UserInfoModel userInfo) {
        SharedPreferences sharedPreferences = SpUtil.getPreferences(context, "motk_sp_info",
                Context.MODE_PRIVATE);
        EncryptedPrefsEditor encryptedPrefsEditor = new EncryptedPrefsEditor(sharedPreferences);
        encryptedPrefsEditor.putString("USERINFOMODEL", new Gson().toJson(userInfo));
        // commit writes synchronously, and the in-memory copy is replaced only after the write.
        encryptedPrefsEditor.commit();
        this.userInfo = userInfo;
    }

    public void saveUserId(Context context, String userId) {
        BaseUser baseUser = new BaseUser();
        // The cached BaseUser is replaced directly below, so later getBaseUser calls return it
        // without reading preferences.
        SpUtil.putColonPair(SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE), "USERID:" + userId);
        baseUser.setUserID(userId);
        baseUser.setUserIDENT(TripleDesCipher.encryptDefault("" + userId));
        this.baseUser = baseUser;
    }

    /**
     * Never returns null: a missing or empty stored profile yields a blank UserInfoModel, which
     * stays cached until clear().
     */
    public UserInfoModel getUserInfoModel(Context context) {
        if (userInfo == null) {

            SharedPreferences preferences = SpUtil.getPreferences(context,
                    "motk_sp_info", Context.MODE_PRIVATE);
            // The encrypted entry is stored under the Base64-encoded key
            String ciphertext = "";
            // Any exception while reading, such as ClassCastException for a non-string value under
            // the key, leaves the ciphertext empty, so the plain-text key is tried instead.
            try {
                ciphertext = preferences.getString(
                        Base64.encodeToString("USERINFOMODEL".getBytes(StandardCharsets.UTF_8),
                                Base64.NO_WRAP),
                        "");
            } catch (Exception e) {
            }

            String json;
            if (TextUtils.isEmpty(ciphertext)) {
                json = preferences.getString("USERINFOMODEL", "");
            } else {
                // Drop the old plain-text entry once the encrypted one exists
                if (preferences.contains("USERINFOMODEL")) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("USERINFOMODEL");
                    editor.apply();
                }
                json = TripleDesCipher.decryptDefault(ciphertext);
            }
            // A missing encrypted entry together with an absent plain-text one gives "", which
            // takes this branch.
            if (json.equals("")) {
                this.userInfo = new UserInfoModel();
            } else {
                this.userInfo = new Gson().fromJson(json, UserInfoModel.class);
            }
        }
        return userInfo;
    }
}
