/*
 * Stores and queries PuzzleGame rows in a RoomDatabase. Writes go through two adapters built once
 * in the constructor. They bind the 22 entity properties to numbered SQL parameters and run inside
 * a transaction that commits only if the write returns normally. Reads bind their arguments to a
 * pooled RoomSQLiteQuery and run it through DBUtil.query. Each cursor row is then copied into a
 * fresh PuzzleGame using column indexes looked up by name. Most reads filter on state 15 together
 * with mode, gameType or lastOperationTime, and several only count rows. Two methods return
 * LiveData that reruns its query whenever the PuzzleGame table is invalidated; every other method
 * runs synchronously on the calling thread.
 */
package app.battle.medal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.entity.PuzzleGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PuzzleGameDao against one RoomDatabase. The class holds only final fields set in the
 * constructor. Every query acquires and releases its own pooled statement, so the public methods
 * need no particular call order and leave nothing open between calls. Unchecked and deprecation
 * warnings are suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PuzzleGameDaoImpl implements PuzzleGameDao {
  // The database that every read, write and transaction goes through. The adapters below are built
  // against this same instance, so their statements run on its connection and take part in the
  // transactions begun here.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement and binds one PuzzleGame into it per execution. Both
  // insert and insertAll use it, so the column list and bind order live in one place for inserts.
  private final EntityInsertionAdapter<PuzzleGame> __insertionAdapterOfPuzzleGame;

  // Builds the UPDATE OR REPLACE statement keyed on id and binds one PuzzleGame into it per
  // execution; update is the only caller.
  private final EntityDeletionOrUpdateAdapter<PuzzleGame> __updateAdapterOfPuzzleGame;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates the write adapters once per DAO instance. Each adapter keeps its SQL text and reuses
  // its compiled statement where it can instead of preparing a new one for every write.
  public PuzzleGameDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, inserting an entity whose id (or any other unique column) matches a
    // stored row does not fail. The stored row is deleted and the new one is written in its place,
    // so insert also acts as an overwrite of an existing game.
    this.__insertionAdapterOfPuzzleGame = new EntityInsertionAdapter<PuzzleGame>(__db) {
      @Override
      protected String createQuery() {
        // The 22 column names here and the bind indexes below must stay in the same order: index 1
        // fills id, 9 fills gameType, 19 fills isPerfect and 22 fills score. Adding a column means
        // adding a name, a placeholder and a bind call at the matching index, or values land in
        // the wrong columns.
        return "INSERT OR REPLACE INTO `PuzzleGame` (`id`,`questionId`,`question`,`mode`,`state`,`time`,`lastOperationTime`,`dcDate`,`gameType`,`hintCount`,`mistakeCount`,`activeId`,`activeShardId`,`uuid`,`level`,`sudokuType`,`totalMistakeCount`,`perfectTime`,`isPerfect`,`gameStartTime`,`layer`,`score`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every property of the entity into the statement by position. Each nullable value is
      // checked first, because a null Integer cannot be unboxed for bindLong. A null property is
      // therefore written with bindNull and the column stores SQL NULL instead of a number.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PuzzleGame entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getQuestionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getQuestionId());
        }
        // question is text, so a present value goes through bindString, while a null question is
        // stored as SQL NULL through bindNull.
        if (entity.getQuestion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQuestion());
        }
        if (entity.getMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMode());
        }
        if (entity.getState() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getState());
        }
        if (entity.getTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTime());
        }
        if (entity.getLastOperationTime() == null) {
          statement.bindNull(7);
        } else {
          // lastOperationTime is bound as a long. The read methods read it back with getLong, and
          // most of the time filters in the queries below compare against this column.
          statement.bindLong(7, entity.getLastOperationTime());
        }
        if (entity.getDcDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDcDate());
        }
        if (entity.getGameType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getGameType());
        }
        // hintCount, mistakeCount, activeId and activeShardId are read as public fields rather
        // than through getters. The same null rule applies: a null field becomes SQL NULL.
        if (entity.hintCount == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.hintCount);
        }
        if (entity.mistakeCount == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.mistakeCount);
        }
        if (entity.activeId == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.activeId);
        }
        if (entity.activeShardId == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.activeShardId);
        }
        if (entity.getUuid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUuid());
        }
        if (entity.getLevel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getLevel());
        }
        if (entity.getSudokuType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getSudokuType());
        }
        if (entity.totalMistakeCount == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.totalMistakeCount);
        }
        if (entity.perfectTime == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.perfectTime);
        }
        // SQLite has no boolean type, so isPerfect is turned into an Integer first: true becomes
        // 1, false becomes 0, and null stays null. For example, an entity with isPerfect set to
        // false binds 0 at index 19, and one with isPerfect null binds NULL there.
        final Integer _tmp;
        if (entity.isPerfect == null) {
          _tmp = null;
        } else {
          _tmp = entity.isPerfect ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp);
        }
        // gameStartTime is bound as a long, like lastOperationTime, and is read back with getLong.
        if (entity.getGameStartTime() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getGameStartTime());
        }
        if (entity.getLayer() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getLayer());
        }
        // score is the last of the 22 values; its index must match its position in the column list
        // above.
        if (entity.getScore() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getScore());
        }
      }
    };
    // Binds the same 22 values as the insert plus a 23rd for the WHERE clause. OR REPLACE means
    // that if the new values clash with a unique key held by a different row, that other row is
    // deleted so the update can go through.
    this.__updateAdapterOfPuzzleGame = new EntityDeletionOrUpdateAdapter<PuzzleGame>(__db) {
      @Override
      protected String createQuery() {
        // SET also rewrites id, but with the same value the WHERE clause matches on, so the key of
        // the updated row does not change.
        return "UPDATE OR REPLACE `PuzzleGame` SET `id` = ?,`questionId` = ?,`question` = ?,`mode` = ?,`state` = ?,`time` = ?,`lastOperationTime` = ?,`dcDate` = ?,`gameType` = ?,`hintCount` = ?,`mistakeCount` = ?,`activeId` = ?,`activeShardId` = ?,`uuid` = ?,`level` = ?,`sudokuType` = ?,`totalMistakeCount` = ?,`perfectTime` = ?,`isPerfect` = ?,`gameStartTime` = ?,`layer` = ?,`score` = ? WHERE `id` = ?";
      }

      // Fills indexes 1 to 22 exactly as the insertion adapter does. A change to either bind
      // method has to be mirrored in the other, or inserts and updates would write different
      // values into the same columns.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PuzzleGame entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getQuestionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getQuestionId());
        }
        if (entity.getQuestion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQuestion());
        }
        if (entity.getMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMode());
        }
        if (entity.getState() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getState());
        }
        if (entity.getTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTime());
        }
        if (entity.getLastOperationTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getLastOperationTime());
        }
        if (entity.getDcDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDcDate());
        }
        if (entity.getGameType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getGameType());
        }
        if (entity.hintCount == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.hintCount);
        }
        if (entity.mistakeCount == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.mistakeCount);
        }
        if (entity.activeId == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.activeId);
        }
        if (entity.activeShardId == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.activeShardId);
        }
        if (entity.getUuid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUuid());
        }
        if (entity.getLevel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getLevel());
        }
        if (entity.getSudokuType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getSudokuType());
        }
        if (entity.totalMistakeCount == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.totalMistakeCount);
        }
        if (entity.perfectTime == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.perfectTime);
        }
        // Same Boolean-to-integer rule as in the insert binding: true 1, false 0, null NULL. A row
        // written by either path therefore reads back with the same isPerfect.
        final Integer _tmp;
        if (entity.isPerfect == null) {
          _tmp = null;
        } else {
          _tmp = entity.isPerfect ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp);
        }
        if (entity.getGameStartTime() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getGameStartTime());
        }
        if (entity.getLayer() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getLayer());
        }
        if (entity.getScore() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getScore());
        }
        // Index 23 binds the id again for WHERE `id` = ?. If the entity's id is null, the clause
        // becomes id = NULL, which is not true for any row in SQL, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PuzzleGame";
        return _query;
      }
    };
  }

  // Inserts one entity and returns the row id reported by the insert. SupportSQLiteStatement
  // reports -1 when the insert does not succeed, so callers can test for that value.
  @Override
  public long insert(final PuzzleGame puzzleGame) {
    // Fails fast if a suspending transaction is active on this database, which Room requires
    // before blocking work. It runs before beginTransaction, so a failed check leaves no
    // transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's statement, binds the entity, executes it and
      // hands the statement back for reuse.
      final long _result = __insertionAdapterOfPuzzleGame.insertAndReturnId(puzzleGame);
      // The transaction is marked successful only after the insert returned without throwing. If
      // the insert threw, this line is skipped and endTransaction rolls the work back while the
      // exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, committing when the transaction was marked successful and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Inserts the list inside one transaction, so either every entity is stored or, if any insert
  // throws, none are. Entities are written in list order. Because of OR REPLACE, a later entry
  // with the same id as an earlier one overwrites it. An empty list commits an empty transaction
  // and changes nothing.
  @Override
  public void insertAll(final List<PuzzleGame> puzzleGame) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(List) binds and executes the adapter's statement once for each element in turn.
      __insertionAdapterOfPuzzleGame.insert(puzzleGame);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row whose id equals the entity's id. The number of changed rows is not returned.
  // An entity with no matching row, or with a null id, therefore returns normally and changes
  // nothing.
  @Override
  public void update(final PuzzleGame puzzleGame) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the UPDATE, executes it and returns the count of changed
      // rows.
      __updateAdapterOfPuzzleGame.handle(puzzleGame);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads the row with the given id, or returns null when there is none. Example: getById(7) on a
  // table without id 7 gives an empty cursor, moveToFirst returns false, and the method returns
  // null.
  @Override
  public PuzzleGame getById(final int id) {
    final String _sql = "Select * from PuzzleGame where id = ?";
    // Takes a statement from Room's pool sized for one argument. The count passed here must equal
    // the number of ? placeholders in the SQL. The statement goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indexes start at 1, as in SQLite. The int id is widened to a long because
    // parameters are bound with bindLong.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query with maybeCopy false and no cancellation signal, so the cursor is read as
    // returned rather than first copied into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A SELECT * result
      // that lacks one of these 22 names throws here, even when the query matched no rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final PuzzleGame _result;
      // Only the first row is mapped. An empty result takes the else branch, and the method
      // returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        _result = new PuzzleGame();
        final Integer _tmpId;
        // Cursor.getInt cannot return NULL. Each nullable column is therefore tested with isNull
        // first, a stored NULL becomes a Java null, and otherwise the value is read and boxed.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _result.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        // Text columns use getString; the isNull check keeps a stored NULL as null on the entity.
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _result.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _result.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          // lastOperationTime is read with getLong, so values outside the int range keep their
          // full value. time, by contrast, is read with getInt.
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _result.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _result.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _result.setGameType(_tmpGameType);
        // These four counters are public fields on PuzzleGame and are assigned directly; the other
        // properties go through setters.
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _result.hintCount = null;
        } else {
          _result.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _result.mistakeCount = null;
        } else {
          _result.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _result.activeId = null;
        } else {
          _result.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _result.activeShardId = null;
        } else {
          _result.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _result.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _result.totalMistakeCount = null;
        } else {
          _result.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _result.perfectTime = null;
        } else {
          _result.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        // isPerfect comes back as an integer and is turned back into a Boolean: NULL stays null, 0
        // becomes false, and any other value becomes true. For example, a stored 1 gives true, and
        // so would a stored 2.
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _result.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          // gameStartTime, like lastOperationTime, is read with getLong so its full 64-bit value
          // is kept.
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _result.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _result.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _result.setScore(_tmpScore);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool. Both happen whether the
      // mapping finished or threw, so neither is left open after an exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a game by its dcDate string. If several rows share the date, order by id asc puts the
  // smallest id first, and only that row is mapped. Example: rows with id 4 and id 9 share the
  // same dcDate; the method returns the id 4 row.
  @Override
  public PuzzleGame getByDate(final String date) {
    final String _sql = "select * from PuzzleGame where dcDate = ? order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date is bound as SQL NULL. Because dcDate = NULL is not true for any row, the query
    // then matches nothing and the method returns null. Rows whose dcDate is NULL cannot be found
    // this way.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final PuzzleGame _result;
      // Only the first row of the id-ordered result is turned into an entity; any later matches
      // are ignored.
      if (_cursor.moveToFirst()) {
        _result = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _result.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _result.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _result.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _result.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _result.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _result.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _result.hintCount = null;
        } else {
          _result.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _result.mistakeCount = null;
        } else {
          _result.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _result.activeId = null;
        } else {
          _result.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _result.activeShardId = null;
        } else {
          _result.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _result.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _result.totalMistakeCount = null;
        } else {
          _result.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _result.perfectTime = null;
        } else {
          _result.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _result.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _result.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _result.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _result.setScore(_tmpScore);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the game of the given type with the largest lastOperationTime, or null when no row has
  // that type.
  @Override
  public PuzzleGame getLatestByType(final int gameType) {
    // Sorting descending and LIMIT 1 keep only the row with the highest lastOperationTime. SQLite
    // orders NULL below every number, so rows with a NULL lastOperationTime come last. Such a row
    // is returned only when every match has NULL there. Example: matching rows at 500 and 900 give
    // the 900 row.
    final String _sql = "Select * from PuzzleGame where gameType = ? order by lastOperationTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // gameType is bound as a long. Rows whose gameType is NULL do not equal any bound value and
    // are skipped.
    _statement.bindLong(_argIndex, gameType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final PuzzleGame _result;
      // With LIMIT 1 the cursor holds at most one row, so moveToFirst either lands on it or
      // reports an empty result.
      if (_cursor.moveToFirst()) {
        _result = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _result.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _result.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _result.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _result.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _result.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _result.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _result.hintCount = null;
        } else {
          _result.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _result.mistakeCount = null;
        } else {
          _result.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _result.activeId = null;
        } else {
          _result.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _result.activeShardId = null;
        } else {
          _result.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _result.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _result.totalMistakeCount = null;
        } else {
          _result.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _result.perfectTime = null;
        } else {
          _result.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _result.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _result.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _result.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _result.setScore(_tmpScore);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData holding every game ordered by lastOperationTime ascending. The query runs
  // when the LiveData becomes active and again whenever a write invalidates the PuzzleGame table,
  // so observers receive a new list after each change.
  @Override
  public LiveData<List<PuzzleGame>> getAllLive() {
    final String _sql = "Select * from PuzzleGame order by lastOperationTime";
    // The statement is acquired once here, outside the callable, because the same statement is
    // rerun on every refresh. It is released in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only PuzzleGame is listed, so writes to other tables do not trigger a rerun. The false
    // argument means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PuzzleGame"}, false, new Callable<List<PuzzleGame>>() {
      @Override
      public List<PuzzleGame> call() throws Exception {
        // Each rerun opens a fresh cursor on the shared statement, so results reflect the table as
        // it is at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
          final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
          final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
          final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
          final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
          final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
          final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
          final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
          final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
          final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          // The list is presized to the row count. An empty table yields an empty list, not null.
          final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once in ORDER BY
          // order. Rows whose lastOperationTime is NULL come before all others, because SQLite
          // sorts NULL lowest.
          while (_cursor.moveToNext()) {
            final PuzzleGame _item;
            // A new entity is built for each row, so every list element is a separate object.
            _item = new PuzzleGame();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Integer _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            }
            _item.setQuestionId(_tmpQuestionId);
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            _item.setQuestion(_tmpQuestion);
            final Integer _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            }
            _item.setMode(_tmpMode);
            final Integer _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getInt(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final Integer _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final Long _tmpLastOperationTime;
            if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
              _tmpLastOperationTime = null;
            } else {
              _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
            }
            _item.setLastOperationTime(_tmpLastOperationTime);
            final String _tmpDcDate;
            if (_cursor.isNull(_cursorIndexOfDcDate)) {
              _tmpDcDate = null;
            } else {
              _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
            }
            _item.setDcDate(_tmpDcDate);
            final Integer _tmpGameType;
            if (_cursor.isNull(_cursorIndexOfGameType)) {
              _tmpGameType = null;
            } else {
              _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
            }
            _item.setGameType(_tmpGameType);
            if (_cursor.isNull(_cursorIndexOfHintCount)) {
              _item.hintCount = null;
            } else {
              _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
            }
            if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
              _item.mistakeCount = null;
            } else {
              _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
            }
            if (_cursor.isNull(_cursorIndexOfActiveId)) {
              _item.activeId = null;
            } else {
              _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
            }
            if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
              _item.activeShardId = null;
            } else {
              _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            _item.setLevel(_tmpLevel);
            final Integer _tmpSudokuType;
            if (_cursor.isNull(_cursorIndexOfSudokuType)) {
              _tmpSudokuType = null;
            } else {
              _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
            }
            _item.setSudokuType(_tmpSudokuType);
            if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
              _item.totalMistakeCount = null;
            } else {
              _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
            }
            if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
              _item.perfectTime = null;
            } else {
              _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
            }
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
            }
            final Boolean _tmpIsPerfect;
            if (_tmp == null) {
              _tmpIsPerfect = null;
            } else {
              _tmpIsPerfect = _tmp != 0;
            }
            _item.isPerfect = _tmpIsPerfect;
            final Long _tmpGameStartTime;
            if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
              _tmpGameStartTime = null;
            } else {
              _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
            }
            _item.setGameStartTime(_tmpGameStartTime);
            final Integer _tmpLayer;
            if (_cursor.isNull(_cursorIndexOfLayer)) {
              _tmpLayer = null;
            } else {
              _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
            }
            _item.setLayer(_tmpLayer);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            _item.setScore(_tmpScore);
            // The entity is added only after all 22 properties are set.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement must stay usable for the next
          // refresh.
          _cursor.close();
        }
      }

      // Returns the shared statement to the pool when the callable is finalized by the garbage
      // collector, since no single run knows whether it is the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every game with no ORDER BY, so the list follows whatever order SQLite yields.
  @Override
  public List<PuzzleGame> getAll() {
    final String _sql = "Select * from PuzzleGame";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A blocking read: the cursor is fully consumed and closed before the method returns, so the
    // caller receives a plain list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // Presized from getCount, which reports how many rows the query produced.
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      // Each row becomes one PuzzleGame. With no rows the loop body does not run and an empty list
      // is returned.
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        // Appended in cursor order, so list order matches the order SQLite produced the rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists games of one mode whose state is 15, whose lastOperationTime is positive and whose
  // gameType is 0, 1 or 2. Rows with NULL in any of these columns fail the comparisons and are
  // left out. Example: for mode 2, a row with state 15, gameType 1 and lastOperationTime 0 is
  // excluded by the > 0 test.
  @Override
  public List<PuzzleGame> getWonByMode(final int mode) {
    final String _sql = "Select * from PuzzleGame where state = 15 and mode = ?  and lastOperationTime > 0 and (gameType == 0 or gameType == 1 or gameType == 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the mode; the state, time and type conditions are literals in the
    // SQL.
    _statement.bindLong(_argIndex, mode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // An empty result gives an empty list; no row-count limit is applied, so every matching game
      // is loaded.
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping a row threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the rows getWonByMode would return for the same mode, without loading them.
  @Override
  public int countWonByMode(final int mode) {
    // mode in (?) with one placeholder holds exactly one value, so it matches the same rows as
    // mode = ?.
    final String _sql = "Select count(*) from PuzzleGame where state = 15 and lastOperationTime > 0 and mode in (?) and (gameType == 0 or gameType == 1 or gameType == 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY yields one row even when nothing matches, holding 0. The else
      // branch returning 0 covers a cursor that has no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the rows countWonByMode counts, narrowed to those with mistakeCount and hintCount both
  // 0. A NULL in either counter fails its = 0 test, so such rows are not counted.
  @Override
  public int countPerfectByMode(final int mode) {
    final String _sql = "Select count(*) from PuzzleGame where state = 15 and lastOperationTime > 0 and mode in (?) and mistakeCount = 0 and hintCount = 0 and (gameType == 0 or gameType == 1 or gameType == 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as countPerfectByMode except the type filter is gameType != 3 instead of gameType 0, 1 or
  // 2. Example: a qualifying row with gameType 4 counts here but not there. Rows with gameType 3
  // or NULL count in neither, since NULL != 3 is not true in SQL.
  @Override
  public int countPerfectByModeExcludingType3(final int mode) {
    final String _sql = "Select count(*) from PuzzleGame where state = 15 and lastOperationTime > 0 and mode in (?) and mistakeCount = 0 and hintCount = 0 and gameType != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows of one mode with state 15, positive lastOperationTime and gameType other than 3,
  // ignoring mistakes and hints. It is countPerfectByModeExcludingType3 without the zero-mistake
  // and zero-hint conditions, so for the same mode its result is at least as large.
  @Override
  public int countNonTypeThreeByMode(final int mode) {
    final String _sql = "Select count(*) from PuzzleGame where state = 15 and lastOperationTime > 0 and mode in (?) and gameType != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the largest lastOperationTime among gameType 0, 1 and 2, or null when
  // none exist. It is getLatestByType widened to three types.
  @Override
  public PuzzleGame getLatestStandard() {
    // No placeholders are used, so the statement is acquired with an argument count of 0.
    final String _sql = "Select * from PuzzleGame where (gameType == 0 or gameType == 1 or gameType == 2) order by lastOperationTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final PuzzleGame _result;
      // LIMIT 1 leaves at most one row; an empty table, or one holding no rows of types 0, 1 and
      // 2, returns null.
      if (_cursor.moveToFirst()) {
        _result = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _result.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _result.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _result.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _result.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _result.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _result.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _result.hintCount = null;
        } else {
          _result.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _result.mistakeCount = null;
        } else {
          _result.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _result.activeId = null;
        } else {
          _result.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _result.activeShardId = null;
        } else {
          _result.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _result.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _result.totalMistakeCount = null;
        } else {
          _result.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _result.perfectTime = null;
        } else {
          _result.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _result.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _result.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _result.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _result.setScore(_tmpScore);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists games whose lastOperationTime lies in the half-open range (start, end]: a row exactly at
  // start is left out and one exactly at end is kept. Example: start 1000 and end 2000 keep rows
  // at 1500 and 2000 but not at 1000. If start is not below end, no row matches and the list is
  // empty.
  @Override
  public List<PuzzleGame> getInTimeRange(final long start, final long end) {
    final String _sql = "Select * from PuzzleGame where lastOperationTime <= ? and lastOperationTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are numbered by their order in the SQL, where the upper bound comes first. So
    // end is bound to 1 and start to 2; swapping them would select (end, start], which is empty
    // whenever start < end.
    _statement.bindLong(_argIndex, end);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // No state or type filter applies here, so games in any state are returned as long as their
      // time falls in the range.
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists games of one mode with state 15 and gameType 0, 1 or 2 whose lastOperationTime lies in
  // (start, end]. Example: with start 0, a row at exactly 0 is excluded, just as the > 0 test
  // excludes it in getWonByMode.
  @Override
  public List<PuzzleGame> getWonInTimeRangeByMode(final long start, final long end, final int mode) {
    final String _sql = "Select * from PuzzleGame where state = 15 and lastOperationTime <= ? and lastOperationTime > ? and mode == ? and (gameType == 0 or gameType == 1 or gameType == 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The three placeholders are filled in SQL order, end, then start, then mode, which differs
    // from the parameter order.
    _statement.bindLong(_argIndex, end);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, mode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // The result may be empty. Each matching row is mapped in full, including the counters read
      // as fields.
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists games of one mode with state 15 and gameType 0, 1 or 2 whose lastOperationTime is at
  // most time. Unlike getWonByMode there is no > 0 condition, so a row with lastOperationTime 0 is
  // included whenever time is 0 or more.
  @Override
  public List<PuzzleGame> getWonByModeBefore(final int mode, final long time) {
    final String _sql = "Select * from PuzzleGame where state = 15 and mode = ?  and lastOperationTime <= ?  and (gameType == 0 or gameType == 1 or gameType == 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Here the mode placeholder comes first in the SQL, so mode is bound to 1 and time to 2,
    // matching the parameter order.
    _statement.bindLong(_argIndex, mode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts games of one mode with state 15, zero mistakes and zero hints, gameType 0, 1 or 2, and
  // lastOperationTime at most time. Example: with time 5000, a qualifying row at 5000 counts and
  // one at 5001 does not.
  @Override
  public int countPerfectByModeBefore(final int mode, final long time) {
    final String _sql = "Select count(*) from PuzzleGame where state = 15 and lastOperationTime <= ? and mode in (?) and mistakeCount = 0 and hintCount = 0 and (gameType == 0 or gameType == 1 or gameType == 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL names lastOperationTime before mode, so time is bound first and mode second, the
    // reverse of the parameter list.
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, for each mode other than 4, how many gameType 0 rows with state 15 have
  // lastOperationTime at or after time. The lower bound here is inclusive, whereas the range
  // methods above exclude their start. Example: qualifying rows with modes 1, 1, 2 and 4 give two
  // entries, mode 1 with 2 and mode 2 with 1.
  @Override
  public List<PuzzleGameDao.ModeCount> getModeCountsSince(final int time) {
    // Mode and the aggregate are aliased to mode and counts. SQLite column names are
    // case-insensitive, so Mode refers to the mode column. Rows with NULL mode fail mode != 4 and
    // form no group.
    final String _sql = "Select Mode as mode, count(*) as counts from PuzzleGame where gameType == 0  and `state` = 15 and `lastOperationTime` >= ? and mode != 4 group by Mode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int time is widened to a long for binding and compared against lastOperationTime as
    // stored.
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PuzzleGameDao.ModeCount> _result = new ArrayList<PuzzleGameDao.ModeCount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGameDao.ModeCount _item;
        _item = new PuzzleGameDao.ModeCount();
        // Columns are read by position, 0 for mode and 1 for the count, so the SELECT list order
        // must not change. Neither value is NULL here, since NULL modes are filtered out and
        // count(*) is a number.
        _item.mode = _cursor.getInt(0);
        _item.counts = _cursor.getInt(1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every row, whatever its state or type, whose lastOperationTime lies in (start, end]. It
  // is the count form of getInTimeRange.
  @Override
  public int countInTimeRange(final long start, final long end) {
    final String _sql = "Select count(*) from PuzzleGame where lastOperationTime <= ? and lastOperationTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, end);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same range count as countInTimeRange, limited to one gameType. Rows with a NULL gameType are
  // not counted.
  @Override
  public int countInTimeRangeByType(final long start, final long end, final int gameType) {
    final String _sql = "Select count(*) from PuzzleGame where lastOperationTime <= ? and lastOperationTime > ? and gameType == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bound in SQL order: end first, then start, then gameType.
    _statement.bindLong(_argIndex, end);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, gameType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // For gameType 1 rows with state 15, groups by dcDate and returns the number of rows in each
  // group: one Integer per distinct date, not the dates themselves. Example: two rows dated A and
  // one dated B give the counts 2 and 1, in the order SQLite emits the groups. Rows with NULL
  // dcDate form one group whose count(dcDate) is 0, since counting a column skips NULLs.
  @Override
  public List<Integer> getDcDates() {
    // No placeholders; the list size equals the number of distinct dcDate values among the
    // filtered rows.
    final String _sql = "select count(dcDate) from PuzzleGame where state = 15 and gameType = 1 group by dcDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every game with state 15 and a positive lastOperationTime, across all modes and game
  // types.
  @Override
  public List<PuzzleGame> getWonWithTime() {
    final String _sql = "Select * from PuzzleGame where state = 15 and lastOperationTime > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // The list holds every qualifying row; no ordering is requested, so element order follows
      // SQLite's output.
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts all rows whose sudokuType is 1, regardless of state, mode or time.
  @Override
  public int countSudokuType1() {
    final String _sql = "Select count(*) from PuzzleGame where sudokuType = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists gameType 2 rows with state 15, in no requested order and with no time condition. Rows
  // whose lastOperationTime is NULL or 0 are therefore included.
  @Override
  public List<PuzzleGame> getType2Won() {
    final String _sql = "Select * from PuzzleGame where gameType = 2 and state = 15";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Computes, for one mode and gameType, how many state 15 rows have lastOperationTime at or after
  // startTime and time above maxTime. It also returns the smallest time and the average time among
  // those rows. maxTime is a lower bound: only rows whose time is strictly greater are used.
  // Example: qualifying times 30, 50 and 0 with maxTime 0 give count 2, min 30 and average 40.
  @Override
  public PuzzleGameDao.TimeStats getTimeStats(final int mode, final int gameType,
      final long startTime, final int maxTime) {
    // The aggregates are aliased c, m and a, but they are read by position below, so the SELECT
    // order count, min, avg is what matters.
    final String _sql = "Select count(id) c, min(time) m, avg(time) a from PuzzleGame where state = 15 and mode = ? and gameType = ? and lastOperationTime >= ? and time > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, gameType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    // The four placeholders are bound in SQL order: mode, gameType, startTime, maxTime, which here
    // matches the parameter order.
    _statement.bindLong(_argIndex, maxTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PuzzleGameDao.TimeStats _result;
      // An aggregate query without GROUP BY returns one row even with no matches. In that case
      // count is 0, while min and avg are NULL in SQL.
      if (_cursor.moveToFirst()) {
        _result = new PuzzleGameDao.TimeStats();
        _result.setCount(_cursor.getInt(0));
        _result.setMin(_cursor.getInt(1));
        // avg yields a real number. Reading it with getInt keeps only the whole part, so an
        // average of 40.5 is stored as 40.
        _result.setAvg(_cursor.getInt(2));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists gameType 2 rows with state 15 for one activeId, in ascending activeShardId order. Rows
  // with a NULL activeShardId come first.
  @Override
  public List<PuzzleGame> getByActiveId(final int activeId) {
    // The only placeholder is activeId; gameType and state are literal filters.
    final String _sql = "Select * from PuzzleGame where gameType = 2 and state = 15 and activeId = ? order by activeShardId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every gameType 1 row, whatever its state or time, in no requested order.
  @Override
  public List<PuzzleGame> getType1Games() {
    final String _sql = "Select * from PuzzleGame where gameType = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // Every gameType 1 row is loaded in full, so the list grows with the whole history of that
      // type.
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as getByActiveId but with no ORDER BY, so rows come back in whatever order SQLite
  // produces.
  @Override
  public List<PuzzleGame> getType2ByActiveId(final int activeId) {
    // Rows with a NULL activeId never equal the bound value and are not returned.
    final String _sql = "Select * from PuzzleGame where gameType = 2 and state = 15 and activeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts sudokuType 1 rows whose state is 15. It is countSudokuType1 narrowed by the state test,
  // so it never exceeds that count.
  @Override
  public int countSudokuType1Won() {
    final String _sql = "Select count(*) from PuzzleGame where sudokuType = 1 and state = 15";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData list of gameType 1 rows with state 15, rerun whenever PuzzleGame is invalidated while
  // observed. Its statement is acquired once and released on finalization, as in getAllLive.
  @Override
  public LiveData<List<PuzzleGame>> getType1WonLive() {
    // This has the same filter as getType1WonWithTime except that rows with a NULL or non-positive
    // lastOperationTime are kept.
    final String _sql = "select * from PuzzleGame where gameType = 1 and state = 15";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only PuzzleGame. Each rerun builds a new list, so a list already handed to
    // observers is not changed afterwards.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PuzzleGame"}, false, new Callable<List<PuzzleGame>>() {
      @Override
      public List<PuzzleGame> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
          final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
          final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
          final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
          final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
          final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
          final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
          final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
          final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
          final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PuzzleGame _item;
            _item = new PuzzleGame();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Integer _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            }
            _item.setQuestionId(_tmpQuestionId);
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            _item.setQuestion(_tmpQuestion);
            final Integer _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            }
            _item.setMode(_tmpMode);
            final Integer _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getInt(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final Integer _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final Long _tmpLastOperationTime;
            if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
              _tmpLastOperationTime = null;
            } else {
              _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
            }
            _item.setLastOperationTime(_tmpLastOperationTime);
            final String _tmpDcDate;
            if (_cursor.isNull(_cursorIndexOfDcDate)) {
              _tmpDcDate = null;
            } else {
              _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
            }
            _item.setDcDate(_tmpDcDate);
            final Integer _tmpGameType;
            if (_cursor.isNull(_cursorIndexOfGameType)) {
              _tmpGameType = null;
            } else {
              _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
            }
            _item.setGameType(_tmpGameType);
            if (_cursor.isNull(_cursorIndexOfHintCount)) {
              _item.hintCount = null;
            } else {
              _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
            }
            if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
              _item.mistakeCount = null;
            } else {
              _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
            }
            if (_cursor.isNull(_cursorIndexOfActiveId)) {
              _item.activeId = null;
            } else {
              _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
            }
            if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
              _item.activeShardId = null;
            } else {
              _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            _item.setLevel(_tmpLevel);
            final Integer _tmpSudokuType;
            if (_cursor.isNull(_cursorIndexOfSudokuType)) {
              _tmpSudokuType = null;
            } else {
              _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
            }
            _item.setSudokuType(_tmpSudokuType);
            if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
              _item.totalMistakeCount = null;
            } else {
              _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
            }
            if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
              _item.perfectTime = null;
            } else {
              _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
            }
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
            }
            final Boolean _tmpIsPerfect;
            if (_tmp == null) {
              _tmpIsPerfect = null;
            } else {
              _tmpIsPerfect = _tmp != 0;
            }
            _item.isPerfect = _tmpIsPerfect;
            final Long _tmpGameStartTime;
            if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
              _tmpGameStartTime = null;
            } else {
              _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
            }
            _item.setGameStartTime(_tmpGameStartTime);
            final Integer _tmpLayer;
            if (_cursor.isNull(_cursorIndexOfLayer)) {
              _tmpLayer = null;
            } else {
              _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
            }
            _item.setLayer(_tmpLayer);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            _item.setScore(_tmpScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor frees it after each refresh. Releasing the statement here would
          // leave the next rerun without it.
          _cursor.close();
        }
      }

      // Release is tied to the callable's finalization because one statement serves every refresh
      // of this LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts games of one mode with state 15, gameType 0, 1 or 2 and lastOperationTime at most time;
  // it is the count form of getWonByModeBefore. Example: for time 5000, a qualifying row at 5000
  // counts and one at 5001 does not.
  @Override
  public int countWonByModeBefore(final int mode, final long time) {
    final String _sql = "Select count(*) from PuzzleGame where state = 15 and lastOperationTime <= ? and mode in (?) and (gameType == 0 or gameType == 1 or gameType == 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL puts lastOperationTime first, so time is bound to 1 and mode to 2.
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PuzzleGame> getType1WonWithTime() {
    // Compared with getType1WonLive, this drops rows whose lastOperationTime is NULL or not
    // positive, and it is a one-shot read rather than an observed one.
    final String _sql = "select * from PuzzleGame where state = 15 and gameType = 1 and lastOperationTime > 0";
    // Being a blocking read, it checks for a suspending transaction and releases its statement in
    // finally after this single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOperationTime");
      final int _cursorIndexOfDcDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dcDate");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfHintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hintCount");
      final int _cursorIndexOfMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakeCount");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfActiveShardId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeShardId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSudokuType = CursorUtil.getColumnIndexOrThrow(_cursor, "sudokuType");
      final int _cursorIndexOfTotalMistakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMistakeCount");
      final int _cursorIndexOfPerfectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "perfectTime");
      final int _cursorIndexOfIsPerfect = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerfect");
      final int _cursorIndexOfGameStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStartTime");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final List<PuzzleGame> _result = new ArrayList<PuzzleGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PuzzleGame _item;
        _item = new PuzzleGame();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final Integer _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpLastOperationTime;
        if (_cursor.isNull(_cursorIndexOfLastOperationTime)) {
          _tmpLastOperationTime = null;
        } else {
          _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
        }
        _item.setLastOperationTime(_tmpLastOperationTime);
        final String _tmpDcDate;
        if (_cursor.isNull(_cursorIndexOfDcDate)) {
          _tmpDcDate = null;
        } else {
          _tmpDcDate = _cursor.getString(_cursorIndexOfDcDate);
        }
        _item.setDcDate(_tmpDcDate);
        final Integer _tmpGameType;
        if (_cursor.isNull(_cursorIndexOfGameType)) {
          _tmpGameType = null;
        } else {
          _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
        }
        _item.setGameType(_tmpGameType);
        if (_cursor.isNull(_cursorIndexOfHintCount)) {
          _item.hintCount = null;
        } else {
          _item.hintCount = _cursor.getInt(_cursorIndexOfHintCount);
        }
        if (_cursor.isNull(_cursorIndexOfMistakeCount)) {
          _item.mistakeCount = null;
        } else {
          _item.mistakeCount = _cursor.getInt(_cursorIndexOfMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfActiveId)) {
          _item.activeId = null;
        } else {
          _item.activeId = _cursor.getInt(_cursorIndexOfActiveId);
        }
        if (_cursor.isNull(_cursorIndexOfActiveShardId)) {
          _item.activeShardId = null;
        } else {
          _item.activeShardId = _cursor.getInt(_cursorIndexOfActiveShardId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpSudokuType;
        if (_cursor.isNull(_cursorIndexOfSudokuType)) {
          _tmpSudokuType = null;
        } else {
          _tmpSudokuType = _cursor.getInt(_cursorIndexOfSudokuType);
        }
        _item.setSudokuType(_tmpSudokuType);
        if (_cursor.isNull(_cursorIndexOfTotalMistakeCount)) {
          _item.totalMistakeCount = null;
        } else {
          _item.totalMistakeCount = _cursor.getInt(_cursorIndexOfTotalMistakeCount);
        }
        if (_cursor.isNull(_cursorIndexOfPerfectTime)) {
          _item.perfectTime = null;
        } else {
          _item.perfectTime = _cursor.getInt(_cursorIndexOfPerfectTime);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPerfect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPerfect);
        }
        final Boolean _tmpIsPerfect;
        if (_tmp == null) {
          _tmpIsPerfect = null;
        } else {
          _tmpIsPerfect = _tmp != 0;
        }
        _item.isPerfect = _tmpIsPerfect;
        final Long _tmpGameStartTime;
        if (_cursor.isNull(_cursorIndexOfGameStartTime)) {
          _tmpGameStartTime = null;
        } else {
          _tmpGameStartTime = _cursor.getLong(_cursorIndexOfGameStartTime);
        }
        _item.setGameStartTime(_tmpGameStartTime);
        final Integer _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getInt(_cursorIndexOfLayer);
        }
        _item.setLayer(_tmpLayer);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters. The only mapping beyond plain numbers and
  // text, Boolean isPerfect to an integer, is done inline in the bind and read code above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
