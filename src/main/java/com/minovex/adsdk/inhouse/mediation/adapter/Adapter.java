/*
 * Base class that each ad network integration extends to plug into mediation. Only the platform
 * name, its version and isValid are abstract. Every other hook has a default: the thread flags and
 * canLoad return true, and the consent, cleanup, load, show, bidding and banner pause/resume
 * methods do nothing. A subclass overrides just the hooks for the formats it serves. mainThread
 * and isMute give subclasses a thread check and the SDK-wide mute setting.
 */
package com.minovex.adsdk.inhouse.mediation.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.LiteAdSDK;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;

import java.util.Map;

public abstract class Adapter {
    /**
     * init is the only method here that assigns this, so in the base code it stays null until init
     * has run.
     */
    protected AdOptions adOptions;

    abstract public String getPlatform();

    abstract public String getPlatformVersion();

    abstract public boolean isValid(String type);

    /**
     * The five run*OnMainThread flags all default to true for init, load, show, destroy and bid. A
     * subclass can return false for any of them.
     */
    public boolean runInitOnMainThread() {
        return true;
    }

    public boolean runLoadOnMainThread() {
        return true;
    }

    public boolean runShowOnMainThread() {
        return true;
    }

    public boolean runDestroyOnMainThread() {
        return true;
    }

    public boolean runBidOnMainThread() {
        return true;
    }

    /**
     * 比价前是否需要检查上次的竞价结果
     */
    public boolean canLoad(String type) {
        return true;
    }

    /**
     * 销毁缓存广告的数据
     */
    public void destroyCacheAd(String type, String pid, boolean force) {
    }


    /**
     * 额外的清理数据工作
     */
    public void clearData(String type, String pid, boolean force) {
    }

    /**
     * 隐私合规相关设置（例如 GDPR 告知）
     */
    public void setConsent(boolean value) {
    }


    /**
     * 竞价返回后广告竞价的处理情况
     */

    public void setBiddingResult(String type, boolean isWinBid, ResponseBidResult resp) {
    }

    /**
     * The base stores adOptions but never calls the listener. An override has to report the init
     * result itself, and must call super or set adOptions, or the field stays unset.
     */
    public void init(Application app, AdOptions adOptions, String type, Map<String, Object> extra, IInitListener listener) {
        this.adOptions=adOptions;
    }


    /**
     * Each load and show default is empty and never calls its listener. A format a subclass does
     * not override therefore gives the caller no callback at all.
     */
    public void loadInterstitialAd(RequestAd requestAd, IAdLoadListener listener) {}

    public void loadRewardedVideoAd(RequestAd requestAd, IAdLoadListener listener) {}

    public void loadNativeAd(RequestAd requestAd, IAdLoadListener listener) {}

    public void loadAppOpenAd(RequestAd requestAd, IAdLoadListener listener) {}


    public void loadBannerAd(RequestAd requestAd, BannerSize size, IAdLoadListener listener) {}

    public void resumeBanner(String pid) {}

    public void pauseBanner(String pid) {}

    public void showAppOpenAd(Activity activity, String pid, IAdShowListener listener) {}

    public void showBannerAd(String pid, ViewGroup parent, IAdShowListener listener) {}

    public void showInterstitialAd(Activity activity, String pid, IAdShowListener listener) {}

    public void showNativeAd(String pid, ViewGroup parent, int actId, IAdShowListener listener) {}

    public void showRewardedVideoAd(Activity activity, String pid, IAdShowListener listener) {}


    /**
     * Apart from the banner variant, these bidding load and show hooks take only a pid rather than
     * a RequestAd.
     */
    public void loadAppOpenBiddingAd(String pid, IAdLoadListener listener) {}

    public void loadBannerBiddingAd(RequestAd requestAd, IAdLoadListener listener) {}

    public void loadInterBiddingAd(String pid, IAdLoadListener listener) {}

    public void loadRewardBiddingAd(String pid, IAdLoadListener listener) {}

    public void showAppOpenBiddingAd(Activity activity, String pid, IAdShowListener listener) {}

    public void showBannerBiddingAd(String pid, ViewGroup parent, IAdShowListener listener) {}

    public void showInterstitialBiddingAd(Activity activity, String pid, IAdShowListener listener) {
    }

    public void showRewardedVideoBiddingAd(Activity activity, String pid, IAdShowListener listener) {
    }

    /**
     * The bidding request hooks report through an IBiddingListener rather than an IAdLoadListener,
     * and only the banner one also receives a BannerSize.
     */
    public void loadInterBiddingRequest(RequestAd requestAd, IBiddingListener listener) {
    }

    public void loadAppOpenBiddingRequest(RequestAd requestAd, IBiddingListener listener) {
    }

    public void loadBannerBiddingRequest(RequestAd requestAd, BannerSize size,
                                         IBiddingListener listener) {
    }


    public void loadRewardBiddingRequest(RequestAd requestAd, IBiddingListener listener) {
    }

    protected boolean mainThread() {
        // Looper.myLooper() returns null on a thread with no looper, so that case also compares
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    protected boolean isMute() {
        // Reads the global options through LiteAdSDK.getOptions() rather than this adapter's
        // adOptions field set in init.
        return LiteAdSDK.getOptions().isMute();
    }

}
