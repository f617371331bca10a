package com.ju.loginfo.carouseltv;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820828;

        private string() {
        }
    }
}
