/*
 * Mutable holder for a code request by phone number; codeTypeId stays 0 and phoneNumber stays null
 * until set, with no validation.
 */
package com.bramevel.common.beans.jsonsend;

public class VerifCode {
  private int codeTypeId;
  private String phoneNumber;

  public int getCodeTypeId() {
    return codeTypeId;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setCodeTypeId(int codeTypeId) {
    this.codeTypeId = codeTypeId;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }
}
