/*
 * Holds the app-wide current theme in a lazily created singleton, applies it to Contexts, and
 * tints views with colors looked up through a pluggable ThemeDelegate. init must run first: it
 * stores the delegate and storage, loads the saved theme, creates the listener set and applies the
 * theme. setTheme then replaces the theme, persists it, tells the delegate and notifies the
 * registered listeners.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

public class ThemeManager {

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization makes that creation happen only once.
     */
    private static class InstanceHolder {
        private static ThemeManager instance = new ThemeManager();
    }

    public static ThemeManager getInstance() {
        return InstanceHolder.instance;
    }

    private Theme2 currentTheme;
    private Set<ThemeChangeListener> listeners;
    private ThemeDelegate delegate;
    private ThemeStorage storage;

    private Theme2 loadStoredTheme(Context context) {
        // Without storage, the manager falls back to DefaultTheme rather than null.
        return storage != null ? storage.loadTheme(context) : new DefaultTheme();
    }

    private int getThemeId(Theme2 theme) {
        // The theme's id, not its style resource id, is what gets passed to Context.setTheme; a
        // null theme maps to 0.
        return theme != null ? theme.getId() : 0;
    }

    private void persistTheme(Context context, Theme2 theme) {
        if (storage != null) {
            storage.saveTheme(context, theme);
        }
    }

    public static void setRippleColor(View view, int colorInt) {
        try {
            Drawable mDrawable = view.getBackground();
            // Only a RippleDrawable whose first layer is a GradientDrawable is recolored; any
            // other background is left alone, and exceptions are only logged.
            if (mDrawable instanceof RippleDrawable) {
                RippleDrawable mRipple = (RippleDrawable) mDrawable;
                Drawable mDrawableItem = mRipple.getDrawable(0);
                if (mDrawableItem instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) mDrawableItem;
                    gradientDrawable.setColor(colorInt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(ThemeChangeListener listener) {
        // The set exists only after init, so listeners added earlier are dropped.
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public int resolveColor(int colorResId) {
        return delegate.resolveColor(colorResId);
    }

    public int getColor(int colorResId) {
        return resolveColor(colorResId);
    }

    public int resolveColorInContext(Context context, int colorResId) {
        // The context argument is unused, because the delegate resolves the color on its own.
        return delegate.resolveColor(colorResId);
    }

    public int[] resolveColors(Context context, int[] attrColorIds) {
        return delegate.resolveColors(attrColorIds);
    }

    public Theme2 getCurrentTheme() {
        return currentTheme;
    }

    public Drawable getThemeDrawable(Context context, int attrDrawableResId) {
        // Reapplies the current theme first so the attribute resolves against it, then recycles
        // the TypedArray after reading its single entry.
        context.setTheme(getThemeId(currentTheme));
        int[] nameResArray = {attrDrawableResId};
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(nameResArray);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    public String getColorName(int colorResId) {
        return delegate.getColorName(colorResId);
    }

    public void init(Context context, ThemeDelegate delegate, ThemeStorage storage) {
        this.delegate = delegate;
        this.storage = storage;
        this.currentTheme = loadStoredTheme(context);
        // The listener set is recreated on every init, which discards earlier registrations.
        this.listeners = new HashSet<>();

        context.setTheme(getThemeId(currentTheme));
        delegate.init(context);
    }

    public void removeListener(ThemeChangeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void setTheme(Context context, Theme2 theme) {
        // This is an identity comparison: only the same instance counts as unchanged, so an equal
        // but distinct theme still triggers persistence and notifications.
        if (currentTheme == theme) {
            return;
        }

        int themeId = getThemeId(theme);
        currentTheme = theme;
        context.setTheme(themeId);
        persistTheme(context, theme);
        // The delegate hears of the change before any listener is called.
        delegate.onThemeApplied(context);

        for (ThemeChangeListener listener : listeners) {
            listener.onThemeChanged(theme);
        }
    }

    public void tintImage(ImageView imageView, int tintColor, boolean needResolveColor) {
        imageView.setColorFilter(needResolveColor ? resolveColorInContext(imageView.getContext(), tintColor) : tintColor, PorterDuff.Mode.SRC_IN);
    }

    public void tintImages(ImageView[] imageViews, int tintColor, boolean needResolveColor) {
        if (needResolveColor) {
            // The color is resolved once through the first view and applied to all of them; with
            // needResolveColor set, the array must not be empty.
            tintColor = resolveColorInContext(imageViews[0].getContext(), tintColor);
        }
        for (ImageView imageView : imageViews)
            imageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    }

    public void applyTheme(Context context) {
        context.setTheme(getThemeId(currentTheme));
    }

    public void tintView(View view, int tintColor, boolean needResolveColor) {
        tintViews(new View[]{view}, tintColor, needResolveColor);
    }

    public void tintViews(View[] views, int tintColor, boolean needResolveColor) {
        if (needResolveColor) {
            tintColor = resolveColorInContext(views[0].getContext(), tintColor);
        }
        for (View view : views) {
            Drawable background = view.getBackground();
            // Views without a background fall back to an ImageView's image drawable, and views
            // with neither are skipped.
            if (background == null && view instanceof ImageView) background = ((ImageView) view).getDrawable();
            if (background != null) background.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
