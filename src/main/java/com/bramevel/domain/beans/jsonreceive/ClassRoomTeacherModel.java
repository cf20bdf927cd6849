/*
 * Holds one class as seen from the teacher side and carries it three ways: as plain fields set
 * through setters, as an ORMLite row for the fields marked with DatabaseField, and through an
 * Android Parcel via writeToParcel and the private Parcel constructor. ClassRoomId is the identity
 * on every path. It is the table's id column, the only input to equals and hashCode, and the sort
 * key in compareTo. Fields without the annotation are not stored in the database, and the parcel
 * carries its own fixed list of fields, so each path keeps a different subset.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

/**
 * 教师端班级
 */
public class ClassRoomTeacherModel
        implements Parcelable, Comparable<ClassRoomTeacherModel> {

    //班级
    public static final int CLASS_TYPE_CLASS = 1;
    //辅导
    public static final int CLASS_TYPE_FUDAO = 2;

    //班级开放
    public static final int OPEN_TYPE_OPEN = 1;
    //需要邀请码
    public static final int OPEN_TYPE_NEED_CODE = 2;
    //关闭申请
    public static final int OPEN_TYPE_FORBIDDEN = 3;

    //班级管理人员
    public static final int SCHOOL_PERSON_HEAD = 1;
    //教授本班课程老师
    public static final int SCHOOL_PERSON_TEA = 2;
    //学生
    public static final int SCHOOL_PERSON_STU = 3;

    //可以加入
    public static final int PERMISSION_CAN_JOIN = 1;
    //禁止加入
    public static final int PERMISSION_CLOSED = 2;
    //已是同校老师
    public static final int PERMISSION_SAME_TEA = 3;
    //已加入
    public static final int PERMISSION_JOINED = 4;
    //不同学校
    public static final int PERMISSION_DIF_SCH = 5;
    //不同学段
    public static final int PERMISSION_DIF_LEV = 6;
    //基础资料未完善
    public static final int PERMISSION_LACKBASE = 7;
    //该校禁止被验证
    public static final int PERMISSION_FORBID_V = 8;
    //已加入相同班级
    public static final int PERMISSION_JOINED_C = 9;
    //班级人数最大化
    public static final int PERMISSION_MAXLIMIT = 10;
    /**
     * Join-permission code 11 follows codes 1 to 10 above. No constant group is referenced inside
     * this class. The type, open-type, person-type and permission fields are plain ints with no
     * range check, so any value from a setter or a parcel is kept as it is.
     */
    public static final int PERMISSION_FORBID = 11;

    /**
     * Persisted by ORMLite, like every field marked with DatabaseField. A row loaded from the
     * database comes back with only those fields filled.
     */
    @DatabaseField
    private int SchoolPersonTypeId;//角色
    /**
     * id = true makes ClassRoomId the table's primary key. Rows are therefore keyed by the same
     * value that equals and hashCode use, and two models with one ClassRoomId map to one row.
     */
    @DatabaseField(id = true)
    private int ClassRoomId; //班级id
    @DatabaseField
    private String ClassRoomName;//班级名称
    @DatabaseField
    private String ClassRoomIndicateId;//班级简码
    @DatabaseField
    private int ClassRoomType;//班级类型
    @DatabaseField
    private String SchoolName;//学校名称
    @DatabaseField
    private String HeadTeacherName;//班主任老师

    /**
     * Has no DatabaseField annotation, so ORMLite does not store it. The same holds for each
     * unannotated field below; on a row loaded from the database these read back as 0, false or
     * null.
     */
    private int JoinClassRoomType;//加入班级方式
    @DatabaseField
    private boolean IsDefaultClassRoom;//是否默认班级
    private int OpenType;//开放类型
    private int JoinPermission;//可加入班级方式
    private int CourseId;
    /**
     * Both bill-board flags travel in the parcel as single bytes but are not stored in the
     * database.
     */
    private boolean newBillBord;
    private boolean isLoadBillBord;
    private int UnstartHomeworkCount;//待布置作业
    private int UnstartTestCount;//待布置考试
    @DatabaseField
    private int StudentCount;//班级总人数
    private String SharedLink;//班级分享二维码url
    private boolean CanQuit;//是否可以退出班级
    private int GradeId;//班级年级ID
    private String GradeName;//班级年级名称
    private int CourseTypeId;//班级课程ID
    /**
     * checked and isbuzhi are neither stored in the database nor written to the parcel. A copy
     * rebuilt from either path starts with both false.
     */
    private boolean checked;//是否标记（逻辑）
    private boolean isbuzhi;//是否有变化（逻辑）
    @DatabaseField
    private int StudentActivateCount;//已激活学生数

    /**
     * ORMLite needs this no-argument constructor to build instances when it reads rows. The three
     * assignments equal Java's default values.
     */
    public ClassRoomTeacherModel() {
        CourseId = 0;
        newBillBord = false;
        isLoadBillBord = false;
    }

    /**
     * Rebuilds a model from a parcel written by writeToParcel. A Parcel has no field names, so the
     * reads must follow the exact order and types of the writes; moving one read shifts every
     * value after it. Each boolean comes back from one byte, and any non-zero byte means true.
     */
    private ClassRoomTeacherModel(Parcel in) {
        CourseId = 0;
        newBillBord = false;
        isLoadBillBord = false;
        SchoolPersonTypeId = in.readInt();
        ClassRoomId = in.readInt();
        ClassRoomName = in.readString();
        ClassRoomIndicateId = in.readString();
        ClassRoomType = in.readInt();
        SchoolName = in.readString();
        HeadTeacherName = in.readString();
        JoinClassRoomType = in.readInt();
        IsDefaultClassRoom = in.readByte() != 0;
        OpenType = in.readInt();
        JoinPermission = in.readInt();
        CourseId = in.readInt();
        newBillBord = in.readByte() != 0;
        isLoadBillBord = in.readByte() != 0;
        UnstartHomeworkCount = in.readInt();
        UnstartTestCount = in.readInt();
        StudentCount = in.readInt();
        SharedLink = in.readString();
        CanQuit = in.readByte() != 0;
        GradeId = in.readInt();
        GradeName = in.readString();
        CourseTypeId = in.readInt();
    }

    /**
     * Parcelable factory that Android uses to rebuild instances and to allocate typed arrays when
     * unparceling.
     */
    public static final Creator<ClassRoomTeacherModel> CREATOR = new Creator<ClassRoomTeacherModel>() {
        @Override
        public ClassRoomTeacherModel createFromParcel(Parcel in) {
            return new ClassRoomTeacherModel(in);
        }

        @Override
        public ClassRoomTeacherModel[] newArray(int size) {
            return new ClassRoomTeacherModel[size];
        }
    };

    /**
     * Orders by the difference of the two ids. Ids 7 and 3 give 4, so class 7 sorts after class 3;
     * equal ids give 0, which agrees with equals.
     */
    public int compareTo(ClassRoomTeacherModel another) {
        return this.getClassRoomId() - another.getClassRoomId();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two models are equal when their ClassRoomId values match, whatever their other fields hold.
     * Null or any other type falls through to Object.equals, which gives false here.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ClassRoomTeacherModel) {
            return this.ClassRoomId == ((ClassRoomTeacherModel) o).getClassRoomId();
        }
        return super.equals(o);
    }

    public int getClassRoomId() {
        return this.ClassRoomId;
    }

    public String getClassRoomIndicateId() {
        return this.ClassRoomIndicateId;
    }

    public String getClassRoomName() {
        return this.ClassRoomName;
    }

    public int getClassRoomType() {
        return this.ClassRoomType;
    }

    public int getCourseId() {
        return this.CourseId;
    }

    public int getCourseTypeId() {
        return this.CourseTypeId;
    }

    public int getGradeId() {
        return this.GradeId;
    }

    public String getGradeName() {
        return this.GradeName;
    }

    public String getHeadTeacherName() {
        return this.HeadTeacherName;
    }

    public boolean getIsDefaultClassRoom() {
        return this.IsDefaultClassRoom;
    }

    public boolean getIsLoadBillBord() {
        return this.isLoadBillBord;
    }

    public int getJoinClassRoomType() {
        return this.JoinClassRoomType;
    }

    public int getJoinPermission() {
        return this.JoinPermission;
    }

    public int getOpenType() {
        return this.OpenType;
    }

    public String getSchoolName() {
        return this.SchoolName;
    }

    public int getSchoolPersonTypeId() {
        return this.SchoolPersonTypeId;
    }

    public String getSharedLink() {
        return this.SharedLink;
    }

    public int getStudentActivateCount() {
        return this.StudentActivateCount;
    }

    public int getStudentCount() {
        return this.StudentCount;
    }

    public int getUnstartHomeworkCount() {
        return this.UnstartHomeworkCount;
    }

    public int getUnstartTestCount() {
        return this.UnstartTestCount;
    }

    /**
     * Returns the id itself, so id 42 hashes to 42 and objects that are equal share a hash code,
     * as HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        return this.ClassRoomId;
    }

    public boolean isCanQuit() {
        return this.CanQuit;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isIsbuzhi() {
        return isbuzhi;
    }

    public boolean isNewBillBord() {
        return newBillBord;
    }

    public void setCanQuit(boolean canQuit) {
        this.CanQuit = canQuit;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClassRoomId(int classRoomId) {
        this.ClassRoomId = classRoomId;
    }

    public void setClassRoomIndicateId(String classRoomIndicateId) {
        this.ClassRoomIndicateId = classRoomIndicateId;
    }

    public void setClassRoomName(String classRoomName) {
        this.ClassRoomName = classRoomName;
    }

    public void setClassRoomType(int classRoomType) {
        this.ClassRoomType = classRoomType;
    }

    public void setCourseId(int courseId) {
        this.CourseId = courseId;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.CourseTypeId = courseTypeId;
    }

    public void setGradeId(int gradeId) {
        this.GradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.GradeName = gradeName;
    }

    public void setHeadTeacherName(String headTeacherName) {
        this.HeadTeacherName = headTeacherName;
    }

    public void setIsDefaultClassRoom(boolean isDefaultClassRoom) {
        this.IsDefaultClassRoom = isDefaultClassRoom;
    }

    public void setIsLoadBillBord(boolean isLoadBillBord) {
        this.isLoadBillBord = isLoadBillBord;
    }

    public void setIsbuzhi(boolean isbuzhi) {
        this.isbuzhi = isbuzhi;
    }

    public void setJoinClassRoomType(int joinClassRoomType) {
        this.JoinClassRoomType = joinClassRoomType;
    }

    public void setJoinPermission(int joinPermission) {
        this.JoinPermission = joinPermission;
    }

    /**
     * Sets the same field as setIsLoadBillBord, so both names have the same effect.
     */
    public void setLoadBillBord(boolean isLoadBillBord) {
        this.isLoadBillBord = isLoadBillBord;
    }

    public void setNewBillBord(boolean newBillBord) {
        this.newBillBord = newBillBord;
    }

    public void setOpenType(int openType) {
        this.OpenType = openType;
    }

    public void setSchoolName(String schoolName) {
        this.SchoolName = schoolName;
    }

    public void setSchoolPersonTypeId(int schoolPersonTypeId) {
        this.SchoolPersonTypeId = schoolPersonTypeId;
    }

    public void setSharedLink(String sharedLink) {
        this.SharedLink = sharedLink;
    }

    public void setStudentActivateCount(int i) {
        this.StudentActivateCount = i;
    }

    public void setStudentCount(int studentCount) {
        this.StudentCount = studentCount;
    }

    public void setUnstartHomeworkCount(int unstartHomeworkCount) {
        this.UnstartHomeworkCount = unstartHomeworkCount;
    }

    public void setUnstartTestCount(int unstartTestCount) {
        this.UnstartTestCount = unstartTestCount;
    }


    /**
     * Writes 22 values in the order the Parcel constructor reads them, so a new field must go at
     * the same position in both. Booleans go out as one byte, 1 or 0. Strings may be null, because
     * Parcel.writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SchoolPersonTypeId);
        dest.writeInt(ClassRoomId);
        dest.writeString(ClassRoomName);
        dest.writeString(ClassRoomIndicateId);
        dest.writeInt(ClassRoomType);
        dest.writeString(SchoolName);
        dest.writeString(HeadTeacherName);
        dest.writeInt(JoinClassRoomType);
        dest.writeByte((byte) (IsDefaultClassRoom ? 1 : 0));
        dest.writeInt(OpenType);
        dest.writeInt(JoinPermission);
        dest.writeInt(CourseId);
        dest.writeByte((byte) (newBillBord ? 1 : 0));
        dest.writeByte((byte) (isLoadBillBord ? 1 : 0));
        dest.writeInt(UnstartHomeworkCount);
        dest.writeInt(UnstartTestCount);
        dest.writeInt(StudentCount);
        dest.writeString(SharedLink);
        // isCanQuit() returns the CanQuit field, so this byte matches the field's value.
        dest.writeByte((byte) (isCanQuit() ? 1 : 0));
        dest.writeInt(GradeId);
        dest.writeString(GradeName);
        dest.writeInt(CourseTypeId);
    }

}
