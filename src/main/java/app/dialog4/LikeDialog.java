/*
 * Stable-build variant of the rating prompt, asking a yes/no question. No simply closes; yes
 * records the click, closes and opens the app's store listing through a market: URI. Showing it
 * already stores the rated flag, so RateDialog's checks stop offering it afterwards.
 */
package app.dialog4;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.res.AttributeIds;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.theme.ThemeManager;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.library.base.IntentUtils;

public class LikeDialog extends RateDialog {

    public LikeDialog(@NonNull Context context, String title) {
        super(context, title);
    }

    private void onNoClick(View view) {
        dismiss();
        SudokuAnalyze.getInstance().sendEventSimple("no", "like_sudoku_dlg");
    }

    private void onYesClick(View view) {
        // The click flag is stored first, so shouldShowLikeDialog returns false from now on.
        markClickedRate();
        SudokuAnalyze.getInstance().sendEventSimple("yes", "like_sudoku_dlg");
        dismiss();
        IntentUtils.openUrl(getContext(),"market://details?id="+getContext().getPackageName(), true);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.dialog_rate_us3;
    }

    @Override
    protected void initObservers() {
    }

    @Override
    protected void initViews() {
        // The back key and outside taps cannot close it, so one of the two buttons must be used.
        setCancelable(false);

        View yesButton = findViewById(ViewIds.yesButton);
        findViewById(ViewIds.cancelBtn).setOnClickListener(this::onNoClick);
        yesButton.setOnClickListener(this::onYesClick);

        markRated();
        SudokuAnalyze.getInstance().sendButtonClick("like_sudoku_dlg", title, true);
    }

    @Override
    protected void initData() {
        ImageView lickIv = findViewById(ViewIds.lickIv);
        ThemeManager.getInstance().tintImage(lickIv, AttributeIds.whiteColorAlpha1, true);
    }
}
