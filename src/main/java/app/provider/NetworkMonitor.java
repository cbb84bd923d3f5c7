package app.provider;

import app.statistics2.StatisticDialog;

/**
 * Lazily creates and caches one StatisticDialog, built with no arguments.
 */
public class NetworkMonitor extends Provider<StatisticDialog> {

    @Override
    protected StatisticDialog create() {
        return new StatisticDialog();
    }
}
