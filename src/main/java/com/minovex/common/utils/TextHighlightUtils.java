package com.minovex.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours parts of a text.
 */
public class TextHighlightUtils {

    /** The text with the first occurrence of each part in the given colour. */
    public static SpannableStringBuilder highlightTexts(String text, String first, String second, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String part : new String[]{first, second}) {
            // A part not found in text is skipped; an empty part matches at 0 and gives a
            // zero-length span.
            int start = text.indexOf(part);
            if (start >= 0) {
                // EXCLUSIVE_EXCLUSIVE: text inserted later at either edge of the part does not
                // take the colour.
                builder.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
