/*
 * Holds one analytics event: a name, a parameter Bundle, optional channels, an optional amount and
 * an enabled flag, and send() passes the whole object to EventReporter.report. Subclasses fix the
 * name and supply a new Bundle, while Builder assembles generic events and is the only path here
 * that sets an amount.
 */
package app.analytics.event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import channels.EventChannels;

import com.drarania.analyze.EventReporter;

public class BaseEvent {
    /**
     * Null means no channels; a call with no channel arguments leaves an empty array here instead.
     */
    private final EventChannels[] channels;
    private Double amount;
    private boolean enabled;

    protected String eventName;

    protected Bundle params;

    BaseEvent(@NonNull String eventName, @Nullable Bundle params, @Nullable EventChannels... channels) {
        this.eventName = eventName;
        this.params = params;
        // 只传入一个 null 渠道时视为未指定渠道
        if (channels != null && channels.length == 1 && channels[0] == null) {
            this.channels = null;
        } else {
            this.channels = channels;
        }
    }

    static void setAmount(BaseEvent baseEvent, Double amount) {
        baseEvent.amount = amount;
    }

    @Nullable
    public Bundle getParams() {
        return this.params;
    }

    @NonNull
    public String getEventName() {
        return this.eventName;
    }

    public EventChannels[] getChannels() {
        return this.channels;
    }

    public Double getAmount() {
        return this.amount;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void send() {
        EventReporter.report(this);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Subclass setters write straight into this Bundle, so after setParams(null) they throw
     * NullPointerException.
     */
    public void setParams(Bundle params) {
        this.params = params;
    }

    public static class Builder {
        private Bundle params;
        private EventChannels[] channels;
        private Double amount;
        private final String eventName;

        public Builder(@NonNull String eventName) {
            this.eventName = eventName;
        }

        public BaseEvent build() {
            BaseEvent baseEvent;
            // The two-argument call still goes through varargs, so it gives an empty channel array
            // rather than null.
            if (this.channels == null) {
                baseEvent = new BaseEvent(eventName, params);
            } else {
                baseEvent = new BaseEvent(eventName, params, channels);
            }
            // A null amount is skipped, so the event's amount stays null.
            if (this.amount != null) {
                BaseEvent.setAmount(baseEvent, this.amount);
            }
            return baseEvent;
        }


        public Builder setParams(Bundle params) {
            this.params = params;
            return this;
        }

        public Builder setChannels(EventChannels... channels) {
            this.channels = channels;
            return this;
        }

        public Builder setAmount(Double amount) {
            this.amount = amount;
            return this;
        }
    }
}
