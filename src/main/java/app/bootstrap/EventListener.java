/*
 * Called once per EventBus delivery; extras is the posted argument array, or null when none was
 * posted.
 */
package app.bootstrap;

public interface EventListener {
   void onEvent(Object... extras);
}
