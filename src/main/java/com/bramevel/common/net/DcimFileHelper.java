/*
 * Resolves a file name against the public DCIM directory; nothing is created on disk.
 */
package com.bramevel.common.net;

import android.os.Environment;

import java.io.File;

/**
 * 照相保存类
 */
public final class DcimFileHelper extends BaseFileHelper {
    public File getDcimFile(String fileName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
    }
}
