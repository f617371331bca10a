/*
 * Holds one home-page channel tab as received in JSON: identity, type, appearance, side bars,
 * advertising slots and several nested configuration objects. LoganSquare annotations name the
 * JSON key behind each field, and the companion mappers read and write exactly those keys. The tab
 * can also travel as an Android Parcel, where the outer class and each nested type write their
 * fields in a fixed order that their Parcel constructors read back. getTypeNameByType turns a
 * numeric tab type into a type name, and constructFlag derives a reduced copy carrying a chosen
 * first side-bar id.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Fields are public and filled directly by the JSON mapper and the Parcel constructor.
 * sideBarVisible and showTab start at 1, so a JSON tab that lacks those keys keeps 1. Every other
 * int or long stays 0 and every reference stays null.
 */
@JsonObject
public class DataTab implements Serializable, Parcelable {
    /**
     * Fixed stream version for Java serialization. Changing it makes previously serialized DataTab
     * streams fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -5325809516886881565L;
    // 频道id
    @JsonField(name = "id")
    public long tabId;

    // 频道名称
    @JsonField(name = "name")
    public String tabName;

    // 频道类型
    @JsonField(name = "type")
    public long tabType;


    // 子类型，默认为0
    @JsonField(name = "subType")
    public int subType;

    // 频道类型名称
    @JsonField(name = "typeName")
    public String tabTypeName;

    // 归属类型名称
    @JsonField(name = "belongTypeName")
    public String belongTypeName;


    // 导航图标宽度
    @JsonField(name = "naviIconWidth")
    public int width;

    // 栏目导航图标，焦点态图片
    @JsonField(name = "naviFocusIconImage")
    public String tabPic;

    // 是否默认
    @JsonField(name = "default")
    public int defaultValue;

    // 侧边栏光标图标
    @JsonField(name = "sideBarCursorIcon")
    public String cursorIcon;

    @JsonField(name = "index")
    public int index;


    @JsonField(name = "auditFlag")
    public int auditFlag;

    //分类的背景
    @JsonField(name = "pic")
    public String unFocusBgUrl;

    @JsonField(name = "naviLeftIconImage")
    public String selectBgUrl;

    //频道的背景图片
    @JsonField(name = "bgPic")
    public String contentBackground;

    //频道的背景颜色
    @JsonField(name = "bgColor")
    public String bgColor;

    //频道下是否有侧边栏
    @JsonField(name = "hasSideBar")
    public int hasSideBar;

    // 频道背景图
    @JsonField(name = "chanBackImage")
    public String chanBackImage;

    // 默认频道背景图
    @JsonField(name = "chanDefaultBackImage")
    public String chanDefaultBackImage;

    // 频道侧边栏是否展开
    @JsonField(name = "sideBarVisible")
    public int sideBarVisible = 1;

    // 侧边栏信息
    @JsonField(name = "sideBars")
    public DataSideBar[] sideBars;

    //顶部导航背景
    @JsonField(name = "naviHeaderColour")
    public String naviHeaderColour;

    //顶部导航背景图片
    @JsonField(name = "naviHeaderImage")
    public String naviHeaderImage;

    // 是否需要展示当前频道信息
    @JsonField(name = "showTab")
    public int showTab = 1;


    //二级banner背景图片
    @JsonField(name = "secondBackImage")
    public String secondBackImage;

    // 标题颜色开关
    @JsonField(name = "titleColorSwitch")
    public int titleColorSwitch;

    //左边渐变色
    @JsonField(name = "titleFocusLeftColor")
    public String titleFocusLeftColor;

    //右边的渐变颜色
    @JsonField(name = "titleFocusRightColor")
    public String titleFocusRightColor;

    //标题前景颜色
    @JsonField(name = "titleFocusForColor")
    public String titleFocusForColor;

    /**
     * Null when the JSON key is absent or its value is not an object. It is parcelled with
     * writeParcelable, so null survives the trip.
     */
    @JsonField(name = "navigationIcon")
    public NavigationIcon navigationIcon;

    //广告位id
    @JsonField(name = "adPosId")
    public String adPosId;

    //广告背景信息
    @JsonField(name = "adPosBgId")
    public String adPosBgId;

    //浮层广告信息
    @JsonField(name = "adPosFloatId")
    public String adPosFloatId;

    // 会员专区营销
    @JsonField(name = "upVipMarketing")
    public UpVipMarketing upVipMarketing;

    // 榜单信息
    @JsonField(name = "bangsInfo")
    public BangsInfo bangsInfo;

    @JsonField(name = "naviGroup")
    public String naviGroup;

    // 首侧边栏id
    @JsonField(name = "mFirstSideBarId")
    public long mFirstSideBarId;

    /**
     * Parsed and written through the DataTile mapper, and parcelled with DataTile's class loader.
     */
    @JsonField(name = "jumpInfo")
    public DataTile jumpInfo;

    @JsonField(name = "foldNavigation")
    public FoldNavigation foldNavigation;

    // 小背景图
    @JsonField(name = "smallBgPic")
    public String smallBgPic;

    // 基于LimitBreak默认推流频次配置
    @JsonField(name = "staticLimitBreakNaviConfig")
    public StaticLimitBreakNaviConfig[] staticLimitBreakNaviConfig;

    /**
     * Parsed through the NavMgmtInfo mapper and parcelled with writeParcelable, so it may be null
     * on both paths.
     */
    @JsonField(name = "navMgmtInfo")
    public NavMgmtInfo navMgmtInfo;


    /**
     * Numeric values carried in tabType. getTypeNameByType recognizes MY, CHANNEL, VOD, SHOPPING,
     * APP, GAME and EDU. Every other constant, including NORMAL, KID and GWP, maps to the VOD
     * name.
     */
    public static final class Type {
        public static final long NORMAL = 1L;                       //普通视频
        public static final long MY = 2L;                           //我的
        public static final long CHANNEL = 3L;                      //频道
        public static final long AD = 4L;                           //广告
        public static final long VIP = 5L;                          //vip
        public static final long VOD = 6L;                          //点播
        public static final long EDU = 7L;                          //学堂
        public static final long SHOPPING = 8L;                     //商城
        public static final long APP = 9L;                          //第三方应用
        public static final long GAME = 10L;                        //游戏
        public static final long KID = 21L;                         //儿童
        public static final long ALI = 26L;                         //橙意
        public static final long SOCIAL_TV = 25L;                   //互动电视
        public static final long FITNESS = 31L;                     //健身
        public static final long FRIEND = 32L;                      //朋友
        public static final long TERSE = 34L;                       //简洁场景
        public static final long AI_VIDEO = 43L;                    // AI视频
        public static final long GWP = 116L;                        //长视频

        /**
         * The home-theater codes have matching TypeName strings but no branch in
         * getTypeNameByType, so HOME_THEATER (7001) yields "vod" there.
         */
        public static final long HOME_THEATER = 7001L;
        public static final long HOME_THEATER_MINE = 7000L;
        public static final long HOME_THEATER_VOD = 7002L;
        public static final long HOME_THEATER_TICKET = 7003L;
        public static final long HOME_THEATER_COMMUNITY = 7004L;
    }

    /**
     * String type names. getTypeNameByType returns only MY, CHANNEL, VOD, SHOPPING, APP, GAME or
     * EDU; it never produces the other names.
     */
    public static final class TypeName {
        public static final String MY = "mine";
        public static final String CHANNEL = "channel";
        public static final String VOD = "vod";
        public static final String SHOPPING = "shop";
        public static final String APP = "app";
        public static final String GAME = "game";
        public static final String EDU = "edu";
        public static final String SOCIALTV = "socialtv";
        public static final String FITNESS = "fitness";
        public static final String FRIEND = "friend";
        public static final String HITING = "hiting";
        public static final String TERSE = "terse";
        public static final String AI_VIDEO = "aivideo";

        public static final String HOME_THEATER = "hometheater";
        public static final String HOME_THEATER_MINE = "hometheatermine";
        public static final String HOME_THEATER_VOD = "hometheatervod";
        public static final String HOME_THEATER_TICKET = "hometheaterticket";
        public static final String HOME_THEATER_COMMUNITY = "hometheatercommunity";
        public static final String EDUBOX_PRE = "edubox";
        public static final String KIDS_EN_TYPE = "educ-english";
        public static final String EDUC = "educ";
        public static final String VERTICAL = "spintv";
        public static final String GWP = "gwp";

        public static final String MUSIC = "music";
        public static final String HC = "hc";

    }


    // 未知类型按点播处理
    public static String getTypeNameByType(long type) {
        // Starts from the VOD name and overwrites it only on an exact match. For example, type 10
        // returns "game", while 21 (KID) or 1 (NORMAL) returns "vod". Negative or very large
        // values also end as "vod", since only equality is tested.
        String typeName = TypeName.VOD;
        if (type == Type.MY) {
            typeName = TypeName.MY;
        } else if (type == Type.CHANNEL) {
            typeName = TypeName.CHANNEL;
        } else if (type == Type.VOD) {
            typeName = TypeName.VOD;
        } else if (type == Type.SHOPPING) {
            typeName = TypeName.SHOPPING;
        } else if (type == Type.APP) {
            typeName = TypeName.APP;
        } else if (type == Type.GAME) {
            typeName = TypeName.GAME;
        } else if (type == Type.EDU) {
            typeName = TypeName.EDU;
        }
        return typeName;
    }



    /**
     * Nested tab data with eight string fields, built by its own mapper when the tab JSON holds a
     * bangsInfo object. It is Parcelable so the outer DataTab can embed it with writeParcelable.
     */
    @JsonObject
    public static class BangsInfo implements Serializable, Parcelable {



        @JsonField(name = "title")
        public String title;

        @JsonField(name = "vipId")
        public String vipId;

        @JsonField(name = "bangsId")
        public String bangsId;

        //bangs图标
        @JsonField(name = "bangsIcon")
        public String bangsIcon;

        //榜单标题
        @JsonField(name = "bangsTitle")
        public String bangsTitle;

        @JsonField(name = "bangsSlogan")
        public String bangsSlogan;

        @JsonField(name = "bangsFontColor")
        public String bangsFontColor;

        @JsonField(name = "bangsBgPic")
        public String bangsBgPic;

        /**
         * Public no-argument constructor the JSON mapper uses to create an empty instance before
         * parseField fills it.
         */
        public BangsInfo() {
        }

        @Override
        public String toString() {
            // bangsId is printed under the label id. Values are quoted, so a null field shows as
            // 'null'.
            return "BangsInfo{" +
                    "id='" + bangsId + '\'' +
                    ", title='" + title + '\'' +
                    ", vipId='" + vipId + '\'' +
                    ", bangsIcon='" + bangsIcon + '\'' +
                    ", bangsTitle='" + bangsTitle + '\'' +
                    ", bangsSlogan='" + bangsSlogan + '\'' +
                    ", bangsFontColor='" + bangsFontColor + '\'' +
                    ", bangsBgPic='" + bangsBgPic + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eight strings in a fixed order that the Parcel constructor reads back one for
         * one. Inserting or reordering a field on only one side shifts every later value into the
         * wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.vipId);
            dest.writeString(this.bangsId);
            dest.writeString(this.bangsIcon);
            dest.writeString(this.bangsTitle);
            dest.writeString(this.bangsSlogan);
            dest.writeString(this.bangsFontColor);
            dest.writeString(this.bangsBgPic);
        }

        protected BangsInfo(Parcel in) {
            this.title = in.readString();
            this.vipId = in.readString();
            this.bangsId = in.readString();
            this.bangsIcon = in.readString();
            this.bangsTitle = in.readString();
            this.bangsSlogan = in.readString();
            this.bangsFontColor = in.readString();
            this.bangsBgPic = in.readString();
        }

        /**
         * Android finds this static CREATOR when the outer DataTab reads bangsInfo with
         * readParcelable. newArray only allocates an empty array of the requested size.
         */
        public static final Parcelable.Creator<BangsInfo> CREATOR = new Parcelable.Creator<BangsInfo>() {
            @Override
            public BangsInfo createFromParcel(Parcel source) {
                return new BangsInfo(source);
            }

            @Override
            public BangsInfo[] newArray(int size) {
                return new BangsInfo[size];
            }
        };
    }


    /**
     * Icon settings holding one string and one int. The int is parcelled with writeInt, so it
     * comes back as 0 when unset.
     */
    @JsonObject
    public static class NavigationIcon implements Serializable, Parcelable {

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "shapeControl")
        public int shapeControl;

        public NavigationIcon() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is icon, then shapeControl, and the Parcel constructor reads them the same
         * way.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeInt(this.shapeControl);
        }

        protected NavigationIcon(Parcel in) {
            this.icon = in.readString();
            this.shapeControl = in.readInt();
        }

        public static final Parcelable.Creator<NavigationIcon> CREATOR = new Parcelable.Creator<NavigationIcon>() {
            @Override
            public NavigationIcon createFromParcel(Parcel source) {
                return new NavigationIcon(source);
            }

            @Override
            public NavigationIcon[] newArray(int size) {
                return new NavigationIcon[size];
            }
        };
    }

    /**
     * Five-string nested object parsed from the upVipMarketing key and parcelled field by field in
     * declaration order.
     */
    @JsonObject
    public static class UpVipMarketing implements Serializable, Parcelable {

        @JsonField(name = "icon")
        public String icon;


        @JsonField(name = "vipId")
        public String vipId;


        @JsonField(name = "title")
        public String title;


        @JsonField(name = "copy")
        public String copy;


        @JsonField(name = "color")
        public String color;

        public UpVipMarketing() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor reads icon, vipId, title, copy, color in this same order. This
         * order differs from the JSON output order, which is harmless because the two formats are
         * independent.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.vipId);
            dest.writeString(this.title);
            dest.writeString(this.copy);
            dest.writeString(this.color);
        }

        protected UpVipMarketing(Parcel in) {
            this.icon = in.readString();
            this.vipId = in.readString();
            this.title = in.readString();
            this.copy = in.readString();
            this.color = in.readString();
        }

        public static final Parcelable.Creator<UpVipMarketing> CREATOR = new Parcelable.Creator<UpVipMarketing>() {
            @Override
            public UpVipMarketing createFromParcel(Parcel source) {
                return new UpVipMarketing(source);
            }

            @Override
            public UpVipMarketing[] newArray(int size) {
                return new UpVipMarketing[size];
            }
        };
    }

    /**
     * Nested fold settings whose four fields are all strings, including the count-like foldTimes
     * and nextFoldOpportunity, so callers receive text rather than numbers.
     */
    @JsonObject
    public static class FoldNavigation implements Serializable, Parcelable {

        // 展开图片
        @JsonField(name = "unfoldImage")
        public String unfoldImage;

        @JsonField(name = "couldFocus")
        public String couldFocus;

        // 下次折叠机会
        @JsonField(name = "nextFoldOpportunity")
        public String nextFoldOpportunity;

        // 折叠次数
        @JsonField(name = "foldTimes")
        public String foldTimes;

        public FoldNavigation() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor reads these in exactly this order: unfoldImage, couldFocus,
         * nextFoldOpportunity, foldTimes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.unfoldImage);
            dest.writeString(this.couldFocus);
            dest.writeString(this.nextFoldOpportunity);
            dest.writeString(this.foldTimes);
        }

        protected FoldNavigation(Parcel in) {
            this.unfoldImage = in.readString();
            this.couldFocus = in.readString();
            this.nextFoldOpportunity = in.readString();
            this.foldTimes = in.readString();
        }

        public static final Parcelable.Creator<FoldNavigation> CREATOR = new Parcelable.Creator<FoldNavigation>() {
            @Override
            public FoldNavigation createFromParcel(Parcel source) {
                return new FoldNavigation(source);
            }

            @Override
            public FoldNavigation[] newArray(int size) {
                return new FoldNavigation[size];
            }
        };
    }

    /**
     * Creates an empty tab with every field at its default, including sideBarVisible and showTab
     * at 1. The JSON mapper and constructFlag start from it.
     */
    public DataTab() {

    }

    /**
     * Sets only the id and name; every other field keeps the defaults described on the class.
     */
    public DataTab(long tabId, String tabName) {
        this.tabId = tabId;
        this.tabName = tabName;
    }

    /**
     * Returns a new DataTab that copies 17 identity, appearance and side-bar fields from this tab
     * and takes mFirstSideBarId from the argument. Fields not copied keep the defaults of a fresh
     * DataTab. sideBars, the nested objects, the title colors and the advertising ids other than
     * adPosBgId are null or 0. showTab is 1 from its initializer rather than copied. String
     * references are shared with this tab.
     */
    public DataTab constructFlag(long mFirstSideBarId) {
        DataTab flag = new DataTab();
        flag.adPosBgId = adPosBgId;
        flag.bgColor = bgColor;
        flag.chanBackImage = chanBackImage;
        flag.chanDefaultBackImage = chanDefaultBackImage;
        flag.contentBackground = contentBackground;
        flag.cursorIcon = cursorIcon;
        flag.defaultValue = defaultValue;
        flag.hasSideBar = hasSideBar;
        flag.index = index;
        flag.sideBarVisible = sideBarVisible;
        flag.tabId = tabId;
        flag.tabName = tabName;
        flag.tabPic = tabPic;
        flag.tabType = tabType;
        flag.tabTypeName = tabTypeName;
        flag.naviHeaderColour = naviHeaderColour;
        // The parameter shadows the field of the same name, so the copy gets the argument, not
        // this tab's own value. Passing 0 gives a copy with id 0 whatever this tab holds.
        flag.mFirstSideBarId = mFirstSideBarId;
        flag.smallBgPic = smallBgPic;
        return flag;
    }

    /**
     * Prints a subset of the fields. sideBars is expanded with Arrays.toString, which prints null
     * for a null array and calls each element's own toString otherwise.
     */
    @Override
    public String toString() {
        return "DataTab{" +
                "tabId=" + tabId +
                ", tabName='" + tabName + '\'' +
                ", tabType=" + tabType +
                ", tabTypeName='" + tabTypeName + '\'' +
                ", tabPic='" + tabPic + '\'' +
                ", defaultValue=" + defaultValue +
                ", cursorIcon='" + cursorIcon + '\'' +
                ", contentBackground='" + contentBackground + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", hasSideBar=" + hasSideBar +
                ", sideBarVisible=" + sideBarVisible +
                ", sideBars=" + Arrays.toString(sideBars) +
                ", chanDefaultBackImage=" + chanDefaultBackImage +
                ", chanBackImage=" + chanBackImage +
                '}';
    }

    /**
     * Rebuilds a tab from a Parcel by reading every field in exactly the order writeToParcel
     * writes it. Parcel values carry no names, so a read added, removed or moved on only one side
     * misaligns every value after it. For example, an int would be read where a long was written.
     */
    protected DataTab(Parcel in) {
        this.naviGroup = in.readString();
        this.titleFocusLeftColor = in.readString();
        this.titleFocusRightColor = in.readString();
        this.titleFocusForColor = in.readString();
        // readParcelable uses the given class loader to find each nested type's CREATOR, and
        // returns null when writeParcelable was given null.
        this.bangsInfo = in.readParcelable(BangsInfo.class.getClassLoader());
        this.upVipMarketing = in.readParcelable(UpVipMarketing.class.getClassLoader());
        this.navigationIcon = in.readParcelable(NavigationIcon.class.getClassLoader());
        this.foldNavigation = in.readParcelable(FoldNavigation.class.getClassLoader());

        this.titleColorSwitch = in.readInt();
        this.secondBackImage = in.readString();
        this.tabId = in.readLong();
        this.adPosId = in.readString();
        this.adPosBgId = in.readString();
        this.adPosFloatId = in.readString();
        this.tabName = in.readString();
        this.tabType = in.readLong();
        this.tabTypeName = in.readString();
        this.belongTypeName = in.readString();
        this.tabPic = in.readString();
        this.defaultValue = in.readInt();
        this.cursorIcon = in.readString();
        this.contentBackground = in.readString();
        this.selectBgUrl = in.readString();
        this.unFocusBgUrl = in.readString();
        this.bgColor = in.readString();
        this.hasSideBar = in.readInt();
        this.chanBackImage = in.readString();
        this.chanDefaultBackImage = in.readString();
        this.sideBarVisible = in.readInt();
        // createTypedArray returns null when writeTypedArray was given a null array. Otherwise it
        // rebuilds each element through DataSideBar.CREATOR.
        this.sideBars = in.createTypedArray(DataSideBar.CREATOR);
        this.index = in.readInt();
        this.naviHeaderColour = in.readString();
        this.naviHeaderImage = in.readString();
        this.width = in.readInt();
        this.auditFlag = in.readInt();
        this.subType = in.readInt();
        this.mFirstSideBarId = in.readLong();
        this.jumpInfo = in.readParcelable(DataTile.class.getClassLoader());
        this.showTab = in.readInt();
        this.smallBgPic = in.readString();
        this.navMgmtInfo = in.readParcelable(NavMgmtInfo.class.getClassLoader());
        this.staticLimitBreakNaviConfig = in.createTypedArray(StaticLimitBreakNaviConfig.CREATOR);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, nested object and array in a fixed order that the Parcel constructor
     * matches. flags are passed unchanged to the nested writeParcelable and writeTypedArray calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.naviGroup);
        dest.writeString(this.titleFocusLeftColor);
        dest.writeString(this.titleFocusRightColor);
        dest.writeString(this.titleFocusForColor);
        // writeParcelable records the nested object's class name before its contents, or a null
        // marker, so the reader can restore either case.
        dest.writeParcelable(this.bangsInfo, flags);
        dest.writeParcelable(this.upVipMarketing, flags);
        dest.writeParcelable(this.navigationIcon, flags);
        dest.writeParcelable(this.foldNavigation, flags);

        dest.writeInt(this.titleColorSwitch);
        dest.writeString(this.secondBackImage);
        dest.writeLong(this.tabId);
        dest.writeString(this.adPosId);
        dest.writeString(this.adPosBgId);
        dest.writeString(this.adPosFloatId);
        dest.writeString(this.tabName);
        dest.writeLong(this.tabType);
        dest.writeString(this.tabTypeName);
        dest.writeString(this.belongTypeName);
        dest.writeString(this.tabPic);
        dest.writeInt(this.defaultValue);
        dest.writeString(this.cursorIcon);
        dest.writeString(this.contentBackground);
        dest.writeString(this.selectBgUrl);
        dest.writeString(this.unFocusBgUrl);
        dest.writeString(this.bgColor);
        dest.writeInt(this.hasSideBar);
        dest.writeString(this.chanBackImage);
        dest.writeString(this.chanDefaultBackImage);
        dest.writeInt(this.sideBarVisible);
        // writeTypedArray writes the length, or -1 for a null array, and then each element. Null
        // elements get a marker so they read back as null.
        dest.writeTypedArray(this.sideBars, flags);
        dest.writeInt(this.index);
        dest.writeString(this.naviHeaderColour);
        dest.writeString(this.naviHeaderImage);
        dest.writeInt(this.width);
        dest.writeInt(this.auditFlag);

        dest.writeInt(this.subType);
        dest.writeLong(this.mFirstSideBarId);
        dest.writeParcelable(this.jumpInfo, flags);
        dest.writeInt(this.showTab);

        dest.writeString(this.smallBgPic);
        dest.writeParcelable(this.navMgmtInfo, flags);
        dest.writeTypedArray(this.staticLimitBreakNaviConfig, flags);
    }

    /**
     * Android looks up this static field by name to rebuild a DataTab from a Parcel. It delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<DataTab> CREATOR = new Parcelable.Creator<DataTab>() {
        @Override
        public DataTab createFromParcel(Parcel source) {
            return new DataTab(source);
        }

        @Override
        public DataTab[] newArray(int size) {
            return new DataTab[size];
        }
    };

    /**
     * One entry of the staticLimitBreakNaviConfig array: a long primary category, a string second
     * category and three int frequencies, parcelled in declaration order.
     */
    @JsonObject
    public static class StaticLimitBreakNaviConfig implements Serializable, Parcelable {

        // 一级分类
        @JsonField(name = "primaryCategory")
        public long primaryCategory;
        // 二级分类
        @JsonField(name = "secondCategory")
        public String secondCategory;
        // 详情推流频次
        @JsonField(name = "detailPushFrequency")
        public int detailPushFrequency;

        @JsonField(name = "topicPushFrequency")
        public int topicPushFrequency;

        @JsonField(name = "shortMediaPushFrequency")
        public int shortMediaPushFrequency;

        public StaticLimitBreakNaviConfig() {
        }

        /**
         * Reads primaryCategory as a long first, then the string and the three ints, mirroring
         * writeToParcel below.
         */
        protected StaticLimitBreakNaviConfig(Parcel in) {
            this.primaryCategory = in.readLong();
            this.secondCategory = in.readString();
            this.detailPushFrequency = in.readInt();
            this.topicPushFrequency = in.readInt();
            this.shortMediaPushFrequency = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.primaryCategory);
            dest.writeString(this.secondCategory);
            dest.writeInt(this.detailPushFrequency);
            dest.writeInt(this.topicPushFrequency);
            dest.writeInt(this.shortMediaPushFrequency);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer DataTab Parcel constructor uses this through createTypedArray to rebuild each
         * array element.
         */
        public static final Creator<StaticLimitBreakNaviConfig> CREATOR = new Creator<StaticLimitBreakNaviConfig>() {
            @Override
            public StaticLimitBreakNaviConfig createFromParcel(Parcel in) {
                return new StaticLimitBreakNaviConfig(in);
            }

            @Override
            public StaticLimitBreakNaviConfig[] newArray(int size) {
                return new StaticLimitBreakNaviConfig[size];
            }
        };
    }
}
