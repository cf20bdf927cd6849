/*
 * Holds one user's profile, account, certification and VIP fields on top of ApiResult, and can be
 * passed between Android components as a Parcelable. The public getters and setters only read and
 * replace single fields. writeToParcel flattens every field into a Parcel in a fixed order, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The certification constants give names to status numbers, but nothing in the class links them to
 * a field.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.common.beans.jsonreceive.CourseType;
import com.bramevel.common.beans.jsonreceive.GradeList;
import com.bramevel.common.beans.jsonreceive.LocationIdNameModel;

import java.util.List;

public class UserInfoModel extends ApiResult implements Parcelable{

    /**
     * 认证审核中
     */
    public static final int STATUS_CERTIFYING = 1;
    /**
     * 认证通过
     */
    public static final int STATUS_CERTIFIED = 2;
    /**
     * 认证失败
     */
    public static final int STATUS_FAILED = 3;
    /**
     * 未认证
     */
    public static final int STATUS_UNCERTIFY = 4;

    /**
     * Stored as a long, while the other numeric ids and codes here are ints. Its accessors are
     * getUserindicateID and setUserindicateID, not the field's own spelling.
     */
    private long UserIndicateId;

    private String UserHead;

    private String UserTrueName;

    private String UserName;

    private String NickName;

    private String UserFace;

    private int UserSex;

    private String Email;

    private String LocationName;

    private String SchoolName;

    private String IsJoinClass;

    private String ClassName;

    private int UserType;

    private boolean CanModifyPwd;

    private String HomeAddress;

    private List<LocationIdNameModel> LocationInfo;

    private String ParentInfo;

    private CourseType CourseType;

    private GradeList Grade;

    private School School;

    private GetTeacherCourseModel Course;

    private String CreateDateTime;

    private String Birthday;

    private String Motto;

    private String ActiveDay;

    private List<IdNameModel> Hobbies;

    private String QQ;

    private String BindEmailAddress;

    private String BindPhoneNo;

    /**
     * The setter stores any int. Nothing here limits CertifyStatus to the STATUS_ constants above,
     * so callers must check for values outside 1 to 4 themselves.
     */
    private int CertifyStatus;

    private int VipLevel;

    private String VipLevelName;

    private int VipRemainingDays;

    /**
     * An int, not a boolean. The class passes the number on as it is and gives no meaning to
     * particular values.
     */
    private int IsLifelong;

    /**
     * No-argument constructor that leaves every field at its Java default: null objects and lists,
     * 0 for numbers, false for CanModifyPwd. Code that fills the model one setter at a time starts
     * here.
     */
    public UserInfoModel() {
    }

    public String getActiveDay() {
        return ActiveDay;
    }

    public String getBindEmailAddress() {
        return BindEmailAddress;
    }

    public String getBindPhoneNo() {
        return BindPhoneNo;
    }

    public String getBirthday() {
        return Birthday;
    }

    public int getCertifyStatus() {
        return CertifyStatus;
    }

    public String getClassName() {
        return ClassName;
    }

    public GetTeacherCourseModel getCourse() {
        return Course;
    }

    public CourseType getCourseType() {
        return CourseType;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public String getEmail() {
        return Email;
    }

    public GradeList getGrade() {
        return Grade;
    }

    public List<IdNameModel> getHobbies() {
        return Hobbies;
    }

    public String getHomeAddress() {
        return HomeAddress;
    }

    public String getIsJoinClass() {
        return IsJoinClass;
    }

    public int getIsLifelong() {
        return IsLifelong;
    }

    public List<LocationIdNameModel> getLocationInfo() {
        return LocationInfo;
    }

    public String getLocationName() {
        return LocationName;
    }

    public String getMotto() {
        return Motto;
    }

    public String getNickName() {
        return NickName;
    }

    public String getParentInfo() {
        return ParentInfo;
    }

    public String getQQ() {
        return QQ;
    }

    public School getSchool() {
        return School;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getUserFace() {
        return UserFace;
    }

    public String getUserHead() {
        return UserHead;
    }

    public String getUserName() {
        return UserName;
    }

    public int getUserSex() {
        return UserSex;
    }

    public String getUserTrueName() {
        return UserTrueName;
    }

    public int getUserType() {
        return UserType;
    }

    public long getUserindicateID() {
        return UserIndicateId;
    }

    public int getVipLevel() {
        return VipLevel;
    }

    public String getVipLevelName() {
        return VipLevelName;
    }

    public int getVipRemainingDays() {
        return VipRemainingDays;
    }

    public boolean isCanModifyPwd() {
        return CanModifyPwd;
    }

    public void setActiveDay(String ActiveDay) {
        this.ActiveDay = ActiveDay;
    }

    public void setBindEmailAddress(String BindEmailAddress) {
        this.BindEmailAddress = BindEmailAddress;
    }

    public void setBindPhoneNo(String BindPhoneNo) {
        this.BindPhoneNo = BindPhoneNo;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public void setCanModifyPwd(boolean CanModifyPwd) {
        this.CanModifyPwd = CanModifyPwd;
    }

    public void setCertifyStatus(int CertifyStatus) {
        this.CertifyStatus = CertifyStatus;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public void setCourse(GetTeacherCourseModel Course) {
        this.Course = Course;
    }

    public void setCourseType(CourseType CourseType) {
        this.CourseType = CourseType;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setGrade(GradeList Grade) {
        this.Grade = Grade;
    }

    public void setHobbies(List<IdNameModel> Hobbies) {
        this.Hobbies = Hobbies;
    }

    public void setHomeAddress(String HomeAddress) {
        this.HomeAddress = HomeAddress;
    }

    public void setIsJoinClass(String IsJoinClass) {
        this.IsJoinClass = IsJoinClass;
    }

    public void setIsLifelong(int IsLifelong) {
        this.IsLifelong = IsLifelong;
    }

    public void setLocationInfo(List<LocationIdNameModel> LocationInfo) {
        this.LocationInfo = LocationInfo;
    }

    public void setLocationName(String LocationName) {
        this.LocationName = LocationName;
    }

    public void setMotto(String Motto) {
        this.Motto = Motto;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setParentInfo(String ParentInfo) {
        this.ParentInfo = ParentInfo;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setSchool(School School) {
        this.School = School;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public void setUserFace(String UserFace) {
        this.UserFace = UserFace;
    }

    public void setUserHead(String UserHead) {
        this.UserHead = UserHead;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setUserSex(int UserSex) {
        this.UserSex = UserSex;
    }

    public void setUserTrueName(String UserTrueName) {
        this.UserTrueName = UserTrueName;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public void setUserindicateID(long userindicateID) {
        this.UserIndicateId = userindicateID;
    }

    public void setVipLevel(int VipLevel) {
        this.VipLevel = VipLevel;
    }

    public void setVipLevelName(String VipLevelName) {
        this.VipLevelName = VipLevelName;
    }

    public void setVipRemainingDays(int VipRemainingDays) {
        this.VipRemainingDays = VipRemainingDays;
    }

    /**
     * Rebuilds the model from a Parcel written by writeToParcel. A Parcel has no field names, so
     * each read must be in the same position and of the same type as the matching write. If a
     * field is added, moved or dropped on one side only, every later read takes the wrong bytes.
     */
    protected UserInfoModel(Parcel in) {
        UserIndicateId = in.readLong();
        UserHead = in.readString();
        UserTrueName = in.readString();
        UserName = in.readString();
        NickName = in.readString();
        UserFace = in.readString();
        UserSex = in.readInt();
        Email = in.readString();
        LocationName = in.readString();
        SchoolName = in.readString();
        IsJoinClass = in.readString();
        ClassName = in.readString();
        UserType = in.readInt();
        // Undoes the byte encoding of writeToParcel. For example, true is written as 1 and read
        // back as 1 != 0, which is true.
        CanModifyPwd = in.readByte() != 0;
        HomeAddress = in.readString();
        // Reads the list written by writeTypedList, building each element with
        // LocationIdNameModel.CREATOR. The result is a new ArrayList, not the sender's list.
        LocationInfo = in.createTypedArrayList(LocationIdNameModel.CREATOR);
        ParentInfo = in.readString();
        // Each nested Parcelable is read with its own class's loader so the framework can find its
        // CREATOR. The cast on Course below matches the declared field type.
        CourseType = in.readParcelable(CourseType.class.getClassLoader());
        Grade = in.readParcelable(GradeList.class.getClassLoader());
        School = in.readParcelable(School.class.getClassLoader());
        Course = (GetTeacherCourseModel) in.readParcelable(GetTeacherCourseModel.class.getClassLoader());
        CreateDateTime = in.readString();
        Birthday = in.readString();
        Motto = in.readString();
        ActiveDay = in.readString();
        // Rebuilds Hobbies with IdNameModel.CREATOR, in the same slot where writeToParcel wrote
        // the list.
        Hobbies = in.createTypedArrayList(IdNameModel.CREATOR);
        QQ = in.readString();
        BindEmailAddress = in.readString();
        BindPhoneNo = in.readString();
        CertifyStatus = in.readInt();
        VipLevel = in.readInt();
        VipLevelName = in.readString();
        VipRemainingDays = in.readInt();
        IsLifelong = in.readInt();
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not passed on. Each nested writeParcelable gets 0 instead.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(UserIndicateId);
        dest.writeString(UserHead);
        dest.writeString(UserTrueName);
        dest.writeString(UserName);
        dest.writeString(NickName);
        dest.writeString(UserFace);
        dest.writeInt(UserSex);
        dest.writeString(Email);
        dest.writeString(LocationName);
        dest.writeString(SchoolName);
        dest.writeString(IsJoinClass);
        dest.writeString(ClassName);
        dest.writeInt(UserType);
        // Parcel has no boolean writer in this code, so the flag is stored as the byte 1 or 0.
        dest.writeByte((byte) (CanModifyPwd ? 1 : 0));
        dest.writeString(HomeAddress);
        // Written as a typed list so the reader can rebuild it with the element type's CREATOR
        // rather than by reflection on class names.
        dest.writeTypedList(LocationInfo);
        dest.writeString(ParentInfo);
        dest.writeParcelable(CourseType, 0);
        dest.writeParcelable(Grade, 0);
        dest.writeParcelable(School, 0);
        dest.writeParcelable(Course, 0);
        dest.writeString(CreateDateTime);
        dest.writeString(Birthday);
        dest.writeString(Motto);
        dest.writeString(ActiveDay);
        dest.writeTypedList(Hobbies);
        dest.writeString(QQ);
        dest.writeString(BindEmailAddress);
        dest.writeString(BindPhoneNo);
        dest.writeInt(CertifyStatus);
        dest.writeInt(VipLevel);
        dest.writeString(VipLevelName);
        dest.writeInt(VipRemainingDays);
        dest.writeInt(IsLifelong);
    }

    /**
     * Framework entry point for unparceling. createFromParcel hands the Parcel to the protected
     * constructor, and newArray returns an array of the given size whose slots are all null.
     */
    public static final Parcelable.Creator<UserInfoModel> CREATOR = new Parcelable.Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel in) {
            return new UserInfoModel(in);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };
}
