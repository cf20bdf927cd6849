/*
 * Carries a list of integer ids on top of BaseSend, keeping the caller's list reference as given.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class HobbyIdListModel extends BaseSend {

    private List<Integer> Ids;

    public List<Integer> getIds() {
        return Ids;
    }

    public void setIds(List<Integer> Ids) {
        this.Ids = Ids;
    }
}
