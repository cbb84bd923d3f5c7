/*
 * Exercises the database wiring that DbModule provides, using Robolectric's SQLite. One test
 * writes each entity through its DAO and reads it back, checking fields, range queries and
 * generated keys. The other test writes a version 3 database file by hand and checks that opening
 * it through the module carries the old rows across and adds the tables and columns that version
 * lacked. Both tests get the database from provideDatabase(app) and every DAO from the same
 * module, and both close the database at the end.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minovex.data.db.SudokuGameDataBase;
import com.minovex.data.db.entities.BattleSeasonEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.battle.medal.ActiveMedalDao;
import app.battle.medal.BattleSeasonDao;
import app.battle.medal.PuzzleGameDao;
import app.room.entity.ActiveMedal;
import app.room.entity.DailyChallengeRecord;
import app.room.entity.PuzzleGame;

// A plain Application: this test starts what it tests itself, without the app's start-up.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class DbModuleTest {
    /**
     * Robolectric gives each test method its own application, so each test starts without a
     * database file left by the other.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each method, so each test also gets its own module.
     */
    private final DbModule module = new DbModule();

    @Test
    public void entitiesRoundTripThroughTheirDaos() {
        SudokuGameDataBase db = module.provideDatabase(app);

        PuzzleGameDao games = module.providePuzzleGameDao(db);
        PuzzleGame game = new PuzzleGame();
        game.setQuestion("Ab3c");
        game.setMode(2);
        game.setState(15);
        game.setTime(300);
        game.setLastOperationTime(2000L);
        game.setGameType(0);
        game.setHintCount(1);
        game.setUuid("u-1");
        game.setSudokuType(1);
        game.isPerfect = true;
        game.setGameStartTime(1500L);
        // insert returns the generated row id as a long; it is narrowed to int because getById
        // takes an int.
        int id = (int) games.insert(game);
        PuzzleGame read = games.getById(id);
        assertEquals("Ab3c", read.getQuestion());
        assertEquals(Integer.valueOf(300), read.getTime());
        assertEquals(Long.valueOf(2000L), read.getLastOperationTime());
        assertEquals(Integer.valueOf(1), read.getHintCount());
        assertEquals("u-1", read.getUuid());
        // The boolean field comes back as Boolean.TRUE, so the column keeps the value rather than
        // falling back to a default.
        assertEquals(Boolean.TRUE, read.isPerfect);
        assertEquals(Long.valueOf(1500L), read.getGameStartTime());
        // The score was never set, so the column holds null rather than zero.
        assertNull(read.getScore());
        // (start, end] by mode: 2000 lies in (1000, 2000] but not in (2000, 3000].
        assertEquals(1, games.getWonInTimeRangeByMode(1000L, 2000L, 2).size());
        assertEquals(0, games.getWonInTimeRangeByMode(2000L, 3000L, 2).size());
        // The single game stored has sudokuType 1 and is counted, so this query counts it as won.
        assertEquals(1, games.countSudokuType1Won());

        DailyChallengeRecord dc = new DailyChallengeRecord();
        dc.setLevel(3);
        dc.setMode(1);
        dc.setState(15);
        dc.setDate("2024-05-01");
        long first = module.provideDcDao(db).insert(dc);
        // Inserting the same object twice gives consecutive ids, which shows each insert gets a
        // newly generated key instead of replacing the first row.
        long second = module.provideDcDao(db).insert(dc);
        assertEquals(first + 1, second);

        ActiveMedalDao medals = module.provideActiveMedalDao(db);
        ActiveMedal medal = new ActiveMedal();
        medal.setMedalLevel(7);
        medal.setMedalProgress(12);
        medal.setMedalCount(3);
        medal.setMedalName("Others");
        medal.setMedalDesc("png");
        medal.setMedalIconUrl("Trip");
        medal.setMedalTip("2024-05-01");
        medal.setMedalTag("icon.png");
        medal.setMedalRank(2);
        medal.setMedalType("frame.png");
        medal.setMedalStar(1);
        medal.setMedalTotal(40);
        long medalId = medals.insertMedal(medal);
        // The values 7 and 3 are the ones given to setMedalLevel and setMedalCount, and the lookup
        // below uses the same pair; the new icon name comes back through getMedalTag.
        medals.updateMedalIcon("icon2.png", 7, 3);
        ActiveMedal got = medals.getMedalsByActiveIdAndPage(7, 3).get(0);
        assertEquals(medalId, got.getMedalId());
        assertEquals(12, got.getMedalProgress());
        assertEquals("Others", got.getMedalName());
        assertEquals("png", got.getMedalDesc());
        assertEquals("Trip", got.getMedalIconUrl());
        assertEquals("2024-05-01", got.getMedalTip());
        assertEquals("icon2.png", got.getMedalTag());
        assertEquals(2, got.getMedalRank());
        assertEquals("frame.png", got.getMedalType());
        assertEquals(1, got.getMedalStar());
        assertEquals(40, got.getMedalTotal());
        // Page 4 finds nothing, so the lookup filters on its second value as well as the first.
        assertEquals(0, medals.getMedalsByActiveIdAndPage(7, 4).size());

        BattleSeasonDao seasons = module.provideBattleSeasonDao(db);
        seasons.insertSeason(season("2024-04", 100L));
        BattleSeasonEntity may = season("2024-05", 200L);
        may.setStar(4);
        seasons.insertSeason(may);
        // The star set after the helper's zero default is stored as written.
        assertEquals(Integer.valueOf(4), seasons.query("2024-05").getStar());
        assertEquals(Long.valueOf(200L), seasons.query("2024-05").getSeasonStartTime());
        // For "2024-05", getNextSeason gives "2024-04", the other season stored.
        assertEquals("2024-04", seasons.getNextSeason("2024-05").getId());
        // Of the two seasons, the one with the later id and start time comes first.
        assertEquals("2024-05", seasons.getAllSeasons().get(0).getId());
        // Closing releases the file so the next test opens its own.
        db.close();
    }

    @Test
    public void version3DatabaseOpensThroughTheMigrations() {
        // Writes straight to the path of the module's database file, before the module opens it,
        // so the module finds an existing file.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("Puzzle.db"), null);
        // These three statements create the version 3 tables; the migrations run against exactly
        // these columns.
        old.execSQL("CREATE TABLE `PuzzleGame` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `questionId` INTEGER, `question` TEXT, `mode` INTEGER, `state` INTEGER, `time` INTEGER, `lastOperationTime` INTEGER, `dcDate` TEXT, `gameType` INTEGER, `hintCount` INTEGER, `mistakeCount` INTEGER, `activeId` INTEGER, `activeShardId` INTEGER, `uuid` TEXT)");
        old.execSQL("CREATE TABLE `active_medal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activeId` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `page` INTEGER NOT NULL, `theme` TEXT, `type` TEXT, `activeTitle` TEXT, `completedDate` TEXT, `medalIcon` TEXT, `medalLevel` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `battle_season` (`id` TEXT NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL, `star` INTEGER NOT NULL, `lastStar` INTEGER NOT NULL, `winCount` INTEGER NOT NULL, `failCount` INTEGER NOT NULL, `winContinuedCount` INTEGER NOT NULL, `seasonStartTime` INTEGER NOT NULL, `seasonEndTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only some columns are set; the rest of the row is left null.
        ContentValues game = new ContentValues();
        game.put("question", "Ab3c");
        game.put("mode", 1);
        game.put("state", 15);
        game.put("uuid", "old");
        old.insert("PuzzleGame", null, game);
        ContentValues medal = new ContentValues();
        medal.put("activeId", 5);
        medal.put("pageCount", 9);
        medal.put("page", 0);
        medal.put("medalLevel", 3);
        old.insert("active_medal", null, medal);
        ContentValues season = new ContentValues();
        season.put("id", "2023-12");
        // All nine integer columns are NOT NULL, so each gets the value 2.
        for (String column : new String[]{"level", "lastLevel", "star", "lastStar", "winCount", "failCount",
                "winContinuedCount", "seasonStartTime", "seasonEndTime"}) {
            season.put(column, 2);
        }
        old.insert("battle_season", null, season);
        // setVersion writes SQLite's user_version, which Room reads to choose the migrations that
        // start at version 3.
        old.setVersion(3);
        // The raw connection is closed before Room opens the same file.
        old.close();

        // Opening the version 3 file here runs the migrations up to the current schema.
        SudokuGameDataBase db = module.provideDatabase(app);
        List<PuzzleGame> games = module.providePuzzleGameDao(db).getAll();
        assertEquals(1, games.size());
        assertEquals("old", games.get(0).getUuid());
        // The old table had no level column, so after the migration the old row reads level as
        // null.
        assertNull(games.get(0).getLevel());
        ActiveMedal kept = module.provideActiveMedalDao(db).getMedalsByActiveId(5).get(0);
        // The old pageCount value of 9 comes back as the medal's progress.
        assertEquals(9, kept.getMedalProgress());
        // The star had no source column, so the migrated row reads 0.
        assertEquals(0, kept.getMedalStar());
        assertEquals(Integer.valueOf(2), module.provideBattleSeasonDao(db).query("2023-12").getWinCount());
        // The Dc table is new in version 4.
        DailyChallengeRecord dc = new DailyChallengeRecord();
        dc.setLevel(1);
        dc.setMode(1);
        dc.setState(0);
        dc.setDate("2024-01-01");
        // The first record in the new table gets id 1, which shows the table starts empty after
        // the migration.
        assertEquals(1L, module.provideDcDao(db).insert(dc));
        // A raw count query cross-checks that exactly one row is stored.
        try (Cursor cursor = db.query("select count(*) from Dc", null)) {
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(0));
        }
        db.close();
    }

    /**
     * Builds a season with level 1 and every other counter at 0, ending 50 after its start; for
     * example, a start of 100 gives an end of 150.
     */
    private static BattleSeasonEntity season(String id, long start) {
        BattleSeasonEntity season = new BattleSeasonEntity();
        season.setId(id);
        season.setLevel(1);
        season.setLastLevel(0);
        season.setStar(0);
        season.setLastStar(0);
        season.setWinCount(0);
        season.setFailCount(0);
        season.setWinContinuedCount(0);
        season.setSeasonStartTime(start);
        season.setSeasonEndTime(start + 50);
        return season;
    }
}
