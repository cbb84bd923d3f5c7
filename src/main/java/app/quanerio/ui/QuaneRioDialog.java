/*
 * Shows a report dialog built from a Chapter and records in KeyValueStore that it was shown.
 * shouldShowDialog and initViews share two entries: the week start last seen
 * ("last_week_first_day") and a shown flag ("is_show_brain_power_dialog"). shouldShowDialog clears
 * the flag when the week start changes and reports whether to show. initViews sets the flag, sends
 * an analytics event, paints a themed gradient and fills the score, change indicator and progress
 * bar. The close icon and the start area both dismiss; the start area also runs the listener when
 * one is set.
 */
package app.quanerio.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;

import java.util.List;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.databinding.QuaneRioDialogBinding;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes;
import app.res.ServiceLocator;
import app.settings.Themes2;
import app.theme.Theme2;
import app.theme.ThemeManager;
import model.Chapter;
import timing.ServerTimeSource;

public class QuaneRioDialog extends BaseDialog {

    private QuaneRioDialogBinding binding;
    /**
     * May be null; initViews then dismisses at once without touching any view.
     */
    private final Chapter stats;

    /**
     * Optional; when null, the start area only dismisses and sends no detail event.
     */
    private ActionCallback listener;

    public QuaneRioDialog(@NonNull Context context, Chapter stats) {
        super(context);
        this.stats = stats;
    }

    /**
     * 判断是否要展示脑力值报告弹框
     *
     * @return yes or no
     */
    public static boolean shouldShowDialog() {
        // Returns false for installs fewer than 7 days old before reading any stored state, so
        // such calls write nothing to KeyValueStore.
        AppConfig appConfig = AppConfig.INSTANCE;
        if (appConfig.getInstallDay() < 7) {
            return false;
        }

        List<?> pastTwo = ServerTimeSource.getWeekRange(-1);
        // The first element of the range must be a Long or the cast throws ClassCastException. It
        // is multiplied by 1000 before being compared with getInstallDate(), so 86,400 becomes
        // 86,400,000.
        long firstTime = (Long) pastTwo.get(0) * 1000;
        // An install date later than that range start means no dialog.
        if (appConfig.getInstallDate() > firstTime) {
            return false;
        }

        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        long lastWeekFirstDay = keyValueStore.getLong("last_week_first_day", 0);
        // A stored value different from firstTime clears the shown flag. This includes the first
        // run, where the default 0 is read.
        if (lastWeekFirstDay != firstTime) {
            keyValueStore.putBoolean("is_show_brain_power_dialog", false);
        }

        boolean dialogShow = keyValueStore.getBoolean("is_show_brain_power_dialog", false);
        // firstTime is stored only when the dialog is about to be offered. Trace: the stored value
        // is 0 and firstTime is 5,000, so the flag is cleared, this returns true and stores 5,000.
        // After initViews sets the flag, the next call with the same firstTime finds 5,000 stored
        // and the flag true, so it returns false.
        if (!dialogShow) {
            keyValueStore.putLong("last_week_first_day", firstTime);
        }
        return !dialogShow;
    }

    /**
     * With the default back handling overridden, the close icon and the start area are the only
     * controls here that dismiss.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    private void onCloseClick(View view) {
        SudokuAnalyze.getInstance()
            .sendEventSimple("brain_power_close", "brain_power_report_dlg");
        dismiss();
    }

    /**
     * The detail event and the callback both require a listener, but dismissal happens either way.
     */
    private void onDetailClick(View v) {
        if (listener != null) {
            SudokuAnalyze.getInstance()
                .sendEventSimple("brain_power_detail", "brain_power_report_dlg");
            listener.onAction();
        }
        dismiss();
    }

    /**
     * Inflates only once and returns the same root on later calls, so the binding fields keep
     * pointing at the shown views.
     */
    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = QuaneRioDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {

        // Returning before the flag is written leaves it false, so a null chapter does not use up
        // the week's showing.
        if (stats == null) {
            dismiss();
            return;
        }

        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        // Setting the flag here is what makes shouldShowDialog return false for the rest of the
        // same range.
        keyValueStore.putBoolean("is_show_brain_power_dialog", true);

        SudokuAnalyze.getInstance()
            .sendButtonClickWithScore("brain_power_report_dlg", "homepage_scr", true,
                stats.getChapterId());

        int primaryColor = ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor05);
        int alertBgColor = ThemeManager.getInstance().resolveColor(AttributeIds.alertBgColor00);
        int[] ids = new int[] {primaryColor, alertBgColor};
        // Vertical gradient from primaryColor05 at the top to alertBgColor00 at the bottom, with
        // corners rounded by dp_12 converted to pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        float radius = ScreenUtils.dimenToPx(getContext(), Dimens.dp_12);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setColors(ids);
        binding.layout.setBackground(gradientDrawable);

        Glide.with(getContext())
            .load(DrawableRes.ic_brain_power_bg)
            .into(binding.bgImage1);

        Glide.with(getContext())
            .load(DrawableRes.ic_brain_power_bg)
            .into(binding.bgImage2);

        Glide.with(getContext())
            .load(DrawableRes.ic_brain_power_up)
            .into(binding.scoreDiffImage);

        Theme2 currentTheme = ThemeManager.getInstance().getCurrentTheme();
        // Under the black and quiet themes, both background images are dimmed to 4% opacity; other
        // themes leave them unchanged.
        if (currentTheme == Themes2.blackTheme || currentTheme == Themes2.quietTheme) {
            binding.bgImage1.setAlpha(0.04f);
            binding.bgImage2.setAlpha(0.04f);
        }

        binding.closeIv.setOnClickListener(this::onCloseClick);
        binding.startLayout.setOnClickListener(this::onDetailClick);

        // The score shown is getChapterId(), and the same value drives the progress bar below.
        binding.scoreText.setText(String.valueOf(stats.getChapterId()));
        // Zero hides the change text and arrow with INVISIBLE, which keeps their layout space. A
        // negative value flips the arrow with scaleY -1 and tints both arrow and text with
        // dangerColor01, showing for example "-3". A positive value colours the text
        // secondaryGreenColor and shows "5" with no plus sign, leaving the arrow untinted.
        if (stats.getProgress() == 0) {
            binding.scoreDiffText.setVisibility(View.INVISIBLE);
            binding.scoreDiffImage.setVisibility(View.INVISIBLE);
        } else if (stats.getProgress() < 0) {
            binding.scoreDiffImage.setScaleY(-1);
            binding.scoreDiffImage.setColorFilter(
                ThemeManager.getInstance().resolveColor(AttributeIds.dangerColor01), PorterDuff.Mode.SRC_IN);
            binding.scoreDiffText.setTextColor(
                ThemeManager.getInstance().resolveColor(AttributeIds.dangerColor01));
            binding.scoreDiffText.setText(String.valueOf(stats.getProgress()));
        } else {
            binding.scoreDiffText.setTextColor(
                ThemeManager.getInstance().resolveColor(AttributeIds.secondaryGreenColor));
            binding.scoreDiffText.setText(String.valueOf(stats.getProgress()));
        }

        // The bar's maximum is getTotalStars() and its position getChapterId(). invalidate() asks
        // the view to redraw with the new values.
        binding.quaneRioProgress.setProgressMax(stats.getTotalStars());
        binding.quaneRioProgress.setProgress(stats.getChapterId());
        binding.quaneRioProgress.invalidate();
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }
}
