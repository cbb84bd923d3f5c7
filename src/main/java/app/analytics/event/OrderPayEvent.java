/*
 * Builds the order_pay event: a fresh Bundle collects order, item, payment and puzzle fields
 * through chained setters, with the order amount as a double and every other field as a string.
 * The inherited send() then reports the filled Bundle.
 */
package app.analytics.event;

import android.os.Bundle;

 //订单支付上报
public class OrderPayEvent extends BaseEvent {
    public OrderPayEvent() {
        super("order_pay", new Bundle());
    }
    // 货币种类
    public OrderPayEvent setCurrencyType(String currency_type) {
        // The currency is a free string stored beside the amount, and nothing here ties the two
        // together.
        params.putString("currency_type", currency_type);
        return this;
    }
    // 关卡id
    public OrderPayEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    // 商品id
    public OrderPayEvent setItemId(String item_id) {
        params.putString("item_id", item_id);
        return this;
    }
    // 商品名称
    public OrderPayEvent setItemName(String item_name) {
        params.putString("item_name", item_name);
        return this;
    }
    // 订单金额
    public OrderPayEvent setOrderAmount(double order_amount) {
        // Stored only in params as a double; it does not set the amount field that getAmount
        // returns, which this class leaves null.
        params.putDouble("order_amount", order_amount);
        return this;
    }
    // 订单id
    public OrderPayEvent setOrderId(String order_id) {
        params.putString("order_id", order_id);
        return this;
    }
    // 订单类型
    public OrderPayEvent setOrderType(String order_type) {
        params.putString("order_type", order_type);
        return this;
    }
    // 原始来源
    public OrderPayEvent setOriginalSource(String original_source) {
        params.putString("original_source", original_source);
        return this;
    }
    // 支付id
    public OrderPayEvent setPayId(String pay_id) {
        params.putString("pay_id", pay_id);
        return this;
    }
    // 支付结果
    public OrderPayEvent setPayResult(String pay_result) {
        // pay_result is whatever string the caller passes.
        params.putString("pay_result", pay_result);
        return this;
    }
    // 谜题code
    public OrderPayEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }
}
