/*
 * Lazily creates and caches one ListenerRegistry, built with no arguments.
 */
package app.provider;

import app.settings.ListenerRegistry;

public class StatsCollector extends Provider<ListenerRegistry>{

    @Override
    protected ListenerRegistry create() {
        return new ListenerRegistry();
    }
}
