/*
 * Selects which app page to request through one PageType int, with named constants for the listed
 * types.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetAppPageRequest extends BaseSend {

    /**
     * PageType 1.服务条款 2.常见问题 3.应用介绍 4.家长文档 5.绑定账号 7.会员条款
     */

    private int PageType;
    public static final int SERVICE_CLAUSE = 1;
    public static final int FAQ = 2;
    public static final int APP_INTRODUCTION = 3;
    public static final int BIND_PARENT_DOC = 4;
    public static final int BINDACCOUNTS = 5;
    /**
     * No constant has the value 6, and the default of 0 matches none of them.
     */
    public static final int VIP_CLAUSE = 7;

    public int getPageType() {
        return PageType;
    }

    public void setPageType(int PageType) {
        this.PageType = PageType;
    }
}
