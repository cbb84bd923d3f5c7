package revenuereport;

import java.util.ArrayList;
import java.util.List;

import revenue.AdRevenue;

/**
 * Stand-in for the user-tag SDK's revenue report (the SDK and its tag server are not served):
 * keeps the reported ad revenues in memory.
 */
public class RevenueReporter {
    private static final RevenueReporter instance = new RevenueReporter();
    private final List<AdRevenue> reported = new ArrayList<>();

    public static RevenueReporter getInstance() {
        return instance;
    }

    public synchronized void report(AdRevenue revenue) {
        reported.add(revenue);
    }
}
