package com.facebook.ads;

/**
 * Stand-in for Meta Audience Network's ad settings (an outside ad service, not rebuilt). Meta
 * serves no ads here, so the data processing options change nothing.
 */
public class AdSettings {
    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
    }
}
