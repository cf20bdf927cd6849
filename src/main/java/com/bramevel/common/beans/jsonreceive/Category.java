package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question category of a course: its id and name.
 */
public class Category implements Parcelable {
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    private int CategoryId;

    private String CategoryName;

    public Category(int categoryId, String categoryName) {
        CategoryId = categoryId;
        CategoryName = categoryName;
    }

    protected Category(Parcel in) {
        CategoryId = in.readInt();
        CategoryName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CategoryId);
        dest.writeString(CategoryName);
    }
}
