/*
 * Shows a help dialog whose text comes from a string resource, with each line followed by a blank
 * line and six label terms highlighted. initViews logs an analytics event, builds the spaced text,
 * passes it with the labels to buildHighlightedText and wires dismissal to the close icon and the
 * root view. buildHighlightedText gives each found term a theme colour and a medium or bold face
 * depending on the API level.
 */
package app.quanerio.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.common.event.SudokuAnalyze;

import app.base.BaseDialog;
import app.databinding.QuaneRioDetailBinding;
import app.res.AttributeIds;
import app.res.FontRes;
import app.res.StringIds;
import app.theme.ThemeManager;

public class QuaneRioHelpDialog extends BaseDialog {

    private QuaneRioDetailBinding binding;

    public QuaneRioHelpDialog(@NonNull Context context) {
        super(context);
    }

    private void onHelpOkClick(View v) {
        dismiss();
    }

    private void onHelpCloseClick(View view) {
        dismiss();
    }

    /**
     * Inflates only once and returns the same root afterwards, keeping binding fields attached to
     * the displayed views.
     */
    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = QuaneRioDetailBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        SudokuAnalyze.getInstance()
                .sendButtonClick("brain_power_help_dlg", "brain_power_scr", false);

        StringBuilder sb = new StringBuilder();
        // The regex "\\n" splits on newline characters, and each piece gets two newlines appended.
        // "A\nB" therefore becomes "A\n\nB\n\n", with a blank line after every line including the
        // last. String.split drops trailing empty pieces, so trailing newlines in the resource add
        // nothing.
        String[] split = getContext().getString(StringIds.brain_power_help).split("\\n");
        for (String s : split) {
            sb.append(s).append("\n\n");
        }
        String accuracy = getContext().getString(StringIds.accuracy);
        String speed = getContext().getString(StringIds.speed);
        String intensity = getContext().getString(StringIds.intensity);
        String stamina = getContext().getString(StringIds.stamina);
        String explosiveness = getContext().getString(StringIds.explosiveness);
        String quaneRio = getContext().getString(StringIds.brain_power);
        SpannableStringBuilder spannableStringBuilder = buildHighlightedText(sb.toString(), accuracy,
                speed, intensity, stamina, explosiveness, quaneRio);

        binding.contentText.setText(spannableStringBuilder);

        // Both the close icon and the root view only dismiss.
        binding.closeIv.setOnClickListener(this::onHelpOkClick);
        binding.root.setOnClickListener(this::onHelpCloseClick);
    }

    /**
     * Only the first occurrence of each keyword is styled, because the start comes from indexOf.
     * Keywords not found are skipped. For "Speed is key" with keyword "Speed", spans cover 0 to 5.
     * SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge is not styled. The font resource
     * is looked up again for each matched keyword.
     */
    public SpannableStringBuilder buildHighlightedText(String text, String... keywords) {
        int textColor = ThemeManager.getInstance().resolveColor(AttributeIds.textColor01);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        for (String keyword : keywords) {
            if (text.contains(keyword)) {
                int startIndex = text.indexOf(keyword);
                int endIndex = startIndex + keyword.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                MetricAffectingSpan typefaceSpan;
                // TypefaceSpan with a Typeface exists only from API 28, so older devices get a
                // bold StyleSpan instead of the medium font.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    typefaceSpan = TypefaceSpanFactory.create(
                            getContext().getResources().getFont(FontRes.roboto_medium));
                } else {
                    typefaceSpan = new StyleSpan(Typeface.BOLD);
                }
                ssb.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(typefaceSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }
}
