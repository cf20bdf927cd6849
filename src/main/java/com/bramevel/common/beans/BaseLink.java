/*
 * Parcelable base for links that carry an action type and an action name. Subclasses such as
 * AcceptRequestLink call the Parcel constructor and writeToParcel through super, then append their
 * own fields.
 */
package com.bramevel.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseLink implements Parcelable {

    public int ActionType;
    public String ActionName;

    public BaseLink() {
    }

    /**
     * Reads ActionType and then ActionName, the order writeToParcel writes them. Subclasses rely
     * on this constructor leaving the parcel positioned at their first field.
     */
    public BaseLink(Parcel source) {
        this.ActionType = source.readInt();
        this.ActionName = source.readString();
    }

    public int getActionType() {
        return ActionType;
    }

    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ActionType);
        dest.writeString(ActionName);
    }

    public static final Creator<BaseLink> CREATOR = new Creator<BaseLink>() {
        @Override
        public BaseLink createFromParcel(Parcel source) {
            return new BaseLink(source);
        }

        @Override
        public BaseLink[] newArray(int size) {
            return new BaseLink[size];
        }
    };
}
