/*
 * Gets a StatisticsManager through dependency injection when constructed and then runs its legacy
 * statistics setup at once. The static helper opens the statistics screen.
 */
package app.statistics2;

import android.content.Context;

import com.minovex.App;
import com.minovex.statistics.view.StatisticsActivity;

public class StatisticDialog {

    StatisticsManager statistics;

    public StatisticDialog() {
        // Injection must come first, because initStatistics dereferences the injected field.
        injectDependencies();
        initStatistics();
    }

    public static void startStatisticsActivity(Context ctx, String refer) {
        StatisticsActivity.start(ctx, refer);
    }

    public void injectDependencies() {
        App.getInstance().getAppComponent().injectStatisticsController(this);
    }

    public void initStatistics() {
        statistics.initLegacyStats();
    }
}
