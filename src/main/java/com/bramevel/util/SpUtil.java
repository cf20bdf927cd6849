/*
 * Wraps SharedPreferences for app settings and cached objects kept in two files. Most helpers go
 * through getPreferences, which caches one SharedPreferences in a static field on first use and
 * returns it on every later call. The course helpers instead open motk_sp_info_course directly
 * each time. Objects are stored as Gson JSON strings, and an empty string reads back as null. User
 * info is delegated to UserSession, with an update event posted afterwards.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.beans.jsonreceive.GradeList;
import com.bramevel.common.event.UserInfoUpdateEvent;
import com.bramevel.session.UserSession;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class SpUtil {

    /**
     * Shared by the bulk writers below; each one replaces it with a fresh editor before writing.
     */
    private static SharedPreferences.Editor editor;
    private static SpUtil instance;
    /**
     * Process-wide cache filled by the constructor, getPreferences or getSharedPreferences; once
     * it is set, every cached-path helper uses this same file.
     */
    private static SharedPreferences preferences;

    private SpUtil(Context context, String name, int mode) {
        // Overwrites the static cache, so after getInstance the static helpers use the file named
        // here even if another file was cached earlier.
        preferences = context.getSharedPreferences(name, mode);
    }

    public static String getUuid(Context context) {
        // Empty string until saveNewUuid has run.
        return SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getString("UUID", "");
    }

    public static void saveNewUuid(Context context) {
        // Every call writes a new random UUID, replacing any earlier one.
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString("UUID", UUID.randomUUID().toString()).apply();
    }

    public static boolean isFirst(Context context) {
        return SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getBoolean("FIRST", true);
    }

    public static boolean isShow(Context context) {
        // SHOW defaults to false, unlike FIRST, which defaults to true.
        return SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getBoolean("SHOW", false);
    }

    public static boolean getBooleanDefaultTrue(Context context, String key) {
        return SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getBoolean(key, true);
    }

    /**
     * Reports a change when the stored code is below the installed version code, when nothing is
     * stored (the -1 default), or when the version lookup throws NameNotFoundException.
     */
    public static boolean isVersionChanged(Context context) {
        boolean changed = true;
        SharedPreferences sharedPreferences = getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE);
        long storedVersion = -1L;
        try {
            storedVersion = sharedPreferences.getLong("CURRENT_VERSION", -1L);
            long versionCode = SystemUtil.getVersionCode(context);
            if (storedVersion < versionCode) {
                changed = true;
            } else {
                changed = false;
            }
            return changed;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SPUtil", e.toString());
            return true;
        }
    }

    public static void saveFirst(boolean value, Context context) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putBoolean("FIRST", value).apply();
    }

    public static void saveShow(boolean value, Context context) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putBoolean("SHOW", value).apply();
    }

    /**
     * Stores a fixed number, not the value read by SystemUtil. isVersionChanged stays true while
     * this number is below the installed version code.
     */
    public static void saveCurrentVersion(Context context) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putLong("CURRENT_VERSION", 2020051501l).apply();
    }

    public static UserInfoModel getUserInfo(Context context) {
        return UserSession.getInstance().getUserInfoModel(context);
    }

    public static void saveUserInfo(Context context, UserInfoModel userInfo) {
        // The event is posted only after UserSession has saved, so subscribers that read user info
        // see the new value.
        UserSession.getInstance().saveUserInfo(context, userInfo);

        EventBus.getDefault().post(new UserInfoUpdateEvent());
    }

    public static void saveTeacherCourse(Context context, GetTeacherCourseModel teacherCourse) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString("TEACHER_COURSE", (new Gson()).toJson(teacherCourse)).apply();
    }

    public static GetTeacherCourseModel getTeacherCourse(Context context) {
        // Missing or empty JSON means no saved course and returns null; otherwise Gson rebuilds
        // the model.
        String json = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getString("TEACHER_COURSE", "");
        if (json.equals("")) {
            return null;
        }

        return (new Gson()).fromJson(json, GetTeacherCourseModel.class);
    }

    public static void saveTeacherBookVersion(Context context, BookVersion model) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString("TEACHER_BOOKVERSION", (new Gson()).toJson(model)).apply();
    }

    public static BookVersion getTeacherBookVersion(Context context) {
        String json = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getString("TEACHER_BOOKVERSION", "");
        if (json.equals("")) {
            return null;
        }

        return (new Gson()).fromJson(json, BookVersion.class);
    }

    public static void clearTeacherBookVersion(Context context) {
        // Writes an empty string rather than removing the key; getTeacherBookVersion reads that as
        // absent and returns null.
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString("TEACHER_BOOKVERSION", "").apply();
    }

    public static void saveStudentBookVersion(Context context, BookVersion model) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString("STUDENT_BOOKVERSION", (new Gson()).toJson(model)).apply();
    }

    public static BookVersion getStudentBookVersion(Context context) {
        String json = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getString("STUDENT_BOOKVERSION", "");
        if (json.equals("")) {
            return null;
        }

        return (new Gson()).fromJson(json, BookVersion.class);
    }

    /**
     * Same read as getIntPref: a missing key gives 0.
     */
    public static int getIntValue(Context context, String key) {
        return SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setIntPref(Context context, String key, int value) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static float getFloatPref(Context context, String key, float defValue) {
        return getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getFloat(key, defValue);
    }

    public static void putFloatPref(Context context, String key, float value) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }

    public static String getNullableString(Context context, String key) {
        // Returns null rather than an empty string when absent, so callers can tell an unset key
        // from an empty value.
        return SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getString(key, null);
    }

    public static int getIntPref(Context context, String key) {
        return SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * Reads from whatever SharedPreferences the caller passes, not necessarily the cached one.
     */
    public static String getStringPref(SharedPreferences preferences, String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putStringPref(Context context, String key, String value) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * A missing or empty entry gives an empty map. Otherwise Gson parses the stored JSON, and a
     * JSON null written by putHashMapPref(null) parses back to null.
     */
    public static HashMap<String, Integer> getHashMapPref(Context context, String key) {
        HashMap<String, Integer> dataMap = new HashMap<>();
        String dataString = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getString(key, "");

        if (!TextUtils.isEmpty(dataString)) {
            dataMap = new Gson().fromJson(dataString, new TypeToken<HashMap<String, Integer>>() {}.getType());
        }

        return dataMap;
    }

    public static void putHashMapPref(Context context, String key, HashMap<String, Integer> value) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static Set<String> getStringSet(Context context, String key) {
        // Null when the key is absent; under the SharedPreferences contract the returned set must
        // not be modified.
        return SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getStringSet(key, null);
    }

    public static void putStringSetPref(Context context, String key, Set<String> value) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putStringSet(key, value).apply();
    }

    public static void saveUserGrade(Context context, GradeList list) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString("USER_GRADE", (new Gson()).toJson(list)).apply();
    }

    public static void clearUserGrade(Context context) {
        // Removes the key outright, unlike the book version and classroom clear helpers, which
        // write an empty string.
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().remove("USER_GRADE").apply();
    }

    public static void saveClassRoomModel(Context context, ClassRoomTeacherModel classRoom) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString("CLASSROOMMODEL", (new Gson()).toJson(classRoom)).apply();
    }

    public static void clearClassRoomModel(Context context) {
        // getClassRoomModel treats the empty string written here as no saved classroom.
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString("CLASSROOMMODEL", "").apply();
    }

    public static ClassRoomTeacherModel getClassRoomModel(Context context) {
        String json = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getString("CLASSROOMMODEL", "");
        if (json.equals("")) {
            return null;
        }

        return (new Gson()).fromJson(json, ClassRoomTeacherModel.class);
    }

    /**
     * Stored under its own key, so the ranking class and the classroom model are independent.
     */
    public static void saveRankingClass(Context context, ClassRoomTeacherModel classRoom) {
        SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putString("RANKINGCLASS", (new Gson()).toJson(classRoom)).apply();
    }

    public static ClassRoomTeacherModel getRankingClass(Context context) {
        String json = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getString("RANKINGCLASS", "");
        if (json.equals("")) {
            return null;
        }

        return (new Gson()).fromJson(json, ClassRoomTeacherModel.class);
    }

    public static SpUtil getInstance(Context context, String name, int mode) {
        // Created once; later calls ignore their arguments and return the first instance.
        if (instance == null) {
            instance = new SpUtil(context, name, mode);
        }
        return instance;
    }

    /**
     * name and mode take effect only while nothing is cached. Every caller in this class passes
     * motk_sp_info, but whichever caller runs first decides the file that all later calls get.
     */
    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(name, mode);
        }
        return preferences;
    }

    /**
     * Shares the cache with getPreferences and fills it with motk_sp_info if it is empty.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("motk_sp_info", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void putColonPair(SharedPreferences sharedPreferences, String colonPair) {
        editor = sharedPreferences.edit();
        // Splits on every colon and keeps only the first two parts: "a:b:c" stores b under a. Text
        // without a colon throws ArrayIndexOutOfBoundsException at split[1].
        String[] split = colonPair.split(":");

        editor.putString(split[0], split[1]);
        editor.apply();
    }

    public static void putColonPairs(SharedPreferences sharedPreferences, List<String> colonPairs) {
        editor = sharedPreferences.edit();

        for (String colonPair : colonPairs) {
            String[] split = colonPair.split(":");

            // Entries without a colon are skipped, and all kept pairs are committed together by
            // the single apply below.
            if (split.length > 1) {
                editor.putString(split[0], split[1]);
            }
        }

        editor.apply();
    }

    public static void putLongPref(SharedPreferences sharedPreferences, String key, long value) {
        editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void removeKeys(SharedPreferences sharedPreferences, List<String> keys) {
        // All removals go into one editor, so they are applied as a single batch.
        editor = sharedPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Reads through getPreferences, so the cache is filled if it is still empty.
     */
    public int getWrongQuesType(Context context) {
        return getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getInt("PRACTOL_TYPE_WRONG_QUES", 0);
    }

    public void setWrongQuesType(int type) {
        // This local editor shadows the static field. preferences is non-null here because this
        // instance came from getInstance, whose constructor set it.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("PRACTOL_TYPE_WRONG_QUES", type);
        editor.apply();
    }

    public boolean isPracticeShowTimer() {
        // Timer display defaults to on when never set.
        return preferences.getBoolean("PRACTICESHOWTIMER", true);
    }

    public void setPracticeShowTimer(boolean show) {
        preferences.edit().putBoolean("PRACTICESHOWTIMER", show).apply();
    }

    public static void putIntPref(int value, Context context, String key) {
        getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putBooleanPref(boolean value, Context context, String key) {
        getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void saveAiPracticeShowHint(Context context, boolean show) {
        // AI practice and default course/book values live in the separate motk_sp_info_course
        // file, which is fetched directly rather than through the static cache.
        SharedPreferences.Editor editor = context.getSharedPreferences("motk_sp_info_course", Context.MODE_PRIVATE).edit();
        editor.putBoolean("AI_PRACTICE_SHOW_HINT", show);
        editor.apply();
    }

    public static boolean isAiPracticeShowHint(Context context) {
        return context.getSharedPreferences("motk_sp_info_course", Context.MODE_PRIVATE).getBoolean("AI_PRACTICE_SHOW_HINT", true);
    }

    public static int getAiPracticeCourseId(Context context) {
        // -1 when no course has been saved.
        return context.getSharedPreferences("motk_sp_info_course", Context.MODE_PRIVATE).getInt("AI_PRACTICE_COURSEID", -1);
    }

    public static void saveAiPracticeCourseId(Context context, int courseId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("motk_sp_info_course", Context.MODE_PRIVATE).edit();
        editor.putInt("AI_PRACTICE_COURSEID", courseId);
        editor.apply();
    }

    public static void clearCourseSp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("motk_sp_info_course", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Wipes the whole course file, including the AI practice hint, the course id and every
        // saved default course and book.
        editor.clear();
        editor.apply();
    }

    public static void saveDefaultCourseAndBook(Context context, DefaultCourseAndBook defaultCourseAndBook, int menuType) {
        SharedPreferences sp = context.getSharedPreferences("motk_sp_info_course", Context.MODE_PRIVATE);
        // Each menu type gets its own key set by appending its decimal value, e.g. menuType 2
        // writes DEFAULT_COURSEID2 and DEFAULT_BOOKNAME2.
        String key = menuType + "";
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("DEFAULT_COURSEID" + key, defaultCourseAndBook.getCourseId());
        editor.putString("DEFAULT_COURSENAME" + key, defaultCourseAndBook.getCourseName());
        editor.putInt("DEFAULT_BOOKID" + key, defaultCourseAndBook.getBookId());
        editor.putString("DEFAULT_BOOKNAME" + key, defaultCourseAndBook.getBookName());
        editor.apply();
    }

    public static DefaultCourseAndBook getDefaultCourseAndBook(Context context, int menuType) {
        SharedPreferences sp = context.getSharedPreferences("motk_sp_info_course", Context.MODE_PRIVATE);
        String key = menuType + "";
        // Always returns an object; with nothing saved for the menu type, its ids are -1 and its
        // names are empty.
        DefaultCourseAndBook defaultCourseAndBook = new DefaultCourseAndBook();
        defaultCourseAndBook.setCourseId(sp.getInt("DEFAULT_COURSEID" + key, -1));
        defaultCourseAndBook.setCourseName(sp.getString("DEFAULT_COURSENAME" + key, ""));
        defaultCourseAndBook.setBookId(sp.getInt("DEFAULT_BOOKID" + key, -1));
        defaultCourseAndBook.setBookName(sp.getString("DEFAULT_BOOKNAME" + key, ""));
        return defaultCourseAndBook;
    }
}
