package app.battle.medal;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import app.room.entity.DailyChallengeRecord;

import java.util.List;

@Dao
public interface DcDao {

  /**
   * REPLACE overwrites a row with the same key instead of failing. Returns the row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(DailyChallengeRecord entity);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<DailyChallengeRecord> entities);

}
