package com.ju.component.common.api;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f11011c;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_demo = 0x7f0d005f;

        private layout() {
        }
    }

    public static final class id {
        public static final int bt_add = 0x7f0a01b6;
        public static final int bt_show = 0x7f0a01bd;
        public static final int tv_content = 0x7f0a0f44;

        private id() {
        }
    }
}
