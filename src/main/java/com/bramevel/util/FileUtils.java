package com.bramevel.util;

/** Callers' other name for {@link FileSaver}. */
public class FileUtils extends FileSaver {
}
