/*
 * Request bean adding a single ExerciseBookId to BaseSend's fields; the id is 0 until
 * setExerciseBookId is called.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class ExerciseBookBaseRequest extends BaseSend {
    private int ExerciseBookId;

    public int getExerciseBookId() {
        return ExerciseBookId;
    }

    public void setExerciseBookId(int ExerciseBookId) {
        this.ExerciseBookId = ExerciseBookId;
    }
}
