/*
 * Pairs a game mode with its statistics list for the share screen, which prints one line per
 * statistic; the list is kept exactly as it was passed in.
 */
package com.minovex.statistics;

import com.minovex.sudoku.GameMode;
import com.minovex.statistics.bean.StatisticsBean;

import java.util.List;

/**
 * The statistics of one mode, as shared.
 */
public class StatisticShareData {
    private final GameMode gameMode;
    private final List<StatisticsBean> statistics;

    public StatisticShareData(GameMode gameMode, List<StatisticsBean> statistics) {
        this.gameMode = gameMode;
        this.statistics = statistics;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public List<StatisticsBean> getStatistics() {
        return statistics;
    }
}
