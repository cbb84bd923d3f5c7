package adsdk;

/**
 * Whether ads play without sound. Nothing in the app mutes them, so they play with sound.
 */
public final class MuteState {
    private MuteState() {
    }

    public static boolean isMuted() {
        // Every caller gets false; there is no setter.
        return false;
    }
}
