package di;

import injection.SubInjector;

/**
 * An activity whose fragments take their injection from it.
 */
public interface ComponentProvider {
    /**
     * Fragments take their injection from what this returns, so it must be ready before they
     * inject.
     */
    SubInjector getComponent();
}
