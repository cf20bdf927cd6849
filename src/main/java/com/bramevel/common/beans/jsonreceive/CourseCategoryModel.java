/*
 * Groups a course id, a Course object and its list of Category entries, and can be passed as a
 * Parcel. writeToParcel writes the id, then Courses as a nested Parcelable, then Categories as a
 * typed list. The protected constructor reads them in that same order, using Course's class loader
 * and Category.CREATOR.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.domain.beans.jsonreceive.Course;

import java.util.List;

public class CourseCategoryModel implements Parcelable {
    public static final Parcelable.Creator<CourseCategoryModel> CREATOR = new Parcelable.Creator<CourseCategoryModel>() {
        @Override
        public CourseCategoryModel createFromParcel(Parcel in) {
            return new CourseCategoryModel(in);
        }

        @Override
        public CourseCategoryModel[] newArray(int size) {
            return new CourseCategoryModel[size];
        }
    };

    private int CourseId;

    private List<Category> Categories;

    private Course Courses;

    public CourseCategoryModel() {
    }

    protected CourseCategoryModel(Parcel in) {
        CourseId = in.readInt();
        // readParcelable needs a class loader that can find Course's CREATOR. A null Courses
        // written by writeParcelable comes back as null.
        Courses = in.readParcelable(Course.class.getClassLoader());
        // A null list written by writeTypedList comes back as null rather than empty. Otherwise
        // each element is rebuilt through Category.CREATOR.
        Categories = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Category> getCategories() {
        return Categories;
    }

    public int getCourseId() {
        return CourseId;
    }

    public Course getCourses() {
        return Courses;
    }

    public void setCategories(List<Category> categories) {
        Categories = categories;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setCourses(Course courses) {
        Courses = courses;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CourseId);
        dest.writeParcelable(Courses, flags);
        dest.writeTypedList(Categories);
    }
}
