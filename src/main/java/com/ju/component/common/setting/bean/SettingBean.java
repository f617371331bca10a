/*
 * Plain serializable holder for one settings entry: an integer type taken from the TYPE_
 * constants, drawable and background resource ids, a title and a content string.
 */
package com.ju.component.common.setting.bean;

import java.io.Serializable;

/**
 * 设置项的实体类
 */
public class SettingBean implements Serializable {
    public static final int TYPE_CLEARFITY = 1;
    public static final int TYPE_SKIP = 2;
    public static final int TYPE_RATIO = 3;
    public static final int TYPE_FEEDBACK = 4;
    public static final int TYPE_VERSION = 5;
    public static final int TYPE_NET = 6;
    public static final int TYPE_AUTO_PLAY = 7;

    public int type;
    public int mDrawableId;
    public int mBackgroundId;
    public String mTitle;
    public String mContent;

}
