/*
 * Describes a bound parent by ParentUserId, UserTrueName and UserFace, plus an isSelect flag that
 * starts false. The flag is read through getIsSelect and written through setSelect. All four
 * fields are public, so they can also be changed without the accessors.
 */
package com.bramevel.domain.beans.jsonreceive;

public class BoundParentInfo {

    public String getUserTrueName() {
        return UserTrueName;
    }

    public String getUserFace() {
        return UserFace;
    }

    public int getParentUserId() {
        return ParentUserId;
    }

    public void setUserTrueName(String userTrueName) {
        UserTrueName = userTrueName;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public void setParentUserId(int parentUserId) {
        ParentUserId = parentUserId;
    }

    public boolean getIsSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }

    public String UserTrueName;
    public String UserFace;
    public int ParentUserId;
    public boolean isSelect;
}
