package com.ju.component.cinema.localplay.api;

public final class R {

    private R(){}

    public static final class string {
        public static final int app_name = 2131820828;

        private string(){}
    }
}
