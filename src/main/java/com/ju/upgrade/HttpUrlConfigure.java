/*
 * Holds the fixed endpoint address used for upgrade-strategy checks, grouped per feature.
 */
package com.ju.upgrade;

public class HttpUrlConfigure {

    public static class Upgrade {

        /**
         * 检查升级策略
         */
        public static final String CHECK_APP_VERSION = "https://upgrade-launcher.example/v1.0/upgrade/check_app_version";
    }

}
