/*
 * Carries a code, an Info string and an InfoType on top of BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class UserBindModel extends BaseSend {

    /**
     * EMAIL (1) and PHONE (2) are the values declared for InfoType; setInfoType accepts any int,
     * and an unset InfoType is 0, which matches neither.
     */
    public static final int EMAIL = 1;
    public static final int PHONE = 2;

    private String Code;
    /** 邮箱 或 手机号 **/
    private String Info;
    /** 邮箱 或 手机号 **/
    private int InfoType;

    public String getCode()
    {
        return Code;
    }

    public String getInfo()
    {
        return Info;
    }

    public int getInfoType()
    {
        return InfoType;
    }

    public void setCode(String code)
    {
        Code = code;
    }

    public void setInfo(String info)
    {
        Info = info;
    }

    public void setInfoType(int infoType)
    {
        InfoType = infoType;
    }

}
