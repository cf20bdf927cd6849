/*
 * Wraps a list of UserActionLogModel entries; the setter keeps the caller's list itself, and the
 * field is null until set.
 */
package com.bramevel.common.beans.jsonsend;

import java.util.List;

public class UserActionLogRequestModel {

    private List<UserActionLogModel> UserActionLogs;

    public List<UserActionLogModel> getUserActionLogs()
    {
        return UserActionLogs;
    }

    public void setUserActionLogs(List<UserActionLogModel> userActionLogs)
    {
        UserActionLogs = userActionLogs;
    }

}
