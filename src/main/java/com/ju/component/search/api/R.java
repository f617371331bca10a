package com.ju.component.search.api;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int bt_add = 2131362230;
        public static final int bt_show = 2131362237;
        public static final int tv_content = 2131365700;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_demo = 2131558495;
        public static final int search_cmp_unifiedsearch_hotword = 0x7f0d3f00;
        public static final int search_cmp_unifiedsearch_error_tip = 0x7f0d3f01;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820828;

        private string() {
        }
    }
}
