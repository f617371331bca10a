package com.ju.component.account.uiapi;

/**
 * 资源ID声明
 */
public final class R {
    private R() {
        // Private constructor to prevent creating instances
    }
    
    public static final class string {
        private string() {
            // Private constructor to prevent creating instances
        }
        public static final int app_name = 2131820828;
    }
}
