/*
 * Turns game, ad, purchase and lifecycle moments into analytics events and passes each one to
 * AnalyzeModule through the static sendEvent. One shared instance holds the current GameData. Its
 * uuid and encoded question key stamp most events. The instance also holds purchase-session fields
 * that sendSessionEvent, sendPurchaseEvent and sendPurchaseResult write and read in that order.
 * The count and milestone helpers keep counters and once-only flags in MmkvPrefs or KeyValueStore,
 * and they fire named "grt" events through sendGrt or sendGrtEvent when a count reaches a
 * threshold or a multiple, often only inside an install window that AppConfig reports.
 * sendGrtEvent also hands every name to logFacebookEvent, which sends a second, differently named
 * event for a fixed set of names.
 */
package com.minovex.common.event;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.event.BaseEvent;
import app.analytics.event.PushSetEvent;
import app.analytics.event.PushShowEvent;
import app.analytics.event.ActivitySummaryEvent;
import app.analytics.event.QlayerChangeEvent;
import app.analytics.event.AdIsFillEvent;
import app.analytics.event.RewardedAdShouldShowEvent;
import app.analytics.event.AdShowTimingEvent;
import app.analytics.event.RewardedAdShowEvent;
import app.analytics.event.AppStartEvent;
import app.analytics.event.BtnClickEvent;
import app.analytics.event.ScrShowEvent;
import app.analytics.event.BtnShowEvent;
import app.analytics.event.SesStartEvent;
import app.analytics.event.StartBattleGameEvent;
import app.analytics.event.DlgShowEvent;
import app.analytics.event.SwClickEvent;
import app.analytics.event.GameDurationEvent;
import app.analytics.event.SyncSummaryEvent;
import app.analytics.event.GameEndEvent;
import app.analytics.event.UserFontInfoEvent;
import app.analytics.event.GameErrorShowEvent;
import app.analytics.event.UserLevelEvent;
import app.analytics.event.GameRevivalEvent;
import app.analytics.event.GameStartEvent;
import app.analytics.event.InterstitialAdShouldShowEvent;
import app.analytics.event.InterstitialAdShowEvent;
import app.analytics.event.ItemBtnClickEvent;
import app.analytics.event.ItemScrShowEvent;
import app.analytics.event.KeypointsDlgShowEvent;
import app.analytics.event.LevelChangeEvent;
import app.analytics.event.OrderPayEvent;
import app.analytics.event.PerfMonitorEvent;
import app.analytics.event.PlayBattleResultEvent;
import app.analytics.event.PropGetEvent;
import app.analytics.event.ScoreAltEvent;
import app.analytics.event.IntEvent;
import app.analytics.event.VoidEvent;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.active.manager.ActiveType;
import com.minovex.common.utils.AdUtil;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.QuestionBankConfig;
import com.minovex.data.bean.GameData;
import com.minovex.iap.hepler.PurchaseManager2;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import app.res.ServiceLocator;

import io.reactivex.ObservableEmitter;

import java.util.Locale;
import java.util.UUID;

import achievement.SudokuRepository;

import module.AnalyzeModule;

import active.service.ActiveService;
import active.service.BaseActive;

import app.achievement2.KeyValueStore;

import difficulty.DynamicDifficulty;

import events2.GameScreenNames;

import app.log.LogUtils;

import app.theme.ThemeManager;

import channels.EventChannels;

import device.DeviceLevel;

import schedulers.IoSchedulers;

import org.joda.time.base.BaseDateTime;

/**
 * All callers of getInstance share the mutable state held here: the current game, two launch
 * timestamps and the purchase session. startGameAsync reads gameData later on an IO thread, so a
 * setGameData call made in between changes what that start event reports.
 */
public class SudokuAnalyze {
    private long lastEventTime = 0;
    /**
     * A millisecond timestamp set through setAppCreateTime. sendMonitorEvent subtracts it from
     * later times, so if it is left at 0 those differences become raw clock readings.
     */
    private long appCreateTime = 0;
    /**
     * Set through setSplashStartTime. In sendMonitorEvent the splash step measures from
     * appCreateTime up to this value, and the game-screen step measures from this value up to the
     * current time.
     */
    private long splashStartTime = 0;
    /**
     * Package-private so the injector called from registerSelf can assign it. It stays null until
     * then, and only sendGameStart reads it.
     */
    SudokuRepository sudokuRepository;

    /**
     * The game whose uuid, type, mode and encoded cells most events report. When it is null, the
     * game-specific senders return early and the shared getters report "void".
     */
    private GameData gameData;

    /**
     * sendSessionEvent replaces it with a fresh random UUID. The session, item-click and
     * purchase-result events that follow all report it as the pay id, so they share one value
     * until the next session.
     */
    private String sessionId = "void";
    /**
     * Keeps the last non-null source passed to sendSessionEvent, so a session started with a null
     * source reports the previous channel again.
     */
    private String channel = "void";
    /**
     * productId, currency and price are written only by sendPurchaseEvent and read by
     * sendPurchaseResult. Before the first purchase event they keep the "void" and 0 defaults.
     */
    private String productId = "void";
    private String currency = "void";
    private String adTrigger;
    private double price = 0;


    /**
     * Holder idiom: the JVM creates instance when the holder class is first initialized, which
     * happens on the first getInstance call. Class initialization runs once, even when several
     * threads call getInstance at the same moment.
     */
    private static class InstanceHolder {
        private static final SudokuAnalyze instance = new SudokuAnalyze();

        static SudokuAnalyze get() {
            return instance;
        }
    }


    public static SudokuAnalyze getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Later events read the new game when they are built, including the deferred start event
     * queued by startGameAsync. Passing null makes the game-specific senders skip and turns the id
     * fields of other events into "void".
     */
    public void setGameData(GameData gameData) {
        this.gameData = gameData;
    }

    /**
     * Only NORMAL and DC games get a qlayer through the dynamic-difficulty check. ACTIVE games set
     * qlayer on their own branch instead.
     */
    private boolean isNormalOrDc(GameType gameType) {
        return gameType == GameType.NORMAL || gameType == GameType.DC;
    }

    /**
     * Null or empty text becomes "void", and longer text is cut to its first 100 characters. For
     * example, a 150-character source is sent as characters 0 to 99.
     */
    @NonNull
    private String limitLength(String str) {
        if (TextUtils.isEmpty(str)) {
            return "void";
        }
        return str.length() > 100 ? str.substring(0, 100) : str;
    }

    /**
     * A missing game and a game with an empty uuid both give "void", so no event receives a null
     * game id from this getter.
     */
    private String getUuid() {
        if (gameData == null) {
            return "void";
        }
        if (TextUtils.isEmpty(gameData.getUuid())) {
            return "void";
        }
        return gameData.getUuid();
    }

    /**
     * Applies the same "void" fallback and 100-character cap as limitLength, but to the encoded
     * cells of the current game. With no game set, QuestionBankConfig.encodeCells is not called at
     * all.
     */
    private String getQuestionBankKey() {
        if (gameData == null) {
            return "void";
        }
        String key = QuestionBankConfig.encodeCells(gameData);
        if (TextUtils.isEmpty(key)) {
            return "void";
        }
        return key.length() > 100 ? key.substring(0, 100) : key;
    }

    /**
     * Returns null for a null game, so every caller that appends a suffix checks gameData first.
     * Otherwise the prefix depends on the game type, the sudoku type and the battle-master flag.
     */
    public static String getEventPrefix(GameData data) {
        if (data == null) {
            return null;
        }
        return buildEventName(data.getGameType(), data.getSudokuType(), data.isBattleMaster());
    }

    /**
     * Builds "<game type>_", then "master_" when it applies, then "<sudoku type>_", using each
     * enum's getEventName. NORMAL is used when either type is null. The trailing underscore lets
     * callers append "start", "end", "error" or "duration" directly.
     */
    public static String buildEventName(GameType gameType, SudokuType sudokuType, boolean isMaster) {
        String result;
        if (gameType == null) {
            result = GameType.NORMAL.getEventName() + "_";
        } else {
            result = gameType.getEventName() + "_";
        }
        // Only battle games add master, so isMaster is ignored for every other game type and for a
        // null type.
        if (gameType == GameType.BATTLE && isMaster) {
            result += "master_";
        }
        if (sudokuType == null) {
            result += SudokuType.NORMAL.getEventName() + "_";
        } else {
            result += sudokuType.getEventName() + "_";
        }
        return result;
    }

    /**
     * Copies only the keys present in the bundle onto a StartBattleGameEvent, so absent keys leave
     * the event's own defaults in place. A null bundle sends nothing.
     */
    public void sendWinLoseStats(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        StartBattleGameEvent event = new StartBattleGameEvent();
        if (bundle.containsKey("win")) {
            event.setWin(bundle.getInt("win"));
        }

        if (bundle.containsKey("lose")) {
            event.setLose(bundle.getInt("lose"));
        }

        if (bundle.containsKey("level")) {
            event.setLevel(bundle.getInt("level"));
        }

        if (bundle.containsKey("streak")) {
            event.setStreak(bundle.getInt("streak"));
        }

        if (bundle.containsKey("qlayer")) {
            event.setQlayer(bundle.getString("qlayer"));
        }

        if (bundle.containsKey("robot_time")) {
            event.setRobotTime(bundle.getInt("robot_time"));
        }

        sendEvent(event);
    }

    /**
     * Every event built in this class leaves through this one call to AnalyzeModule.sendEvent.
     */
    public static void sendEvent(BaseEvent event) {
        AnalyzeModule.sendEvent(event);
    }


    /**
     * The flag is stored before sending, so grt_120min_each goes out at most once while the flag
     * stays set. The event takes the needFacebook path of sendGrtEvent.
     */
    public void sendGrt120minEach() {
        boolean send = MmkvPrefs.getBoolean("send_grt_120min_each", false);
        if (send) {
            return;
        }
        MmkvPrefs.putBoolean("send_grt_120min_each", true);
        sendGrtEvent("grt_120min_each", true);

    }

    /**
     * Inside the first-day install window, picks the highest band the score reaches and sends that
     * band's event once. For example, beat 85 falls in the 80 band. A later beat of 92 still sends
     * the 90 event, because each band has its own flag. Scores below 50 leave both names null and
     * return.
     */
    public void sendBeatEvent(Context context, float beat) {
        if (AppConfig.INSTANCE.isInInstall24H()) {
            String sendKey = null;
            String grtEventName = null;
            if (beat >= 90) {
                sendKey = "send_grt_1r_beat90";
                grtEventName = "grt_1r_beat90";
            } else if (beat >= 80) {
                sendKey = "send_grt_1r_beat80";
                grtEventName = "grt_1r_beat80";
            } else if (beat >= 70) {
                sendKey = "send_grt_1r_beat70";
                grtEventName = "grt_1r_beat70";
            } else if (beat >= 60) {
                sendKey = "send_grt_1r_beat60";
                grtEventName = "grt_1r_beat60";
            } else if (beat >= 50) {
                sendKey = "send_grt_1r_beat50";
                grtEventName = "grt_1r_beat50";
            }
            if (TextUtils.isEmpty(sendKey) || TextUtils.isEmpty(grtEventName)) {
                return;
            }
            // The flag is written only after sending, and it is never cleared here, so each band
            // fires at most once for the life of the stored value.
            if (MmkvPrefs.getInt(sendKey, 0) == 0) {
                sendGrt(grtEventName);
                MmkvPrefs.putInt(sendKey, 1);
            }
        }
    }

    /**
     * Reports the device tier from DeviceLevel together with the install-time version code and
     * name, as a plain bundle event named sudoku_user_info.
     */
    public void sendUserInfo(Context context) {
        int level = DeviceLevel.getDeviceLevel(context);
        Bundle bundle = new Bundle();
        bundle.putInt("device_level", level);
        bundle.putInt("appInstallCode", AppConfig.INSTANCE.getInstallVersionCode());
        bundle.putString("appInstallVersion", AppConfig.INSTANCE.getInstallVersionName());
        sendBundleEvent("sudoku_user_info", bundle);
    }

    /**
     * Sends grt_1r_resume at most once, and only while isInInstall24H holds. The int flag stays at
     * 1 afterwards, so nothing is resent later.
     */
    public void sendResumeEvent(Context context) {
        boolean isInstall24H = AppConfig.INSTANCE.isInInstall24H();
        if (isInstall24H) {
            int send_grt_1r_resume = MmkvPrefs.getInt("send_grt_1r_resume", 0);
            if (send_grt_1r_resume == 0) {
                sendGrt("grt_1r_resume");
                MmkvPrefs.putInt("send_grt_1r_resume", 1);
            }
        }
    }

    /**
     * Same once-only, first-day pattern as sendResumeEvent, with its own hint flag.
     */
    public void sendHintEvent(Context context) {
        boolean isInstall24H = AppConfig.INSTANCE.isInInstall24H();
        if (isInstall24H) {
            int send_grt_1r_hint = MmkvPrefs.getInt("send_grt_1r_hint", 0);
            if (send_grt_1r_hint == 0) {
                sendGrt("grt_1r_hint");
                MmkvPrefs.putInt("send_grt_1r_hint", 1);
            }
        }
    }

    /**
     * Same once-only, first-day pattern, keyed by send_grt_1r_pencil.
     */
    public void sendPencilEvent(Context context) {
        boolean isInstall24H = AppConfig.INSTANCE.isInInstall24H();
        if (isInstall24H) {
            int send_grt_1r_pencil = MmkvPrefs.getInt("send_grt_1r_pencil", 0);
            if (send_grt_1r_pencil == 0) {
                sendGrt("grt_1r_pencil");
                MmkvPrefs.putInt("send_grt_1r_pencil", 1);
            }
        }
    }

    /**
     * Converts playTime from milliseconds to whole minutes, then sends every ten-minute milestone
     * up to 60 that has passed and has not been sent yet. For example, 2,500,000 ms is 41 minutes,
     * so 10, 20, 30 and 40 are each sent once, and 50 waits for a later call.
     */
    public void sendPlayTimeMilestones(Context context, long playTime) {
        int mins = (int) (playTime / 60000);
        boolean isInstall24H = AppConfig.INSTANCE.isInInstall24H();

        if (isInstall24H) {
            for (int i = 10; i <= 60; i += 10) {
                if (i <= mins) {
                    String grtEvent = "grt_1r_" + i + "min";
                    String sendKey = "send_" + grtEvent;
                    if (MmkvPrefs.getInt(sendKey, 0) == 0) {
                        sendGrt(grtEvent);
                        MmkvPrefs.putInt(sendKey, 1);
                    }
                }

            }
        }

    }


    /**
     * Needs a current game. It reports the caller's duration under the event prefix plus
     * "duration", with the game's mode name as the difficulty.
     */
    public void sendGameDuration(int duration) {
        if (gameData == null) {
            return;
        }
        GameDurationEvent event = new GameDurationEvent();
        event.setGameId(getUuid());
        event.setType(getEventPrefix(gameData) + "duration");
        event.setQid(getQuestionBankKey());
        event.setTime(duration);
        event.setDifficult(gameData.getGameMode().getName());
        sendEvent(event);
    }


    /**
     * Keeps two counters. The lifetime fill count stops growing at 177 and fires on the 83rd and
     * 176th fill, because it compares the stored count before incrementing, which is 82 and 175 at
     * those fills.
     */
    public void countFillEvents(Context context) {
        int count = MmkvPrefs.getInt("happen_play_fill_v2_count", 0);
        if (count < 177) {
            MmkvPrefs.putInt("happen_play_fill_v2_count", count + 1);

            if (count == 82) {
                sendGrt("grt_fill_83");

            } else if (count == 175) {
                sendGrt("grt_fill_176");
            }
        }


        if (AppConfig.INSTANCE.isInInstall24H()) { //只有第一天
            // Defaults to 1 when absent, so the value read equals the current fill number. The
            // 24th, 59th and 74th first-day fills send their events, and counting stops once the
            // stored value reaches 75.
            int grt1rFillCount = MmkvPrefs.getInt("grt_1r_fill", 1);
            if (grt1rFillCount < 75) {
                MmkvPrefs.putInt("grt_1r_fill", grt1rFillCount + 1);

                if (grt1rFillCount == 24) {
                    sendGrt("grt_1r_fill24");
                } else if (grt1rFillCount == 59) {
                    sendGrt("grt_1r_fill59");
                } else if (grt1rFillCount == 74) {
                    sendGrt("grt_1r_fill74");

                }
            }
        }
    }

    /**
     * These three are unconditional wrappers. The caller decides when 120, 20 or 40 minutes have
     * passed, and no counter is kept here.
     */
    public void sendGrt120minEvery() {
        sendGrt("grt_120min_every");

    }

    public void sendGrt20min() {
        sendGrt("grt_20min");
    }

    public void sendGrt40minEvery() {
        sendGrt("grt_40min_every");
    }


    public void sendPayEvent(Context context, double price) {
        // one grt_pay_099 per 0.99 spent, the remainder is carried over to the next payment
        float remainPrice = (float) (price + MmkvPrefs.getFloat("last_time_remain_money", 0f));
        // Example: a 2.50 payment with 0.30 carried over starts at 2.80. That sends two events and
        // stores about 0.82. The test is strictly greater than 0.99, so a remainder of exactly
        // 0.99 waits for the next payment.
        while (remainPrice > 0.99f) {
            remainPrice -= 0.99f;
            sendGrt("grt_pay_099");
        }
        MmkvPrefs.putFloat("last_time_remain_money", remainPrice);
    }


    /**
     * The click and score variants go through sendButtonRewardEvent with no ad placement, so no ad
     * fields are set. A score of 0 is left off the event.
     */
    public void sendButtonClick(String btn, String info, boolean auto) {
        sendButtonRewardEvent(btn, info, null, auto, 0, 0);
    }

    public void sendButtonClickWithScore(String btn, String info, boolean auto, int score) {
        sendButtonRewardEvent(btn, info, null, auto, 0, score);
    }

    /**
     * Looks up the placement for the ad id through AdUtil.getPlacement with true, pairs it with
     * AdUtil.hintPlacement, and sends an ad timing event of type "reward". sendAdEvent drops it
     * for VIP users.
     */
    public void sendRewardCoinEvent(String adShowId) {
        String placement = AdUtil.getPlacement(adShowId, true);
        String hitPlacement = AdUtil.hintPlacement;
        sendAdEvent(placement, "reward", hitPlacement, adShowId);
    }


    /**
     * Reports the switch state as "on" or "off" with the source setting_scr. sendSettingEvent
     * instead sends "1" or "0" with the caller's source.
     */
    public void sendSettingScreenEvent(String swName, boolean on) {
        SwClickEvent event = new SwClickEvent();
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());
        event.setSwName(swName);
        event.setSource("setting_scr");
        event.setState(on ? "on" : "off");
        sendEvent(event);

    }

    public void sendSettingEvent(String swName, String info, boolean on) {
        SwClickEvent event = new SwClickEvent();
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());
        event.setSwName(swName);
        event.setSource(info);
        event.setState(String.valueOf(on ? 1 : 0));
        sendEvent(event);
    }



    /**
     * This method and the next three each send one ad event that carries only the position id:
     * rewarded should-show, interstitial should-show with source "void", interstitial show, and
     * rewarded show.
     */
    public void sendSimpleEvent(String adShowId) {
        RewardedAdShouldShowEvent event = new RewardedAdShouldShowEvent();
        event.setPosition(adShowId);
        sendEvent(event);
    }

    public void sendInterstitialShouldShow(String adShowId) {
        InterstitialAdShouldShowEvent event = new InterstitialAdShouldShowEvent();
        event.setPosition(adShowId);
        event.setSource("void");
        sendEvent(event);
    }

    public void sendSimpleEventJ(String adShowId) {
        InterstitialAdShowEvent event = new InterstitialAdShowEvent();
        event.setPosition(adShowId);
        sendEvent(event);
    }

    public void sendSimpleEventB(String adShowId) {
        RewardedAdShowEvent event = new RewardedAdShowEvent();
        event.setPosition(adShowId);
        sendEvent(event);
    }

    public void sendButtonEvent(String btn, String info, String adShowId, boolean auto) {
        sendButtonRewardEvent(btn, info, adShowId, auto, 0, 0);
    }

    /**
     * Interstitial counterpart of sendRewardCoinEvent. The caller supplies the placements, and the
     * same VIP skip applies.
     */
    public void sendInterstitialEvent(String adShowId, String placement, String hitPlacement) {
        sendAdEvent(placement, "interstitial", hitPlacement, adShowId);
    }

    /**
     * Unlike the interstitial path, this builds an AdIsFillEvent directly rather than going
     * through sendAdEvent, so no VIP check happens on the way.
     */
    public void sendRewardEvent(String adShowId, String placement, String hitPlacement) {
        AdIsFillEvent event = new AdIsFillEvent();
        event.setAdShowId(adShowId);
        event.setPlacement(placement);
        event.setPosition(hitPlacement);
        event.setPlacmentType("reward");
        sendEvent(event);
    }

    /**
     * Asks PurchaseManager2 from ServiceLocator first. A VIP user returns before the timing event
     * is even built.
     */
    private void sendAdEvent(String placement, String adType, String hintPlacement, String adShowId) {
        PurchaseManager2 purchase = ServiceLocator.getService(PurchaseManager2.class);
        if (purchase.hasVip()) {
            return;
        }
        AdShowTimingEvent event = new AdShowTimingEvent();
        event.setPlacement(placement);
        event.setPlacementType(adType);
        event.setPosition(hintPlacement);
        event.setAdShowId(adShowId);
        sendEvent(event);

    }

    /**
     * Builds the dialog-show event for btn with a capped source and "auto" or "click" timing. A
     * level or score of 0 counts as absent and is left unset.
     */
    public void sendButtonRewardEvent(String btn, String info, String hitPlacement, boolean auto,
                                      int level, int score) {
        DlgShowEvent event = new DlgShowEvent();
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());
        event.setDlgName(btn);
        event.setSource(limitLength(info));
        event.setTiming(auto ? "auto" : "click");
        if (level != 0) {
            event.setScoreLevel(level);
        }
        if (score != 0) {
            event.setScore(score);
        }

        // Ad fields are added only when a placement id is given and the user has no VIP. VIP users
        // still get the dialog event, just without ad data.
        PurchaseManager2 purchase = ServiceLocator.getService(PurchaseManager2.class);
        if (!TextUtils.isEmpty(hitPlacement) && !purchase.hasVip()) {
            event.setPlacmentType("reward");
            event.setAdShowId(hitPlacement);
            event.setPosition(AdUtil.hintPlacement);
            event.setPlacement(AdUtil.getPlacement(hitPlacement, false));
        }
        sendEvent(event);
    }

    /**
     * Sends a sync summary with msg as the state and the info, capped at 100 characters, as the
     * reason.
     */
    public void sendItemEvent(String msg, String info) {
        SyncSummaryEvent event = new SyncSummaryEvent();
        event.setState(msg);
        event.setReason(limitLength(info));
        sendEvent(event);
    }

    /**
     * 打开某个窗口或者页面
     */
    public void sendEventWithPlace(String scr, String info) {
        // Screen-show event with no ad placement and no extra bundle values.
        sendEventWithBundle(scr, info, null);
    }

    public void sendEventWithBundle(String scr, String info, Bundle bundle) {
        sendEventWithRewardInfo(scr, info, null, bundle);
    }

    /**
     * 打开某个窗口或者页面
     */
    public void sendEventWithRewardInfo(String scr, String info, String hitPlacement, Bundle bundle) {
        ScrShowEvent event = new ScrShowEvent();
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());
        event.setScrName(scr);
        event.setSource(limitLength(info));
        // Only rew_pro and scr_info are read from the bundle. Any other key is ignored.
        if (bundle != null) {
            if (bundle.containsKey("rew_pro")) {
                event.setRewPro(bundle.getInt("rew_pro"));
            }
            if (bundle.containsKey("scr_info")) {
                event.setScrInfo(bundle.getString("scr_info"));
            }

        }


        // Uses the same ad-field rule as sendButtonRewardEvent: a non-empty hitPlacement and no
        // VIP.
        PurchaseManager2 purchase = ServiceLocator.getService(PurchaseManager2.class);
        if (!TextUtils.isEmpty(hitPlacement) && !purchase.hasVip()) {
            event.setPlacmentType("reward");
            event.setAdShowId(hitPlacement);
            event.setPosition(AdUtil.hintPlacement);
            event
                    .setPlacement(AdUtil.getPlacement(hitPlacement, false));

        }
        sendEvent(event);
    }

    /**
     * Revival event for the current game. Unlike start and end, it reports the bare game-type
     * event name with no prefix.
     */
    public void sendLevelEvent(String btn, String info) {
        if (gameData == null) {
            return;
        }
        GameRevivalEvent event = new GameRevivalEvent();
        event.setRevivalType(btn);
        event.setGameId(getUuid());
        GameType type = gameData.getGameType();
        event.setDifficult(gameData.getGameMode().getName());
        event.setType(type.getEventName());
        event.setSource(info);
        event.setQlayer(String.valueOf(gameData.getQLayer()));
        event.setQid(getQuestionBankKey());
        // Tower activities also report the shard id. The activity is looked up by id, and nothing
        // extra is added if ActiveService returns null.
        if (type == GameType.ACTIVE) {
            BaseActive active = ServiceLocator.getService(ActiveService.class).getActive(gameData.getActiveId());
            if (active != null && (active.getType() == ActiveType.TOWER)) {
                event.setActivityTower(gameData.getActiveShardId());
            }
        }
        sendEvent(event);
    }

    /**
     * status supplies the result string, and only SUCCESS adds the perfect state and the revival
     * flag. Steps, mistakes, hints, time and the remaining counters are sent for every outcome.
     */
    public void sendGameEnd(GameEndStatus status) {
        if (gameData == null) {
            return;
        }

        GameType gameType = gameData.getGameType();
        GameMode gameMode = gameData.getGameMode();
        String type = ServiceLocator.getService(DynamicDifficulty.class).getConfigName();
        GameEndEvent event = new GameEndEvent();
        event.setResult(status.getName());
        event.setType(getEventPrefix(gameData) + "end");
        event.setDifficult(gameMode.getName());
        // For NORMAL and DC games, qlayer appears only when DynamicDifficulty has a non-empty
        // config name. The ACTIVE branch below sets it unconditionally.
        if (!TextUtils.isEmpty(type) && isNormalOrDc(gameType)) {
            event.setQlayer(String.valueOf(gameData.getQLayer()));
        }
        if (gameType == GameType.ACTIVE) {
            event.setQlayer(String.valueOf(gameData.getQLayer()));
            BaseActive active = ServiceLocator.getService(ActiveService.class).getActive(gameData.getActiveId());
            if (active != null && (active.getType() == ActiveType.TOWER)) {
                event.setActivityTower(gameData.getActiveShardId());
            }
        }
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());
        if (gameType == GameType.ACTIVE) {
            event.setActivityId(String.valueOf(gameData.getActiveId()));
        }
        // The theme name comes from ThemeManager at send time, not from the game data.
        event.setTheme(ThemeManager.getInstance().getCurrentTheme().getName());

        if (status == GameEndStatus.SUCCESS) {
            event.setState(gameData.isPerfect() ? "perfect" : "no_perfect");
            event.setIsRevival(gameData.isDeath() ? 1 : 0);
        }
        event.setNumberFirst(gameData.isUseNumberFirst() ? 1 : 0);
        event.setTime(gameData.getTime());
        event.setStep(gameData.getStep() + "");
        event.setPencilStep(gameData.getPencilStep());
        event.setMistakeCount(gameData.getTotalMistake());
        event.setHint(gameData.getHintUsedCount());
        event.setSelNumFill(gameData.getNormalStep());
        event.setLightingMode(gameData.isLightMode() ? 1 : 0);
        sendEvent(event);
    }


    /**
     * Runs sendGameStart on the IO scheduler from IoSchedulers. The source never emits, so
     * subscribing only serves to run that work off the caller's thread. gameData is read when the
     * task runs, not when it is queued.
     */
    public void startGameAsync(String source, int times, GameStartStatus status) {
        io.reactivex.Observable.create(emitter -> {
            sendGameStart(status, source, emitter);
        }).subscribeOn(IoSchedulers.io()).subscribe();
    }

    /**
     * sudokuRepository is filled in by registerSelf through injection. Calling this with gameData
     * set before registerSelf has run fails on the first sudokuRepository call.
     */
    private void sendGameStart(GameStartStatus status, String source, ObservableEmitter<Object> emitter) throws Exception {
        // With no game the task just returns, emitting and completing nothing.
        if (gameData == null) {
            return;
        }
        GameType gameType = gameData.getGameType();
        GameMode gameMode = gameData.getGameMode();
        String type = ServiceLocator.getService(DynamicDifficulty.class).getConfigName();
        GameStartEvent event = new GameStartEvent();
        event.setStatus(status.getName());
        event.setSource(limitLength(source));
        event.setType(getEventPrefix(gameData) + "start");
        event.setDifficult(gameMode.getName());
        // Same qlayer rule as sendGameEnd: a non-empty dynamic-difficulty config for NORMAL or DC,
        // and always for ACTIVE.
        if (!TextUtils.isEmpty(type) && isNormalOrDc(gameType)) {
            event.setQlayer(String.valueOf(gameData.getQLayer()));
        }
        if (gameType == GameType.ACTIVE) {
            event.setQlayer(String.valueOf(gameData.getQLayer()));
        }
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());

        // Daily-challenge games carry their date. dcToday is added only when the date parses with
        // the MM/dd/yyyy pattern, so an unparsable date leaves it unset.
        if (gameType == GameType.DC) {
            event.setDcDate(gameData.getDcDate());
            BaseDateTime dcTime = TimeUtils.parseDate(gameData.getDcDate(), "MM/dd/yyyy");
            if (dcTime != null) {
                event.setDcToday(TimeUtils.isToday(dcTime.getMillis()) ? 1 : 0);
            }
        }

        if (gameType == GameType.ACTIVE) {
            event.setActivityId(String.valueOf(gameData.getActiveId()));
            BaseActive active = ServiceLocator.getService(ActiveService.class).getActive(gameData.getActiveId());
            if (active != null && (active.getType() == ActiveType.TOWER)) {
                event.setActivityTower(gameData.getActiveShardId());
            }
        }


        // Converts today's start from milliseconds to seconds, because the repository is queried
        // in seconds. The window spans 86,400 seconds. For example, a start of 3,600,000 ms gives
        // 3,600 to 90,000.
        long dayStartTimeInSeconds = TimeUtils.startOfToday() / 1000;

        long dayEndTimeInSeconds = dayStartTimeInSeconds + 60 * 60 * 24;
        // Counts all games and the games of this type within today's window. These calls need
        // registerSelf to have filled sudokuRepository first.
        event.setNumber(sudokuRepository.countGames(dayStartTimeInSeconds, dayEndTimeInSeconds));
        event.setTypeNumber(sudokuRepository.countGamesByType(dayStartTimeInSeconds, dayEndTimeInSeconds, gameType));
        event.setLightingMode(gameData.isLightMode() ? 1 : 0);
        sendEvent(event);
    }

    /**
     * Error event for the current game, with the same NORMAL/DC qlayer rule as start and end but
     * no ACTIVE branch.
     */
    public void sendGameError() {
        if (gameData == null) {
            return;
        }
        GameMode gameMode = gameData.getGameMode();
        GameType gameType = gameData.getGameType();
        GameErrorShowEvent event = new GameErrorShowEvent();
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());
        event.setDifficult(gameMode.getName());
        event.setType(getEventPrefix(gameData) + "error");
        String type = ServiceLocator.getService(DynamicDifficulty.class).getConfigName();
        if (!TextUtils.isEmpty(type) && isNormalOrDc(gameType)) {
            event.setQlayer(String.valueOf(gameData.getQLayer()));
        }
        sendEvent(event);

    }


    /**
     * The usual path for milestone events: it always sets the three channels (needFacebook false)
     * and still runs the name through logFacebookEvent.
     */
    public void sendGrt(String eventName) {
        sendGrtEvent(eventName, false);
    }


    /**
     * Sets a user property through AnalyzeModule instead of sending an event.
     */
    public void sendLog(@NonNull String key, String value) {
        AnalyzeModule.setUserProperty(key, value);
    }


    /**
     * Sends eventName with the bundle on channels FIRST, SECOND and THIRD. It skips
     * logFacebookEvent, so none of the mapped events follow.
     */
    public void sendFirebaseEvent(String eventName, Bundle bundle) {
        BaseEvent.Builder builder = new BaseEvent.Builder(eventName);
        builder.setChannels(EventChannels.FIRST, EventChannels.SECOND, EventChannels.THIRD);
        sendEvent(builder.setParams(bundle).build());
    }


    public void sendGrtEvent(String eventName, boolean needFacebook) {
        sendFirebaseEventFull(eventName, null, needFacebook);
    }

    /**
     * needFacebook false sets channels FIRST, SECOND and THIRD, while true leaves the builder's
     * own channel setting. Both paths then pass the name to logFacebookEvent, which reacts only to
     * its fixed list of names.
     */
    public void sendFirebaseEventFull(String eventName, Bundle bundle, boolean needFacebook) {
        BaseEvent.Builder builder = new BaseEvent.Builder(eventName);
        if (!needFacebook) {
            builder.setChannels(EventChannels.FIRST, EventChannels.SECOND, EventChannels.THIRD);
        }
        sendEvent(builder.setParams(bundle).build());
        logFacebookEvent(eventName);
    }

    /**
     * Named event with no amount and no params, sent through sendFacebookEvent.
     */
    public void sendEventNamed(String event) {
        sendFacebookEvent(event, null, null);
    }


    /**
     * Like sendEventNamed, but it attaches the caller's bundle.
     */
    public void sendEventWithData(String event, Bundle bundle) {
        sendFacebookEvent(event, null, bundle);
    }

    /**
     * Sets the same three channels and attaches the amount and the bundle exactly as passed, nulls
     * included.
     */
    public void sendFacebookEvent(String eventName, Double amount, Bundle bundle) {
        BaseEvent.Builder builder = new BaseEvent.Builder(eventName);
        builder.setChannels(EventChannels.FIRST, EventChannels.SECOND, EventChannels.THIRD);
        sendEvent(builder.setAmount(amount).setParams(bundle).build());
    }

    /**
     * Relies on sessionId and channel from the last sendSessionEvent, and on product, price and
     * currency from the last sendPurchaseEvent. An empty or null order id is sent as "unknown".
     */
    public void sendPurchaseResult(String result, String sku, String orderId, boolean isPurchase) {
        OrderPayEvent event = new OrderPayEvent();
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());
        event.setOriginalSource(channel);
        event.setPayId(sessionId);
        event.setOrderType(isPurchase ? "purchase" : "subscription");
        event.setPayResult(result);
        if (TextUtils.isEmpty(orderId)) {
            orderId = "unknown";
        }

        event.setOrderId(orderId);

        event.setItemId(sku);
        event.setItemName(productId);
        event.setOrderAmount(price);
        event.setCurrencyType(currency);
        sendEvent(event);
    }

    // maps selected grt events to Facebook standard events
    private void logFacebookEvent(String event) {
        // Null names return before the switch, because a switch on a null String throws.
        if (event == null) {
            return;
        }
        // Amount attached by the cases below that pass price. grt_3r_success5 passes 0 instead,
        // and the bundle-only cases pass no amount.
        Double price = 1.0;
        switch (event) {
            // Each listed case sends one mapped event through sendEventWithData, sendEventNamed or
            // sendFacebookEvent, then logs the incoming name under a debug tag. Names not listed
            // fall to default and send nothing extra.
            case "grt_success_2":
                Bundle bundle3 = new Bundle();
                bundle3.putString("fb_level", "2");
                sendEventWithData("fb_mobile_level_achieved", bundle3);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_1r_success10min":
                Bundle bundle4 = new Bundle();
                bundle4.putString("ad_type", "10min");
                sendEventWithData("AdImpression", bundle4);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_1r_20min":
                Bundle bundle5 = new Bundle();
                sendFacebookEvent("fb_mobile_add_to_wishlist", price, bundle5);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_success_2_user":
                Bundle bundle6 = new Bundle();
                bundle6.putString("fb_registration_method", "2user");
                sendEventWithData("fb_mobile_complete_registration", bundle6);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_success_3_user":
                sendEventNamed("Contact");
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_success_4_user":
                sendEventNamed("CustomizeProduct");
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_success_5_user":
                sendEventNamed("Donate");
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_1r_success2":
                Bundle bundle7 = new Bundle();
                bundle7.putInt("fb_success", 1);
                sendEventWithData("fb_mobile_tutorial_completion", bundle7);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_3r_success4":
                sendEventNamed("FindLocation");
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_3r_success5":
                Bundle bundle8 = new Bundle();
                sendFacebookEvent("fb_mobile_initiated_checkout", 0D, bundle8);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;

            case "grt_success_4":
                Bundle bundle9 = new Bundle();
                sendFacebookEvent("fb_mobile_rate", price, bundle9);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_fill_83":
                Bundle bundle10 = new Bundle();
                sendFacebookEvent("fb_mobile_content_view", price, bundle10);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_fill_176":
                Bundle bundle11 = new Bundle();
                sendFacebookEvent("fb_mobile_add_to_cart", price, bundle11);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;

            case "grt_start_4":
                sendEventNamed("Schedule");
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_start_5":
                Bundle bundle12 = new Bundle();
                bundle12.putInt("fb_success", 1);
                sendEventWithData("fb_mobile_search", bundle12);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_start_6":
                Bundle bundle13 = new Bundle();
                sendFacebookEvent("fb_mobile_spent_credits", price, bundle13);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_splash_2":
                Bundle bundle14 = new Bundle();
                sendFacebookEvent("StartTrial", price, bundle14);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_splash_3":
                Bundle bundle15 = new Bundle();
                sendFacebookEvent("SubmitApplication", price, bundle15);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            case "grt_splash_4":
                Bundle bundle16 = new Bundle();
                bundle16.putInt("fb_success", 1);
                sendEventWithData("fb_mobile_add_payment_info", bundle16);
                LogUtils.debugTagged("FacebookStandardEvent", event);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the keypoints dialog event. btn becomes the key-points value, and info is sent
     * uncapped as the source.
     */
    public void sendKeyPointsEvent(String btn, String info, boolean auto) {
        KeypointsDlgShowEvent event = new KeypointsDlgShowEvent();
        event.setDlgName("keypoints_dlg");
        event.setTiming(auto ? "auto" : "click");
        event.setSource(info);
        event.setKeyPoints(btn);
        sendEvent(event);

    }

    /**
     * Starts a new purchase session. The random id and the kept channel are reused by
     * sendPurchaseEvent and sendPurchaseResult until the next call here.
     */
    public void sendSessionEvent(String event, String info, String source) {
        sessionId = UUID.randomUUID().toString();
        if (source != null) {
            channel = source;
        }
        ItemScrShowEvent itemScrShowEvent = new ItemScrShowEvent();
        itemScrShowEvent.setGameId(getUuid());
        itemScrShowEvent.setQid(getQuestionBankKey());
        itemScrShowEvent.setOriginalSource(channel);
        itemScrShowEvent.setPayId(sessionId);
        itemScrShowEvent.setScrName(event);
        itemScrShowEvent.setSource(limitLength(info));
        sendEvent(itemScrShowEvent);
    }

    /**
     * Stores the chosen product, amount and currency in fields so a later sendPurchaseResult can
     * report them. The click itself carries the current session id and channel.
     */
    public void sendPurchaseEvent(String id, String source, double totalAmount, String currency) {
        productId = id;
        price = totalAmount;
        this.currency = currency;
        ItemBtnClickEvent event = new ItemBtnClickEvent();
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());
        event.setOriginalSource(channel);
        event.setPayId(sessionId);
        event.setBtnName(id);
        event.setItemName(id);
        event.setSource(limitLength(source));
        sendEvent(event);
    }


    /**
     * Counts every started game. The 4th to 6th starts send grt_start_N, the 13th sends
     * grt_start_13_each, and every multiple of 13 sends grt_start_13_every, so start 13 sends both
     * of the last two.
     */
    public void countGameStarts(Context context, GameData gameData) {
        int startCount = MmkvPrefs.getInt("happen_start_sudoku_game_count", 0);
        startCount += 1;
        MmkvPrefs.putInt("happen_start_sudoku_game_count", startCount);
        if (startCount >= 4 && startCount <= 6) {
            sendGrt("grt_start_" + startCount);
        }

        if (startCount == 13) {
            sendGrt("grt_start_13_each");
        }

        if (startCount % 13 == 0) {
            sendGrt("grt_start_13_every");
        }


        // gameData is read only inside this window, and there it must be non-null. Each
        // difficulty's first start inside the window sends its event once, guarded by its own
        // flag.
        if (AppConfig.INSTANCE.isInInstall24H()) {
            //开始了新游戏
            int hasSndStartMedium = MmkvPrefs.getInt("send_grt_start_medium", 0);
            if (gameData.getGameMode() == GameMode.MEDIUM && hasSndStartMedium == 0) {
                sendGrt("grt_1r_medium1");
                MmkvPrefs.putInt("send_grt_start_medium", 1);
            }

            hasSndStartMedium = MmkvPrefs.getInt("send_grt_start_hard", 0);
            if (hasSndStartMedium == 0 && gameData.getGameMode() == GameMode.HARD) {
                sendGrt("grt_1r_hard1");
                MmkvPrefs.putInt("send_grt_start_hard", 1);
            }


            hasSndStartMedium = MmkvPrefs.getInt("send_grt_start_expert", 0);
            if (hasSndStartMedium == 0 && gameData.getGameMode() == GameMode.EXPERT) {
                sendGrt("grt_1r_expert1");
                MmkvPrefs.putInt("send_grt_start_expert", 1);
            }
        }
    }


    /**
     * Like sendWinLoseStats, but for a finished battle. It adds status, time, robot error, and the
     * mistake count taken from the "error" key. Only the keys present are copied.
     */
    public void sendGameResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        PlayBattleResultEvent event = new PlayBattleResultEvent();

        if (bundle.containsKey("status")) {
            event.setStatus(bundle.getString("status"));
        }
        if (bundle.containsKey("win")) {
            event.setWin(bundle.getInt("win"));
        }

        if (bundle.containsKey("lose")) {
            event.setLose(bundle.getInt("lose"));
        }

        if (bundle.containsKey("level")) {
            event.setLevel(bundle.getInt("level"));
        }

        if (bundle.containsKey("streak")) {
            event.setStreak(bundle.getInt("streak"));
        }

        if (bundle.containsKey("qlayer")) {
            event.setQlayer(bundle.getString("qlayer"));
        }

        if (bundle.containsKey("robot_time")) {
            event.setRobotTime(bundle.getInt("robot_time"));
        }

        if (bundle.containsKey("time")) {
            event.setTime(bundle.getInt("time"));
        }

        if (bundle.containsKey("error")) {
            event.setMistakeCount(bundle.getInt("error"));
        }

        if (bundle.containsKey("robot_error")) {
            event.setRobotError(bundle.getInt("robot_error"));
        }
        sendEvent(event);
    }

    /**
     * Sends the amount as the multiple field of a UserFontInfoEvent.
     */
    public void sendAmountEvent(double amount) {
        UserFontInfoEvent event = new UserFontInfoEvent();
        event.setMultiple(amount);
        sendEvent(event);

    }

    /**
     * These two send fixed "void" payloads with no caller input.
     */
    public void sendVoidEventX() {
        PushSetEvent pushSetEvent = new PushSetEvent();
        pushSetEvent.setPushId("void");
        sendEvent(pushSetEvent);
    }

    public void sendVoidEventW() {
        VoidEvent voidEvent = new VoidEvent();
        voidEvent.setInfo("void");
        sendEvent(voidEvent);
    }

    public void sendPushShowEvent(String info) {
        PushShowEvent event = new PushShowEvent();
        event.setPushId(info);
        sendEvent(event);
    }


    /**
     * Result strings that sendGameEnd writes into GameEndEvent.
     */
    public enum GameEndStatus {
        SUCCESS("success"), FAILURE("fail"), QUIT("quit");
        private String name;

        GameEndStatus(String name) {
            this.name = name;

        }

        public String getName() {
            return name;
        }
    }

    /**
     * Status strings that sendGameStart writes into GameStartEvent.
     */
    public enum GameStartStatus {
        NEW("new"), CONTINUE("continue"), RESTART("restart");
        private String name;

        GameStartStatus(String name) {
            this.name = name;

        }

        public String getName() {
            return name;
        }
    }

    /**
     * Sends a button-show event with score as the button name and id as the source.
     */
    public void sendSubscribeChange(String score, String id) {
        BtnShowEvent event = new BtnShowEvent();
        event.setBtnName(score);
        event.setSource(id);
        sendEvent(event);


    }

    public void sendBtnClickEvent(String btn, String info) {
        sendBtnClickEvent(btn, info, null);
    }

    /**
     * Alias of the two-argument sendBtnClickEvent, so it sends no bundle and no ad fields.
     */
    public void sendEventSimple(String btn, String info) {
        sendBtnClickEvent(btn, info);
    }

    public void sendBtnClickEvent(String btn, String info, Bundle bundle) {
        sendBtnClickEvent(btn, info, null, null, bundle);
    }

    /**
     * What set off the ad about to show, for its events; null clears it.
     */
    public void setAdTrigger(String trigger) {
        adTrigger = trigger;
    }

    /**
     * Forwards with the same argument order to the five-argument sendBtnClickEvent.
     */
    public void sendButtonRewardEvent(String btn, String info, String adShowId, String hitPlacement, Bundle bundle) {
        sendBtnClickEvent(btn, info, adShowId, hitPlacement, bundle);
    }

    /**
     * Builds the click event with a capped source, plus btn_info and collect_multi when the bundle
     * holds them.
     */
    public void sendBtnClickEvent(String btn, String info, String adShowId, String hitPlacement, Bundle bundle) {
        BtnClickEvent event = new BtnClickEvent();
        event.setGameId(getUuid());
        event.setQid(getQuestionBankKey());
        event.setSource(limitLength(info));
        event.setBtnName(btn);
        if (bundle != null) {
            if (bundle.containsKey("btn_info")) {
                event.setBtnInfo(bundle.getString("btn_info"));
            }
            if (bundle.containsKey("collect_multi")) {
                event.setCollectMulti(bundle.getInt("collect_multi"));
            }
        }
        // A null adShowId takes hitPlacement's value, and that value is what the
        // AdUtil.getPlacement lookup below receives.
        if (adShowId == null) {
            adShowId = hitPlacement;
        }
        PurchaseManager2 purchase = ServiceLocator.getService(PurchaseManager2.class);
        // Ad fields need a non-empty hitPlacement and a user without VIP. Otherwise the click is
        // sent with no ad data.
        if (!TextUtils.isEmpty(hitPlacement) && !purchase.hasVip()) {
            event.setPlacmentType("reward");
            event.setAdShowId(hitPlacement);
            event.setPosition(AdUtil.hintPlacement);
            event.setPlacement(AdUtil.getPlacement(adShowId, false));
        }
        sendEvent(event);
    }

    /**
     * Counts item purchases three ways in KeyValueStore: in total, per id and per day. All three
     * go out with grt_act_buy_item_success.
     */
    public void sendBuyItemEvent(String id) {
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        String buyItemCount = "buy_item_count";
        int count = store.getInt(buyItemCount, 0);
        int idSum = store.getInt("buy_" + id, 0);
        long lastBuyTime = store.getLong("last_buy_item_date", 0);
        // The day marker is written only when the stored one is not today, so the daily count
        // restarts at the first purchase of each new day. For example, two buys today and one
        // tomorrow give daily counts 1, 2, 1.
        if (!TimeUtils.isToday(lastBuyTime)) {
            store.putInt("buy_item_daily_count", 0);
            store.putLong("last_buy_item_date", System.currentTimeMillis());
        }
        int dailyCount = store.getInt("buy_item_daily_count", 0);
        count += 1;
        idSum += 1;
        dailyCount += 1;
        store.putInt(buyItemCount, count);
        store.putInt("buy_" + id, idSum);
        store.putInt("buy_item_daily_count", dailyCount);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("buy_count", count);
        bundle.putInt("buy_id_count", idSum);
        bundle.putInt("buy_count_daily", dailyCount);
        sendFirebaseEvent("grt_act_buy_item_success", bundle);


    }

    /**
     * Subscription counterpart under subscribe_ keys. It reuses the same event name and bundle
     * keys but keeps no daily count.
     */
    public void sendSubscribeEvent(String id) {
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        String buyItemCount = "subscribe_item_count";
        int count = store.getInt(buyItemCount, 0);
        int idSum = store.getInt("subscribe_" + id, 0);
        count += 1;
        idSum += 1;
        store.putInt(buyItemCount, count);
        store.putInt("subscribe_" + id, idSum);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("buy_count", count);
        bundle.putInt("buy_id_count", idSum);
        sendFirebaseEvent("grt_act_buy_item_success", bundle);

    }

    /**
     * Reports once per type, and only for new users. Type 1 reports the splash step as splash time
     * minus app-create time. Any other type reports the game-screen step from splash to now and
     * the total from app create to now. All values are milliseconds cast to int.
     */
    public void sendMonitorEvent(int type) {
        String isSendKey = String.format(Locale.ROOT, "is_send_monitor_%s_event", type);
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        boolean isSend = store.getBoolean(isSendKey, false);
        if (!isSend && AppConfig.INSTANCE.isNewUser()) {
            // The flag is stored before sending, so a repeated call for the same type never
            // reports again.
            store.putBoolean(isSendKey, true);
            PerfMonitorEvent event = new PerfMonitorEvent();
            event.setType("app_start");
            if (type == 1) {
                event.setStep("splash_scr");
                event.setCostTime((int) (splashStartTime - appCreateTime));
                event.setTotalTime((int) (splashStartTime - appCreateTime));
            } else {
                event.setStep(GameScreenNames.getDefaultGameScreen());
                event.setCostTime((int) (System.currentTimeMillis() - splashStartTime));
                event.setTotalTime((int) (System.currentTimeMillis() - appCreateTime));
            }

            sendEvent(event);
        }
    }

    public void setAppCreateTime(long appCreateTime) {
        this.appCreateTime = appCreateTime;
    }

    public void setSplashStartTime(long splashStartTime) {
        this.splashStartTime = splashStartTime;
    }

    /**
     * Sends the first-day DC start event once. A lifetime DC counter then drives the 72-hour
     * events for counts 2 to 6 and an event on every even count. For example, the 4th start sends
     * grt_3r_dc_start4 inside the window and grt_dc_start2_every at any time.
     */
    public void countDcStarts(Context context) {
        if (AppConfig.INSTANCE.isInInstall24H()) {
            int haSendDcStart = MmkvPrefs.getInt("send_grt_1r_dc_start", 0);
            if (haSendDcStart == 0) {
                sendGrt("grt_1r_dc_start1");
                MmkvPrefs.putInt("send_grt_1r_dc_start", 1);
            }
        }


        int dcCount = MmkvPrefs.getInt("dcStartTimes_3r", 0);
        dcCount += 1;
        MmkvPrefs.putInt("dcStartTimes_3r", dcCount);


        if (AppConfig.INSTANCE.isInInstall72H()) {
            if (dcCount >= 2 && dcCount <= 6) {
                sendGrt("grt_3r_dc_start" + dcCount);
            }
        }

        if (dcCount % 2 == 0) {
            sendGrt("grt_dc_start2_every");
        }
    }

    /**
     * Forwards to sendIdEvent without a medal frame type.
     */
    public void sendEventWithIds(int count, String scr, String eventId) {
        sendIdEvent(count, scr, eventId, null);
    }

    /**
     * Sends a bare named event. No params or channels are set on the builder.
     */
    public void sendStartEvent(String event) {
        sendEvent(new BaseEvent.Builder(event).build());
    }

    public void sendBundleEvent(String name, Bundle bundle) {
        sendEvent(new BaseEvent.Builder(name).setParams(bundle).build());
    }

    /**
     * Puts count into the activity id and scr into the status. The image id and medal frame type
     * are set only when non-empty.
     */
    public void sendIdEvent(int count, String scr, String eventId, String type) {
        ActivitySummaryEvent pushDataSaveEvent = new ActivitySummaryEvent();
        pushDataSaveEvent.setActivityId(String.valueOf(count));
        pushDataSaveEvent.setStatus(scr);
        if (!TextUtils.isEmpty(eventId)) {
            pushDataSaveEvent.setImageId(eventId);
        }
        if (!TextUtils.isEmpty(type)) {
            pushDataSaveEvent.setMedalFrameType(type);
        }
        sendEvent(pushDataSaveEvent);
    }

    /**
     * Any newLevel that is not above oldLevel, equal levels included, is reported as "decrease".
     */
    public void sendLevelChangeEvent(int oldLevel, int newLevel) {
        String type = newLevel > oldLevel ? "increase" : "decrease";

        QlayerChangeEvent event = new QlayerChangeEvent();
        event.setType(type);
        event.setFrom(oldLevel);
        event.setTo(newLevel);
        sendEvent(event);

    }

    /**
     * Type strings for battle level changes, including a new-season value alongside increase and
     * decrease.
     */
    public enum BattleLevelChangeType {
        INCREASE("increase"), DECREASE("decrease"), NEW_SEASON("new_season");
        private String name;

        BattleLevelChangeType(String name) {
            this.name = name;

        }

        public String getName() {
            return name;
        }
    }

    /**
     * A notificationId extra of 0 marks a normal launch, and getIntExtra also returns 0 when the
     * extra is absent. Any other id marks a launch from a push.
     */
    public void sendPushOpenEvent(Activity activity, boolean isAppTypeBackground) {
        int id = activity.getIntent().getIntExtra("notificationId", 0);
        AppStartEvent event = new AppStartEvent();
        event.setSource(id == 0 ? "normal" : "push");
        event.setType(isAppTypeBackground ? "background" : "normal");
        sendEvent(event);
    }

    /**
     * Reports a session start as "background" or "normal" according to backState.
     */
    public void sendBackgroundEvent(boolean backState) {
        SesStartEvent sudokuRecordEvent = new SesStartEvent();
        sudokuRecordEvent.setStartType(backState ? "background" : "normal");
        sendEvent(sudokuRecordEvent);
    }

    /**
     * Increments the lifetime win count and sends every matching multiple and exact milestone
     * before storing the new count. For example, win 30 sends success_2, success_3,
     * success_10_every, success_30_every and grt_success_30. Win 12 sends success_2, success_3 and
     * success_4.
     */
    public void countGameSuccess(Context context, GameData gameData) {
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        String winCountStoreKey = "sudoku_win_count";
        int winCount = store.getInt(winCountStoreKey, 0);
        winCount += 1;
        if (winCount % 2 == 0) {
            sendGrt("grt_success_2");
        }

        if (winCount % 3 == 0) {
            sendGrt("grt_success_3");
        }


        if (winCount % 4 == 0) {
            sendGrtEvent("grt_success_4", true);
        }


        if (winCount % 10 == 0) {
            sendGrt("grt_success_10_every");
        }

        if (winCount % 30 == 0) {
            sendGrt("grt_success_30_every");
        }

        if (winCount % 50 == 0) {
            sendGrt("grt_success_50_every");
        }

        if (winCount % 70 == 0) {
            sendGrt("grt_success_70_every");
        }
        if (winCount % 100 == 0) {
            sendGrt("grt_success_100_every");
        }
        if (winCount == 10) {
            sendGrtEvent("grt_success_10_each", true);
        }

        if (winCount == 30) {
            sendGrtEvent("grt_success_30", true);
        }

        if (winCount == 50) {
            sendGrtEvent("grt_success_50", true);
        }
        if (winCount == 70) {
            sendGrt("grt_success_70");
        }
        if (winCount == 100) {
            sendGrt("grt_success_100");
        }
        store.putInt(winCountStoreKey, winCount);

        // A separate counter capped at 8. The 2nd to 6th wins send grt_success_N_user, and
        // counting stops after the 8th.
        int successCount = MmkvPrefs.getInt("happen_play_sudoku_success_count", 0);
        if (successCount < 8) {
            successCount += 1;

            MmkvPrefs.putInt("happen_play_sudoku_success_count", successCount);
            if (successCount >= 2 && successCount <= 6) {
                sendGrt("grt_success_" + successCount + "_user");
            }
        }


        if (AppConfig.INSTANCE.isInInstall24H()) {
            // Read with a default of 1, so the stored value is the next first-day win number. Wins
            // 1 to 5 send grt_1r_success1 to 5, and wins 2 and 4 take the needFacebook path.
            int grt1rSuccessCount = MmkvPrefs.getInt("successTimes_1r", 1);
            if (grt1rSuccessCount <= 5) {
                sendGrtEvent("grt_1r_success" + grt1rSuccessCount,
                        grt1rSuccessCount == 2 || grt1rSuccessCount == 4);
                MmkvPrefs.putInt("successTimes_1r", grt1rSuccessCount + 1);
            }

            // A win counts as perfect here when getMistake and the hint count are both zero. The
            // first four such first-day wins send numbered events.
            boolean isPerfect = gameData.getMistake() == 0 && gameData.getHintUsedCount() == 0;
            int perCount = MmkvPrefs.getInt("perfectTimes_1r", 1);
            if (isPerfect && perCount <= 4) {
                sendGrt("grt_1r_perfect" + perCount);
                MmkvPrefs.putInt("perfectTimes_1r", perCount + 1);
            }

            int hasSend = MmkvPrefs.getInt("sendGoodUserEvent", 0);
            // Stored under sendGoodUserEvent, so the first daily challenge won within the first
            // day sends grt_1r_dc_success once.
            if (hasSend == 0 && gameData.isDc()) {
                sendGrt("grt_1r_dc_success");
                MmkvPrefs.putInt("sendGoodUserEvent", 1);
            }


            //完成了一局medium
            int hasSendMediumSuccess = MmkvPrefs.getInt("send_grt_success_medium", 0);
            // Each difficulty's first win inside the first day sends its event once, guarded by
            // its own flag.
            if (hasSendMediumSuccess == 0 && gameData.getGameMode() == GameMode.MEDIUM) {
                sendGrt("grt_1r_medium_success1");
                MmkvPrefs.putInt("send_grt_success_medium", 1);
            }
            hasSendMediumSuccess = MmkvPrefs.getInt("send_grt_success_hard", 0);
            if (hasSendMediumSuccess == 0 && gameData.getGameMode() == GameMode.HARD) {
                sendGrt("grt_1r_hard_success1");
                MmkvPrefs.putInt("send_grt_success_hard", 1);
            }


            hasSendMediumSuccess = MmkvPrefs.getInt("send_grt_success_expert", 0);
            if (hasSendMediumSuccess == 0 && gameData.getGameMode() == GameMode.EXPERT) {
                sendGrt("grt_1r_expert_success1");
                MmkvPrefs.putInt("send_grt_success_expert", 1);
            }


            // The running total is kept in seconds: 600, 900 and 1200 are 10, 15 and 20 minutes.
            int curGameOverSeconds = gameData.getTime();
            // The total keeps growing across first-day wins, and the else-if chain sends at most
            // one threshold per win. For example, a first 1,000-second win sends only the
            // 10-minute event. The next win then sends the 15-minute event, because the total is
            // already past 900.
            int totalSeconds = MmkvPrefs.getInt("grt_1r_success_min", 0) + curGameOverSeconds;
            MmkvPrefs.putInt("grt_1r_success_min", totalSeconds);

            boolean isShow10Min = MmkvPrefs.getBoolean("isShow10", false);
            boolean isShow15Min = MmkvPrefs.getBoolean("isShow15", false);
            boolean isShow20Min = MmkvPrefs.getBoolean("isShow20", false);
            if (totalSeconds >= 600 && !isShow10Min) {
                sendGrt("grt_1r_success10min");
                MmkvPrefs.putBoolean("isShow10", true);
            } else if (totalSeconds >= 900 && !isShow15Min) {
                sendGrt("grt_1r_success15min");
                MmkvPrefs.putBoolean("isShow15", true);
            } else if (totalSeconds >= 1200 && !isShow20Min) {
                sendGrt("grt_1r_success20min");
                MmkvPrefs.putBoolean("isShow20", true);
            }
        }
        // Computed again outside the first-day block. Every fourth perfect win over the lifetime
        // sends grt_perfect4_every.
        boolean isPerfect = gameData.getMistake() == 0 && gameData.getHintUsedCount() == 0;
        int perTimes = MmkvPrefs.getInt("perfectTimes_every", 0);
        if (isPerfect) {
            perTimes++;
            MmkvPrefs.putInt("perfectTimes_every", perTimes);
            if (perTimes % 4 == 0) {
                sendGrt("grt_perfect4_every");
            }
        }


        // Carries seconds over between wins and sends one event per full 900 seconds. For example,
        // 200 stored plus a 1,750-second game gives 1,950, which sends two events and stores 150.
        int curGameOverSeconds = gameData.getTime();
        int totalSeconds = MmkvPrefs.getInt("grt_success_min", 0) + curGameOverSeconds;
        while (totalSeconds >= 15 * 60) {
            totalSeconds -= (15 * 60);
            sendGrt("grt_success15min_every");
        }
        MmkvPrefs.putInt("grt_success_min", totalSeconds);
        recordThreeRoundSuccess(context, gameData);

    }

    /**
     * Lifetime win counter: wins 4 to 6 inside 72 hours send grt_3r_successN, and win 4 uses the
     * needFacebook path. The method then counts DC wins and other wins separately.
     */
    private void recordThreeRoundSuccess(Context context, GameData gameData) {
        int count = MmkvPrefs.getInt("successTimes_3r", 0);
        MmkvPrefs.putInt("successTimes_3r", count + 1);
        if (AppConfig.INSTANCE.isInInstall72H() && count + 1 >= 4 && count + 1 <= 6) {
            sendGrtEvent("grt_3r_success" + (count + 1), count + 1 == 4);
        }

        // DC wins send numbered events for counts 2 to 6 inside 72 hours, plus an event on every
        // fourth DC win at any time. Other wins send numbered events for counts 4 to 6 inside 72
        // hours.
        if (gameData.isDc()) {
            int dcSuccessCount = MmkvPrefs.getInt("dc_successTimes_3r", 0) + 1;
            MmkvPrefs.putInt("dc_successTimes_3r", dcSuccessCount);
            if (AppConfig.INSTANCE.isInInstall72H()) {
                if (dcSuccessCount >= 2 && dcSuccessCount <= 6) {
                    sendGrt("grt_3r_dc_success" + dcSuccessCount);
                }
            }

            if (dcSuccessCount % 4 == 0) {
                sendGrt("grt_dc_success4_every");
            }

        } else {
            int normalSuccessCount = MmkvPrefs.getInt("normal_successTimes_3r", 0) + 1;
            MmkvPrefs.putInt("normal_successTimes_3r", normalSuccessCount);
            if (AppConfig.INSTANCE.isInInstall72H()) {
                if (normalSuccessCount >= 4 && normalSuccessCount <= 6) {
                    sendGrt("grt_3r_nor_success" + normalSuccessCount);
                }
            }
        }
    }


    /**
     * Sends the 3-day and 7-day click events whenever their windows hold. There is no flag, so
     * every click inside a window sends again.
     */
    public void sendNotificationClick() {
        boolean isInstall72H = AppConfig.INSTANCE.isInInstall72H();
        if (isInstall72H) {
            sendGrt("grt_3r_ntf_click1");
        }
        if (AppConfig.INSTANCE.getInstallDay() < 7) {
            sendGrt("grt_7r_ntf_click1");
        }
    }

    /**
     * Increments the lifetime rewarded-ad count. Counts 1, 2, 4 and 8 send their one-off events,
     * with 2, 4 and 8 taking the needFacebook path. The every-1, 2, 4 and 8 events fire on
     * matching multiples. For example, count 8 sends grt_watchads_8 plus all four every-events.
     */
    public void countWatchRewardAds(Context context) {
        if (context == null) {
            context = App.getInstance();
        }
        int count = MmkvPrefs.getInt("key_user_watch_reward_ad_times", 0);
        count++;
        if (count == 1) {
            sendGrt("grt_watchads_1");

        }
        if (count == 2) {
            sendGrtEvent("grt_watchads_2", true);

        }
        if (count == 4) {
            sendGrtEvent("grt_watchads_4", true);
        }
        if (count == 8) {
            sendGrtEvent("grt_watchads_8", true);
        }

        sendGrt("grt_watchads_1_every");

        if (count % 2 == 0) {
            sendGrt("grt_watchads_2_every");
        }
        if (count % 4 == 0) {
            sendGrt("grt_watchads_4_every");
        }

        if (count % 8 == 0) {
            sendGrt("grt_watchads_8_every");
        }

        MmkvPrefs.putInt("key_user_watch_reward_ad_times", count);
    }


    /**
     * Counts splash screens up to 5. The 2nd to 4th send grt_splash_N, which logFacebookEvent maps
     * to further events.
     */
    public void countSplashScreens(Context context) {
        int splashCount = MmkvPrefs.getInt("happen_screen_splash_count", 0);
        if (splashCount < 5) {
            splashCount += 1;
            MmkvPrefs.putInt("happen_screen_splash_count", splashCount);
            if (splashCount >= 2 && splashCount <= 4) {
                sendGrt("grt_splash_" + splashCount);
            }
        }
    }

    /**
     * Sends grt_3r_watch_ads at most once, and only inside the 72-hour window.
     */
    public void sendWatchAdsFirstDay(Context context) {
        boolean isInstall72H = AppConfig.INSTANCE.isInInstall72H();
        if (isInstall72H) {
            int sendWatchAdsFisrtDay = MmkvPrefs.getInt("send_grt_3r_watch_ads", 0);
            if (sendWatchAdsFisrtDay == 0) {
                sendGrt("grt_3r_watch_ads");
                MmkvPrefs.putInt("send_grt_3r_watch_ads", 1);
            }
        }

    }

    /**
     * Sends level stats: qLayer as the level, later as the goal, and annotation as the source.
     */
    public void sendLevelStats(String difficult, int qLayer, int star, int later, String annotation) {

        UserLevelEvent event = new UserLevelEvent();
        event.setDifficult(difficult);
        event.setLevel(qLayer);
        event.setGoal(later);
        event.setStar(star);
        event.setSource(annotation);
        sendEvent(event);
    }

    /**
     * Counts distinct active days inside the first 72 hours. The stored time is updated only on
     * the first call of a new day, so reaching a third day sends grt_3r_active_3.
     */
    public void countActiveTimes(Context context) {
        boolean isInstall72H = AppConfig.INSTANCE.isInInstall72H();
        if (!isInstall72H) {
            return;
        }
        boolean isToday = TimeUtils.isToday(MmkvPrefs.getLong("key_user_last_start_app_time", 0));
        int times = MmkvPrefs.getInt("key_user_active_times", 0);
        if (!isToday) {
            times += 1;
            if (times == 3) {
                sendGrt("grt_3r_active_3");
            }
            MmkvPrefs.putLong("key_user_last_start_app_time", System.currentTimeMillis());
            MmkvPrefs.putInt("key_user_active_times", times);
        }


    }

    /**
     * Reports a prop gain: score as the prop name, count gained, total left, and a capped source.
     */
    public void sendScoreEvent(String score, String str, int count, int total) {
        PropGetEvent propGetEvent = new PropGetEvent();
        propGetEvent.setGameId(getUuid());
        propGetEvent.setQid(getQuestionBankKey());
        propGetEvent.setPropName(score);
        propGetEvent.setSource(limitLength(str));
        propGetEvent.setPropNum(count);
        propGetEvent.setPropLeft(total);
        sendEvent(propGetEvent);
    }

    /**
     * Same data shape as sendScoreEvent, but on ScoreAltEvent with its own field names.
     */
    public void sendScoreEventAlt(String event, String info, int score, int store) {
        ScoreAltEvent event_ = new ScoreAltEvent();
        event_.setGameId(getUuid());
        event_.setQuestionKey(getQuestionBankKey());
        event_.setItem(event);
        event_.setInfo(limitLength(info));
        event_.setCount(score);
        event_.setTotal(store);
        sendEvent(event_);
    }


    /**
     * Must run before startGameAsync, since the injection is what fills in sudokuRepository.
     */
    public void registerSelf() {
        App.getInstance().getAppComponent().inject(this);
    }


    /**
     * Sends the int as its decimal string.
     */
    public void sendIntEvent(int value) {
        IntEvent intEvent = new IntEvent();
        intEvent.setValue(String.valueOf(value));
        sendEvent(intEvent);
    }


    /**
     * Level change labeled with the caller's type. sendLevelChangeEvent, by contrast, derives its
     * type from the two levels.
     */
    public void sendCountEvent(String source, int old, int newVal) {
        LevelChangeEvent event = new LevelChangeEvent();
        event.setType(source);
        event.setFrom(old);
        event.setTo(newVal);
        sendEvent(event);
    }

}
