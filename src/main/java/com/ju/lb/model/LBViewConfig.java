/*
 * View settings for the LB page: list visibility, stub and module types, a ui type and a big-text
 * flag. uiType is read through isUITypeNormal, isUITypeBig and isUITypeListText, which compare it
 * with the private codes 0, 1 and 2. The constructor shows the list and selects the normal ui
 * type; stubType and moduleType stay 0. The MODULE_ constants are not read by any code in this
 * class.
 */
package com.ju.lb.model;

/**
 * LB视图的配置.
 */
public class LBViewConfig {
    public final static int MODULE_ALL = 1;
    public final static int MODULE_ALL_WITH_DESC = 2;
    public final static int MODULE_TYPE_JUTVLIVE = 13;
    public final static int MODULE_TYPE_MUSIC_VOD = 14;
    public final static int MODULE_TYPE_FITNESS_LIVE = 15;
    public final static int MODULE_TYPE_TERSE = 16;
    public final static int MODULE_TYPE_ROUND_CARD = 17;

    public final static int MODULE_TYPE_LIST_TEXT_SMALL = 6;
    public final static int MODULE_TYPE_LIST_HISTORY = 8;

    public boolean showList;
    public int stubType;// 桩类型
    public int moduleType; //模块布局
    /**
     * Public, so callers can write any int; a value other than 0, 1 or 2 makes all three isUIType
     * checks return false.
     */
    public int uiType = UI_TYPE_NORMAL; // ui展示类型，0：显示轮播图+列表 1:只显示轮播图，2：只显示为大号文字列表.
    public boolean isBigText = false;

    private static final int UI_TYPE_NORMAL = 0;
    private static final int UI_TYPE_BIG = 1;
    private static final int UI_TYPE_LIST_TEXT = 2;

    /**
     * 构造器
     */
    public LBViewConfig() {
        showList = true;
        uiType = UI_TYPE_NORMAL;
        isBigText = false;
    }

    /**
     * UI类型是否为正常
     *
     * @return true: 是; false: 否.
     */
    public boolean isUITypeNormal() {
        return uiType == UI_TYPE_NORMAL;
    }

    /**
     * UI类型是否为大图
     *
     * @return true: 是; false: 否.
     */
    public boolean isUITypeBig() {
        return uiType == UI_TYPE_BIG;
    }

    /**
     * UI类型是否为大字体列表
     *
     * @return true: 是; false: 否.
     */
    public boolean isUITypeListText() {
        return uiType == UI_TYPE_LIST_TEXT;
    }

}
