/*
 * Non-cancelable briefing shown before a timed challenge. initViews styles the button row, adds
 * the streak count to the start button, and writes the time limit in whole minutes. It also
 * highlights the user's name in the completion line and builds an achievement line whose three
 * trailing asterisks are drawn as star images through CenteredImageSpan. It sends an analytics
 * event and loads an unfilled star bitmap into three image views. The start button only dismisses
 * the dialog.
 */
package app.dialog4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.base.BaseDialog;
import app.databinding.DialogChallengeModeNewGameInfoBinding;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.StringIds;
import app.theme.ThemeManager;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ImageLoadUtils;
import com.minovex.common.utils.ScreenUtils;

public class GameResultDialog extends BaseDialog {

    private final String userName;
    private final String achievement;
    /**
     * Challenge time limit in seconds; the title shows it rounded up to whole minutes.
     */
    private final int limitSeconds;
    /**
     * The streak is shown on the start button only when it is 2 or more.
     */
    private final int streak;

    public GameResultDialog(@NonNull Context context, String user, String achievement, int limitSeconds, String translucent, int streak) {
        // translucent goes to BaseDialog's two-argument constructor, the same one GameModeDialog
        // hands its title to.
        super(context, translucent);
        this.userName = user;
        this.achievement = achievement;
        this.limitSeconds = limitSeconds;
        this.streak = streak;
    }

    private DialogChallengeModeNewGameInfoBinding binding;

    /**
     * Only dismisses; no callback is attached to starting.
     */
    private void onStartClick(View v) {
        this.dismiss();
    }

    @Override
    protected View createContentView() {
        if(binding == null) {
            binding = DialogChallengeModeNewGameInfoBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        setCancelable(false);
        final var drawable = new GradientDrawable();
        drawable.setCornerRadius(ScreenUtils.getDimen(getContext(), Dimens.dp_8));
        drawable.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.alertBgColor01));
        binding.buttonRow.setBackground(drawable);
        // Example: a streak of 3 gives "<start>(<streak text built with "3">)". setAllCaps(false)
        // keeps the combined text as formatted. A streak of 0 or 1 leaves the layout's button
        // text.
        if (streak >= 2) {
            final var text = String.format("%s(%s)", getContext().getResources().getString(StringIds.start), getContext().getResources().getString(StringIds.streak, String.valueOf(streak)));
            binding.confirmButton.setText(text);
            binding.confirmButton.setAllCaps(false);
        }
        // Float division before ceil rounds partial minutes up: 90 s becomes 1.5 and then 2, 120 s
        // gives 2, and 0 s gives 0. Integer division would have shown 90 s as 1.
        binding.modeTitle.setText(getContext().getString(StringIds.solve_in_limit_time, String.valueOf((int)Math.ceil(limitSeconds / 60f))));
        final var timeText = getContext().getString(StringIds.sudoku_user_complete_info, userName);
        final var timeSpan = new SpannableString(timeText);
        final var textSize = new AbsoluteSizeSpan(ScreenUtils.dimenToPx(getContext(), Dimens.dp_15));
        final var fontWeight = new StyleSpan(Typeface.BOLD);
        // The span start comes from indexOf, so the formatted string must contain userName. For
        // example, a name found at index 6 with length 4 gets its size, bold and color spans over
        // 6 to 10.
        final var textStart = timeText.indexOf(userName);
        // The size and bold span objects are reused below on the achievement text, which is a
        // separate SpannableString.
        timeSpan.setSpan(textSize, textStart, textStart + userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        timeSpan.setSpan(fontWeight, textStart, textStart + userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        timeSpan.setSpan(new ForegroundColorSpan(
                ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01)), textStart, textStart + userName.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.timeText.setText(timeSpan);
        // The achievement comes first, then a space, the "reach" text and three asterisks. The
        // asterisks act as placeholders for star images; if the star drawable is missing they stay
        // as plain text.
        final var descriptionText = achievement + " " + getContext().getString(StringIds.reach) + "***";
        final var spannableString = new SpannableString(descriptionText);
        // Since the achievement opens the string, start is 0, and its spans end at the
        // achievement's length.
        final var start = descriptionText.indexOf(achievement);
        spannableString.setSpan(textSize, start, start + achievement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(fontWeight, start, start + achievement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(ThemeManager.getInstance().resolveColor(AttributeIds.secondaryYellow00)), start, start + achievement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        final var starDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.ic_challenge_small_star);
        if (starDrawable != null) {
            final var dp3 = ScreenUtils.dimenToPx(getContext(), Dimens.dp_3);
            // The left bound of dp3 pushes each star right of its slot, and the star is drawn dp10
            // wide and dp9 tall.
            starDrawable.setBounds(dp3, 0, dp3 + ScreenUtils.dimenToPx(getContext(), Dimens.dp_10), ScreenUtils.dimenToPx(getContext(), Dimens.dp_9));
            // Three spans share one drawable with the same bounds, so each asterisk draws the same
            // star.
            final var centeredImageSpan = new CenteredImageSpan(starDrawable);
            final var centeredImageSpan1 = new CenteredImageSpan(starDrawable);
            final var centeredImageSpan2 = new CenteredImageSpan(starDrawable);
            // The first '*' is taken as the first placeholder, so neither the achievement nor the
            // reach text may contain '*'. Each span below covers exactly one of the three
            // consecutive asterisks.
            final var starIndex = descriptionText.indexOf('*');
            spannableString.setSpan(centeredImageSpan, starIndex, starIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(centeredImageSpan1, starIndex + 1, starIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(centeredImageSpan2, starIndex + 2, starIndex + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.descriptionText.setText(spannableString);
        binding.confirmButton.setOnClickListener(this::onStartClick);
        // Logs the information screen under the title inherited from BaseDialog.
        SudokuAnalyze.getInstance().sendButtonClick("start_information", title, true);
        // The unfilled star is loaded at 90dp by 90dp and delivered to setStarImages through the
        // callback.
        ImageLoadUtils.loadBitmap(getContext(), DrawableRes2.ic_game_result_star_not_fill, Dimens.dp_90, Dimens.dp_90,
                this::setStarImages);
    }
    /**
     * Puts the same bitmap into all three image views.
     */
    private void setStarImages(Bitmap bitmap) {
        binding.modeIcon.setImageBitmap(bitmap);
        binding.modeBadge.setImageBitmap(bitmap);
        binding.closeIcon.setImageBitmap(bitmap);
    }
    /**
     * ImageSpan that centers its drawable on the text's vertical middle instead of resting it on
     * the baseline.
     */
    public static class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            //计算文字中心线
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The text middle is y plus the average of ascent and descent, and the drawable middle
            // is its bounds' (top + bottom) / 2 in integer math. Example: y=100, ascent=-30,
            // descent=8 gives 89; bounds top 0 and bottom 9 give 4; transY is 85.
            int transY = (int) (((y + fm.ascent + y + fm.descent) / 2.0f - (drawable.getBounds().bottom + drawable.getBounds().top) / 2));
            // Saving and restoring keeps the translation from shifting anything drawn after this
            // span.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
