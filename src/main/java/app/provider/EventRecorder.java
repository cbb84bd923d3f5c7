/*
 * Lazily creates and caches one PropsManager, built with no arguments.
 */
package app.provider;

import props.PropsManager;

public class EventRecorder extends Provider<PropsManager>{

    @Override
    protected PropsManager create() {
        return new PropsManager();
    }
}
