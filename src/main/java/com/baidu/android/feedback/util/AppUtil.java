/*
 * Small static helpers shared by the feedback code. They format times, read and write string
 * preferences, check the network, and report the app version and screen size. Each call gets what
 * it needs from the Context passed in and keeps no state between calls.
 */
package com.baidu.android.feedback.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

  /**
   * Formats a millisecond timestamp as year-month-day hour:minute in the device locale.
   * MessageAdapter uses it for the time shown above chat rows.
   */
  public static String formatTime(long timestamp) {
    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    return fmt.format(new Date(timestamp));
  }
	
	/**
	 * A missing entry yields an empty string.
	 */
	public static String getPreference(Context context,
      String fileName, String key) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}
	
	/**
	 * Returns false when the context is null, when there is no connectivity service, or when there
	 * is no active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    return info != null && info.isAvailable();
  }
	
	public static boolean putPreference(Context context,
      String fileName, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously before returning. Its result is ignored, so callers always
		// get true.
		editor.commit();
		return true;
	}
	
	/**
	 * Returns an empty string when the package cannot be found.
	 */
	public static String getAppVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		String appVersion = "";
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			appVersion = pi.versionName;
		} catch ( NameNotFoundException e ) {
			e.printStackTrace();
		}
		return appVersion;
	}
	
	public static String getScreenSize(Context context) {
    WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    manager.getDefaultDisplay().getMetrics(metrics);
    // Height comes first, so a 1920 by 1080 portrait screen gives "1920*1080".
    return metrics.heightPixels + "*" + metrics.widthPixels;
  }
	
	private static NetworkInfo getActiveNetworkInfo(Context context) {
    if ( context == null ) return null;
    ConnectivityManager cm = (ConnectivityManager)context.getSystemService (Context.CONNECTIVITY_SERVICE );
    if ( cm == null ) return null;
    return cm.getActiveNetworkInfo();
  }
}
