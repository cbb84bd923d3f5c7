/*
 * Holds the views of a native template video ad. The owner assigns containerView, mediaContainer,
 * volumeIcon and clickableViews, and setListener then binds handlers so that template clicks and
 * media taps reach the ContainerListener and its VideoPlayPresenter. The activity is looked up
 * from containerView rather than stored, and progress updates are ignored. destroy drops the
 * listener, unbinds the clickable views, empties the media container and clears the icon
 * drawables, and errors in setup and teardown are logged, not thrown.
 */
package com.vallania.sdk.flow.components.video;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.flow.components.helper.ActivityUtils;
import com.vallania.sdk.flow.components.helper.ViewHelper;

import java.util.List;

/**
 * 原生模板容器
 */
public final class NativeVideoContainer implements VideoContainer {

    public DisclaimerView disclaimerView;
    public FrameLayout mediaContainer;
    public ImageView volumeIcon;

    /**
     * Raw list whose elements are cast to View when binding and unbinding; setupClickListeners
     * skips null elements.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List clickableViews;
    public View ctaView;
    public ContainerListener listener;
    @Override
    public Activity getActivity() {
        // Returns null until containerView is assigned; otherwise the activity is resolved from
        // that view through ActivityUtils.
        View container = containerView;
        if (container != null) {
            return ActivityUtils.getActivity(container);
        }
        return null;
    }

    @Override
    public FrameLayout getMediaContainer() {
        return mediaContainer;
    }

    @Override
    public View getAdView() {
        return containerView;
    }

    @Override
    public void setListener(ContainerListener l) {
        this.listener = l;
        setupClickListeners();
    }

    @Override
    public void destroy() {
        try {
            // The listener is cleared first, so any click arriving during or after teardown finds
            // it null and does nothing.
            listener = null;
            
            if (mediaContainer != null) {
                mediaContainer.removeAllViews();
            }
            
            if (clickableViews != null) {
                if (!clickableViews.isEmpty()) {
                    for (Object obj : clickableViews) {
                        View view = (View) obj;
                        view.setOnClickListener(null);
                    }
                }
                // The list is emptied after unbinding, so a later setupClickListeners call has no
                // template views to bind.
                clickableViews.clear();
            }

            if (volumeIcon != null) {
                volumeIcon.setImageDrawable(null);
                volumeIcon.setBackground(null);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [NativeVideoContainer] destroy Failed: ", e));
        }
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public void onPause() {
        // 暂时为空
    }

    @Override
    public View getEndCardView() {
        return null;
    }

    @Override
    public void setProgress(int percent) {

    }

    @Override
    public void setMuted(boolean b) {
        if (volumeIcon != null) {
            volumeIcon.setBackgroundResource(b ? R.mipmap.vallania_ic_volume_off : R.mipmap.vallania_ic_volume_up);
        }
    }

    /**
     * 设置点击监听
     */
    public void setupClickListeners() {
        // Views must be assigned before setListener, because only views present at this moment get
        // handlers.
        try {
            List views = clickableViews;
            if (views != null && !views.isEmpty()) {
                for (Object viewObj : views) {
                    View view = (View) viewObj;
                    if (view != null) {
                        view.setOnClickListener(this::onTemplateClick);
                    }
                }
            }
            
            if (volumeIcon != null) {
                volumeIcon.setOnClickListener((view) -> {
                    if (listener != null) {
                        listener.onSkip();
                    }
                });
            }
            
            if (mediaContainer != null) {
                ViewHelper.setOnSafeClick(mediaContainer, (view) -> {
                    if (listener != null) {
                        listener.onMediaClick();
                    }
                });
            }
        
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [NativeVideoContainer] setupClickListeners Failed: ", e));
        }
    }


    /**
     * 模板点击事件
     */
    public void onTemplateClick(View view) {
        if (listener != null) {
            VideoPlayPresenter videoPresenter = this.listener.presenter;
            // beforeTemplateClick always runs ahead of performClick, which receives
            // "template_click" as the click source.
            videoPresenter.beforeTemplateClick();
            videoPresenter.performClick("template_click");
        }
    }

    // 获取容器
    public View containerView;
}
