/*
 * Shelf states of an exercise book, each with a display name and an integer code.
 */
package com.bramevel.common.beans;

public enum ExerciseBookStatusFlagEnum {
    UnApproved("未上架", 1), Shelve("已上架", 2), OffShelve("已下架", 3), All("全部", 99);

    private final String name;

    private final int value;

    ExerciseBookStatusFlagEnum(String name, int value) {
        this.value = value;
        this.name = name;
    }

    /**
     * This overloads the built-in valueOf(String). Codes 1–3 map to their matching constants, and
     * any other int, such as 99 or 0, falls through to All.
     */
    public static ExerciseBookStatusFlagEnum valueOf(int value) {
        switch (value) {
            case 1:
                return UnApproved;
            case 2:
                return Shelve;
            case 3:
                return OffShelve;
            default:
                return All;

        }

    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

}
