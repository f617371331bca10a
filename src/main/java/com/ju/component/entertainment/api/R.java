package com.ju.component.entertainment.api;

// ====== DON NOT EDIT THIS FILE ======

public final class R {
    private R() {
    }
    public static final class string {
        private string() {
        }
        public static final int app_name = 0x7f11011c;
    }
    // ====== DON NOT EDIT THIS FILE ======
}
