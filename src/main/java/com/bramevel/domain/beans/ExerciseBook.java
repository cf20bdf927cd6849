/*
 * Describes one exercise book: catalogue text, course and edition data, prices and fees, purchase,
 * like and comment flags, counts and status. Besides field accessors, it round-trips every field
 * through an Android Parcel in one fixed order. Two books are equal when their ExerciseBookId
 * matches. Several booleans have more than one getter, each reading the same field, and directory
 * type codes sit in the nested DirectoryTypeIdEnum.
 */
package com.bramevel.domain.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题目库
 */
public class ExerciseBook implements Parcelable {


    /**
     * Integer codes for DirectoryTypeId. The outer HOLIDAY_WORK also has the value 5, the same
     * number as COLLEGE_ENTRANCE_EXAM_QUESTIONS, so a bare int does not tell those two apart.
     */
    public static class DirectoryTypeIdEnum {
        //未有内容
        public static final int NO_CONTENT = 0;

        //一周一练
        public static final int ONE_WEEK_ONE_EXERCISE = 3;

        //学考
        public static final int SENIOR_ENTRAANCE_EXAM_QUESTIONS = 4;

        //高考
        public static final int COLLEGE_ENTRANCE_EXAM_QUESTIONS = 5;
    }

    //寒暑假作业
    public static final int HOLIDAY_WORK = 5;


    /**
     * 年级
     */
    private String ApplyGrade;

    /**
     * 学年
     */
    private String ApplyYear;

    /**
     * 题目库ID
     */
    private int ExerciseBookId;

    /**
     * 题目库目录ID
     */
    private int DirectoryTypeId;

    /**
     * 题目库名称
     */
    private String ExerciseBookName;

    /**
     * 题目库封面图路径
     */
    private String ExerciseBookCoverPath;

    /**
     * 是否已经购买过此题目库
     */
    private boolean IsBuyed;

    /**
     * 原价
     */
    private double OriginalPrice;

    /**
     * 价格
     */
    private double Price;

    /**
     * 教材版本
     */
    private String BookVersionName;

    /**
     * 课程分类名称
     */
    private String CourseTypeName;

    /**
     * 课程名称
     */
    private String CourseName;

    /**
     * 题目简介
     */
    private String Content;

    /**
     * 资源来源名称
     */
    private String SourceName;

    /**
     * 出版社
     */
    private String PublisherName;

    /**
     * 出版时间
     */
    private String PublishDateTime;

    /**
     * 书号
     */
    private String Isbn;

    /**
     * 习题类型名称
     */
    private String ExerciseTypeName;

    /**
     * 课程ID
     */
    private int CourseId;

    /**
     * 二维码
     */
    private String ExerciseBookQRCode;

    /**
     * 商品ID
     */
    private int ProductId;

    /**
     * 商品规格ID
     */
    private int ProductDetailId;

    /**
     * 点赞数量
     */
    private int LikeCount;

    /**
     * 是否点过赞
     */
    private boolean IsLike;

    /**
     * 是否已经评论过
     */
    private boolean IsComment;

    /**
     * 内容作者
     */
    private String Author;

    /**
     * 适用地区
     */
    private String ApplyLocationStr;

    /**
     * 创建时间
     */
    private String CreateTime;

    /**
     * 销售数量
     */
    private int SalesCount;

    /**
     * 题库状态
     */
    private int StatusFlag;

    /**
     * 是否是用户创建的题库
     */
    private boolean IsUserCreate;


    /**
     * 技术服务费
     */
    private double TechnicalServiceFee;

    /**
     * 题库的来源类型Id
     */
    private int ExerciseBookFromType;

    /**
     * 是否支持激活码
     */
    private boolean SupportActivationCodePay;

    /**
     * 教材版本ID
     */
    private int BookVersionId;

    /**
     * Shelf flag, written by setShelve and read by isShelve; it travels last in the parcel.
     */
    private boolean IsShelve;


    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags.
     */
    public ExerciseBook() {
        super();
    }

    /**
     * The accessors below read and write single fields with no checks; string values may be null.
     */
    public String getApplyGrade() {
        return ApplyGrade;
    }

    public void setApplyGrade(String applyGrade) {
        ApplyGrade = applyGrade;
    }

    public String getApplyLocationStr() {
        return ApplyLocationStr;
    }

    public void setApplyLocationStr(String applyLocationStr) {
        ApplyLocationStr = applyLocationStr;
    }

    public String getApplyYear() {
        return ApplyYear;
    }

    public void setApplyYear(String applyYear) {
        ApplyYear = applyYear;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public int getBookVersionId() {
        return BookVersionId;
    }

    public void setBookVersionId(int bookVersionId) {
        BookVersionId = bookVersionId;
    }

    public String getBookVersionName() {
        return BookVersionName;
    }

    public void setBookVersionName(String bookVersionName) {
        BookVersionName = bookVersionName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        CourseTypeName = courseTypeName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Returns the raw code; compare it with the DirectoryTypeIdEnum constants, where 0 is
     * NO_CONTENT.
     */
    public int getDirectoryTypeId() {
        return DirectoryTypeId;
    }

    public void setDirectoryTypeId(int directoryTypeId) {
        DirectoryTypeId = directoryTypeId;
    }

    public String getExerciseBookCoverPath() {
        return ExerciseBookCoverPath;
    }

    public void setExerciseBookCoverPath(String exerciseBookCoverPath) {
        ExerciseBookCoverPath = exerciseBookCoverPath;
    }

    public int getExerciseBookFromType() {
        return ExerciseBookFromType;
    }

    public void setExerciseBookFromType(int exerciseBookFromType) {
        ExerciseBookFromType = exerciseBookFromType;
    }

    /**
     * This id alone decides equals and hashCode, so changing it on a book held in a HashSet or
     * used as a HashMap key leaves that entry in the wrong bucket.
     */
    public int getExerciseBookId() {
        return ExerciseBookId;
    }

    public void setExerciseBookId(int exerciseBookId) {
        ExerciseBookId = exerciseBookId;
    }

    public String getExerciseBookName() {
        return ExerciseBookName;
    }

    public void setExerciseBookName(String exerciseBookName) {
        ExerciseBookName = exerciseBookName;
    }

    public String getExerciseBookQRCode() {
        return ExerciseBookQRCode;
    }

    public void setExerciseBookQRCode(String exerciseBookQRCode) {
        ExerciseBookQRCode = exerciseBookQRCode;
    }

    public String getExerciseTypeName() {
        return ExerciseTypeName;
    }

    public void setExerciseTypeName(String exerciseTypeName) {
        ExerciseTypeName = exerciseTypeName;
    }

    /**
     * Reads IsUserCreate, the same field as isUserCreate(); setUserCreate is the writer for both.
     */
    public boolean getIsUserCreate() {
        return IsUserCreate;
    }

    public String getIsbn() {
        return Isbn;
    }

    public void setIsbn(String isbn) {
        Isbn = isbn;
    }

    /**
     * isLike and whetherLike both return IsLike, and setLike is its only writer.
     */
    public boolean isLike() {
        return IsLike;
    }

    public void setLike(boolean like) {
        IsLike = like;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    /**
     * Prices are doubles, so an amount such as 0.1 has no exact binary form.
     */
    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getProductDetailId() {
        return ProductDetailId;
    }

    public void setProductDetailId(int productDetailId) {
        ProductDetailId = productDetailId;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getPublishDateTime() {
        return PublishDateTime;
    }

    public void setPublishDateTime(String publishDateTime) {
        PublishDateTime = publishDateTime;
    }

    public String getPublisherName() {
        return PublisherName;
    }

    public void setPublisherName(String publisherName) {
        PublisherName = publisherName;
    }

    public int getSalesCount() {
        return SalesCount;
    }

    public void setSalesCount(int salesCount) {
        SalesCount = salesCount;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public int getStatusFlag() {
        return StatusFlag;
    }

    public void setStatusFlag(int statusFlag) {
        StatusFlag = statusFlag;
    }

    public double getTechnicalServiceFee() {
        return TechnicalServiceFee;
    }

    public void setTechnicalServiceFee(double technicalServiceFee) {
        TechnicalServiceFee = technicalServiceFee;
    }

    /**
     * isBuyed and isBuy both return IsBuyed, the flag written by setBuyed.
     */
    public boolean isBuyed() {
        return IsBuyed;
    }

    public void setBuyed(boolean isBuyed) {
        IsBuyed = isBuyed;
    }

    /**
     * isComment and whetherComment return the same IsComment field.
     */
    public boolean isComment() {
        return IsComment;
    }

    public boolean whetherComment() {
        return IsComment;
    }

    public void setComment(boolean isComment) {
        IsComment = isComment;
    }

    public boolean whetherLike() {
        return IsLike;
    }

    public boolean isUserCreate() {
        return IsUserCreate;
    }

    public void setUserCreate(boolean isUserCreate) {
        IsUserCreate = isUserCreate;
    }

    /**
     * Travels in the parcel as an int, 1 for true and 0 for false, while the other flags travel as
     * bytes.
     */
    public boolean isSupportActivationCodePay() {
        return SupportActivationCodePay;
    }

    public void setSupportActivationCodePay(boolean supportActivationCodePay) {
        SupportActivationCodePay = supportActivationCodePay;
    }

    public boolean isBuy() {
        return IsBuyed;
    }

    public boolean isShelve() {
        return IsShelve;
    }

    public void setShelve(boolean shelve) {
        IsShelve = shelve;
    }

    /**
     * Static accessor for HOLIDAY_WORK; it always returns 5.
     */
    public static int getHolidayWork() {
        return HOLIDAY_WORK;
    }

    /**
     * Rebuilds a book from a parcel written by writeToParcel. Each read must sit at the same
     * position and use the same type as its write, since a Parcel carries no field names and one
     * misplaced read shifts every later field.
     */
    protected ExerciseBook(Parcel in) {
        ApplyGrade = in.readString();
        ApplyYear = in.readString();
        ExerciseBookId = in.readInt();
        DirectoryTypeId = in.readInt();
        ExerciseBookName = in.readString();
        ExerciseBookCoverPath = in.readString();
        // Booleans come back from a single byte, and any non-zero byte reads as true.
        IsBuyed = in.readByte() != 0;
        OriginalPrice = in.readDouble();
        Price = in.readDouble();
        BookVersionName = in.readString();
        CourseTypeName = in.readString();
        CourseName = in.readString();
        Content = in.readString();
        SourceName = in.readString();
        PublisherName = in.readString();
        PublishDateTime = in.readString();
        Isbn = in.readString();
        ExerciseTypeName = in.readString();
        CourseId = in.readInt();
        ExerciseBookQRCode = in.readString();
        ProductId = in.readInt();
        ProductDetailId = in.readInt();
        LikeCount = in.readInt();
        IsLike = in.readByte() != 0;
        IsComment = in.readByte() != 0;
        Author = in.readString();
        ApplyLocationStr = in.readString();
        CreateTime = in.readString();
        SalesCount = in.readInt();
        StatusFlag = in.readInt();
        IsUserCreate = in.readByte() != 0;
        TechnicalServiceFee = in.readDouble();
        ExerciseBookFromType = in.readInt();
        // Read as an int, and only 1 counts as true, which matches writeToParcel writing 1 or 0.
        SupportActivationCodePay = in.readInt() == 1;
        BookVersionId = in.readInt();
        // This is the last value in the parcel. A new field must go after it here and after
        // IsShelve in writeToParcel, or both lists must shift together.
        IsShelve = in.readByte() != 0;
    }

    /**
     * Returns 0: no special contents are flagged for this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 36 fields in the exact order the Parcel constructor reads them; writeString also
     * carries null strings back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ApplyGrade);
        dest.writeString(ApplyYear);
        dest.writeInt(ExerciseBookId);
        dest.writeInt(DirectoryTypeId);
        dest.writeString(ExerciseBookName);
        dest.writeString(ExerciseBookCoverPath);
        // true is written as byte 1 and false as 0.
        dest.writeByte((byte) (IsBuyed ? 1 : 0));
        dest.writeDouble(OriginalPrice);
        dest.writeDouble(Price);
        dest.writeString(BookVersionName);
        dest.writeString(CourseTypeName);
        dest.writeString(CourseName);
        dest.writeString(Content);
        dest.writeString(SourceName);
        dest.writeString(PublisherName);
        dest.writeString(PublishDateTime);
        dest.writeString(Isbn);
        dest.writeString(ExerciseTypeName);
        dest.writeInt(CourseId);
        dest.writeString(ExerciseBookQRCode);
        dest.writeInt(ProductId);
        dest.writeInt(ProductDetailId);
        dest.writeInt(LikeCount);
        dest.writeByte((byte) (IsLike ? 1 : 0));
        dest.writeByte((byte) (IsComment ? 1 : 0));
        dest.writeString(Author);
        dest.writeString(ApplyLocationStr);
        dest.writeString(CreateTime);
        dest.writeInt(SalesCount);
        dest.writeInt(StatusFlag);
        dest.writeByte((byte) (IsUserCreate ? 1 : 0));
        dest.writeDouble(TechnicalServiceFee);
        dest.writeInt(ExerciseBookFromType);
        dest.writeInt(SupportActivationCodePay ? 1 : 0);
        dest.writeInt(BookVersionId);
        dest.writeByte((byte) (IsShelve ? 1 : 0));
    }

    /**
     * Lets Android rebuild ExerciseBook objects and arrays from parcels through the protected
     * Parcel constructor.
     */
    public static final Creator<ExerciseBook> CREATOR = new Creator<ExerciseBook>() {
        @Override
        public ExerciseBook createFromParcel(Parcel in) {
            return new ExerciseBook(in);
        }

        @Override
        public ExerciseBook[] newArray(int size) {
            return new ExerciseBook[size];
        }
    };

    /**
     * Only ExerciseBookId is compared, so two books with the same id but different prices or flags
     * are equal, and a null or non-ExerciseBook argument gives false. For example, ids 12 and 12
     * are equal, while 12 and 13 are not.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof ExerciseBook){
            ExerciseBook exerciseBook = (ExerciseBook) o;
            return exerciseBook.getExerciseBookId() == getExerciseBookId();
        }
        return false;
    }

    /**
     * Returns the id itself, so books equal under equals share a hash code; id 12 hashes to 12.
     */
    @Override
    public int hashCode() {
        return getExerciseBookId();
    }
}
