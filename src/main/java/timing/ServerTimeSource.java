package timing;

import app.room.entity.PuzzleGame;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

import java.util.Arrays;
import java.util.List;

/**
 * Calendar weeks for the weekly reports, Monday to Sunday in local time, in epoch seconds as the
 * game records keep their times.
 */
public final class ServerTimeSource {
    private ServerTimeSource() {
    }

    /**
     * The first and last second of the week weekOffset weeks from this one (0 this week, -1 the
     * week before).
     */
    public static List<Long> getWeekRange(int weekOffset) {
        // Device's default zone; withDayOfWeek stays in the ISO week, so a Sunday maps back to the
        // Monday before.
        DateTime start = DateTime.now().plusWeeks(weekOffset)
                .withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay();
        long startSeconds = start.getMillis() / 1000;
        // plusWeeks keeps DST weeks right. Monday 00:00 at 1,700,000,000 s gives 1,700,604,799.
        long endSeconds = start.plusWeeks(1).getMillis() / 1000 - 1;
        return Arrays.asList(startSeconds, endSeconds);
    }

    /**
     * The week's games as the count shown for them.
     */
    public static String formatWeekly(List<PuzzleGame> games) {
        // Null counts as no games.
        return String.valueOf(games == null ? 0 : games.size());
    }
}
