/*
 * Builds the item_scr_show event: a fresh Bundle receives level id, original source, payment id,
 * puzzle code, page name and source, all as strings, through setters that return the event for
 * chaining.
 */
package app.analytics.event;

import android.os.Bundle;

 //商品页展示
public class ItemScrShowEvent extends BaseEvent {
    public ItemScrShowEvent() {
        super("item_scr_show", new Bundle());
    }
    //  关卡id
    public ItemScrShowEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    //  原始来源
    public ItemScrShowEvent setOriginalSource(String original_source) {
        // Kept apart from source, so both values can sit in one report.
        params.putString("original_source", original_source);
        return this;
    }
    //  支付id
    public ItemScrShowEvent setPayId(String pay_id) {
        params.putString("pay_id", pay_id);
        return this;
    }
    //  谜题code
    public ItemScrShowEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }
    //  页面名称
    public ItemScrShowEvent setScrName(String scr_name) {
        // scr_name uses the same key as ScrShowEvent.
        params.putString("scr_name", scr_name);
        return this;
    }
    //  触发来源
    public ItemScrShowEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
}
