package com.minovex.adsdk.inhouse.mediation.admob;

public final class R {
    private R() {

    }

    public static final class id {
        private id() {
        }

        public static int adBtn = 0x7f0a0071;
        public static int adDescTv = 0x7f0a0076;
        public static int adIcon = 0x7f0a0077;
        public static int adIconImg = 0x7f0a0078;
        public static int adMediaView = 0x7f0a007a;
        public static int adTitleTv = 0x7f0a0080;
    }

    public static final class layout {
        private layout() {
        }

        public static int admob_native_banner_50 = 0x7f0d0069;
        public static int admob_native_banner_90 = 0x7f0d006a;
    }
}
