/*
 * Carries one document's id, name, status, course list, creation time as text, and three counts:
 * pages, questions and wrong questions. It is Parcelable, and writeToParcel and the protected
 * Parcel constructor walk all eight fields in one fixed order, with the course list in the fourth
 * slot. CREATOR is how Android code outside the class hierarchy reaches that constructor. Nothing
 * here checks or derives the counts; each is stored exactly as set, so zero or negative values
 * pass through.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.domain.beans.jsonreceive.Course;

import java.util.List;

public class ProcessDocument implements Parcelable
{

    private String DocumentId;
    private String DocumentName;
    private int    DocumentStatus;
    /**
     * Elements are parceled through Course's own Parcelable code, so Course needs a CREATOR for
     * the read side.
     */
    private List<Course> Courses;
    private String CreateDateTime;
    private int    DocumentPageCount;
    private int    QuestionCount;
    private int    WrongQuestionCount;

    public ProcessDocument()
    {
    }

    public List<Course> getCourses()
    {
        return Courses;
    }

    public String getCreateDateTime()
    {
        return CreateDateTime;
    }

    public String getDocumentId()
    {
        return DocumentId;
    }

    public String getDocumentName()
    {
        return DocumentName;
    }

    public int getDocumentPageCount()
    {
        return DocumentPageCount;
    }

    public int getDocumentStatus()
    {
        return DocumentStatus;
    }

    public int getQuestionCount()
    {
        return QuestionCount;
    }

    public int getWrongQuestionCount()
    {
        return WrongQuestionCount;
    }

    public void setCourses(List<Course> courses)
    {
        Courses = courses;
    }

    public void setCreateDateTime(String createDateTime)
    {
        CreateDateTime = createDateTime;
    }

    public void setDocumentId(String documentId)
    {
        DocumentId = documentId;
    }

    public void setDocumentName(String documentName)
    {
        DocumentName = documentName;
    }

    public void setDocumentPageCount(int documentPageCount)
    {
        DocumentPageCount = documentPageCount;
    }

    public void setDocumentStatus(int documentStatus)
    {
        DocumentStatus = documentStatus;
    }

    public void setQuestionCount(int questionCount)
    {
        QuestionCount = questionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount)
    {
        WrongQuestionCount = wrongQuestionCount;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.DocumentId);
        dest.writeString(this.DocumentName);
        dest.writeInt(this.DocumentStatus);
        // For a null Courses, writeTypedList writes a length of -1, and createTypedArrayList turns
        // that back into null rather than an empty list.
        dest.writeTypedList(this.Courses);
        dest.writeString(this.CreateDateTime);
        dest.writeInt(this.DocumentPageCount);
        dest.writeInt(this.QuestionCount);
        dest.writeInt(this.WrongQuestionCount);
    }

    /**
     * Every read must mirror the write order above. Adding a field to only one of the two methods
     * shifts each later value, for example reading a string where an int was written.
     */
    protected ProcessDocument(Parcel in)
    {
        this.DocumentId = in.readString();
        this.DocumentName = in.readString();
        this.DocumentStatus = in.readInt();
        this.Courses = in.createTypedArrayList(Course.CREATOR);
        this.CreateDateTime = in.readString();
        this.DocumentPageCount = in.readInt();
        this.QuestionCount = in.readInt();
        this.WrongQuestionCount = in.readInt();
    }

    public static final Creator<ProcessDocument> CREATOR = new Creator<ProcessDocument>()
    {
        public ProcessDocument createFromParcel(Parcel source)
        {
            return new ProcessDocument(source);
        }

        public ProcessDocument[] newArray(int size)
        {
            return new ProcessDocument[size];
        }
    };
}
