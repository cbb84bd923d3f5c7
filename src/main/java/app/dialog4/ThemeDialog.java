/*
 * A popup panel placed just below an anchor view that lets the user pick one of four themes and
 * toggle syncing with the system dark mode. Tapping a swatch calls `applyTheme`, which sets the
 * theme through `ThemeManager`. This dialog is registered as a theme listener, so `onThemeChanged`
 * redraws the swatch borders and colors. `initObservers` uses the icon views that `initViews`
 * looks up, so `initViews` must run first. Closing goes through a scale-and-fade exit animation
 * that ends in `dismiss`. `dismiss` unregisters the listener and runs the optional callback.
 */
package app.dialog4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.StyleRes;
import app.res.ViewIds;
import app.settings.Themes2;
import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.sudoku.view.FontSizeSelectView;
import com.minovex.ui.view.SyncSwitchView;

public class ThemeDialog extends BaseDialog implements View.OnClickListener, ThemeChangeListener {

    private ConstraintLayout rootLayout;
    /**
     * Compared by identity in `applyTheme` and by style id against swatch indices in
     * `updateThemeIcon`.
     */
    private Theme2 currentTheme;

    private View whiteThemeIcon;
    private View greenThemeIcon;
    private View blackThemeIcon;
    private View quietThemeIcon;

    /**
     * Its bottom edge in window coordinates sets the panel's vertical offset.
     */
    private final View anchorView;

    /**
     * Indices 0 to 3 are white, green, black and quiet, matching the order in `updateThemeIcons`.
     * These are fill colors, and the stroke color for unselected swatches.
     */
    private int[] backgroundColors;
    /**
     * The stroke color for the selected swatch, at the same indices.
     */
    private int[] accentColors;
    private int strokeWidth;

    private SyncSwitchView syncSwitch;
    private FontSizeSelectView fontSizeView;
    private TextView syncSystemText;

    private ActionCallback callback;

    private ObjectAnimator exitAnimator;
    private ObjectAnimator enterAnimator;

    private final Context context5;

    public ThemeDialog(@NonNull Context context, View anchorView, String title) {
        super(context, title);
        this.anchorView = anchorView;
        context5 = context;
        initColors(context);
    }

    @Override
    protected int getLayoutResId() {
        return app.res.LayoutRes2.dialog_theme2;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, including one from the back key since the dialog is cancelable, removes
        // the listener and runs the callback.
        ThemeManager.getInstance().removeListener(this);
        if (callback != null) {
            callback.execute();
        }
    }

    @Override
    protected void initObservers() {
        whiteThemeIcon.setOnClickListener(this::onWhiteThemeClick);
        greenThemeIcon.setOnClickListener(this::onGreenThemeClick);
        blackThemeIcon.setOnClickListener(this::onBlackThemeClick);
        quietThemeIcon.setOnClickListener(this::onQuietThemeClick);
        // Paired with `removeListener` in `dismiss`, so theme changes only reach a showing dialog.
        ThemeManager.getInstance().addListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        int[] loc = new int[2];
        anchorView.getLocationInWindow(loc);
        // For example, an anchor at window y 200 with height 120 places the panel 320px down.
        int y = loc[1] + anchorView.getHeight();

        rootLayout = findViewById(ViewIds.layout);
        rootLayout.setTranslationY(y);

        whiteThemeIcon = findViewById(ViewIds.whiteThemeIconBg);
        greenThemeIcon = findViewById(ViewIds.greenThemeIconBg);
        blackThemeIcon = findViewById(ViewIds.blackThemeIconBg);
        quietThemeIcon = findViewById(ViewIds.quietThemeIconBg);
        fontSizeView = findViewById(ViewIds.fontSizeSelectView);
        syncSwitch = findViewById(ViewIds.syncSwitch);
        syncSystemText = findViewById(ViewIds.syncSystemTv);
        Group syncGroup = findViewById(ViewIds.syncGroup);

        syncSwitch.setCheck(Themes2.isSystemDarkModeEnabled());

        setCancelable(true);
        // Setting a listener, even null, makes the panel clickable, so taps on the panel are
        // consumed there.
        rootLayout.setOnClickListener(null);
        findViewById(ViewIds.theme_container).setOnTouchListener(this::onContainerTouch);
        // Outside taps do not cancel directly. The container's touch listener plays the exit
        // animation instead.
        setCanceledOnTouchOutside(false);
        setupAnimators();

        currentTheme = ThemeManager.getInstance().getCurrentTheme();
        // The sync switch is shown and wired up only above Android 9 (API 28).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            syncGroup.setVisibility(View.VISIBLE);
            syncSwitch.setCheckCallback(this::onSystemDarkModeChanged);
        }

        updateThemeIcons();
        SudokuAnalyze.getInstance().sendButtonClick("theme_dlg", title, false);
        // Started after `setupAnimators`, which runs just above; it scales and fades the panel in
        // from 0 over 150 ms.
        enterAnimator.start();
    }

    @Override
    protected void initData() {
        ThemeManager.getInstance().tintView(rootLayout, AttributeIds.chessboardBgStrongColor, true);
        syncSwitch.updateColors();
        syncSystemText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor00));
    }

    @Override
    public void onClick(View view) {
        playExitAnimation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();

            // With an Activity context, the dialog window takes the activity window's width and
            // height.
            if (context5 instanceof Activity) {
                Window activityWindow = ((Activity) context5).getWindow();
                params.width = activityWindow.getAttributes().width;
                params.height = activityWindow.getAttributes().height;
            }

            params.dimAmount = 0;
            window.setAttributes(params);
            window.setWindowAnimations(StyleRes.theme_dialog_anim);
        }
    }

    public void playExitAnimation() {
        // Ignoring presses while the exit animation runs keeps it from restarting from full size.
        if (exitAnimator.isRunning()) {
            return;
        }
        exitAnimator.start();
    }

    private void onWhiteThemeClick(View view) {
        applyTheme(Themes2.whiteTheme, true);
    }

    private void onGreenThemeClick(View view) {
        applyTheme(Themes2.greenTheme, true);
    }

    private void onBlackThemeClick(View view) {
        applyTheme(Themes2.blackTheme, true);
    }

    private void onQuietThemeClick(View view) {
        applyTheme(Themes2.quietTheme, true);
    }

    private void updateThemeIcons() {
        updateThemeIcon(whiteThemeIcon, 0);
        updateThemeIcon(greenThemeIcon, 1);
        updateThemeIcon(blackThemeIcon, 2);
        updateThemeIcon(quietThemeIcon, 3);
    }

    private void applyTheme(Theme2 theme, boolean isUserSelect) {
        // Reselecting the current theme does nothing, with no analytics sent.
        if (currentTheme == theme) {
            return;
        }
        // A manual pick while sync is on turns the stored sync setting off and updates the switch.
        if (isUserSelect && Themes2.isSystemDarkModeEnabled()) {
            MmkvPrefs.putBoolean("key_sync_system_dark_mode", false);
            syncSwitch.setCheck(Themes2.isSystemDarkModeEnabled());
            SudokuAnalyze.getInstance().sendSettingScreenEvent("dark_sync", false);
        }
        ThemeManager.getInstance().setTheme(context5, theme);
        SudokuAnalyze.getInstance().sendEventSimple(theme.getName(), "theme_dlg");
    }

    private void initColors(Context context) {
        strokeWidth = ScreenUtils.dimenToPx(context, Dimens.dp_2);

        backgroundColors = new int[4];
        accentColors = new int[4];

        backgroundColors[0] = Color.parseColor("#FFFFFF");
        backgroundColors[1] = Color.parseColor("#FAF4E1");
        backgroundColors[2] = Color.parseColor("#1A1A1A");
        backgroundColors[3] = Color.parseColor("#312B3D");

        accentColors[0] = Color.parseColor("#0C64CC");
        accentColors[1] = Color.parseColor("#60A19E");
        accentColors[2] = Color.parseColor("#487BB8");
        accentColors[3] = Color.parseColor("#726A9E");
    }

    private void setupAnimators() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 0, 1F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 0, 1F);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA.getName(), 0, 1F);
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(rootLayout, scaleX, scaleY, alpha);
        enterAnimator.setDuration(150);

        scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 1F, 0);
        scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 1F, 0);
        alpha = PropertyValuesHolder.ofFloat(View.ALPHA.getName(), 1F, 0);
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(rootLayout, scaleX, scaleY, alpha);
        exitAnimator.setDuration(150);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ThemeDialog.this.dismiss();
            }
        });
    }

    private boolean onContainerTouch(View view, MotionEvent event) {
        playExitAnimation();
        return true;
    }

    private void onSystemDarkModeChanged(Boolean check) {
        MmkvPrefs.putBoolean("key_sync_system_dark_mode", check);
        if (check) {
            // Turning sync on applies the theme derived from the current configuration. It passes
            // `isUserSelect` false so the sync setting it just stored is not cleared. Turning sync
            // off keeps the current theme.
            applyTheme(Themes2.fromConfiguration(context5.getResources().getConfiguration()), false);
        }
        SudokuAnalyze.getInstance().sendSettingScreenEvent("dark_sync", check);
    }

    private void updateThemeIcon(View view, int index) {
        // The swatch whose index equals the style id gets its accent stroke. Others get a stroke
        // equal to their fill, so the border blends in. For example, style id 2 gives the black
        // swatch a #487BB8 border.
        int color = currentTheme.getStyleResId() == index ? accentColors[index] : backgroundColors[index];
        // The background must be a GradientDrawable, or this cast throws.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setStroke(strokeWidth, color);
        drawable.setColor(backgroundColors[index]);
    }

    @Override
    public void onThemeChanged(Theme2 theme) {
        // Refreshes the swatches, the panel tint, the switch and text colors, and the font-size
        // view for the new theme.
        currentTheme = theme;
        updateThemeIcons();
        initData();
        fontSizeView.updateColors();
        fontSizeView.invalidate();
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
