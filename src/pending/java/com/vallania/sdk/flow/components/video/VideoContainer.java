/*
 * Contract between a video presenter and the views that show its ad, adding listener wiring, the
 * media container, progress and view accessors to IAdContainer. Mute, title, description, reward
 * countdown and the exit dialog default to no-ops, so a container overrides only what it can show.
 */
package com.vallania.sdk.flow.components.video;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vallania.sdk.flow.components.IAdContainer;

public interface VideoContainer extends IAdContainer {
    Activity getActivity();

    void setListener(ContainerListener listener);

    FrameLayout getMediaContainer();

    void setProgress(int percent);

    default void setMuted(boolean muted) {

    }

    default void setTitle(String title) {

    }

    default void setDescription(String description) {

    }

    /**
     * 奖励剩余时间
     *
     * @param countdown 剩余时间
     */
    default void setRewardLeftTime(final int countdown) {

    }


    /**
     * 显示退出确认弹窗
     * @param callback 退出确认回调
     */
    default void showExitConfirmDialog(ExitConfirmCallback callback) {

    }

    View getAdView();

    View getEndCardView();
}
