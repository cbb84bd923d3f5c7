package calendar;

import android.graphics.drawable.Drawable;

import org.joda.time.DateTime;

/**
 * What a calendar draws on a played day (unfinished or won) and whom it tells of a chosen day.
 */
public class CalendarStyle {
    /**
     * Called with the day the user picks.
     */
    public interface SelectListener {
        void onDateSelected(DateTime date);
    }

    private final Drawable noFinishDrawable;
    private final Drawable rewardDrawable;
    private final SelectListener selectListener;

    /**
     * The drawables and the listener are stored as given, null included.
     */
    public CalendarStyle(Drawable noFinishDrawable, Drawable rewardDrawable, SelectListener selectListener) {
        this.noFinishDrawable = noFinishDrawable;
        this.rewardDrawable = rewardDrawable;
        this.selectListener = selectListener;
    }

    public Drawable getNoFinishDrawable() {
        return noFinishDrawable;
    }

    public Drawable getRewardDrawable() {
        return rewardDrawable;
    }

    public SelectListener getSelectListener() {
        return selectListener;
    }
}
