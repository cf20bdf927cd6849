/*
 * Describes one question in a result list: its index, image URL, knowledge point names, how many
 * got it wrong out of how many in total, the names of those who got it wrong, an optional micro
 * lecture, two user lists and a local expand flag. Besides plain accessors, it builds three
 * display strings from these fields. It is Parcelable, and all ten fields are written and read in
 * one fixed order that differs from the declaration order.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.common.beans.MicroVideo;
import com.bramevel.domain.beans.jsonreceive.WrongUserForExplaination;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class Question implements Parcelable {
    private int QuestionIndex;
    private String QuestionUrl;
    private List<String> KnowledgePointName;
    private int ErrorCount;
    private int TotalCount;
    private List<String> ErrorNames;
    private MicroVideo Lecture;//微课
    /**
     * WrongUsers and AskUsers are public and also have accessors, so code can replace them without
     * going through the setters.
     */
    public  List<WrongUserForExplaination> WrongUsers;
    public  List<WrongUserForExplaination> AskUsers;
    /**
     * Not part of the received fields; it still survives parceling as one byte, 1 for true and 0
     * for false.
     */
    private boolean isExpand;//本地添加，标记是否收起/展开,false收起,true展开

    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public Question() {


    }

    /**
     * Reads in the exact order of writeToParcel. isExpand sits between ErrorNames and Lecture, so
     * moving a line in only one method misreads every later field.
     */
    protected Question(Parcel in) {
        this.QuestionIndex = in.readInt();
        this.QuestionUrl = in.readString();
        this.KnowledgePointName = in.createStringArrayList();
        this.ErrorCount = in.readInt();
        this.TotalCount = in.readInt();
        this.ErrorNames = in.createStringArrayList();
        this.isExpand = in.readByte() != 0;
        this.Lecture = in.readParcelable(MicroVideo.class.getClassLoader());
        this.WrongUsers = in.createTypedArrayList(WrongUserForExplaination.CREATOR);
        this.AskUsers = in.createTypedArrayList(WrongUserForExplaination.CREATOR);
    }

    public List<WrongUserForExplaination> getAskUsers() {
        return AskUsers;
    }

    public int getErrorCount() {
        return ErrorCount;
    }

    /**
     * Builds the count text straight from the two ints with no checks; for example, ErrorCount 3
     * and TotalCount 40 give "[3人做错，共40人]".
     */
    public String getErrorCountString() {
        return "[" + ErrorCount + "人做错，共" + TotalCount + "人]";

    }

    /**
     * Returns an empty string when VipNotifier.isListNotEmpty rejects the list. Otherwise it joins
     * the names with "、" and no brackets: A, B, C gives "A、B、C", and a single name gives just that
     * name.
     */
    public String getErrorNameString() {
        if (!VipNotifier.isListNotEmpty(ErrorNames)) {
            return "";
        }
        int count = ErrorNames.size();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < count; i++) {
            stringBuilder.append(ErrorNames.get(i));
            if (i < count - 1) {
                stringBuilder.append("、");
            }
        }
        return stringBuilder.toString();
    }

    public List<String> getErrorNames() {
        return ErrorNames;
    }

    public List<String> getKnowledgePointName() {
        return KnowledgePointName;
    }

    /**
     * Joins the same way as getErrorNameString but wraps the result in square brackets, so x, y
     * gives "[x、y]". A rejected list gives "" with no brackets at all.
     */
    public String getKnowledgeString() {
        if (!VipNotifier.isListNotEmpty(KnowledgePointName)) {
            return "";

        }
        int count = KnowledgePointName.size();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < count; i++) {
            stringBuilder.append(KnowledgePointName.get(i));
            if (i < count - 1) {
                stringBuilder.append("、");
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public MicroVideo getLecture() {
        return Lecture;
    }

    public int getQuestionIndex() {
        return QuestionIndex;
    }

    public String getQuestionUrl() {
        return QuestionUrl;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public List<WrongUserForExplaination> getWrongUsers() {
        return WrongUsers;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setAskUsers(List<WrongUserForExplaination> askUsers) {
        AskUsers = askUsers;
    }

    public void setErrorCount(int errorCount) {
        ErrorCount = errorCount;
    }

    public void setErrorNames(List<String> errorNames) {
        ErrorNames = errorNames;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setKnowledgePointName(List<String> knowledgePointName) {
        KnowledgePointName = knowledgePointName;
    }

    public void setLecture(MicroVideo lecture) {
        Lecture = lecture;
    }

    public void setQuestionIndex(int questionIndex) {
        QuestionIndex = questionIndex;
    }

    public void setQuestionUrl(String questionUrl) {
        QuestionUrl = questionUrl;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public void setWrongUsers(List<WrongUserForExplaination> wrongUsers) {
        WrongUsers = wrongUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.QuestionIndex);
        dest.writeString(this.QuestionUrl);
        dest.writeStringList(this.KnowledgePointName);
        dest.writeInt(this.ErrorCount);
        dest.writeInt(this.TotalCount);
        dest.writeStringList(this.ErrorNames);
        dest.writeByte(isExpand ? (byte) 1 : (byte) 0);
        // Lecture may be null; writeParcelable writes a null marker that readParcelable turns back
        // into null.
        dest.writeParcelable(this.Lecture, flags);
        dest.writeTypedList(this.WrongUsers);
        dest.writeTypedList(this.AskUsers);
    }
}
