package com.minovex.push.fcm;

public final class R {
    private R(){}

    public final static class string{
        private string(){}
        public static int minovex_push_channel_id = 2131952558;
        public static int minovex_push_channel_name = 2131952559;
    }
}
