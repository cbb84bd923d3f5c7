package com.minovex.quanerio;

import app.res.StringIds;

/**
 * The five abilities of the weekly brain-power report, in the order SudokuRepository scores them;
 * getName is the label's string resource.
 */
public enum QuaneRioType {
    /**
     * Order matters: it is the order the abilities are scored in, so reordering pairs scores with
     * the wrong labels.
     */
    STAMINA(StringIds.stamina),
    INTENSITY(StringIds.intensity),
    SPEED(StringIds.speed),
    EXPLOSIVENESS(StringIds.explosiveness),
    ACCURACY(StringIds.accuracy);

    private final int name;

    QuaneRioType(int name) {
        this.name = name;
    }

    public int getName() {
        return name;
    }
}
