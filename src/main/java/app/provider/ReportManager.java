/*
 * Lazily creates and caches one ShareLauncher, built with no arguments.
 */
package app.provider;

import share.ShareLauncher;

public class ReportManager extends Provider<ShareLauncher> {


    @Override
    protected ShareLauncher create() {
        return new ShareLauncher();
    }
}
