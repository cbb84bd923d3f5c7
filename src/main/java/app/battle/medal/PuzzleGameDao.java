/*
 * Declares the Room queries over the PuzzleGame table: inserts and updates, lookups by id, date or
 * type, and many counts and lists filtered by state, mode, gameType and lastOperationTime. Most
 * filters pair state = 15 with either lastOperationTime > 0 or a time bound. They restrict
 * gameType either to 0, 1 and 2 or to anything but 3. Two small result classes, TimeStats and
 * ModeCount, receive the aliased columns of the aggregate queries.
 */
package app.battle.medal;

import androidx.lifecycle.LiveData;
import androidx.room.ColumnInfo;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.minovex.sudoku.GameMode;

import app.room.entity.PuzzleGame;

import java.util.List;

@Dao
public interface PuzzleGameDao {

    /**
     * Under REPLACE a game whose key already exists overwrites the stored row, and the returned
     * long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PuzzleGame puzzle);

    @Query("Select * from PuzzleGame where id = :id")
    PuzzleGame getById(int id);

    @Query("Select * from PuzzleGame")
    List<PuzzleGame> getAll();


    /**
     * Room returns only the first row for a single-object result. With order by id asc this is the
     * lowest id for that date, or null if there is none.
     */
    @Query("select * from PuzzleGame where dcDate = :date order by id asc")
    PuzzleGame getByDate(String date);

    /**
     * The stored row is matched by primary key, so a game with no matching row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(PuzzleGame game);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PuzzleGame> games);

    @Query("Select count(*) from PuzzleGame where sudokuType = 1")
    int countSudokuType1();

    /**
     * Returns the game of that type with the largest lastOperationTime, or null when there is
     * none.
     */
    @Query("Select * from PuzzleGame where gameType = :gameType order by lastOperationTime desc limit 1")
    PuzzleGame getLatestByType(int gameType);

    @Query("Select * from PuzzleGame where state = 15 and mode = :mode  and lastOperationTime > 0 and (gameType == 0 or gameType == 1 or gameType == 2)")
    List<PuzzleGame> getWonByMode(int mode);

    /**
     * With a single int argument, mode in (:mode) works the same as mode = :mode.
     */
    @Query("Select count(*) from PuzzleGame where state = 15 and lastOperationTime > 0 and mode in (:mode) and (gameType == 0 or gameType == 1 or gameType == 2)")
    int countWonByMode(int mode);

    @Query("Select * from PuzzleGame where state = 15 and lastOperationTime > 0")
    List<PuzzleGame> getWonWithTime();

    /**
     * Without group by, this aggregate always yields one row: when nothing matches, c is 0 while m
     * and a are SQL NULL. The lower bound on lastOperationTime is inclusive, but games whose time
     * equals the given time are excluded.
     */
    @Query("Select count(id) c, min(time) m, avg(time) a from PuzzleGame where state = 15 and mode = :mode and gameType = :gameType and lastOperationTime >= :lastOperationTime and time > :time")
    TimeStats getTimeStats(int mode, int gameType, long lastOperationTime, int time);

    /**
     * The LiveData re-runs the query and emits a new list whenever the PuzzleGame table changes,
     * ordered with the oldest lastOperationTime first.
     */
    @Query("Select * from PuzzleGame order by lastOperationTime")
    LiveData<List<PuzzleGame>> getAllLive();

    @Query("select * from PuzzleGame where gameType = 1 and state = 15")
    LiveData<List<PuzzleGame>> getType1WonLive();

    @Query("Select * from PuzzleGame where gameType = 1")
    List<PuzzleGame> getType1Games();

    @Query("Select * from PuzzleGame where gameType = 2 and state = 15")
    List<PuzzleGame> getType2Won();

    @Query("Select * from PuzzleGame where (gameType == 0 or gameType == 1 or gameType == 2) order by lastOperationTime desc limit 1")
    PuzzleGame getLatestStandard();

    @Query("Select count(*) from PuzzleGame where state = 15 and lastOperationTime > 0 and mode in (:mode) and mistakeCount = 0 and hintCount = 0 and (gameType == 0 or gameType == 1 or gameType == 2)")
    int countPerfectByMode(int mode);

    /**
     * gameType != 3 is wider than the 0, 1, 2 list used elsewhere. A gameType of 4 counts here but
     * not in countPerfectByMode, while a NULL gameType counts in neither.
     */
    @Query("Select count(*) from PuzzleGame where state = 15 and lastOperationTime > 0 and mode in (:mode) and mistakeCount = 0 and hintCount = 0 and gameType != 3")
    int countPerfectByModeExcludingType3(int mode);

    @Query("Select count(*) from PuzzleGame where state = 15 and lastOperationTime > 0 and mode in (:mode) and gameType != 3")
    int countNonTypeThreeByMode(int mode);

    /**
     * Unlike countPerfectByMode there is no lastOperationTime > 0 lower bound, so rows with 0 are
     * included.
     */
    @Query("Select count(*) from PuzzleGame where state = 15 and lastOperationTime <= :time and mode in (:mode) and mistakeCount = 0 and hintCount = 0 and (gameType == 0 or gameType == 1 or gameType == 2)")
    int countPerfectByModeBefore(int mode, long time);

    @Query("Select count(*) from PuzzleGame where state = 15 and lastOperationTime <= :time and mode in (:mode) and (gameType == 0 or gameType == 1 or gameType == 2)")
    int countWonByModeBefore(int mode, long time);

    @Query("Select * from PuzzleGame where state = 15 and mode = :mode  and lastOperationTime <= :time  and (gameType == 0 or gameType == 1 or gameType == 2)")
    List<PuzzleGame> getWonByModeBefore(int mode, long time);

    /**
     * The range is half-open: with startTime 100 and lastTime 200, a game at 200 is included and
     * one at 100 is not, so adjacent ranges never count a game twice.
     */
    @Query("Select * from PuzzleGame where state = 15 and lastOperationTime <= :lastTime and lastOperationTime > :startTime and mode == :model and (gameType == 0 or gameType == 1 or gameType == 2)")
    List<PuzzleGame> getWonInTimeRangeByMode(long startTime, long lastTime, int model);

    @Query("Select count(*) from PuzzleGame where lastOperationTime <= :lastTime and lastOperationTime > :startTime")
    int countInTimeRange(long startTime, long lastTime);

    @Query("Select * from PuzzleGame where lastOperationTime <= :lastTime and lastOperationTime > :startTime")
    List<PuzzleGame> getInTimeRange(long startTime, long lastTime);

    @Query("Select count(*) from PuzzleGame where lastOperationTime <= :lastTime and lastOperationTime > :startTime and gameType == :type")
    int countInTimeRangeByType(long startTime, long lastTime, int type);

    @Query("Select * from PuzzleGame where gameType = 2 and state = 15 and activeId = :activeId order by activeShardId")
    List<PuzzleGame> getType2ByActiveId(int activeId);

    @Query("Select * from PuzzleGame where gameType = 2 and state = 15 and activeId = :activeId")
    List<PuzzleGame> getByActiveId(int activeId);

    @Query("Select count(*) from PuzzleGame where sudokuType = 1 and state = 15")
    int countSudokuType1Won();

    @Query("select * from PuzzleGame where state = 15 and gameType = 1 and lastOperationTime > 0")
    List<PuzzleGame> getType1WonWithTime();

    /**
     * Returns one count per distinct dcDate, so the list size is the number of dates. Rows with a
     * NULL dcDate form their own group, whose count is 0 because count(dcDate) skips NULL.
     */
    @Query("select count(dcDate) from PuzzleGame where state = 15 and gameType = 1 group by dcDate")
    List<Integer> getDcDates();

    /**
     * SQLite column names are case-insensitive, so Mode and mode name the same column. The aliases
     * mode and counts match the ModeCount fields, and mode 4 is left out of the groups.
     */
    @Query("Select Mode as mode, count(*) as counts from PuzzleGame where gameType == 0  and `state` = 15 and `lastOperationTime` >= :afterTimeSeconds and mode != 4 group by Mode")
    List<ModeCount> getModeCountsSince(int afterTimeSeconds);

    class TimeStats {
        @ColumnInfo(name = "c")
        private int count;

        @ColumnInfo(name = "m")
        private int min;

        @ColumnInfo(name = "a")
        private int avg;

        public int getMin() {
            return min;
        }

        public void setAvg(int avg) {
            this.avg = avg;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One row of getModeCountsSince: a raw mode value and how many rows had it.
     */
    class ModeCount {
        @ColumnInfo(name = "mode")
        public int mode;

        @ColumnInfo(name = "counts")
        public int counts;

        /**
         * Converts the stored int through GameMode.fromInt each time it is called.
         */
        public GameMode getGameMode() {
            return GameMode.fromInt(mode);
        }

        public int getCounts(){
            return counts;
        }
    }
}
