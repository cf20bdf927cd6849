/*
 * Holds a buy count and an exercise book id for an order; the fields are public as well as
 * settable, and neither path rejects a zero or negative count.
 */
package com.bramevel.domain.beans.jsonsend;

public class CreateExBookOrderRequest extends BaseSend {

    public int BuyCount;
    public int ExerciseBookId;

    public int getBuyCount() {
        return BuyCount;
    }

    public int getExerciseBookId() {
        return ExerciseBookId;
    }

    public void setBuyCount(int BuyCount) {
        this.BuyCount = BuyCount;
    }

    public void setExerciseBookId(int ExerciseBookId) {
        this.ExerciseBookId = ExerciseBookId;
    }
}
