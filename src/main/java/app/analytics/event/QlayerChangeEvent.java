/*
 * Builds the qlayer_change event, with from and to as ints and the change type as a string.
 */
package app.analytics.event;

import android.os.Bundle;

 //qlayer 变更上报
public class QlayerChangeEvent extends BaseEvent {
    public QlayerChangeEvent() {
        super("qlayer_change", new Bundle());
    }
    // 变更前
    public QlayerChangeEvent setFrom(int from) {
        // An int here, while other events store qlayer itself as a string.
        params.putInt("from", from);
        return this;
    }
    // 变更后
    public QlayerChangeEvent setTo(int to) {
        params.putInt("to", to);
        return this;
    }
    // 变更类型
    public QlayerChangeEvent setType(String type) {
        params.putString("type", type);
        return this;
    }
}
