package com.wellerix.travelphone.utils;

import android.content.Context;

/**
 * This class makes the application context available to people who need it ;)
 */
public class ContextHolder {

    static Context appContext = null;

    public static void setAppContext(Context context) {
        ContextHolder.appContext = context;
    }
}
