/*
 * Room implementation of AppDataBase for schema version 3 with one table, news_detail.
 * createOpenHelper wires a delegate that creates, drops, opens and validates that table, then
 * builds the SQLite helper from the configuration it receives. The invalidation tracker watches
 * news_detail, clearAllTables empties it, and DetailDb lazily builds one shared DAO bound to this
 * database.
 */
package com.ixberix.cnwest.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends AppDataBase {
  private volatile NewsDetailDAO _newsDetailDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version; the first hash passed at the end must equal the identity_hash
    // written into room_master_table below, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // mId is the only primary key column, and IF NOT EXISTS makes a repeated call harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_detail` (`mId` TEXT NOT NULL, `mTitle` TEXT, `mSource` TEXT, `mShareUrl` TEXT, `mCreateTime` TEXT, `createTimeStr` TEXT, `mContent` TEXT, `mIsCollect` INTEGER NOT NULL, `mIsLike` INTEGER NOT NULL, `mPicUrls` TEXT, `mMark` INTEGER NOT NULL, `mListType` INTEGER NOT NULL, `mShowType` INTEGER NOT NULL, `newsOuturl` TEXT, PRIMARY KEY(`mId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d6063aef803fccf258428afd437df2b7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only news_detail is dropped; createAllTables rewrites the room_master_table row with
        // INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `news_detail`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database before the invalidation tracker starts and before registered
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column is name, SQL type, NOT NULL flag and primary key position, where 1 marks mId
        // as the first key column and 0 means not a key.
        final HashMap<String, TableInfo.Column> _columnsNewsDetail = new HashMap<String, TableInfo.Column>(14);
        _columnsNewsDetail.put("mId", new TableInfo.Column("mId", "TEXT", true, 1));
        _columnsNewsDetail.put("mTitle", new TableInfo.Column("mTitle", "TEXT", false, 0));
        _columnsNewsDetail.put("mSource", new TableInfo.Column("mSource", "TEXT", false, 0));
        _columnsNewsDetail.put("mShareUrl", new TableInfo.Column("mShareUrl", "TEXT", false, 0));
        _columnsNewsDetail.put("mCreateTime", new TableInfo.Column("mCreateTime", "TEXT", false, 0));
        _columnsNewsDetail.put("createTimeStr", new TableInfo.Column("createTimeStr", "TEXT", false, 0));
        _columnsNewsDetail.put("mContent", new TableInfo.Column("mContent", "TEXT", false, 0));
        _columnsNewsDetail.put("mIsCollect", new TableInfo.Column("mIsCollect", "INTEGER", true, 0));
        _columnsNewsDetail.put("mIsLike", new TableInfo.Column("mIsLike", "INTEGER", true, 0));
        _columnsNewsDetail.put("mPicUrls", new TableInfo.Column("mPicUrls", "TEXT", false, 0));
        _columnsNewsDetail.put("mMark", new TableInfo.Column("mMark", "INTEGER", true, 0));
        _columnsNewsDetail.put("mListType", new TableInfo.Column("mListType", "INTEGER", true, 0));
        _columnsNewsDetail.put("mShowType", new TableInfo.Column("mShowType", "INTEGER", true, 0));
        _columnsNewsDetail.put("newsOuturl", new TableInfo.Column("newsOuturl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsDetail = new TableInfo("news_detail", _columnsNewsDetail, _foreignKeysNewsDetail, _indicesNewsDetail);
        final TableInfo _existingNewsDetail = TableInfo.read(_db, "news_detail");
        // For example, if a migration left mIsLike nullable, its NOT NULL flag reads false, equals
        // fails and opening throws with both descriptions.
        if (! _infoNewsDetail.equals(_existingNewsDetail)) {
          throw new IllegalStateException("Migration didn't properly handle news_detail(com.ixberix.cnwest.bean.NewsDetailBean).\n"
                  + " Expected:\n" + _infoNewsDetail + "\n"
                  + " Found:\n" + _existingNewsDetail);
        }
      }
    }, "d6063aef803fccf258428afd437df2b7", "92470e6a1149629c144ffdfde91e44e8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers hear only of changes to news_detail.
    return new InvalidationTracker(this, "news_detail");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and vacuum below run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `news_detail`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint moves write-ahead log pages into the main file; VACUUM runs only
      // outside a transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsDetailDAO DetailDb() {
    // Double-checked locking: the volatile read skips the lock once set, and the inner null check
    // stops two threads from each building a DAO.
    if (_newsDetailDAO != null) {
      return _newsDetailDAO;
    } else {
      synchronized(this) {
        if(_newsDetailDAO == null) {
          _newsDetailDAO = new NewsDetailDAO_Impl(this);
        }
        return _newsDetailDAO;
      }
    }
  }
}
