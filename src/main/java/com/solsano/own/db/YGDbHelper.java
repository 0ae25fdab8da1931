/*
 * SQLiteOpenHelper for the reservation table. The columns are program, station, datetime and
 * notifytime, with an auto-increment _id. The database is created on the first getWritableDatabase
 * or getReadableDatabase call, which runs onCreate. Each method opens the database through the
 * helper and leaves it open.
 */
package com.solsano.own.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 节目预约提醒库：每条预约记下节目名、电台、预约日期和开播时刻。
 */
public class YGDbHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "yg_reserve.db";
	public static final int DB_VERSION = 1;
	public static final String TABLE_NAME = "reserve";

	public YGDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, program TEXT, station TEXT, datetime TEXT, notifytime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, so all saved reservations are lost when DB_VERSION
		// is raised.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/** 插入一行，返回行号，失败时为 -1 */
	public Long insert(String table, ContentValues values) {
		// Unlike the other methods, this one takes the table name from the caller, so it can write
		// to a table other than TABLE_NAME.
		return getWritableDatabase().insert(table, null, values);
	}

	/** 按条件删除预约，返回删除的行数 */
	public int delete(String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(TABLE_NAME, whereClause, whereArgs);
	}

	/** 按条件查询预约，调用者负责关闭 Cursor */
	public Cursor select(String whereClause, String[] whereArgs) {
		return getReadableDatabase().query(TABLE_NAME, null, whereClause, whereArgs, null, null, null);
	}

	/** 符合条件的预约数 */
	public int getCount(String whereClause, String[] whereArgs) {
		// Runs the full query and closes the cursor in finally. The count is read before the
		// cursor is closed, even when getCount throws.
		Cursor cursor = select(whereClause, whereArgs);
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}
}
