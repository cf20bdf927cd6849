package com.bramevel.color;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bramevel.R;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers shared by the screens: empty checks, input validation, server-adjusted dates, image
 * URL sizing, the HTML clean-up applied before Html.fromHtml, and merit colors. Several names
 * stand for one function; the aliases just delegate.
 */
public class StringUtils {

    /** Version name this build reports in its headers. */
    private static final String VERSION_NAME = "MOTK_V5.0.1";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Server clock minus local clock, taken from the Date header of the last response. */
    private static volatile long serverTimeOffset;

    /** Merit / level colors by id 1..5 (best first); other ids get the last, neutral one. */
    private static final int[] MERIT_COLORS = {
            Color.parseColor("#3DC48C"), Color.parseColor("#4A9DF8"), Color.parseColor("#F5A623"),
            Color.parseColor("#FF7E4F"), Color.parseColor("#F2545B"), Color.parseColor("#999999")};
    private static final String[] MERIT_NAMES = {"优秀", "良好", "中等", "及格", "待提高"};

    // ---- empty checks ----

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** True for null, "" and text of only whitespace. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    // ---- validation ----

    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("^1\\d{10}$");
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean isNumber(String s) {
        return s != null && s.matches("^\\d+$");
    }

    public static boolean isChinese(String s) {
        return s != null && s.matches("^[\\u4e00-\\u9fa5]+$");
    }

    /** A password may hold printable ASCII only (no spaces, no CJK). */
    public static boolean hasIllegalChar(String s) {
        return s != null && !s.matches("^[\\x21-\\x7e]*$");
    }

    /** 6 to 16 printable ASCII characters. */
    public static boolean isValidPassword(String s) {
        return s != null && s.length() >= 6 && s.length() <= 16 && !hasIllegalChar(s);
    }

    public static boolean isValidNameLength(String s) {
        return s != null && s.length() > 0 && s.length() <= 10;
    }

    /** A real name: 2 to 10 Chinese characters. */
    public static boolean isValidName(String s) {
        return s != null && s.length() >= 2 && isValidNameLength(s) && isChinese(s);
    }

    public static boolean isUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    /** A study section has been picked (the field starts empty). */
    public static boolean isValidCourseType(String courseTypeName) {
        return !isBlank(courseTypeName);
    }

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    /**
     * Checks an 18-character resident ID number (17 digits, a birth date, and the ISO 7064 check
     * character). Returns "" when it is valid, otherwise what is wrong.
     */
    public static String checkIdCard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return "身份证号码应为18位";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return "身份证号码的出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        if (ID_CARD_CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
            return "身份证号码校验位错误";
        }
        return "";
    }

    /** True unless a different, newer version name came with the update event. */
    public static boolean isUpToDate(String newVersionName) {
        return isEmpty(newVersionName) || VERSION_NAME.equals(newVersionName);
    }

    // ---- lengths ----

    /** Display width: a CJK or other non-ASCII character counts 2, ASCII counts 1. */
    public static int getLength(String s) {
        if (s == null) {
            return 0;
        }
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            n += s.charAt(i) < 128 ? 1 : 2;
        }
        return n;
    }

    /** Cuts the text to max characters plus "..."; an empty text gives the fallback. */
    public static String ellipsize(String fallback, String s, int max) {
        if (isBlank(s)) {
            return fallback;
        }
        return s.length() > max ? s.substring(0, max) + "..." : s;
    }

    public static String safeName(String s) {
        return s == null ? "" : s;
    }

    // ---- joining and matching ----

    public static String join(List<String> list) {
        return list == null ? "" : TextUtils.join("，", list);
    }

    /** The user token sent for file streams: "userId:ident". */
    public static String buildUserToken(String userId, String ident) {
        return userId + ":" + ident;
    }

    /** The first match of regex in text, or null. */
    public static String findFirstMatch(String text, String regex) {
        if (text == null) {
            return null;
        }
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group() : null;
    }

    // ---- file names and cache keys ----

    /** Last path segment of a path or URL, without a query. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A file name safe for the cache folder, the same for the same URL. */
    public static String toFileName(String url) {
        return url == null ? null : url.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    // ---- image URLs ----

    /**
     * The image scaled on the image server (Aliyun OSS resize): size 1 is 100px wide, 2 is 200px,
     * 3 is 300px. Empty gives null, so that Picasso shows its placeholder; local paths stay.
     */
    public static String getSizedImageUrl(String url, int size) {
        if (isBlank(url)) {
            return null;
        }
        if (!isUrl(url) || url.contains("x-oss-process")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + (size * 100);
    }

    // ---- HTML and answers ----

    /**
     * Clean-up before Html.fromHtml: null becomes "", empty paragraphs (only spaces or &amp;nbsp;)
     * are dropped, and surrounding whitespace is trimmed.
     */
    public static String formatHtml(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)<p[^>]*>(\\s|&nbsp;)*</p>", "").trim();
    }

    public static String toHtml(CharSequence html) {
        return formatHtml(html == null ? null : html.toString());
    }

    /** formatHtml, then one paragraph that wraps the whole text is unwrapped. */
    public static String trimParagraph(String html) {
        String s = formatHtml(html);
        Matcher m = Pattern.compile("(?is)^<p[^>]*>(.*)</p>$").matcher(s);
        if (m.matches() && !m.group(1).toLowerCase(Locale.US).contains("<p")) {
            return m.group(1).trim();
        }
        return s;
    }

    /** Drops the trailing line breaks that Html.fromHtml leaves after a paragraph. */
    public static CharSequence clean(CharSequence text) {
        if (text == null) {
            return "";
        }
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    /**
     * The option letters of a choice answer: tags, &amp;nbsp;, whitespace and separators removed,
     * so "&lt;p&gt;A, C&lt;/p&gt;" gives "AC". Null stays null.
     */
    public static String extractAnswer(String answer) {
        if (answer == null) {
            return null;
        }
        return answer.replaceAll("<[^>]*>", "").replace("&nbsp;", "")
                .replaceAll("[\\s,，、;；|]", "");
    }

    // ---- server time and dates ----

    /** Stores how far the server clock (an HTTP Date header) is from the local one, also as the "TIMEADJUST" pref that DateUtil reads. */
    public static void updateServerTime(String httpDate) {
        if (isBlank(httpDate)) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            serverTimeOffset = format.parse(httpDate).getTime() - System.currentTimeMillis();
            if (com.bramevel.common.MotkApplication.getInstance() != null) com.bramevel.util.SpUtil.putLongPref(com.bramevel.util.SpUtil.getPreferences(com.bramevel.common.MotkApplication.getInstance(), "motk_sp_info", Context.MODE_PRIVATE), "TIMEADJUST", serverTimeOffset);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /** The current time on the server's clock. */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(getCurrentTimeMillis()));
    }

    /** Server time as "yyyy-MM-dd HH:mm:ss": the plain text of the date signatures. */
    public static String getTimeString() {
        return getCurrentDate(TIME_PATTERN);
    }

    public static String getSignatureSource(Context context) {
        return getTimeString();
    }

    public static String getKey() {
        return getTimeString();
    }

    public static String getCurrentTime(Context context) {
        return getTimeString();
    }

    public static String getToday() {
        return getCurrentDate(DATE_PATTERN);
    }

    /** The "yyyy-MM-dd" date days before date (negative days: after). */
    public static String getDateBefore(String date, int days) {
        Calendar calendar = parseDay(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    public static String getPreviousDay(String date) {
        return getDateBefore(date, 1);
    }

    public static String getDateDaysAgo(int days) {
        return getDateBefore(getToday(), days);
    }

    /** The "MM/dd" axis label of the date days before date. */
    public static String getDayLabelBefore(String date, int days) {
        Calendar calendar = parseDay(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("MM/dd", Locale.CHINA).format(calendar.getTime());
    }

    public static String getDayLabelDaysAgo(int days) {
        return getDayLabelBefore(getToday(), days);
    }

    private static Calendar parseDay(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            calendar.setTimeInMillis(getCurrentTimeMillis());
        }
        return calendar;
    }

    // ---- colors and sizes ----

    /** The color of merit (level) id 1..5; any other id gets gray. */
    public static int getMeritColor(Context context, int meritId) {
        return MERIT_COLORS[meritId >= 1 && meritId <= 5 ? meritId - 1 : 5];
    }

    public static int getMeritColor(Context context, String meritName) {
        return getMeritColorByName(context, meritName);
    }

    public static int getMeritColorByName(Context context, String meritName) {
        for (int i = 0; i < MERIT_NAMES.length; i++) {
            if (MERIT_NAMES[i].equals(meritName)) {
                return MERIT_COLORS[i];
            }
        }
        return MERIT_COLORS[5];
    }

    public static int getThemeColor(Context context, int rankType) {
        return getMeritColor(context, rankType);
    }

    /** The name of a knowledge point for the course type: senior (3) says 考点, the others 知识点. */
    public static String getCourseTypeName(int courseTypeId, Context context) {
        return courseTypeId == 3 ? "考点" : "知识点";
    }

    /** Width of a voice bubble: 70dp plus 3dp a second (the length is in ms), at most 200dp. */
    public static int getVoiceWidth(long audioLengthMillis, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        long seconds = Math.max(0, audioLengthMillis / 1000);
        return (int) ((70 + Math.min(130, seconds * 3)) * density);
    }

    /** The label of a correction result: 1 right, 2 wrong, 3 half right, others (awaiting review) gray. */
    public static int getResultDrawable(int correctResultType) {
        switch (correctResultType) {
            case 1:
                return R.drawable.correct_right;
            case 2:
                return R.drawable.correct_wrong;
            case 3:
                return R.drawable.half_right;
            default:
                return R.drawable.round_rect_gray;
        }
    }

    /** The bar drawable of merit id 1..3 (green, blue, orange); other ids are gray. */
    public static int getDrawableRes(int meritId) {
        switch (meritId) {
            case 1:
                return R.drawable.round_color_green;
            case 2:
                return R.drawable.round_color_blue;
            case 3:
                return R.drawable.round_rect_orange;
            default:
                return R.drawable.round_rect_gray;
        }
    }
}
