/*
 * Represents one message that can be stored as an ORMLite row and also passed between Android
 * components as a Parcelable. Only the fields marked with DatabaseField are persisted: the
 * generated local id, Id, sender, content, creation time, read flag and message type. The top
 * flag, classroom and selection state exist only in memory and in parcels. writeToParcel and the
 * Parcel constructor must list the fields in the same order, and the nested ClassRoomBrief is
 * written through its own Parcelable pair.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

public class MessageData implements Parcelable {
    /**
     * ORMLite assigns this id on insert, so it stays 0 for an object that has never been saved; it
     * is a separate value from Id.
     */
    @DatabaseField(generatedId = true)
    private int locatId;

    /**
     * Two constant groups share this class: MSG_TYPE_INIT to MSG_TYPE_SYSTEM use 0 to 2, and
     * MSG_TYPE_ASSIGN_EX to TYPE_KID_CONFIRM use 1 to 6. The values 1 and 2 therefore appear in
     * both groups, and a number alone does not tell which constant was meant.
     */
    public static final int MSG_TYPE_INIT = 0;
    public static final int MSG_TYPE_USER = 1;
    public static final int MSG_TYPE_SYSTEM = 2;
    public static final int MSG_TYPE_ASSIGN_EX = 1;
    public static final int MSG_TYPE_ASSIGN_HW = 2;
    public static final int MSG_TYPE_END_EXAM = 3;
    public static final int MSG_TYPE_END_HW = 4;
    public static final int MSG_TYPE_BIND_KIDS = 5;
    public static final int TYPE_KID_CONFIRM = 6;


    @DatabaseField
    private int Id;

    @DatabaseField
    private String SendUser;

    @DatabaseField
    private String Content;

    @DatabaseField
    private String CreateTime;

    @DatabaseField
    private boolean IsRead;

    @DatabaseField
    private int MessageType;

    private int MessageTypeEnum;

    private boolean IsTopMessage;

    private ClassRoomBrief ClassRoom;

    /**
     * Not annotated, so an object loaded from the database always starts at false; only a parcel
     * carries a selected state across.
     */
    private boolean isSelected =false;

    /**
     * Required by ORMLite, which creates an instance through a no-argument constructor before
     * filling in the columns.
     */
    public MessageData() {

    }

    public ClassRoomBrief getClassRoom() {
        return ClassRoom;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public boolean getIsRead() {
        return IsRead;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public boolean getIsTopMessage() {
        return IsTopMessage;
    }

    public int getLocatId() {
        return locatId;
    }

    public int getMessageType() {
        return MessageType;
    }

    public String getSendUser() {
        return SendUser;
    }

    public void setClassRoom(ClassRoomBrief ClassRoom) {
        this.ClassRoom = ClassRoom;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    /**
     * Writes IsTopMessage, the field that getIsTopMessage reads.
     */
    public void setIsTop(boolean IsTop) {
        this.IsTopMessage = IsTop;
    }

    public void setLocatId(int locatId) {
        this.locatId = locatId;
    }

    public void setMessageType(int MessageType) {
        this.MessageType = MessageType;
    }

    /**
     * Writes IsRead, which getIsRead returns.
     */
    public void setRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSendUser(String SendUser) {
        this.SendUser = SendUser;
    }


    /**
     * Minimal classroom description nested in a message; its parcel form is an int, a string and
     * an int, read back in that same order.
     */
    public static class ClassRoomBrief implements Parcelable {
        private int ClassRoomId;
        private String ClassRoomName;
        private int ClassRoomTypeId;

        public int getClassRoomId() {
            return ClassRoomId;
        }

        public String getClassRoomName() {
            return ClassRoomName;
        }

        public int getClassRoomTypeId() {
            return ClassRoomTypeId;
        }

        public void setClassRoomId(int ClassRoomId) {
            this.ClassRoomId = ClassRoomId;
        }

        public void setClassRoomName(String ClassRoomName) {
            this.ClassRoomName = ClassRoomName;
        }

        public void setClassRoomTypeId(int ClassRoomTypeId) {
            this.ClassRoomTypeId = ClassRoomTypeId;
        }


        public static final Creator<ClassRoomBrief> CREATOR = new Creator<ClassRoomBrief>() {
            @Override
            public ClassRoomBrief createFromParcel(Parcel in) {
                return new ClassRoomBrief(in);
            }

            @Override
            public ClassRoomBrief[] newArray(int size) {
                return new ClassRoomBrief[size];
            }
        };

        /**
         * Reads the id, name and type id, matching writeToParcel below.
         */
        protected ClassRoomBrief(Parcel in) {
            this.ClassRoomId = in.readInt();
            this.ClassRoomName = in.readString();
            this.ClassRoomTypeId = in.readInt();
        }

        public ClassRoomBrief() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ClassRoomId);
            dest.writeString(this.ClassRoomName);
            dest.writeInt(this.ClassRoomTypeId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is local id, Id, sender, content, time, read flag, type, top flag,
        // classroom, selection; the Parcel constructor reads in exactly this order.
        dest.writeInt(this.locatId);
        dest.writeInt(this.Id);
        dest.writeString(this.SendUser);
        dest.writeString(this.Content);
        dest.writeString(this.CreateTime);
        // Booleans travel as single bytes, 1 for true and 0 for false, and are read back with !=
        // 0, so any nonzero byte also decodes as true.
        dest.writeByte(this.IsRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.MessageType);
        dest.writeByte(this.IsTopMessage ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the content and accepts null, so a message
        // without a classroom comes back with ClassRoom still null; the 0 passes no write flags.
        dest.writeParcelable(this.ClassRoom, 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected MessageData(Parcel in) {
        this.locatId = in.readInt();
        this.Id = in.readInt();
        this.SendUser = in.readString();
        this.Content = in.readString();
        this.CreateTime = in.readString();
        this.IsRead = in.readByte() != 0;
        this.MessageType = in.readInt();
        this.IsTopMessage = in.readByte() != 0;
        // The class loader of ClassRoomBrief lets Parcel resolve the class name written by
        // writeParcelable and find its CREATOR.
        this.ClassRoom = in.readParcelable(ClassRoomBrief.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Parcel looks up this CREATOR to rebuild a MessageData; it only delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MessageData> CREATOR = new Parcelable.Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel source) {
            return new MessageData(source);
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };
}
