/*
 * Shows the start screen for a tower level: a title with the level number, a rank line, a reward
 * preview and a play or continue button. initViews derives a rank from rankValue and the level
 * through CompleteDialogHelper and passes it to bindRankInfo. From level 106 on, bindRankInfo
 * computes its own score and tier and may add a hint with the score needed for the next tier.
 * compareLevelInfo, when given, drives the reward section. The play button only reports to the
 * callback and leaves dismissal to it.
 */
package app.dialog5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.TextHighlightUtils;

import app.DrawableRes;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.Dimens;
import app.res.AttributeIds;

import active.model.ActiveTowerInfo;
import active.model.TowerLevelStatus;

import app.callback3.ActionCallback;

import app.databinding.ActiveTowerPlayBinding;

import completedialog.CompleteDialogHelper;

import app.base.BaseDialog;

import app.theme.ThemeManager;

import com.minovex.iap.hepler.PurchaseManager2;

public class ActivityStartDialog extends BaseDialog {

    /**
     * Invoked by the play button; the dialog does not dismiss itself there.
     */
    private final ActionCallback callback;
    private final boolean analyticsFlag;
    private final String analyticsSource;
    private final String imageUrl;
    /**
     * The level whose reward is previewed; null hides the reward section and leaves the reward
     * text on the current-level string.
     */
    private final TowerLevelStatus compareLevelInfo;
    /**
     * Passed unchanged to CompleteDialogHelper's score functions together with a level.
     */
    private final float rankValue;
    private ActiveTowerPlayBinding binding;
    private final TowerLevelStatus levelInfo;

    public ActivityStartDialog(@NonNull Context context, float rankValue,
                               TowerLevelStatus compareLevelInfo,
                               TowerLevelStatus levelInfo,
                               String imageUrl,
                               String analyticsSource,
                               boolean analyticsFlag,
                               ActionCallback callBack) {
        super(context);
        this.analyticsSource = analyticsSource;
        this.callback = callBack;
        this.compareLevelInfo = compareLevelInfo;
        this.imageUrl = imageUrl;
        this.analyticsFlag = analyticsFlag;
        this.rankValue = rankValue;
        this.levelInfo = levelInfo;
    }

    /**
     * Builds the dialog and shows it immediately.
     */
    public static void showDialog(Context context, float rankValue, TowerLevelStatus compareLevelInfo, TowerLevelStatus levelInfo, String imageUrl, String analyticsSource, boolean analyticsFlag, ActionCallback callBack) {
        new ActivityStartDialog(context, rankValue, compareLevelInfo, levelInfo, imageUrl, analyticsSource, analyticsFlag, callBack)
                .show();
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = ActiveTowerPlayBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // Back presses and outside touches do not close it; within the dialog, only the close icon
        // dismisses it.
        setCancelable(false);
        binding.closeIv.setOnClickListener(this::onCloseClicked);
        int level = levelInfo.getLevel().getNumber();
        binding.title.setText(getContext().getString(StringIds.level) + " " + level);
        // One less than the step score, never below 0, so a score of 1 and a score of 0 both show
        // rank 0.
        int rank = Math.max(0, CompleteDialogHelper.calcScoreForStep(rankValue, level) - 1);
        // The reward text names the compare level only when it differs from the current level;
        // otherwise the current-level reward string is used.
        if (compareLevelInfo != null && level != compareLevelInfo.getLevel().getNumber()) {
            bindRankInfo(String.valueOf(rank), String.valueOf(compareLevelInfo.getLevel().getNumber()));
        } else {
            bindRankInfo(String.valueOf(rank), null);
        }
        Glide.with(getContext())
                .load(imageUrl)
                .into(binding.centerIv);

        if (compareLevelInfo == null) {
            binding.rewardInfoLt.setVisibility(View.GONE);
        } else {
            PurchaseManager2 purchaseManager = ServiceLocator.getService(PurchaseManager2.class);
            // Reward type 2 shows a closed gift to users without VIP, and type 1 shows the level's
            // reward image. Any other case, including type 2 with VIP, leaves giftIv as laid out.
            if (compareLevelInfo.getLevel().getRewardType() == 2 && !purchaseManager.hasVip()) {
                Glide.with(getContext())
                        .load(DrawableRes.ic_common_gift_closed)
                        .into(binding.giftIv);
            } else if (compareLevelInfo.getLevel().getRewardType() == 1) {
                Glide.with(getContext())
                        .load(compareLevelInfo.getLevel().getRewardImage())
                        .into(binding.giftIv);
            }
        }

        binding.closeIv.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.textColor02), PorterDuff.Mode.SRC_IN);

        binding.startBtn.setOnClickListener(this::onPlayClicked);
        // Failed levels get the continue label, matching the "continue" event in onPlayClicked.
        if (!levelInfo.isFailed()) {
            binding.startBtn.setText(getContext().getString(StringIds.play));
        } else {
            binding.startBtn.setText(getContext().getString(StringIds.goon));
        }
        SudokuAnalyze.getInstance().sendButtonClick("activity_start_information", analyticsSource, analyticsFlag);
    }

    private void bindRankInfo(String srcRank, String giftLevel) {
        String showText;
        String rankText;
        // Uses the previous level number, so level 106 gives currentLevel 105 and takes the
        // high-level branch.
        int currentLevel = levelInfo.getLevel().getNumber() - 1;
        // From level 105 on the rank replaces the level text; a percentage is added while the tier is below 3
        boolean highLevel = currentLevel >= 105;
        boolean needShowPercent = false;
        int totalScore = 0;
        int result = 0;
        int rank = 0;
        if (highLevel) {
            totalScore = CompleteDialogHelper.calcTotalScore(rankValue);
            rank = CompleteDialogHelper.calcScoreForStep(rankValue, currentLevel);
            // The rank as a fraction of the total score: rank 30 of 200 gives 0.15, and ceil turns
            // the text into "30(15%）", closed by a full-width bracket.
            float percent2 = (float) rank / (float) totalScore;
            result = ActiveTowerInfo.getRankTier(percent2, currentLevel);
            if (result < 3) {
                needShowPercent = true;
            } else {
                needShowPercent = false;
            }
            rankText = String.valueOf(rank);
            showText = rankText;
            if (needShowPercent) {
                showText += "(" + (int) Math.ceil(percent2 * 100) + "%）";
            }
            showText = getContext().getString(StringIds.rank) + " " + showText;
        } else {
            // Below the threshold, the rank from initViews is formatted into a template and is the
            // highlighted part.
            showText = getContext().getString(StringIds.rank_start_dialog_level_info, srcRank);
            rankText = srcRank;
        }
        try {
            SpannableString ss = new SpannableString(showText);
            // indexOf finds the first occurrence of the rank digits; if the text has none, setSpan
            // throws and the catch below falls back to plain text.
            int start = showText.indexOf(rankText);
            int size = ScreenUtils.dimenToPx(getContext(), Dimens.dp_19);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            // For high levels the size span covers the whole line, otherwise only the rank; the
            // colour span always covers just the rank.
            if (highLevel) {
                ss.setSpan(sizeSpan, 0, showText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                ss.setSpan(sizeSpan, start, start + rankText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            ss.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().resolveColor(AttributeIds.secondaryYellow00)),
                    start, start + rankText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.titleText.setText(ss);
        } catch (Exception e) {
            binding.titleText.setText(showText);
        }

        if (needShowPercent) {
            binding.centerRankTv.setVisibility(View.VISIBLE);
            // The target is the next tier's percentage, and the shown score is how far
            // findStartAngle's result lies above currentLevel. A result of 120 at currentLevel 110
            // shows 10, and 0.25 shows as 25%.
            float percent = ActiveTowerInfo.getTierPercent(result + 1);
            int score = CompleteDialogHelper.findStartAngle(currentLevel, percent, totalScore, rankValue);
            String scoreTarget = String.valueOf(score - currentLevel);
            String percentStr = (int) (percent * 100) + "%";
            String msg = getContext().getString(StringIds.active_tower_test_level_info_text, scoreTarget, percentStr);
            try {
                int textColor = ThemeManager.getInstance().resolveColor(AttributeIds.secondaryYellow00);
                SpannableStringBuilder stringBuilder = TextHighlightUtils.highlightTexts(msg, scoreTarget, percentStr, textColor);
                binding.centerRankTv.setText(stringBuilder);
            } catch (Exception e) {
                // On failure, the hint shows the rank line's plain text instead.
                binding.centerRankTv.setText(showText);
            }
        } else {
            binding.centerRankTv.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(giftLevel)) {
            // Passes the resource id directly, so the TextView resolves the string.
            binding.rewardTv.setText(StringIds.reward_current_level);
        } else {
            String showGiftText = getContext().getString(StringIds.rank_start_dialog_reward_info, giftLevel);
            binding.rewardTv.setText(showGiftText);
        }
    }

    private void onCloseClicked(View v) {
        dismiss();
        SudokuAnalyze.getInstance().sendEventSimple("close", "activity_start_information");
    }

    private void onPlayClicked(View v) {
        String anEvent = "play";
        if (levelInfo.isFailed()) {
            anEvent = "continue";
        }
        SudokuAnalyze.getInstance().sendEventSimple(anEvent, "activity_start_information");
        // Only the callback acts on play; without one, the button logs the event and the dialog
        // stays open.
        if (callback != null) {
            callback.onAction();
        }
    }

}
