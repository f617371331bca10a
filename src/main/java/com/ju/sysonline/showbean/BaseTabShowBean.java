/*
 * Wraps one DataTab record that describes a navigation tab, and stores no data of its own. Each
 * accessor reads or writes a field of that shared coreData object, so a change made through a
 * setter is also seen by any other holder of the same DataTab, and a change made by that holder is
 * seen here. The constructors never leave coreData null. The nested Type and TypeName classes hold
 * the numeric and string codes for kinds of tab.
 */
package com.ju.sysonline.showbean;

import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.NavMgmtInfo;

import java.io.Serializable;

public class BaseTabShowBean implements Serializable {

    /**
     * Holds the caller's object by reference, not a copy. The JSON mapper in this package also
     * assigns it directly and can set it to null.
     */
    protected DataTab coreData;

    public DataTab getCoreData() {
        return coreData;
    }

    /**
     * Delegates with null so that a new, empty DataTab is created. The JSON mapper relies on this
     * to get an instance before it reads any keys.
     */
    public BaseTabShowBean() {
        this(null);
    }
    /**
     * A null argument is replaced with a new DataTab, so the accessors can dereference coreData
     * without checking it. A non-null argument is kept as the same object.
     */
    public BaseTabShowBean(DataTab coreData1) {
        coreData = coreData1!=null?coreData1:new DataTab();
    }

    /**
     * Calls this(null) first so that coreData exists before the two fields are set. For example,
     * (5, "vod") gives tabId 5 and tabName "vod", with every other field left at the default of a
     * new DataTab.
     */
    public BaseTabShowBean(long tabId, String tabName) {
        this(null);
        coreData.tabId = tabId;
        coreData.tabName = tabName;
    }

    /**
     * The getters and setters below pass straight through to coreData and do no checking or
     * conversion of the values.
     */
    public int getWidth() {
        return coreData.width;
    }

    public void setWidth(int width) {
        coreData.width = width;
    }

    public String getSelectBgUrl() {
        return coreData.selectBgUrl;
    }

    /**
     * The getter names and field names differ here: the group type comes from naviGroup, and the
     * two focus colours below come from titleFocusLeftColor and titleFocusRightColor.
     */
    public String getGroupType() {
        return coreData.naviGroup;
    }

    public String getFocusColorLeft() {
        return coreData.titleFocusLeftColor;
    }

    public String getFocusColorRight() {
        return coreData.titleFocusRightColor;
    }

    /**
     * The value comes from titleFocusForColor, a field whose name does not match this getter.
     */
    public String getNaviTextStyle() {
        return coreData.titleFocusForColor;
    }

    /**
     * Returns the nested object itself, so any change to it alters coreData. The same is true of
     * the other nested getters that follow.
     */
    public DataTab.BangsInfo getBangInfo() {
        return coreData.bangsInfo;
    }

    public DataTab.UpVipMarketing getUpVipMarketing() {
        return coreData.upVipMarketing;
    }

    public DataTab.NavigationIcon getNavigationIcon() {
        return coreData.navigationIcon;
    }

    public DataTab.FoldNavigation getFoldNavigation() {
        return coreData.foldNavigation;
    }

    public int getTitleColorSwitch() {
        return coreData.titleColorSwitch;
    }

    public String getSecondBackImage() {
        return coreData.secondBackImage;
    }

    public void setSelectBgUrl(String selectBgUrl) {
        coreData.selectBgUrl = selectBgUrl;
    }

    public String getUnFocusBgUrl() {
        return coreData.unFocusBgUrl;
    }

    public void setUnFocusBgUrl(String unFocusBgUrl) {
        coreData.unFocusBgUrl = unFocusBgUrl;
    }

    public long getTabId() {
        return coreData.tabId;
    }

    public void setTabId(long tabId) {
        coreData.tabId = tabId;
    }

    public String getAdPosId() {
        return coreData.adPosId;
    }

    public void setAdPosId(String adPosId) {
        coreData.adPosId = adPosId;
    }

    public String getAdPosBgId() {
        return coreData.adPosBgId;
    }

    public void setAdPosBgId(String adPosBgId) {
        coreData.adPosBgId = adPosBgId;
    }

    public String getAdPosFloatId() {
        return coreData.adPosFloatId;
    }

    public void setAdPosFloatId(String adPosFloatId) {
        coreData.adPosFloatId = adPosFloatId;
    }

    public String getTabName() {
        return coreData.tabName;
    }

    public void setTabName(String tabName) {
        coreData.tabName = tabName;
    }

    public long getTabType() {
        return coreData.tabType;
    }

    public void setTabType(long tabType) {
        coreData.tabType = tabType;
    }

    public String getTabPic() {
        return coreData.tabPic;
    }

    public void setTabPic(String tabPic) {
        coreData.tabPic = tabPic;
    }

    public int getDefaultValue() {
        return coreData.defaultValue;
    }

    public void setDefaultValue(int defaultValue) {
        coreData.defaultValue = defaultValue;
    }

    public String getCursorIcon() {
        return coreData.cursorIcon;
    }

    public void setCursorIcon(String cursorIcon) {
        coreData.cursorIcon = cursorIcon;
    }

    public String getContentBackground() {
        return coreData.contentBackground;
    }

    public void setContentBackground(String contentBackground) {
        coreData.contentBackground = contentBackground;
    }

    /**
     * 是否有左侧边栏
     */
    public int getHasSideBar() {
        // Returns an int code rather than a boolean, taken unchanged from coreData.
        return coreData.hasSideBar;
    }

    public void setHasSideBar(int hasSideBar) {
        coreData.hasSideBar = hasSideBar;
    }

    public String getBgColor() {
        return coreData.bgColor;
    }

    public void setBgColor(String bgColor) {
        coreData.bgColor = bgColor;
    }

    /**
     * 获取侧边栏展开隐藏
     */
    public int getSideBarVisible() {
        // Also an int code, kept separate from hasSideBar, so each can be set on its own.
        return coreData.sideBarVisible;
    }

    public void setSideBarVisible(int sideBarVisible) {
        coreData.sideBarVisible = sideBarVisible;
    }

    public int getIndex() {
        return coreData.index;
    }

    public void setIndex(int index) {
        coreData.index = index;
    }

    public String getChanBackImage() {
        return coreData.chanBackImage;
    }

    public void setChanBackImage(String chanBackImage) {
        coreData.chanBackImage = chanBackImage;
    }

    public String getNaviHeaderColour() {
        return coreData.naviHeaderColour;
    }

    public void setNaviHeaderColour(String naviHeaderColour) {
        coreData.naviHeaderColour = naviHeaderColour;
    }

    public String getNaviHeaderImage() {
        return coreData.naviHeaderImage;
    }

    public void setNaviHeaderImage(String naviHeaderImage) {
        coreData.naviHeaderImage = naviHeaderImage;
    }

    /**
     * Only the first array element is exposed, and a null or empty array gives null. For example,
     * a two-element array returns element 0 and ignores element 1.
     */
    public DataTab.StaticLimitBreakNaviConfig getStaticLimitBreakNaviConfig() {
        return coreData.staticLimitBreakNaviConfig!=null && coreData.staticLimitBreakNaviConfig.length>0 ? coreData.staticLimitBreakNaviConfig[0] : null;
    }

    public long getFirstSideBarId() {
        // The field behind this accessor pair is named mFirstSideBarId.
        return coreData.mFirstSideBarId;
    }

    public void setFirstSideBarId(long firstSideBarId) {
        coreData.mFirstSideBarId = firstSideBarId;
    }

    public int getAuditFlag() {
        return coreData.auditFlag;
    }

    /**
     * Returns a DataTile, not a field of DataTab's own nested types, and has no matching setter in
     * this class.
     */
    public DataTile getJumpInfo() {
        return coreData.jumpInfo;
    }

    /**
     * 获取导航tab是否展示
     */
    public int gatShowTab() {
        // Reads showTab, which is an int value as stored.
        return coreData.showTab;
    }

    public void setAuditFlag(int auditFlag) {
        coreData.auditFlag = auditFlag;
    }

    public String getTabTypeName() {
        return coreData.tabTypeName;
    }
    
    public void setTabTypeName(String typeName) {
        coreData.tabTypeName = typeName;
    }

    public String getChanDefaultBackImage() {
        return coreData.chanDefaultBackImage;
    }

    public void setChanDefaultBackImage(String chanDefaultBackImage) {
        coreData.chanDefaultBackImage = chanDefaultBackImage;
    }

    public String getSmallBgPic() {
        return coreData.smallBgPic;
    }

    public void setSmallBgPic(String smallBgPic) {
        coreData.smallBgPic = smallBgPic;
    }

    public NavMgmtInfo getNavMgmtInfo() {
        return coreData.navMgmtInfo;
    }

    /**
     * Holds the numeric tab-type codes, declared long to match getTabType and setTabType. The
     * values are sparse and not listed in ascending order (34 comes before 31), so they cannot be
     * treated as a contiguous range.
     */
    public static final class Type {
        public static final long NORMAL             = 1;    //app 其他

        public static final long MY                 = 2;// app 我的页面
        public static final long CHANNEL            = 3;//app 频道页
        public static final long AD                 = 4;//app 广告页
        public static final long VIP                = 5;//app VIP页
        public static final long VOD                = 6;//app 点播页
        public static final long EDU                = 7;//app 教育页
        public static final long SHOPPING           = 8;//app 购物页
        public static final long APP                = 9;//app 应用页
        public static final long GAME               = 10;//app 游戏页
        public static final long KID                = 21;//app kid
        public static final long ALI                = 26;//app 阿里
        public static final long TERSE              = 34;//app 简约
        public static final long FITNESS            = 31;// app 健身
        public static final long FRIEND             = 32;// app 朋友
        public static final long SOCIAL_TV          = 25;//app 社交电视
        public static final long MY_APP             = 54;//我的应用页
        public static final long AI_VIDEO           = 43;//AI影视推荐页
        public static final long AI_WATCH           = 44;//AI手表推荐页
        public static final long SHORT_VIDEO        = 115;// app 短视频
        public static final long DIANTAO            = 116;// 点淘
        public static final long SHORT_VIDEO_FREE   = 118; //app 短视频
        public static final long NEW_TV_VIDEO_GUESS = 119; //猜你喜欢tab页面
        public static final long NEW_TV_VIDEO_AI = 120; //AI tab页面
        public static final long PUBLIC_BUSINESS_MINI_VIDEO = 121; //对公 小窗 tab


        //家庭影院Tab
        public static final long HOME_THEATER_MINE      = 7000;//家庭影院 个人
        /**
         * The home-theater codes run from 7000 to 7004, well apart from the other codes.
         */
        public static final long HOME_THEATER           = 7001;//家庭影院 首页
        public static final long HOME_THEATER_VOD       = 7002;//家庭影院 点播
        public static final long HOME_THEATER_TICKET    = 7003;//家庭影院 影票
        public static final long HOME_THEATER_COMMUNITY = 7004;//家庭影院 社区



    }

    /**
     * Holds the string tab-type codes, of the kind stored through setTabTypeName. Only some of
     * them share a name with a Type constant: VERTICAL, MUSIC and HC have no numeric Type, and
     * NORMAL, AD and KID have no entry here.
     */
    public static final class TypeName {
        public static final String CHANNEL      = "channel";//app 频道页
        public static final String VOD          = "vod";//app 点播页
        public static final String VERTICAL     = "spintv";
        public static final String EDU          = "edu";//app 教育页
        public static final String EDUC         = "educ";
        public static final String HITING       = "hiting";
        public static final String FITNESS      = "fitness";// app 健身
        public static final String FRIEND        = "friend";// app 朋友
        public static final String SOCIALTV      = "socialtv";//app 社交电视
        public static final String SHOPPING     = "shop";//app 购物页
        public static final String GAME         = "game";//app 游戏页
        public static final String MUSIC        = "music";
        public static final String AI_VIDEO     = "aivideo";//app AI影视推荐页
        public static final String AI_VOD_SHOW  = "aivodshow";
        public static final String MY           = "mine";//app 我的页面
        public static final String MY_APP       = "myApps";//app 我的应用
        public static final String APP          = "app";//应用页面
        public static final String SHORT_VIDEO  = "shortVideo"; //小视频
        public static final String TERSE        = "terse";// app 简约
        public static final String VIP_ZONE_4K = "vod4kZone";
        public static final String VIP_ZONE_MANGO = "vodMangoZone";
        public static final String VIP_ZONE_MDD = "vodMddZone";
        public static final String VIP_ZONE_WASU  = "vodWasuZone";

        /**
         * 家庭影院
         */
        public static final String HOME_THEATER = "hometheater";
        /**
         * Each home-theater name is "hometheater" followed by a suffix, and HOME_THEATER itself is
         * the bare prefix.
         */
        public static final String HOME_THEATER_MINE = "hometheatermine";
        public static final String HOME_THEATER_VOD = "hometheatervod";
        public static final String HOME_THEATER_TICKET = "hometheaterticket";
        public static final String HOME_THEATER_COMMUNITY = "hometheatercommunity";

        public static final String HC = "hc";
        public static final String EDUBOX_PRE = "edubox";
        /**
         * The value is the EDUC code "educ" followed by "-english".
         */
        public static final String KIDS_EN_TYPE = "educ-english";

    }
}
