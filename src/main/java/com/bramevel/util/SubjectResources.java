/*
 * Maps a subject name to an icon, color or background resource by finding which localized subject
 * string the name contains or equals. Each lookup loops over subjectShareNames or
 * subjectShortCodes and uses the matching index into a parallel array, so every array must keep
 * the same subject order. The first match wins; otherwise a fallback resource is returned.
 * subjectShareNames, subjectIcons and subjectGrayIcons have a thirteenth "other" entry that the
 * twelve-entry arrays lack.
 */
package com.bramevel.util;

import android.content.Context;

import com.bramevel.R;

public class SubjectResources {
    /**
     * Thirteen entries aligned with subjectShareNames, including its final other entry; read by
     * getSubjectAllIcon.
     */
    private static int[] subjectIcons = new int[]{
            R.drawable.subjects_chinese,
            R.drawable.subject_math,
            R.drawable.subject_english,
            R.drawable.subject_physics,
            R.drawable.subject_chemistry,
            R.drawable.subject_biology,
            R.drawable.subject_politics,
            R.drawable.subject_history,
            R.drawable.subject_geography,
            R.drawable.ic_aoshu,
            R.drawable.subject_politics,
            R.drawable.ic_aoshu,
            R.drawable.subject_other, //默认其他
    };
    /**
     * Gray counterpart of subjectIcons in the same thirteen positions; read by
     * getSubjectAllGrayIcon.
     */
    private static int[] subjectGrayIcons = new int[]{
            R.drawable.subjects_chinese_gray,
            R.drawable.subject_math_gray,
            R.drawable.subject_english_gray,
            R.drawable.subject_physics_gray,
            R.drawable.subject_chemistry_gray,
            R.drawable.subject_biology_gray,
            R.drawable.subject_politics_gray,
            R.drawable.subject_history_gray,
            R.drawable.subject_geography_gray,
            R.drawable.icon_aoshu,
            R.drawable.subject_politics_gray,
            R.drawable.icon_aoshu,
            R.drawable.subject_other, //默认其他
    };
    /**
     * Twelve entries. getSubjectColor bounds its loop by this length too, so the thirteenth share
     * name never yields a color.
     */
    private static int[] subjectColors = new int[]{
            R.color.color_chinese,
            R.color.color_math,
            R.color.color_english,
            R.color.color_physics,
            R.color.color_chemistry,
            R.color.color_biology,
            R.color.color_politic,
            R.color.color_history,
            R.color.color_geography,
            R.color.color_mathematical_olympiad,
            R.color.color_politic,
            R.color.color_mathematical_olympiad,
    };
    /**
     * Thirteen substrings checked with contains. Matching stops at the first hit, so a name
     * containing two of them takes the earlier index.
     */
    private static int[] subjectShareNames = new int[]{
            R.string.share_chinese,
            R.string.share_math,
            R.string.share_english,
            R.string.share_physics,
            R.string.share_chemistry,
            R.string.share_biology,
            R.string.share_politics,
            R.string.share_history,
            R.string.share_geography,
            R.string.share_mathematical_olympiad,
            R.string.share_moral_legality,
            R.string.share_thinking_math,
            R.string.share_other, //默认其他
    };
    /**
     * Twelve codes. The ByCode lookups compare with equals, so the whole name must equal a code;
     * getSubjectIcon checks them with contains.
     */
    private static int[] subjectShortCodes = new int[]{
            R.string.chinese_short_code,
            R.string.math_short_code,
            R.string.english_short_code,
            R.string.physics_short_code,
            R.string.chemistry_short_code,
            R.string.biology_short_code,
            R.string.politics_short_code,
            R.string.history_short_code,
            R.string.geography_short_code,
            R.string.mathematical_olympiad_short_code,
            R.string.moral_legality_short_code,
            R.string.thinking_math_short_code,
    };
    /**
     * Twelve entries, read at either a share-name index or a short-code index.
     */
    private static int[] subjectAltIcons = new int[]{
            R.drawable.ic_chinese,
            R.drawable.ic_math,
            R.drawable.ic_english,
            R.drawable.ic_physics,
            R.drawable.ic_chemistry,
            R.drawable.ic_biology,
            R.drawable.ic_politics,
            R.drawable.ic_history,
            R.drawable.ic_geography,
            R.drawable.ic_aoshu,
            R.drawable.ic_politics,
            R.drawable.ic_aoshu,
    };
    /**
     * Twelve entries, shared by the share-name lookup and the short-code lookup.
     */
    private static int[] subjectCircleIcons = new int[]{
            R.drawable.icon_chinese,
            R.drawable.icon_math,
            R.drawable.icon_english,
            R.drawable.icon_physics,
            R.drawable.icon_chemistry,
            R.drawable.icon_biology,
            R.drawable.icon_politics,
            R.drawable.icon_history,
            R.drawable.icon_geography,
            R.drawable.icon_aoshu,
            R.drawable.icon_politics,
            R.drawable.icon_aoshu,
    };
    /**
     * Twelve entries in the same order as subjectShortCodes and the first twelve share names.
     */
    private static int[] subjectBackgrounds = new int[]{
            R.drawable.bg_course_chinese,
            R.drawable.bg_course_math,
            R.drawable.bg_course_english,
            R.drawable.bg_course_physics,
            R.drawable.bg_course_chemistry,
            R.drawable.bg_course_biology,
            R.drawable.bg_course_politics,
            R.drawable.bg_course_history,
            R.drawable.bg_course_geography,
            R.drawable.bg_course_aoshu,
            R.drawable.bg_course_politics,
            R.drawable.bg_course_aoshu,
    };

    /**
     * Unlike the other contains lookups, this one searches short codes; null or no match gives
     * ic_politics.
     */
    public static int getSubjectIcon(Context context, String subjectName) {
        int drawable = R.drawable.ic_politics;
        if (subjectName == null) {
            return drawable;
        }
        for (int i = 0; i < subjectShortCodes.length; i++) {
            // getString runs for each index on every call, so the strings follow the current
            // locale.
            if (subjectName.contains(context.getString(subjectShortCodes[i]))) {
                drawable = subjectAltIcons[i];
                break;
            }
        }
        return drawable;
    }


    public static int getSubjectColor(Context context, String subjectName) {
        int color = R.color.white;
        if (subjectName == null) {
            return color;
        }
        // Bound by both lengths so index 12 of subjectShareNames never reads past subjectColors;
        // white if nothing matches.
        for (int i = 0; i < subjectShareNames.length && i < subjectColors.length; i++) {
            if (subjectName.contains(context.getString(subjectShareNames[i]))) {
                color = subjectColors[i];
                break;
            }
        }
        return color;
    }

    public static int getSubjectCircleIcon(Context context, String subjectName) {
        int drawable = R.drawable.icon_politics;
        if (subjectName == null) {
            return drawable;
        }
        // Same share-name scan as getSubjectColor; icon_politics is returned for null or no match.
        for (int i = 0; i < subjectShareNames.length && i < subjectCircleIcons.length; i++) {
            if (subjectName.contains(context.getString(subjectShareNames[i]))) {
                drawable = subjectCircleIcons[i];
                break;
            }
        }
        return drawable;
    }

    public static int getSubjectCircleIconByCode(Context context, String subjectName) {
        int drawable = R.drawable.icon_politics;
        if (subjectName == null) {
            return drawable;
        }
        for (int i = 0; i < subjectShortCodes.length; i++) {
            // Exact match only. For example, a name equal to the third code gives
            // subjectCircleIcons[2].
            if (subjectName.equals(context.getString(subjectShortCodes[i]))) {
                drawable = subjectCircleIcons[i];
                break;
            }
        }
        return drawable;
    }

    public static int getSubjectBackground(Context context, String subjectName) {
        int background = R.drawable.bg_course_politics;
        if (subjectName == null) {
            return background;
        }
        // Bound by both lengths, since subjectBackgrounds has one entry fewer than
        // subjectShareNames.
        for (int i = 0; i < subjectShareNames.length && i < subjectBackgrounds.length; i++) {
            if (subjectName.contains(context.getString(subjectShareNames[i]))) {
                background = subjectBackgrounds[i];
                break;
            }
        }
        return background;
    }

    public static int getSubjectBackgroundByCode(Context context, String subjectName) {
        int background = R.drawable.bg_course_politics;
        if (subjectName == null) {
            return background;
        }
        for (int i = 0; i < subjectShortCodes.length; i++) {
            // subjectBackgrounds has the same twelve positions as subjectShortCodes, so any match
            // index is in range.
            if (subjectName.equals(context.getString(subjectShortCodes[i]))) {
                background = subjectBackgrounds[i];
                break;
            }
        }
        return background;
    }

    public static int getSubjectAllIcon(Context context, String subjectName) {
        // null returns subject_other, while a non-null name with no match returns allsubject.
        int drawable = R.drawable.subject_other;
        if (subjectName == null) {
            return drawable;
        }
        // The loop covers all thirteen share names, which subjectIcons also holds, so a match on
        // the other entry gives subject_other.
        for (int i = 0; i < subjectShareNames.length; i++) {
            if (subjectName.contains(context.getString(subjectShareNames[i]))) {
                drawable = subjectIcons[i];
                return drawable;
            }
        }
        drawable = R.drawable.allsubject;
        return drawable;
    }

    public static int getSubjectSmallIcon(Context context, String subjectName) {
        int drawable = R.drawable.ic_politics;
        if (subjectName == null) {
            return drawable;
        }
        // Bound by subjectAltIcons, so the thirteenth share name is never checked; unmatched names
        // get ic_politics, like null.
        for (int i = 0; i < subjectShareNames.length && i < subjectAltIcons.length; i++) {
            if (subjectName.contains(context.getString(subjectShareNames[i]))) {
                drawable = subjectAltIcons[i];
                return drawable;
            }
        }
        return R.drawable.ic_politics;
    }

    public static int getSubjectAllGrayIcon(Context context, String subjectName) {
        // null returns subject_other_gray, while a non-null name with no match returns
        // allsubject_gray.
        int drawable = R.drawable.subject_other_gray;
        if (subjectName == null) {
            return drawable;
        }
        for (int i = 0; i < subjectShareNames.length; i++) {
            if (subjectName.contains(context.getString(subjectShareNames[i]))) {
                drawable = subjectGrayIcons[i];
                return drawable;
            }
        }
        drawable = R.drawable.allsubject_gray;
        return drawable;
    }
}
