/*
 * Tracks a player's battle-season record and applies its ranking rules: wins add stars, losses
 * remove them, and stars carry across levels whose size depends on the level. onWin and onLose
 * update the counts, copy the prior level and star into lastLevel and lastStar, then move stars
 * and levels, changing neither at level 100 or above. toEntity and fromEntity copy the stored
 * fields to and from BattleSeasonEntity, and a loaded record is marked synced.
 */
package app.season;

import com.minovex.data.db.entities.BattleSeasonEntity;

import org.joda.time.DateTime;

/**
 *   This class reflects the player's progress within a battle season
 */

public class SeasonProgress {
    private String seasonId;
    private int level;
    /**
     * lastLevel and lastStar hold the values from just before the latest onWin or onLose.
     */
    private int lastLevel;
    private int star;
    private int lastStar;
    private int winCount;
    private int failCount;
    private int winContinuedCount;
    private long seasonStartTime;
    private long seasonEndTime;
    private boolean active;
    private SeasonProgress previousSeason;

    /**
     * True for records built by fromEntity.
     */
    private boolean synced;
    // Whether the game being played is a master battle, set by the game before it completes.
    private boolean master;

    /**
     * Copies the id, counts, times and last values; active, synced, master and the previous season
     * are not stored.
     */
    public static BattleSeasonEntity toEntity(SeasonProgress seasonProgress) {
        BattleSeasonEntity entity = new BattleSeasonEntity();
        entity.setId(seasonProgress.getSeasonId());
        entity.setLevel(seasonProgress.getLevel());
        entity.setStar(seasonProgress.getStar());
        entity.setWinCount(seasonProgress.getWinCount());
        entity.setFailCount(seasonProgress.getFailCount());
        entity.setWinContinuedCount(seasonProgress.getWinContinuedCount());
        entity.setSeasonStartTime(seasonProgress.getSeasonStartTime());
        entity.setSeasonEndTime(seasonProgress.getSeasonEndTime());
        entity.setLastLevel(seasonProgress.getLastLevel());
        entity.setLastStar(seasonProgress.getLastStar());
        return entity;
    }

    public static SeasonProgress fromEntity(BattleSeasonEntity entity) {
        SeasonProgress result = new SeasonProgress();
        result.setSeasonId(entity.getId());
        result.setLevel(entity.getLevel());
        result.setStar(entity.getStar());
        result.setWinCount(entity.getWinCount());
        result.setFailCount(entity.getFailCount());
        result.setWinContinuedCount(entity.getWinContinuedCount());
        result.setSeasonStartTime(entity.getSeasonStartTime());
        result.setSeasonEndTime(entity.getSeasonEndTime());
        result.setSynced(true);
        result.setLastLevel(entity.getLastLevel());
        result.setLastStar(entity.getLastStar());
        return result;
    }

    public void setSeasonEndTime(long seasonEndTime) {
        this.seasonEndTime = seasonEndTime;
    }

    public void setSeasonStartTime(long seasonStartTime) {
        this.seasonStartTime = seasonStartTime;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setWinContinuedCount(int winContinuedCount) {
        this.winContinuedCount = winContinuedCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public float getWinRate() {
        // Zero wins returns 0, which also covers zero games; for example, 3 wins and 1 loss give
        // 0.75.
        return winCount == 0 ? 0 : winCount * 1f / ((winCount + failCount) * 1f);
    }

    public void onLose(boolean groupLose) {
        failCount++;
        winContinuedCount = 0;

        lastLevel = level;
        lastStar = star;
        if (getLevel() < 100) {
            // Level 1 with 0 stars is the floor, so a loss there removes nothing.
            if (level > 1 || star > 0) {
                if (groupLose) {
                    star -= 3;
                } else {
                    star -= 1;
                }
                // Borrows stars from lower levels while the count is negative: level 10 with 1
                // star and a group loss goes to -2, then to level 9 with -2 + 2 = 0. From level 1
                // with stars left, a group loss can drop the level to 0, which getLevel later
                // raises to 1.
                while (star < 0) {
                    level--;
                    star += getStepSize(level);
                }
            }
        }
    }

    public void onWin(boolean groupWin) {
        winCount++;
        winContinuedCount++;

        lastLevel = level;
        lastStar = star;

        if (getLevel() < 100) {
            if (groupWin) {
                // from 3 wins in a row a group win gives one extra star
                star += winContinuedCount >= 3 ? 6 : 5;
            } else {
                // from 3 wins in a row a win gives one extra star
                star += winContinuedCount >= 3 ? 2 : 1;
            }

            // A level advances only when stars exceed its step, so a count equal to the step
            // stays. For example, level 9 with 2 stars and a third straight win reaches 4, moves
            // to level 10 with 2 left, and 2 does not exceed the new step of 3.
            int stepSize = getStepSize(level);
            while (star > stepSize) {
                // you can only up to 100, no overflow
                if (level < 100) {
                    level++;
                    star -= stepSize;
                    stepSize = getStepSize(level);
                } else {
                    // At level 100 the loop stops, and extra stars stay above the step.
                    break;
                }
            }
        }
    }

    public int getTotalGames() {
        return winCount + failCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public int getLastLevel() {
        // Clamps a stored value below 1 up to 1 and writes it back, so this getter also changes
        // the field.
        if (lastLevel < 1) lastLevel = 1;
        return lastLevel;
    }

    public SeasonProgress getPreviousSeason() {
        return previousSeason;
    }

    public int getLastStar() {
        return lastStar;
    }

    public int getLevel() {
        if (level < 1) level = 1;
        return level;
    }

    // star step size, 1-10 level, 2 stars needed for next level
    //   1<=lv<10  -->   2 stars
    // 10<=lv<60   -->   3 stars
    // 60<=lv      -->   5 stars
    public int getStepSize(int level) {
        if (level < 10) {
            return 2;
        } else if (level < 60) {
            return 3;
        }
        return 5;
    }

    public String getMonthLabel() {
        // The start time is treated as seconds and converted to milliseconds; the result is the
        // short month name in the default locale.
        DateTime time = new DateTime(seasonStartTime * 1000L);
        return time.toString("MMM");
    }

    public long getSeasonEndTime() {
        return seasonEndTime;
    }

    public long getSeasonStartTime() {
        return seasonStartTime;
    }

    public int getStar() {
        return star;
    }

    public int getWinContinuedCount() {
        return winContinuedCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setLastLevel(int lastLevel) {
        this.lastLevel = lastLevel;
    }

    public void setPreviousSeason(SeasonProgress previousSeason) {
        this.previousSeason = previousSeason;
    }

    public void setLastStar(int lastStar) {
        this.lastStar = lastStar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }
}
