/*
 * Stores named strings, stream contents and Gson-serialized objects as UTF-8 files named after the
 * key plus ".txt" in one cache directory. init must run first, because every path is built from
 * cacheDir, and before init it is null, so paths would start with the text "null". Failures are
 * swallowed: reads then return null, and writes leave the file missing, truncated or partly
 * written.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.gson.Gson;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public class CacheUtils {


    public static String cacheDir;
    private static final String extends_name = ".txt";

    private static <T> String toJson(final T data) {
        // Stays null if Gson throws, and saveObject then passes that null on to saveString.
        String json = null;
        try {
            Gson gson = new Gson();
            json = gson.toJson(data);
        } catch (Exception e) {
            json = null;
        }

        return json;
    }

    public static void init(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        StringBuilder sb = new StringBuilder();
        sb.append(applicationInfo.dataDir);
        sb.append(File.separator);
        sb.append("files");
        sb.append(File.separator);
        sb.append("CacheUtils");
        cacheDir = sb.toString();
        // The result is ignored, so an already existing directory is not an error.
        new File(cacheDir).mkdirs();
    }

    public static void delete(String name) {
        File file = new File(getCacheFilePath(name));
        // A missing file is not an error here.
        FileUtils.deleteQuietly(file);
    }

    public static void saveStream(final String name, final InputStream stream) {
        // The caller keeps ownership of the input stream; only the output file is closed here, and
        // write errors are dropped without logging.
        try (FileOutputStream out = new FileOutputStream(getCacheFilePath(name))) {
            IOUtils.copy(stream, out);
        } catch (IOException e) {
        }
    }

    public static <T> void saveObject(final String name, final T data) {
        saveString(name, toJson(data));
    }

    public static void saveString(final String name, final String data) {
        // Opening the stream truncates any earlier content before the write, even when data is
        // null.
        try (FileOutputStream out = new FileOutputStream(getCacheFilePath(name))) {
            IOUtils.write(data, out, "utf8");

        } catch (IOException ex) {
            Log.e("CacheUtils", ex.toString());
        }
    }

    public static <T> T getObject(String name, Type typeOfT) {
        // Gives null when the file is missing or unreadable, or when Gson fails to parse it.
        return parseJson(getString(name), typeOfT);
    }

    public static boolean exists(String name) {
        return new File(getCacheFilePath(name)).exists();
    }

    /**
     * For example, name "user" gives cacheDir + "/user.txt" on Android.
     */
    public static String getCacheFilePath(String name) {
        StringBuilder result = new StringBuilder();
        result.append(CacheUtils.cacheDir);
        result.append(File.separator);
        result.append(name);
        result.append(extends_name);
        return result.toString();

    }

    public static String getString(String name) {
        String result = null;
        // A missing file throws FileNotFoundException, so the method returns null.
        try (FileInputStream in = new FileInputStream(getCacheFilePath(name))) {
            String json = IOUtils.toString(in, "utf8");
            result = json;
        } catch (IOException ex) {
        }

        return result;
    }

    private static <T> T parseJson(final String json, final Type typeOfT) {
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(json, typeOfT);
        } catch (Exception e) {
        }
        return result;
    }
}
