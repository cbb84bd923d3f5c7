package app.dialog6;

import injection.SubInjector;

/**
 * An activity whose fragments take their injection from it.
 */
public interface PageTracker {
    /**
     * Fragments of the implementing activity take their injection through what this returns.
     */
    SubInjector getDialog();
}
