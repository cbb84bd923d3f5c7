/*
 * Writes daily challenge records into the Dc table through Room, either one at a time or as a
 * list, with each call inside its own transaction. A shared insertion adapter maps every
 * DailyChallengeRecord onto six placeholders, and the SQL itself turns a record id of 0 into NULL.
 */
package app.battle.medal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.entity.DailyChallengeRecord;

import java.util.Collections;
import java.util.List;

public final class DcDaoImpl implements DcDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DailyChallengeRecord> __insertionAdapterOfDailyChallengeRecord;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DcDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyChallengeRecord = new EntityInsertionAdapter<DailyChallengeRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the bound record id is 0, which leaves the id to the
        // database. Any other value, say 7, is written as 7 and, under OR REPLACE, overwrites an
        // existing row with that key.
        return "INSERT OR REPLACE INTO `Dc` (`id`,`level`,`mode`,`sudokuType`,`state`,`date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyChallengeRecord value) {
        // The record id is bound with no null check, unlike the other columns. date is the only
        // column bound as text.
        stmt.bindLong(1, value.getRecordId());
        if (value.getLevel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLevel());
        }
        if (value.getMode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMode());
        }
        if (value.getSudokuType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSudokuType());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getState());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
      }
    };
    // SQLite table names are case-insensitive, so dc here names the same table as `Dc` in the
    // insert.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from dc";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(DailyChallengeRecord entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, which is the newly assigned id when the record was
      // sent with id 0.
      long _result = __insertionAdapterOfDailyChallengeRecord.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<DailyChallengeRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure part way rolls back the records
      // already written in this call.
      __insertionAdapterOfDailyChallengeRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
