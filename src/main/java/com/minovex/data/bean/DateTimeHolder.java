package com.minovex.data.bean;

import org.joda.time.DateTime;

/**
 * A day or month that a calendar page shows.
 */
public class DateTimeHolder {
    /**
     * Final and set once: a page that moves to another day needs a new holder.
     */
    private final DateTime time;

    public DateTimeHolder(DateTime time) {
        this.time = time;
    }

    public DateTime getTime() {
        return time;
    }
}
