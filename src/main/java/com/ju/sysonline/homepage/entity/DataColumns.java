/*
 * Holds one column of display data: visibility flags, template ids, text, and nested tiles, tabs,
 * marks and sub-columns, where subColumns makes the data a tree of DataColumns. Instances are
 * filled field by field by the JSON mapper and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor write and read the fields in one fixed
 * order, and the nested EduCourseInfo, ExtendInfo and TabInfo follow the same pattern. Several int
 * fields start at 1 rather than 0. These initial values survive only when the JSON omits the key,
 * because a present JSON value or a parcel overwrites them.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Public mutable fields with no getters or checks. The JSON mapper and the Parcel code touch each
 * field by name, so a new field needs an entry in parseField, serialize, writeToParcel and the
 * Parcel constructor to survive both transports.
 */
public class DataColumns implements Serializable, Parcelable {
    public static final int KID_TEMPLATE_ID = 79; //儿童版栏目id
    public static final int APP_TEMPLATE_ID = 15; //APP栏目id
    public static final int TIME_MULTI_TAG_TYPE = 1;

    /**
     * Parcel rebuilds instances through CREATOR. createFromParcel defers to the protected Parcel
     * constructor, and newArray backs Parcel.createTypedArray, which the constructor itself uses
     * for subColumns.
     */
    public static final Creator<DataColumns> CREATOR = new Creator<DataColumns>() {
        @Override
        public DataColumns createFromParcel(Parcel source) {
            return new DataColumns(source);
        }

        @Override
        public DataColumns[] newArray(int size) {
            return new DataColumns[size];
        }
    };

    public String competitionId; //指定栏目下频道列表赛事

    public int index; //索引顺序

    /**
     * Filled from the JSON key "title", not "columnTitle".
     */
    public String columnTitle; //栏目标题

    /**
     * Filled from the JSON key "id", not "columnId".
     */
    public String columnId;//栏目唯一ID

    public String subRelatedTypeCode;//子项关联类型code

    public String thirdId;//第三方id，如：英超Id

    public int type; //2-页面  3-tab  4-栏目 栏目的type，可能不指定,0或者数字,比如默认都认为是普通栏目,5-热点栏目 6-音乐列表栏目 如果是"动态tab栏目组件"，type=20（type="20"）

    public int subType;//2：窗帘栏目


    public int isMoreSignal; //是否支持多信号，0 否，1是 默认0

    public int isShowPraiseNote = 0;//是否显示点赞

    public int priorityCount; //推荐位优先接口展示列表pc个数，默认0

    public String colFlag; //栏目的标识，PIP透传字段，分类栏目存在此字段，现在用于“我的=>我预约的”标签识别

    public String templateInfo; //复合组件，由2个以上的子组件构成

    public String colMetaInfo; //栏目Meta信息

    public EduCourseInfo eduCourseInfo; //教育课程信息

    public String sceneCode;

    public int isLimitFree; //是否限免课程

    /**
     * Declared long and read with getValueAsLong, so ids beyond the int range keep their value;
     * parcelled with writeLong/readLong.
     */
    public long vipId;//序列号id（电视剧，微电影等等）

    /**
     * Null when the JSON value is missing or not an array, and zero-length when the array is
     * empty. The parcel keeps this difference, since writeTypedArray records null separately from
     * an empty length.
     */
    public DataMarkCorner[] markArray; //所有角标列表

    public DataFitnessInfo fitnessInfo; //健身栏目数据实体

    /**
     * Parcelled as one byte, 1 for true and 0 for false, and read back as byte != 0.
     */
    public boolean isFirstPlanColumn; //是否首屏页的第一个非焦点栏目[注]：首屏页，且非焦点对齐栏目

    public long mediaId; //媒资id

    public int mediaTitleFocusVisible = 0; //热点栏目焦点态主标题展示开关 0-不展示 1-展示

    public int mediaSubTitleFocusVisible = 0; //热点栏目焦点态副标题展示开关 0-不展示 1-展示

    public int mediaTitleFocusVisibleV2 = 0; //热点栏目焦点态主标题展示开关 0-不展示 1-展示 V2 从等于1变成等于2时更改这个值

    public int mediaSubTitleFocusVisibleV2 = 0; //热点栏目焦点态副标题展示开关 0-不展示 1-展示 V2 从等于1变成等于2时更改这个值

    public int isShowShortHighlights = 0; //是否显示短集锦 0-不展示 1-展示

    public int showPointFeeEntrance = 0;//是否展示VIP收费入口，1-展示  0-不展示

    public int isShowFocusBackground = 0;//无焦点态配图时，焦点态需要显示大图,1-展示 0-不展示

    public int isShowPendant = 0;//LIVE,结合VIP/集锦角标,形成组合角标,0-非直播,1-直播

    public String historyProductCode; //offline:下线 online:上线,历史记录中：选中tile 判断卡片是否不可点击

    public DataAdInfo adInfo;

    /**
     * The only collection declared as a List. It is parcelled with writeTypedList and rebuilt by
     * createTypedArrayList; the JSON mapper also fills it with an ArrayList.
     */
    public List<SeasonInfo> seasonInfos; //赛事对应的季节信息表

    public boolean isStandby; //主备场标识

    public String pageUpMetaInfo; //命中PageId，当前页面

    public String pageDownMetaInfo; //后一个Page页面

    public String pageUpDateTabId; //日期tab页中  给哪一个tab id通报有赛事 //(赛事日历需要使用)

    public String tips;//温馨提示 //EPG -> Client: 后台返回。

    public int countDown;

    public int isSmartColor; //是否是智能取色

    public String mediaTitle;

    /**
     * Starts at 1, so a JSON object without this key leaves the title shown in the detail popup;
     * an explicit JSON null sets it to 0.
     */
    public int showColumnTitleInDetail = 1;//详情弹窗页面是否显示栏目标题

    public int recType;//推荐字段

    public String metaInfo;//媒资推荐标识

    public LogInfo logInfo;//日志字段

    public int signalPopupShowTime;//详情信号模式浮层信息展示时长 单位s

    public String displaySportsStartTime;//体育赛事开始时间

    public int mediumAspectType = 0; //独立显示的组件的高和宽值是否需要颠倒 0 无效 1是

    public int feedsColType;

    /**
     * 栏目可见性
     * 0（隐藏） 1（显示-默认）
     */
    public int visible = 1;

    /**
     * titleVisible, mediaTitleVisible, mediaSubTitleVisible and showRecColumnTitle also start at
     * 1, with the same rule that only an absent JSON key keeps the 1.
     */
    public int titleVisible = 1;

    public int mediaTitleVisible = 1;

    public int mediaSubTitleVisible = 1;

    public int showRecColumnTitle = 1;//是否展示该列推荐栏目标题

    public int showCategoryName = 0;

    /**
     * 2-轮播海报
     * 3-推荐横图
     * 4-推荐综合
     * 6-猜你喜欢“我的”首页
     * 13-分栏综合组件
     */
    public int templateId;

    /** 汽车栏目: 子模版ID */
    public int subTemplateId;

    public int templateType;

    /**
     * 显示推荐位数量
     */
    public int minColumnRecCount;

    /**
     * 栏目标题看板可见性 0（隐藏） 1（显示 -默认）
     */
    public int sloganVisible = 1;

    /**
     * 教育栏目的外显通道id
     */
    public int eduChannelId;

    /**
     * 栏目高度
     */
    public int colHeight;

    /**
     * 推荐位对象宽度
     */
    public int recWidth;

    /**
     * 推荐位对象数组
     */
    public DataTile[] tiles;

    public MoreInfo moreInfo;  //更多推荐位信息

    public String columnBackImage; //栏目背景图

    public int isVodVip; //是否vip

    /**
     * 栏目背景色1 #333333
     * **/
    public String backColor1;

    /**
     * 栏目背景色2 #333333
     */
    public String backColor2;

    /**
     * 栏目展现方向，0（横向，默认）；1（竖向）
     */
    public int orientation;

    /**
     * 栏目内容容量
     */
    public int colMaxSize;

    /**
     * 组件展示分组说明
     */
    public String templateGroup;

    /**
     * 节目是否显示首播日期： 0（否），1（是）
     */
    public int isShowPubdate = 1;

    /**
     * 节目是否显示评分： 0（否），1（是）
     */
    public int isShowScore = 1;

    /**
     * 是否支持轮播自动换行： 0（否），1（是）
     */
    public int isLineWrap;

    /**
     * 分析：资讯栏目显示规则
     * 取值：0（默认）；
     * 1（显示顺序为频道号、视频名称、日期、价格）；
     * 2（显示顺序为日期、视频名称、频道号、价格）
     */
    public int colPurpose;

    /**
     * 栏目总的推荐位数, 碎片栏目时为实际节目总数
     */
    public int totalCount;

    /**
     * 栏目logo，栏目标题前面显示图标的url
     */
    public String logo;

    /**
     * 推荐位形状样式
     */
    public int shapeStyle;

    /**
     * 0（禁止） 1（开启）
     */
    public int isShowMark;

    /**
     * 所属产品
     */
    public String belongProduct;

    /**
     * 是否显示 更多 按钮，0（表示不显示）无此字段或非 0 均显示
     */
    public int isDisplayMore;

    public String bid;

    public String ageCode;

    /**
     * 副标题
     */
    public String subTitle;

    /**
     * 跳转地址
     */
    public String jumpUrl;

    /**
     * 整个栏目所有tab的类型，即复用同一套tab创建逻辑即可，与栏目里面的具体tab的type没关系
     */
    public int multitabType;

    /**
     * tab列表
     */
    public TabInfo[] tabList;

    /**
     * 体育tab列表
     */
    public TabInfo[] sportTabList;

    /**
     * 子栏目信息
     */
    public DataColumns[] subColumns;

    public String jhkmInfoPortalKey;

    /**
     * 栏目场景码
     */
    public String colSceneCode;

    public DataNavInfo navInfo;

    /**
     * 栏目数据的md5
     */
    public String cMd5;

    /**
     * 上次播放点
     */
    public int vodPlayPoint;

    /**
     * 栏目Icon
     */
    public String columnIcon;

    /**
     * 相关 ID
     */
    public String relatedId;

    /**
     * 子关联 ID，对应于关联类型代码的下属 ID，如：基础 ID 对应“联赛 ID”，子关联 ID 对应“球队 ID”。
     */
    public String subRelatedId;

    /**
     * 子关联类型代码
     */
    public String subRelateTypeCode;

    /**
     * 0（不显示）1（显示）
     */
    public int isRelatedShow;

    /**
     * 背景音乐
     */
    public String bgMusic;

    public String baseParam; //base参数

    public String recParam;//recParam参数

    /**
     * 总页数
     */
    public String totalPage ;

    /**
     * 算法信息
     *
     */
    public String algId;

    public String original;

    /**
     * 展示模式
     */
    public int displayMode;

    /**
     * 标题位置标识
     */
    public int titlePositonFlag;

    /**
     * 审核/权限标识
     */
    public int auditFlag;

    public ExtendInfo extendInfo;

    public int autoPlayFlag; //定义自动播放策略


    /**
     * Builds a one-line debug string. Arrays go through Arrays.toString, which prints each
     * element's own toString and "null" for a null array, so subColumns prints the whole nested
     * tree and the text grows with its depth. Nested objects such as moreInfo and navInfo print
     * through their own toString.
     */
    @Override
    public String toString() {
        return "DataColumns{" +
                "competitionId='" + competitionId + '\'' +
                ", index=" + index +
                ", columnTitle='" + columnTitle + '\'' +
                ", columnId='" + columnId + '\'' +
                ", subRelatedTypeCode='" + subRelatedTypeCode + '\'' +
                ", thirdId='" + thirdId + '\'' +
                ", type=" + type +
                ", subType=" + subType +
                ", visible=" + visible +
                ", titleVisible=" + titleVisible +
                ", mediaTitleVisible=" + mediaTitleVisible +
                ", mediaSubTitleVisible=" + mediaSubTitleVisible +
                ", showRecColumnTitle=" + showRecColumnTitle +
                ", showCategoryName=" + showCategoryName +
                ", templateId=" + templateId +
                ", templateType=" + templateType +
                ", minColumnRecCount=" + minColumnRecCount +
                ", sloganVisible=" + sloganVisible +
                ", eduChannelId=" + eduChannelId +
                ", colHeight=" + colHeight +
                ", recWidth=" + recWidth +
                ", tiles=" + Arrays.toString(tiles) +
                ", moreInfo=" + moreInfo +
                ", columnBackImage='" + columnBackImage + '\'' +
                ", isVodVip=" + isVodVip +
                ", backColor1='" + backColor1 + '\'' +
                ", backColor2='" + backColor2 + '\'' +
                ", orientation=" + orientation +
                ", colMaxSize=" + colMaxSize +
                ", templateGroup='" + templateGroup + '\'' +
                ", isShowPubdate=" + isShowPubdate +
                ", isShowScore=" + isShowScore +
                ", isLineWrap=" + isLineWrap +
                ", colPurpose=" + colPurpose +
                ", totalCount=" + totalCount +
                ", logo='" + logo + '\'' +
                ", shapeStyle=" + shapeStyle +
                ", isShowMark=" + isShowMark +
                ", belongProduct='" + belongProduct + '\'' +
                ", isDisplayMore=" + isDisplayMore +
                ", bid='" + bid + '\'' +
                ", ageCode='" + ageCode + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", multitabType=" + multitabType +
                ", tabList=" + Arrays.toString(tabList) +
                ", sportTabList=" + Arrays.toString(sportTabList) +
                ", subColumns=" + Arrays.toString(subColumns) +
                ", jhkmInfoPortalKey='" + jhkmInfoPortalKey + '\'' +
                ", colSceneCode='" + colSceneCode + '\'' +
                ", navInfo=" + navInfo +
                ", cMd5='" + cMd5 + '\'' +
                ", vodPlayPoint=" + vodPlayPoint +
                ", columnIcon='" + columnIcon + '\'' +
                ", relatedId='" + relatedId + '\'' +
                ", subRelatedId='" + subRelatedId + '\'' +
                ", subRelateTypeCode='" + subRelateTypeCode + '\'' +
                ", isRelatedShow=" + isRelatedShow +
                ", colMetaInfo='" + colMetaInfo + '\'' +
                ", bgMusic='" + bgMusic + '\'' +
                ", baseParam='" + baseParam + '\'' +
                ", recParam='" + recParam + '\'' +
                ", totalPage='" + totalPage + '\'' +
                ", algId='" + algId + '\'' +
                ", original='" + original + '\'' +
                ", displayMode=" + displayMode +
                ", titlePositonFlag=" + titlePositonFlag +
                ", auditFlag=" + auditFlag +
                ", extendInfo=" + extendInfo +
                ", isMoreSignal=" + isMoreSignal +
                ", isShowPraiseNote=" + isShowPraiseNote +
                ", priorityCount=" + priorityCount +
                ", colFlag='" + colFlag + '\'' +
                ", templateInfo='" + templateInfo + '\'' +
                ", eduCourseInfo=" + eduCourseInfo +
                ", sceneCode='" + sceneCode + '\'' +
                ", isLimitFree=" + isLimitFree +
                ", vipId=" + vipId +
                ", markArray=" + Arrays.toString(markArray) +
                ", fitnessInfo=" + fitnessInfo +
                ", isFirstPlanColumn=" + isFirstPlanColumn +
                ", mediaId=" + mediaId +
                ", mediaTitleFocusVisible=" + mediaTitleFocusVisible +
                ", mediaSubTitleFocusVisible=" + mediaSubTitleFocusVisible +
                ", showPointFeeEntrance=" + showPointFeeEntrance +
                ", historyProductCode=" + historyProductCode +
                ", mediumAspectType=" + mediumAspectType +
                '}';
    }

    /**
     * Carries one int, rate. writeToParcel and the Parcel constructor must keep the same order if
     * fields are added.
     */
    public static class EduCourseInfo implements Serializable,Parcelable{
        public static final Creator<EduCourseInfo> CREATOR = new Creator<EduCourseInfo>() {
            @Override
            public EduCourseInfo createFromParcel(Parcel source) {
                return new EduCourseInfo(source);
            }

            @Override
            public EduCourseInfo[] newArray(int size) {
                return new EduCourseInfo[size];
            }
        };
        public int rate; //观看课程进度

        @Override
        public String toString() {
            // Prints e.g. " rate : 40", with a leading space.
            return " rate : "+rate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.rate);
        }

        public EduCourseInfo() {
        }

        /**
         * Protected, so outside code rebuilds instances through CREATOR. It reads exactly the one
         * int that writeToParcel wrote.
         */
        protected EduCourseInfo(Parcel in) {
            this.rate = in.readInt();
        }
    }

    /**
     * Same single-int Parcel layout as EduCourseInfo, holding markType.
     */
    public static class ExtendInfo implements Serializable,Parcelable{ //扩展信息
        public int markType; //(记者角标)

        public static final Creator<ExtendInfo> CREATOR = new Creator<ExtendInfo>() {
            @Override
            public ExtendInfo createFromParcel(Parcel source) {
                return new ExtendInfo(source);
            }

            @Override
            public ExtendInfo[] newArray(int size) {
                return new ExtendInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.markType);
        }

        public ExtendInfo() {
        }

        protected ExtendInfo(Parcel in) {
            this.markType = in.readInt();
        }
    }

    /**
     * Its JSON mapper goes through setTabId, setTabName, isFocus(), getTabId() and getTabName(),
     * while the Parcel code reads and writes the fields directly.
     */
    public static class TabInfo implements Serializable,Parcelable {
        public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
            @Override
            public TabInfo createFromParcel(Parcel source) {
                return new TabInfo(source);
            }

            @Override
            public TabInfo[] newArray(int size) {
                return new TabInfo[size];
            }
        };

        public void setFocus(boolean focus) {
            isFocus = focus;
        }

        public boolean isFocus() {
            return isFocus;
        }

        public String tabId;

        public String tabName;// tab名称

        public boolean isFocus;// 是否默认选中

        public String logo;// 台标

        public String getTabId() {
            return tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        @Override
        public String toString() {
            return "TabInfo{" +
                    "tabId='" + tabId + '\'' +
                    ", tabName='" + tabName + '\'' +
                    ", isFocus=" + isFocus +
                    ", logo='" + logo + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes tabId, tabName, isFocus as one byte (1 or 0) and logo, in the order the Parcel
         * constructor reads them back. Null strings round-trip as null through
         * writeString/readString.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tabId);
            dest.writeString(this.tabName);
            dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
            dest.writeString(this.logo);
        }

        public TabInfo() {
        }

        /**
         * Reads the fields in the same order as they were written; any byte other than 0 restores
         * isFocus as true.
         */
        protected TabInfo(Parcel in) {
            this.tabId = in.readString();
            this.tabName = in.readString();
            this.isFocus = in.readByte() != 0;
            this.logo = in.readString();
        }
    }

    /**
     * Returns 0 because no file descriptors are written; nested parcelables report their own
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one to one. Types
     * must pair up (writeInt/readInt, writeLong/readLong, writeString/readString). A field added
     * to one list without the same slot in the other shifts every later value. The order differs
     * from the declaration order, so these two method bodies, not the field list, define the
     * layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.competitionId);
        dest.writeInt(this.index);
        dest.writeString(this.columnTitle);
        dest.writeString(this.columnId);
        dest.writeString(this.subRelatedTypeCode);
        dest.writeString(this.thirdId);
        dest.writeInt(this.type);
        dest.writeInt(this.subType);
        dest.writeInt(this.visible);
        dest.writeInt(this.titleVisible);
        dest.writeInt(this.mediaTitleVisible);
        dest.writeInt(this.mediaSubTitleVisible);
        dest.writeInt(this.showCategoryName);
        dest.writeInt(this.templateId);
        dest.writeInt(this.subTemplateId);
        dest.writeInt(this.templateType);
        dest.writeInt(this.minColumnRecCount);
        dest.writeInt(this.sloganVisible);
        dest.writeInt(this.eduChannelId);
        dest.writeInt(this.colHeight);
        dest.writeInt(this.recWidth);
        // writeTypedArray writes the length, or a marker for null, and then each element through
        // its own writeToParcel, so null and empty arrays stay distinct after createTypedArray.
        dest.writeTypedArray(this.tiles, flags);
        // writeParcelable also stores the concrete class name, so readParcelable can rebuild the
        // object with the given class loader. A null value is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.moreInfo, flags);
        dest.writeString(this.columnBackImage);
        dest.writeInt(this.isVodVip);
        dest.writeString(this.backColor1);
        dest.writeString(this.backColor2);
        dest.writeInt(this.orientation);
        dest.writeInt(this.colMaxSize);
        dest.writeString(this.templateGroup);
        dest.writeInt(this.isShowPubdate);
        dest.writeInt(this.isShowScore);
        dest.writeInt(this.isLineWrap);
        dest.writeInt(this.colPurpose);
        dest.writeInt(this.totalCount);
        dest.writeString(this.logo);
        dest.writeInt(this.shapeStyle);
        dest.writeInt(this.isShowMark);
        dest.writeString(this.belongProduct);
        dest.writeInt(this.isDisplayMore);
        dest.writeString(this.bid);
        dest.writeString(this.ageCode);
        dest.writeString(this.subTitle);
        dest.writeString(this.jumpUrl);
        dest.writeInt(this.multitabType);
        dest.writeTypedArray(this.tabList, flags);
        dest.writeTypedArray(this.sportTabList, flags);
        // Each sub-column runs this method again, so the parcel holds the whole subtree and grows
        // with it.
        dest.writeTypedArray(this.subColumns, flags);
        dest.writeString(this.jhkmInfoPortalKey);
        dest.writeString(this.colSceneCode);
        dest.writeParcelable(this.navInfo, flags);
        dest.writeString(this.cMd5);
        dest.writeInt(this.vodPlayPoint);
        dest.writeString(this.columnIcon);
        dest.writeString(this.relatedId);
        dest.writeString(this.subRelatedId);
        dest.writeString(this.subRelateTypeCode);
        dest.writeInt(this.isRelatedShow);
        dest.writeString(this.colMetaInfo);
        dest.writeString(this.bgMusic);
        dest.writeString(this.baseParam);
        dest.writeString(this.recParam);
        dest.writeString(this.totalPage);
        dest.writeString(this.algId);
        dest.writeString(this.original);
        dest.writeInt(this.displayMode);
        dest.writeInt(this.titlePositonFlag);
        dest.writeInt(this.auditFlag);
        dest.writeParcelable(this.extendInfo, flags);
        dest.writeInt(this.isMoreSignal);
        dest.writeInt(this.isShowPraiseNote);
        dest.writeInt(this.priorityCount);
        dest.writeInt(this.autoPlayFlag);
        dest.writeString(this.colFlag);
        dest.writeString(this.templateInfo);
        dest.writeParcelable(this.eduCourseInfo,flags);
        dest.writeString(this.sceneCode);
        dest.writeInt(this.isLimitFree);
        dest.writeLong(this.vipId);
        dest.writeTypedArray(this.markArray, flags);
        dest.writeParcelable(this.fitnessInfo, flags);
        dest.writeByte(this.isFirstPlanColumn ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mediaId);
        dest.writeInt(this.mediaTitleFocusVisible);
        dest.writeInt(this.mediaSubTitleFocusVisible);
        dest.writeInt(this.mediaTitleFocusVisibleV2);
        dest.writeInt(this.mediaSubTitleFocusVisibleV2);
        dest.writeInt(this.isShowShortHighlights);
        dest.writeInt(this.showPointFeeEntrance);
        dest.writeInt(this.isShowFocusBackground);
        dest.writeInt(this.isShowPendant);
        dest.writeString(this.historyProductCode);
        dest.writeParcelable(this.adInfo, flags);
        // A null list is written as a marker that createTypedArrayList turns back into null,
        // matching the JSON side, where a non-array value leaves seasonInfos null.
        dest.writeTypedList(this.seasonInfos);
        // backgroundPic is declared at the end of the class. Its slot in the parcel comes from
        // this position in the write order, not from the declaration.
        dest.writeString(this.backgroundPic);
        dest.writeByte(this.isStandby ? (byte) 1 : (byte) 0);
        dest.writeInt(this.advertColumn);
        dest.writeString(this.pageUpMetaInfo);
        dest.writeString(this.pageDownMetaInfo);
        dest.writeString(this.pageUpDateTabId);
        dest.writeString(this.tips);
        dest.writeInt(this.countDown);
        dest.writeInt(this.showRecColumnTitle);
        dest.writeInt(this.isSmartColor);
        dest.writeInt(this.showColumnTitleInDetail);
        dest.writeInt(this.signalPopupShowTime);
        dest.writeString(this.displaySportsStartTime);
        dest.writeInt(this.feedsColType);
        dest.writeString(this.mediaTitle);
        dest.writeString(this.metaInfo);
        dest.writeInt(this.recType);
        dest.writeParcelable(this.logInfo, flags);
        dest.writeInt(this.mediumAspectType);
    }

    /**
     * No-argument constructor used by the JSON mapper. It leaves the field initializers in place,
     * e.g. visible = 1 and isShowScore = 1.
     */
    public DataColumns() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The initializers still run first
     * but are each overwritten here, so a parcelled column keeps the values it had when written,
     * not the defaults.
     */
    protected DataColumns(Parcel in) {
        this.competitionId = in.readString();
        this.index = in.readInt();
        this.columnTitle = in.readString();
        this.columnId = in.readString();
        this.subRelatedTypeCode = in.readString();
        this.thirdId = in.readString();
        this.type = in.readInt();
        this.subType = in.readInt();
        this.visible = in.readInt();
        this.titleVisible = in.readInt();
        this.mediaTitleVisible = in.readInt();
        this.mediaSubTitleVisible = in.readInt();
        this.showCategoryName = in.readInt();
        this.templateId = in.readInt();
        this.subTemplateId = in.readInt();
        this.templateType = in.readInt();
        this.minColumnRecCount = in.readInt();
        this.sloganVisible = in.readInt();
        this.eduChannelId = in.readInt();
        this.colHeight = in.readInt();
        this.recWidth = in.readInt();
        // createTypedArray uses the element type's CREATOR. subColumns below passes
        // DataColumns.CREATOR, which recurses into this constructor for each child.
        this.tiles = in.createTypedArray(DataTile.CREATOR);
        // readParcelable gets the class loader of the expected type, so the class named in the
        // parcel can be resolved.
        this.moreInfo = in.readParcelable(MoreInfo.class.getClassLoader());
        this.columnBackImage = in.readString();
        this.isVodVip = in.readInt();
        this.backColor1 = in.readString();
        this.backColor2 = in.readString();
        this.orientation = in.readInt();
        this.colMaxSize = in.readInt();
        this.templateGroup = in.readString();
        this.isShowPubdate = in.readInt();
        this.isShowScore = in.readInt();
        this.isLineWrap = in.readInt();
        this.colPurpose = in.readInt();
        this.totalCount = in.readInt();
        this.logo = in.readString();
        this.shapeStyle = in.readInt();
        this.isShowMark = in.readInt();
        this.belongProduct = in.readString();
        this.isDisplayMore = in.readInt();
        this.bid = in.readString();
        this.ageCode = in.readString();
        this.subTitle = in.readString();
        this.jumpUrl = in.readString();
        this.multitabType = in.readInt();
        this.tabList = in.createTypedArray(TabInfo.CREATOR);
        this.sportTabList = in.createTypedArray(TabInfo.CREATOR);
        this.subColumns = in.createTypedArray(DataColumns.CREATOR);
        this.jhkmInfoPortalKey = in.readString();
        this.colSceneCode = in.readString();
        this.navInfo = in.readParcelable(DataNavInfo.class.getClassLoader());
        this.cMd5 = in.readString();
        this.vodPlayPoint = in.readInt();
        this.columnIcon = in.readString();
        this.relatedId = in.readString();
        this.subRelatedId = in.readString();
        this.subRelateTypeCode = in.readString();
        this.isRelatedShow = in.readInt();
        this.colMetaInfo = in.readString();
        this.bgMusic = in.readString();
        this.baseParam = in.readString();
        this.recParam = in.readString();
        this.totalPage = in.readString();
        this.algId = in.readString();
        this.original = in.readString();
        this.displayMode = in.readInt();
        this.titlePositonFlag = in.readInt();
        this.auditFlag = in.readInt();
        this.extendInfo = in.readParcelable(ExtendInfo.class.getClassLoader());
        this.isMoreSignal = in.readInt();
        this.isShowPraiseNote = in.readInt();
        this.priorityCount = in.readInt();
        this.autoPlayFlag = in.readInt();
        this.colFlag = in.readString();
        this.templateInfo = in.readString();
        this.eduCourseInfo = in.readParcelable(EduCourseInfo.class.getClassLoader());
        this.sceneCode = in.readString();
        this.isLimitFree = in.readInt();
        this.vipId = in.readLong();
        this.markArray = in.createTypedArray(DataMarkCorner.CREATOR);
        this.fitnessInfo = in.readParcelable(DataFitnessInfo.class.getClassLoader());
        this.isFirstPlanColumn = in.readByte() != 0;
        this.mediaId = in.readLong();
        this.mediaTitleFocusVisible = in.readInt();
        this.mediaSubTitleFocusVisible = in.readInt();
        this.mediaTitleFocusVisibleV2 = in.readInt();
        this.mediaSubTitleFocusVisibleV2 = in.readInt();
        this.isShowShortHighlights = in.readInt();
        this.showPointFeeEntrance = in.readInt();
        this.isShowFocusBackground = in.readInt();
        this.isShowPendant = in.readInt();
        this.historyProductCode = in.readString();
        this.adInfo = in.readParcelable(DataAdInfo.class.getClassLoader());
        this.seasonInfos = in.createTypedArrayList(SeasonInfo.CREATOR);
        this.backgroundPic = in.readString();
        this.isStandby = in.readByte() != 0;
        this.advertColumn = in.readInt();
        this.pageUpMetaInfo = in.readString();
        this.pageDownMetaInfo = in.readString();
        this.pageUpDateTabId = in.readString();
        this.tips = in.readString();
        this.countDown = in.readInt();
        this.showRecColumnTitle = in.readInt();
        this.isSmartColor = in.readInt();
        this.showColumnTitleInDetail = in.readInt();
        this.signalPopupShowTime = in.readInt();
        this.displaySportsStartTime = in.readString();
        this.feedsColType = in.readInt();
        this.mediaTitle = in.readString();
        this.metaInfo = in.readString();
        this.recType = in.readInt();
        this.logInfo = in.readParcelable(LogInfo.class.getClassLoader());
        this.mediumAspectType = in.readInt();
    }

    /**
     * Declared after the constructors. Its slots in the JSON and Parcel formats come from the
     * mapper and the Parcel methods, not from this position.
     */
    public String backgroundPic;//背景图

    /**
     * Filled from the JSON key "advertColumn" and parcelled right after isStandby.
     */
    public int advertColumn = 0;
}
