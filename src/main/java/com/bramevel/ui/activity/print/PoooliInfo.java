/*
 * Holds a printer's name, address, serial number, model and version so they can be passed between
 * components as a Parcelable. The fields are written and read in one fixed order: name, address,
 * serial number, model, version. writeToParcel and the Parcel constructor must keep the same
 * order, or values end up in the wrong fields.
 */
package com.bramevel.ui.activity.print;

import android.os.Parcel;
import android.os.Parcelable;

public class PoooliInfo implements Parcelable {
    private String name;
    private String address;
    private String serialNumber;
    private String model;
    private String version;
    public PoooliInfo() {
    }

    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The Android framework uses this to rebuild instances from a parcel and to create typed
     * arrays.
     */
    public static final Creator<PoooliInfo> CREATOR = new Creator<PoooliInfo>() {
        @Override
        public PoooliInfo createFromParcel(Parcel source) {
            return new PoooliInfo(source);
        }

        @Override
        public PoooliInfo[] newArray(int size) {
            return new PoooliInfo[size];
        }
    };

    /**
     * Reads the strings in the order writeToParcel wrote them; a null string comes back as null.
     */
    protected PoooliInfo(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.serialNumber = in.readString();
        this.model = in.readString();
        this.version = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0, since none of the fields is a file descriptor.
        return 0;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.serialNumber);
        dest.writeString(this.model);
        dest.writeString(this.version);
    }
}
