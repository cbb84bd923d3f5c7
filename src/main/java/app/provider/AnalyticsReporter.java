/*
 * Lazily creates and caches one ApiTask, which needs no dependencies.
 */
package app.provider;

import api.ApiTask;

public class AnalyticsReporter extends Provider<ApiTask> {


    @Override
    protected ApiTask create() {
        return new ApiTask();
    }
}
