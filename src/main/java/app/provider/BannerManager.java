/*
 * Lazily creates and caches one AbTestTask, which needs no dependencies.
 */
package app.provider;

import abtest.AbTestTask;

public class BannerManager extends Provider<AbTestTask> {

    @Override
    protected AbTestTask create() {
        return new AbTestTask();
    }
}
