package app.season;

import static org.junit.Assert.assertEquals;

import com.minovex.data.db.entities.BattleSeasonEntity;

import org.junit.Test;

/**
 * A battle result goes through the season row as SudokuRepository.updateBattleSeason takes it:
 * fromEntity, onWin or onLose, toEntity.
 */
public class SeasonProgressTest {

    /**
     * Every game makes the same entity round trip as the repository, so each field must survive
     * toEntity and fromEntity.
     */
    private static BattleSeasonEntity play(BattleSeasonEntity row, boolean win, boolean master) {
        SeasonProgress progress = SeasonProgress.fromEntity(row);
        if (win) {
            progress.onWin(master);
        } else {
            progress.onLose(master);
        }
        return SeasonProgress.toEntity(progress);
    }

    private static BattleSeasonEntity newSeason() {
        SeasonProgress progress = new SeasonProgress();
        progress.setSeasonId("202701");
        return SeasonProgress.toEntity(progress);
    }

    @Test
    public void winsClimbWithTheStreakBonusAndLossesGiveStarsBack() {
        BattleSeasonEntity row = newSeason();
        row = play(row, true, false);
        row = play(row, true, false);
        // Two stars are not past level 1's step of 2, so the level stays 1.
        assertEquals(1, (int) row.getLevel());
        assertEquals(2, (int) row.getStar());
        // The third win in a row earns two stars: 4 is past the 2 of level 1.
        row = play(row, true, false);
        assertEquals(2, (int) row.getLevel());
        assertEquals(2, (int) row.getStar());
        assertEquals(1, (int) row.getLastLevel());
        assertEquals(3, (int) row.getWinContinuedCount());

        // A plain loss takes one star and ends the streak.
        row = play(row, false, false);
        assertEquals(2, (int) row.getLevel());
        assertEquals(1, (int) row.getStar());
        assertEquals(0, (int) row.getWinContinuedCount());
        // A master loss costs three stars, borrowed from the level below.
        row = play(row, false, true);
        assertEquals(1, (int) row.getLevel());
        assertEquals(0, (int) row.getStar());
        // Level 1 without stars is the floor.
        row = play(row, false, true);
        assertEquals(1, (int) row.getLevel());
        assertEquals(0, (int) row.getStar());
        assertEquals(3, (int) row.getWinCount());
        assertEquals(3, (int) row.getFailCount());
        // 3 wins out of 6 games give a rate of 0.5.
        assertEquals(0.5f, SeasonProgress.fromEntity(row).getWinRate(), 0f);
    }

    @Test
    public void aMasterWinCarriesAcrossTheLargerStepsFromLevel10() {
        BattleSeasonEntity row = newSeason();
        row.setLevel(9);
        row.setStar(2);
        row = play(row, true, true);
        // 2 + 5 stars: 3 past level 9's step of 2 gives level 10, then 5 past its step of 3 gives level 11.
        assertEquals(11, (int) row.getLevel());
        assertEquals(2, (int) row.getStar());

        // At level 100 a master win changes nothing.
        row.setLevel(100);
        row.setStar(4);
        row = play(row, true, true);
        assertEquals(100, (int) row.getLevel());
        assertEquals(4, (int) row.getStar());
    }
}
