/*
 * Declares Room access to battle_season rows looked up by a string id. Both inserts replace a
 * conflicting row instead of failing, and getAllSeasons returns the season with the latest
 * seasonStartTime first.
 */
package app.battle.medal;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.minovex.data.db.entities.BattleSeasonEntity;

import java.util.List;

/**
 * Room access to the battle_season table.
 */
@Dao
public interface BattleSeasonDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSeasons(List<BattleSeasonEntity> battleSeasonEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSeason(BattleSeasonEntity season);

    @Query("Select * from battle_season order by seasonStartTime desc")
    List<BattleSeasonEntity> getAllSeasons();

    /**
     * The latest-starting season other than the given one.
     */
    @Query("Select * from battle_season where id != :season order by seasonStartTime desc limit 1")
    BattleSeasonEntity getNextSeason(String season);

    /**
     * Returns null when no row has that id.
     */
    @Query("Select * from battle_season where id = :id")
    BattleSeasonEntity query(String id);
}
