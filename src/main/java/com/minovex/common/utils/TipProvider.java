/*
 * Picks one of a fixed set of pause-screen tips at random. Each Tip holds only resource ids (an
 * icon drawable, a title string and a description string), and the caller turns these into the
 * actual drawable and text.
 */
package com.minovex.common.utils;

import java.util.Random;

import app.res.DrawableRes2;
import app.res.StringIds;

/**
 * The playing tips the pause screen shows, one picked at random each time.
 */
public class TipProvider {
    /**
     * All instances share this array. The three tips use the same title string and differ only in
     * icon and description.
     */
    private static final Tip[] TIPS = {
            new Tip(DrawableRes2.ic_pencil_frenzy, StringIds.improve_tip, StringIds.pencil_tip),
            new Tip(DrawableRes2.ic_undo, StringIds.improve_tip, StringIds.clear_tip),
            new Tip(DrawableRes2.ic_hints_used_count, StringIds.improve_tip, StringIds.fill_tip),
    };

    private final Random random = new Random();

    public Tip randomTip() {
        // nextInt(TIPS.length) is uniform over 0 to 2, so the same tip can come up twice in a row.
        return TIPS[random.nextInt(TIPS.length)];
    }

    public static class Tip {
        private final int icon;
        private final int title;
        private final int description;

        Tip(int icon, int title, int description) {
            this.icon = icon;
            this.title = title;
            this.description = description;
        }

        public int getIcon() {
            return icon;
        }

        public int getTitle() {
            return title;
        }

        public int getDescription() {
            return description;
        }
    }
}
