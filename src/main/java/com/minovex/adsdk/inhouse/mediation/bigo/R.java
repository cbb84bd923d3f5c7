package com.minovex.adsdk.inhouse.mediation.bigo;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int bigo_native_banner_50 = 2131558690;
        public static int bigo_native_banner_90 = 2131558691;

        private layout() {
        }
    }

    public static final class id {
        public static int adBtn = 2131361905;
        public static int adChoicesContainer = 2131361907;
        public static int adDescTv = 2131361910;
        public static int adIcon = 2131361911;
        public static int adIconImg = 2131361912;
        public static int adMediaView = 2131361914;
        public static int adNative = 2131361915;
        public static int adTitleTv = 2131361920;

        private id() {
        }
    }

    public static final class xml {
        public static int network_config = 2132148234;

        private xml() {
        }
    }
}
