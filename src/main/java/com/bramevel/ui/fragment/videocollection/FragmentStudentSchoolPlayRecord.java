/*
 * Keeps a play-record list tied to the course chosen elsewhere in the app. It listens for
 * course-and-book events and adopts a new course only when it differs from the current one. It
 * refreshes the inherited list when the view is created and after each such change.
 */
package com.bramevel.ui.fragment.videocollection;

import android.os.Bundle;
import android.view.View;

import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.event.course.CourseAndBookEvent;

public class FragmentStudentSchoolPlayRecord extends FragmentSchoolLecturePlayRecord {

    protected DefaultCourseAndBook courseAndBook;

    public void onEventMainThread(CourseAndBookEvent courseAndBookEvent) {
        DefaultCourseAndBook book;
        switch (courseAndBookEvent.getOperationType()) {
            // Only events whose operation type is -3 are handled, the same value
            // FragmentVideoTopicsPlayRecord returns from getDefaultOperationType.
            case -3:
                book = courseAndBookEvent.getDefaultCourseAndBook();
                // Null selections and ones equal to the stored selection are ignored, so repeated
                // posts of the same course do not refresh the list again.
                if (book != null && !book.equals(courseAndBook)) {
                    courseAndBook = book.clone();
                    courseId = courseAndBook.getCourseId();
                    if (listView != null) {
                        listView.completeRefresh();
                    }
                }
                break;
        }
    }

    @Override
    public void onPrepareList() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.completeRefresh();
    }
}
