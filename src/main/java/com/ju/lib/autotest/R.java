package com.ju.lib.autotest;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int tag_autotest_record_hook_keyword = 0x7f0a0d99;

        private id() {
        }
    }
}
