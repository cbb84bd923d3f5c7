/*
 * Holds one battle season's progress as a Room row: level and star values, each paired with a last
 * one, win and loss tallies, and the season's time bounds. Room maps each private field to a
 * column of the same name through its getter and setter, so renaming either side breaks that
 * mapping.
 */
package com.minovex.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table "battle_season": one row per battle season, keyed by the season id.
 */
@Entity(tableName = "battle_season")
public class BattleSeasonEntity {
    /**
     * The id alone identifies a row, so two seasons can't be stored under the same id.
     */
    @PrimaryKey
    @NonNull
    private String id;
    @ColumnInfo
    @NonNull
    private Integer level;
    @ColumnInfo
    @NonNull
    private Integer lastLevel;
    @ColumnInfo
    @NonNull
    private Integer star;
    @ColumnInfo
    @NonNull
    private Integer lastStar;
    @ColumnInfo
    @NonNull
    private Integer winCount;
    @ColumnInfo
    @NonNull
    private Integer failCount;
    @ColumnInfo
    @NonNull
    private Integer winContinuedCount;
    @ColumnInfo
    @NonNull
    private Long seasonStartTime;
    @ColumnInfo
    @NonNull
    private Long seasonEndTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the boxed value, which is null on an object whose level was never set; unboxing that
     * into an int throws NullPointerException.
     */
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLastLevel() {
        return lastLevel;
    }

    public void setLastLevel(Integer lastLevel) {
        this.lastLevel = lastLevel;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Integer getLastStar() {
        return lastStar;
    }

    public void setLastStar(Integer lastStar) {
        this.lastStar = lastStar;
    }

    public Integer getWinCount() {
        return winCount;
    }

    public void setWinCount(Integer winCount) {
        this.winCount = winCount;
    }

    public Integer getFailCount() {
        return failCount;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

    public Integer getWinContinuedCount() {
        return winContinuedCount;
    }

    public void setWinContinuedCount(Integer winContinuedCount) {
        this.winContinuedCount = winContinuedCount;
    }

    public Long getSeasonStartTime() {
        return seasonStartTime;
    }

    public void setSeasonStartTime(Long seasonStartTime) {
        this.seasonStartTime = seasonStartTime;
    }

    public Long getSeasonEndTime() {
        return seasonEndTime;
    }

    public void setSeasonEndTime(Long seasonEndTime) {
        this.seasonEndTime = seasonEndTime;
    }
}
