/*
 * Defines how the app configuration is fetched and the mutable AppInfo record that carries it:
 * keys, channel codes, widget support, system type and style. The chained setters return the same
 * instance, so a record can be built in one expression. is4KUI checks a system name against a
 * fixed set of two values.
 */
package com.ju.middleware.api.service.app;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public interface IAppInfoService {
    int ABILITY_TYPE_LIGHT = 0;
    int ABILITY_TYPE_NORMAL = 1;

    // 获取appInfo
    AppInfo getAppInfo();

    class AppInfo {
        /**
         * Filled once in the static block and only read afterwards, through is4KUI. The lookup is
         * exact and case-sensitive, and null gives false.
         */
        private static final Set<String> VIDDA_SYSTEM_4KUI = new HashSet<>();

        static {
            VIDDA_SYSTEM_4KUI.add("_VIDAA6_LAUNCHER_FAKE_4KUI");
            VIDDA_SYSTEM_4KUI.add("_VIDAA6_APP_LAUNCHER_FAKE_4KUI");
        }

        public enum SWITCHABLE_STYLE_TYPE {
            NORMAL,
            LIGHT
        }

        public static boolean is4KUI(String system) {
            return VIDDA_SYSTEM_4KUI.contains(system);
        }

        // 客户类型
        public String thirdPartyChannel;
        // 客户渠道
        public String thirdPartyChannelCode;
        // appKey
        public String appKey;
        // appSecret
        public String appSecret;
        // payKey
        public String payKey;
        // 是否支持Widget
        public boolean supportWidget;
        // vidda系统类型
        public String viddaSystem;
        public int abilityType;
        // 样式切换类型
        public SWITCHABLE_STYLE_TYPE switchableStyle = SWITCHABLE_STYLE_TYPE.NORMAL;

        public AppName appName;

        public enum AppName{
            JUUI,
            NewTv,
            JUAI
        }


        public AppInfo() {
        }

        public AppInfo(String appKey, String appSecret) {
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        public AppInfo(String appKey, String appSecret, String payKey) {
            this.appKey = appKey;
            this.appSecret = appSecret;
            this.payKey = payKey;
        }

        public AppInfo setSupportWidget(boolean supportWidget) {
            this.supportWidget = supportWidget;
            return this;
        }

        public AppInfo setViddaSystem(String system) {
            this.viddaSystem = system;
            return this;
        }

        public AppInfo setSwitchableStyle(String configStyle) {
            // Only an exact match of _switch_light selects LIGHT. Null, empty or any other text,
            // including a different case, gives NORMAL.
            switchableStyle = TextUtils.equals(configStyle, "_switch_light") ? SWITCHABLE_STYLE_TYPE.LIGHT : SWITCHABLE_STYLE_TYPE.NORMAL;
            return this;
        }
    }
}
