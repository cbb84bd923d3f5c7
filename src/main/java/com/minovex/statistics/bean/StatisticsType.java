package com.minovex.statistics.bean;

import app.res.DrawableRes2;

/**
 * The four statistics of a mode; the name keys their rank thresholds in config/statistic_node.json.
 */
public enum StatisticsType {
    /**
     * Renaming a name string breaks its threshold lookup. The share screen also prints the name as
     * the line label.
     */
    WIN_NUM("win_num", DrawableRes2.ic_statistic_game_win),
    PERFECT_WIN("perfect_win", DrawableRes2.ic_statistic_no_mistake),
    BEST_TIME("best_time", DrawableRes2.ic_statistic_best_time),
    WIN_STREAK("win_streak", DrawableRes2.ic_statistic_win_streak);

    private final String name;
    private final int iconId;

    StatisticsType(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }
}
