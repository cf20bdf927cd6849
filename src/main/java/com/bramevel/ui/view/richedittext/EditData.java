/*
 * Stores one editor block with its image metadata and upload state and carries it across a Parcel.
 * Whether a block is an image is worked out from imagePath alone, not stored. writeToParcel and
 * the Parcel constructor must list the fields in the same order, since a Parcel has no field
 * names; a new field needs a matching write and read at the same place.
 */
package com.bramevel.ui.view.richedittext;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** One block of a rich-text note: a piece of text, or an image (type 1). */
public class EditData implements Parcelable {
    public String text;
    public String imagePath;
    public int imageIndex;
    /**
     * -1 until a tag is assigned.
     */
    public int imageTag = -1;
    public int index;
    public int position;
    /** Id of the uploaded file, -1 while not uploaded. */
    public int fileId = -1;
    public int attachmentId;
    public int width;
    public int height;

    public EditData() {
    }

    /** 1 for an image block, 0 for text. */
    public int getType() {
        // TextUtils.isEmpty treats null and "" alike, so a block with no path is text even if text
        // is empty too.
        return TextUtils.isEmpty(imagePath) ? 0 : 1;
    }

    public boolean isText() {
        return getType() == 0;
    }

    public boolean isEmpty() {
        // True only if there is neither text nor an image path.
        return TextUtils.isEmpty(text) && TextUtils.isEmpty(imagePath);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    protected EditData(Parcel in) {
        // Same order as writeToParcel; a mismatch would shift every later value into the wrong
        // field.
        text = in.readString();
        imagePath = in.readString();
        imageIndex = in.readInt();
        imageTag = in.readInt();
        index = in.readInt();
        position = in.readInt();
        fileId = in.readInt();
        attachmentId = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(imagePath);
        dest.writeInt(imageIndex);
        dest.writeInt(imageTag);
        dest.writeInt(index);
        dest.writeInt(position);
        dest.writeInt(fileId);
        dest.writeInt(attachmentId);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    /**
     * Android unparcels through this static field; it builds each block with the Parcel
     * constructor.
     */
    public static final Creator<EditData> CREATOR = new Creator<EditData>() {
        @Override
        public EditData createFromParcel(Parcel in) {
            return new EditData(in);
        }

        @Override
        public EditData[] newArray(int size) {
            return new EditData[size];
        }
    };
}
