package com.baidu.android.feedback.util;

import android.util.Log;

/**
 * Log output of the feedback module
 */
public class Logger {
  public static void d(String tag, String message) {
    Log.d(tag, message);
  }

  public static void e(String tag, String message) {
    Log.e(tag, message);
  }
}
