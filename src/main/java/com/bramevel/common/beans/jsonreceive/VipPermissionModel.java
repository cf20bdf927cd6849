/*
 * Wraps a list of VipPermissionCheckItem results together with a use count. The setter stores the
 * list reference it is given, so the caller and this model share one list.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class VipPermissionModel {
    private List<VipPermissionCheckItem> CheckList;
    private int UseTimes;

    public List<VipPermissionCheckItem> getCheckList() {
        return CheckList;
    }

    public int getUseTimes() {
        return UseTimes;
    }

    public void setCheckList(List<VipPermissionCheckItem> checkList) {
        this.CheckList = checkList;
    }

    public void setUseTimes(int useTimes) {
        this.UseTimes = useTimes;
    }
}
