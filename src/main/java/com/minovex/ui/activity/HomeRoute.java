package com.minovex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.minovex.sudoku.GameMode;

import java.io.Serializable;

/**
 * The way back to the home screen from a finished game, with what home is to show.
 */
public final class HomeRoute {
    public static final String EXTRA_MSG = "msg";

    private HomeRoute() {
    }

    /**
     * Brings home to the front, closing the screens above it.
     */
    public static void startHomeActivity(Context context, HomeNormalBackMsg msg) {
        Intent intent = new Intent(context, HomeActivity.class);
        // The message travels as a Serializable extra, so every field of HomeNormalBackMsg must
        // stay serializable.
        intent.putExtra(EXTRA_MSG, msg);
        // With SINGLE_TOP a running home is reused and gets the message in onNewIntent instead of
        // being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A context that is not an activity has no task of its own, so Android requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Back from a game of a mode, with the tab to show and whether the game is over.
     */
    public static class HomeNormalBackMsg implements Serializable {
        public final GameMode mode;
        public final int tab;
        public final boolean finished;

        public HomeNormalBackMsg(GameMode mode, int tab, boolean finished) {
            this.mode = mode;
            this.tab = tab;
            this.finished = finished;
        }
    }
}
