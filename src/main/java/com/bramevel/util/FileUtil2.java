/*
 * Clears and measures app storage by walking the cache directory and the fixed /sdcard/motk/
 * folder recursively, either deleting files or summing their lengths. clearAllData also asks
 * DatabaseHelper to clear user data after both folders are emptied. formatFileSize turns the byte
 * total from getCacheSize into B/K/M/G text.
 */
package com.bramevel.util;

import android.content.Context;

import com.bramevel.db.DatabaseHelper;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil2 {

    public static void clearAllData(Context context) {
        clearCache(context);

        File file = new File("/sdcard/motk/");
        clearDirectory(file);

        DatabaseHelper.getHelper(context).clearUserData();
    }

    public static void clearCache(Context context) {
        clearDirectory(context.getCacheDir());
    }

    /**
     * Deletes files at every depth but leaves the directories themselves in place. A missing path,
     * a non-directory, or a listing that VipNotifier.isArrayNotEmpty rejects does nothing.
     */
    private static void clearDirectory(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (!VipNotifier.isArrayNotEmpty(files)) {
                    return;
                }

                for (File file : files) {
                    if (file != null) {
                        if (file.isDirectory()) {
                            clearDirectory(file);
                        } else {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * A plain file gives its own length. A directory gives the recursive sum of its files, and
     * null or an empty listing gives 0.
     */
    public static long getFileSize(File file) {
        File[] files = null;
        long result = 0L;
        if (file == null) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }

        files = file.listFiles();

        if (VipNotifier.isArrayNotEmpty(files)) {
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isDirectory()) {
                    result += getFileSize(files[i]);
                } else {
                    result += files[i].length();
                }
            }

            return result;
        }

        return 0L;
    }

    public static String getCacheSize(Context context) {
        long dataSize = getFileSize(context.getCacheDir());
        long other = getFileSize(new File("/sdcard/motk/"));

        return formatFileSize(dataSize + other);
    }

    /**
     * Uses 1024-based steps and two decimals: 1536 bytes gives 1.50K, 500 gives 500.00B, and zero
     * or a negative count gives 0B.
     */
    public static String formatFileSize(long fileSize) {
        String result = "0B";

        DecimalFormat decimalFormat = new DecimalFormat("#.00");

        if (fileSize <= 0) {
            result = "0B";
        } else if (fileSize < 1024) {
            result = decimalFormat.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            result = decimalFormat.format((double) fileSize / 1024) + "K";
        } else if (fileSize < 1073741824) {
            result = decimalFormat.format((double) fileSize / 1048576) + "M";
        } else {
            result = decimalFormat.format((double) fileSize / 1073741824) + "G";
        }

        return result;
    }
}
