package com.ws.thirds.social.wechat;

public final class R {
    private R() {

    }

    public static final class drawable {
        private drawable() {

        }

        public static final int ic_launcher_background = 2131231597;
    }

    public static final class string {
        private string() {

        }

        public static final int app_name = 2131951848;
        public static final int login_fail = 2131952620;
    }
}
