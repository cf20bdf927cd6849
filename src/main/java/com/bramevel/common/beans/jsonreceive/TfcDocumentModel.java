/*
 * Carries one document record between Android components as a Parcelable: its course, status,
 * counts, time strings, and offline questions and images. writeToParcel and the protected Parcel
 * constructor go through the sixteen fields in the same order, and CREATOR calls that constructor
 * to rebuild an instance. The getters and setters only read and write fields, with no checks.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.common.beans.jsonsend.DocumentImage;
import com.bramevel.common.beans.jsonsend.QuestionScore;
import com.bramevel.domain.beans.jsonreceive.Course;

import java.util.List;

public class TfcDocumentModel implements Parcelable {
    /**
     * Android uses this to unparcel; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<TfcDocumentModel> CREATOR = new Parcelable.Creator<TfcDocumentModel>() {
        @Override
        public TfcDocumentModel createFromParcel(Parcel source) {
            return new TfcDocumentModel(source);
        }

        @Override
        public TfcDocumentModel[] newArray(int size) {
            return new TfcDocumentModel[size];
        }
    };
    /**
     * The date fields are kept as raw strings and are not parsed anywhere in this class.
     */
    private String DocumentId;
    private String DocumentName;
    /**
     * Status and SourceTypeId are plain int codes; nothing in this class interprets them.
     */
    private int DocumentStatus;
    private Course Course;
    private String RejectDesc;
    private String CreateDateTime;
    private int DocumentPageCount;
    private int QuestionCount;
    private int WrongQuestionCount;
    private String Url;
    private int SourceTypeId;
    private String BeginDateTime;
    private String EndDateTime;
    private int LocationId;
    private List<QuestionScore> OfflineQuestions;
    private List<DocumentImage> OfflineImages;

    /**
     * Builds an empty instance to fill through setters. Strings, Course and the lists start null
     * and the ints start at 0.
     */
    public TfcDocumentModel() {

    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change of order or type
     * on one side must be made on the other, or every later value is misread.
     */
    protected TfcDocumentModel(Parcel in) {
        this.DocumentId = in.readString();
        this.DocumentName = in.readString();
        this.DocumentStatus = in.readInt();
        // Uses Course's class loader so the nested Parcelable can be rebuilt. A null Course
        // written by writeParcelable comes back null.
        this.Course = in.readParcelable(Course.class.getClassLoader());
        this.RejectDesc = in.readString();
        this.CreateDateTime = in.readString();
        this.DocumentPageCount = in.readInt();
        this.QuestionCount = in.readInt();
        this.WrongQuestionCount = in.readInt();
        this.Url = in.readString();
        this.SourceTypeId = in.readInt();
        this.BeginDateTime = in.readString();
        this.EndDateTime = in.readString();
        this.LocationId = in.readInt();
        // A null list written by writeTypedList comes back null, not empty.
        this.OfflineQuestions = in.createTypedArrayList(QuestionScore.CREATOR);
        this.OfflineImages = in.createTypedArrayList(DocumentImage.CREATOR);
    }

    public String getDocumentId() {
        return DocumentId;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public int getDocumentStatus() {
        return DocumentStatus;
    }

    public Course getCourse() {
        return Course;
    }

    public String getRejectDesc() {
        return RejectDesc;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public int getDocumentPageCount() {
        return DocumentPageCount;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public int getWrongQuestionCount() {
        return WrongQuestionCount;
    }

    public String getUrl() {
        return Url;
    }

    public int getSourceTypeId() {
        return SourceTypeId;
    }

    public String getBeginDateTime() {
        return BeginDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public int getLocationId() {
        return LocationId;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show in this model.
     */
    public List<QuestionScore> getOfflineQuestions() {
        return OfflineQuestions;
    }

    public List<DocumentImage> getOfflineImages() {
        return OfflineImages;
    }

    public void setDocumentId(String documentId) {
        DocumentId = documentId;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public void setDocumentStatus(int documentStatus) {
        DocumentStatus = documentStatus;
    }

    public void setCourse(Course course) {
        Course = course;
    }

    public void setRejectDesc(String rejectDesc) {
        RejectDesc = rejectDesc;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public void setDocumentPageCount(int documentPageCount) {
        DocumentPageCount = documentPageCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        WrongQuestionCount = wrongQuestionCount;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setSourceTypeId(int sourceTypeId) {
        SourceTypeId = sourceTypeId;
    }

    public void setBeginDateTime(String beginDateTime) {
        BeginDateTime = beginDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public void setOfflineQuestions(List<QuestionScore> offlineQuestions) {
        OfflineQuestions = offlineQuestions;
    }

    public void setOfflineImages(List<DocumentImage> offlineImages) {
        OfflineImages = offlineImages;
    }

    /**
     * 0 means no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DocumentId);
        dest.writeString(this.DocumentName);
        dest.writeInt(this.DocumentStatus);
        // flags are passed on to Course's own writeToParcel.
        dest.writeParcelable(this.Course, flags);
        dest.writeString(this.RejectDesc);
        dest.writeString(this.CreateDateTime);
        dest.writeInt(this.DocumentPageCount);
        dest.writeInt(this.QuestionCount);
        dest.writeInt(this.WrongQuestionCount);
        dest.writeString(this.Url);
        dest.writeInt(this.SourceTypeId);
        dest.writeString(this.BeginDateTime);
        dest.writeString(this.EndDateTime);
        dest.writeInt(this.LocationId);
        // The lists go last, each element written by its own writeToParcel. The reader rebuilds
        // them with QuestionScore.CREATOR and DocumentImage.CREATOR, in the same order.
        dest.writeTypedList(this.OfflineQuestions);
        dest.writeTypedList(this.OfflineImages);
    }
}
