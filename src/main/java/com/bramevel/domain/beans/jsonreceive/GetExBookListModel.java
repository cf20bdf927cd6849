/*
 * Extends ApiResult with a Count and a list of ExerciseBook objects.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.domain.beans.ExerciseBook;

import java.util.List;

public class GetExBookListModel extends ApiResult {

    /**
     * Stored on its own. Nothing here keeps it equal to ExerciseBooks.size(), so the two may
     * differ.
     */
    private int                  Count;
    private List<ExerciseBook> ExerciseBooks;

    public int getCount() {
        return Count;
    }

    public List<ExerciseBook> getExerciseBooks() {
        return ExerciseBooks;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setExerciseBooks(List<ExerciseBook> subjectList) {
        ExerciseBooks = subjectList;
    }
}
