/*
 * Caches one chat row's text views so MessageAdapter skips repeated lookups.
 */
package com.baidu.android.feedback.ui;

import android.widget.TextView;

class ViewHolder {
	public TextView contentView;
	public TextView timeView;
	public int from = 1;
}
