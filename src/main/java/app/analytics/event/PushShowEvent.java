/*
 * Builds the push_show event, which carries one push_id string under the same key PushSetEvent
 * uses.
 */
package app.analytics.event;

import android.os.Bundle;

 //推送展示上报
public class PushShowEvent extends BaseEvent {
    public PushShowEvent() {
        super("push_show", new Bundle());
    }

    public PushShowEvent setPushId(String push_id) {
        params.putString("push_id", push_id);
        return this;
    }
}
