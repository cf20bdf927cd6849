/*
 * Records the correction of one offline question as four ints: its order number, a result code
 * from the CORRECT_ constants, and the top and bottom edges of the selected rectangle. These four
 * values move through a Parcel in a fixed order.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class CorrectOfflineQuestion implements Parcelable {

    //无
    public static final int CORRECT_NONE = 0;
    //对
    public static final int CORRECT_RIGHT = 1;
    //错
    public static final int CORRECT_WRONG = 2;
    //半对
    public static final int CORRECT_HALF_RIGHT = 3;

    //题的编号
    private int OrderIndex;
    //批改结果
    private int CorrectResult;
    //框选矩形模块的顶边（例：左上角、右上角、图片顶边）
    private int RectangleTop;
    //框选矩形模块的底边（例：左下角、右下角、图片底边）
    private int RectangleBottom;

    /**
     * Leaves every field at 0, so a new question's CorrectResult equals CORRECT_NONE until it is
     * set.
     */
    public CorrectOfflineQuestion() {
    }

    /**
     * Reads the four ints in the order writeToParcel writes them: OrderIndex, CorrectResult,
     * RectangleTop, then RectangleBottom. Changing one side without the other swaps values.
     */
    protected CorrectOfflineQuestion(Parcel in) {
        OrderIndex = in.readInt();
        CorrectResult = in.readInt();
        RectangleTop = in.readInt();
        RectangleBottom = in.readInt();
    }

    public static final Creator<CorrectOfflineQuestion> CREATOR = new Creator<CorrectOfflineQuestion>() {
        @Override
        public CorrectOfflineQuestion createFromParcel(Parcel in) {
            return new CorrectOfflineQuestion(in);
        }

        @Override
        public CorrectOfflineQuestion[] newArray(int size) {
            return new CorrectOfflineQuestion[size];
        }
    };

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.OrderIndex = orderIndex;
    }

    public int getCorrectResult() {
        return CorrectResult;
    }

    /**
     * Accepts any int; nothing here limits it to the codes 0 to 3 above.
     */
    public void setCorrectResult(int correctResult) {
        CorrectResult = correctResult;
    }

    public int getRectangleTop() {
        return this.RectangleTop;
    }

    public void setRectangleTop(int RectangleTop) {
        this.RectangleTop = RectangleTop;
    }

    public int getRectangleBottom() {
        return RectangleBottom;
    }

    public void setRectangleBottom(int rectangleBottom) {
        RectangleBottom = rectangleBottom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(OrderIndex);
        dest.writeInt(CorrectResult);
        dest.writeInt(RectangleTop);
        dest.writeInt(RectangleBottom);
    }
}
