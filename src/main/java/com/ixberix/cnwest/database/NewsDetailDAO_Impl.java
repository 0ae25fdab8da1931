/*
 * Implements NewsDetailDAO over a Room database for the news_detail table. NewsDetailBean objects
 * are written column by column through an insertion adapter, read back by mapping cursor columns
 * onto setters, and flagged or unflagged as collected by rewriting mIsCollect. Each write runs in
 * its own transaction, which commits only if setTransactionSuccessful is reached, so a thrown
 * exception leaves the table as it was. Fixed-text statements are compiled once per instance and
 * reused through acquire and release. The picture URL list passes through Converters on both the
 * write path and the read path.
 */
package com.ixberix.cnwest.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixberix.cnwest.bean.NewsDetailBean;

import java.util.List;

@SuppressWarnings("unchecked")
public final class NewsDetailDAO_Impl implements NewsDetailDAO {
  /**
   * The database behind every statement and query here; each write below begins and ends its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a NewsDetailBean to the fourteen placeholders of the insert query; it is declared raw,
   * but the anonymous subclass below fixes its element type to NewsDetailBean.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNewsDetailBean;

  /**
   * A single Converters instance serves both directions, so the text ListToString writes must be
   * what StringToList can read back.
   */
  private final Converters __converters = new Converters();

  /**
   * Holds the compiled update that sets the collected flag; acquire hands out the cached statement
   * and release returns it, so every acquire needs a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfCollectNews;

  private final SharedSQLiteStatement __preparedStmtOfRemoveCollectNews;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NewsDetailDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsDetailBean = new EntityInsertionAdapter<NewsDetailBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes in bind below, from index 1 for mId to
        // index 14 for newsOuturl. OR IGNORE makes SQLite skip a row that would break a uniqueness
        // or NOT NULL constraint instead of raising an error.
        return "INSERT OR IGNORE INTO `news_detail`(`mId`,`mTitle`,`mSource`,`mShareUrl`,`mCreateTime`,`createTimeStr`,`mContent`,`mIsCollect`,`mIsLike`,`mPicUrls`,`mMark`,`mListType`,`mShowType`,`newsOuturl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsDetailBean value) {
        // Each nullable String becomes SQL NULL rather than going through bindString, which does
        // not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSource());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShareUrl());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateTime());
        }
        if (value.getCreateTimeStr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTimeStr());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        // The int and byte fields are bound as SQLite integers and have no null case; a byte
        // widens to long and keeps its sign, so -1 is stored as -1.
        stmt.bindLong(8, value.getIsCollect());
        stmt.bindLong(9, value.getIsLike());
        final String _tmp;
        // The picture URL list is stored as a single text column; if the converter returns null,
        // the column gets NULL.
        _tmp = __converters.ListToString(value.getPicUrls());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        stmt.bindLong(11, value.getMark());
        stmt.bindLong(12, value.getListType());
        stmt.bindLong(13, value.getShowType());
        if (value.getNewsOuturl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNewsOuturl());
        }
      }
    };
    this.__preparedStmtOfCollectNews = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag to 1 for one id; getCollections selects on this same value.
        final String _query = "UPDATE news_detail SET mIsCollect = 1 WHERE mId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveCollectNews = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the flag to 0, so the row no longer appears in getCollections.
        final String _query = "UPDATE news_detail SET mIsCollect = 0 WHERE mId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_detail WHERE mId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_detail";
        return _query;
      }
    };
  }

  @Override
  public long saveNews(NewsDetailBean bean) {
    // The insert runs inside a transaction, and its result is the row id reported for the insert
    // statement.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNewsDetailBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int collectNews(String mId) {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back to the cache even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCollectNews.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and "mId = NULL" is never true in SQL, so the update touches no rows
      // and returns 0.
      if (mId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mId);
      }
      // Returns the number of rows changed: 1 for an id stored once, 0 for an id that is absent.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCollectNews.release(_stmt);
    }
  }

  @Override
  public int removeCollectNews(String mId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCollectNews.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // As in collectNews, a null id matches no row and the method returns 0.
      if (mId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveCollectNews.release(_stmt);
    }
  }

  @Override
  public int delete(String mId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id matches nothing, so nothing is deleted.
      if (mId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mId);
      }
      // Returns the number of rows removed, so 0 means no row had this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Every row is removed; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public NewsDetailBean getNewsDetail(String mId) {
    final String _sql = "SELECT * FROM news_detail WHERE mId = ?";
    // Takes a pooled query with room for one argument; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name, so the column order of SELECT * does not matter; a
      // missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("mId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("mTitle");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("mSource");
      final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("mShareUrl");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("mCreateTime");
      final int _cursorIndexOfCreateTimeStr = _cursor.getColumnIndexOrThrow("createTimeStr");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("mContent");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("mIsCollect");
      final int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("mIsLike");
      final int _cursorIndexOfPicUrls = _cursor.getColumnIndexOrThrow("mPicUrls");
      final int _cursorIndexOfMark = _cursor.getColumnIndexOrThrow("mMark");
      final int _cursorIndexOfListType = _cursor.getColumnIndexOrThrow("mListType");
      final int _cursorIndexOfShowType = _cursor.getColumnIndexOrThrow("mShowType");
      final int _cursorIndexOfNewsOuturl = _cursor.getColumnIndexOrThrow("newsOuturl");
      final NewsDetailBean _result;
      // Only the first matching row is mapped; if no row matches, the method returns null instead
      // of an empty bean.
      if(_cursor.moveToFirst()) {
        _result = new NewsDetailBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final String _tmpShareUrl;
        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        _result.setShareUrl(_tmpShareUrl);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpCreateTimeStr;
        _tmpCreateTimeStr = _cursor.getString(_cursorIndexOfCreateTimeStr);
        _result.setCreateTimeStr(_tmpCreateTimeStr);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final int _tmpIsCollect;
        _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect);
        _result.setIsCollect(_tmpIsCollect);
        final int _tmpIsLike;
        _tmpIsLike = _cursor.getInt(_cursorIndexOfIsLike);
        _result.setIsLike(_tmpIsLike);
        final String _tmp;
        // The stored text is turned back into a list by the same converter that produced it on
        // insert.
        _tmp = _cursor.getString(_cursorIndexOfPicUrls);
        final List<String> _tmpPicUrls;
        _tmpPicUrls = __converters.StringToList(_tmp);
        _result.setPicUrls(_tmpPicUrls);
        final byte _tmpMark;
        // The column is read as a short and narrowed to byte, which keeps only the low 8 bits: a
        // stored 200 reads back as -56, while values from -128 to 127 come back unchanged.
        _tmpMark = (byte) _cursor.getShort(_cursorIndexOfMark);
        _result.setMark(_tmpMark);
        final byte _tmpListType;
        _tmpListType = (byte) _cursor.getShort(_cursorIndexOfListType);
        _result.setListType(_tmpListType);
        final byte _tmpShowType;
        _tmpShowType = (byte) _cursor.getShort(_cursorIndexOfShowType);
        _result.setShowType(_tmpShowType);
        final String _tmpNewsOuturl;
        _tmpNewsOuturl = _cursor.getString(_cursorIndexOfNewsOuturl);
        _result.setNewsOuturl(_tmpNewsOuturl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NewsDetailBean[] getCollections() {
    final String _sql = "SELECT * FROM news_detail WHERE mIsCollect = 1";
    // The query has no placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("mId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("mTitle");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("mSource");
      final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("mShareUrl");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("mCreateTime");
      final int _cursorIndexOfCreateTimeStr = _cursor.getColumnIndexOrThrow("createTimeStr");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("mContent");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("mIsCollect");
      final int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("mIsLike");
      final int _cursorIndexOfPicUrls = _cursor.getColumnIndexOrThrow("mPicUrls");
      final int _cursorIndexOfMark = _cursor.getColumnIndexOrThrow("mMark");
      final int _cursorIndexOfListType = _cursor.getColumnIndexOrThrow("mListType");
      final int _cursorIndexOfShowType = _cursor.getColumnIndexOrThrow("mShowType");
      final int _cursorIndexOfNewsOuturl = _cursor.getColumnIndexOrThrow("newsOuturl");
      // The array is sized to the row count up front, and the loop fills each slot once; when no
      // rows match, the result is a zero-length array, not null.
      final NewsDetailBean[] _result = new NewsDetailBean[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so moveToNext visits every row in order.
      while(_cursor.moveToNext()) {
        final NewsDetailBean _item;
        _item = new NewsDetailBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpShareUrl;
        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        _item.setShareUrl(_tmpShareUrl);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpCreateTimeStr;
        _tmpCreateTimeStr = _cursor.getString(_cursorIndexOfCreateTimeStr);
        _item.setCreateTimeStr(_tmpCreateTimeStr);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpIsCollect;
        _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect);
        _item.setIsCollect(_tmpIsCollect);
        final int _tmpIsLike;
        _tmpIsLike = _cursor.getInt(_cursorIndexOfIsLike);
        _item.setIsLike(_tmpIsLike);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPicUrls);
        final List<String> _tmpPicUrls;
        _tmpPicUrls = __converters.StringToList(_tmp);
        _item.setPicUrls(_tmpPicUrls);
        final byte _tmpMark;
        _tmpMark = (byte) _cursor.getShort(_cursorIndexOfMark);
        _item.setMark(_tmpMark);
        final byte _tmpListType;
        _tmpListType = (byte) _cursor.getShort(_cursorIndexOfListType);
        _item.setListType(_tmpListType);
        final byte _tmpShowType;
        _tmpShowType = (byte) _cursor.getShort(_cursorIndexOfShowType);
        _item.setShowType(_tmpShowType);
        final String _tmpNewsOuturl;
        _tmpNewsOuturl = _cursor.getString(_cursorIndexOfNewsOuturl);
        _item.setNewsOuturl(_tmpNewsOuturl);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(List<Integer> ids) {
    // Builds an IN list with one placeholder per element: a list of three ids gives "DELETE FROM
    // news_detail WHERE mId IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM news_detail WHERE mId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call because the number of placeholders depends on the
    // list size, so it cannot be shared the way the fixed statements are.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, and under IN a NULL value matches no row, so that element
      // deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // Elements are bound as integers, unlike the String ids bound by the other methods.
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Compiling and binding happen outside the transaction; only the execution is inside it, so
    // the delete commits or rolls back as one step.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
