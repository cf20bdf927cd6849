/*
 * Extends ApiResult with a list of SmartExerciseRecord entries. The getter returns the stored
 * reference, which is null until the setter runs.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class SmartExerciseRecordList extends ApiResult {
    private List<SmartExerciseRecord> SmartExerciseRecords;

    public List<SmartExerciseRecord> getSmartExerciseRecords() {
        return SmartExerciseRecords;
    }

    public void setSmartExerciseRecords(List<SmartExerciseRecord> smartExerciseRecords) {
        SmartExerciseRecords = smartExerciseRecords;
    }
}
