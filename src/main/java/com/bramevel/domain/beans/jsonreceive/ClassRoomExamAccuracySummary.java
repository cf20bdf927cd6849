/*
 * Holds one accuracy summary (min, mean and max accuracy, a name, a type id, an annotation and a
 * list of range statistics) and lets it travel between Android components as a Parcelable.
 * Instances are filled through the no-argument constructor and setters, or rebuilt from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel stores values by position and keeps no field names.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassRoomExamAccuracySummary implements Parcelable {

    /**
     * Nothing in this class reads these constants or limits ReviewSummaryTypeId to them.
     */
    public static final int KNOWLEDGE = 0;
    public static final int ABILITY = 1;
    public static final int METHOD = 2;

    /**
     * Android finds this static field by name when unparceling. createFromParcel passes the work
     * to the protected Parcel constructor, and newArray only allocates an array of the requested
     * size.
     */
    public static final Parcelable.Creator<ClassRoomExamAccuracySummary> CREATOR = new Parcelable.Creator<ClassRoomExamAccuracySummary>() {
        @Override
        public ClassRoomExamAccuracySummary createFromParcel(Parcel source) {
            return new ClassRoomExamAccuracySummary(source);
        }

        @Override
        public ClassRoomExamAccuracySummary[] newArray(int size) {
            return new ClassRoomExamAccuracySummary[size];
        }
    };

    private double MeanAccuracy;
    private double MinAccuracy;
    private String ReviewSummaryName;
    private double MaxAccuracy;
    private int ReviewSummaryTypeId;
    private String Annotation;
    private List<AccuracyRangeStatitic> AccuracyRangeStatitics;

    public ClassRoomExamAccuracySummary() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: type id, name, min, mean, max,
     * range list, annotation. If one side is reordered, values land in the wrong fields, and no
     * error is raised.
     */
    protected ClassRoomExamAccuracySummary(Parcel in) {
        this.ReviewSummaryTypeId = in.readInt();
        this.ReviewSummaryName = in.readString();
        this.MinAccuracy = in.readDouble();
        this.MeanAccuracy = in.readDouble();
        this.MaxAccuracy = in.readDouble();
        // Each element is rebuilt through AccuracyRangeStatitic.CREATOR. If the list was null when
        // written, this returns null rather than an empty list.
        this.AccuracyRangeStatitics = in.createTypedArrayList(AccuracyRangeStatitic.CREATOR);
        this.Annotation = in.readString();
    }

    public List<AccuracyRangeStatitic> getAccuracyRangeStatitics() {
        return AccuracyRangeStatitics;
    }

    public String getAnnotation() {
        return Annotation;
    }

    public double getMaxAccuracy() {
        return MaxAccuracy;
    }

    public double getMeanAccuracy() {
        return MeanAccuracy;
    }

    public double getMinAccuracy() {
        return MinAccuracy;
    }

    public String getReviewSummaryName() {
        return ReviewSummaryName;
    }

    public int getReviewSummaryTypeId() {
        return ReviewSummaryTypeId;
    }

    public void setAccuracyRangeStatitics(
            List<AccuracyRangeStatitic> AccuracyRangeStatitics) {
        this.AccuracyRangeStatitics = AccuracyRangeStatitics;
    }

    public void setAnnotation(String Annotation) {
        this.Annotation = Annotation;
    }

    public void setMaxAccuracy(double MaxAccuracy) {
        this.MaxAccuracy = MaxAccuracy;
    }

    public void setMeanAccuracy(double MeanAccuracy) {
        this.MeanAccuracy = MeanAccuracy;
    }

    public void setMinAccuracy(double MinAccuracy) {
        this.MinAccuracy = MinAccuracy;
    }

    public void setReviewSummaryName(String ReviewSummaryName) {
        this.ReviewSummaryName = ReviewSummaryName;
    }

    public void setReviewSummaryTypeId(int ReviewSummaryTypeId) {
        this.ReviewSummaryTypeId = ReviewSummaryTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ReviewSummaryTypeId);
        dest.writeString(this.ReviewSummaryName);
        dest.writeDouble(this.MinAccuracy);
        dest.writeDouble(this.MeanAccuracy);
        dest.writeDouble(this.MaxAccuracy);
        // writeTypedList accepts a null list and writes a marker for it, which the reading side
        // turns back into null.
        dest.writeTypedList(this.AccuracyRangeStatitics);
        dest.writeString(this.Annotation);
    }
}
