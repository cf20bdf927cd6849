/*
 * Adds to BaseSend an int RequestFromType, which the constructor presets to 2.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

/**
 * 带有RequestFromType的请求
 */
public class BaseSendWithRequestFromType extends BaseSend {

    public BaseSendWithRequestFromType(){
        // Every new instance sends 2 unless setRequestFromType is called afterwards.
        RequestFromType = 2;
    }

    private int RequestFromType;
    public int getRequestFromType() {
        return RequestFromType;
    }

    public void setRequestFromType(int requestFromType) {
        RequestFromType = requestFromType;
    }
}
