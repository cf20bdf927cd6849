/*
 * Mutable holder for a single register code string, null until setRegisterCode stores one.
 */
package com.bramevel.common.beans.jsonsend;

public class VerifyActivationCode {
    private String RegisterCode;

    public String getRegisterCode() {
        return RegisterCode;
    }

    public void setRegisterCode(String registerCode) {
        RegisterCode = registerCode;
    }


}
