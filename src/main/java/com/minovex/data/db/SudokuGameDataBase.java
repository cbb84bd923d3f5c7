/*
 * Room database over four tables (games, daily challenge records, active medals and battle
 * seasons) at schema version 4; each abstract accessor returns the DAO for one of them, and Room
 * generates the implementation.
 */
package com.minovex.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.battle.medal.ActiveMedalDao;
import app.battle.medal.BattleSeasonDao;
import app.battle.medal.DcDao;
import app.battle.medal.PuzzleGameDao;
import app.room.entity.ActiveMedal;
import app.room.entity.DailyChallengeRecord;
import app.room.entity.PuzzleGame;

import com.minovex.data.db.entities.BattleSeasonEntity;

/**
 * The game records database "Puzzle.db" (built by app.di.DbModule); SudokuGameDataBase_Impl holds
 * its schema and DAO instances.
 */
@Database(entities = {PuzzleGame.class, DailyChallengeRecord.class, ActiveMedal.class, BattleSeasonEntity.class}, version = 4)
public abstract class SudokuGameDataBase extends RoomDatabase {
    // Changing a listed entity's columns without raising the version makes Room refuse to open an
    // existing database.
    public abstract BattleSeasonDao battleSeasonDao();

    public abstract PuzzleGameDao puzzleGameDao();

    public abstract DcDao dcDao();

    public abstract ActiveMedalDao activeMedalDao();
}
