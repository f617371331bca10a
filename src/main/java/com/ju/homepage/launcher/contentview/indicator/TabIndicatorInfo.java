/*
 * Holds the display and configuration data of one home-page navigation tab and derives the
 * decisions the tab views need from it: which background to show on the first and second screen,
 * and whether the tab is hidden, focusable, locked, addable, a fold-navigation tab or has a
 * sidebar. Raw values are written straight into the public fields or through the constructor.
 * setNavMgmt and setStaticLimitBreakNaviConfig parse incoming config into the lists mVipLists and
 * secondCategory, which containsVipId and isMatchCategory2 later search. All background getters
 * share one priority order: an ad background from mAdContentInfoBg wins whenever it carries a
 * non-empty URL.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.content.Context;
import android.text.TextUtils;

import com.ju.homepage.data.source.BuildConfigRepository;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TabShowBean;
import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.NavMgmtInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * tab标签的基本信息
 */
public class TabIndicatorInfo implements Serializable {

    private boolean isDefaultTab = false;

    /**
     * Values compared against navMgmtInfo.addableChannelType. ADDED makes isOnDesktop true and
     * ADDABLE makes isAddableItem true. NONE satisfies neither, unless navMgmtInfo is null, in
     * which case isOnDesktop is true.
     */
    public static final int ADDABLE_CHANNEL_TYPE_NONE = 0;
    public static final int ADDABLE_CHANNEL_TYPE_ADDED = 1;
    public static final int ADDABLE_CHANNEL_TYPE_ADDABLE = 2;

    public String editIcon;
    public DataTab.NavigationIcon navigationIcon;

    private boolean isFocusable = true;//tab 是否聚焦

    //标签定位
    public int groupType;

    public int showTab; // 1显示 其它不显示

    // 父导航ID(两级导航)
    public long mParentTabId;

    //tab名字
    public String mLabel;

    //type
    public long mType;

    //tab标示号
    public long mTabId;

    //广告位ID
    public String mAdPosId;

    //背景广告位ID
    public String mAdPosBgId;

    //广告内容对应的对象
    public AdContentInfo mAdContentInfoBg;

    //Tab 背景图
    public String mBgUrl;
    public String mUnFocusUrl;
    public String mLeftIconUrl;
    //导航图片
    public String mSelectUrl;
    //图片地址
    public String mPicUrl;

    //Tab 图标转换 频道背景色
    public String mChannelFullBg;

    //Tab 图标转换 频道背景色钻孔式样
    public String mChannelHoleBg;

    //Tab 浮层广告
    public String mAdPosFloatId;

    //Tab背景色
    public String mBgColor;

    public String mNaviHeaderColour;//增补导航栏背景色

    public String mNaviHeaderImage;//增补导航栏背景图

    //tab类型名称
    public String mTabTypeName;

    //是否是离线数据
    public boolean isOfflineData;

    public TabShowBean mTabShowBean;

    public int mIndex;

    public int tabIndex; // 实际显示的index

    public int titleColorForFocus = 0;

    public int titleColorSwitch = 0;//字体是否变色

    public int titleFocusLeftColor; // 聚焦渐变左色值
    public int titleFocusRightColor;// 聚焦渐变右色值

    //通道样式
    public int mChanStyle;

    //是否显示左侧栏
    public int mHasLeftBar;

    /**
     * A non-null value is all that hasVipMarketing checks.
     */
    public DataTab.UpVipMarketing upVipMarketing;
    /**
     * isFocusable consults this only for fold-navigation tabs, where couldFocus "0" makes the tab
     * unfocusable.
     */
    public DataTab.FoldNavigation foldNavigation;

    /**
     * Assigned by setNavMgmt from navMgmtInfo.clone(). While it is null, the lock and addable
     * checks report false and isOnDesktop reports true.
     */
    public NavMgmtInfo navMgmtInfo;//导航栏管理字段

    /**
     * Filled by setNavMgmt from a comma-separated id string and searched by containsVipId. It
     * stays null until a non-empty string arrives.
     */
    public String[] mVipLists;//支持加会员列表

    public int width;

    public DataTile jumpInfo;

    public int auditFlag;// 是否需要显示审核样式

    public long primaryCategory;

    /**
     * Parsed by setStaticLimitBreakNaviConfig. While it is null or empty, isMatchCategory2 returns
     * false.
     */
    public List<Long> secondCategory;

    public boolean expandedChanged;

    /**
     * 首页开屏页导航皮肤
     */
    public DataTab.BangsInfo bangInfo = null;

    /**
     * Marks the entry that TabIndicatorItemFactory renders as an edit button (view type 1) instead
     * of a normal tab view.
     */
    public boolean isEditNavi;

    public TabIndicatorInfo(){

    }

    /**
     * Sets the identity, ad-position and background fields in one call; everything else keeps its
     * default. For example, showTab stays 0, so isTabHide reports true until showTab is set to 1.
     */
    public TabIndicatorInfo(String mLabel, long mType, long mTabId, String mAdPosId, String mAdPosBgId,
            String mTabTypeName, String mBgUrl, String mBgColor, String mChannelFullBg, String mChannelHoleBg,
            String mAdPosFloatId, boolean isOfflineData) {
        this.mLabel = mLabel;
        this.mType = mType;
        this.mTabId = mTabId;
        this.mAdPosId = mAdPosId;
        this.mAdPosBgId = mAdPosBgId;
        this.mTabTypeName = mTabTypeName;
        this.mBgUrl = mBgUrl;
        this.mBgColor = mBgColor;
        this.mChannelFullBg = mChannelFullBg;
        this.mChannelHoleBg = mChannelHoleBg;
        this.mAdPosFloatId = mAdPosFloatId;
        this.isOfflineData = isOfflineData;
    }


    /**
     * A tab counts as fold navigation only when its type is 113 and groupType is above zero;
     * isFocusable relies on this test.
     */
    public boolean isFoldNavi() {
        return mType == 113L
                && groupType > 0;
    }

    public boolean isDefaultTab() {
        return isDefaultTab;
    }

    public boolean isOrderLock() {
        return (navMgmtInfo != null) && (navMgmtInfo.navMgmtOrderLock == 1);
    }

    /**
     * Reports true only when navMgmtInfo is present and its navMgmtDelLock equals 0; without
     * navMgmtInfo the result is false.
     */
    public boolean isRemoveLocked(){
        return navMgmtInfo != null && navMgmtInfo.navMgmtDelLock == 0;
    }

    public boolean isAddableItem() {
        return navMgmtInfo != null && navMgmtInfo.addableChannelType == ADDABLE_CHANNEL_TYPE_ADDABLE;
    }

    public boolean isOnDesktop() {
        return navMgmtInfo == null || navMgmtInfo.addableChannelType == ADDABLE_CHANNEL_TYPE_ADDED;
    }

    /**
     * 是否匹配用户关注的二级分类
     */
    public boolean isMatchCategory2(long category){
        // Each stored Long is unboxed and compared by value with category. For example,
        // secondCategory [5, 9] matches 9 but not 7, and a null or empty list never matches.
        if (HiCollectionUtils.isNotEmpty(secondCategory)) {
            for (Long cate : secondCategory){
                if(cate == category){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置为默认频道
     */
    public void setDefaultTab(boolean defaultTab) {
        isDefaultTab = defaultTab;
    }

    /**
     * 获取背景图片 优先使用精选配置背景
     *
     * @return 图片路径
     */
    public String getBackgroundImageUrl() {
        // Priority is a configured ad background URL, then mChannelFullBg for type 3 tabs, then
        // the plain mBgUrl. A type 3 tab with no ad URL returns mChannelFullBg even when that is
        // null.
        if (mAdContentInfoBg != null && HiCollectionUtils.isNotEmpty(mAdContentInfoBg.getBgUrl())) {
            return mAdContentInfoBg.getBgUrl();
        }
        if (mType == 3L) {
            return mChannelFullBg;
        }
        return mBgUrl;
    }

    /**
     * 获取精选推荐背景 若配置则获取，若未配置 则返回null
     *
     * @return 广告内容
     */
    public AdContentInfo getAdContentInfoBg() {
        // Returns the ad object only when it has a background URL, so a non-null result always
        // agrees with the first branch of getBackgroundImageUrl.
        if (mAdContentInfoBg != null && HiCollectionUtils.isNotEmpty(mAdContentInfoBg.getBgUrl())) {
            return mAdContentInfoBg;
        }
        return null;
    }

    /**
     * 判断两个tab的背景是否相同
     *
     * @param tabBean 另一个tab
     * @return 是否相同
     */
    public boolean sameBackground(TabIndicatorInfo tabBean) {
        // Two tabs share a background when their ids match and their colour, background URL and
        // background ad position are equal, with two nulls counted as equal. The ad content object
        // itself is not compared.
        if (tabBean == null) {
            return false;
        }
        return mTabId == tabBean.mTabId
                && isFieldSame(mBgColor, tabBean.mBgColor)
                && isFieldSame(mBgUrl, tabBean.mBgUrl)
                && isFieldSame(mAdPosBgId, tabBean.mAdPosBgId);
    }

    /**
     * Null-tolerant string equality: true for two nulls or for equal strings, false when only one
     * side is null.
     */
    private boolean isFieldSame(String field, String conotherro) {
        if (field == null && conotherro == null) {
            return true;
        } else if (field != null && field.equals(conotherro)) {
            return true;
        }
        return false;
    }

    /**
     * 获取该频道第一页的背景
     *
     * @return 背景url 若 url为 null 获取 背景色彩
     */
    public String getFirstScreenBackground() {
        // The result is either an image URL or the colour string mBgColor, so callers must accept
        // both forms. An empty image falls back to the colour, which may itself be null.
        String backgroundImageUrl = getBackgroundImageUrl();
        if (HiCollectionUtils.strIsEmpty(backgroundImageUrl)) {
            return mBgColor;
        }
        return backgroundImageUrl;
    }

    /**
     * 获取该频道的第二页的背景
     *
     * @return 背景url 若 url为空 获取配置的 背景色彩， 若二级页背景色彩为空，获取首页背景
     */
    public String getSecondScreenBackground() {
        // The fallback chain is ad background URL, then secondBackImage, then mBgColor, then
        // getBackgroundImageUrl. For example, with no ad, an empty secondBackImage and mBgColor
        // "#000000", the colour is returned.
        if (mAdContentInfoBg != null && !TextUtils.isEmpty(mAdContentInfoBg.getBgUrl())) {
            return mAdContentInfoBg.getBgUrl();
        }
        // Despite its variable name, this starts as the second-screen image and is replaced by the
        // tab colour only when that image is empty.
        String bgColor = secondBackImage;
        if (HiCollectionUtils.strIsEmpty(bgColor)) {
            bgColor = mBgColor;
        }
        if (HiCollectionUtils.strIsEmpty(bgColor)) {
            return getBackgroundImageUrl();
        }
        return bgColor;
    }

    public boolean hasSidebar(Context context) {
        // The sidebar needs all three: the tab's own flag (mHasLeftBar equal to 1), a type other
        // than 2, 7000 or 3, and build-level support. If any one is missing, the result is false.
        boolean hasLeftBar = mHasLeftBar == 1
                && mType != 2L
                && mType != 7000L
                && mType != 3L;
        boolean supportLeftBar = BuildConfigRepository.getInstance(context).isHomePageTabViewSupportLeftBar();
        return hasLeftBar && supportLeftBar;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer(1024);
        sb.append("mLabel='").append(mLabel).append('\'');
        sb.append(", mType=").append(mType);
        sb.append(", mTabId=").append(mTabId);
        sb.append(", mAdPosId='").append(mAdPosId).append('\'');
        sb.append(", mAdPosBgId='").append(mAdPosBgId).append('\'');
        sb.append(", mAdPosFloatId='").append(mAdPosFloatId).append('\'');
        sb.append(", mTabTypeName='").append(mTabTypeName).append('\'');
        sb.append(", mBgUrl='").append(mBgUrl).append('\'');
        sb.append(", mBgColor='").append(mBgColor).append('\'');
        sb.append(", mNaviHeaderColour='").append(mNaviHeaderColour).append('\'');
        sb.append(", mNaviHeaderImage='").append(mNaviHeaderImage).append('\'');
        sb.append(", mIndex=").append(mIndex).append('\'');
        sb.append(", groupType=").append(groupType).append('\'');
        sb.append(", titleColorForFocus=").append(titleColorForFocus).append('\'');
        sb.append(", titleColorSwitch=").append(titleColorSwitch).append('\'');
        sb.append(", isFocusable=").append(isFocusable).append('\'');
        sb.append(", mChanStyle=").append(mChanStyle).append('\'');
        sb.append(", mHasLeftBar=").append(mHasLeftBar).append('\'');
        sb.append(", upVipMarketing=").append(upVipMarketing).append('\'');
        sb.append(", foldNavigation=").append(foldNavigation).append('\'');
        sb.append(", navMgmtInfo=").append(navMgmtInfo).append('\'');
        sb.append(", width=").append(width).append('\'');
        sb.append(", jumpInfo=").append(jumpInfo).append('\'');
        sb.append(", isDefaultTab=").append(isDefaultTab).append('\'');
        return sb.toString();
    }

    /**
     * Any showTab value other than 1, including the default 0, hides the tab.
     */
    public boolean isTabHide() {
        return showTab != 1;
    }

    /**
     * 表示是否支持上增区
     * @return true 支持上增 false 不支持上增
     */
    public boolean hasVipMarketing() {
        return upVipMarketing != null;
    }


    public boolean isFocusable(){
        // Only fold-navigation tabs can become unfocusable, and only when foldNavigation
        // explicitly holds "0". Missing fold data keeps the tab focusable.
        if(isFoldNavi()){
            if(foldNavigation == null){
                return true;
            }
            return !"0".equals(foldNavigation.couldFocus);
        }
        return true;
    }

    public boolean isEditNavi() {
        return isEditNavi;
    }

    public boolean isThirdPartNavi() {
        // Types 115, 44 and 116 qualify; no other type does.
        return mType == 115L ||
                mType == 44L ||
                mType == 116L;
    }

    public void setNavMgmt(NavMgmtInfo navMgmtInfo) {
        // The clone call can throw CloneNotSupportedException, which is logged and swallowed. In
        // that case navMgmtInfo keeps its previous value and mVipLists is not updated.
        try {
            this.navMgmtInfo = navMgmtInfo != null ? navMgmtInfo.clone() : null;
            // mVipLists is replaced only for a non-empty id string, so an earlier list survives a
            // later call with an empty string or null info. For example, "a,b" becomes ["a", "b"].
            if (navMgmtInfo != null && !TextUtils.isEmpty(navMgmtInfo.counterAddNavgationVipId)) {
                mVipLists = TextUtils.split(navMgmtInfo.counterAddNavgationVipId, ",");
            }
        } catch (CloneNotSupportedException ex) {
            LogUtil.i("TABIndicatorInfo", ex);
        }
    }

    public boolean containsVipId(String vipId){
        // Exact, case-sensitive match against the parsed ids. A null vipId or an unset list gives
        // false.
        if(mVipLists != null && mVipLists.length > 0){
            for(String vid : mVipLists){
                if(vid != null && vid.equals(vipId)){
                    return true;
                }
            }
        }
        return false;
    }

    //二级页背景
    public String secondBackImage;

    public void setStaticLimitBreakNaviConfig(DataTab.StaticLimitBreakNaviConfig staticLimitBreakNaviConfig) {
        // A null config leaves both category fields untouched. The secondary list is a
        // comma-separated string: "12,34" becomes a new list [12, 34], each piece converted by
        // HiConvert.String2Long with -1 as the second argument. An empty string splits into no
        // pieces and leaves secondCategory unchanged.
        if(staticLimitBreakNaviConfig != null){
            this.primaryCategory = staticLimitBreakNaviConfig.primaryCategory;
            if(staticLimitBreakNaviConfig.secondCategory != null){
                String[] strings = TextUtils.split(staticLimitBreakNaviConfig.secondCategory , ",");
                if(strings.length != 0){
                    secondCategory = new ArrayList<>();
                    for (String string : strings) {
                        secondCategory.add(HiConvert.String2Long(string,-1L));
                    }
                }
            }
        }
    }


}
