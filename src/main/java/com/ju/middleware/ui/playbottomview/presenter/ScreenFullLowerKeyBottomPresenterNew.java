/*
 * Builds the ordered list of bottom tabs for full-screen playback and hands it to the view through
 * updateData. getTabData stores the id, type, languages, star positions and data info in fields,
 * and the private helpers read them from there rather than from parameters. getFullScreenBottomTab
 * starts from server column beans, converted by convertColumToTabInfo, or from cached default tabs
 * when there are none. It then runs a fixed chain of insert and remove steps that place tabs
 * relative to numeric ids such as 116 (more) and 995 (recommend), and several steps append ids to
 * the caller's extension id list. The sound-image tab needs setSupportImageSoundSetting to have
 * been called, and reads a config that a request stores in a static field shared by all instances.
 */
package com.ju.middleware.ui.playbottomview.presenter;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.device.ability.DeviceAbility;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.md.common.R;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.playbottomview.BottomTabEnum;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.middleware.ui.playbottomview.contract.IScreenFullLowerKeyBottomContract;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailCacheManager;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailExtensionUtils;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyBottomViewNew;
import com.ju.sysbos.bean.SoundImageBean;
import com.ju.sysbos.entity.scene.SoundImageParam;
import com.ju.sysbos.entity.scene.SoundImageStaticResponse;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 全屏下键底部 tab 的 presenter
 */
public class ScreenFullLowerKeyBottomPresenterNew extends BasePresenter<ScreenFullLowerKeyBottomViewNew>
        implements IScreenFullLowerKeyBottomContract.IScreenFullLowerKeyBottomPresenter {
    private static final String TAG = "ScreenFullLowerKeyBottomPresenterNew";

    /**
     * Content type code. It stays 2 until getTabData or getMusicTabData overwrites it, and many
     * steps below branch on specific values such as 8, 16 or 18.
     */
    private int mType = 2;
    private String mId;
    /**
     * Languages from the last getTabData call. getMusicTabData passes this field to the view as it
     * is, so it is null if getTabData has not run on this presenter yet.
     */
    private List<LanguageInfo> mLanguages;

    private BasePlayInfo mBasePlayInfo;

    /**
     * A non-empty list is one of the three conditions checkShowJustSeeHim requires before any
     * just-see-him tab is shown.
     */
    private List<StarInfoPosition> mStarInfoPositions;
    /**
     * Optional. While it is null, the VIP tab and the fitness-data tab are never inserted.
     */
    private IVodOnlyListener mVodOnlyListener;
    /**
     * Passed to the cache manager for default tabs and recommend support. needAddDolby treats a
     * null listener as permission granted.
     */
    private BottomGetDataListener mDataListener;
    /**
     * Per-call flags read by most insert and remove steps. Most checks treat a null value as the
     * feature being off, but the module-support check for the 139 variant and the screen-room
     * check treat null as allowed.
     */
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    /**
     * Set by remove711Func and removePlayList during the last build and exposed through
     * isHasPlaylistTab.
     */
    private boolean mHasPlaylistTab;
    private boolean mHasRecommendTab; // 是否有推荐 tab
    /**
     * Set only by remove711Func, so it keeps its previous value when another removeTab branch
     * runs.
     */
    private boolean mHasRelatedRecommendTab;
    /**
     * Hash code of the context that started the last sound-image config request. It is static, so
     * any presenter with the same context skips the request, and onFailure resets it to 0 so a
     * later call can retry.
     */
    private static int sLastRequestId;
    /**
     * Created lazily by the first config request and reused by later requests from this presenter.
     */
    private SoundImageBean mSoundImageBean;

    /**
     * Null until a successful response carries a config. isSoundImageEnable treats null as
     * enabled.
     */
    public static SoundImageStaticResponse.SoundImageConfig sConfig;
    /**
     * Set to true only by setSupportImageSoundSetting; the shown code never sets it back to false.
     */
    private boolean mSupportSoundImageSetting;
    /**
     * Gates the 1009 big-screen tab, and suppresses the 114 screen-size tab when the system
     * property is "1".
     */
    private boolean mVideoSupportBigScreenMode;

    /**
     * The view goes to BasePresenter, which getPresenterView returns later. The data listener is
     * kept for default tabs, recommend support and the VIP check in needAddDolby.
     */
    public ScreenFullLowerKeyBottomPresenterNew(Context context, ScreenFullLowerKeyBottomViewNew screenFullLowerKeyBottomViewNew, BottomGetDataListener dataListener) {
        super(context, screenFullLowerKeyBottomViewNew);
        mDataListener = dataListener;
    }

    /**
     * Nothing is prepared here; all state arrives through getTabData and the setters.
     */
    @Override
    public void initialize() {

    }

    /**
     * Must be set before getTabData for the VIP and fitness-data tabs to be considered.
     */
    public void setVodOnlyListener(IVodOnlyListener vodOnlyListener) {
        this.mVodOnlyListener = vodOnlyListener;
    }

    /**
     * 获取tab,电影详情和电影列表等需要
     */
    @Override
    public void getTabData(String mId, int mType, BasePlayInfo basePlayInfo, List<LanguageInfo> languageInfos, List<StarInfoPosition> starInfoPositions, boolean showBottomTab, List<Integer> extensionIds, ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        // The inputs are kept in fields because the helpers called below read them directly
        // instead of taking them as parameters.
        this.mId = mId;
        this.mType = mType;
        this.mLanguages = languageInfos;
        mBasePlayInfo = basePlayInfo;
        this.mStarInfoPositions = starInfoPositions;
        this.mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        // dealHasRecommendTab adds 116 to this list without a null check, so a null list is
        // replaced here. The replacement is local, so only a caller that passed its own list sees
        // the ids appended by later steps.
        if (extensionIds == null) {
            extensionIds = new ArrayList<>();
        }
        getFullScreenBottomTab(mId, showBottomTab, extensionIds);
    }

    /**
     * 获取音乐的tab数据
     *
     * @param showBottomTab 底部是否显示
     */
    public void getMusicTabData(int mType, boolean showBottomTab) {
        this.mType = mType;
        // Music skips the whole insert and remove chain: the cache returns the finished tab list
        // for the type.
        ArrayList<TabIndicatorInfo> tabIndicatorInfos = ContentDetailCacheManager.getInstance().getMusicTabData(this.mType);
        // mLanguages is whatever the last getTabData call left, possibly null.
        getPresenterView().updateData(tabIndicatorInfos, mLanguages, showBottomTab);

    }

    private void getFullScreenBottomTab(String id, boolean showBottomTab, List<Integer> extensionIds) {
        LogUtil.i(TAG, "getTabData==", id, "mType", mType, ", isDetailMovieType=", mScreenFullBottomDataInfo.isDetailMovieType, ", isSeries=", mScreenFullBottomDataInfo.isSeries);
        List<ColumnShowBean> mColumnShowBeans = null;
        //多种tab，优先级：动态的>本地的
        if (7 != mType && !ContentDetailExtensionUtils.isShortVideo(mScreenFullBottomDataInfo)) {
            //动态的tab
            mColumnShowBeans = ContentDetailCacheManager.getInstance().getFullScreeBottomData(id);
        }
        ArrayList<TabIndicatorInfo> tabIndicatorInfos = null;
        // An empty column list counts as none. convertColumToTabInfo returns a new list for any
        // non-empty input, so from here the list can be null only if the default-tab lookup
        // returns null.
        if (mColumnShowBeans == null || mColumnShowBeans.size() == 0) {
            //如果没有动态，则使用本地
            tabIndicatorInfos = ContentDetailCacheManager.getInstance().getDefaultTabData(mType, mBasePlayInfo, mLanguages, this.mStarInfoPositions, mScreenFullBottomDataInfo, mDataListener);
        } else {
            //有动态
            tabIndicatorInfos = convertColumToTabInfo(mColumnShowBeans, mBasePlayInfo);
        }
        //短视频和大盒详情页不插入列表
        if (!ContentDetailExtensionUtils.isShortVideo(mScreenFullBottomDataInfo) && !isHallDetail()) {
            // Short videos and hall detail pages do not get the playlist tab inserted at the
            // front.
            insertPlaylistTab(tabIndicatorInfos);
        }
        // The Dolby, XDR and relay steps position themselves against 116 or 995. Those tabs may
        // still be removed later by removeTab or removeMoreIfNotSupport, so inserted tabs can end
        // up at the end of the list.
        insertKnowledgePointsTab(tabIndicatorInfos);
        insertEduExercisesTab(tabIndicatorInfos);
        insertDolbyTab(tabIndicatorInfos, extensionIds, mBasePlayInfo);
        //插入双声道和画中画tab
        insertFitnessVoiceTab(tabIndicatorInfos, extensionIds);
        //添加中继服务插入tab
        insertRelayServiceTab(tabIndicatorInfos, extensionIds);
        // This step only acts on page type 15017; see removeSpeedAndPlayList.
        removeSpeedAndPlayList(tabIndicatorInfos);

        // XDR tabs are considered only when DeviceUtils reports support for this data info.
        if (DeviceUtils.isSupportXDR(mScreenFullBottomDataInfo)) {
            insertXDRTab(tabIndicatorInfos, extensionIds);
        }

        dealImaxResolution(tabIndicatorInfos);
        removeDanmaInteractTab(tabIndicatorInfos);
        removeSingleSetCirculationTab(tabIndicatorInfos);
        removeCloseListenIfNotSupport(tabIndicatorInfos);
        // This runs before removeTab, so mHasRecommendTab still reflects a 995 tab that removeTab
        // may strip next. The more tab it appends can in turn be removed by
        // removeMoreIfNotSupport.
        dealHasRecommendTab(tabIndicatorInfos, extensionIds); //判断是否有推荐 tab，有推荐且没有更多 tab 时插入更多 tab
        removeTab(tabIndicatorInfos);  //短视频去掉推荐和非剧集的列表，非大盒详情页去掉列表和推荐

        // The next three steps and insertFitnessData each insert at the index of the first 116,
        // which pushes 116 right, so they end up in call order before it. For example [A, 116]
        // becomes [A, 114, 1006, 1009, 116] when all apply; with no 116 they are appended in the
        // same order.
        removeMoreIfNotSupport(tabIndicatorInfos);
        insertScreenSizeTab(tabIndicatorInfos, extensionIds);
        insertSoundImageSettingTab(tabIndicatorInfos, extensionIds);
        insertBigScreenModeTab(tabIndicatorInfos, extensionIds);
        // Moves the 不再看TA tab to the end, for type 8 only.
        adjustChildTabOrder(tabIndicatorInfos);
        // Watch-duration removal needs a non-null data info that reports no support; a null data
        // info keeps the tab.
        if (mScreenFullBottomDataInfo != null && !mScreenFullBottomDataInfo.isSupportWatchDuration) {
            removeWatchDurationUnSupport(tabIndicatorInfos);
        }
        if (tabIndicatorInfos != null && ContentDetailCacheManager.getInstance().supportLiveRoomTab(mBasePlayInfo, mScreenFullBottomDataInfo)) {
            // 插在 tab 108 之后，没有则插在第一个
            int lastIndex = -1;
            // endIndex counts positions while the loop looks for the first 108. Example: for [X,
            // Y, 108, Z] the loop stops with lastIndex 2, so the studio tab lands at index 3,
            // right after 108. With no 108, lastIndex stays -1 and the tab lands at index 0.
            int endIndex = -1;
            for (TabIndicatorInfo tabIndicatorInfo : tabIndicatorInfos) {
                endIndex++;
                if (tabIndicatorInfo.mTabId == 108L) {
                    lastIndex = endIndex;
                    break;
                }
            }
            TabIndicatorInfo tabIndicatorInfo = ContentDetailCacheManager.getInstance().getStudioTabIndicatorInfo(mBasePlayInfo, mType);
            tabIndicatorInfos.add(lastIndex + 1, tabIndicatorInfo);
        }
        // 如果是购买VIP的按钮，插在第一个
        insertVIPTab(tabIndicatorInfos);
        // 如果是运动数据按钮，插在"更多"前面
        insertFitnessData(tabIndicatorInfos, extensionIds);
        // The same list object goes to the view, and showBottomTab is passed through unchanged.
        getPresenterView().updateData(tabIndicatorInfos, mLanguages, showBottomTab);
    }

    /**
     * 短视频去掉推荐和非剧集的列表，非大盒详情页去掉列表和推荐
     */
    private void removeTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        // Only one branch runs. Short videos use removePlayList, pages that are not hall detail
        // use remove711Func, and hall detail pages keep these tabs, so the getter flags then keep
        // their values from the previous build.
        if (tabIndicatorInfos != null && tabIndicatorInfos.size() > 0) {
            if (ContentDetailExtensionUtils.isShortVideo(mScreenFullBottomDataInfo)) {
                removePlayList(mScreenFullBottomDataInfo, tabIndicatorInfos);
            } else if (!isHallDetail()) {
                remove711Func(tabIndicatorInfos);
            }
        }
    }

    /**
     * When isIMax holds, only the first tab with id 108 is removed. Returning right after the
     * removal keeps the for-each from continuing over the modified list.
     */
    private void dealImaxResolution(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        if (tabIndicatorInfos == null) return;
        if (isIMax()) {
            for (TabIndicatorInfo tabIndicatorInfo : tabIndicatorInfos) {
                if (tabIndicatorInfo.mTabId == 108L) {
                    tabIndicatorInfos.remove(tabIndicatorInfo);
                    return;
                }
            }
        }
    }

    /**
     * Only for type 8, and only the first tab labelled 观看时长 is removed. Returning at once keeps
     * the cached size from running past the shortened list.
     */
    private void removeWatchDurationUnSupport(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        int tabType = 8;
        if (mType != tabType) {
            return;
        }
        if (tabIndicatorInfos == null) {
            LogUtil.i(TAG, "removeWatchDurationUnSupport tabIndicatorInfos is null ");
            return;
        }
        int size = tabIndicatorInfos.size();
        TabIndicatorInfo tabIndicatorInfo;
        for (int i = 0; i < size; i++) {
            tabIndicatorInfo = tabIndicatorInfos.get(i);
            if (tabIndicatorInfo == null) {
                continue;
            }
            if ("观看时长".equals(tabIndicatorInfo.mLabel)) {
                tabIndicatorInfos.remove(tabIndicatorInfo);
                return;
            }
        }
    }

    /**
     * 把“不再看TA” tab 放在最后
     */
    private void adjustChildTabOrder(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        // Scanning from the end finds the last 不再看TA tab; removing it and appending it again moves
        // it to the end while the other tabs keep their order. Example: [A, 不再看TA, B] becomes [A,
        // B, 不再看TA].
        int tabType = 8;
        if (mType != tabType) {
            return;
        }
        if (tabIndicatorInfos == null) {
            LogUtil.i(TAG, "adjustChildTabOrder tabIndicatorInfos is null ");
            return;
        }
        TabIndicatorInfo tabIndicatorInfo = null;
        for (int i = tabIndicatorInfos.size() - 1; i > -1; i--) {
            TabIndicatorInfo info = tabIndicatorInfos.get(i);
            if ("不再看TA".equals(info.mLabel)) {
                tabIndicatorInfo = info;
                tabIndicatorInfos.remove(info);
                break;
            }
        }
        if (tabIndicatorInfo != null) {
            tabIndicatorInfos.add(tabIndicatorInfo);
        }
    }

    /**
     * 音画设置，插在“更多”之前
     */
    private void insertSoundImageSettingTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos, List<Integer> extensionIds) {
        // 1. 业务支持
        if (!mSupportSoundImageSetting) {
            // The gates run in order: the business flag from setSupportImageSoundSetting, the
            // platform config from isSoundImageEnable, then the TV type. Any failing gate skips
            // the insertion and leaves extensionIds unchanged.
            LogUtil.i(TAG, "sound image settings not support : business not supported ");
            return;
        }
        // 2. 平台开关
        if (!isSoundImageEnable()) {
            LogUtil.i(TAG, "sound image settings disable");
            return;
        }

        // 3. 电视型号支持
        if (!(CheckTVType.isVidda5() || CheckTVType.isVidda6())) {
            LogUtil.i(TAG, "sound image settings not support : TVType not supported ");
            return;
        }
        // index ends at the position of the first 116, or at the list size when there is none, so
        // the tab goes before more or at the end. Example: for [A, B, 116, C] index is 2.
        int index = 0;
        if (tabIndicatorInfos == null) {
            LogUtil.i(TAG, "tabIndicatorInfos is null ");
            return;
        }
        for (TabIndicatorInfo info : tabIndicatorInfos) {
            if (info != null && info.mTabId == 116L) {
                break;
            }
            index++;
        }

        // Built locally with id 1006, using the same text as title and label. The id is also
        // recorded in extensionIds when a list was given.
        TabIndicatorInfo tabIndicatorInfo = new TabIndicatorInfo("音画设置", mType, 1006L, "", "", "音画设置", "", "", "", "", "");
        tabIndicatorInfos.add(index, tabIndicatorInfo);
        if (extensionIds != null) {
            extensionIds.add(1006);
        }
    }

    /**
     * 智慧大屏 21：9视频播放 (影片模式)
     */
    private void insertBigScreenModeTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos, List<Integer> extensionIds) {
        // The system property defaults to "0". The tab is skipped when the property is "0" or the
        // video lacks support, and then by the same TV-type gate as the sound-image tab.
        String key_21_9_convert_sup = SystemProperties.get("ro.his.21_9_convert_sup", "0");
        LogUtil.d(TAG, "bigScreenMode insertBigScreenModeTab, ro.his.21_9_convert_sup is ", key_21_9_convert_sup, " mVideoSupportBigScreenMode", mVideoSupportBigScreenMode);
        if (TextUtils.equals("0", key_21_9_convert_sup) || !mVideoSupportBigScreenMode) {
            return;
        }
        if (!(CheckTVType.isVidda5() || CheckTVType.isVidda6())) {
            LogUtil.i(TAG, "big screen mode not support : TVType not supported ");
            return;
        }
        int index = 0;
        if (tabIndicatorInfos == null) {
            LogUtil.i(TAG, "tabIndicatorInfos is null ");
            return;
        }
        for (TabIndicatorInfo info : tabIndicatorInfos) {
            if (info != null && info.mTabId == 116L) {
                break;
            }
            index++;
        }

        // The text comes from BottomTabEnum for id 1009. Placement follows the same first-116 rule
        // as the sound-image tab, and 1009 is recorded in extensionIds.
        String functionName = BottomTabEnum.getFunctionName(1009);
        TabIndicatorInfo tabIndicatorInfo = new TabIndicatorInfo(functionName, mType, 1009L, "", "", functionName, "", "", "", "", "");
        tabIndicatorInfos.add(index, tabIndicatorInfo);
        if (extensionIds != null) {
            extensionIds.add(1009);
        }
    }

    /**
     * Removes every tab with id 119 or 124, whatever the content. The iterator's remove lets
     * several matches go in one pass without a ConcurrentModificationException.
     */
    private void removeDanmaInteractTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        if (tabIndicatorInfos != null) {
            Iterator<TabIndicatorInfo> iterator = tabIndicatorInfos.iterator();
            while (iterator.hasNext()) {
                TabIndicatorInfo tabIndicatorInfo = iterator.next();
                if (tabIndicatorInfo.mTabId == 119L || tabIndicatorInfo.mTabId == 124L) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * True when the play info reports IMAX or its resolution string equals "101"; false when there
     * is no play info.
     */
    private boolean isIMax() {
        return mBasePlayInfo != null && (mBasePlayInfo.isIMax() || TextUtils.equals(mBasePlayInfo.getResolution(), "101"));
    }

    private void remove711Func(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        // Both flags are cleared first so they describe only this list. The loop records whether
        // 110 or 103 were present before removing them.
        mHasPlaylistTab = false;
        mHasRelatedRecommendTab = false;

        if (tabIndicatorInfos != null) {
            Iterator<TabIndicatorInfo> iterator = tabIndicatorInfos.iterator();
            while (iterator.hasNext()) {
                TabIndicatorInfo tabIndicatorInfo = iterator.next();
                if (tabIndicatorInfo == null) {
                    continue;
                }
                if (110L == tabIndicatorInfo.mTabId) {
                    mHasPlaylistTab = true;
                } else if (103L == tabIndicatorInfo.mTabId) {
                    mHasRelatedRecommendTab = true;
                }

                // Grouping: the && binds only to the 999 test. So 110, 103 and 995 are removed for
                // every type, and 999 for every type except 8.
                if (110L == tabIndicatorInfo.mTabId ||
                        103L == tabIndicatorInfo.mTabId ||
                        995L == tabIndicatorInfo.mTabId ||
                        (999L == tabIndicatorInfo.mTabId) && mType != 8) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Short-video variant: 110 goes only when the content is not a series, while 103, 995 and 999
     * always go, whatever the type. mHasRelatedRecommendTab is left as it was.
     */
    private void removePlayList(ScreenFullBottomDataInfo mScreenFullBottomDataInfo, ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        mHasPlaylistTab = false;
        boolean isSeries = mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isSeries;
        if (tabIndicatorInfos != null) {
            Iterator<TabIndicatorInfo> iterator = tabIndicatorInfos.iterator();
            while (iterator.hasNext()) {
                TabIndicatorInfo tabIndicatorInfo = iterator.next();
                if ((110L == tabIndicatorInfo.mTabId && !isSeries)//非剧集去掉列表
                        ||
                        103L == tabIndicatorInfo.mTabId ||
                        995L == tabIndicatorInfo.mTabId ||
                        (999L == tabIndicatorInfo.mTabId)
                ) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Scans the whole list for 995 and 116. If 995 is present and 116 is not, it records 116 in
     * extensionIds and appends the more tab at the end. Example: [110, 995] becomes [110, 995,
     * more]. mHasRecommendTab is reset each run, so it is false when the list is null.
     */
    private void dealHasRecommendTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos, List<Integer> extensionIds) {
        int extensionIdId = 116;
        mHasRecommendTab = false;

        boolean containExtensionIdId = false;
        if (tabIndicatorInfos != null) {
            // 判断是否有推荐 tab 和大功能(更多) tab
            TabIndicatorInfo tabIndicatorInfo;
            Iterator<TabIndicatorInfo> iterator = tabIndicatorInfos.iterator();
            while (iterator.hasNext()) {
                tabIndicatorInfo = iterator.next();
                if (tabIndicatorInfo.mTabId == 995L) {
                    mHasRecommendTab = true;
                } else if (tabIndicatorInfo.mTabId == extensionIdId) {
                    containExtensionIdId = true;
                }
            }

            // 有推荐 tab 但没有更多 tab 时，插入更多 tab
            if (!containExtensionIdId && mHasRecommendTab) {
                // extensionIds is non-null here because getTabData replaces a null list before the
                // chain starts.
                extensionIds.add(116);
                insertMoreTab(tabIndicatorInfos);
            }
        }
    }

    /**
     * Returns the value from the last build, or false before any build.
     */
    public boolean hasRecommendTab() {
        LogUtil.i(TAG, "hasRecommendTab = ", mHasRecommendTab);
        return mHasRecommendTab;
    }

    /**
     * Reflects the list as it was before removeTab stripped 110, not the final list.
     */
    public boolean isHasPlaylistTab() {
        return mHasPlaylistTab;
    }

    public boolean isHasRelatedRecommendTab() {
        return mHasRelatedRecommendTab;
    }

    // 不支持关屏听的机型去掉关屏听 tab
    private void removeCloseListenIfNotSupport(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        // Nothing changes unless the device type or the feature code matches, and then only the
        // first 160 tab is removed.
        if (tabIndicatorInfos == null || tabIndicatorInfos.isEmpty()) {
            return;
        }

        // A311D（社交电视）双卡不支持关屏听
        // 盒子也不支持关屏听
        if (!(DeviceAbility.INFO.isDeviceType("VidaaBox") ||
                TextUtils.equals("861003000001001000000162", DeviceAbility.INFO.getFeatureCode()))) {
            return;
        }

        for (TabIndicatorInfo indicatorInfo : tabIndicatorInfos) {
            if (indicatorInfo != null && indicatorInfo.mTabId == 160L) {
                LogUtil.i(TAG, "盒子和A311D（社交电视，双卡）不支持关屏听");
                tabIndicatorInfos.remove(indicatorInfo);
                break;
            }
        }
    }

    private void removeSingleSetCirculationTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        if (tabIndicatorInfos == null || tabIndicatorInfos.isEmpty()) {
            return;
        }

        // The tab is kept only when the data info exists and asks for the button. With a null data
        // info the first 161 tab is removed.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isShowSingleSetCirculationBtn) {
            return;
        }
        for (TabIndicatorInfo indicatorInfo : tabIndicatorInfos) {
            if (indicatorInfo != null && indicatorInfo.mTabId == 161L) {
                tabIndicatorInfos.remove(indicatorInfo);
                break;
            }
        }
    }

    private void removeMoreIfNotSupport(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        if (tabIndicatorInfos == null || tabIndicatorInfos.isEmpty()) {
            return;
        }
        // Result of DeviceUtils.isShowTosouGuidPic. When it is true, the more tab is kept for
        // types 15, 16 and 17 and for sport pages.
        boolean isOldUsr = DeviceUtils.isShowTosouGuidPic();
        // 体育业务且未收藏
        boolean isFavorite = isSportBusiness() && this.mScreenFullBottomDataInfo.playSetDataInfo != null && !this.mScreenFullBottomDataInfo.playSetDataInfo.isFavorite;

        // The condition groups as ((type 16, 17 or 15, or isFavorite) and not isOldUsr) or type 8.
        // So type 8 always loses the more tab, and the others lose it only when isOldUsr is false.
        // Example: type 15 with isOldUsr true keeps 116.
        if ((mType == 16
                || mType == 17
                || mType == 15
                || isFavorite) && !isOldUsr
                || mType == 8) {
            for (TabIndicatorInfo indicatorInfo : tabIndicatorInfos) {
                if (indicatorInfo != null && indicatorInfo.mTabId == 116L) {
                    LogUtil.d(TAG, "removeMoreIfNotSupport");
                    tabIndicatorInfos.remove(indicatorInfo);
                    break;
                }
            }
        }
    }

    private boolean isSportBusiness() {
        // Matches page type code 15017 exactly. A null data info is never a sport page.
        return mScreenFullBottomDataInfo != null && TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "15017");
    }

    /**
     * 页面类型 15017 时，非剧集去掉列表，直播去掉倍速
     */
    private void removeSpeedAndPlayList(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        LogUtil.i(TAG, "removeSpeedAndPlayList pageTypeCode=", mScreenFullBottomDataInfo != null ? mScreenFullBottomDataInfo.pageTypeCode : "null");
        if (tabIndicatorInfos == null) {
            return;
        }
        // Acts only on page type 15017, and then removes 110 when the content is not a series and
        // 992 when the set is live.
        if (mScreenFullBottomDataInfo == null || !TextUtils.equals("15017", mScreenFullBottomDataInfo.pageTypeCode)) {
            return;
        }
        //非剧集去掉列表，直播去掉倍速
        boolean isSeries = mScreenFullBottomDataInfo.isSeries;
        // A null playSetDataInfo counts as not live, so the 992 tab stays.
        boolean isFullScreenLive = mScreenFullBottomDataInfo.playSetDataInfo != null && mScreenFullBottomDataInfo.playSetDataInfo.isLive;
        Iterator<TabIndicatorInfo> tabIndicatorInfosIterator = tabIndicatorInfos.iterator();
        while (tabIndicatorInfosIterator.hasNext()) {
            TabIndicatorInfo tabIndicatorInfo = tabIndicatorInfosIterator.next();
            if (tabIndicatorInfo == null) {
                continue;
            }
            if ((110L == tabIndicatorInfo.mTabId && !isSeries) ||
                    (992L == tabIndicatorInfo.mTabId && isFullScreenLive)) {
                tabIndicatorInfosIterator.remove();
            }
        }
    }

    private void insertFitnessVoiceTab(ArrayList<TabIndicatorInfo> datas, List<Integer> items) {
        // Only ids 1000 and 1002 produce tabs here, and a null tab from the cache is skipped. The
        // tabs are built in list order and inserted as one block at the front. Example: extension
        // ids [1002, 994, 1000] give [picture-in-picture, double voice, ...rest].
        if (items == null || items.size() <= 0) {
            return;
        }
        List<TabIndicatorInfo> tabIndicatorInfoList = new ArrayList<>();
        for (Integer item : items) {
            //此处只记录双声道和画中画
            switch (item) {
                case 1000:
                    TabIndicatorInfo tabIndicatorInfo = ContentDetailCacheManager.getInstance().getDoubleVoiceTabIndicatorInfo(mType);
                    if (tabIndicatorInfo != null) {
                        tabIndicatorInfoList.add(tabIndicatorInfo);
                    }
                    break;
                case 1002:
                    TabIndicatorInfo pipTabIndicatorInfo = ContentDetailCacheManager.getInstance().getPipTabIndicatorInfo(mType);
                    if (pipTabIndicatorInfo != null) {
                        tabIndicatorInfoList.add(pipTabIndicatorInfo);
                    }
                    break;
            }
        }
        if (tabIndicatorInfoList.size() > 0) {
            datas.addAll(0, tabIndicatorInfoList);
        }
    }

    /**
     * 插入分享的Tab
     */
    private void insertShareTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        // Does nothing for type 9. Otherwise it appends the share tab at the end when
        // playSetDataInfo allows sharing and the device is not low-configuration.
        if (9 == mType) return;
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.playSetDataInfo != null) {
            boolean isSupportShare = mScreenFullBottomDataInfo.playSetDataInfo.isSupportShare;
            LogUtil.i(TAG, "insertShareTab  isSupportShare = ", isSupportShare);
            if (isSupportShare && !DeviceUtils.isLowConfigration()) {
                tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getShareTabIndicatorInfo(mType));
            }
        }
    }

    private void insertDolbyTab(ArrayList<TabIndicatorInfo> datas, List<Integer> mExtensionIdId, BasePlayInfo basePlayInfo) {
        // A hide flag in the data info skips the step. An empty extension list also returns early,
        // because only ids 994 and 993 yield tabs in dealTabIndicatorInfos.
        boolean isHideDolbyTab = mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isHideDolbyTab;
        LogUtil.d(TAG, "insertDolbyTab isHideDolbyTab:", isHideDolbyTab);
        if (isHideDolbyTab) {
            return;
        }
        if (mExtensionIdId == null || mExtensionIdId.size() <= 0) {
            return;
        }
        //插入在“更多”或“推荐”tab 之前
        int position = -1;
        TabIndicatorInfo tabIndicatorInfo;
        for (int i = 0; i < datas.size(); i++) {
            tabIndicatorInfo = datas.get(i);
            if (tabIndicatorInfo == null) {
                continue;
            }
            if (tabIndicatorInfo.mTabId == 116L || tabIndicatorInfo.mTabId == 995L) {
                position = i;
                break;
            }
        }
        dealTabIndicatorInfos(datas, mExtensionIdId, basePlayInfo, position);
    }

    private void dealTabIndicatorInfos(ArrayList<TabIndicatorInfo> datas, List<Integer> mExtensionIdId, BasePlayInfo basePlayInfo, int position) {
        // A null play info adds nothing. For each 994 (audio) and 993 (picture) entry, in list
        // order, a tab is added only when the stream info, the cached tab and needAddDolby all
        // agree.
        if (basePlayInfo == null) {
            return;
        }
        List<TabIndicatorInfo> dtsTabIndicatorInfoList = new ArrayList<>();
        for (Integer item : mExtensionIdId) {
            switch (item) {
                case 994:
                    SpecialStreamInfo dolbyAudioInfo = basePlayInfo.getDolbyAudioInfo();
                    TabIndicatorInfo dolbyMusicTabIndicatorInfo = ContentDetailCacheManager.getInstance().getDolbyAudioTabIndicatorInfo(dolbyAudioInfo, mType);
                    boolean needAddDolby = needAddDolby(mType, dolbyAudioInfo, basePlayInfo);
                    LogUtil.i(TAG, "dealTabIndicatorInfos needAddDolby:", needAddDolby);
                    if (dolbyAudioInfo != null && dolbyMusicTabIndicatorInfo != null && needAddDolby) {
                        dtsTabIndicatorInfoList.add(dolbyMusicTabIndicatorInfo);
                    }
                    break;
                case 993:
                    SpecialStreamInfo dolbyPicInfo = basePlayInfo.getDolbyPicInfo();
                    TabIndicatorInfo dolbyPicTabIndicatorInfo = ContentDetailCacheManager.getInstance().getDolbyPicTabIndicatorInfo(dolbyPicInfo, mType);
                    if (dolbyPicInfo != null && dolbyPicTabIndicatorInfo != null && needAddDolby(mType, dolbyPicInfo, basePlayInfo)) {
                        dtsTabIndicatorInfoList.add(dolbyPicTabIndicatorInfo);
                    }
                    break;
            }
        }
        // position comes from a scan of this same list, so any value other than -1 is a valid
        // index; -1 takes the append branch.
        if (position >= 0 && position <= datas.size()) {
            datas.addAll(position, dtsTabIndicatorInfoList);
        } else {
            datas.addAll(dtsTabIndicatorInfoList);
        }
    }

    private void insertXDRTab(ArrayList<TabIndicatorInfo> datas, List<Integer> mExtensionIdId) {
        if (mExtensionIdId == null || mExtensionIdId.size() <= 0) {
            return;
        }
        //插入在“更多”或“推荐”tab 之前
        int position = -1;
        TabIndicatorInfo tabIndicatorInfo;
        for (int i = 0; i < datas.size(); i++) {
            tabIndicatorInfo = datas.get(i);
            if (tabIndicatorInfo == null) {
                continue;
            }
            if (tabIndicatorInfo.mTabId == 116L || tabIndicatorInfo.mTabId == 995L) {
                position = i;
                break;
            }
        }
        // One tab is built for each 1001 entry in extension ids. Unlike the 994 and 993 path, the
        // cached tab is not checked for null before it is added.
        List<TabIndicatorInfo> tabIndicatorInfoList = new ArrayList<>();
        for (Integer item : mExtensionIdId) {
            switch (item) {
                case 1001:
                    TabIndicatorInfo tabIndicatorInfos = ContentDetailCacheManager.getInstance().getXDRTabIndicatorInfo(mType);
                    tabIndicatorInfoList.add(tabIndicatorInfos);
                    break;
            }
        }
        if (position >= 0 && position <= datas.size()) {
            datas.addAll(position, tabIndicatorInfoList);
        } else {
            datas.addAll(tabIndicatorInfoList);
        }
    }

    /**
     * 插入尺寸切换 tab，放在“更多”之前
     */
    private void insertScreenSizeTab(ArrayList<TabIndicatorInfo> datas, List<Integer> mExtensionIdId) {
        // A hide flag in the data info skips the screen-size tab entirely.
        if (isHideScreenSize()) {
            return;
        }
        //智慧大屏特征功能：自动转片：21:9，16:9
        if (TextUtils.equals("1", SystemProperties.get("ro.his.21_9_convert_sup", "0"))) {
            if (mVideoSupportBigScreenMode) {
                return;
            }
        }
        if (mExtensionIdId != null) {
            // 114 is recorded in extensionIds before the check for an existing tab, so it is added
            // even when no new tab is inserted.
            mExtensionIdId.add(114);
            //判断切换位置是否存在,存在就不再添加
            boolean containScreenSize = false;
            //插入在"更多"之前
            int position = -1;
            TabIndicatorInfo tabIndicatorInfo;
            // The scan stops at the first 116, so only tabs before it count as an existing 114.
            // position stays -1 when there is no 116, and the tab is then appended.
            for (int i = 0; i < datas.size(); i++) {
                tabIndicatorInfo = datas.get(i);
                if (tabIndicatorInfo == null) {
                    continue;
                }
                if (tabIndicatorInfo.mTabId == 116L) {
                    position = i;
                    break;
                }
                // 已有尺寸切换 tab
                if (tabIndicatorInfo.mTabId == 114L) {
                    containScreenSize = true;
                }
            }

            if (!containScreenSize) {
                List<TabIndicatorInfo> tabIndicatorInfoList = new ArrayList<>();
                tabIndicatorInfoList.add(ContentDetailCacheManager.getInstance().getScreenSizeTabIndicatorInfo(mType));
                if (position >= 0 && position <= datas.size()) {
                    datas.addAll(position, tabIndicatorInfoList);
                } else {
                    datas.addAll(tabIndicatorInfoList);
                }
            }
        }
    }

    private void insertMoreTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        if (tabIndicatorInfos == null) return;
        // Appends at the end; dealHasRecommendTab is the only caller, so the more tab follows
        // every tab present at that point.
        tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getMoreTabIndicatorInfo(mType));
    }

    private void insertVIPTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        // The tab is inserted at index 0 after the live-room step, so the VIP tab ends up first.
        // The title is the renew string when isBought is true and the open string otherwise.
        if (mVodOnlyListener != null && tabIndicatorInfos != null && mVodOnlyListener.needShowVipTab()) {
            String title = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_open_vip);
            // 已被购买
            if (mVodOnlyListener.isBought()) {
                title = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_renew_vip);
            }
            // 图片
            String picUrl = mVodOnlyListener.getPicUrl();

            tabIndicatorInfos.add(0, ContentDetailCacheManager.getInstance().getVipTabIndicatorInfo(title, picUrl, mType));
        }
    }

    private void insertFitnessData(ArrayList<TabIndicatorInfo> tabIndicatorInfos, List<Integer> mExtensionIds) {
        // 检测是否需要插入"运动数据"按钮
        if (mVodOnlyListener == null || !mVodOnlyListener.isShowFitnessDataButton()) {
            LogUtil.i(TAG, "insertFitnessData fitness data not support");
            return;
        }
        if (tabIndicatorInfos == null) {
            LogUtil.i(TAG, "insertFitnessData tabIndicatorInfos is null ");
            return;
        }
        String title = "运动数据";

        // Same first-116 placement as the other late insertions. Because this step runs last, the
        // tab sits directly before 116, after the screen-size, sound-image and big-screen tabs,
        // and 1008 is recorded in extensionIds.
        int index = 0;
        for (TabIndicatorInfo info : tabIndicatorInfos) {
            if (info != null && info.mTabId == 116L) {
                break;
            }
            index++;
        }
        TabIndicatorInfo tabIndicatorInfo = new TabIndicatorInfo(title, mType, 1008L, "", "", title, "", "", "", "", "");
        tabIndicatorInfos.add(index, tabIndicatorInfo);
        if (mExtensionIds != null) {
            mExtensionIds.add(1008);
        }

    }


    private void insertRelayServiceTab(ArrayList<TabIndicatorInfo> datas, List<Integer> mExtensionIdId) {

        boolean isShowRelay = mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isShowRelayServiceMenu;
        LogUtil.d(TAG, "insertRelayServiceTab showRelayService:", isShowRelay);
        if (!isShowRelay) {
            return;
        }

        if (mExtensionIdId == null || datas == null) {
            return;
        }
        // 1004 is appended before the loop below, so the list always yields at least one relay
        // tab: one for each 1004 entry, including this one.
        mExtensionIdId.add(1004);
        //插入在“更多”或“推荐”tab 之前
        int position = -1;
        TabIndicatorInfo tabIndicatorInfo;
        // len is captured before the insertion, and position is either -1 or an index below len,
        // so the range check picks between insert and append.
        int len = datas.size();
        for (int i = 0; i < len; i++) {
            tabIndicatorInfo = datas.get(i);
            if (tabIndicatorInfo == null) {
                continue;
            }
            if (tabIndicatorInfo.mTabId == 116L || tabIndicatorInfo.mTabId == 995L) {
                position = i;
                break;
            }
        }
        List<TabIndicatorInfo> tabIndicatorInfoList = new ArrayList<>();
        for (Integer item : mExtensionIdId) {
            switch (item) {
                case 1004:
                    TabIndicatorInfo tabIndicatorInfo2 = ContentDetailCacheManager.getInstance().getRelayServiceTabIndicatorInfo(mType);
                    tabIndicatorInfoList.add(tabIndicatorInfo2);
                    break;
            }
        }
        if (position >= 0 && position <= len) {
            datas.addAll(position, tabIndicatorInfoList);
        } else {
            datas.addAll(tabIndicatorInfoList);
        }
    }

    /**
     * The parameter mType shadows the field, but callers pass the field. Level 2 rules: types 16
     * and 17 never get the tab, types other than 10 and 8 always do, and types 10 and 8 do only
     * with no data listener or when isVIP is true. Example: level 2, type 10, listener reporting
     * not VIP gives false. Any other level gives true.
     */
    private boolean needAddDolby(int mType, SpecialStreamInfo dolbyAudioInfo, BasePlayInfo basePlayInfo) {
        if (dolbyAudioInfo == null || basePlayInfo == null) {
            return false;
        }
        if (dolbyAudioInfo.getLevel() == 2) {//等级为 2 时按类型和 vip 权限判断
            if (mType == 16 || mType == 17) {
                return false;
            }
            if ((mType != 10
                    && mType != 8)) {
                return true;
            } else {
                if (mDataListener == null) {
                    return true;
                }
                if (mDataListener.isVIP(basePlayInfo)) {
                    return true;
                }
                return false;
            }
        } else {
            return true;
        }
    }

    private void insertPlaylistTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        List<TabIndicatorInfo> tabIndicatorInfoList = new ArrayList<>();
        // Only for detail movie content that is a series. The playlist tab is put at index 0
        // unless a 110 tab already exists, and the list must be non-null whenever this condition
        // holds.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isDetailMovieType && mScreenFullBottomDataInfo.isSeries) {
            boolean containPlayList = false;
            TabIndicatorInfo tabIndicatorInfo;
            for (int i = 0; i < tabIndicatorInfos.size(); i++) {
                tabIndicatorInfo = tabIndicatorInfos.get(i);
                if (tabIndicatorInfo == null) {
                    continue;
                }
                if (tabIndicatorInfo.mTabId == 110L) {
                    containPlayList = true;
                    break;
                }
            }
            if (!containPlayList) {
                tabIndicatorInfoList.add(ContentDetailCacheManager.getInstance().getPlayListTabIndicatorInfo(mType));
                tabIndicatorInfos.addAll(0, tabIndicatorInfoList);
            }
        }
    }

    private void insertKnowledgePointsTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        // Only for type 18 with at least one knowledge point. The index comes from
        // findBottomTabIndex for 992 when speed is supported, and for 108 otherwise.
        if (mType != 18) return;
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.knowledgePointsInfos != null && mScreenFullBottomDataInfo.knowledgePointsInfos.size() > 0) {
            List<TabIndicatorInfo> tabIndicatorInfoList = new ArrayList<>();
            tabIndicatorInfoList.add(ContentDetailCacheManager.getInstance().getKnowledgePointsTabIndicatorInfo(mType));
            if (ContentDetailCacheManager.getInstance().isSupportSpeed(mType, mBasePlayInfo)) {
                tabIndicatorInfos.addAll(ContentDetailCacheManager.getInstance().findBottomTabIndex(tabIndicatorInfos, 992), tabIndicatorInfoList);
            } else {
                tabIndicatorInfos.addAll(ContentDetailCacheManager.getInstance().findBottomTabIndex(tabIndicatorInfos, 108), tabIndicatorInfoList);
            }
        }
    }

    //教育添加口算练习
    private void insertEduExercisesTab(ArrayList<TabIndicatorInfo> tabIndicatorInfos) {
        // The exercises tab goes at the index findBottomTabIndex returns for 161, whatever the
        // type.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isShowExerciseTab) {
            List<TabIndicatorInfo> tabIndicatorInfoList = new ArrayList<>();

            tabIndicatorInfoList.add(ContentDetailCacheManager.getInstance().getEduExercisesTabIndicatorInfo(mType));

            tabIndicatorInfos.addAll(ContentDetailCacheManager.getInstance().findBottomTabIndex(tabIndicatorInfos, 161), tabIndicatorInfoList);
        }
    }

    /*
     * 将动态位置点转成底部tab
     * */
    private ArrayList<TabIndicatorInfo> convertColumToTabInfo(List<ColumnShowBean> mColumnShowBeans, BasePlayInfo basePlayInfo) {
        // Builds a fresh list in column order. Tabs that the more column, the 108 column and the
        // end-of-loop fallbacks insert are tracked by local flags, so each of them is added at
        // most once.
        if (mColumnShowBeans == null || mColumnShowBeans.size() == 0) return null;
        ArrayList<TabIndicatorInfo> tabIndicatorInfos = new ArrayList<>();
        boolean isJustSeeHim = false;
        boolean addlan = false;
        boolean addSpeek = false;
        boolean addRec = false;
        boolean isPipTab = false;
        for (ColumnShowBean bean : mColumnShowBeans) {
            // 判断是否为应该显示的tab
            if (bean.getType() == 9 && !BottomTabEnum.idInList(getTabId(bean))) {
                continue;
            }
            // 获取tabid
            int tabId = getTabId(bean);
            //  检测允许添加tab
            if (isNeedContinue(tabId, mColumnShowBeans, basePlayInfo)) {
                continue;
            }

            // 是否一起看tab
            if (isAddJustSeeHim(tabId)) {
                isJustSeeHim = true;
            }

            //更多特殊处理tab：更多, 语言、倍速、推荐、一起看他(她)
            if (tabId == 116) {
                addlan = isAddLanguageTab(addlan);
                addSpeek = isAddSpeekTab(basePlayInfo, addSpeek);
                addRec = isAddRecTab(addRec);
                // 更多
                dealMoreTabIndicators(mColumnShowBeans, basePlayInfo, tabIndicatorInfos, isJustSeeHim);
                // Evaluated with the same input flag that dealMoreTabIndicators saw. It turns true
                // when the display conditions hold and no 138/139 column exists, which stops
                // dealJustSeeHimTab from adding another tab after the loop.
                isJustSeeHim = isAddJustCareHimTab(mColumnShowBeans, isJustSeeHim);
            }

            if (isJustSeeHimContinue(tabId, basePlayInfo)) {
                continue;
            }

            // Dynamic tabs use the column title as both title and label and keep the bean through
            // setDataColumns.
            TabIndicatorInfo tabIndicatorInfo = new TabIndicatorInfo(bean.getColumnTitle(), mType, tabId, null, null, bean.getColumnTitle(), null, null, null, null, null);
            tabIndicatorInfo.setDataColumns(bean);
            tabIndicatorInfos.add(tabIndicatorInfo);
            // When supported, the picture-in-picture tab follows 108 directly, and isPipTab then
            // stops a second one being appended at the end.
            if (tabId == 108) {
                if (ContentDetailCacheManager.getInstance().supportPipTab(mScreenFullBottomDataInfo, basePlayInfo)) {
                    tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getPipTabIndicatorInfo(mType));
                    isPipTab = true;
                }
            }
        }

        // 处理一起看他(她)tab
        dealJustSeeHimTab(basePlayInfo, tabIndicatorInfos, isJustSeeHim);

        // 处理语言、倍数、推荐、画中画 tab
        dealTabIndicatorInfo(basePlayInfo, tabIndicatorInfos, addlan, addSpeek, addRec, isPipTab);

        return tabIndicatorInfos;
    }

    /**
     * Returns true once support is seen and never turns a true input back to false. isAddSpeekTab
     * and isAddLanguageTab follow the same pattern.
     */
    private boolean isAddRecTab(boolean addRec) {
        boolean supportRecTab = ContentDetailCacheManager.getInstance().supportRecTab(mType, mDataListener);
        if (supportRecTab) {
            addRec = supportRecTab;
        }
        return addRec;
    }

    private boolean isAddSpeekTab(BasePlayInfo basePlayInfo, boolean addSpeek) {
        boolean supportSpeed = (basePlayInfo != null && basePlayInfo.getSpeedSupportList() != null && basePlayInfo.getSpeedSupportList().length > 0 && ContentDetailCacheManager.getInstance().supportSpeed(basePlayInfo, mType));
        if (supportSpeed) {
            addSpeek = supportSpeed;
        }

        return addSpeek;
    }

    /**
     * 尚未添加一起看，满足显示条件且服务端数据 columns 不包含 ColumnId:138或139 时，返回 true
     */
    private boolean isAddJustCareHimTab(List<ColumnShowBean> indicatorInfos, boolean column) {
        // A true input stays true and only logs; a false input becomes true only when all three
        // conditions hold.
        if (!column && checkShowJustSeeHim() && !isColumnContainsJustSeeHim(indicatorInfos)) {
            column = true;
        } else {
            LogUtil.i(TAG, "convertColumnToTabInfo() tabId is more. do not insert just see him");
        }

        return column;
    }

    private boolean isAddLanguageTab(boolean addlan) {
        boolean languageSupport = mLanguages != null && mLanguages.size() > 0;
        if (languageSupport) {
            addlan = languageSupport;
        }

        return addlan;
    }

    /**
     * 更多特殊处理tab：语言、一起看他(她)、倍速、推荐
     */
    private void dealMoreTabIndicators(List<ColumnShowBean> mColumnShowBeans, BasePlayInfo basePlayInfo,
                                       ArrayList<TabIndicatorInfo> tabIndicatorInfos, boolean column) {
        //如果有语言，添加在更多的位置点
        if (mLanguages != null && mLanguages.size() > 0) {
            // The language tab, when there are languages, comes first among the tabs placed before
            // more.
            tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getTabIndicatorInfo(mType));
        }

        // The 139 variant is chosen when both the device and the module support it, but it is
        // added only once its plugin data has loaded; otherwise nothing is added here. Without
        // that support, the 138 variant is added directly.
        if (!column && checkShowJustSeeHim() && !isColumnContainsJustSeeHim(mColumnShowBeans)) {
            if (DeviceUtils.isSupportHisenseJustSeeHim() && isModuleSupportHisenseSeeHim()) {
                if (isHisenseJustSeeLoadSuccess(basePlayInfo)) {
                    LogUtil.d(TAG, "dealMoreTabIndicators() tabId is more. columns NOT contains, add hisense just see him");
                    tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getJustCareHimTabIndicatorInfo(mType, 139));
                } else {
                    LogUtil.d(TAG, "dealMoreTabIndicators() columns NOT contains, wait just see him data load success");
                }
            } else {
                LogUtil.d(TAG, "dealMoreTabIndicators() tabId is more. columns NOT contains, add third just see him");
                tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getJustCareHimTabIndicatorInfo(mType, 138));
            }
        } else {
            LogUtil.d(TAG, "dealMoreTabIndicators() tabId is more. do not insert just see him");
        }

        if (isNeedAddSpeekTab(basePlayInfo)) {
            tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getSpeekTabIndicatorInfo(mType));
        }

        if (ContentDetailCacheManager.getInstance().supportRecTab(mType, mDataListener)) {
            tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getRecTabIndicatorInfo(mType));
        }
    }

    /**
     * A missing data info counts as supported, unlike most other checks in this presenter.
     */
    private boolean isModuleSupportHisenseSeeHim() {
        if (mScreenFullBottomDataInfo == null) {
            return true;
        } else {
            return mScreenFullBottomDataInfo.isSupportHisenseSeeHim;
        }
    }

    private boolean isNeedAddSpeekTab(BasePlayInfo basePlayInfo) {

        // Speed needs a non-empty speed list and cache-side support for this play info and type.
        return basePlayInfo != null && basePlayInfo.getSpeedSupportList() != null && basePlayInfo.getSpeedSupportList().length > 0
                && ContentDetailCacheManager.getInstance().supportSpeed(basePlayInfo, mType);
    }

    /**
     * 处理语言、倍数、推荐、画中画 tab
     */
    private void dealTabIndicatorInfo(BasePlayInfo basePlayInfo, ArrayList<TabIndicatorInfo> tabIndicatorInfos,
                                      boolean addlan, boolean addSpeek, boolean addRec, boolean isPipTab) {
        //添加当前的语言
        if (!addlan) {
            // Each flag is true only if the more column added that tab. Content with no 116
            // column, or with support found only now, gets these tabs appended at the end.
            if (mLanguages != null && mLanguages.size() > 0) {
                tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getTabIndicatorInfo(mType));
            }
        }
        //添加当前的倍速选项
        if (!addSpeek) {
            if (basePlayInfo != null && basePlayInfo.getSpeedSupportList() != null && basePlayInfo.getSpeedSupportList().length > 0
                    && ContentDetailCacheManager.getInstance().supportSpeed(basePlayInfo, mType)) {
                tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getSpeekTabIndicatorInfo(mType));
            }
        }
        //添加当前的推荐
        if (!addRec) {
            if (ContentDetailCacheManager.getInstance().supportRecTab(mType, mDataListener)) {
                tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getRecTabIndicatorInfo(mType));
            }
        }
        //添加当前的画中画
        if (!isPipTab && ContentDetailCacheManager.getInstance().supportPipTab(mScreenFullBottomDataInfo, basePlayInfo)) {
            tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getPipTabIndicatorInfo(mType));
        }
    }

    private int getTabId(ColumnShowBean bean) {
        int tabId = 0;
        // Empty or non-numeric ids map to 0, so such columns become tabs with id 0 unless a skip
        // rule drops them.
        tabId = TextUtils.isEmpty(bean.getColumnId()) || !TextUtil.isNumber(bean.getColumnId()) ? 0 : Integer.parseInt(bean.getColumnId());
        return tabId;
    }

    /**
     * 检测是否该跳过动态添加tab
     */
    private boolean isNeedContinue(int tabId, List<ColumnShowBean> mColumnShowBeans, BasePlayInfo basePlayInfo) {
        // 播放列表tab
        if (isPlaylistContinue(tabId)) {
            return true;
        }

        // Social_1.2 设备不显示呼叫窗口 tab
        if (DeviceAbility.INFO.isDeviceType("Social_1.2") &&
                122 == tabId ) {
            LogUtil.w(TAG, "single nova and tabId is call window, so continue");
            return true;
        }

        // 音视频对讲
        if (isPerioheryTabContinue(tabId)) {
            LogUtil.i(TAG, "BroadCastList is null deleted PERIPHERY_VIDEO");
            return true;
        }

        // 配置平台第三方一起看
        if (tabId == 138) {
            if (!checkShowJustSeeHim()) {
                LogUtil.i(TAG, "convertColumnToTabInfo() tabId is third just see him. but can not show, so continue");
                return true;
            }

            // 数据中也有海信一起看且海信一起看可用时，过滤掉第三方的
            if (ContentDetailExtensionUtils.isColumnContainsJustSeeHim(mColumnShowBeans, 139)
                    && DeviceUtils.isSupportHisenseJustSeeHim() && isHisenseJustSeeLoadSuccess(basePlayInfo)) {
                LogUtil.i(TAG, "convertColumnToTabInfo() tabId is third just see him. but also contains hisense and global is hisense, so continue");
                return true;
            }

            LogUtil.d(TAG, "convertColumnToTabInfo() add third just see him");
        }

        // 配置海信一起看
        if (tabId == 139) {
            if (!checkShowJustSeeHim() || !isHisenseJustSeeLoadSuccess(basePlayInfo)) {
                LogUtil.w(TAG, "convertColumnToTabInfo() tabId is hisense just see him. but can not show, so continue");
                return true;
            }

            // 数据中也有第三方一起看且不支持海信一起看时，过滤掉海信的
            if (ContentDetailExtensionUtils.isColumnContainsJustSeeHim(mColumnShowBeans, 138)
                    && !DeviceUtils.isSupportHisenseJustSeeHim()) {
                LogUtil.w(TAG, "convertColumnToTabInfo() tabId is hisense just see him. but also contains third and global is third, so continue");
                return true;
            }

            LogUtil.i(TAG, "convertColumnToTabInfo() add hisense just see him");
        }


        return false;
    }

    private boolean isPerioheryTabContinue(int tabId) {
        // Tab 104 is skipped only when the data info exists and its broadcast list is null; a null
        // data info keeps the tab.
        if (tabId == 104) {// 音视频对讲
            if (mScreenFullBottomDataInfo != null) {
                if (mScreenFullBottomDataInfo.broadCastList == null) return true;// 数据有：显示，数据没有：不显示
            }
        }

        return false;
    }

    private boolean isPlaylistContinue(int tabId) {
        if (tabId == 110) {
            // Tab 110 is skipped for movie detail that is not a series; series and other content
            // keep it.
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isDetailMovieType && !mScreenFullBottomDataInfo.isSeries) {//电影去掉列表，电视剧不去掉
                return true;
            }
        }

        return false;
    }

    private boolean isJustSeeHimContinue(int tabId, BasePlayInfo basePlayInfo) {
        // 判断海信一起看插件是否 ready
        if (!isHisenseJustSeeLoadSuccess(basePlayInfo) && tabId == 139) {
            return true;
        }
        return false;
    }

    private boolean isAddJustSeeHim(int tabId) {
        if (tabId == 138) {
            LogUtil.d(TAG, "isAddJustSeeHim() add third just see him");
            return true;
        }

        if (tabId == 139) {
            LogUtil.d(TAG, "isAddJustSeeHim() add hisense just see him");
            return true;
        }

        return false;
    }

    /**
     * 如果没有配置“一起看他(她)”，则主动添加
     */
    private void dealJustSeeHimTab(BasePlayInfo basePlayInfo, ArrayList<TabIndicatorInfo> tabIndicatorInfos, boolean isJustSeeHim) {
        // Runs only when no 138/139 column was accepted and the more column did not claim
        // just-see-him. It makes the same 139-or-138 choice as dealMoreTabIndicators and appends
        // the tab at the end.
        if (!isJustSeeHim && checkShowJustSeeHim()) {
            if (DeviceUtils.isSupportHisenseJustSeeHim() && isModuleSupportHisenseSeeHim()) {
                if (isHisenseJustSeeLoadSuccess(basePlayInfo)) {
                    // 支持海信一起看且数据已加载，添加海信一起看
                    LogUtil.i(TAG, "dealJustSeeHimTab() columns NOT contains, add hisense just see him");
                    tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getJustCareHimTabIndicatorInfo(mType, 139));
                } else {
                    LogUtil.i(TAG, "dealJustSeeHimTab() columns NOT contains, wait just see him data load success");
                }
            } else {
                // 不支持海信一起看时，添加第三方一起看
                LogUtil.i(TAG, "dealJustSeeHimTab() columns NOT contains, add third just see him");
                tabIndicatorInfos.add(ContentDetailCacheManager.getInstance().getJustCareHimTabIndicatorInfo(mType, 138));
            }
        }
    }

    private boolean isHisenseJustSeeLoadSuccess(BasePlayInfo basePlayInfo) {
        // A null play info counts as not loaded, so the 139 variant is never added without play
        // info.
        boolean isSeeHimLoadSuccess = basePlayInfo != null && basePlayInfo.isHisenseJustSeeLoadSuccess();
        LogUtil.d(TAG, "isHisenseJustSeeLoadSuccess--", isSeeHimLoadSuccess);
        return isSeeHimLoadSuccess;
    }

    /**
     * 条件1. 合法的starInfoPositions
     * 条件2. not ScreenRoomDetail
     * 条件3. mScreenFullBottomDataInfo.showJustSeeHim
     */
    private boolean checkShowJustSeeHim() {
        // All three must hold. A null data info gives false, because showJust needs the data info.
        boolean startInfoValid = mStarInfoPositions != null && mStarInfoPositions.size() > 0;
        boolean isNotScreenRoom = mScreenFullBottomDataInfo == null || !mScreenFullBottomDataInfo.isScreenRoomDetail;
        boolean showJust = mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.showJustSeeHim;
        boolean result = startInfoValid && isNotScreenRoom && showJust;
        LogUtil.i(TAG, "checkShowJustSeeHim() startInfoValid = ", startInfoValid,
                ", isNotScreenRoom = ", isNotScreenRoom,
                ", showJust = ", showJust, ", result = ", result);
        return result;
    }

    /**
     * 服务端数据中columns是否包含ColumnId:138或139 海信一起看 第三方一起看
     */
    private boolean isColumnContainsJustSeeHim(List<ColumnShowBean> mColumnShowBeans) {
        if (mColumnShowBeans == null || mColumnShowBeans.size() == 0) return false;
        for (ColumnShowBean bean : mColumnShowBeans) {
            // Parses ids the same way as getTabId. It returns true as soon as any column matches
            // either id.
            int tabId = TextUtils.isEmpty(bean.getColumnId()) || !TextUtil.isNumber(bean.getColumnId()) ? 0 : Integer.parseInt(bean.getColumnId());

            if (tabId == 139 ||//海信一起看
                    tabId == 138) {//第三方一起看
                LogUtil.i(TAG, "column contains just see");
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是大盒详情页
     */
    private boolean isHallDetail() {
        // True only for hall types 1 and 2 with hall info present.
        return mScreenFullBottomDataInfo != null && (mScreenFullBottomDataInfo.dataHallInfo != null && (mScreenFullBottomDataInfo.dataHallInfo.hallType == 1 || mScreenFullBottomDataInfo.dataHallInfo.hallType == 2));
    }

    /**
     * 是否隐藏尺寸切换
     */
    private boolean isHideScreenSize() {
        // A null data info means the tab is not hidden.
        if (mScreenFullBottomDataInfo != null) {
            return mScreenFullBottomDataInfo.isHideScreenSize;
        }
        return false;
    }

    /* 请求音画设置的开关 */
    private void requestSoundImageSettingConfig() {
        Context context = getContext();

        if (context != null) {
            // The request is deduplicated by the context's hash code. A second call with the same
            // context returns early even while the first request is still in flight.
            int requestId = context.hashCode();
            if (sLastRequestId == requestId) {
                LogUtil.i(TAG, "requestSoundImageSettingConfig duplicate request");
                return;
            }
            sLastRequestId = requestId;
            if (mSoundImageBean == null) {
                mSoundImageBean = new SoundImageBean();
                // If onCreate throws, the error is logged and request2 below still runs on the
                // same bean.
                try {
                    mSoundImageBean.onCreate(context);
                } catch (JuSysException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "mSoundImageBean onCreate error ", e.getMessage());
                }
            }
            SoundImageParam soundImageParam = new SoundImageParam(context.getApplicationContext());
            mSoundImageBean.request2(soundImageParam, new AbsRequestBean.ICallback<SoundImageStaticResponse>() {
                @Override
                public void onSuccess(SoundImageStaticResponse response) {
                    // Only a response with pageParamsFV replaces sConfig; otherwise the previous
                    // value, possibly null, stays.
                    if (response != null && response.pageParamsFV != null) {
                        sConfig = response.pageParamsFV.STATIC_JUUI_AV_CONFIG_FV;
                    } else {
                        LogUtil.i(TAG, "requestSoundImageSettingConfig  onSuccess but config is null");
                    }
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception failure) {
                    // Clearing the stored id lets the next call with the same context send the
                    // request again.
                    sLastRequestId = 0;
                    LogUtil.i(TAG, "requestSoundImageSettingConfig  onFailure ", failure.getMessage());
                }
            });
        } else {
            LogUtil.i(TAG, "requestSoundImageSettingConfig context is null");
        }
    }

    // 平台开关
    public static boolean isSoundImageEnable() {
        // A null config counts as enabled, so the tab can appear before the first response
        // arrives. After that, an audio or video flag equal to 1 enables it.
        return sConfig == null || sConfig.audioEnable == 1 || sConfig.videoEnable == 1;
    }

    /**
     * Call this before getTabData for the sound-image tab to be considered; it also starts the
     * config request.
     */
    public void setSupportImageSoundSetting() {
        // 业务支持
        mSupportSoundImageSetting = true;
        requestSoundImageSettingConfig();
    }

    /**
     * Read during the next build: it enables the 1009 tab and, when the property is "1",
     * suppresses the 114 tab.
     */
    public void setVideoSupportBigScreenMode(boolean videoSupportBigScreenMode) {
        this.mVideoSupportBigScreenMode = videoSupportBigScreenMode;
    }

    /**
     * Nothing is released; mSoundImageBean and the static config keep their values.
     */
    @Override
    protected void onDestroy() {

    }
}
