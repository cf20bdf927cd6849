/*
 * Describes an offline document built from page images and question scores and tied to a course
 * and a location. It implements Parcelable so it can be handed between Android components. It
 * extends BaseSend, but the parcel holds only the six fields declared here, so whatever BaseSend
 * holds is not written or restored.
 */
package com.bramevel.common.beans.jsonsend;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.List;

public class CreateOfflineDocumentSend extends BaseSend implements Parcelable {

    private String DocumentId;
    private int CourseId;
    private String DocumentName;
    private int LocationId;
    private List<PaperImage> Images;
    private List<QuestionScore> Questions;

    public String getDocumentId() {
        return DocumentId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public int getLocationId() {
        return LocationId;
    }

    public List<PaperImage> getImages() {
        return Images;
    }

    public List<QuestionScore> getQuestions() {
        return Questions;
    }

    public void setDocumentId(String DocumentId) {
        this.DocumentId = DocumentId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setDocumentName(String DocumentName) {
        this.DocumentName = DocumentName;
    }

    public void setLocationId(int LocationId) {
        this.LocationId = LocationId;
    }

    public void setImages(List<PaperImage> Images) {
        this.Images = Images;
    }

    public void setQuestions(List<QuestionScore> Questions) {
        this.Questions = Questions;
    }

    public CreateOfflineDocumentSend() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: DocumentId, CourseId,
     * DocumentName, LocationId, Images, Questions. A new field must be added at the same position
     * on both sides.
     */
    protected CreateOfflineDocumentSend(Parcel in) {
        this.DocumentId = in.readString();
        this.CourseId = in.readInt();
        this.DocumentName = in.readString();
        this.LocationId = in.readInt();
        // The two lists are rebuilt through PaperImage.CREATOR and QuestionScore.CREATOR, so both
        // element types must be Parcelable. A list written as null comes back null.
        this.Images = in.createTypedArrayList(PaperImage.CREATOR);
        this.Questions = in.createTypedArrayList(QuestionScore.CREATOR);
    }

    /**
     * Android finds this field by its name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<CreateOfflineDocumentSend> CREATOR = new Creator<CreateOfflineDocumentSend>() {
        @Override
        public CreateOfflineDocumentSend createFromParcel(Parcel source) {
            return new CreateOfflineDocumentSend(source);
        }

        @Override
        public CreateOfflineDocumentSend[] newArray(int size) {
            return new CreateOfflineDocumentSend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DocumentId);
        dest.writeInt(this.CourseId);
        dest.writeString(this.DocumentName);
        dest.writeInt(this.LocationId);
        dest.writeTypedList(this.Images);
        dest.writeTypedList(this.Questions);
    }
}
