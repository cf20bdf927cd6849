/*
 * Gathers a teacher's certification details: real name, sex code, phone number and id card text,
 * plus int values for an id photo, a teacher certificate and a user picture, and a list of ints
 * for other certificates. The fields are protected rather than private, so subclasses and classes
 * in this package can assign them without the setters. The picture and certificate fields hold
 * ints rather than image data.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SubmitTchCertifyModel extends BaseSend
{
  protected String IdCard;
  protected int IdPhoto;
  /**
   * Kept by reference; it is null until setOtherCertificate is called.
   */
  protected List<Integer> OtherCertificate;
  protected String PhoneNumber;
  protected int TeacherCertificate;
  protected int UserPicture;
  protected int UserSex;
  protected String UserTrueName;

  public String getIdCard()
  {
    return this.IdCard;
  }

  public int getIdPhoto()
  {
    return this.IdPhoto;
  }

  public List<Integer> getOtherCertificate()
  {
    return this.OtherCertificate;
  }

  public String getPhoneNumber()
  {
    return this.PhoneNumber;
  }

  public int getTeacherCertificate()
  {
    return this.TeacherCertificate;
  }

  public int getUserPicture()
  {
    return this.UserPicture;
  }

  public int getUserSex()
  {
    return this.UserSex;
  }

  public String getUserTrueName()
  {
    return this.UserTrueName;
  }

  public void setIdCard(String idCard)
  {
    this.IdCard = idCard;
  }

  public void setIdPhoto(int idPhoto)
  {
    this.IdPhoto = idPhoto;
  }

  public void setOtherCertificate(List<Integer> otherCertificate)
  {
    this.OtherCertificate = otherCertificate;
  }

  public void setPhoneNumber(String phoneNumber)
  {
    this.PhoneNumber = phoneNumber;
  }

  public void setTeacherCertificate(int teacherCertificate)
  {
    this.TeacherCertificate = teacherCertificate;
  }

  public void setUserPicture(int userPicture)
  {
    this.UserPicture = userPicture;
  }

  public void setUserSex(int userSex)
  {
    this.UserSex = userSex;
  }

  public void setUserTrueName(String userTrueName)
  {
    this.UserTrueName = userTrueName;
  }
}
