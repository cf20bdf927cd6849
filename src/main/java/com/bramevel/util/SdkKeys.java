/*
 * Returns fixed app ID strings for the Qq and Wx integrations.
 */
package com.bramevel.util;

public class SdkKeys
{
    public static String getQqAppId()
    {
        return "YOUR_QQ_APP_ID";
    }

    public static String getWxAppId()
    {
        return "YOUR_WX_APP_ID";
    }
}
