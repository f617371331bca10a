/*
 * Names of system properties that switch debug behaviour in the home page, plus getProp, which
 * reads one of them with a fallback. On Android, keys with the persist. prefix keep their value
 * across reboots, while the others are cleared at boot. getProp reads through SystemProperties,
 * and any exception falls back to the default.
 */
package com.ju.homepage.util;

import android.os.SystemProperties;
import android.text.TextUtils;

public class PropertiesUtil {
    /**
     * 调试开关
     */
    public static final String DEBUG_START = "persist.homepage.debug.start";

    public static final String DEBUG_START_DEV = "persist.homepage.debug.s_d";

    /**
     * startup 打入的目标 file
     */
    public static final String DEBUG_START_FILE = "persist.homepage.debug.s_f";

    /**
     * serial 指令
     */
    public static final String DEBUG_SERIAL_OUTPUT = "persist.homepage.debug.serial";

    /**
     * message 指令
     */
    public static final String DEBUG_MESSAGE_TIME = "persist.homepage.debug.msg";

    /**
     * 动态模板
     */
    public static final String DEBUG_DYNAMIC_TEMPLATE = "persist.homepage.debug.d_t";

    /**
     * 垃圾数据
     */
    public static final String DEBUG_JUNK = "homepage.debug.junk";

    /**
     * 垃圾数据展示tab
     */
    public static final String DEBUG_JUNK_SHOW_TAB = "homepage.debug.j_s";

    /**
     * 垃圾数据延迟
     */
    public static final String DEBUG_JUNK_DELAY = "homepage.debug.j_d";

    /**
     * 垃圾数据间隔
     */
    public static final String DEBUG_JUNK_INTERVAL = "homepage.debug.j_i";

    /**
     * Like the other junk keys, this key has no persist. prefix and is cleared at boot.
     */
    public static final String DEBUG_JUNK_TAB_IDS = "homepage.debug.j_tab";


    /**
     * 启动卡顿时长
     */
    public static final String DEBUG_START_JANK_DURATION = "persist.hp.debug.s.j_d";

    /**
     * 启动卡顿间隔
     */
    public static final String DEBUG_START_JANK_INTERVAL = "persist.hp.debug.s_j_i";


    /**
     * tab 抖动
     */
    public static final String DEBUG_TAB_SHAKE = "persist.hp.debug.t_s";

    /**
     * 总共展示多少Tab
     */
    public static final String DEBUG_TOTAL_TABS = "persist.hp.debug.t_t";

    /**
     * 右侧Tab
     */
    public static final String DEBUG_RIGHT_TABS = "persist.hp.debug.r_t";


    /**
     * 开启TabHeader
     */
    public static final String DEBUG_TAB_HEADER = "persist.hp.debug.header";

    /**
     * 开启tabAnim
     */
    public static final String DEBUG_TAB_ANIM = "homepage.debug.tab.anim";

    /**
     * 开启header 长按
     */
    public static final String DEBUG_TAB_LONG_PRESS = "persist.hp.debug.longpress";

    /**
     * 开启tab 吃布局
     */
    public static final String DEBUG_TAB_EAT_LAYOUT = "persist.hp.debug.eat.layout";

    /**
     * 开启tab 异步
     */
    public static final String DEBUG_TAB_ASYNC = "persist.hp.debug.async";

    //需要提前PreLoad的PAGE数量
    public static final String DEBUG_PAGE_STRATEGY_PRELOAD_PIC = "persist.hp.d.str.p_p";

    //需要cache的PAGE数量
    public static final String DEBUG_PAGE_STRATEGY_CACHE_COUNT = "persist.hp.d.str.c_c";

    //需要开启策略的page数量 前n个page
    public static final String DEBUG_PAGE_STRATEGY_PAGE_COUNT = "persist.hp.d.str.p_c";

    //开启策略
    public static final String DEBUG_PAGE_STRATEGY_ENABLE = "persist.hp.d.str.e";

    //开启预加载页面的延迟
    public static final String DEBUG_PAGE_STRATEGY_PRELOAD_DELAY = "persist.hp.d.str.p_d";

    //开启加载图片延迟
    public static final String DEBUG_PAGE_STRATEGY_LOAD_PIC_DELAY = "persist.hp.d.str.l_p_s";

    //第一次加载的时候是否直接加载图片
    public static final String DEBUG_PAGE_STRATEGY_LOAD_IMIDIATELY_FIRST_TIME = "persist.hp.d.str.l_i";

    //开启跟随滑动加载图片
    public static final String DEBUG_PAGE_STRATEGY_LOAD_PIC_ON_SCROLL = "persist.hp.d.str.l_s";

    //开启前n个page的策略
    public static final String DEBUG_PAGE_STRATEGY_LEVEL = "persist.hp.d.str.pg_l";

    public static final String DEBUG_RESUME_SIDEBAR_REQUEST = "persist.test.homepage.resume";

    public static final String DEBUG_SIDEBAR_ALWAYS_REFRESH = "persist.test.homepage.refresh";


    public static final String DEBUG_Strict_MODE = "homepage.debug.strict";

    /**
     * LogMonitor reads this key once at startup, and any non-empty value turns tag collection on.
     */
    public static final String DEBUG_MESSAGE_TAG = "persist.hp.debug.msg.tag";

    /**
     * These three list keys also lack the persist. prefix.
     */
    public static final String DEBUG_JUNK_LIST_PREFETCH = "homepage.list.prefetch";
    public static final String DEBUG_JUNK_LIST_CACHE_NUM = "homepage.list.cache.num";
    public static final String DEBUG_JUNK_LIST_CACHE_ENABLE = "homepage.list.cache.enable";

    public static final String DEBUG_COMPARE_REFRESH = "persist.hp.d.cp_rf";
    /**
     * Unlike the keys around it, this key has no persist. prefix, so its value does not survive a
     * reboot.
     */
    public static final String DEBUG_DRAW_WITH_SC = "hp.d.dws";
    public static final String DEBUG_DYNAMIC_EXTRA_SPACE = "persist.hp.d.d_e_s";
    public static final String DEBUG_EXTRA_SPACE_SIZE = "persist.hp.d.e_s_s";
    public static final String DEBUG_SAVE_WITH_PARCEL = "persist.hp.d.s_w_p";
    public static final String DEBUG_SHOW_WITHOUT_CACHE = "persist.hp.d.s_t_c";


    /**
     * The first argument is the property key. An empty property value counts as absent, so both a
     * missing key and an empty value return otherwise, and an exception while reading is printed
     * and also returns otherwise.
     */
    public static String getProp(String value, String otherwise) {
        try {
            String property = SystemProperties.get(value, otherwise);
            if (!TextUtils.isEmpty(property)) {
                return property;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return otherwise;
    }

}
