/*
 * Defines a SQLite store, through Room, for four tables (PuzzleGame, Dc, active_medal,
 * battle_season) and gives out one DAO object per table. createOpenHelper wraps a schema delegate
 * at version 4 that creates, drops and validates these tables, and it passes open, create and
 * destructive-migration events to any registered callbacks. The invalidation tracker watches the
 * same four table names, and clearAllTables empties all of them in one transaction. Each DAO
 * getter builds its implementation on first use, passing this database, and caches it in a
 * volatile field so every thread shares one instance.
 */
package com.minovex.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.battle.medal.ActiveMedalDao;
import app.battle.medal.ActiveMedalDaoImpl;
import app.battle.medal.BattleSeasonDao;
import app.battle.medal.BattleSeasonDaoImpl;
import app.battle.medal.DcDao;
import app.battle.medal.DcDaoImpl;
import app.battle.medal.PuzzleGameDao;
import app.battle.medal.PuzzleGameDaoImpl;

/**
 * Concrete database whose schema strings and validation tables must describe the same columns,
 * types and nullability, or opening an existing file fails validation.
 */
public final class SudokuGameDataBase_Impl extends SudokuGameDataBase {
  /**
   * Caches the PuzzleGameDao returned by puzzleGameDao(). It is volatile so the unlocked first
   * read in that getter sees a fully built object.
   */
  private volatile PuzzleGameDao activeMedalDao;

  /**
   * Caches the BattleSeasonDao returned by battleSeasonDao(), using the same lazy volatile
   * pattern.
   */
  private volatile BattleSeasonDao puzzleGameDao;

  /**
   * Caches the DcDao returned by dcDao().
   */
  private volatile DcDao dcGameDao;

  /**
   * Caches the ActiveMedalDao returned by activeMedalDao().
   */
  private volatile ActiveMedalDao battleSeasonDao;

  /**
   * Builds the open helper that Room uses for every connection. RoomOpenHelper compares the stored
   * version with 4: a fresh file goes through createAllTables, an older file goes through
   * migrations or dropAllTables, and after that onValidateSchema checks the result.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. The two strings after the delegate are the expected identity
    // hash and the legacy hash, and they are checked against the row that createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // No PuzzleGame column, not even id, is declared NOT NULL. The validation map below marks
        // every column as nullable to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PuzzleGame` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `questionId` INTEGER, `question` TEXT, `mode` INTEGER, `state` INTEGER, `time` INTEGER, `lastOperationTime` INTEGER, `dcDate` TEXT, `gameType` INTEGER, `hintCount` INTEGER, `mistakeCount` INTEGER, `activeId` INTEGER, `activeShardId` INTEGER, `uuid` TEXT, `level` INTEGER, `sudokuType` INTEGER, `totalMistakeCount` INTEGER, `perfectTime` INTEGER, `isPerfect` INTEGER, `gameStartTime` INTEGER, `layer` INTEGER, `score` INTEGER)");
        // In Dc, sudokuType is the only column that may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Dc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `sudokuType` INTEGER, `state` INTEGER NOT NULL, `date` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_medal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activeId` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `page` INTEGER NOT NULL, `theme` TEXT, `type` TEXT, `activeTitle` TEXT, `completedDate` TEXT, `medalIcon` TEXT, `medalLevel` INTEGER NOT NULL, `medalFrame` TEXT, `medalFrameType` INTEGER NOT NULL, `bestRanking` INTEGER NOT NULL)");
        // battle_season has a TEXT primary key with no AUTOINCREMENT, so callers must supply the
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `battle_season` (`id` TEXT NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL, `star` INTEGER NOT NULL, `lastStar` INTEGER NOT NULL, `winCount` INTEGER NOT NULL, `failCount` INTEGER NOT NULL, `winContinuedCount` INTEGER NOT NULL, `seasonStartTime` INTEGER NOT NULL, `seasonEndTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Creates the metadata table that Room reads on a later open to confirm the schema
        // identity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, even if creation runs again. The
        // string must equal the identity hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ba74650ee715545078061c29f308769')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // None of the tables has foreign keys, so the order of these drops does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `PuzzleGame`");
        _db.execSQL("DROP TABLE IF EXISTS `Dc`");
        _db.execSQL("DROP TABLE IF EXISTS `active_medal`");
        _db.execSQL("DROP TABLE IF EXISTS `battle_season`");
        // Callbacks hear about the destructive migration only after all four tables are gone.
        // createAllTables then rebuilds them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Lets app-registered callbacks seed data right after the tables are first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is set up, because tracker setup and later
        // queries run against mDatabase.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        // User callbacks run last, so they see a database with a working invalidation tracker.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step, so migrations do not act on stale full-text sync
        // triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrating. Validation follows separately.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the live one with TableInfo.read, and
      // returns at the first mismatch with both dumps in the message. The check order is
      // PuzzleGame, Dc, active_medal, then battle_season, so a later table is not reported while
      // an earlier one differs.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, notNull flag, position in the primary key (0 means
        // not part of it), and default value. The capacity 22 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsPuzzleGame = new HashMap<String, TableInfo.Column>(22);
        // id has primary key position 1 but notNull false, matching the CREATE statement. If one
        // of them changes without the other, validation fails.
        _columnsPuzzleGame.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("questionId", new TableInfo.Column("questionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("mode", new TableInfo.Column("mode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("lastOperationTime", new TableInfo.Column("lastOperationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("dcDate", new TableInfo.Column("dcDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("gameType", new TableInfo.Column("gameType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("hintCount", new TableInfo.Column("hintCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("mistakeCount", new TableInfo.Column("mistakeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("activeId", new TableInfo.Column("activeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("activeShardId", new TableInfo.Column("activeShardId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("sudokuType", new TableInfo.Column("sudokuType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("totalMistakeCount", new TableInfo.Column("totalMistakeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("perfectTime", new TableInfo.Column("perfectTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("isPerfect", new TableInfo.Column("isPerfect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("gameStartTime", new TableInfo.Column("gameStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("layer", new TableInfo.Column("layer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPuzzleGame.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. An index added to the table would also have to
        // appear here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPuzzleGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPuzzleGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPuzzleGame = new TableInfo("PuzzleGame", _columnsPuzzleGame, _foreignKeysPuzzleGame, _indicesPuzzleGame);
        final TableInfo _existingPuzzleGame = TableInfo.read(_db, "PuzzleGame");
        // For example, a file whose PuzzleGame lacks the score column yields a failure result
        // instead of opening.
        if (!_infoPuzzleGame.equals(_existingPuzzleGame)) {
          return new RoomOpenHelper.ValidationResult(false, "PuzzleGame(com.minovex.data.db.entities.SudokuGameEntity).\n"
                  + " Expected:\n" + _infoPuzzleGame + "\n"
                  + " Found:\n" + _existingPuzzleGame);
        }
        final HashMap<String, TableInfo.Column> _columnsDc = new HashMap<String, TableInfo.Column>(6);
        // Unlike PuzzleGame, Dc's id is expected to be NOT NULL, as declared in its CREATE
        // statement.
        _columnsDc.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDc.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDc.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDc.put("sudokuType", new TableInfo.Column("sudokuType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDc.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDc.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDc = new TableInfo("Dc", _columnsDc, _foreignKeysDc, _indicesDc);
        final TableInfo _existingDc = TableInfo.read(_db, "Dc");
        if (!_infoDc.equals(_existingDc)) {
          return new RoomOpenHelper.ValidationResult(false, "Dc(com.minovex.data.db.entities.DcGameEntity).\n"
                  + " Expected:\n" + _infoDc + "\n"
                  + " Found:\n" + _existingDc);
        }
        // The capacity 13 equals the number of active_medal columns listed below.
        final HashMap<String, TableInfo.Column> _columnsActiveMedal = new HashMap<String, TableInfo.Column>(13);
        _columnsActiveMedal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("activeId", new TableInfo.Column("activeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("activeTitle", new TableInfo.Column("activeTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("completedDate", new TableInfo.Column("completedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("medalIcon", new TableInfo.Column("medalIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // medalLevel, medalFrameType and bestRanking are required integers, while the descriptive
        // TEXT fields may be NULL.
        _columnsActiveMedal.put("medalLevel", new TableInfo.Column("medalLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("medalFrame", new TableInfo.Column("medalFrame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("medalFrameType", new TableInfo.Column("medalFrameType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveMedal.put("bestRanking", new TableInfo.Column("bestRanking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveMedal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveMedal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveMedal = new TableInfo("active_medal", _columnsActiveMedal, _foreignKeysActiveMedal, _indicesActiveMedal);
        final TableInfo _existingActiveMedal = TableInfo.read(_db, "active_medal");
        if (!_infoActiveMedal.equals(_existingActiveMedal)) {
          return new RoomOpenHelper.ValidationResult(false, "active_medal(com.minovex.data.db.entities.ActiveMedalEntity).\n"
                  + " Expected:\n" + _infoActiveMedal + "\n"
                  + " Found:\n" + _existingActiveMedal);
        }
        final HashMap<String, TableInfo.Column> _columnsBattleSeason = new HashMap<String, TableInfo.Column>(10);
        // The TEXT id is the whole primary key (position 1). All ten battle_season columns are NOT
        // NULL.
        _columnsBattleSeason.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleSeason.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleSeason.put("lastLevel", new TableInfo.Column("lastLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleSeason.put("star", new TableInfo.Column("star", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleSeason.put("lastStar", new TableInfo.Column("lastStar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleSeason.put("winCount", new TableInfo.Column("winCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleSeason.put("failCount", new TableInfo.Column("failCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleSeason.put("winContinuedCount", new TableInfo.Column("winContinuedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleSeason.put("seasonStartTime", new TableInfo.Column("seasonStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleSeason.put("seasonEndTime", new TableInfo.Column("seasonEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBattleSeason = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBattleSeason = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBattleSeason = new TableInfo("battle_season", _columnsBattleSeason, _foreignKeysBattleSeason, _indicesBattleSeason);
        final TableInfo _existingBattleSeason = TableInfo.read(_db, "battle_season");
        if (!_infoBattleSeason.equals(_existingBattleSeason)) {
          return new RoomOpenHelper.ValidationResult(false, "battle_season(com.minovex.data.db.entities.BattleSeasonEntity).\n"
                  + " Expected:\n" + _infoBattleSeason + "\n"
                  + " Found:\n" + _existingBattleSeason);
        }
        // Reached only when all four tables match exactly, which lets the open proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1ba74650ee715545078061c29f308769", "76907bd9ac7b3c935c63389993f862b4");
    // Combines the caller's context and database name with the callback above into the
    // configuration for the helper factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the DatabaseConfiguration, so the caller decides which SQLite helper
    // backs this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables and no views exist, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four names are observed. A query on a table missing from this list would not
    // trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PuzzleGame","Dc","active_medal","battle_season");
  }

  /**
   * Deletes every row from the four tables, keeping their definitions. It must run off the main
   * thread, because assertNotMainThread throws there unless main-thread queries are allowed.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, if a delete
      // throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PuzzleGame`");
      _db.execSQL("DELETE FROM `Dc`");
      _db.execSQL("DELETE FROM `active_medal`");
      _db.execSQL("DELETE FROM `battle_season`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends even after a failure. Without setTransactionSuccessful, this rolls
      // back.
      super.endTransaction();
      // Forces a full WAL checkpoint. The cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an outer
      // one. The space is reclaimed later.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The volatile read avoids locking once the DAO exists.
   */
  @Override
  public BattleSeasonDao battleSeasonDao() {
    if (puzzleGameDao != null) {
      return puzzleGameDao;
    } else {
      synchronized(this) {
        // Checks again under the lock so two threads racing past the first check do not build two
        // instances.
        if(puzzleGameDao == null) {
          puzzleGameDao = new BattleSeasonDaoImpl(this);
        }
        return puzzleGameDao;
      }
    }
  }

  /**
   * Returns the cached PuzzleGameDaoImpl, creating it once under the database lock.
   */
  @Override
  public PuzzleGameDao puzzleGameDao() {
    if (activeMedalDao != null) {
      return activeMedalDao;
    } else {
      synchronized(this) {
        if(activeMedalDao == null) {
          activeMedalDao = new PuzzleGameDaoImpl(this);
        }
        return activeMedalDao;
      }
    }
  }

  /**
   * Returns the cached DcDaoImpl, creating it once under the database lock.
   */
  @Override
  public DcDao dcDao() {
    if (dcGameDao != null) {
      return dcGameDao;
    } else {
      synchronized(this) {
        if(dcGameDao == null) {
          dcGameDao = new DcDaoImpl(this);
        }
        return dcGameDao;
      }
    }
  }

  /**
   * Returns the cached ActiveMedalDaoImpl, creating it once under the database lock.
   */
  @Override
  public ActiveMedalDao activeMedalDao() {
    if (battleSeasonDao != null) {
      return battleSeasonDao;
    } else {
      synchronized(this) {
        if(battleSeasonDao == null) {
          battleSeasonDao = new ActiveMedalDaoImpl(this);
        }
        return battleSeasonDao;
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs. Room checks this
   * list against the converters supplied when the database is built.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PuzzleGameDao.class, PuzzleGameDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DcDao.class, DcDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActiveMedalDao.class, ActiveMedalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BattleSeasonDao.class, BattleSeasonDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared, so the set is empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so this class adds no automatic migrations. Version upgrades depend on
   * the migrations or fallback set in the configuration.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }
}
