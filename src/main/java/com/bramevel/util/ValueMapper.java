package com.bramevel.util;

/**
 * Maps the teacher's TEATYPE (1 homework, otherwise exam) to the scene type of the question
 * requests.
 */
public class ValueMapper {
    public static int mapValue(int teaType) {
        return teaType == 1 ? 1 : 2;
    }
}
