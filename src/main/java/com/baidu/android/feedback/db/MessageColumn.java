/*
 * Names the MsgInfo columns; each constant's name() is the column name.
 */
package com.baidu.android.feedback.db;

enum MessageColumn {
	_id,
	msg_id,
	msg_from,
	has_read,
	msg_body,
	time,
}
