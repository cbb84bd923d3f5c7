package com.amazon.device.ads;

/**
 * Stand-in for an Amazon APS ad slot: its size and slot id.
 */
public class DTBAdSize {
    public DTBAdSize(int width, int height, String slotUuid) {
    }

    public static class DTBVideo extends DTBAdSize {
        public DTBVideo(int width, int height, String slotUuid) {
            super(width, height, slotUuid);
        }
    }
}
