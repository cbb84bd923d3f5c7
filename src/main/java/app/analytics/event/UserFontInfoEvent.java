/*
 * Builds the user_font_info event, which holds one double, multiple, stored by a chained setter.
 */
package app.analytics.event;

import android.os.Bundle;

 //用户字体数据上报
public class UserFontInfoEvent extends BaseEvent {
    public UserFontInfoEvent() {
        super("user_font_info", new Bundle());
    }
    // 用户使用的倍率
    public UserFontInfoEvent setMultiple(double multiple) {
        params.putDouble("multiple", multiple);
        return this;
    }
}
