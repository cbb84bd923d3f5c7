/*
 * Shows a celebration dialog for an achievement item: a bold, coloured count of users who reached
 * it, the item's description, a looping animation and an optional rate button. show builds and
 * displays it, records that the item's dialog appeared and notifies the callback. initViews fills
 * the views and sends analytics with a key derived from the item's offset, quantity and width.
 * wasShown and markShown read and write a per-mode flag in the key-value store.
 */
package app.dialog4;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.App;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.data.bean.ItemBean;
import com.minovex.library.base.IntentUtils;
import com.minovex.share.ShareMsgData;
import com.minovex.sudoku.GameMode;

import javax.inject.Inject;

import achievement.SudokuRepository;

import app.achievement2.KeyValueStore;

import app.base.BaseDialog;

import app.callback3.ActionCallback;

import app.databinding.GameResultStimulateBinding;

import app.res.AttributeIds;
import app.res.BuildInfo;
import app.res.Dimens;
import app.res.ServiceLocator;
import app.res.StringIds;

import app.theme.ThemeManager;

import share.ShareLauncher;

/**
 * The constructor is private, so show is the only way to build this dialog.
 */
public class SimulateScoreDialog extends BaseDialog {

    /**
     * Filled by the inject call in the constructor.
     */
    @Inject
    SudokuRepository sudokuRepository;

    private GameResultStimulateBinding binding;

    private final ItemBean data;

    /**
     * Kept for the share launcher in onShareClicked.
     */
    private final Context context4;
    private SimulateScoreDialog(@NonNull Context context, ItemBean data, String des) {
        super(context, des);
        this.data = data;
        this.context4 = context;
        // Fills the @Inject fields of this instance.
        App.getInstance().getAppComponent().inject(this);
    }

    /**
     * Maps offsets 1 to 6 to fixed key patterns with the quantity appended, and offsets 3, 5 and 6
     * also turn the width into a GameMode name. For example, offset 2 with quantity 7 gives
     * "streak_7". Offset 6 ignores the quantity, and any other offset gives null.
     */
    private static String getAchievementKey(ItemBean itemBean) {
        if (itemBean.getOffset() == 1) {
            return "dc_continuous_" + itemBean.getQuantity();
        } else if (itemBean.getOffset() == 2) {
            return "streak_" + itemBean.getQuantity();
        } else if (itemBean.getOffset() == 3) {
            GameMode mode = GameMode.fromInt(itemBean.getWidth());
            return "complete_" + mode.getName() + "_" + itemBean.getQuantity();
        } else if (itemBean.getOffset() == 4) {
            return "total_days_" + itemBean.getQuantity();
        } else if (itemBean.getOffset() == 5) {
            GameMode mode = GameMode.fromInt(itemBean.getWidth());
            return mode.getName() + "_perfect_" + itemBean.getQuantity();
        } else if (itemBean.getOffset() == 6) {
            GameMode mode = GameMode.fromInt(itemBean.getWidth());
            return "first_" + mode.getName() + "_80";
        }
        return null;
    }

    /**
     * Uses the same key format as markShown, and the two must stay identical. Returns whether
     * markShown has run for that mode, false until it has.
     */
    public static boolean wasShown(GameMode gameMode) {
        return ServiceLocator.getService(KeyValueStore.class)
                .getBoolean(String.format("stimulate_score_dialog_show_%s", gameMode.getName()), false);
    }

    /**
     * Dismisses first, then logs the close event.
     */
    private void onCloseClicked(View v) {
        dismiss();
        SudokuAnalyze.getInstance().sendEventSimple("close", "keypoints_dlg");
    }

    /**
     * des is the item description captured in initViews and may be null; the item's height is
     * passed as the second argument to shareByType.
     */
    private void onShareClicked(String des, View v) {
        ShareLauncher shareLauncher = ServiceLocator.getService(ShareLauncher.class);
        ShareMsgData shareMsgData = new ShareMsgData();
        shareMsgData.setDescription(des);
        shareLauncher.shareByType(context4, data.getHeight(), shareMsgData, true,
                "game_result_stimulate_dlg");
    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    /**
     * Rating opens only in stable builds; elsewhere the click has no effect.
     */
    private void onRateClicked(View v) {
        if (BuildInfo.isStable()) {
            rateApp();
        }
    }

    private void rateApp() {
        // Marking the click first makes isClickedRate true, so later dialogs hide the action
        // button in initViews.
        RateDialog.markClickedRate();
        SudokuAnalyze.getInstance().sendEventSimple("rate_us", "keypoints_dlg");
        dismiss();

        // Opens the store page addressed by this app's package name.
        IntentUtils.openUrl(getContext(), "market://details?id=" + getContext().getPackageName(), true);
    }

    /**
     * The key format must match wasShown; each mode name gets its own flag, which this only ever
     * sets to true.
     */
    public static void markShown(GameMode gameMode) {
        ServiceLocator.getService(KeyValueStore.class)
                .putBoolean(String.format("stimulate_score_dialog_show_%s", gameMode.getName()), true);
    }

    public static Dialog show(Context context, ItemBean data, String des, ActionCallback actionCallback) {
        Dialog dialog = new SimulateScoreDialog(context, data, des);
        dialog.show();

        // After showing, stores true under "ach_is_have_show_" plus the item id, then notifies the
        // callback if one was given.
        String wasShownAchievementKey = String.format("ach_is_have_show_%s", data.getId());
        ServiceLocator.getService(KeyValueStore.class).putBoolean(wasShownAchievementKey, true);

        if (actionCallback != null)actionCallback.onShown();

        return dialog;
    }

    @Override
    protected View createContentView() {
        if (binding == null)
            binding = GameResultStimulateBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // With no item there is nothing to display, so the dialog closes and skips setup.
        if (data == null) {
            dismiss();
            return;
        }

        binding.icon.setOnClickListener(this::onCloseClicked);
        final String des = data.getDescription();
        // A null description leaves the layout's own text in place.
        if (des != null) binding.descText.setText(des);

        String animName = ThemeManager.getInstance().getColorName(AttributeIds.gameResultSimulateLottie);
        binding.titleText.setVisibility(View.VISIBLE);

        String text = getContext().getResources().getString(StringIds.today_users_have_reached,
                String.valueOf(data.getWeight()));

        try {
            SpannableString ss = new SpannableString(text);
            int sizeSp = ScreenUtils.dimenToPx(getContext(), Dimens.dp_18);
            // Finds the first place the weight string appears in the formatted text; for example,
            // weight 1234 at index 6 gives spans covering 6 to 10. If the string is not found,
            // start is -1, setSpan throws, and the catch shows the plain text.
            int start = text.indexOf(String.valueOf(data.getWeight()));
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(sizeSp);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

            // Size, bold and colour spans all cover the same range; EXCLUSIVE_INCLUSIVE means text
            // inserted at the range end would also take the styling.
            ss.setSpan(span, start, String.valueOf(data.getWeight()).length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(boldSpan, start, start + String.valueOf(data.getWeight()).length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().resolveColor(AttributeIds.secondaryYellow00)),
                    start, String.valueOf(data.getWeight()).length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.titleText.setText(ss);
        } catch (Exception e) {
            e.printStackTrace();
            binding.titleText.setText(text);
        }

        binding.starsText.setOnClickListener(v-> onShareClicked(des, v));
        binding.starsText.setVisibility(View.GONE);
        binding.animView.setAnimation(animName);
        // Loops the theme-named animation without end.
        binding.animView.setRepeatCount(ValueAnimator.INFINITE);
        binding.animView.playAnimation();
        // A clickable content area takes taps itself, so only taps outside it reach the root
        // listener that dismisses.
        binding.contentLayout.setClickable(true);
        binding.getRoot().setOnClickListener(this::onDismissClicked);

        // Hides the rate button once rating was clicked or when the score text is visible;
        // otherwise wires it to onRateClicked.
        if (RateDialog.isClickedRate() || binding.scoreText.getVisibility() == View.VISIBLE)
            binding.actionBtn.setVisibility(View.GONE);
        else
            binding.actionBtn.setOnClickListener(this::onRateClicked);

        SudokuAnalyze.getInstance().sendButtonClick("keypoints_dlg", title, true);

        // getAchievementKey returns null for an unknown offset, and that null is passed to the
        // event unchanged.
        SudokuAnalyze.getInstance().sendKeyPointsEvent(getAchievementKey(data), title, true);
    }

    @Override
    protected void initData() {
        ThemeManager.getInstance().tintImage(binding.icon, AttributeIds.textColor02, true);
    }
}
