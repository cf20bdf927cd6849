/*
 * Bundles a withdraw account, a withdraw application and a binding flag, and can be sent between
 * Android components as a Parcelable. writeToParcel writes Account, then Application, then
 * IsBinding as a byte. The protected Parcel constructor, reached through CREATOR, reads them back
 * in that same order.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.common.beans.jsonreceive.WithdrawAccount;
import com.bramevel.common.beans.jsonreceive.WithdrawApplication;

public class UserWithdrawalsModel implements Parcelable {

    /**
     * Both objects are written with writeParcelable and read with readParcelable, so each must
     * itself be Parcelable. A null value is written and read back as null.
     */
    private WithdrawAccount Account;
    private WithdrawApplication Application;
    private boolean IsBinding;

    public UserWithdrawalsModel() {
    }

    public WithdrawAccount getAccount() {
        return Account;
    }

    public WithdrawApplication getApplication() {
        return Application;
    }

    /**
     * The getter is getIsBinding while the setter is setBinding. Both act on the same IsBinding
     * field.
     */
    public boolean getIsBinding() {
        return IsBinding;
    }

    public void setAccount(WithdrawAccount Account) {
        this.Account = Account;
    }

    public void setApplication(WithdrawApplication Application) {
        this.Application = Application;
    }

    public void setBinding(boolean IsBinding) {
        this.IsBinding = IsBinding;
    }

    /**
     * The reads must mirror writeToParcel: Account, then Application, then one byte for IsBinding,
     * where any nonzero byte means true.
     */
    protected UserWithdrawalsModel(Parcel in) {
        Account = in.readParcelable(WithdrawAccount.class.getClassLoader());
        Application = in.readParcelable(WithdrawApplication.class.getClassLoader());
        IsBinding = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike UserInfoModel, this passes the caller's flags on to the nested objects.
        dest.writeParcelable(Account, flags);
        dest.writeParcelable(Application, flags);
        dest.writeByte((byte) (IsBinding ? 1 : 0));
    }

    public static final Creator<UserWithdrawalsModel> CREATOR = new Creator<UserWithdrawalsModel>() {
        @Override
        public UserWithdrawalsModel createFromParcel(Parcel in) {
            return new UserWithdrawalsModel(in);
        }

        @Override
        public UserWithdrawalsModel[] newArray(int size) {
            return new UserWithdrawalsModel[size];
        }
    };
}
