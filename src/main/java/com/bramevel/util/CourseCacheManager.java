/*
 * Keeps one lazily created, app-wide cache in memory: course evaluations, classroom teachers and a
 * map of integer flags. The setters copy incoming lists into the same long-lived list objects.
 * Lists returned by the getters, or read through the public fields, therefore stay current after a
 * reset. clearCache also empties related SharedPreferences entries through SpUtil before it clears
 * the in-memory state.
 */
package com.bramevel.util;

import android.content.Context;

import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseCacheManager {
    private static CourseCacheManager instance;
    public List<CourseEvaluationModel> courseEvaluations = new ArrayList<>();
    public List<ClassRoomTeacherModel> classRoomTeachers = new ArrayList<>();
    private HashMap<Integer, Boolean> flags = new HashMap<>();

    static {
        new ThreadLocal<>();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     * The second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static CourseCacheManager getInstance() {

        if (instance == null) {
            synchronized (CourseCacheManager.class) {
                if (instance == null) {
                    instance = new CourseCacheManager();
                }
            }
        }

        return instance;
    }

    /**
     * Scans the list in order and returns the first model whose course id matches. A non-positive
     * id or an empty list gives null without scanning.
     */
    public CourseEvaluationModel getCourseEvaluation(int courseId) {
        if (courseId > 0 && VipNotifier.isListNotEmpty(courseEvaluations)) {
            for (int i = 0; i < courseEvaluations.size(); i++) {
                CourseEvaluationModel model = courseEvaluations.get(i);
                if (model.getCourseId() == courseId) {
                    return model;
                }
            }
        }

        return null;
    }

    public void clearAll() {
        courseEvaluations.clear();
        classRoomTeachers.clear();
        flags.clear();
    }

    /**
     * Resets the stored course id to 0, replaces the stored map with an empty one and blanks the
     * ranking string before clearing memory, so the stored and in-memory caches end up empty
     * together.
     */
    public void clearCache(Context mContext) {
        SpUtil.setIntPref(mContext, "course_id_cache", 0);
        HashMap<String, Integer> courseHashMap = new HashMap<>();
        SpUtil.putHashMapPref(mContext, "course_cache", courseHashMap);
        SpUtil.putStringPref(mContext,
                "RANKINGCLASS", "");
        clearAll();
    }

    public void setClassRoomTeachers(List<ClassRoomTeacherModel> classRoomTeachers) {
        // Clears first and copies only afterwards, so a null or empty argument leaves an empty
        // list rather than the previous teachers.
        this.classRoomTeachers.clear();
        if (VipNotifier.isListNotEmpty(classRoomTeachers)) {
            this.classRoomTeachers.addAll(classRoomTeachers);
        }
    }

    /**
     * courseId 无效时返回 -1，未找到时返回列表长度
     */
    public int indexOfCourse(int courseId) {
        // Counts the models passed before a match. For ids [7, 9, 12], looking up 9 gives 1, and
        // looking up 5 runs off the end and gives 3, the list size.
        int index;
        if (courseId > 0) {
            index = 0;
            if (VipNotifier.isListNotEmpty(courseEvaluations)) {
                for (CourseEvaluationModel model : courseEvaluations) {
                    if (model.getCourseId() == courseId) {
                        break;
                    }
                    index++;
                }
            }
        } else {
            index = -1;
        }
        return index;
    }

    public void clearFlags() {
        flags.clear();
    }

    public void setCourseEvaluations(List<CourseEvaluationModel> courseEvaluations) {
        this.courseEvaluations.clear();
        if (VipNotifier.isListNotEmpty(courseEvaluations)) {
            this.courseEvaluations.addAll(courseEvaluations);
        }
    }

    public List<ClassRoomTeacherModel> getClassRoomTeachers() {
        return classRoomTeachers;
    }

    /**
     * Returns the cache's own list, so callers see later setCourseEvaluations calls, and any
     * change they make alters the cache.
     */
    public List<CourseEvaluationModel> getCourseEvaluations() {
        return courseEvaluations;
    }

    private CourseCacheManager() {
    }
}
