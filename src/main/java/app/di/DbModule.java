/*
 * Opens the app's Room database on the file Puzzle.db and hands out its four DAOs. provideDatabase
 * configures main-thread queries, a creation log callback and three chained schema migrations
 * before building the database. Each DAO method simply asks the database it is given for that DAO,
 * so the DAOs share whatever database instance their caller passes in.
 */
package app.di;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.battle.medal.ActiveMedalDao;
import app.battle.medal.BattleSeasonDao;
import app.battle.medal.DcDao;
import app.battle.medal.PuzzleGameDao;
import app.log.LogUtils;

import com.minovex.data.db.SudokuGameDataBase;

public class DbModule {
    public SudokuGameDataBase provideDatabase(Context context) {
        // Every call runs the builder and returns a new database object. allowMainThreadQueries
        // lifts Room's check that otherwise throws when a query runs on the main thread. Room
        // chains the registered migrations by start and end version, so a version 1 file brought
        // to version 4 runs 1 to 2, then 2 to 3, then 3 to 4.
        return Room.databaseBuilder(context, SudokuGameDataBase.class, "Puzzle.db")
                .allowMainThreadQueries()
                .addCallback(new RoomDatabase.Callback() {
                    // Room calls onCreate only when the file is first created, not on later opens
                    // or after a migration, so this log line marks a freshly created database.
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        LogUtils.warnTagged("DbModule", "onCreate");
                    }
                })
                .addMigrations(new Migration(1, 2) {
                    // Adds the active_medal table for databases moving from version 1 to version
                    // 2.
                    @Override
                    public void migrate(@NonNull SupportSQLiteDatabase database) {

                        // Column names, types and NOT NULL flags must equal what Room expects for
                        // the mapped entity, because Room validates the schema after migrating and
                        // throws on any mismatch. IF NOT EXISTS keeps this step from failing when
                        // the table is already there.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `active_medal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activeId` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `page` INTEGER NOT NULL, `theme` TEXT, `type` TEXT, `activeTitle` TEXT, `completedDate` TEXT, `medalIcon` TEXT, `medalLevel` INTEGER NOT NULL)");
                    }
                })
                .addMigrations(new Migration(2, 3) {
                    @Override
                    public void migrate(@NonNull SupportSQLiteDatabase database) {

                        // The text id is the primary key, so there is one row per id value. Like
                        // the previous step, this statement must match Room's generated schema
                        // exactly.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `battle_season` (`id` TEXT NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL, `star` INTEGER NOT NULL, `lastStar` INTEGER NOT NULL, `winCount` INTEGER NOT NULL, `failCount` INTEGER NOT NULL, `winContinuedCount` INTEGER NOT NULL, `seasonStartTime` INTEGER NOT NULL, `seasonEndTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");

                    }
                })
                .addMigrations(new Migration(3, 4) {
                    @Override
                    public void migrate(@NonNull SupportSQLiteDatabase database) {

                        // SQLite adds one column per ALTER TABLE statement, hence one call per
                        // column. These columns are nullable, so existing PuzzleGame rows read
                        // NULL for them.
                        database.execSQL("ALTER TABLE PuzzleGame ADD COLUMN level INTEGER");
                        database.execSQL("ALTER TABLE PuzzleGame ADD COLUMN sudokuType INTEGER");
                        database.execSQL("ALTER TABLE PuzzleGame ADD COLUMN totalMistakeCount INTEGER");
                        database.execSQL("ALTER TABLE PuzzleGame ADD COLUMN perfectTime INTEGER");
                        database.execSQL("ALTER TABLE PuzzleGame ADD COLUMN isPerfect INTEGER");
                        database.execSQL("ALTER TABLE PuzzleGame ADD COLUMN gameStartTime INTEGER");
                        database.execSQL("ALTER TABLE PuzzleGame ADD COLUMN layer INTEGER");
                        database.execSQL("ALTER TABLE PuzzleGame ADD COLUMN score INTEGER");

                        database.execSQL("ALTER TABLE active_medal ADD COLUMN medalFrame TEXT");
                        // SQLite refuses to add a NOT NULL column without a non-null default. The
                        // default of 0 both satisfies that rule and fills the existing
                        // active_medal rows.
                        database.execSQL("ALTER TABLE active_medal ADD COLUMN medalFrameType INTEGER NOT NULL default 0");
                        database.execSQL("ALTER TABLE active_medal ADD COLUMN bestRanking INTEGER NOT NULL default 0");

                        // The Dc table is created in the same step as the new columns, so any
                        // database upgraded through version 4 gains it together with them.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `Dc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `sudokuType` INTEGER, `state` INTEGER NOT NULL, `date` TEXT NOT NULL)");
                    }
                })
                .build();
    }

    public ActiveMedalDao provideActiveMedalDao(SudokuGameDataBase database) {
        return database.activeMedalDao();
    }

    public BattleSeasonDao provideBattleSeasonDao(SudokuGameDataBase database) {
        return database.battleSeasonDao();
    }

    public PuzzleGameDao providePuzzleGameDao(SudokuGameDataBase database) {
        return database.puzzleGameDao();
    }

    public DcDao provideDcDao(SudokuGameDataBase databaseHelper) {
        return databaseHelper.dcDao();
    }

}
