/*
 * Parcelable link that extends BaseLink with one extra integer, ParentDetailId. The parcel holds
 * ActionType, ActionName and then ParentDetailId, and the constructor reads them back in that same
 * order.
 */
package com.bramevel.common.beans;

import android.os.Parcel;

public class AcceptRequestLink extends BaseLink {
    private int ParentDetailId;

    public AcceptRequestLink(Parcel source) {
        // ActionType and ActionName are already read by the super constructor
        super(source);

        // This must be read after super(source) has consumed the base fields; reading it earlier
        // would take ActionType's bytes instead.
        ParentDetailId = source.readInt();
    }

    public static final Creator<AcceptRequestLink> CREATOR = new Creator<AcceptRequestLink>() {
        @Override
        public AcceptRequestLink createFromParcel(Parcel source) {
            return new AcceptRequestLink(source);
        }

        @Override
        public AcceptRequestLink[] newArray(int size) {
            return new AcceptRequestLink[size];
        }
    };

    public int getParentDetailId() {
        return ParentDetailId;
    }

    public void setParentDetailId(int parentDetailId) {
        ParentDetailId = parentDetailId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This is appended after the base fields so that it lines up with the read order in the
        // Parcel constructor.
        dest.writeInt(ParentDetailId);

    }
}
