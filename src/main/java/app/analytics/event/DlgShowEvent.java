/*
 * Builds the dlg_show event: a fresh Bundle collects ad, game, puzzle and dialog fields through
 * chained setters, and the inherited send() reports it. Score and score level go in as ints, and
 * every other field goes in as a string.
 */
package app.analytics.event;

import android.os.Bundle;

 //弹窗展示上报
public class DlgShowEvent extends BaseEvent {
    public DlgShowEvent() {
        super("dlg_show", new Bundle());
    }
    // 广告ID
    public DlgShowEvent setAdShowId(String ad_show_id) {
        params.putString("ad_show_id", ad_show_id);
        return this;
    }
    // 弹窗名称
    public DlgShowEvent setDlgName(String dlg_name) {
        params.putString("dlg_name", dlg_name);
        return this;
    }
    // 关卡id
    public DlgShowEvent setGameId(String game_id) {
        params.putString("game_id", game_id);
        return this;
    }
    // 广告触发点
    public DlgShowEvent setPlacement(String placement) {
        params.putString("placement", placement);
        return this;
    }
    // 广告位类型
    public DlgShowEvent setPlacmentType(String placment_type) {
        // Uses the placment_type key, the same one BtnClickEvent and ScrShowEvent use.
        params.putString("placment_type", placment_type);
        return this;
    }
    // 广告位置
    public DlgShowEvent setPosition(String position) {
        params.putString("position", position);
        return this;
    }
    // 谜题code
    public DlgShowEvent setQid(String qid) {
        params.putString("qid", qid);
        return this;
    }
    // 得分
    public DlgShowEvent setScore(int score) {
        // Int values keep their type in the Bundle, so a reader calling getString on score gets
        // null instead of the number.
        params.putInt("score", score);
        return this;
    }
    // 得分等级
    public DlgShowEvent setScoreLevel(int score_level) {
        params.putInt("score_level", score_level);
        return this;
    }
    // 来源
    public DlgShowEvent setSource(String source) {
        params.putString("source", source);
        return this;
    }
    // 时机
    public DlgShowEvent setTiming(String timing) {
        // Setting a key twice keeps only the last value.
        params.putString("timing", timing);
        return this;
    }
}
