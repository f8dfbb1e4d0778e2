package com.wellerix.travelphone.utils;

import android.os.Environment;

public class StorageUtils {
    /**
     * Root of the external storage
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
