/*
 * Builds the btn_show event, which holds a button name and a source as strings in its own Bundle;
 * each setter returns the event so calls chain.
 */
package app.analytics.event;

import android.os.Bundle;

 //按钮展示上报
public class BtnShowEvent extends BaseEvent {
    public BtnShowEvent() {
        super("btn_show", new Bundle());
    }
    // 按钮名称
    public BtnShowEvent setBtnName(String btn_name) {
        params.putString("btn_name", btn_name);
        return this;
    }
    // 来源
    public BtnShowEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
}
