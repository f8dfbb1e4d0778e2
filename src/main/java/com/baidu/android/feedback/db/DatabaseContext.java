/*
 * Wraps a Context so the SQLite helper's database always lands at baidu_feedback.db in the app's
 * files directory, whatever name it is given, creating that directory first if it is absent.
 */
package com.baidu.android.feedback.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

class DatabaseContext extends ContextWrapper {

	public DatabaseContext(Context base) {
		super(base);
	}

	@Override
	public File getDatabasePath(String file) {

		File targetFile = new File(getFilesDir().toString());
		String path = targetFile.getAbsolutePath() + "/baidu_feedback.db";
		if (!path.endsWith(".db")) {
			path += ".db";
		}

		File ret = new File(path);
		if (!ret.getParentFile().exists()) {
			ret.getParentFile().mkdirs();
		}
		return ret;

	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
	        SQLiteDatabase.CursorFactory cursorFactory) {
		File file = getDatabasePath(name);
		// Mode and the cursor factory are ignored; the file is opened with the default factory.
		return SQLiteDatabase.openOrCreateDatabase(file, null);
	}
}
