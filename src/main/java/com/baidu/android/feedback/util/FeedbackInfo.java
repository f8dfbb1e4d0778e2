/*
 * Reads and writes the feedback user's name, contact, id, channel id and API key as strings in the
 * private preferences file baidu_feedback_info. Every access goes through AppUtil. Getters return
 * an empty string for a value never stored, because AppUtil.getPreference defaults to it. Setters
 * write at once and always report true.
 */
package com.baidu.android.feedback.util;

import android.content.Context;

public class FeedbackInfo {
	/**
	 * FeedbackActivity builds its welcome text from this name and uses a default name when it is
	 * empty.
	 */
	public static String getUserName(Context context) {
		return AppUtil.getPreference(context,
				"baidu_feedback_info", "userName");
	}
	
	public static boolean setUserName(Context context, String userName) {
		return AppUtil.putPreference(context,
				"baidu_feedback_info", "userName", userName);
	}
	
	public static String getUserContact(Context context) {
		return AppUtil.getPreference(context,
				"baidu_feedback_info", "userContact");
	}
	
	public static boolean setApiKey(Context context, String apiKey) {
		return AppUtil.putPreference(context,
				"baidu_feedback_info", "apiKey", apiKey);
	}
	
	public static String getUserId(Context context) {
		return AppUtil.getPreference(context,
				"baidu_feedback_info", "userId");
	}
	
	public static boolean setUserContact(Context context,
			String userContact) {
		return AppUtil.putPreference(context,
				"baidu_feedback_info", "userContact", userContact);
	}
	
	public static String getChannelId(Context context) {
		return AppUtil.getPreference(context,
				"baidu_feedback_info", "channelId");
	}
	
	public static boolean setUserId(Context context, String userId) {
		return AppUtil.putPreference(context,
				"baidu_feedback_info", "userId", userId);
	}
	
	public static boolean setChannelId(Context context, String channelId) {
		return AppUtil.putPreference(context,
				"baidu_feedback_info", "channelId", channelId);
	}
}
