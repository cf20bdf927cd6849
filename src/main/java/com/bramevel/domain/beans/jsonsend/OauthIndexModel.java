/*
 * Holds three strings: key, salt and token. Each is null until set and is stored exactly as
 * passed, with no trimming or checks.
 */
package com.bramevel.domain.beans.jsonsend;

public class OauthIndexModel extends BaseSend {
    private String Key;
    private String Salt;
    private String Token;

    public String getKey() {
        return Key;
    }

    public String getSalt() {
        return Salt;
    }

    public String getToken() {
        return Token;
    }

    public void setKey(String key) {
        this.Key = key;
    }

    public void setSalt(String salt) {
        this.Salt = salt;
    }

    public void setToken(String token) {
        this.Token = token;
    }
}
