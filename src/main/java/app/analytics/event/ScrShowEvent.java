/*
 * Builds the scr_show event: a fresh Bundle collects page, ad, level, puzzle and source fields
 * through chained setters, then send() reports it. rew_pro is stored as an int, and every other
 * field is a string.
 */
package app.analytics.event;

import android.os.Bundle;

 //页面展示
public class ScrShowEvent extends BaseEvent {
    public ScrShowEvent() {
        super("scr_show", new Bundle());
    }
    //  广告id
    public ScrShowEvent setAdShowId(String ad_show_id) {
        // Each setter returns this, so calls chain in any order.
        params.putString("ad_show_id", ad_show_id);
        return this;
    }
    //  关卡id
    public ScrShowEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    //  广告位
    public ScrShowEvent setPlacement(String placement) {
        params.putString("placement", placement);
        return this;
    }
    //  Ad位置类型
    public ScrShowEvent setPlacmentType(String placment_type) {
        // The key is spelled placment_type, as in BtnClickEvent and DlgShowEvent.
        params.putString("placment_type", placment_type);
        return this;
    }
    //  广告位置
    public ScrShowEvent setPosition(String position) {
        params.putString("position", position);
        return this;
    }
    //  谜题code
    public ScrShowEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }

    /**
     * rew_pro goes in with putInt, so reading it with getString yields null.
     */
    public ScrShowEvent setRewPro(int rew_pro) {
        params.putInt("rew_pro", rew_pro);
        return this;
    }
    //  页面扩展信息
    public ScrShowEvent setScrInfo(String scr_info) {
        // scr_info and scr_name are separate keys, and setting one leaves the other untouched.
        params.putString("scr_info", scr_info);
        return this;
    }
    //  页面名称
    public ScrShowEvent setScrName(String scr_name) {
        params.putString("scr_name", scr_name);
        return this;
    }
    //  触发来源
    public ScrShowEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
}
