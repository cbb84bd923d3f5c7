/*
 * Presents the standard status row: mistake text, mode label, time text with an optional countdown
 * icon, and an optional animated score counter. NormalStatusData.loadState decides once, at
 * creation, whether the counter appears, whether the countdown icon is enabled and which mode
 * label to show. bindData applies those choices and sets up the score switcher. Each refresh calls
 * apply for the current mistake, time and score strings, and updateView writes them, animating the
 * score only when it changes.
 */
package app.status;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.StringIds;
import app.res.ViewIds;
import app.theme.ThemeManager;
import app.anim.DelayedRunner;

import com.minovex.App;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.FontUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.sudoku.GameInfo;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.ui.view.ThemeColors;

import events2.GameScreenNames;

import org.joda.time.DateTime;

public class NormalStatusPresenter
        extends StatusPresenter<NormalStatusPresenter.NormalStatusData> {
    /**
     * Set from the data's isPaused in bindData; setVisible checks it so the icon shows only when
     * the row is visible and the icon is enabled.
     */
    private boolean countDownEnabled;

    public NormalStatusPresenter(ConstraintLayout rootContainer, GameInfo gameInfo) {
        super(rootContainer, gameInfo);
    }

    // ======================== view components
    protected TextView mistakeText;
    protected TextView modeText;
    protected TextView timeText;
    protected LinearLayout scoreLayout;
    protected TextSwitcher scoreSwitcher;
    protected TextView scoreTextBefore;
    protected ImageView countDownIcon;


    /**
     * Builds one child for the score switcher, using the primary color, a size in pixels from
     * fontSize and the medium typeface.
     */
    private View createScoreView(int fontSize) {
        TextView view = new TextView(container.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ThemeColors.getFgPrimaryColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        view.setTypeface(FontUtils.getMediumTypeface());
        return view;
    }

    /**
     * Reapplied on every update so the time text keeps this color and the default typeface.
     */
    private void styleTimeText(TextView textView) {
        textView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor02));
        textView.setTypeface(Typeface.DEFAULT);
    }

    //===========================  Imp
    @Override
    protected void bindViews(ConstraintLayout rootLayout) {
        View.inflate(rootLayout.getContext(), LayoutRes2.layout_normal_status_info, rootLayout);
        mistakeText = rootLayout.findViewById(ViewIds.mistakeText);
        modeText = rootLayout.findViewById(ViewIds.modeText);
        timeText = rootLayout.findViewById(ViewIds.timeText);
        scoreLayout = rootLayout.findViewById(ViewIds.scoreLayout);
        scoreSwitcher = rootLayout.findViewById(ViewIds.scoreText);
        scoreTextBefore = rootLayout.findViewById(ViewIds.scoreTextBefore);
        countDownIcon = rootLayout.findViewById(ViewIds.countDownIv);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        timeText.setVisibility(visible ? View.VISIBLE : View.GONE);
        countDownIcon.setVisibility(visible && countDownEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshTheme() {
        int primaryColor = ThemeColors.getFgPrimaryColor();
        // Recolors the switcher's children, which only exist once setFactory has run in bindData.
        for (int i = 0; i < scoreSwitcher.getChildCount(); i++) {
            TextView textView = (TextView) scoreSwitcher.getChildAt(i);
            textView.setTextColor(primaryColor);
        }

        scoreTextBefore.setTextColor(primaryColor);

        int themeTextColor =
                ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor02);

        mistakeText.setTextColor(themeTextColor);
        timeText.setTextColor(themeTextColor);
        modeText.setTextColor(themeTextColor);

        countDownIcon.setColorFilter(themeTextColor, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public NormalStatusData createData(GameInfo gameInfo) {
        NormalStatusData data = new NormalStatusData();
        data.loadState(gameInfo);
        return data;
    }

    @Override
    protected void bindData(NormalStatusData data) {
        // isPaused comes from isTimeAndMistakeLimit; when it is set, the icon is shown and the
        // time text shrinks to its content width.
        countDownEnabled = data.isPaused;
        if (data.isPaused) {
            countDownIcon.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = timeText.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            timeText.setLayoutParams(layoutParams);
        }
        DelayedRunner.applyText(data.gameTypeLabel, modeText);

        // Without a counter the method returns here, so the visibility lines at its end run only
        // when the counter is shown.
        if (!data.showCounter) {
            scoreLayout.setVisibility(View.GONE);
            return;
        }

        int fontSize = ScreenUtils.dimenToPx(container.getContext(), Dimens.dp_16);
        scoreLayout.setVisibility(View.VISIBLE);

        // Appends " : " once; the contains check stops repeated binds from adding a second
        // separator.
        String beforeText = scoreTextBefore.getText().toString();
        if (!beforeText.contains(":")) {
            beforeText += " : ";
            scoreTextBefore.setText(beforeText);
        }

        // The switcher builds its two alternating views from this factory; fontSize is 16dp
        // converted to pixels.
        scoreSwitcher.setFactory(() -> createScoreView(fontSize));

        // Tapping the score sends a "game_score" analytics event carrying the difficulty screen
        // name captured at creation.
        scoreLayout.setOnClickListener(
                view ->
                        // event: game score
                        SudokuAnalyze.getInstance()
                                .sendEventSimple(
                                        "game_score", data.difficultyText));

        timeText.setVisibility(visible ? View.VISIBLE : View.GONE);
        countDownIcon.setVisibility(visible && countDownEnabled ? View.VISIBLE : View.GONE);

    }


    @Override
    public void updateView(NormalStatusData impl) {
        DelayedRunner.applyText(impl.gameTitle, mistakeText);
        // opponentTitle holds the time text from apply, so it goes into timeText.
        DelayedRunner.applyText(impl.opponentTitle, timeText);
        styleTimeText(timeText);

        if (impl.showCounter) {
            // Compares with the text on screen: an empty view gets the score through
            // setCurrentText with no animation, a different value goes through setText, which
            // animates the switch, and an equal value is left alone; "" then "120" shows at once,
            // while "120" then "150" animates.
            TextView currentView = (TextView) scoreSwitcher.getCurrentView();
            CharSequence oldText = currentView.getText();
            String oldTextStr = oldText.toString();

            if (oldTextStr.isEmpty()) {
                scoreSwitcher.setCurrentText(impl.hintCount);
            } else if (!TextUtils.equals(impl.hintCount, oldTextStr)) {
                scoreSwitcher.setText(impl.hintCount);
            }
        }
    }

    //====================================  data
    public static class NormalStatusData implements StatusData {
        String gameTitle;
        String opponentTitle;
        boolean showCounter;
        boolean isPaused;
        String hintCount;
        String difficultyText;
        String gameTypeLabel;
        boolean isToday;
        GameType gameType;

        public StatusData loadState(GameInfo gameInfo) {
            isToday = gameInfo.isDc();
            // The counter shows for daily-challenge games, or for NORMAL games outside SIXTEEN
            // mode, and in both cases only when the score is not -1; a NORMAL game in SIXTEEN mode
            // that is not a daily challenge gets no counter.
            showCounter =
                    (
                            isToday || (
                                    (gameInfo.getGameType() == GameType.NORMAL)
                                            && (gameInfo.getGameMode() != GameMode.SIXTEEN)
                            )
                    ) && gameInfo.getScore() != -1;
            this.difficultyText =
                    GameScreenNames.getGameScreenByType(gameInfo.getGameType(),
                            gameInfo.getSudokuType());
            this.isPaused = gameInfo.isTimeAndMistakeLimit();
            gameType = gameInfo.getGameType();
            // DAILY is tested before isToday, so a DAILY game gets one of the two string labels
            // even when isDc is also true.
            if (gameInfo.getGameType() == GameType.DAILY) {
                if (gameInfo.getSudokuType() == SudokuType.KILLER) {
                    gameTypeLabel = App.getInstance().getString(StringIds.killer);
                } else {
                    gameTypeLabel = App.getInstance().getString(StringIds.championship);
                }
            } else if (isToday) {
                DateTime date = gameInfo.getDcDate();
                // Falls back to the current date when no daily-challenge date is stored; the
                // pattern gives an abbreviated month name and a two-digit day in the default
                // locale.
                if (date == null) {
                    date = DateTime.now();
                }
                gameTypeLabel = date.toString("MMM dd");
            } else {
                gameTypeLabel = gameInfo.getModeName();
            }

            return this;
        }

        @Override
        public NormalStatusData apply(GameInfo gameInfo) {
            this.gameTitle = gameInfo.getMistakeText();
            this.opponentTitle = gameInfo.getTimeText();
            // hintCount stays null when the counter is hidden, and updateView does not read it in
            // that case.
            if (showCounter) {
                hintCount = String.valueOf(gameInfo.getScore());
            }
            return this;
        }
    }

}
