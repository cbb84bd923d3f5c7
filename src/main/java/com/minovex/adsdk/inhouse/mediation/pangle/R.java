package com.minovex.adsdk.inhouse.mediation.pangle;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static int file_paths = 2132148229;
        public static int network_config = 2132148234;

    }
}
