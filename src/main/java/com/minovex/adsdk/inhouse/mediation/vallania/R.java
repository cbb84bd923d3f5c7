package com.minovex.adsdk.inhouse.mediation.vallania;

public final class R {

    private R() {
    }


    public static final class Id {
        private Id() {
        }

        public static int load_tag = 2131363193;

    }

    public static final class xml {
        private xml() {
        }

        public static int network_config = 2132148234;

    }
}
