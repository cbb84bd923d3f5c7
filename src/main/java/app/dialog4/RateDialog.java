/*
 * Decides whether and which rating prompt to show, and holds the persisted flags the prompts
 * share. shouldShowDialog and create branch on the build type the same way: test builds get
 * RateUsDialog and stable builds get LikeDialog. Both read the stored win count and flags, and the
 * subclasses write the flags back through the mark methods.
 */
package app.dialog4;

import android.content.Context;

import androidx.annotation.NonNull;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.gate.SessionGate;
import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.res.StringIds;

public abstract class RateDialog extends BaseDialog {
    public RateDialog(@NonNull Context context, String title) {
        super(context, title);
    }

    /**
     * True only at 2, 6 or 10 wins, and then only while neither the rated flag nor the feedback
     * flag is stored; 3 wins, or a stored rating, returns false.
     */
    private static boolean shouldShowRate(Context context) {
        String key = context.getString(StringIds.key_player_win_count);
        int winCount = ServiceLocator.getService(KeyValueStore.class).getInt(key, 0);
        if(winCount == 2 || winCount == 6 || winCount == 10) {
            return !isRated() && !isFeedbackDone();
        }
        return false;
    }

    /**
     * The test-build check comes first, so a build reporting both takes the rate path; any other
     * build never shows a prompt.
     */
    public static boolean shouldShowDialog(Context context, int enterCount) {
        if(BuildInfo.isTestBuild()) {
            return shouldShowRate(context);
        } else if(BuildInfo.isStable()) {
            return shouldShowLikeDialog(context, enterCount);
        }
        return false;
    }
    /**
     * True only on the first recorded win, and only while no rating or store click is stored and
     * the session gate is not blocking.
     */
    private static boolean shouldShowLikeDialog(Context context, int enterCount) {
        if(isRated() || isClickedRate()) {
            return false;
        }
        if(SessionGate.isBlocked()){
            return false;
        }
        String key = context.getString(StringIds.key_player_win_count);
        int winCount = ServiceLocator.getService(KeyValueStore.class).getInt(key, 0);
        return winCount == 1;
    }

    public static RateDialog create(Context context, String source){
        if(BuildInfo.isTestBuild()) {
            return new RateUsDialog(context, source);
        } else if(BuildInfo.isStable()) {
            return new LikeDialog(context, source);
        }
        // Builds that are neither test nor stable get null, so callers must check before showing.
        return null;
    }

    protected static boolean isClickedRate() {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        // Flags are ints read by resource-id key with default 0; only the value 1 counts as set.
        int isClickedRate = keyValueStore.getIntByResId(StringIds.key_is_click_rate, 0);
        return isClickedRate == 1;
    }

    protected static boolean isFeedbackDone() {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        int isFeedbackDone = keyValueStore.getIntByResId(StringIds.key_is_feedback, 0);
        return isFeedbackDone == 1;
    }

    protected static boolean isRated() {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        int rateDone = keyValueStore.getIntByResId(StringIds.key_is_rate, 0);
        return rateDone == 1;
    }

    protected static void markClickedRate() {
        ServiceLocator.getService(KeyValueStore.class).putIntByResId(StringIds.key_is_click_rate, 1);
    }

    protected static void markFeedbackDone() {
        ServiceLocator.getService(KeyValueStore.class).putIntByResId(StringIds.key_is_feedback, 1);
    }

    protected static void markRated() {
        ServiceLocator.getService(KeyValueStore.class).putIntByResId(StringIds.key_is_rate, 1);
    }
}
