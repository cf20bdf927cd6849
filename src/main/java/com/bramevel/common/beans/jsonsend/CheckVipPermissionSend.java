/*
 * Request body extending BaseSend whose only added field is the path of the page being requested.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class CheckVipPermissionSend extends BaseSend {
    //    string :请求的页面路径
    private String RequestUrl;

    public String getRequestUrl() {
        return RequestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.RequestUrl = requestUrl;
    }
}
