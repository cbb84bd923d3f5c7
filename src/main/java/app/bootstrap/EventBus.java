package app.bootstrap;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One-shot events: an event posted before its listener registers is delivered on registration.
 */
public class EventBus {

   public static EventBus getInstance() {
      return EventBusHolder.getInstance();
   }

   private final Map<String, EventListener> listeners = new ArrayMap<>();

   private final Set<String> posted = new ArraySet<>();

   private final Map<String, Object[]> postedArgs = new HashMap<>();

   /**
    * Delivers at most once: the listener, the stored args and the posted flag are removed before
    * the listener runs, so it may register again for the next post. With no listener registered,
    * the event stays pending.
    */
   private void deliver(final String eventName) {
      synchronized (this) {
         final EventListener listener = listeners.remove(eventName);
         if (listener != null) {
            posted.remove(eventName);
            // A post without args gives the listener null here, not an empty array. The listener
            // runs while the bus lock is held.
            listener.onEvent(postedArgs.remove(eventName));
         }
      }
   }

   public void register(final String eventName, final EventListener listener) {
      synchronized (this) {
         // A second listener for a name that already has one waiting is ignored.
         if (!listeners.containsKey(eventName)) {
            listeners.put(eventName, listener);
            if (posted.contains(eventName)) {
               deliver(eventName);
            }
         }
      }
   }

   public void post(final String eventName, final Object... args) {
      synchronized (this) {
         // Repeat posts of an event that is still pending are dropped, along with their args.
         if (!posted.contains(eventName)) {
            posted.add(eventName);
            if (args != null && args.length > 0) {
               postedArgs.put(eventName, args);
            }
            deliver(eventName);
         }
      }
   }

   private EventBus() {
   }

   private static class EventBusHolder {
      private final static EventBus instance = new EventBus();

      static EventBus getInstance() {
         return instance;
      }
   }

}
