/*
 * Text view that shows a string with the first case-insensitive match of a keyword coloured. It
 * keeps the last text and keyword so refreshColor can redo the highlight.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.AttributeIds;

import app.theme.ThemeManager;

import java.util.Locale;

public class HighLightTextView extends androidx.appcompat.widget.AppCompatTextView {

    private String text;
    private String keyword;
    private final SpannableStringBuilder spannable = new SpannableStringBuilder();

    public HighLightTextView(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighLightTextView(@NonNull Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param keyword 不区分大小写
     */
    public void highlight(String text, String keyword, int color) {
        this.text = text;
        this.keyword = keyword;
        // One builder is cleared and refilled on each call.
        spannable.clear();
        spannable.append(text);
        String tempText = text.toLowerCase(Locale.getDefault());
        String tempKeyword = keyword.toLowerCase(Locale.getDefault());
        if (!tempText.contains(tempKeyword)) {
            setText(text);
            return;
        }
        // Indices come from the lowercased copies and are applied to the original text; for
        // example, "Hello World" with "WORLD" colours positions 6 to 11. Only the first match is
        // coloured.
        int startIndex = tempText.indexOf(tempKeyword);
        int endIndex = startIndex + tempKeyword.length();
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }

    public void refreshColor(int color) {
        // The base text colour is re-resolved from the theme, then the stored text is highlighted
        // again in the new colour.
        setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor01));
        if (text != null && keyword != null) {
            highlight(text, keyword, color);
        }
    }
}
