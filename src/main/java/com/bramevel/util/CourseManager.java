package com.bramevel.util;

import android.content.Context;

/** Callers' other name for {@link com.bramevel.util.course.CourseManager}. */
public class CourseManager extends com.bramevel.util.course.CourseManager {
    private CourseManager(Context context) {
        super(context);
    }
}
