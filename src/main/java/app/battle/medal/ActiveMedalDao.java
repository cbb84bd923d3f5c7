/*
 * Room DAO for the active_medal table: it inserts one row or a list, replacing any row whose key
 * already exists, and reads rows by activeId, by activeId and page, or all rows; it can also
 * rewrite medalIcon for one activeId and page.
 */
package app.battle.medal;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.room.entity.ActiveMedal;

@Dao
public interface ActiveMedalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertMedals(List<ActiveMedal> medals);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertMedal(ActiveMedal medal);

    @Query("select * from active_medal where activeId = :activeId")
    List<ActiveMedal> getMedalsByActiveId(int activeId);
    @Query("select * from active_medal")
    List<ActiveMedal> getAllMedals();
    @Query("select * from active_medal where activeId = :activeId and page = :page")
    List<ActiveMedal> getMedalsByActiveIdAndPage(int activeId, int page);
    /**
     * Only rows matching both activeId and page change; when none match, nothing is written and no
     * row is created.
     */
    @Query("UPDATE  active_medal SET medalIcon = :medalIcon  where activeId = :activeId and page = :page")
    void updateMedalIcon(String medalIcon, int activeId, int page);
}
