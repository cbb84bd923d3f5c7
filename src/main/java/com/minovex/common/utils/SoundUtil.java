package com.minovex.common.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import app.res.RawRes;
import app.res.StringIds;

/**
 * Plays the game's short sounds (res/raw) while the sound-effect setting is on (the default).
 */
public class SoundUtil {

    public enum SoundType {
        SOUND_BUTTON(RawRes.sound_button),
        SOUND_DC_WIN(RawRes.sound_dc_win),
        SOUND_EDIT_NOTE(RawRes.sound_edit_note),
        SOUND_ERASE(RawRes.sound_erase),
        SOUND_PENCIL_OFF(RawRes.sound_pencil_off),
        SOUND_PENCIL_ON(RawRes.sound_pencil_on),
        SOUND_UNDO(RawRes.sound_undo),
        SOUND_WIN(RawRes.sound_win);

        final int rawResId;

        SoundType(int rawResId) {
            this.rawResId = rawResId;
        }
    }

    /**
     * Only the application context is stored, so this static field holds no activity.
     */
    private static Context context;
    private static SoundPool soundPool;
    /** Raw resource id to SoundPool sound id. */
    private static final SparseIntArray soundIds = new SparseIntArray();

    /** Loads every sound once; later calls do nothing. */
    public static synchronized void init(Context appContext) {
        // Only the first call loads; synchronized so two early callers cannot build two pools.
        if (soundPool != null) {
            return;
        }
        context = appContext.getApplicationContext();
        // At most 4 sounds play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                .build();
        for (SoundType type : SoundType.values()) {
            // Loading runs asynchronously; playing a sound before its load finishes gives no
            // sound.
            soundIds.put(type.rawResId, soundPool.load(context, type.rawResId, 1));
        }
    }

    public static boolean isSoundEnabled() {
        // A missing setting reads as 1 (on), and any value other than 1 means off. init must have
        // run first to set context.
        return MmkvPrefs.getInt(context.getString(StringIds.key_sound_effect), 1) == 1;
    }

    /** Plays the sound once; nothing before init or while the setting is off. */
    public static void play(SoundType type) {
        if (soundPool == null || !isSoundEnabled()) {
            return;
        }
        // Full volume on both sides, priority 1, no loop (0), normal rate (1f).
        soundPool.play(soundIds.get(type.rawResId), 1f, 1f, 1, 0, 1f);
    }
}
