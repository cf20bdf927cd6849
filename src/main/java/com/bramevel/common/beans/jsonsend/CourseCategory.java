/*
 * Pairs a course id with its list of Category entries. It implements Parcelable so the pair can
 * pass between Android components.
 */
package com.bramevel.common.beans.jsonsend;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.common.beans.jsonreceive.Category;

import java.util.List;

public class CourseCategory implements Parcelable
{
    /**
     * CourseId : 6
     * Categorys : [{"CategoryId":12,"Name":"试卷"},{"CategoryId":10,"Name":"小综合题"},{"CategoryId":9,"Name":"填空题"},{"CategoryId":14,"Name":"单选题"}]
     */

    private int CourseId;
    private List<Category> Categorys;

    public CourseCategory() {
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public List<Category> getCategorys() {
        return Categorys;
    }

    public void setCategorys(List<Category> Categorys) {
        this.Categorys = Categorys;
    }

    /**
     * Reads CourseId and then the typed list, matching writeToParcel's order. createTypedArrayList
     * rebuilds each element through Category.CREATOR and returns null when a null list was
     * written.
     */
    protected CourseCategory(Parcel in) {
        this.CourseId = in.readInt();
        this.Categorys = in.createTypedArrayList(Category.CREATOR);
    }

    public static final Creator<CourseCategory> CREATOR = new Creator<CourseCategory>() {
        @Override
        public CourseCategory createFromParcel(Parcel source) {
            return new CourseCategory(source);
        }

        @Override
        public CourseCategory[] newArray(int size) {
            return new CourseCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CourseId);
        // writeTypedList writes each Category with that element's own writeToParcel. It also marks
        // a null list, so the reading side gets null back.
        dest.writeTypedList(this.Categorys);
    }
}
