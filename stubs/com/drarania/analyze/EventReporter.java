package com.drarania.analyze;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.analytics.event.BaseEvent;

/**
 * Stand-in for the maker's analytics reporter (the com.drarania.analyze SDK, which no registry
 * serves; the real one uploads events to the maker's analytics backend). It keeps every event it
 * is given, in order, in memory so the app's events can be read back, and logs each one.
 */
public final class EventReporter {
    private static final List<BaseEvent> events = new ArrayList<>();

    private EventReporter() {
    }

    public static void report(BaseEvent event) {
        synchronized (events) {
            events.add(event);
        }
        Log.d("EventReporter", event.getEventName() + " " + event.getParams());
    }

    /** The events reported so far, oldest first. */
    public static List<BaseEvent> getReportedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
