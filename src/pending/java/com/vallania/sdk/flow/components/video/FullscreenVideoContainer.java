/*
 * Runs the fullscreen video ad screen. Its public view fields are assigned from outside, and
 * setListener then binds click handlers on whichever of those views are non-null. Skip and media
 * taps go to the ContainerListener, while CTA and choice taps go to that listener's
 * VideoPlayPresenter. The presenter pushes progress, mute state, title, description and the reward
 * countdown in through setters, and each setter does nothing while its target view is null. On an
 * early exit, showExitConfirmDialog builds a dialog whose two buttons either resume playback or
 * close the ad, and destroy dismisses that dialog if it is still up.
 */
package com.vallania.sdk.flow.components.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.AdTypeSettings;
import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.base.common.video.view.PauseType;
import com.vallania.sdk.base.common.video.view.VideoPlayerView3;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.callback.ImageLoadCallback;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.FullscreenContainerInitConfig;
import com.vallania.sdk.flow.components.helper.ViewHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.FlowState;
import com.vallania.sdk.track.EventTracker2;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.utils.AdUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 全屏视频容器
 */
public final class FullscreenVideoContainer extends BaseFullscreenContainer implements VideoContainer {

    /**
     * Root view of the ad; setupClickListeners binds nothing while this is null, even if the
     * individual views are set.
     */
    public View adView;
    public FrameLayout mediaContainer;
    public TextView rewardLeftTimeText;
    /**
     * Set through setListener; the skip and media handlers read it at click time, so taps before
     * it is set do nothing.
     */
    public ContainerListener listener;
    /**
     * Holds the dialog most recently built by showExitConfirmDialog; both buttons and destroy
     * dismiss it through this field.
     */
    public AlertDialog exitConfirmDialog;
    /**
     * Exit-confirm callback saved by showExitConfirmDialog; the two dialog buttons act on its
     * presenter field and skip their work while it is null.
     */
    public ExitConfirmCallback presenter;

    public ImageView volumeIcon;
    public TextView titleText;
    public TextView descriptionText;
    public ProgressBar progressBar;
    public View skipButton;
    public ImageView choiceButton;
    /**
     * Supplies the orientation for the exit dialog; showExitConfirmDialog shows nothing while this
     * is null.
     */
    public FullscreenContainerInitConfig initConfig;
    public View endCardView;
    public DisclaimerView disclaimerView;

    public FullscreenVideoContainer(AdActivity activity) {
        super(activity);
    }

    // === AdContainer 接口 ===

    @Override
    public Activity getActivity() { return activity; }

    @Override
    public FrameLayout getMediaContainer() { return mediaContainer; }

    @Override
    public View getAdView() { return adView; }


    @Override
    public void setListener(ContainerListener l) {
        this.listener = l;
        setupClickListeners(); // 设置点击
    }

    @Override
    public void destroy() {
        // A dialog still on screen is dismissed and the saved callback is dropped; a dialog that
        // is already closed is left as it is, and an exception from dismiss is logged, not thrown.
        try {
            if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
                exitConfirmDialog.dismiss();
                presenter = null;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [FullScreenVideoContainer] destroy dialog Failed: ", e));
        }
        
    }

    @Override
    public View getEndCardView() { return null; }

    // === VideoContainer 接口 === 只设置
    @Override
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setMuted(boolean b) {
        // true shows the volume-off icon and false the volume-up icon, set as the view's
        // background rather than its image.
        if (volumeIcon != null) {
            volumeIcon.setBackgroundResource(b ? R.mipmap.vallania_ic_volume_off : R.mipmap.vallania_ic_volume_up);
        }
    }

    @Override
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    

    @Override
    public void setDescription(String description) {
        if (descriptionText != null) {
            descriptionText.setText(description);
        }
    }

    /**
     * 加载图标
     * @param iconFileUrl 文件 URL，非空时请求下载
     * @param videoBottomIconImage 图标视图
     * @param cardView 卡片视图
     */
    public void fillIcon(String iconFileUrl, ImageView videoBottomIconImage, View cardView) {
        // An empty URL or a missing callback requests nothing, and the icon view keeps whatever it
        // shows. Otherwise a Storage.downloadFile() call goes through the container callback, with
        // ImageLoadCallback given the icon view, the card view and the
        // vallania_end_card_app_icon_b resource.
        try {
            if (!TextUtils.isEmpty(iconFileUrl)) {
                Map<String, Object> params = new HashMap<>();
                params.put("file_url", iconFileUrl);
                ApiCallConfig config = new ApiCallConfig("@{Storage.downloadFile()}", true);
                config.params = params;
                ContainerCallback cb = callback;
                if (cb != null) {
                    cb.request(config,
                            new ImageLoadCallback(activity, videoBottomIconImage, cardView,
                                    R.mipmap.vallania_end_card_app_icon_b));
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [FullScreenVideoContainer] fillIcon Failed: ", e));
        }
    }

    /**
     * 加载 CTA 信息
     * @param container 容器 View
     */
    public void assembleCtaArea(View container, FullscreenContainerInitConfig.CtaConfig ctaConfig) {
        // Each text field is written only when its config value is non-empty, so an empty value
        // keeps the layout's default text.
        if (container == null || ctaConfig == null) return;
        try {
            final ImageView iconEl = (ImageView) container.findViewById(R.id.video_bottom_icon_image);
            final View cardEl = container.findViewById(R.id.card_view);

            if (!TextUtils.isEmpty(ctaConfig.title)) {
                TextView titleEl = (TextView) container.findViewById(R.id.title);
                if (titleEl != null) titleEl.setText(ctaConfig.title);
            }
            if (!TextUtils.isEmpty(ctaConfig.description)) {
                TextView descriptionEl = (TextView) container.findViewById(R.id.description);
                if (descriptionEl != null) descriptionEl.setText(ctaConfig.description);
            }
            if (!TextUtils.isEmpty(ctaConfig.ctaText)) {
                Button btn = (Button) container.findViewById(R.id.cta_button);
                if (btn != null) btn.setText(ctaConfig.ctaText);
            }
            // 图标：fillIcon 内会先请求下载
            if (!TextUtils.isEmpty(ctaConfig.iconUrl) && iconEl != null) {
                fillIcon(ctaConfig.iconUrl, iconEl, cardEl);
            }
            // 手动下载使用 fileUrl 来加载
            if (!TextUtils.isEmpty(ctaConfig.fileUrl)) {
                // This download passes no result callback, so the call only requests the file and
                // nothing in this method displays it.
                Map<String, Object> params = new HashMap<>();
                params.put("file_url", ctaConfig.fileUrl);
                ApiCallConfig config = new ApiCallConfig("@{Storage.downloadFile()}", true);
                config.params = params;
                ContainerCallback cb = callback;
                if (cb != null) {
                    cb.request(config, null);
                }
            }
            // 卡片显示
            if (cardEl != null) {
                // The card is made visible whether or not any text or icon was filled.
                cardEl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [FullScreenVideoContainer] assembleCtaAreaInfo Failed: ", e));
        }
    }


    @Override
    public void setRewardLeftTime(final int rewardLeftTime) {
        // The hint comes from AdTypeSettings, falling back to a built-in sentence when empty, and
        // every "&" in it becomes the countdown plus one followed by "S". For example, a countdown
        // of 4 with the fallback text gives "Watch 5S to earn your reward!", and the span runs
        // from index 6, where the "&" stood, to 8, colouring "5S" blue.
        try {
            if (rewardLeftTimeText != null) {
                String reward = AdTypeSettings.INSTANCE.getConfig().rewardHint;
                if(TextUtils.isEmpty(reward)){
                    reward = "Watch & to earn your reward!";
                }
                // A hint without "&" is shown as it is, with no highlight.
                if (!TextUtils.isEmpty(reward) && reward.contains("&")) {
                    String str = "S";
                    int lokSecond = rewardLeftTime + 1;
                    String replaceStr = lokSecond + str;
                    // 替换数字
                    String replacedText = reward.replace("&", replaceStr);
                    // 高亮
                    int start = reward.indexOf("&");
                    // start comes from the first "&" in the original text, so only the first
                    // replacement is highlighted; the bound check drops the span rather than
                    // letting it run past the end.
                    int end = start + replaceStr.length();
                    SpannableString spannable = new SpannableString(replacedText);
                    int color = Color.BLUE;
                    if (end <= replacedText.length()) { // 确保没有越界
                        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    rewardLeftTimeText.setText(spannable);
                } else {
                    rewardLeftTimeText.setText(reward);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [FullScreenVideoContainer] setRewardLeftTime Failed: ", e));
        }
    }

    @Override
    public void showExitConfirmDialog(ExitConfirmCallback callback) {
        try {
            // The callback is saved before any early return, so presenter holds it even when no
            // dialog ends up shown.
            this.presenter = callback;
            // 创建并显示 Dialog
            if (activity == null) return;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = null;
            if (initConfig != null) {
                int layoutId;
                // orientation 1 selects vallania_exit_confirm_dialog, and any other value selects
                // the vertical layout. Without initConfig, no dialog is shown.
                if (initConfig.orientation == 1) {
                    layoutId = R.layout.vallania_exit_confirm_dialog;
                } else {
                    layoutId = R.layout.vallania_exit_confirm_dialog_vertical;
                }
                dialogView = inflater.inflate(layoutId, null);

            }
            if (dialogView == null) return;

            // 从布局中获取视图引用
            rewardLeftTimeText = dialogView.findViewById(R.id.dialog_message);
            Button btnContinueWatch = dialogView.findViewById(R.id.dialog_continue_watch);
            Button btnConfirmClose = dialogView.findViewById(R.id.dialog_confirm_close);
            // A non-null callback must carry a presenter; a null one throws, the outer catch logs
            // it, and no dialog appears.
            if (presenter != null) {
                VideoPlayPresenter videoPresenter = presenter.presenter;
                VideoContainer container = videoPresenter.container;
                if (container != null) {
                    container.setRewardLeftTime(videoPresenter.rewardCountdown);
                }
            }

            // Only the continue button's text comes from settings; the close button keeps its
            // layout text.
            btnContinueWatch.setText(AdTypeSettings.INSTANCE.getConfig().continueWatchText);
            // 设置按钮互动效果
            btnContinueWatch.setOnClickListener(this::onContinueWatchClick);
            btnConfirmClose.setOnClickListener(this::onConfirmCloseClick);

            builder.setView(dialogView);
            // Not cancelable, so back presses and outside taps leave the dialog open, and only the
            // two buttons close it.
            builder.setCancelable(false);

            exitConfirmDialog = builder.create();
            
            // 设置窗口透明背景
            Window window = exitConfirmDialog.getWindow();
            // The transparent window background lets the inflated layout draw its own shape, while
            // the 0.5 dim darkens the ad behind it.
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f); // 0.0f 到 1.0f，值越大背景越暗
            }
            exitConfirmDialog.show();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [FullScreenVideoContainer] showExitConfirmDialog Failed: ", e));
        }
    }

    /**
     * 继续观看按钮点击
     */
    public void onContinueWatchClick(View v) {
        // Resumes the paused video: the pause type is reset to Normal through both the setter and
        // the field, the player starts, the controls are shown, and a continue event is tracked.
        // The dialog is then dismissed even if the callback is null or a step threw.
        ExitConfirmCallback callback = presenter;
        if (callback != null) {
            try {
                // 继续播放视频
                VideoPlayerView3 videoView = callback.presenter.videoView;
                if (videoView != null) {
                    videoView.setPauseType(PauseType.Normal);
                    videoView.pauseType = PauseType.Normal;
                    IVideoPlayer player = videoView.player;
                    if (player != null) {
                        player.start();
                    }
                    View controlsView = videoView.controlsView;
                    if (controlsView != null) {
                        controlsView.setVisibility(View.VISIBLE);
                    }
                }
                FlowContext adContext = callback.presenter.adContext;
                // Tracking has its own catch so that its failure is logged under a separate
                // message from the playback steps.
                try {
                    EventTracker2.getInstance().track(new TrackEvent(adContext, "exit_confirm_continue_watch"));
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            ">> [TrackHelper] trackExitConfirmContinueWatch Failed: " + e);
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        AdLogFormatter.format("    >> [VideoPlayPresenter] onContinueWatch Failed: ", e));
            }
        }
        if (exitConfirmDialog != null) {
            exitConfirmDialog.dismiss();
        }
    }

    /**
     * 确认关闭按钮点击
     */
    public void onConfirmCloseClick(View v) {
        // The flow state receives "adSkip" before closeAd("exit_confirm") runs, and the close
        // event is tracked last. An exception earlier in that chain, such as from a null
        // adContext, is logged and skips the remaining steps, but the dialog is still dismissed.
        ExitConfirmCallback callback = presenter;
        if (callback != null) {
            try {
                // 关闭广告
                FlowState state = callback.presenter.adContext.state;
                if (state != null) {
                    state.dispatch("adSkip", null);
                }
                callback.presenter.closeAd("exit_confirm");
                FlowContext adContext = callback.presenter.adContext;
                try {
                    EventTracker2.getInstance().track(new TrackEvent(adContext, "exit_confirm_close"));
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            ">> [TrackHelper] trackExitConfirmAction Failed: " + e);
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        AdLogFormatter.format("    >> [VideoPlayPresenter] onConfirmClose Failed: ", e));
            }
        }
        if (exitConfirmDialog != null) {
            exitConfirmDialog.dismiss();
        }
    }

    /**
     * 设置点击监听
     */
    public void setupClickListeners() {
        // ctaView is inherited rather than declared here; each view gets a handler only if it is
        // non-null at this moment.
        if (adView == null) return;
        try {
            if (ctaView != null) {
                ctaView.setOnClickListener(this::onCtaClick);
            }
            if (skipButton != null) {
                // Skip taps go straight to listener.onSkip, with no check of the playback state in
                // this class.
                skipButton.setOnClickListener((view) -> {
                    if (listener != null) {
                        listener.onSkip();
                    }
                });
            }

            if(mediaContainer != null) {
                // The media tap is bound through ViewHelper.setOnSafeClick, unlike the plain click
                // listeners on the other views.
                ViewHelper.setOnSafeClick(mediaContainer, (view) -> {
                    if (listener != null) {
                        listener.onMediaClick();
                    }
                });
            }
            
            if (choiceButton != null) {
                choiceButton.setOnClickListener(this::onChoiceClick);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [FullScreenVideoContainer] setupClickListeners Failed: ", e));
        }


    }



    public void onCtaClick(View view) {
        // A tap before the video completes is first reported through AdUtils.handleEarlyClick.
        // Then beforeClick runs and every pending callback and message on the presenter's handler
        // is removed, so scheduled work does not fire after the click.
        if (listener != null) {
            VideoPlayPresenter videoPresenter = listener.presenter;
            VideoPlayerView3 videoView = videoPresenter.videoView;
            if (videoView != null && !videoView.completed) {
                AdUtils.handleEarlyClick(videoPresenter.adContext);
            }
            videoPresenter.beforeClick();
            videoPresenter.handler.removeCallbacksAndMessages(null);
            FlowContext adContext = videoPresenter.adContext;
            // With a flow context, the current reward availability is stored under
            // "reward_available" and the CTA click is performed; without one, the ad is closed
            // with the same "button_click" reason instead.
            if (adContext != null) {
                adContext.putValue("reward_available", Boolean.valueOf(videoPresenter.rewardAvailable));
                videoPresenter.performCtaClick("button_click");
                return;
            }
            videoPresenter.closeAd("button_click");
        }
    }


    public void onChoiceClick(View view) {
        // Passes "maticoo_choice_click" as the click source to the presenter; nothing happens
        // without a listener.
        if (listener != null) {
            listener.presenter.performClick("maticoo_choice_click");
        }
    }
}
