/*
 * Carries the old and new password strings for a password change; both are stored as given, with
 * no comparison, length or emptiness check.
 */
package com.bramevel.domain.beans.jsonsend;

public class UpdateUserPwdModel extends BaseSend {
    private String NewPassword;
    private String OldPassword;

    public String getNewPassword() {
        return this.NewPassword;
    }

    public String getOldPassword() {
        return this.OldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.NewPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.OldPassword = oldPassword;
    }
}
