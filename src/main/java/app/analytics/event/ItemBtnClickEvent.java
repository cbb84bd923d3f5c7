/*
 * Builds the item_btn_click event: seven chained setters store button, item, payment, level,
 * puzzle and source fields as strings in the event's Bundle before send() reports it.
 */
package app.analytics.event;

import android.os.Bundle;

 //商品页按钮点击
public class ItemBtnClickEvent extends BaseEvent {
    public ItemBtnClickEvent() {
        super("item_btn_click", new Bundle());
    }
    //  按钮名称
    public ItemBtnClickEvent setBtnName(String btn_name) {
        params.putString("btn_name", btn_name);
        return this;
    }
    //  关卡id
    public ItemBtnClickEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    //  商品展示名
    public ItemBtnClickEvent setItemName(String item_name) {
        params.putString("item_name", item_name);
        return this;
    }
    //  原始来源
    public ItemBtnClickEvent setOriginalSource(String original_source) {
        // original_source and source are separate keys, so one event can carry both.
        params.putString("original_source", original_source);
        return this;
    }
    //  支付id
    public ItemBtnClickEvent setPayId(String pay_id) {
        // pay_id uses the same key as ItemScrShowEvent and OrderPayEvent.
        params.putString("pay_id", pay_id);
        return this;
    }
    //  谜题code
    public ItemBtnClickEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }
    //  触发来源
    public ItemBtnClickEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
}
