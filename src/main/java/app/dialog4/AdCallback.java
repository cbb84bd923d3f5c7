/*
 * Contract through which RewardedAdLoader reports a rewarded ad's progress: load start, retry
 * prompt, timeout, showing, closing, full completion and reward.
 */
package app.dialog4;

public interface AdCallback {

    /**
     * 开始加载广告
     */
    void onLoadStart();

    /**
     * 提示网络错误需要重试
     */
    void onRetryNeeded();

    /**
     * 广告加载超时
     */
    void onTimeout();

    /**
     * 正式开始播放广告
     */
    void onAdShow();

    /**
     * 广告关闭
     */
    void onAdClose();

    /**
     * 广告完全播放完成
     */
    void onAdCompleted();

    /**
     * 广告激励生效
     */
    void onRewardGranted();
}
