/*
 * Request body pairing an activation code with an order number, on top of the UserId inherited
 * from BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

public class ActivationCodePlayParam extends BaseSend
{

    public String ActivationCode;
    public String OrderNumber;

    public void setActivationCode(String activationCode)
    {
        ActivationCode = activationCode;
    }

    public void setOrderNumber(String orderNumber)
    {
        OrderNumber = orderNumber;
    }
}
