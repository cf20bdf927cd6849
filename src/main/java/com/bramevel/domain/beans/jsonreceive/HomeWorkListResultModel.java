/*
 * Extends ApiResult with a list of HomeWorkList entries. The field has the same name as its
 * element type, HomeWorkList.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class HomeWorkListResultModel extends ApiResult {

    private List<HomeWorkList> HomeWorkList;

    public List<HomeWorkList> getHomeWorkList() {
        return HomeWorkList;
    }

    public void setHomeWorkList(List<HomeWorkList> homeWorkList) {
        HomeWorkList = homeWorkList;
    }
}
