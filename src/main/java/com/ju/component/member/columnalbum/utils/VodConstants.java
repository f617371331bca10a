/*
 * Constants for the skip-or-fullscreen playback setting, a setting annotation and a default
 * history provider.
 */
package com.ju.component.member.columnalbum.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量类
 */
public class VodConstants {

    /**
     * 跳过片头片尾或者全屏播放
     */
    public static final int SKIP_OR_FIT = 0;

    /**
     * 不跳过片头片尾与全屏播放
     */
    public static final int NOT_SKIP_OR_FULLSCREEN = 1;

    /**
     * Source retention means the annotation is dropped at compile time and cannot be read by
     * reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingValue {
    }

    public static final class HistoryParam {
        /** 源码中默认的服务提供商 */
        public static final String DEFAULT_PROVIDER = "FENMEVIK_CLOUD";
    }
}
