/*
 * Builds the btn_click event: the constructor names it and creates an empty Bundle, and each
 * chained setter adds one value, mostly strings, with collect_multi stored as an int. send()
 * reports whatever keys have been set, and keys that were never set are simply absent.
 */
package app.analytics.event;

import android.os.Bundle;

 //按钮点击上报
public class BtnClickEvent extends BaseEvent {
    public BtnClickEvent() {
        super("btn_click", new Bundle());
    }
    // 广告id
    public BtnClickEvent setAdShowId(String ad_show_id) {
        // Calling a setter again overwrites the previous value for that key.
        params.putString("ad_show_id", ad_show_id);
        return this;
    }
    // 按钮信息
    public BtnClickEvent setBtnInfo(String btn_info) {
        params.putString("btn_info", btn_info);
        return this;
    }
    // 按钮名
    public BtnClickEvent setBtnName(String btn_name) {
        params.putString("btn_name", btn_name);
        return this;
    }
    // 领取倍数
    public BtnClickEvent setCollectMulti(int collect_multi) {
        // Stored with putInt, so readers must fetch it as an int, not as a string.
        params.putInt("collect_multi", collect_multi);
        return this;
    }
    // 关卡id
    public BtnClickEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    // 广告位
    public BtnClickEvent setPlacement(String placement) {
        params.putString("placement", placement);
        return this;
    }
    // Ad位置类型
    public BtnClickEvent setPlacmentType(String placment_type) {
        // The key is spelled placment_type, matching DlgShowEvent and ScrShowEvent but not the
        // placement_type key in AdShowTimingEvent.
        params.putString("placment_type", placment_type);
        return this;
    }
    // 广告位置
    public BtnClickEvent setPosition(String position) {
        params.putString("position", position);
        return this;
    }
    // 谜题code
    public BtnClickEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }
    // 按键的触发来源
    public BtnClickEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
}
