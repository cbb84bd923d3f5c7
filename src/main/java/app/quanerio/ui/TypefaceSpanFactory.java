/*
 * Wraps the Typeface-taking TypefaceSpan constructor, which exists from API 28, so callers must
 * check the SDK version first, as QuaneRioHelpDialog does.
 */
package app.quanerio.ui;

import android.graphics.Typeface;
import android.os.Build;
import android.text.style.TypefaceSpan;

import androidx.annotation.RequiresApi;

public final class TypefaceSpanFactory {

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static TypefaceSpan create(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
