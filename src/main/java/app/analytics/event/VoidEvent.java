/*
 * Builds a "void" analytics event with one optional string parameter, "info", set by a chainable
 * setter.
 */
package app.analytics.event;

import android.os.Bundle;

// 无参数上报（SudokuAnalyze.sendVoidEventW）
public class VoidEvent extends BaseEvent {
    public VoidEvent() {
        super("void", new Bundle());
    }
    public VoidEvent setInfo(String info) {
        params.putString("info", info);
        return this;
    }
}
