package com.ju.widget.api;

public final class R {
    private R(){}

    public static final class string{
        public static final int app_name = 0x7f11011c;

        private string() {
        }
    }

    public static final class style{

        public static final int entertainment_cry_prompt_dialog = 0x7f120205;

        private style() {
        }
    }
}
