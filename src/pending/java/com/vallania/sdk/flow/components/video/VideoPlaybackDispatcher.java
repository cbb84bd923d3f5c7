/*
 * Turns play and pause requests into events for the presenter's eventExecutor. Each method logs,
 * then builds ApiParams carrying the event name, the presenter's config and a pause type of Other,
 * and executes them. Nothing is dispatched while the executor is null.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.video.view.PauseType;
import com.vallania.sdk.flow.executor.FlowExecutor;
import com.vallania.sdk.flow.model.ApiParams;

/**
 * 通过 VideoPlayPresenter 的事件执行器派发播放/暂停事件
 */
public final class VideoPlaybackDispatcher {
    public final VideoPlayPresenter presenter;

    public VideoPlaybackDispatcher(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    public void pauseVideo() {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [VideoPlayPresenter] pause video ");
        FlowExecutor evAction = presenter.eventExecutor;
        if (evAction != null) {
            ApiParams pauseParams = new ApiParams();
            pauseParams.eventName = "video_pause";
            pauseParams.values.put("config", presenter.config);
            pauseParams.values.put("pause_type", PauseType.Other);
            evAction.execute(pauseParams);
        }
    }

    public void playVideo() {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [VideoPlayPresenter] play video");

        FlowExecutor evAction = presenter.eventExecutor;
        if (evAction != null) {
            ApiParams params = new ApiParams();
            params.eventName = "video_start";
            params.values.put("config", presenter.config);
            // The start event carries pause_type Other as well, the same value the pause event
            // uses.
            params.values.put("pause_type", PauseType.Other);
            evAction.execute(params);
        }

    }
}
