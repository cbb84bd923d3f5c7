/*
 * Builds the push_set event, which carries one push_id string set through a chained setter.
 */
package app.analytics.event;

import android.os.Bundle;

 //推送设置上报
public class PushSetEvent extends BaseEvent {
    public PushSetEvent() {
        super("push_set", new Bundle());
    }

    public PushSetEvent setPushId(String push_id) {
        params.putString("push_id", push_id);
        return this;
    }
}
