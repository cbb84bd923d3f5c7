/*
 * Builds an "int" analytics event with one string parameter, "value", set by a chainable setter.
 */
package app.analytics.event;

import android.os.Bundle;

// 单值上报（SudokuAnalyze.sendIntEvent）
public class IntEvent extends BaseEvent {
    public IntEvent() {
        super("int", new Bundle());
    }
    public IntEvent setValue(String value) {
        params.putString("value", value);
        return this;
    }
}
