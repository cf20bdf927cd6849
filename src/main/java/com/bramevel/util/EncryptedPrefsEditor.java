package com.bramevel.util;

import android.content.SharedPreferences;
import android.util.Base64;

import com.bramevel.domain.crypto.TripleDesCipher;

import java.nio.charset.StandardCharsets;

/**
 * Writes preferences encrypted: the key is stored Base64-encoded, the value TripleDes-encrypted
 * (UserSession.getUserInfoModel reads them back that way).
 */
public class EncryptedPrefsEditor {
    private final SharedPreferences.Editor editor;

    public EncryptedPrefsEditor(SharedPreferences preferences) {
        this.editor = preferences.edit();
    }

    public EncryptedPrefsEditor putString(String key, String value) {
        editor.putString(Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                TripleDesCipher.encryptDefault(value));
        return this;
    }

    public boolean commit() {
        return editor.commit();
    }
}
