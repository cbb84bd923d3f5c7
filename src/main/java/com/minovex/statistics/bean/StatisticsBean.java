package com.minovex.statistics.bean;

/**
 * One statistic of a mode: its value, how much it changed since the statistics were last opened,
 * and its rank.
 */
public class StatisticsBean {
    /**
     * Immutable. The share screen lists only the type key and contentValue, not the change or the
     * rank.
     */
    private final StatisticsType type;
    private final int contentValue;
    private final int changedValue;
    private final StatisticsRank rank;

    public StatisticsBean(StatisticsType type, int contentValue, int changedValue, StatisticsRank rank) {
        this.type = type;
        this.contentValue = contentValue;
        this.changedValue = changedValue;
        this.rank = rank;
    }

    public StatisticsType getType() {
        return type;
    }

    public int getContentValue() {
        return contentValue;
    }

    public int getChangedValue() {
        return changedValue;
    }

    public StatisticsRank getRank() {
        return rank;
    }
}
