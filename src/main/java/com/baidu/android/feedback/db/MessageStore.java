/*
 * Persists feedback messages in the MsgInfo table and reads them back as FBMessage objects. Every
 * public method is static and synchronized on the class, gets a writable database from one lazily
 * built shared DatabaseHelper, runs one statement or query, and closes the database before
 * returning. When no database can be opened, writes return -1 and queries return null.
 */
package com.baidu.android.feedback.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.feedback.message.FBMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageStore {

	private static final String NULL_COLUMN_HACK = null;
	/**
	 * Built once by getHelper from the first Context passed in, then reused by every later call.
	 */
	private static DatabaseHelper helper;

	/**
	 * Rewrites all stored fields of the row whose _id equals queueId and returns the number of
	 * rows changed, so 0 means no such row.
	 */
	public static synchronized int updateMessage(Context context, long queueId, FBMessage message) {
		SQLiteDatabase sqLiteDatabase = getDatabase(context);
		if (sqLiteDatabase == null) {
			return -1;
		}

		final String whereClause = MessageColumn._id.name() + "=?";
		final String[] whereArgs = {
			queueId + ""
		};

		ContentValues values = new ContentValues();
		values.put(MessageColumn.msg_id.name(), message.getMsgId());
		values.put(MessageColumn.msg_from.name(), message.from());
		values.put(MessageColumn.has_read.name(), message.hasRead());
		values.put(MessageColumn.msg_body.name(), message.getMsgBody());
		values.put(MessageColumn.time.name(), message.getTime());

		int ret = sqLiteDatabase.update("MsgInfo", values, whereClause, whereArgs);

		sqLiteDatabase.close();
		return ret;
	}

	public static synchronized long insertMessage(Context context, FBMessage message) {
		SQLiteDatabase sqLiteDatabase = getDatabase(context);
		if (sqLiteDatabase == null) {
			return -1;
		}

		ContentValues values = new ContentValues();
		values.put(MessageColumn.msg_id.name(), message.getMsgId());
		values.put(MessageColumn.msg_from.name(), message.from());
		values.put(MessageColumn.has_read.name(), message.hasRead());
		values.put(MessageColumn.msg_body.name(), message.getMsgBody());
		values.put(MessageColumn.time.name(), message.getTime());

		// The values carry no _id and the schema has no other unique column, so replace always
		// adds a new row; it returns the new row id, or -1 on failure.
		long ret = sqLiteDatabase.replace("MsgInfo", NULL_COLUMN_HACK, values);

		sqLiteDatabase.close();
		return ret;
	}

	/**
	 * Returns null, after printing the stack trace, when the helper cannot open the database;
	 * callers turn that into -1 or null.
	 */
	private static SQLiteDatabase getDatabase(Context context) {
		SQLiteDatabase sqLiteDatabase = null;
		DatabaseHelper helper = getHelper(context);
		if (helper != null) {
			try {
				sqLiteDatabase = helper.getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sqLiteDatabase;
	}

	public static synchronized FBMessage queryMessage(Context context, long msgId) {
		SQLiteDatabase sqLiteDatabase = getDatabase(context);
		if (sqLiteDatabase == null) {
			return null;
		}

		// The limit and terminator ride inside the selection text, so for msgId 42 the built SQL
		// ends WHERE msg_id = 42 limit 1;.
		String whereClause = MessageColumn.msg_id.name() + " = " + msgId;
		whereClause += " limit 1";
		whereClause += ";";
		Cursor cursor = sqLiteDatabase.query("MsgInfo", null, whereClause, null, null, null, null);
		int from = cursor.getColumnIndex(MessageColumn.msg_from.name());
		int body = cursor.getColumnIndex(MessageColumn.msg_body.name());
		int id = cursor.getColumnIndex(MessageColumn.msg_id.name());
		int time = cursor.getColumnIndex(MessageColumn.time.name());
		int _id = cursor.getColumnIndex(MessageColumn._id.name());
		// Created before the loop, so when no row matches the caller gets an FBMessage with only
		// default fields rather than null.
		FBMessage message = new FBMessage();
		while (cursor.moveToNext()) {
		    message.setFrom(cursor.getInt(from));
		    message.setMsgBody(cursor.getString(body));
		    message.setMsgId(cursor.getLong(id));
		    message.setTime(cursor.getLong(time));
		    message.setQueueId(cursor.getLong(_id));
		}

		cursor.close();
		sqLiteDatabase.close();
		return message;
	}

	public static synchronized List queryMessages(Context context, long beginId, int limit, boolean fetchLatest) {
		SQLiteDatabase sqLiteDatabase = getDatabase(context);
		if (sqLiteDatabase == null) {
			return null;
		}

		List<FBMessage> messages = new ArrayList<>();
		String whereClause = MessageColumn.msg_id.name();
		// Ordering and limit are appended to the selection text. For fetchLatest with beginId 50
		// and limit 20 this yields msg_id < 50 order by msg_id DESC limit 20;, the 20 highest ids
		// below 50. With beginId 0 or less the bare column name stays as the condition, which
		// SQLite treats as true for every nonzero msg_id.
		if (fetchLatest) {
			if (beginId > 0) {
				whereClause += " < " + beginId;
			}
			whereClause += " order by msg_id DESC";
		} else {
			if (beginId > 0) {
				whereClause += " > " + beginId;
			}
			whereClause += " order by msg_id ASC";
		}
		whereClause += " limit " + limit;
		whereClause += ";";
		Cursor cursor = sqLiteDatabase.query("MsgInfo", null, whereClause, null, null, null, null);
		int from = cursor.getColumnIndex(MessageColumn.msg_from.name());
		int body = cursor.getColumnIndex(MessageColumn.msg_body.name());
		int id = cursor.getColumnIndex(MessageColumn.msg_id.name());
		int time = cursor.getColumnIndex(MessageColumn.time.name());
		int _id = cursor.getColumnIndex(MessageColumn._id.name());
		int read = cursor.getColumnIndex(MessageColumn.has_read.name());
		while (cursor.moveToNext()) {
		    FBMessage message = new FBMessage();
		    message.setFrom(cursor.getInt(from));
		    // has_read is written from a boolean and stored as an integer, so any nonzero value
		    // reads back as read.
		    message.setRead(cursor.getInt(read) != 0);
		    message.setMsgBody(cursor.getString(body));
		    message.setMsgId(cursor.getLong(id));
		    message.setTime(cursor.getLong(time));
		    message.setQueueId(cursor.getLong(_id));
		    messages.add(message);
		}

		cursor.close();
		sqLiteDatabase.close();
		return messages;
	}

	/**
	 * Creates the files directory if needed and builds the version 1 helper on first use; the
	 * absolute path passed as the name has no effect because DatabaseContext fixes the file
	 * location.
	 */
	private static synchronized DatabaseHelper getHelper(Context context) {
		if (helper == null) {
			File targetFile = new File(context.getFilesDir().toString());
			if (!targetFile.exists()) {
				targetFile.mkdirs();
			}

			String path = targetFile.getAbsolutePath() + "/baidu_feedback.db";
			helper = new DatabaseHelper(context, path, 1);
		}
		return helper;
	}
}
