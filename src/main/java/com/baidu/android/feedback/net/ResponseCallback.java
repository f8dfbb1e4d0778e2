package com.baidu.android.feedback.net;

public interface ResponseCallback {

	/*
	 * result - 0: success, -1: failure (no network or request error)
	 */
	void onResult(int result, String str);
}
