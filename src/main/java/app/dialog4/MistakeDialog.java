/*
 * Offers three choices: a new game, a restart, or a rewarded ad that revives the current game.
 * Each is reported through the inherited callback as onDismiss, onConfirm or onCancel
 * respectively. A RewardedAdLoader keyed by game and sudoku type shows the ad and reports back
 * through ReviveAdListener, which revives on completion and restores the button on timeout or
 * close. VIP owners skip the ad, so the reward button revives at once. The loader is released on
 * new game, on restart and when the window detaches.
 */
package app.dialog4;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.data.bean.GameData;
import com.minovex.iap.hepler.PurchaseManager2;
import com.minovex.sudoku.GameType;
import com.minovex.ui.view.GiftIconStyle;
import com.minovex.ui.view.NormalGiftLayoutDataFactory;

import events2.GameEventKeys;

import app.databinding.MistakeDialogBinding;
import app.res.AttributeIds;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.theme.ThemeManager;

public class MistakeDialog extends CallbackDialog {
    private MistakeDialogBinding binding;
    private final RewardedAdLoader adHelper;
    private boolean isSubscribed;
    private final String gameKey;
    private final GameData gameData;
    private final Context hostContext;

    private int timeLimit;
    private int progress;
    private int[] rewardSteps;
    private int[] rewardValues;
    private GameType gameType;

    /**
     * Delegates to the three-argument constructor, then stores the gift-progress data; unless both
     * arrays are given, initViews hides the progress section.
     */
    public MistakeDialog(Context context, GameData data, int timeLimit, int[] rewardSteps, int[] rewardValues, int progress, String state) {
        this(context, state, data);
        this.timeLimit = timeLimit;
        this.rewardSteps = rewardSteps;
        this.rewardValues = rewardValues;
        this.progress = progress;
    }


    public MistakeDialog(@NonNull Context context, String state, GameData data) {
        super(context,state);
        this.hostContext = context;
        this.gameData = data;

        // data must not be null here because the key is read from it; the same key tags the ad and
        // the analytics events.
        gameKey = GameEventKeys.getGameRevivalKey(data.getGameType(), data.getSudokuType());
        adHelper = new RewardedAdLoader(context, gameKey, new ReviveAdListener());
    }


    private void onNewGameClick(View v) {
        onNewGame();
    }


    private void onRewardClick(View v) {
        onRewardAd();
    }


    private void onRestartClick(View v) {
        onRestart();
    }

    /**
     * Releases the ad loader before reporting, so no pending ad can revive a game the player has
     * left.
     */
    private void onNewGame() {
        if(adHelper != null) {
            adHelper.release();
        }
        if(callback != null){
            //新游戏
            callback.onDismiss();
        }

        SudokuAnalyze.getInstance().sendEventSimple("new_game", "die_dlg");

    }


    private void onRestart() {
        SudokuAnalyze.getInstance().sendEventSimple("restart", "die_dlg");
        if(adHelper != null) {
            adHelper.release();
        }
        updateLoading(false);

        if(callback != null){
            //重新开始
            callback.onConfirm();
        }
    }


    /**
     * VIP owners revive at once without an ad. Otherwise the ad is requested and the button
     * switches to loading until ReviveAdListener ends that state.
     */
    private void onRewardAd() {
        SudokuAnalyze.getInstance().sendButtonRewardEvent("reward_ad", "die_dlg", null, gameKey, null);
        if (isSubscribed) {
            if(callback != null){
                callback.onCancel();
            }
            SudokuAnalyze.getInstance().sendLevelEvent("subscription",title);
            dismiss();
            return;
        }

        if(adHelper != null) {
            adHelper.showRewardAd();
        }
        updateLoading(true);
        binding.circleProgress.stop();
    }

    /**
     * false re-enables the action button and hides the whole bottom layout, including its spinner.
     */
    private void updateLoading(boolean isLoading){
        if(isLoading) {
            binding.actionLayout.setEnabled(false);
            binding.actionIcon.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.loadingProgressBar.setVisibility(View.VISIBLE);
            binding.circleProgress.setVisibility(View.GONE);
            binding.bottomTitle.setVisibility(View.GONE);
        }else{
            binding.actionLayout.setEnabled(true);
            binding.actionIcon.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View createContentView() {
        if (binding == null) {
            binding = MistakeDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.dialog_mistake;
    }

    @Override
    protected void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (gameData != null) {
            this.gameType = gameData.getGameType();
        }
        binding.confirmButton.setOnClickListener(this::onNewGameClick);
        binding.actionLayout.setOnClickListener(this::onRewardClick);
        binding.secondButton.setOnClickListener(this::onRestartClick);
        // Progress is scaled by 1000 before both uses. For example, progress 90 gives 90000, and
        // with timeLimit 60000 the title text is hidden.
        if(rewardValues  != null && rewardSteps != null){
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.giftProgressLayout.setProgressTextVisibility(View.GONE);
            GiftIconStyle iconStyle = NormalGiftLayoutDataFactory.createGift(hostContext, NormalGiftLayoutDataFactory.NormalGiftType.GAME_OVER);
            binding.giftProgressLayout.bind(rewardSteps,rewardValues,progress,timeLimit, iconStyle);
            binding.giftProgressLayout.setProgress(progress*1000);
            if(progress*1000>=timeLimit){
                binding.titleText.setVisibility(View.GONE);
            }
            binding.giftProgressLayout.refreshGiftBackgrounds();
        }else{
            // Without gift data, the action button is re-anchored below scoreText so no gap is
            // left where contentLayout was.
            binding.contentLayout.setVisibility(View.GONE);
            ((ConstraintLayout.LayoutParams)binding.actionLayout.getLayoutParams()).topToBottom=binding.scoreText.getId();
        }
        // onRewardAd reads this flag and skips the ad when it is true.
        if (ServiceLocator.getService(PurchaseManager2.class).hasVip()) {
            binding.actionIcon.setVisibility(View.GONE);
            isSubscribed = true;
        }else{
            isSubscribed = false;
        }
        int color= ThemeManager.getInstance().resolveColorInContext(getContext(), AttributeIds.whiteColorAlpha1);
        binding.circleProgress.setColorFilter(color);
        ((ConstraintLayout.LayoutParams)binding.scoreText.getLayoutParams()).topToBottom = binding.countText.getId();
        SudokuAnalyze.getInstance().sendRewardCoinEvent(gameKey);
        SudokuAnalyze.getInstance().sendButtonEvent("die_dlg",this.title, gameKey, true);
    }

    @Override
    protected void initData() {
        int colorAlpha = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        ThemeManager.getInstance().tintImage(binding.actionIcon, colorAlpha, false);
        binding.loadingProgressBar.getIndeterminateDrawable().setColorFilter(colorAlpha, PorterDuff.Mode.SRC_IN);
        binding.circleProgress.setColorFilter(colorAlpha);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(adHelper != null) {
            adHelper.release();
        }
    }


    private class ReviveAdListener extends EmptyAdListener {

        /**
         * Dismisses first, then revives through onCancel; the event is sent only when a callback
         * is set.
         */
        @Override
        public void onAdCompleted() {
            MistakeDialog.this.dismiss();

            if(callback != null){
                callback.onCancel();
                SudokuAnalyze.getInstance().sendLevelEvent("rewarded_ad",title);
            }
        }

        /**
         * Clicking the action layout again re-runs onRewardAd, which requests the ad anew.
         */
        @Override
        public void onRetryNeeded() {
            binding.actionLayout.performClick();
        }

        @Override
        public void onTimeout() {
            MistakeDialog.this.updateLoading(false);
        }

        @Override
        public void onAdClose() {
            MistakeDialog.this.updateLoading(false);
        }
    }
}
