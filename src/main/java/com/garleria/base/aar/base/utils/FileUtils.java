/*
 * Reads a file's length by path through java.io.File.
 */
package com.garleria.base.aar.base.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Size in bytes, 0 when the file does not exist. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
