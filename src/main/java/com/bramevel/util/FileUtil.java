/*
 * Builds paths under the external storage root, creating directories as needed, and makes
 * time-stamped image names and file extensions from path strings.
 */
package com.bramevel.util;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件（包括图片和目录）操作的工具类。
 */
public class FileUtil {

    public static File getOrCreateDir(String directory) {
        // directory is joined by plain concatenation, so it needs a leading separator: "/app/img"
        // becomes the root path followed by /app/img.
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + directory);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    public static File getOrCreateFile(String directory, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + directory);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Only the parent directory is created; the File returned for fileName is not created on
        // disk.
        return new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + directory, fileName);
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 用当前时间给取得的图片命名
     */
    public static String generateImageFileName(String ext) {
        // Millisecond precision with Locale.US keeps the digits ASCII. Two calls in the same
        // millisecond give the same name, and ext is appended as given, dot included.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmssSSS", Locale.US);
        String timeStamp = dateFormat.format(new Date());
        return "IMG_" + timeStamp + ext;
    }

    /**
     * 获取文件后缀
     */
    public static String getFileExtension(String filePath) {
        // Returns everything from the last dot on, so "a/b.c.jpg" gives ".jpg". The whole path is
        // searched, so "dir.v2/file" gives ".v2/file". A path with no dot, or null, comes back
        // unchanged.
        if (filePath != null && filePath.contains(".")) {
            int i = filePath.lastIndexOf('.');
            return filePath.substring(i);
        }
        return filePath;
    }
}
