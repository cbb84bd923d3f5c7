/*
 * Assigns the package-private statistics field of a StatisticDialog from outside that class.
 */
package app.statistics2;

public final class StatisticsControllerInjector {

    public static void setStatistics(StatisticDialog controller, StatisticsManager s2) {
        controller.statistics = s2;
    }
}
