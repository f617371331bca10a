package com.ju.sdk.message;

public final class R {

    private R() {
        super();
    }

    public static final class string {
        public static final int app_name = 0x7f11011c;

        private string() {
            super();
        }
    }
}
