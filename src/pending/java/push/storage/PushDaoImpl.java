/*
 * Stores scheduled push records in a `push` table and their display content in a `push_content`
 * table, using Room over SQLite. The constructor builds a set of statement helpers once, all on
 * the same database handle: two INSERT OR REPLACE writers, two key-based deleters and a reusable
 * delete-by-content-id statement. The write methods run these helpers inside explicit
 * transactions. The read methods take a pooled query, bind their arguments, walk the cursor and
 * copy each column through setters into new entities, decoding the two text-encoded push columns
 * through ContentsConverter and ExtensionConverter. Each query or write blocks, and each cursor
 * and pooled statement is let go in a finally block.
 */
package push.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minovex.push.local.data.db.NotificationContentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PushDao over the `push` and `push_content` tables. Its only state is the database
 * handle and the statement helpers built once in the constructor, and every call reuses them
 * instead of creating new ones.
 */
public final class PushDaoImpl implements PushDao {
  /**
   * Shared database handle. Each method starts its transactions, runs its checks and opens its
   * cursors through it. Every adapter below is built on this same instance, so an adapter's writes
   * join the transaction that the calling method has begun.
   */
  private final RoomDatabase __db;

  /**
   * Writes push rows with INSERT OR REPLACE, either a whole list or a single entity. insertAll and
   * insertPush both wrap it in a transaction.
   */
  private final EntityInsertionAdapter<PushEntity> __insertionAdapterOfPushEntity;

  /**
   * Writes push_content rows with INSERT OR REPLACE, binding all twenty-seven columns in the order
   * they are listed.
   */
  private final EntityInsertionAdapter<NotificationContentEntity> __insertionAdapterOfNotificationContentEntity;

  /**
   * Deletes push rows matched by id alone; every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PushEntity> __deletionAdapterOfPushEntity;

  /**
   * Deletes push_content rows matched by contentId alone, ignoring the entity's other fields.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationContentEntity> __deletionAdapterOfNotificationContentEntity;

  /**
   * Reusable compiled DELETE for push_content that takes a bare content id string.
   * deleteContentById acquires it, binds the id and releases it, so later calls can reuse the same
   * compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteContentById;

  /**
   * Only stores the handle and creates the helpers; the constructor itself runs no statement
   * against the database.
   */
  public PushDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushEntity = new EntityInsertionAdapter<PushEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so an entity whose id is 0 is inserted with a
        // NULL id rather than the number 0. A nonzero id is written as given: id 7 stays 7, and
        // under OR REPLACE any existing row that conflicts on a unique key is removed before the
        // new row goes in.
        return "INSERT OR REPLACE INTO `push` (`id`,`createTime`,`pushTime`,`randomDelayInterval`,`eventId`,`repeatCount`,`repeatTime`,`status`,`contents`,`extension`,`disturbType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushEntity value) {
        // Bind positions must follow the column list in createQuery exactly. Position 1 feeds
        // nullif for id, and positions 2 to 11 match createTime through disturbType in that order.
        // Reordering either side stores values in the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getPushTime());
        stmt.bindLong(4, value.getRandomDelayInterval());
        // A null eventId is bound as SQL NULL. Lookups by eventId with `=` can never match such a
        // row, because `= NULL` is never true in SQL.
        if (value.getEventId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventId());
        }
        stmt.bindLong(6, value.getRepeatCount());
        stmt.bindLong(7, value.getRepeatTime());
        stmt.bindLong(8, value.getStatus());
        final String _tmp;
        // The contents value is stored as a single text column. When the converter returns null
        // the column is written as NULL, and the readers later pass that null back into
        // ContentsConverter.deserialize.
        _tmp = ContentsConverter.serialize(value.getContents());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        // The extension value gets the same text encoding through ExtensionConverter, and a null
        // result is stored as NULL.
        _tmp_1 = ExtensionConverter.serialize(value.getExtension());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // disturbType, status, repeatCount and the time fields are bound with bindLong and have no
        // null branch, so this adapter never writes NULL into those columns.
        stmt.bindLong(11, value.getDisturbType());
      }
    };
    this.__insertionAdapterOfNotificationContentEntity = new EntityInsertionAdapter<NotificationContentEntity>(__db) {
      @Override
      public String createQuery() {
        // The twenty-seven placeholders match the twenty-seven listed columns one to one. There is
        // no nullif here, so contentId is written exactly as supplied. If contentId is a unique
        // key, writing the same contentId again replaces the earlier row under OR REPLACE.
        return "INSERT OR REPLACE INTO `push_content` (`contentId`,`title`,`content`,`largeIconRes`,`largeIconResName`,`largeIconFilePath`,`contentImageRes`,`contentImageResName`,`contentImageFilePath`,`sound`,`vibration`,`normalFloat`,`bgColor`,`btnBgColor`,`btnContent`,`bgImageRes`,`bgImageResName`,`bgImageFilePath`,`largeTitle`,`largeContent`,`leftBtnText`,`rightBtnText`,`styleTemplate`,`smallContentColor`,`largeTitleColor`,`largeContentColor`,`largeBtnTextColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationContentEntity value) {
        // Each string column is bound as NULL when its getter returns null and as text otherwise.
        // A null contentId is stored as NULL, which neither findContentById nor deleteContentById
        // can match later with `=`.
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        // largeIconRes, contentImageRes, vibration, normalFloat, bgImageRes and styleTemplate go
        // through bindLong with no null branch, so these columns never receive NULL from this
        // adapter.
        stmt.bindLong(4, value.getLargeIconRes());
        if (value.getLargeIconResName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLargeIconResName());
        }
        if (value.getLargeIconFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLargeIconFilePath());
        }
        stmt.bindLong(7, value.getContentImageRes());
        if (value.getContentImageResName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentImageResName());
        }
        if (value.getContentImageFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentImageFilePath());
        }
        if (value.getSound() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSound());
        }
        stmt.bindLong(11, value.getVibration());
        stmt.bindLong(12, value.getNormalFloat());
        if (value.getBgColor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBgColor());
        }
        if (value.getBtnBgColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBtnBgColor());
        }
        if (value.getBtnContent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBtnContent());
        }
        stmt.bindLong(16, value.getBgImageRes());
        if (value.getBgImageResName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBgImageResName());
        }
        if (value.getBgImageFilePath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBgImageFilePath());
        }
        if (value.getLargeTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLargeTitle());
        }
        if (value.getLargeContent() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLargeContent());
        }
        if (value.getLeftBtnText() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLeftBtnText());
        }
        if (value.getRightBtnText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRightBtnText());
        }
        stmt.bindLong(23, value.getStyleTemplate());
        if (value.getSmallContentColor() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSmallContentColor());
        }
        if (value.getLargeTitleColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLargeTitleColor());
        }
        if (value.getLargeContentColor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLargeContentColor());
        }
        if (value.getLargeBtnTextColor() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLargeBtnTextColor());
        }
      }
    };
    this.__deletionAdapterOfPushEntity = new EntityDeletionOrUpdateAdapter<PushEntity>(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose id equals the bound value. An id that matches nothing deletes
        // nothing and raises no error.
        return "DELETE FROM `push` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushEntity value) {
        // Only the id is bound, so any PushEntity that carries the right id deletes the stored
        // row, even if its other fields differ from what is stored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfNotificationContentEntity = new EntityDeletionOrUpdateAdapter<NotificationContentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `push_content` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationContentEntity value) {
        // A null contentId is bound as NULL. Since `contentId = NULL` is never true, such an
        // entity deletes nothing.
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
      }
    };
    this.__preparedStmtOfDeleteContentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Performs the same delete as the push_content deletion adapter, but takes a plain id
        // string so callers need not build an entity.
        final String _query = "DELETE FROM push_content WHERE contentId = ?";
        return _query;
      }
    };
  }

  // This DAO needs no extra type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable shared list, so trying to add to the result
    // throws UnsupportedOperationException.
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<PushEntity> pushEntities) {
    // Room's check that a blocking DAO call is not made from inside a coroutine's suspending
    // transaction context. It throws rather than let the statement run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row written by this call. An empty list just
    // commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushEntity.insert(pushEntities);
      // Must run after the last insert and before endTransaction; without it, endTransaction
      // treats the transaction as failed and discards the inserts.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure and commits only when the transaction was marked
      // successful. An exception from the insert still reaches the caller after the rollback.
      __db.endTransaction();
    }
  }

  @Override
  public long insertPush(PushEntity push) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the new row. This method never writes that value back into the
      // entity, so a caller that inserted with id 0 must use the return value to learn the new
      // key.
      long _result = __insertionAdapterOfPushEntity.insertAndReturnId(push);
      __db.setTransactionSuccessful();
      // The return sits inside try, but the finally block still ends the transaction first.
      // Because the transaction was marked successful, the insert is committed before the caller
      // receives the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePush(PushEntity push) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-based delete. The row count from handle is dropped, so the caller cannot tell
      // whether a row existed.
      __deletionAdapterOfPushEntity.handle(push);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContentById(String contentId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be given back with release in the finally
    // block, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContentById.acquire();
    // The id is bound before the transaction begins. A null id binds NULL, which `=` never
    // matches, so in that case the call deletes nothing.
    if (contentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, contentId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method ignores.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in the finally block, so the shared statement
      // is returned even when the delete throws.
      __preparedStmtOfDeleteContentById.release(_stmt);
    }
  }

  @Override
  public PushEntity findById(int id) {
    final String _sql = "SELECT * FROM push WHERE id = ?";
    // Takes a pooled query object with one bind slot. It is released in the finally block after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding. The parameter is primitive, so there is no null
    // case.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor is closed in the finally block, which
    // also runs when a column lookup below throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. Each lookup throws if
      // the result lacks that column, so a renamed or dropped push column fails here instead of
      // returning a half-filled entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
      final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
      final PushEntity _result;
      // Only the first row is read. If no row has this id the method returns null, so callers must
      // handle a missing id.
      if(_cursor.moveToFirst()) {
        _result = new PushEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _result.setPushTime(_tmpPushTime);
        final long _tmpRandomDelayInterval;
        _tmpRandomDelayInterval = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
        _result.setRandomDelayInterval(_tmpRandomDelayInterval);
        final String _tmpEventId;
        // Nullable text columns are checked with isNull first, so a stored NULL is set on the
        // entity as an explicit Java null.
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _result.setEventId(_tmpEventId);
        final int _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _result.setRepeatCount(_tmpRepeatCount);
        final long _tmpRepeatTime;
        _tmpRepeatTime = _cursor.getLong(_cursorIndexOfRepeatTime);
        _result.setRepeatTime(_tmpRepeatTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContents);
        }
        // deserialize receives null for a NULL column and otherwise the exact text that
        // ContentsConverter.serialize stored. The two methods must stay inverse for contents to
        // survive a write and a read.
        _result.setContents(ContentsConverter.deserialize(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
        }
        // extension goes through the same round trip via ExtensionConverter.
        _result.setExtension(ExtensionConverter.deserialize(_tmp_1));
        final int _tmpDisturbType;
        _tmpDisturbType = _cursor.getInt(_cursorIndexOfDisturbType);
        _result.setDisturbType(_tmpDisturbType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even when reading throws. release returns the query object to the shared
      // pool, so it must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushEntity> findRepeatForever() {
    // Selects rows whose repeatCount is exactly -1; SQLite accepts `==` as `=`. For example, of
    // rows with repeatCount -1, 0 and 3, only the first is returned.
    final String _sql = "SELECT * FROM push WHERE repeatCount == -1";
    // The query has no arguments, so the pooled object is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
      final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
      // getCount sizes the list up front. With no matching rows the loop never runs and an empty
      // list, not null, is returned.
      final List<PushEntity> _result = new ArrayList<PushEntity>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once in cursor order. The query
      // has no ORDER BY, so callers should not rely on that order.
      while(_cursor.moveToNext()) {
        final PushEntity _item;
        _item = new PushEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.setPushTime(_tmpPushTime);
        final long _tmpRandomDelayInterval;
        _tmpRandomDelayInterval = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
        _item.setRandomDelayInterval(_tmpRandomDelayInterval);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final int _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _item.setRepeatCount(_tmpRepeatCount);
        final long _tmpRepeatTime;
        _tmpRepeatTime = _cursor.getLong(_cursorIndexOfRepeatTime);
        _item.setRepeatTime(_tmpRepeatTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContents);
        }
        _item.setContents(ContentsConverter.deserialize(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
        }
        _item.setExtension(ExtensionConverter.deserialize(_tmp_1));
        final int _tmpDisturbType;
        _tmpDisturbType = _cursor.getInt(_cursorIndexOfDisturbType);
        _item.setDisturbType(_tmpDisturbType);
        // Each row gets its own new PushEntity, so no two list entries share an object.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushEntity> findActiveRepeating() {
    // Keeps rows with any nonzero repeatCount whose status is not 1. For example, rows
    // (repeatCount -1, status 0) and (repeatCount 3, status 2) are returned, while (0, 0) and (5,
    // 1) are not. A NULL in either column also excludes the row, because `!=` against NULL is
    // never true.
    final String _sql = "SELECT * FROM push WHERE (repeatCount != 0) and status != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
      final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
      // Sized from the cursor's row count, like the list in findRepeatForever. An empty result
      // still gives a non-null list.
      final List<PushEntity> _result = new ArrayList<PushEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushEntity _item;
        _item = new PushEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.setPushTime(_tmpPushTime);
        final long _tmpRandomDelayInterval;
        _tmpRandomDelayInterval = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
        _item.setRandomDelayInterval(_tmpRandomDelayInterval);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final int _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _item.setRepeatCount(_tmpRepeatCount);
        final long _tmpRepeatTime;
        _tmpRepeatTime = _cursor.getLong(_cursorIndexOfRepeatTime);
        _item.setRepeatTime(_tmpRepeatTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContents);
        }
        _item.setContents(ContentsConverter.deserialize(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
        }
        _item.setExtension(ExtensionConverter.deserialize(_tmp_1));
        final int _tmpDisturbType;
        _tmpDisturbType = _cursor.getInt(_cursorIndexOfDisturbType);
        _item.setDisturbType(_tmpDisturbType);
        _result.add(_item);
      }
      // The caller receives a new ArrayList that it may modify without affecting later queries.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationContentEntity findContentById(String contentId) {
    // Looks up push_content by contentId. A null argument binds NULL, which `=` never matches, so
    // findContentById(null) returns null.
    final String _sql = "SELECT * FROM push_content WHERE contentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All twenty-seven column positions are resolved before reading, and a missing column throws
      // here before any entity is built.
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLargeIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconRes");
      final int _cursorIndexOfLargeIconResName = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconResName");
      final int _cursorIndexOfLargeIconFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconFilePath");
      final int _cursorIndexOfContentImageRes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageRes");
      final int _cursorIndexOfContentImageResName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageResName");
      final int _cursorIndexOfContentImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageFilePath");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
      final int _cursorIndexOfNormalFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "normalFloat");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfBtnBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "btnBgColor");
      final int _cursorIndexOfBtnContent = CursorUtil.getColumnIndexOrThrow(_cursor, "btnContent");
      final int _cursorIndexOfBgImageRes = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageRes");
      final int _cursorIndexOfBgImageResName = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageResName");
      final int _cursorIndexOfBgImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageFilePath");
      final int _cursorIndexOfLargeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "largeTitle");
      final int _cursorIndexOfLargeContent = CursorUtil.getColumnIndexOrThrow(_cursor, "largeContent");
      final int _cursorIndexOfLeftBtnText = CursorUtil.getColumnIndexOrThrow(_cursor, "leftBtnText");
      final int _cursorIndexOfRightBtnText = CursorUtil.getColumnIndexOrThrow(_cursor, "rightBtnText");
      final int _cursorIndexOfStyleTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "styleTemplate");
      final int _cursorIndexOfSmallContentColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smallContentColor");
      final int _cursorIndexOfLargeTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "largeTitleColor");
      final int _cursorIndexOfLargeContentColor = CursorUtil.getColumnIndexOrThrow(_cursor, "largeContentColor");
      final int _cursorIndexOfLargeBtnTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "largeBtnTextColor");
      final NotificationContentEntity _result;
      // Only the first matching row is used, and no match yields null.
      if(_cursor.moveToFirst()) {
        _result = new NotificationContentEntity();
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final int _tmpLargeIconRes;
        // Integer fields such as the resource ids are copied with getInt and no null branch, while
        // every text field in this method goes through the isNull branch.
        _tmpLargeIconRes = _cursor.getInt(_cursorIndexOfLargeIconRes);
        _result.setLargeIconRes(_tmpLargeIconRes);
        final String _tmpLargeIconResName;
        if (_cursor.isNull(_cursorIndexOfLargeIconResName)) {
          _tmpLargeIconResName = null;
        } else {
          _tmpLargeIconResName = _cursor.getString(_cursorIndexOfLargeIconResName);
        }
        _result.setLargeIconResName(_tmpLargeIconResName);
        final String _tmpLargeIconFilePath;
        if (_cursor.isNull(_cursorIndexOfLargeIconFilePath)) {
          _tmpLargeIconFilePath = null;
        } else {
          _tmpLargeIconFilePath = _cursor.getString(_cursorIndexOfLargeIconFilePath);
        }
        _result.setLargeIconFilePath(_tmpLargeIconFilePath);
        final int _tmpContentImageRes;
        _tmpContentImageRes = _cursor.getInt(_cursorIndexOfContentImageRes);
        _result.setContentImageRes(_tmpContentImageRes);
        final String _tmpContentImageResName;
        if (_cursor.isNull(_cursorIndexOfContentImageResName)) {
          _tmpContentImageResName = null;
        } else {
          _tmpContentImageResName = _cursor.getString(_cursorIndexOfContentImageResName);
        }
        _result.setContentImageResName(_tmpContentImageResName);
        final String _tmpContentImageFilePath;
        if (_cursor.isNull(_cursorIndexOfContentImageFilePath)) {
          _tmpContentImageFilePath = null;
        } else {
          _tmpContentImageFilePath = _cursor.getString(_cursorIndexOfContentImageFilePath);
        }
        _result.setContentImageFilePath(_tmpContentImageFilePath);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.setSound(_tmpSound);
        final int _tmpVibration;
        _tmpVibration = _cursor.getInt(_cursorIndexOfVibration);
        _result.setVibration(_tmpVibration);
        final int _tmpNormalFloat;
        _tmpNormalFloat = _cursor.getInt(_cursorIndexOfNormalFloat);
        _result.setNormalFloat(_tmpNormalFloat);
        final String _tmpBgColor;
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _tmpBgColor = null;
        } else {
          _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        }
        _result.setBgColor(_tmpBgColor);
        final String _tmpBtnBgColor;
        if (_cursor.isNull(_cursorIndexOfBtnBgColor)) {
          _tmpBtnBgColor = null;
        } else {
          _tmpBtnBgColor = _cursor.getString(_cursorIndexOfBtnBgColor);
        }
        _result.setBtnBgColor(_tmpBtnBgColor);
        final String _tmpBtnContent;
        if (_cursor.isNull(_cursorIndexOfBtnContent)) {
          _tmpBtnContent = null;
        } else {
          _tmpBtnContent = _cursor.getString(_cursorIndexOfBtnContent);
        }
        _result.setBtnContent(_tmpBtnContent);
        final int _tmpBgImageRes;
        _tmpBgImageRes = _cursor.getInt(_cursorIndexOfBgImageRes);
        _result.setBgImageRes(_tmpBgImageRes);
        final String _tmpBgImageResName;
        if (_cursor.isNull(_cursorIndexOfBgImageResName)) {
          _tmpBgImageResName = null;
        } else {
          _tmpBgImageResName = _cursor.getString(_cursorIndexOfBgImageResName);
        }
        _result.setBgImageResName(_tmpBgImageResName);
        final String _tmpBgImageFilePath;
        if (_cursor.isNull(_cursorIndexOfBgImageFilePath)) {
          _tmpBgImageFilePath = null;
        } else {
          _tmpBgImageFilePath = _cursor.getString(_cursorIndexOfBgImageFilePath);
        }
        _result.setBgImageFilePath(_tmpBgImageFilePath);
        final String _tmpLargeTitle;
        if (_cursor.isNull(_cursorIndexOfLargeTitle)) {
          _tmpLargeTitle = null;
        } else {
          _tmpLargeTitle = _cursor.getString(_cursorIndexOfLargeTitle);
        }
        _result.setLargeTitle(_tmpLargeTitle);
        final String _tmpLargeContent;
        if (_cursor.isNull(_cursorIndexOfLargeContent)) {
          _tmpLargeContent = null;
        } else {
          _tmpLargeContent = _cursor.getString(_cursorIndexOfLargeContent);
        }
        _result.setLargeContent(_tmpLargeContent);
        final String _tmpLeftBtnText;
        if (_cursor.isNull(_cursorIndexOfLeftBtnText)) {
          _tmpLeftBtnText = null;
        } else {
          _tmpLeftBtnText = _cursor.getString(_cursorIndexOfLeftBtnText);
        }
        _result.setLeftBtnText(_tmpLeftBtnText);
        final String _tmpRightBtnText;
        if (_cursor.isNull(_cursorIndexOfRightBtnText)) {
          _tmpRightBtnText = null;
        } else {
          _tmpRightBtnText = _cursor.getString(_cursorIndexOfRightBtnText);
        }
        _result.setRightBtnText(_tmpRightBtnText);
        final int _tmpStyleTemplate;
        _tmpStyleTemplate = _cursor.getInt(_cursorIndexOfStyleTemplate);
        _result.setStyleTemplate(_tmpStyleTemplate);
        final String _tmpSmallContentColor;
        if (_cursor.isNull(_cursorIndexOfSmallContentColor)) {
          _tmpSmallContentColor = null;
        } else {
          _tmpSmallContentColor = _cursor.getString(_cursorIndexOfSmallContentColor);
        }
        _result.setSmallContentColor(_tmpSmallContentColor);
        final String _tmpLargeTitleColor;
        if (_cursor.isNull(_cursorIndexOfLargeTitleColor)) {
          _tmpLargeTitleColor = null;
        } else {
          _tmpLargeTitleColor = _cursor.getString(_cursorIndexOfLargeTitleColor);
        }
        _result.setLargeTitleColor(_tmpLargeTitleColor);
        final String _tmpLargeContentColor;
        if (_cursor.isNull(_cursorIndexOfLargeContentColor)) {
          _tmpLargeContentColor = null;
        } else {
          _tmpLargeContentColor = _cursor.getString(_cursorIndexOfLargeContentColor);
        }
        _result.setLargeContentColor(_tmpLargeContentColor);
        final String _tmpLargeBtnTextColor;
        if (_cursor.isNull(_cursorIndexOfLargeBtnTextColor)) {
          _tmpLargeBtnTextColor = null;
        } else {
          _tmpLargeBtnTextColor = _cursor.getString(_cursorIndexOfLargeBtnTextColor);
        }
        _result.setLargeBtnTextColor(_tmpLargeBtnTextColor);
      } else {
        _result = null;
      }
      // Either a fully filled entity or null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PushEntity query(String eventId) {
    // Finds a push by eventId. If several rows share the same eventId, only the first row the
    // cursor yields is returned, and with no ORDER BY which row that is has no fixed rule.
    final String _sql = "SELECT * FROM push WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL, which `=` never matches, so query(null) returns null even when
    // rows with a NULL eventId exist.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
      final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
      final PushEntity _result;
      // The mapping matches findById column for column. Any change to the push columns must be
      // made in all four push readers and in the insertion adapter's binding.
      if(_cursor.moveToFirst()) {
        _result = new PushEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _result.setPushTime(_tmpPushTime);
        final long _tmpRandomDelayInterval;
        _tmpRandomDelayInterval = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
        _result.setRandomDelayInterval(_tmpRandomDelayInterval);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _result.setEventId(_tmpEventId);
        final int _tmpRepeatCount;
        _tmpRepeatCount = _cursor.getInt(_cursorIndexOfRepeatCount);
        _result.setRepeatCount(_tmpRepeatCount);
        final long _tmpRepeatTime;
        _tmpRepeatTime = _cursor.getLong(_cursorIndexOfRepeatTime);
        _result.setRepeatTime(_tmpRepeatTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContents);
        }
        _result.setContents(ContentsConverter.deserialize(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
        }
        _result.setExtension(ExtensionConverter.deserialize(_tmp_1));
        final int _tmpDisturbType;
        _tmpDisturbType = _cursor.getInt(_cursorIndexOfDisturbType);
        _result.setDisturbType(_tmpDisturbType);
      } else {
        _result = null;
      }
      // null when no row has this eventId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
