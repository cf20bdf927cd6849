/*
 * Holds one picture's id, URL and pixel size, stored as an ORMLite table row and passed between
 * Android components as a Parcelable. Id is the table key, and three foreign columns can tie a row
 * to a QuestionDetail as subject, to a QuestionDetail as note, or to a PhotoQuestionDetail. Only
 * Id, Url, Width and Height go through a Parcel, in that order, so writeToParcel and the Parcel
 * constructor must change together. The three foreign links come back null after a parcel round
 * trip.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.bramevel.common.beans.PhotoQuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;

/**
 * 图片信息
 */
public class PictureInfo implements Parcelable
{
    /**
     * Declared as the table id, so two pictures with the same Id map to one row.
     */
    @DatabaseField(id = true, index = true)
    private int Id;
    @DatabaseField
    private String Url;
    @DatabaseField
    private int Height;
    @DatabaseField
    private int Width;

    @DatabaseField(foreign = true)
    private QuestionDetail detailSubject;//详情外键
    @DatabaseField(foreign = true)
    private QuestionDetail detailNote;//笔记引用，同上
    @DatabaseField(foreign = true)
    private PhotoQuestionDetail photoQuestionDetail;

    public static final Parcelable.Creator<PictureInfo> CREATOR = new Parcelable.Creator<PictureInfo>()
    {
        @Override
        public PictureInfo createFromParcel(Parcel source)
        {
            return new PictureInfo(source);
        }

        @Override
        public PictureInfo[] newArray(int size)
        {
            return new PictureInfo[size];
        }
    };

    /**
     * No-argument constructor that ORMLite uses to build objects for rows it reads; until set,
     * every field keeps its default.
     */
    public PictureInfo()
    {
    }

    /**
     * Leaves Width and Height at 0 and all three foreign links null.
     */
    public PictureInfo(int id,String url){
        this.Id=id;
        this.Url=url;
    }
    /**
     * Reads in the same order writeToParcel writes: Width comes before Height here, even though
     * Height is declared first, and swapping only one side would exchange the two sizes.
     */
    public PictureInfo(Parcel in)
    {
        Id = in.readInt();
        Url = in.readString();
        Width = in.readInt();
        Height = in.readInt();
    }

    public QuestionDetail getDetailNote()
    {
        return detailNote;
    }

    public QuestionDetail getDetailSubject()
    {
        return detailSubject;
    }

    public int getHeight()
    {
        return Height;
    }

    public int getId()
    {
        return Id;
    }

    public PhotoQuestionDetail getPhotoQuestionDetail()
    {
        return photoQuestionDetail;
    }

    public String getUrl()
    {
        return Url;
    }

    public int getWidth()
    {
        return Width;
    }

    public void setDetailNote(QuestionDetail detailNote)
    {
        this.detailNote = detailNote;
    }

    public void setDetailSubject(QuestionDetail detailSubject)
    {
        this.detailSubject = detailSubject;
    }

    public void setHeight(int height)
    {
        Height = height;
    }

    public void setId(int id)
    {
        Id = id;
    }

    public void setPhotoQuestionDetail(PhotoQuestionDetail photoQuestionDetail)
    {
        this.photoQuestionDetail = photoQuestionDetail;
    }

    public void setUrl(String url)
    {
        Url = url;
    }

    public void setWidth(int width)
    {
        Width = width;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(Id);
        dest.writeString(Url);
        dest.writeInt(Width);
        dest.writeInt(Height);
    }
}
