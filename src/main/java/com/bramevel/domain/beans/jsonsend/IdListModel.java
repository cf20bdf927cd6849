/*
 * Carries a public list of integer ids on top of BaseSend; the setter stores the caller's list
 * reference.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

/**
 * Ids请求模型
 */
public class IdListModel extends BaseSend {

    public List<Integer> Ids;

    public List<Integer> getIds() {
        return Ids;
    }

    public void setIds(List<Integer> Ids) {
        this.Ids = Ids;
    }

}
