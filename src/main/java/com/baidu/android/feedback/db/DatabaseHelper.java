/*
 * Creates and upgrades the MsgInfo table that holds feedback messages, opening it through
 * DatabaseContext so the file lives in the app's files directory. The schema is built from
 * MessageColumn names, so those enum names are the SQL column names.
 */
package com.baidu.android.feedback.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, int version) {
		super(new DatabaseContext(context), name, null, version);
	}

	private void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS MsgInfo");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE MsgInfo (");
		builder.append(MessageColumn._id.name()).append(" INTEGER PRIMARY KEY AUTOINCREMENT ").append(", ");
		builder.append(MessageColumn.msg_id.name()).append(" INTEGER NOT NULL").append(", ");
		builder.append(MessageColumn.msg_from.name()).append(" INTEGER NOT NULL").append(", ");
		builder.append(MessageColumn.has_read.name()).append(" BOOLEAN NOT NULL").append(", ");
		builder.append(MessageColumn.msg_body.name()).append(" TEXT NOT NULL").append(", ");
		builder.append(MessageColumn.time.name()).append(" TEXT NOT NULL").append(");");
		db.execSQL(builder.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so stored messages are lost
		// on upgrade.
		dropTable(db);
		onCreate(db);
	}
}
