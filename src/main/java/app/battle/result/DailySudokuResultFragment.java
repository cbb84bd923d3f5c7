/*
 * Shows the daily challenge win screen. initData reads a GameWin from the arguments, fills the
 * info labels by sudoku type, and sets up the buttons and tinted backgrounds. playEntryAnimation
 * puts fades, a shared scale, a badge pop and, except on low-end devices, background light
 * animators into one AnimatorSet, then runs the caller's callback when it ends. The share button
 * plays a rewarded ad through RewardedAdLoader. Its AdCallback methods toggle the progress bar,
 * and onAdCompleted stores the reward as enabled and updates the button. The home button routes to
 * the home activity and finishes this one, and onDestroy stops the background view, the loader and
 * the animations.
 */
package app.battle.result;

import events2.GameEventKeys;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.SoundUtil;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.TimeUtils;
import com.minovex.common.utils.SudokuRewardUtils;
import com.minovex.common.utils.ViewTransitions;
import com.minovex.data.bean.GameWin;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.SudokuType;
import com.minovex.ui.activity.HomeRoute;
import com.minovex.ui.view.CancelRemoveListener;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.StringIds;

import anim.ScaleInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.dialog4.AdCallback;
import app.dialog4.RewardedAdLoader;

import app.databinding.ResultDialogBinding;

import app.theme.ThemeManager;

import app.dialog6.PageTracker;

import app.sudoku.viewmodel.DailyChallengeViewModel2;

import app.callback3.ActionCallback;

/**
 * Daily Sudoku 结果页面
 * 使用通用动画框架
 */
public class DailySudokuResultFragment extends AnimatedResultFragment<ResultDialogBinding> implements AdCallback {
    
    /**
     * Read in initData. The click listeners are attached only after it is known to be non-null, so
     * handlers reached through them can use it directly.
     */
    private GameWin gameWin;
    /**
     * A new loader is created on every share click; the last one is released in onDestroy.
     */
    private RewardedAdLoader unlockHelper;
    DailyChallengeViewModel2 viewModel;
    
    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_daily_sudoku_result;
    }
    
    @Override
    protected void initViews() {
        // The host activity must implement PageTracker; otherwise this cast throws
        // ClassCastException.
        super.initViews();
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }
    
    @Override
    protected void initData() {
        Bundle args = getArguments();
        // With no arguments or no parcel, initData returns early: no sound plays, no labels are
        // filled and no click listeners are attached.
        if (args == null) {
            return;
        }
        
        gameWin = args.getParcelable("gameWinData");
        if (gameWin == null) {
            return;
        }
        
        // 播放成功音效
        SoundUtil.play(SoundUtil.SoundType.SOUND_WIN);
        
        Glide.with(this).load(DrawableRes2.bg_result_top).into(binding.bottomBgView);
        Glide.with(this).load(DrawableRes.ic_ad).into(binding.topCrownIcon);
        // 设置UI资源
        binding.dcCrownIcon.setVisibility(View.VISIBLE);
        // Both listeners are attached only here, after gameWin has been checked for null.
        binding.shareButton.setOnClickListener(this::onUnlockClicked);
        binding.homeButton.setOnClickListener(this::onHomeClicked);
        Glide.with(this).load(DrawableRes2.active_result_reward).into(binding.dcCrownIcon);
        // 设置游戏标签
        HashMap<String, String> sudokuLabel = new HashMap<>();
        
        // 设置数独类型
        if (gameWin.getSudokuType() == SudokuType.ICE) {
            // Any type other than ICE or KILLER falls back to the championship label.
            sudokuLabel.put(getString(StringIds.type), getString(StringIds.ice_sudoku));
        } else if (gameWin.getSudokuType() == SudokuType.KILLER) {
            sudokuLabel.put(getString(StringIds.type), getString(StringIds.killer_sudoku));
        } else {
            sudokuLabel.put(getString(StringIds.type), getString(StringIds.championship_sudoku));
        }
        
        // 冰块数独特殊信息
        boolean isIceGame = (gameWin.getSudokuType() == SudokuType.ICE);
        if (isIceGame) {
            // Only ice games get the ice count and, below, the step count entries.
            sudokuLabel.put(getString(StringIds.ice), String.valueOf(gameWin.getIceLimitNum()));
        }
        
        // 设置时间
        long duration = gameWin.getTime();
        String displayTime = TimeUtils.formatDuration(duration);
        sudokuLabel.put(getString(StringIds.time), displayTime);
        
        // 冰块数独设置步数
        if (isIceGame) {
            // Locale.US keeps the digits ASCII. For example, step 12 of a 30-step limit gives
            // "12/30".
            String stepText = String.format(Locale.US, "%d/%d", gameWin.getIceCurrentStep(), gameWin.getIceLimitStep());
            sudokuLabel.put(getString(StringIds.step), stepText);
        }
        
        binding.resultInfoView.setInfo(sudokuLabel);
        
        // 检查奖励是否已解锁
        if (SudokuRewardUtils.isRewardEnabled(gameWin.getSudokuType())) {
            binding.topCrownIcon.setVisibility(View.GONE);
            binding.shareText.setText(StringIds.play);
        } else {
            binding.topCrownIcon.setVisibility(View.VISIBLE);
            binding.shareText.setText(StringIds.oneMoreGame);
        }
        setupHomeButton();
        setupBackgrounds();
    }
    
    @Override
    protected void setupInitialPositions() {
        // This needs bottomBgView already laid out; before layout the window coordinates are zero.
        int[] coord = new int[2];
        binding.bottomBgView.getLocationInWindow(coord);
        
        int backgroundSize = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_462);
        // Moves the light up by its own size. With bottomBgView's top at 1000 px and a size of
        // 1200 px, the translation is -200 px. The pivot at (size, size) is then the point the
        // background scale animator grows from.
        float bgY = coord[1] - backgroundSize;
        
        binding.backgroundLight.setPivotX(backgroundSize);
        binding.backgroundLight.setPivotY(backgroundSize);
        binding.backgroundLight.setTranslationY(bgY);
    }
    
    @Override
    public void playEntryAnimation(ActionCallback callback) {
        ArrayList<View> views = new ArrayList<>();
        views.add(binding.bottomBgView);
        views.add(binding.topBgView);
        views.add(binding.titleText);
        views.add(binding.resultInfoView);
        
        animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        
        // 设置背景动画（如果支持）
        if (!AppConfig.INSTANCE.isLowDevice()) {
            setupBackgroundAnimation(binding.backgroundLight);
        }
        
        // 准备动画层
        binding.animLayout.setVisibility(View.VISIBLE);
        
        // 计算中心点
        int[] location = new int[2];
        binding.bottomBgView.getLocationInWindow(location);
        // The pivot is the horizontal middle of bottomBgView's top edge. For example, left 40 px
        // and width 1000 px give centerX 540 (integer division).
        float centerX = location[0] + binding.bottomBgView.getWidth() / 2;
        float centerY = location[1];
        
        // All four views share one pivot, so they grow outward from the same point instead of each
        // from its own center.
        ViewTransitions.setPivots((int) centerX, (int) centerY, views);
        
        // 缩放动画
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0, 1);
        // One animator drives the scale of every view in the list, keeping them exactly in step.
        scaleAnimator.addUpdateListener(val -> {
            float scale = (float) val.getAnimatedValue();
            for (View view : views) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        
        // 星光动画
        binding.starLightView.startAnimation();
        scaleAnimator.setInterpolator(new ScaleInterpolator());
        
        // 添加各个视图的淡入动画
        animatorList.add(createFadeAnimator(450, 250, binding.titleText));
        animatorList.add(createFadeAnimator(500, 350, binding.resultInfoView));
        animatorList.add(createFadeAnimator(500, 50, binding.homeBtnText));
        scaleAnimator.setDuration(850);
        animatorList.add(scaleAnimator);
        animatorList.add(createBadgeAnimator());
        // 设置背景透明度动画
        if (!AppConfig.INSTANCE.isLowDevice()) {
            animatorList.add(createAlphaAnimator(binding.backgroundLight));
            animatorList.add(createScaleAnimator(binding.backgroundLight));
        }
        
        // All children start together; their own start delays provide the staggering.
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new CancelRemoveListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after the last child ends: first the subclass hook, then the caller's
                // callback, which may be null.
                super.onAnimationEnd(animation);
                onAnimationsFinished();
                if (callback != null)  {
                    callback.onComplete();
                }
            }
        });
        
        animatorSet.start();
    }
    
    /**
     * 创建徽章动画
     */
    private ObjectAnimator createBadgeAnimator() {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 0, 1);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 0, 1);
        ObjectAnimator animBadge = ObjectAnimator.ofPropertyValuesHolder(binding.dcCrownIcon, pvhScaleX, pvhScaleY);
        // A 767 ms pop lets the badge settle before the 850 ms shared scale ends.
        animBadge.setDuration(767);
        animBadge.setInterpolator(new ScaleInterpolator());
        return animBadge;
    }
    
    /**
     * 处理解锁按钮点击
     */
    private void onUnlockClicked(View v) {
        // The same type-based key goes to the ad loader and to the analytics event.
        String unlockTypeKey = GameEventKeys.getSuccessReplayKey(gameWin.getSudokuType());
        
        // context is a field inherited from BaseFragment, not requireContext().
        unlockHelper = new RewardedAdLoader(context, unlockTypeKey, this);
        unlockHelper.showRewardAd();
        
        // 发送事件
        SudokuAnalyze.getInstance().sendButtonRewardEvent(
            "ds_unlock",
            getSuccessScreenName(),
            null,
            unlockTypeKey,
            null
        );
    }
    
    /**
     * 获取成功页面的屏幕名称
     */
    private String getSuccessScreenName() {
        // ICE and KILLER get their own screen names; every other type is reported as classic,
        // matching the label fallback in initData.
        if (gameWin.getSudokuType() == SudokuType.ICE) {
            return "ice_success_scr";
        } else if (gameWin.getSudokuType() == SudokuType.KILLER) {
            return "killer_success_scr";
        }
        return "classic_success_scr";
    }

    /**
     * 处理返回按钮点击
     */
    private void onHomeClicked(View v) {
        // finish() does not stop this method, so the home event is still sent after navigation
        // starts.
        goHome();
        
        // 发送返回事件
        SudokuAnalyze.getInstance().sendEventSimple("home", getSuccessScreenName());
    }
    
    private void goHome() {
        GameMode gameMode;
        // Falls back to EASY when no win data was loaded.
        if (gameWin != null) {
            gameMode = gameWin.getGameMode();
        } else {
            gameMode = GameMode.EASY;
        }
        HomeRoute.startHomeActivity(context, new HomeRoute.HomeNormalBackMsg(gameMode, 0, true));
        requireActivity().finish();
    }
    
    @Override
    public void onAdShow() {
        // 广告显示
    }
    
    @Override
    public void onAdClose() {
        // The progress bar shown in onLoadStart is hidden again on close or timeout.
        binding.progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public void onTimeout() {
        binding.progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public void onRewardGranted() {
    }

    @Override
    public void onRetryNeeded() {
        // A simulated click runs onUnlockClicked again, creating a new loader and sending another
        // unlock event.
        binding.shareButton.performClick();
    }

    @Override
    public void onAdCompleted() {
        // 更新UI状态
        SudokuRewardUtils.setRewardEnabled(gameWin.getSudokuType(), true);
        binding.topCrownIcon.setVisibility(View.GONE);
        binding.shareText.setText(StringIds.play);
    }
    
    private void setupHomeButton() {
        // The same 20 dp value serves as both width and height of the tinted home icon.
        int left = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_20);
        int tabColor = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        loadDrawableInto(binding.homeBtnText, DrawableRes.ic_result_home, left, left, tabColor);
    }
    
    private void setupBackgrounds() {
        ThemeManager.getInstance().tintImage(binding.topCrownIcon, AttributeIds.primaryColor02, true);
        int tabColor = ThemeManager.getInstance().resolveColor(AttributeIds.resultBgStrongColor);
        ThemeManager.getInstance().tintImages(new ImageView[]{binding.bottomBgView, binding.topBgView}, tabColor, false);
    }
    
    @Override
    public void onLoadStart() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding can be null here, so the background light is only cancelled when the view is
        // still bound.
        if (binding != null) {
            binding.backgroundLight.cancel();
        }
        if (unlockHelper != null) {
            unlockHelper.release();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
