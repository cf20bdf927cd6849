/*
 * Lists exercise-book operations, each with a fixed code from 1 to 4. Each constant also holds a
 * settable book and price; constants are single shared instances, so those values are visible to
 * every user of the constant until overwritten.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.ExerciseBook;

/**
 * 练习册的操作
 */
public enum ExerciseBookOperateEnum {
    //修改价格
    ChangePrice(1),
    //上架
    Shelve(2),
    //下架
    OffShelve(3),
    //删除
    Delete(4);

    private final int value;

    /**
     * Maps 1 to ChangePrice through 4 to Delete; any other code, such as 0 or 5, yields null
     * rather than an exception.
     */
    public static ExerciseBookOperateEnum valueOf(int value) {
        switch (value) {
            case 1:
                return ChangePrice;
            case 2:
                return Shelve;
            case 3:
                return OffShelve;
            case 4:
                return Delete;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }

    private ExerciseBook exerciseBook;

    public ExerciseBook getExerciseBook() {
        return exerciseBook;
    }

    public void setExerciseBook(ExerciseBook exerciseBook) {
        this.exerciseBook = exerciseBook;
    }

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    ExerciseBookOperateEnum(int value) {
        this.value = value;
    }
}
