/*
 * Carries an email address and an integer content-type code on top of BaseSend. The code is a bare
 * int with no declared constants, so any value, including the default 0, is accepted.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class SendActivedEmail extends BaseSend {

    private String EmailAddress;
    private int UserEmailContentType;

    public String getEmailAddress()
    {
        return EmailAddress;
    }

    public int getUserEmailContentType()
    {
        return UserEmailContentType;
    }

    public void setEmailAddress(String emailAddress)
    {
        EmailAddress = emailAddress;
    }

    public void setUserEmailContentType(int userEmailContentType)
    {
        UserEmailContentType = userEmailContentType;
    }

}
