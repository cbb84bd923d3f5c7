package com.minovex.statistics.bean;

import app.res.DrawableRes2;

/**
 * The top share of players a statistic ranks in; RANK_P100 is no rank to show.
 */
public enum StatisticsRank {
    /**
     * Ordered narrowest to widest. RANK_P100 reuses the 30% background, since it is never shown as
     * a rank.
     */
    RANK_P1("1%", DrawableRes2.bg_statistic_rank_p1),
    RANK_P5("5%", DrawableRes2.bg_statistic_rank_p5),
    RANK_P10("10%", DrawableRes2.bg_statistic_rank_p10),
    RANK_P30("30%", DrawableRes2.bg_statistic_rank_p30),
    RANK_P100("100%", DrawableRes2.bg_statistic_rank_p30);

    /**
     * The label text that is shown, not a lookup key.
     */
    private final String name;
    private final int rankIcBgId;

    StatisticsRank(String name, int rankIcBgId) {
        this.name = name;
        this.rankIcBgId = rankIcBgId;
    }

    public String getName() {
        return name;
    }

    public int getRankIcBgId() {
        return rankIcBgId;
    }
}
