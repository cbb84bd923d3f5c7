/*
 * Runs playback of one video ad inside a banner, native or fullscreen container and reports what
 * happens through tracking events and FlowExecutor events. The constructor picks the first
 * strategy that accepts the container, attaches it, and then sets up popups, close callbacks,
 * click handling, a lifecycle receiver for fullscreen containers and a visibility tracker for
 * banner or native video. startPlay branches on the ad type, and every branch reaches
 * initVideoPlayer, which hands a "prepare_player" event to the executor along with listener
 * objects built around this presenter. The public callbacks onVideoPlay, onVideoPause,
 * onVideoComplete, assembleCountdown and assembleReward read and update shared fields such as
 * paused, countdown, rewardCountdown and rewardGranted, and the tracking events report those
 * values. Teardown runs through destroy or onActivityDestroyed, which clear main-thread callbacks,
 * unregister the receiver and release the player.
 */
package com.vallania.sdk.flow.components.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.ads.nativead.NativeAd;
import com.vallania.sdk.ads.nativead.VideoLifecycleCallbacks;
import com.vallania.sdk.base.common.AdType2;
import com.vallania.sdk.base.common.AppContextProvider;
import com.vallania.sdk.base.common.banner.DisplayType;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.model.FileCacheEntry;
import com.vallania.sdk.base.common.endcard.EndCardWebViewComponent;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.AdTypeSettings;
import com.vallania.sdk.base.common.setting.AdUnitSettings;
import com.vallania.sdk.base.common.util.ComponentErrorReporter;
import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.base.common.video.view.PauseType;
import com.vallania.sdk.base.common.video.view.VideoPlayerView3;
import com.vallania.sdk.base.common.webview.WebViewUrlChecker;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.Icon;
import com.vallania.sdk.base.network.bean.VideoEvent;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.FlowState;
import com.vallania.sdk.flow.api.ApiProvider;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.api.VideoPlayerApiProvider;
import com.vallania.sdk.flow.components.AdActivityLifecycleReceiver;
import com.vallania.sdk.flow.components.BaseBannerContainer;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.helper.ActivityHelper;
import com.vallania.sdk.flow.components.helper.PopupHelper;
import com.vallania.sdk.flow.components.helper.VideoPlaybackHelper;
import com.vallania.sdk.flow.components.helper.VisibilityTracker2;
import com.vallania.sdk.flow.components.video.strategy.BannerStrategy;
import com.vallania.sdk.flow.components.video.strategy.NativeStrategy;
import com.vallania.sdk.flow.components.video.strategy.VideoStrategy;
import com.vallania.sdk.flow.components.video.strategy.WindowStrategy;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.FlowExecutor;
import com.vallania.sdk.flow.model.ApiParams;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.mobileads.adflow.AdUnitConfig;
import com.vallania.sdk.track.AdTracker;
import com.vallania.sdk.track.EventTracker2;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.utils.AdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 视频播放
 **/
public final class VideoPlayPresenter implements AdActivityLifecycleReceiver.Listener {

    /**
     * Main-looper handler. VideoPlaybackHelper.start receives it for banner playback, and destroy
     * and onActivityDestroyed clear its whole queue.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final VideoContainer container;
    public final FlowContext adContext;
    public final AdResponse adResponse;
    public final FlowExecutor eventExecutor;
    public final JSONObject config;
    public final PopupHelper popupHelper;
    /**
     * Set only for banner video when bannerVideoMode is non-zero, or for native video, and only if
     * construction did not throw. It is null otherwise, which is why stopEndCardHelper checks for
     * null first.
     */
    public final VisibilityTracker2 endCardHelper;
    /**
     * Passed unchanged to the AdActivityLifecycleReceiver created for fullscreen containers.
     */
    public final long receiverId;

    /**
     * Non-null only for a FullscreenVideoContainer when an application context was available. It
     * is set back to null after unregistering, so destroy and onActivityDestroyed do not
     * unregister it twice.
     */
    public AdActivityLifecycleReceiver lifecycleReceiver;
    /**
     * Public and may be null. onVideoPlay, onVideoPause and doExitConfirm each check it for null
     * before use.
     */
    public VideoPlayerView3 videoView;
    /**
     * Taken from a NativeAd stored under "native_ad" in the flow context, and null for any other
     * ad. Every call on it sits in its own try block, so a failing callback does not stop playback
     * handling.
     */
    public VideoLifecycleCallbacks videoLifecycleCallbacks;

    /**
     * Close-button countdown in ticks. It is set only on the fullscreen path, and each
     * assembleCountdown call lowers it by one, including past zero.
     */
    public int countdown;
    /**
     * Remaining reward ticks. It is clamped to videoDuration when the configured reward time is
     * non-positive or longer than the video.
     */
    public int rewardCountdown;
    /**
     * Whole seconds. It starts from the ad response and is replaced in onVideoPlay by the player's
     * rounded-up real duration.
     */
    public int videoDuration;

    /**
     * Set by onVideoPause. onVideoPlay reads it to choose between reporting a fresh start and
     * reporting a resume.
     */
    public boolean paused = false;
    /**
     * Starts muted. initMuteState overwrites it on the fullscreen and native paths only, so banner
     * video keeps true.
     */
    public boolean muted = true;
    /**
     * Both timestamps use elapsedRealtime. A resume reports pause_duration as playStartTime minus
     * pauseStartTime.
     */
    public long playStartTime;
    public long pauseStartTime;
    public boolean closeButtonShown = false;
    /**
     * Not updated anywhere in this class. It is reported unchanged in pause, resume, reward, close
     * and completion events.
     */
    public long watchDuration;
    public long actualVideoDuration;
    public float completionRate;
    /**
     * Replaced from the response in startPlay. A value of 0 makes the start paths and
     * onActivityResumed fire the first-frame event directly.
     */
    public int impStandard = 1;
    /**
     * rewardGranted decides whether closing needs an exit confirmation. rewardTracked only keeps
     * the reward event from being sent twice.
     */
    public boolean rewardGranted;
    public boolean rewardTracked;
    /**
     * Makes close_button_show fire once, even though assembleCountdown keeps calling
     * showCloseButton after the countdown runs out.
     */
    public boolean closeButtonTracked = false;
    public long unusedTime = -1L;
    /**
     * Wall-clock time of the last sendAdClick. trackClickSuccess subtracts it, and if no click was
     * sent the field is 0, so the duration equals the current epoch millis.
     */
    public long clickStartTime;
    public int pendingCount;

    /**
     * Throws IllegalArgumentException when no strategy accepts the container. Each later setup
     * step has its own try block, so one failing step only logs, and the steps after it still run.
     */
    public VideoPlayPresenter(VideoContainer container,
                              FlowContext adContext,
                              AdResponse adResponse,
                              FlowExecutor eventExecutor,
                              JSONObject config,
                              long receiverId
    ) {
        this.container = container;
        this.adContext = adContext;
        this.adResponse = adResponse;
        this.eventExecutor = eventExecutor;
        this.config = config;
        this.receiverId = receiverId;

        // List order decides ties: a container accepted by several strategies gets the banner
        // strategy first, then window, then native.
        List<VideoStrategy> strategies = new ArrayList<>();
        strategies.add(new BannerStrategy(adResponse));
        strategies.add(new WindowStrategy(adResponse, adContext));
        strategies.add(new NativeStrategy(adResponse, adContext));

        VideoStrategy matchedStrategy = null;
        for (VideoStrategy strategy : strategies) {
            if (strategy != null && strategy.accepts(container)) {
                matchedStrategy = strategy;
                break;
            }
        }

        // Construction fails here before any listener or receiver is registered, so a rejected
        // container leaves nothing to unregister.
        if (matchedStrategy == null) {
            throw new IllegalArgumentException("No strategy found for container: " + container.getClass().getSimpleName());
        }

        // Attach runs before getAdView, and the popup helper is built against the view that
        // getAdView returns afterwards.
        matchedStrategy.attach(container);
        View containerView = container.getAdView();

        popupHelper = new PopupHelper();
        popupHelper.init(adResponse, containerView, container);

        // Any failure along the NativeAd media chain is swallowed and simply leaves
        // videoLifecycleCallbacks null.
        if (adContext != null) {
            try {
                Object nativeAd = adContext.get("native_ad");
                if (nativeAd instanceof NativeAd) {
                    videoLifecycleCallbacks = ((NativeAd) nativeAd).getMediaContent().getVideoController().getVideoLifecycleCallbacks();
                }
            } catch (Exception ignored) {
            }
        }

        try {
            if (this.adResponse != null && this.container != null && this.adContext != null) {
                // Only banner video stores its close button and end-card view in the flow context,
                // under the "closeView" and "ctaView" keys.
                if (this.adResponse.isBannerVideoAdType()) {
                    this.adContext.put("closeView", this.container.getCloseButton());
                    this.adContext.put("ctaView", this.container.getEndCardView());
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] initOMFriendlyView Failed: ", e));
        }

        try {
            // Only fullscreen containers get a lifecycle receiver. Banner and native presenters
            // never receive the Activity callbacks below.
            if (this.container != null && this.container instanceof FullscreenVideoContainer) {
                Context context = AppContextProvider.getInstance().getContext();
                if (context != null) {
                    lifecycleReceiver = new AdActivityLifecycleReceiver(this.receiverId, this);
                    lifecycleReceiver.register(lifecycleReceiver, context);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [BannerVideoComponent] registerLifecycleReceiver Failed: ", e));
        }

        try {
            // The two instanceof checks are independent, so a container extending both base
            // classes gets both close callbacks.
            if (container instanceof BaseFullscreenContainer) {
                ((BaseFullscreenContainer) container).closeCallback = new FullscreenCloseCallback(this);
            }
            if (container instanceof BaseBannerContainer) {
                ((BaseBannerContainer) container).closeCallback = new BannerCloseCallback(this);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] setupContainerCallbacks Failed: ", e));
        }

        try {
            // ContainerListener receives both this presenter and the container, and the listener
            // is set even when the close callbacks failed.
            container.setListener(new ContainerListener(this, container));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] setupClickListeners Failed: ", e));
        }

        VisibilityTracker2 visibilityTracker = null;
        try {
            if (this.container != null) {
                // Example: banner video with bannerVideoMode 0 gets no tracker, banner video with
                // mode 2 gets one, and native video gets one whatever the mode is.
                if (this.adResponse != null && ((this.adResponse.isBannerVideoAdType() && AdTypeSettings.instance.getSettings().bannerVideoMode != 0) || this.adResponse.isNativeVideoType())) {
                    visibilityTracker = new VisibilityTracker2(this.container.getAdView(), new VideoPlaybackDispatcher(this));
                }
            }
        } catch (Exception ignored) {
        }
        // The final field is assigned from a local so that an exception inside the try still
        // leaves a definite value, null.
        endCardHelper = visibilityTracker;
    }

    /**
     * A null flow context tracks the component, finishes the activity and returns. A null response
     * reports error 30106. Unlike the other methods here, this one rethrows any exception after
     * logging it.
     */
    public void startPlay() {
        try {
            if (adContext == null) {
                AdTracker.trackComponent("VideoPlayPresenter");
                ActivityHelper.finishActivity();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [VideoPlayPresenter] component context is null, return!");
                return;
            }
            VallaniaLog.logDuration(59);

            if (adResponse == null) {
                ComponentError error = ComponentError.createCustomMsg(30106, "adResponse is null");
                ComponentErrorReporter.report(adContext, error);
                return;
            }

            // Read before branching so that each start path and onActivityResumed see the
            // response's standard rather than the default 1.
            impStandard = adResponse.getImpStandard();

            // Banner is checked before native, and every other type, reward included, takes the
            // fullscreen path.
            if (adResponse.isBannerVideoAdType()) {
                startPlayBannerVideo();
            } else if (adResponse.isNativeVideoType()) {
                startPlayNativeVideo();
            } else {
                startPlayFullScreenVideo();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to start play", e);
            throw e;
        }
    }

    /**
     * When impStandard is 0, the first-frame event and imp_standard are sent here before the
     * player is prepared. handleFirstFrame's flag keeps later calls from sending first_frame
     * again.
     */
    public void startPlayBannerVideo() {
        try {
            trackVisibleMetrics();
            if (impStandard == 0 && eventExecutor != null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [VideoPlayPresenter] callback by onFirstFrame!");
                handleFirstFrame();
                trackImpStandard(impStandard);
            }
            initVideoPlayer();
            // Only banner video starts VideoPlaybackHelper, which receives the main handler that
            // destroy later clears.
            VideoPlaybackHelper.start(adContext, container, mainHandler);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] startPlayBannerVideo Failed: ", e));
        }
    }

    /**
     * Countdown, reward and duration values are loaded only on this path, so banner and native
     * presenters keep them at 0.
     */
    public void startPlayFullScreenVideo() {
        try {
            // Mute state must be resolved before container.setMuted and before initVideoPlayer
            // copies it into the player params.
            initMuteState();

            if (container != null) {
                // Orientation is applied only when the container asks for it and a response
                // exists.
                if (container.requiresOrientation() && adResponse != null) {
                    container.setOrientation(adResponse.getOrt());
                }
                container.setMuted(muted);
            }

            if (adResponse != null) {
                countdown = adResponse.getCountdown();
                rewardCountdown = adResponse.getRewardTime();
                videoDuration = adResponse.getVideoDuration();

                // Example: rewardTime 0 or 40 with a 30 s video gives rewardCountdown 30, while
                // rewardTime 15 keeps 15. The clamp applies only to reward ads here.
                if (adResponse.isRewardAdType() && (adResponse.getRewardTime() <= 0 || adResponse.getRewardTime() > videoDuration)) {
                    rewardCountdown = videoDuration;
                }
            }

            VallaniaLog.logDuration(61);
            initVideoPlayer();
            VallaniaLog.logDuration(62);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] startPlayFullScreenVideo Failed: ", e));
        }
    }

    /**
     * Same first-frame shortcut as banner, but native also resolves and applies the mute state
     * before preparing the player.
     */
    public void startPlayNativeVideo() {
        try {
            trackVisibleMetrics();

            if (impStandard == 0 && eventExecutor != null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [VideoPlayPresenter] callback by onFirstFrame!");
                handleFirstFrame();
                trackImpStandard(impStandard);
            }

            initMuteState();

            if (container != null) {
                container.setMuted(muted);
            }

            initVideoPlayer();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] startPlayNativeVideo Failed: ", e));
        }
    }

    /**
     * Sends trackAdLoad, then an ad-choice view-track event if the first VAST icon has a
     * view-tracking URL, then a video_prepare event, and finally "prepare_player" with the player
     * parameter map.
     */
    public void initVideoPlayer() {
        TrackingApiProvider.track(adContext, "trackAdLoad");
        try {
            if (adResponse != null) {
                VideoResponse videoResponse = adResponse.getVideoResponse();
                if (videoResponse != null && videoResponse.getIcon() != null) {
                    Icon[] icons = videoResponse.getIcon();
                    if (icons != null && icons.length > 0) {
                        // Only the first icon is looked at, and an empty view-tracking string
                        // skips the event.
                        Icon vastIcon = icons[0];
                        if (vastIcon != null && !TextUtils.isEmpty(vastIcon.getViewTracking())) {
                            if (eventExecutor != null) {
                                ApiParams params = new ApiParams();
                                params.event = "ad_choice_view_track";
                                params.values.put("config", config);
                                eventExecutor.execute(params);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] trackingViewTrack Failed: ", e));
        }
        VallaniaLog.logDuration(64);
        try {
            HashMap<String, Object> params = new HashMap<>();
            // Without a container the map has no "containerView" entry, and the rest of the
            // parameters are still sent.
            if (container != null) {
                params.put("containerView", container.getMediaContainer());
            }
            VallaniaLog.logDuration(65);
            params.put("isMute", muted);
            // Each listener wraps this presenter, which is how player callbacks reach the shared
            // playback fields.
            params.put("progressListener", new ProgressListener(this));
            params.put("stateChangeListener", new StateChangeListener(this));
            params.put("errorListener", new ErrorListener(this));
            params.put("firstFrameListener", new FirstFrameListener(this));

            // Banner video asks for surface type 0, and native and fullscreen ask for 1.
            if (adResponse != null && adResponse.isBannerVideoAdType()) {
                params.put("surfaceType", 0);
            } else {
                params.put("surfaceType", 1);
            }

            // video_prepare is tracked before the prepare request is executed, so the event comes
            // first even if preparing fails.
            trackVideoPrepare(adResponse);
            if (eventExecutor != null) {
                ApiParams apiParams = new ApiParams();
                apiParams.event = "prepare_player";
                apiParams.values.put("config", config);
                apiParams.values.put("playerParams", params);
                eventExecutor.execute(apiParams);
            }
            VallaniaLog.logDuration(69);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] initVideoPlayer Failed: ", e));
        }
    }

    /**
     * Dispatches adClick to the flow state, records clickStartTime, and tracks click_start with
     * the response URLs. Each URL stays an empty string when the response is null.
     */
    public void sendAdClick() {
        try {
            if (adContext == null) {
                return;
            }
            FlowState flowState = adContext.state;
            if (flowState != null) {
                flowState.dispatch("adClick", null);
            }
            String clickThroughUrl = "";
            String finalUrl = "";
            String defaultUrl = "";
            String bundle = "";
            String landingPageUrl = "";
            String clickNativeSequence = "";
            String clickSpecialSequence = "";
            if (adResponse != null) {
                if (adResponse.getVideoResponse() != null) {
                    clickThroughUrl = adResponse.getVideoResponse().getClickThroughUrl();
                }
                finalUrl = adResponse.getFinalUrl();
                defaultUrl = adResponse.getDefaultUrl();
                bundle = adResponse.getBundle();
                landingPageUrl = adResponse.getLandingPageUrl();
                clickNativeSequence = adResponse.getClickNativeSequence();
                clickSpecialSequence = adResponse.getClickSpecialSequence();
            }

            // Wall-clock time rather than elapsedRealtime, because trackClickSuccess subtracts it
            // from System.currentTimeMillis.
            clickStartTime = System.currentTimeMillis();
            EventTracker2.getInstance().track(
                    new TrackEvent(adContext, "click_start")
                            .addParam("click_start_time", Long.valueOf(clickStartTime))
                            .addValue("click_through_url", clickThroughUrl)
                            .addValue("final_url", finalUrl)
                            .addValue("default_url", defaultUrl)
                            .addValue("bundle_id", bundle)
                            .addValue("landing_page_url", landingPageUrl)
                            .addValue("click_native_sequence", clickNativeSequence)
                            .addValue("click_special_sequence", clickSpecialSequence)
                            .addValue("click_position", "click_video")
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] Failed send ad click: ", e));
        }
    }

    /**
     * The flag is set before any tracking, so an exception later in the method still prevents
     * another attempt. A null flow context throws on the get, and that exception is logged.
     */
    public void trackReward() {
        try {
            if (!rewardTracked) {
                rewardTracked = true;
                // Any object under "default_ad_model" that is not an AdUnitConfig throws
                // ClassCastException, which the outer catch logs.
                AdUnitConfig adUnitModel = (AdUnitConfig) adContext.get("default_ad_model");
                String placementId = "";
                AdType2 adType = null;
                if (adUnitModel != null) {
                    placementId = adUnitModel.getId();
                    adType = AdType2.fromId(adUnitModel.typeId);
                }
                // With no placement id, the reward event is sent without reward id, name or
                // amount.
                if (TextUtils.isEmpty(placementId)) {
                    EventTracker2.getInstance().track(
                            new TrackEvent(adContext, "reward")
                                    .addValue("watch_duration", Long.valueOf(watchDuration))
                                    .addValue("reward_time", Integer.valueOf(adResponse.getRewardTime()))
                    );
                    return;
                }

                // The reward settings are looked up three times, once for each of reward_id,
                // reward_name and reward_amount.
                EventTracker2.getInstance().track(
                        new TrackEvent(adContext, "reward")
                                .addValue("watch_duration", watchDuration)
                                .addValue("reward_time", adResponse.getRewardTime())
                                .addParam("reward_id", AdUnitSettings.instance.getReward(adType, placementId).rewardId)
                                .addParam("reward_name", AdUnitSettings.instance.getReward(adType, placementId).rewardName)
                                .addParam("reward_amount", Integer.valueOf(AdUnitSettings.instance.getReward(adType, placementId).rewardAmount))
                );
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] trackReward Failed: ", e));
        }
    }

    /**
     * Duration is elapsedRealtime minus the stored "loadStartTime". If that key is missing,
     * unboxing null throws and nothing is tracked. With a null context the start is 0, so the
     * duration is the time since boot.
     */
    public void trackVisibleMetrics() {
        try {
            long loadStartTime = adContext != null ? ((Long) adContext.get("loadStartTime")).longValue() : 0L;
            double viewabilityRatio = AdTypeSettings.instance.getSettings().visibilityThreshold;
            long viewabilityTime = AdTypeSettings.instance.getSettings().visibilityDuration;
            EventTracker2.getInstance().track(
                    new TrackEvent(adContext, "view_visible")
                            .addParam("duration", Long.valueOf(SystemClock.elapsedRealtime() - loadStartTime))
                            .addValue("visibility_threshold", Double.valueOf(viewabilityRatio))
                            .addValue("visibility_duration", Long.valueOf(viewabilityTime))
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] tracVisibleMetrics Failed: ", e));
        }
    }

    @Override
    public void onActivityStopped() {
        // Closes any open popup window when the fullscreen activity stops.
        dismissPopup();
    }

    /**
     * playStartTime is reset on every play, resumes included, so handleVideoRelease measures only
     * from the latest play.
     */
    public void onVideoPlay() {
        playStartTime = SystemClock.elapsedRealtime();

        try {
            if (videoLifecycleCallbacks != null) {
                videoLifecycleCallbacks.onVideoPlay();
            }
        } catch (Exception ignored) {
        }

        if (container != null) {
            AdUtils.bindView(adContext, container.getAdView());
        }

        // Example: a player duration of 30500 ms gives ceil(30.5) = 31 s. If the response said 30,
        // videoDuration becomes 31 and a reward time of 0 or over 31 is reclamped to 31. This
        // reclamp does not check the ad type.
        if (!paused) {
            long videoEffectiveDurationInMilliSeconds = videoView != null ? videoView.getDuration() : 0L;
            int videoEffectiveDurationInSeconds = (int) Math.ceil(videoEffectiveDurationInMilliSeconds / 1000.0);
            if (videoEffectiveDurationInSeconds != videoDuration) {
                videoDuration = videoEffectiveDurationInSeconds;
                if (adResponse != null && (adResponse.getRewardTime() <= 0 || adResponse.getRewardTime() > videoDuration)) {
                    rewardCountdown = videoDuration;
                }
            }
            EventTracker2.getInstance().track(
                    new TrackEvent(adContext, "video_start")
                            .addValue("actual_video_duration", videoEffectiveDurationInMilliSeconds)
                            .addParam("is_muted", muted)
                            .addValue("orientation", Integer.valueOf(adResponse == null ? 1 : adResponse.getOrt()))
            );
        }

        // Exclusive with the block above, because that block runs only while paused is false and
        // this one clears the flag.
        if (paused) {
            paused = false;
            EventTracker2.getInstance().track(
                    new TrackEvent(adContext, "video_resume")
                            .addValue("watch_duration", Long.valueOf(watchDuration))
                            .addValue("pause_duration", Long.valueOf(playStartTime - pauseStartTime))
            );
            AdUtils.setPaused(adContext, false);
            if (eventExecutor != null) {
                ApiParams params = new ApiParams();
                params.event = "video_event";
                params.values.put("config", config);
                params.values.put("video_event", VideoEvent.resume);
                eventExecutor.execute(params);
            }
        }

        // A "start" video_event goes out on every play, after the extra "resume" event when
        // resuming.
        if (eventExecutor != null) {
            ApiParams params = new ApiParams();
            params.event = "video_event";
            params.values.put("config", config);
            params.values.put("video_event", VideoEvent.start);
            eventExecutor.execute(params);
        }
    }

    /**
     * Example: with countdown 3, the fourth call is the first to see 0 and shows the close button.
     * The title shows playProgress with an "S" suffix, so 12 gives "12S", and zero or negative
     * gives "0S".
     */
    public void assembleCountdown(long playProgress) {
        try {
            if (countdown <= 0) {
                closeButtonShown = true;
                if (container != null) {
                    container.showCloseButton();
                }
                // showCloseButton repeats on every call once countdown is at or below zero, but
                // the tracking event is sent only once.
                if (!closeButtonTracked) {
                    closeButtonTracked = true;
                    EventTracker2.getInstance().track(
                            new TrackEvent(adContext, "close_button_show")
                                    .addValue("watch_duration", Long.valueOf(watchDuration))
                    );
                }
            }
            if (playProgress > 0L) {
                if (container != null) {
                    container.setTitle(playProgress + "S");
                }
            } else {
                if (container != null) {
                    container.setTitle("0S");
                }
            }
            // The decrement runs after the checks, so the close button appears on the call that
            // sees 0, not the call that sets it.
            countdown--;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] assembleCountdown Failed: ", e));
        }
    }

    /**
     * The description shows the current rewardCountdown through a string resource, or an empty
     * string without an application context. The reward is granted once the value reaches zero or
     * less.
     */
    public void assembleReward() {
        try {
            Context context = AppContextProvider.getInstance().getContext();
            String reward = "";
            if (context != null) {
                reward = context.getString(R.string.vallania_reward_time, Integer.valueOf(this.rewardCountdown));
            }
            if (container != null) {
                container.setDescription(reward);
            }

            // Every call with rewardCountdown at or below zero sets the flag, stores
            // reward_available and dispatches adReward again. trackReward still sends its event
            // only once.
            if (rewardCountdown <= 0) {
                rewardGranted = true;
                if (adContext != null) {
                    adContext.put("reward_available", Boolean.TRUE);
                    FlowState flowState = adContext.state;
                    if (flowState != null) {
                        flowState.dispatch("adReward", null);
                    }
                }

                trackReward();

                if (container != null) {
                    container.setDescription("Reward Received");
                }
            }
            // Tracks exactly the 5 and 0 marks. A missing close button is reported as View.GONE.
            if ((rewardCountdown == 0 || rewardCountdown == 5) && container != null) {
                EventTracker2.getInstance().track(
                        new TrackEvent(adContext, "reward_video_countdown")
                                .addValue("countdown_remaining", Integer.valueOf(rewardCountdown))
                                .addValue("close_button_visible", Integer.valueOf(container.getCloseButton() == null ? View.GONE : container.getCloseButton().getVisibility()))
                );
            }
            rewardCountdown--;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] assembleReward Failed: ", e));
        }
    }

    /**
     * The pause timestamp and flag are set first, so the next onVideoPlay treats it as a resume
     * even if a callback below throws.
     */
    public void onVideoPause() {
        pauseStartTime = SystemClock.elapsedRealtime();
        paused = true;
        try {
            if (videoLifecycleCallbacks != null) {
                videoLifecycleCallbacks.onVideoPause();
            }
        } catch (Exception ignored) {
        }
        EventTracker2.getInstance().track(
                new TrackEvent(adContext, "video_pause")
                        .addValue("watch_duration", Long.valueOf(watchDuration))
        );

        if (eventExecutor != null) {
            ApiParams params = new ApiParams();
            params.event = "video_event";
            params.values.put("config", config);
            params.values.put("video_event", VideoEvent.pause);
            eventExecutor.execute(params);
        }

        // Marks the context as paused only when a video view exists and is not yet loaded.
        if (videoView != null && !videoView.loaded) {
            AdUtils.setPaused(adContext, true);
        }
    }

    /**
     * Stops the visibility tracker first so that it cannot act after playback ends. A reward ad
     * that finishes before assembleReward granted the reward is granted it here.
     */
    public void onVideoComplete() {
        stopEndCardHelper();

        try {
            if (videoLifecycleCallbacks != null) {
                videoLifecycleCallbacks.onVideoEnd();
            }
        } catch (Exception ignored) {
        }

        if (adResponse != null && adResponse.isRewardAdType() && !rewardGranted) {
            rewardGranted = true;
            if (adContext != null) {
                adContext.put("reward_available", Boolean.TRUE);
                FlowState flowState = adContext.state;
                if (flowState != null) {
                    flowState.dispatch("adReward", null);
                }
            }
            trackReward();
        }

        // Completion reports progress 100 together with whatever actualVideoDuration and
        // watchDuration hold at this point.
        EventTracker2.getInstance().track(
                new TrackEvent(adContext, "video_progress")
                        .addParam("progress", Integer.valueOf(100))
                        .addValue("actual_video_duration", Long.valueOf(actualVideoDuration))
                        .addValue("watch_duration", Long.valueOf(watchDuration))
        );

        if (adContext != null) {
            // Writes rewardGranted back, so a non-reward ad ends with reward_available false
            // unless something granted it earlier.
            adContext.put("reward_available", Boolean.valueOf(rewardGranted));
            FlowState flowState = adContext.state;
            if (flowState != null) {
                flowState.dispatch("onVideoComplete", null);
            }
        }

        if (eventExecutor != null) {
            ApiParams params = new ApiParams();
            params.event = "video_event";
            params.values.put("config", config);
            params.values.put("video_event", VideoEvent.complete);
            eventExecutor.execute(params);
            // Flushes right after queueing "complete" so that the completion event is not held
            // back.
            eventExecutor.flush();
        }
    }

    /**
     * Teardown order: stop the visibility tracker, clear main-thread callbacks, destroy the
     * container, unregister the receiver, then release the player. Any exception stops the
     * remaining steps.
     */
    public void destroy() {
        try {
            stopEndCardHelper();
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            if (container != null) {
                container.destroy();
            }
            if (lifecycleReceiver != null) {
                lifecycleReceiver.unregister(lifecycleReceiver);
                lifecycleReceiver = null;
            }
            handleVideoRelease();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] destroy Failed: ", e));
        }
    }

    /**
     * The dispatcher is nulled before tracking stops and the tracker's handler is cleared, so no
     * pending visibility callback reaches this presenter.
     */
    public void stopEndCardHelper() {
        try {
            if (endCardHelper != null) {
                endCardHelper.dispatcher = null;
                View view = endCardHelper.view;
                if (view != null) {
                    endCardHelper.stopTracking(view);
                }
                endCardHelper.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Sends "release_player" and then tracks the release. If playback never started, playStartTime
     * is 0 and video_duration is the time since boot.
     */
    public void handleVideoRelease() {
        try {
            if (eventExecutor != null) {
                ApiParams params = new ApiParams();
                params.event = "release_player";
                params.values.put("config", config);
                eventExecutor.execute(params);
            }
            EventTracker2.getInstance().track(
                    new TrackEvent(adContext, "2000146")
                            .addParam("video_disappear_time", Long.valueOf(System.currentTimeMillis()))
                            .addParam("video_duration", Long.valueOf(SystemClock.elapsedRealtime() - playStartTime))
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] handleVideoRelease Failed: ", e));
        }
    }

    /**
     * Only FullscreenVideoContainer is handled. If its activity is missing or already finishing,
     * ActivityHelper finishes instead of calling activity.finish.
     */
    public void showCloseButtonAndFinishActivity() {
        try {
            if (container != null && container instanceof FullscreenVideoContainer) {
                container.showCloseButton();
                Activity activity = ((FullscreenVideoContainer) container).activity;
                if (activity == null || activity.isFinishing()) {
                    ActivityHelper.finishActivity();
                } else {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [BannerVideoContainer] showCloseButtonAndFinishActivity Failed: ", e));
        }
    }

    /**
     * Swallows dismissal errors, because the popup window may already be gone.
     */
    public void dismissPopup() {
        try {
            if (popupHelper != null && popupHelper.window != null) {
                popupHelper.window.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * A null action throws on equals and is logged. The one special-cased action is tracked as its
     * own click position and executed without a view context or listener. Every other action
     * carries the container's activity and a TrackingClickListener.
     */
    public void trackingClick(String action) {
        try {
            if (action.equals("maticoo_choice_click")) {
                EventTracker2.getInstance().track(
                        new TrackEvent(adContext, "click")
                                .addParam("click_position", "click_maticoo_choice")
                );

                if (eventExecutor != null) {
                    ApiParams params = new ApiParams();
                    params.event = action;
                    params.values.put("config", config);
                    eventExecutor.execute(params);
                }
            } else {
                if (eventExecutor != null) {
                    Activity activity = null;
                    if (container != null) {
                        activity = container.getActivity();
                    }
                    ApiParams params = new ApiParams();
                    params.event = action;
                    params.values.put("view_context", activity);
                    params.values.put("config", config);
                    params.listener = new TrackingClickListener(this);
                    eventExecutor.execute(params);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] trackingClick Failed: ", e));
        }
    }

    /**
     * Queues a "close" video_event and "release_player" before trackCloseMetrics, which flushes
     * both before the close event is tracked.
     */
    public void doAdCloseGeneral(String action) {
        try {
            if (eventExecutor != null) {
                ApiParams params = new ApiParams();
                params.event = "video_event";
                params.values.put("config", config);
                params.values.put("video_event", VideoEvent.close);
                eventExecutor.execute(params);

                ApiParams releaseParams = new ApiParams();
                releaseParams.event = "release_player";
                releaseParams.values.put("config", config);
                eventExecutor.execute(releaseParams);
            }
            trackCloseMetrics(action);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] doAdCloseGeneral Failed: ", e));
        }
    }

    public void trackCloseMetrics(String action) {
        try {
            if (eventExecutor != null) {
                // Flushing here sends any queued executor events before the close tracking event.
                eventExecutor.flush();
            }
            EventTracker2.getInstance().track(
                    new TrackEvent(adContext, "close")
                            .addParam("close_type", action)
                            .addParam("is_rewarded", Boolean.valueOf(rewardGranted))
                            .addValue("watch_duration", Long.valueOf(watchDuration))
                            .addValue("completion_rate", Float.valueOf(completionRate))
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] trackCloseMetrics Failed: ", e));
        }
    }

    /**
     * The video type comes from the file-cache entry for the media file, and is an empty string
     * when nothing is cached.
     */
    public void trackVideoPrepare(AdResponse adResponse) {
        if (adResponse == null) {
            return;
        }
        try {
            FileCacheEntry entry = FileCache.getEntry(adResponse.getMediaFile());
            String videoType = entry != null ? entry.type : "";
            EventTracker2.getInstance().track(
                    new TrackEvent(adContext, "video_prepare")
                            .addParam("video_url", adResponse.getMediaFile())
                            .addValue("video_type", videoType)
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] trackVideoPrepare Failed: ", e));
        }
    }

    public void trackImpStandard(int impStandardType) {
        try {
            EventTracker2.getInstance().track(
                    new TrackEvent(adContext, "imp_standard")
                            .addValue("imp_standard", Integer.valueOf(impStandardType))
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] trackImpStandard Failed: ", e));
        }
    }

    /**
     * firstFrameSent is set only after execute succeeds, so a null executor or an exception leaves
     * a later call free to retry. For full-video ads it first stores end-card web-view params,
     * possibly null, and their load start time in the context.
     */
    public void handleFirstFrame() {
        try {
            if (firstFrameSent) {
                return;
            }
            if (eventExecutor == null) {
                return;
            }
            if (videoLifecycleCallbacks != null) {
                videoLifecycleCallbacks.onVideoStart();
            }
            if (adContext != null && adResponse != null && adResponse.isFullVideoType()) {
                adContext.put("webViewParams", buildEndCardParams());
                adContext.put("web_view_load_start_time", Long.valueOf(SystemClock.elapsedRealtime()));
            }
            ApiParams params = new ApiParams();
            params.event = "first_frame";
            params.values.put("config", config);
            eventExecutor.execute(params);
            firstFrameSent = true;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter]  firstFrame Failed: ", e));
        }
    }

    /**
     * Volatile so that a write from one thread is visible to the next handleFirstFrame check on
     * another thread.
     */
    public volatile boolean firstFrameSent = false;

    /**
     * Mode 0, a null context or any failure means muted. Mode 1 gives soundOn, which is false, so
     * the video is unmuted. Any other mode, for example 2, mutes.
     */
    public void initMuteState() {
        boolean soundOn = false;
        int muteMode;
        try {
            if (adContext != null) {
                FlowState flowState = adContext.state;
                // a missing state unboxes null and falls back to 0 in the catch
                muteMode = flowState != null ? flowState.muteMode : (Integer) null;
            } else {
                muteMode = 0;
            }
        } catch (Exception ignored) {
            muteMode = 0;
        }

        if (muteMode == 0) {
            muted = true;
        } else {
            muted = muteMode != 1 ? true : soundOn;
        }
    }

    /**
     * Returns null when the response, video response, companion or context is missing, or when the
     * end-card template URL is empty or fails WebViewUrlChecker. Otherwise it returns the four
     * web-view parameters built around an EndCardWebViewComponent.
     */
    public HashMap<String, Object> buildEndCardParams() {
        if (adResponse == null) {
            return null;
        }
        VideoResponse videoResponse = adResponse.getVideoResponse();
        if (videoResponse == null) {
            return null;
        }
        Companion companion = videoResponse.getCompanion();
        if (companion == null) {
            return null;
        }
        if (adContext == null) {
            return null;
        }
        HashMap<String, Object> webViewParams = null;
        String companionVast = companion.getEndCardTemplateUrl();
        if (!TextUtils.isEmpty(companionVast) && WebViewUrlChecker.isValid(companionVast)) {
            webViewParams = new HashMap<>();
            webViewParams.put("urlParams", companionVast);
            webViewParams.put("mraidParams", companion.getEndCardMraid());
            webViewParams.put("displayTypeParams", DisplayType.END_CARD);
            webViewParams.put("listenerParams", new EndCardWebViewComponent(companion, adResponse, adContext));
        }
        return webViewParams;
    }

    /**
     * Non-reward ads, a missing response and an already granted reward close at once. A reward ad
     * not yet earned closes with an exit_confirm_not_support event unless exitConfirmMode is 1. In
     * mode 1 with a null container, nothing happens.
     */
    public void doExitConfirm(String action) {
        try {
            if (adResponse == null) {
                doAdCloseGeneral(action);
                return;
            }
            if (!adResponse.isRewardAdType()) {
                doAdCloseGeneral(action);
                return;
            }
            if (rewardGranted) {
                doAdCloseGeneral(action);
                return;
            }

            if (AdTypeSettings.instance.getConfirmSettings().exitConfirmMode != 1) {
                FlowContext context = adContext;
                try {
                    TrackEvent event = new TrackEvent(context, "exit_confirm_not_support");
                    EventTracker2.getInstance().track(event);
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ">> [TrackHelper] trackExitConfirmNotSupport Failed: " + e);
                }
                doAdCloseGeneral(action);
            } else if (container != null) {
                // Before the dialog shows, the player is paused with PauseType.Other and its cover
                // view is hidden.
                if (videoView != null) {
                    videoView.setPauseType(PauseType.Other);
                    IVideoPlayer player = videoView.player;
                    if (player != null) {
                        player.pause();
                    }
                    View cover = videoView.cover;
                    if (cover != null) {
                        cover.setVisibility(View.GONE);
                    }
                }

                container.showExitConfirmDialog(new ExitConfirmCallback(this));
                AdTracker.trackExitConfirm(adContext, actualVideoDuration, watchDuration);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [VideoPlayPresenter] doExitConfirm Failed: ", e));
        }
    }

    /**
     * Not wrapped in try, so tracking exceptions reach the caller. The duration is measured from
     * the last sendAdClick.
     */
    public void trackClickSuccess(int redirectStatus, String clickUrl, String actionName) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "    >> [VideoPlayPresenter] clickUrl =" + clickUrl + "  actionName=" + actionName + "  urlRedirectStatus=" + redirectStatus);
        String clickThroughUrl = "";
        String finalUrl = "";
        String defaultUrl = "";
        String bundle = "";
        String landingPageUrl = "";
        if (adResponse != null) {
            if (adResponse.getVideoResponse() != null) {
                clickThroughUrl = adResponse.getVideoResponse().getClickThroughUrl();
            }
            finalUrl = adResponse.getFinalUrl();
            defaultUrl = adResponse.getDefaultUrl();
            bundle = adResponse.getBundle();
            landingPageUrl = adResponse.getLandingPageUrl();
        }
        EventTracker2.getInstance().track(
                new TrackEvent(adContext, "click")
                        .addParam("click_url", clickUrl)
                        .addValue("click_through_url", clickThroughUrl)
                        .addValue("final_url", finalUrl)
                        .addValue("default_url", defaultUrl)
                        .addValue("bundle_id", bundle)
                        .addValue("landing_page_url", landingPageUrl)
                        .addValue("click_position", "click_video")
                        .addValue("click_action_name", actionName)
                        .addValue("click_url_redirect_status", Integer.valueOf(redirectStatus))
                        .addParam("duration", Long.valueOf(System.currentTimeMillis() - clickStartTime))
        );
    }

    /**
     * Does nothing. Creation, start, configuration and pause events need no work here.
     */
    @Override
    public void onActivityCreated() {

    }

    @Override
    public void onActivityStarted() {

    }

    /**
     * The first_frame event is sent only once thanks to firstFrameSent, but imp_standard is
     * tracked again on every resume while impStandard is 0.
     */
    @Override
    public void onActivityResumed() {
        if (eventExecutor != null && impStandard == 0) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [VideoPlayPresenter] callback by onActivityResumed!");
            handleFirstFrame();
            trackImpStandard(impStandard);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityPaused() {
    }

    /**
     * Destroys a fullscreen container, drops the native callbacks, clears the handler, asks the
     * "VideoPlayer" provider to release, unregisters the receiver and, when a config exists,
     * requests web-view destruction. It does not stop the visibility tracker or send the release
     * tracking that destroy sends.
     */
    @Override
    public void onActivityDestroyed() {
        if (container != null && container instanceof FullscreenVideoContainer) {
            container.destroy();
        }
        dismissPopup();
        videoLifecycleCallbacks = null;
        mainHandler.removeCallbacksAndMessages(null);

        ApiProvider provider = ApiRegistry.instance.getProvider("VideoPlayer");
        if (provider instanceof VideoPlayerApiProvider) {
            ((VideoPlayerApiProvider) provider).invoke(
                    "release",
                    null, null, adContext, false, null
            );
        }

        if (lifecycleReceiver != null) {
            lifecycleReceiver.unregister(lifecycleReceiver);
            lifecycleReceiver = null;
        }

        if (eventExecutor != null && config != null) {
            ApiParams apiParams = new ApiParams();
            apiParams.event = "destroy_web_view";
            apiParams.values.put("config", config);
            eventExecutor.execute(apiParams);
        }

    }
}
