/*
 * Builds the ordered list of tabs shown under the full-screen player and hands it to the view.
 * getTabData saves its arguments into fields that every helper reads. getFullScreenBottomTab then
 * takes cached columns for the content id, or default tabs when the type needs live data or
 * nothing is cached, and converts columns to tabs. It runs a fixed sequence of insert and remove
 * passes on one shared list, so their order decides where tabs end up, and finally calls
 * updateData. getMusicTabData skips all these passes and reuses the languages stored by the last
 * getTabData.
 */
package com.ju.middleware.ui.playbottomview.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.playbottomview.BottomTabEnum;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.middleware.ui.playbottomview.contract.IScreenFullLowerKeyBottomContract;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailCacheManager;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailExtensionUtils;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyBottomView;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description: 播放控件底下普通视图Presenter
 */
public class ScreenFullLowerKeyBottomPresenter extends BasePresenter<ScreenFullLowerKeyBottomView> implements IScreenFullLowerKeyBottomContract.IScreenFullLowerKeyBottomPresenter {
    private static final String TAG = "ScreenFullLowerKeyBottomPresenter";
    private String mId;
    /**
     * Content type code. It stays 2 until getTabData or getMusicTabData replaces it, and it is
     * passed to every cache-manager tab factory and to the type checks below.
     */
    private int mType = 2;
    /*语种信息*/
    private List<LanguageInfo> mLanguages;
    /*基础播放信息*/
    private BasePlayInfo mBasePlayInfo;
    /*明星位置信息*/
    private List<StarInfoPosition> mStarInfoPositions;
    /*详情页数据*/
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    /**
     * May be null. needAddDolby then skips its VIP check, and the value is passed as it is to the
     * cache manager for the default and recommend tabs.
     */
    private BottomGetDataListener mDataListener;
    /**
     * Recomputed by dealHasRecommendTab on each full build. getMusicTabData does not touch it, so
     * after a music refresh it still describes the previous full list.
     */
    private boolean mHasRecommendTab;

    /**
     * The listener is kept for the presenter's lifetime; the play data fields stay null until
     * getTabData runs.
     */
    public ScreenFullLowerKeyBottomPresenter(Context context, ScreenFullLowerKeyBottomView view, BottomGetDataListener listener) {
        super(context, view);
        this.mDataListener = listener;
    }

    @Override
    public void getTabData(String id, int type, BasePlayInfo info, List<LanguageInfo> lans, List<StarInfoPosition> starInfoPositions, boolean change, List<Integer> streamCodes, ScreenFullBottomDataInfo dataInfo) {
        LogUtil.d(TAG, "getTabData==", id, "--starInfo--", starInfoPositions);
        // Every field is replaced on each call, nulls included, so helpers see only the latest
        // call's data and never a merge with an earlier one.
        mId = id;
        mType = type;
        mLanguages = lans;
        mBasePlayInfo = info;
        mStarInfoPositions = starInfoPositions;
        mScreenFullBottomDataInfo = dataInfo;
        getFullScreenBottomTab(id, change, streamCodes);
    }

    /**
     * Looks up tabs by type alone. Languages come from the last getTabData call and are null if it
     * never ran, and none of the Dolby, XDR, relay or removal passes run here.
     */
    public void getMusicTabData(int type, boolean change){
        mType = type;
        ArrayList<TabIndicatorInfo> musicTabData = ContentDetailCacheManager.getInstance().getMusicTabData(mType);
        getPresenterView().updateData(musicTabData, mLanguages, change);
    }

    private void getFullScreenBottomTab(String id, boolean change, List<Integer> streamCodes) {
        LogUtil.i(TAG, "getTabData==", id, "mType", mType, ", isDetailMovieType=",  mScreenFullBottomDataInfo.isDetailMovieType, ", isSeries=", mScreenFullBottomDataInfo.isSeries);
        //这一页的数据可以缓存。如果前后选择的是相同的，则不需要重新拉取，本地显示
        List<ColumnShowBean> list = null;
        // For the real-time types listed in notNeedGetCacheList, list stays null, so the default
        // tabs below are used even if a cached entry exists.
        if (!notNeedGetCacheList()) {
            list = ContentDetailCacheManager.getInstance().getFullScreeBottomData(id);
        }
        ArrayList<TabIndicatorInfo> indicatorInfos = null;
        // A null or empty cached list falls through to the default tabs; only a non-empty one is
        // converted column by column.
        if (list != null && list.size() != 0) {
            indicatorInfos = convertColumToTabInfo(list, mBasePlayInfo);
        }else{//没有数据，取默认的
            indicatorInfos = ContentDetailCacheManager.getInstance().getDefaultTabData(mType, mBasePlayInfo, mLanguages, mStarInfoPositions, mScreenFullBottomDataInfo, mDataListener);
        }
        //插入合集的节目单和杜比功能
        if (!isHallDetail()) {
            // Runs before the Dolby pass, so a playlist tab prepended here is already in place
            // when the anchor tabs are searched. Hall details of type 1 or 2 never get it.
            insertPlaylistTab(indicatorInfos);
        }
        // Dolby, relay and XDR tabs are each placed just before the first 116 or 995 tab, and each
        // pass searches for that anchor again. When all are allowed, [A, 116] with codes 994 and
        // 1001 and the relay menu on ends as [A, Dolby audio, relay, XDR, 116]. Fitness voice tabs
        // go to the front instead.
        insertDolbyTab(indicatorInfos, streamCodes, mBasePlayInfo);
        insertFitnessVoiceTab(indicatorInfos, streamCodes);
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isShowRelayServiceMenu) {
            // 1004：中继服务
            streamCodes.add(1004);
            insertRelayServiceTab(indicatorInfos, streamCodes);
        }
        // Removal runs only after every insert pass, so it sees all tabs added so far. The later
        // removal passes likewise act on the full list.
        removeSpeedAndPlayList(indicatorInfos);
        if (DeviceUtils.isSupportXDR(mScreenFullBottomDataInfo)) {
            insertXDRTab(indicatorInfos, streamCodes);
        }
        // IMAX 片源下不显示 108 tab
        dealImaxResolution(indicatorInfos);
        // These passes and the recommend check run last on the final list, so the recommend flag
        // matches exactly what updateData receives.
        removeDanmaInteractTab(indicatorInfos);
        removeCloseListenIfNotSupport(indicatorInfos);
        dealHasRecommendTab(indicatorInfos);
        getPresenterView().updateData(indicatorInfos, mLanguages, change);
    }

    /**
     * IMAX 片源下去掉 tabId 为 108 的 tab
     */
    private void dealImaxResolution(ArrayList<TabIndicatorInfo> indicatorInfos) {
        if (indicatorInfos == null || !isIMax()) {
            return;
        }
        Iterator<TabIndicatorInfo> iterator = indicatorInfos.iterator();
        while (iterator.hasNext()) {
            TabIndicatorInfo info = iterator.next();
            // Only the first 108 tab is removed. The break right after removing through the list,
            // not the iterator, ends the loop before the iterator is used again, which would throw
            // ConcurrentModificationException.
            if (info.mTabId == 108) {
                indicatorInfos.remove(info);
                break;
            }
        }
    }

    /**
     * A null play info counts as non-IMAX. Otherwise either the info's own IMAX flag or the
     * resolution test is enough.
     */
    private boolean isIMax() {
        // 分辨率 "101" 为 IMAX
        return mBasePlayInfo != null && (mBasePlayInfo.isIMax() || TextUtils.equals(mBasePlayInfo.getResolution(), "101"));
    }

    /**
     * 这些页面是有实时数据的，不需要使用缓存的，每次都重新拉取列表数据
     */
    private boolean notNeedGetCacheList() {
        // Types listed here bypass the cache even when an entry exists for the id. Every other
        // type, including the default 2, reads it.
        return mType == 7
                || mType == 11
                || mType == 12
                || mType == 13
                || mType == 14
                || mType == 21
                || mType == 22
                || mType == 24
                || mType == 25
                || mType == 26;
    }

    /**
     * Removes every 119 and 124 tab on each build, whereas the IMAX and close-listen passes stop
     * after their first match. iterator.remove keeps the scan valid while deleting.
     */
    private void removeDanmaInteractTab(ArrayList<TabIndicatorInfo> indicatorInfos) {
        if (indicatorInfos == null) {
            return;
        }
        Iterator<TabIndicatorInfo> iterator = indicatorInfos.iterator();
        while (iterator.hasNext()) {
            TabIndicatorInfo info = iterator.next();
            if (info.mTabId == 119
                    || info.mTabId == 124) {
                iterator.remove();
            }
        }
    }

    private void dealHasRecommendTab(ArrayList<TabIndicatorInfo> indicatorInfos) {
        mHasRecommendTab = false;
        if (indicatorInfos == null) {
            return;
        }
        Iterator<TabIndicatorInfo> iterator = indicatorInfos.iterator();
        while (iterator.hasNext()) {
            TabIndicatorInfo info = iterator.next();
            // Only presence matters, so the scan stops at the first 995 tab.
            if (info.mTabId == 995) {
                // This flag is set to true here and cleared at the start of each scan, so it
                // reflects only the latest list.
                mHasRecommendTab = true;
                return;
            }
        }
    }

    /**
     * Reflects the last getFullScreenBottomTab run and is false before any run.
     */
    public boolean hasRecommendTab() {
        return mHasRecommendTab;
    }
    /**
     * 部分设备不支持关屏听节目
     */
    private void removeCloseListenIfNotSupport(ArrayList<TabIndicatorInfo> indicatorInfos) {
        if (indicatorInfos == null || indicatorInfos.isEmpty()) {
            return;
        }
        // Applies only to the VidaaBox device type or the one feature code matched here; other
        // devices keep tab 160. Only the first 160 tab is removed, and the return right after
        // removal ends the for-each before its iterator would throw
        // ConcurrentModificationException.
        if (DeviceAbility.INFO.isDeviceType("VidaaBox") || TextUtils.equals("861003000001001000000162", DeviceAbility.INFO.getFeatureCode())) {
            for (TabIndicatorInfo info : indicatorInfos) {
                if (info != null && info.mTabId == 160) {
                    LogUtil.i(TAG, "盒子和A311D（社交电视，双卡）不支持关屏听");
                    indicatorInfos.remove(info);
                    return;
                }
            }
        }
    }

    //按是否剧集、是否直播去掉对应的 tab
    private void removeSpeedAndPlayList(ArrayList<TabIndicatorInfo> indicatorInfos) {
        LogUtil.i(TAG, "removeSpeedAndPlayList pageTypeCode=", mScreenFullBottomDataInfo != null ? mScreenFullBottomDataInfo.pageTypeCode : "null");
        // Only page type code "15017" is filtered. Other page types, or a null data info, keep
        // tabs 110 and 992.
        if(indicatorInfos != null
                && mScreenFullBottomDataInfo != null
                && TextUtils.equals("15017", mScreenFullBottomDataInfo.pageTypeCode)){
            boolean isSeries = mScreenFullBottomDataInfo.isSeries;
            // A missing playSetDataInfo counts as not live, so tab 992 is kept in that case.
            boolean isLive = false;
            if (mScreenFullBottomDataInfo.playSetDataInfo != null){
            	isLive = mScreenFullBottomDataInfo.playSetDataInfo.isLive;
            }
            LogUtil.i(TAG, "isSeries=", isSeries, "isLive=", isLive);
            Iterator iterator = indicatorInfos.iterator();
            while (iterator.hasNext()){
            	TabIndicatorInfo info = (TabIndicatorInfo)iterator.next();
            	// Because && binds tighter than ||, this reads as (not series and id 110) or (live
            	// and id 992). For example, a live non-series item loses both tabs, while a live
            	// series loses only 992.
            	if(info != null
                        && (
                        	    (!isSeries && 110 == info.mTabId
                        	    || (isLive && 992 == info.mTabId))
                        )){
			         iterator.remove();
                }
            }
        }
    }

    /**
     * 插入陪练音或者画中画
     */
    private void insertFitnessVoiceTab(ArrayList<TabIndicatorInfo> indicatorInfos, List<Integer> streamCodes){
        // Null or empty codes leave the list unchanged. Null results from the cache are skipped
        // rather than inserted.
        if (streamCodes == null || streamCodes.size() <= 0){
            return;
        }
        List<TabIndicatorInfo> indicatorInfoList = new ArrayList<>();
        for (Integer streamCode: streamCodes){
            switch (streamCode){
                case 1000:
                    // Each matching code adds one tab, so a code repeated in the list adds its tab
                    // again.
                    TabIndicatorInfo doubleVoiceTabInfo = ContentDetailCacheManager.getInstance().getDoubleVoiceTabIndicatorInfo(mType);
                    if (doubleVoiceTabInfo != null) {
                        indicatorInfoList.add(doubleVoiceTabInfo);
                    }
                    break;
                case 1002:
                    TabIndicatorInfo pipTabInfo = ContentDetailCacheManager.getInstance().getPipTabIndicatorInfo(mType);
                    if (pipTabInfo != null) {
                        indicatorInfoList.add(pipTabInfo);
                    }
                    break;
                default:
                    break;
            }
        }
        if (indicatorInfoList.size() > 0){
            // Inserted at index 0 in the order the codes appear, so codes [1002, 1000] give [pip,
            // double voice, ...existing tabs].
            indicatorInfos.addAll(0, indicatorInfoList);
        }
    }

    private void insertShareTab(ArrayList<TabIndicatorInfo> indicatorInfos){
        if (9 == mType
                || mScreenFullBottomDataInfo == null
                || mScreenFullBottomDataInfo.playSetDataInfo == null
        ){
            return;
        }
        boolean isSupportShare = mScreenFullBottomDataInfo.playSetDataInfo.isSupportShare;
        LogUtil.i(TAG, "insertShareTab  isSupportShare = ", isSupportShare);
        if (isSupportShare && !DeviceUtils.isLowConfigration() && 27 != mType){
            indicatorInfos.add(ContentDetailCacheManager.getInstance().getShareTabIndicatorInfo(mType));
        }
    }

    /**
     * 允许 杜比打开，添加杜比开关
     */
    private void insertDolbyTab(ArrayList<TabIndicatorInfo> indicatorInfos, List<Integer> streamCodes, BasePlayInfo basePlayInfo) {
        if (streamCodes == null || streamCodes.size() <= 0) {
            return;
        }
        // Stays -1 when neither 116 nor 995 is present, which makes dealTabIndicatorInfos append
        // at the end instead.
        int insertIndex = -1;
        for (int i = 0; i < indicatorInfos.size(); i++) {
            TabIndicatorInfo indicatorInfo = indicatorInfos.get(i);
            if (indicatorInfo != null && (116 == indicatorInfo.mTabId || 995 == indicatorInfo.mTabId)) {
                insertIndex = i;
                break;
            }
        }
        dealTabIndicatorInfos(indicatorInfos, streamCodes, basePlayInfo, insertIndex);
    }

    /**
     * Collects Dolby picture (993) and audio (994) tabs in code order. Each one needs a stream
     * info from basePlayInfo, a tab from the cache and approval from needAddDolby. The collected
     * tabs are then inserted as one block at insertIndex, or appended.
     */
    private void dealTabIndicatorInfos(ArrayList<TabIndicatorInfo> indicatorInfos, List<Integer> streamCodes, BasePlayInfo basePlayInfo, int insertIndex) {
        List<TabIndicatorInfo> indicatorInfoList = new ArrayList<>();
        for (Integer streamCode : streamCodes) {
            switch (streamCode) {
                case 993:
                    SpecialStreamInfo picStreamInfo = basePlayInfo.getDolbyPicInfo();
                    TabIndicatorInfo dolbyPicTabInfo = ContentDetailCacheManager.getInstance().getDolbyPicTabIndicatorInfo(picStreamInfo, mType);
                    if (picStreamInfo != null && dolbyPicTabInfo != null && needAddDolby(mType, picStreamInfo, basePlayInfo)) {
                        indicatorInfoList.add(dolbyPicTabInfo);
                    }
                    break;
                case 994:
                    SpecialStreamInfo audioStreamInfo = basePlayInfo.getDolbyAudioInfo();
                    TabIndicatorInfo dolbyAudioTabInfo = ContentDetailCacheManager.getInstance().getDolbyAudioTabIndicatorInfo(audioStreamInfo, mType);
                    if (audioStreamInfo != null && dolbyAudioTabInfo != null && needAddDolby(mType, audioStreamInfo, basePlayInfo)) {
                        indicatorInfoList.add(dolbyAudioTabInfo);
                    }
                    break;
                default:
                    break;
            }
        }
        // An anchor index found by the caller always lies within the list, so this branch applies
        // whenever an anchor exists; without one, the block goes to the end.
        if (insertIndex >= 0 && insertIndex <= indicatorInfos.size()) {
            indicatorInfos.addAll(insertIndex, indicatorInfoList);
        } else {
            indicatorInfos.addAll(indicatorInfoList);
        }
    }

    /**
     * 插入 XDR 开关
     */
    private void insertXDRTab(ArrayList<TabIndicatorInfo> indicatorInfos, List<Integer> streamCodes) {
        if (streamCodes == null || streamCodes.size() <= 0) {
            return;
        }
        int insertIndex = -1;
        // Same anchor search as insertDolbyTab. It is repeated here after the relay pass, so XDR
        // lands after any relay tab already placed before the anchor.
        for (int i = 0; i < indicatorInfos.size(); i++) {
            TabIndicatorInfo indicatorInfo = indicatorInfos.get(i);
            if (indicatorInfo != null && (116 == indicatorInfo.mTabId || 995 == indicatorInfo.mTabId)) {
                insertIndex = i;
                break;
            }
        }
        List<TabIndicatorInfo> indicatorInfoList = new ArrayList<>();
        for (Integer streamCode : streamCodes) {
            switch (streamCode) {
                case 1001:
                    TabIndicatorInfo xdrEnableTabInfo = ContentDetailCacheManager.getInstance().getXDRTabIndicatorInfo(mType);
                    // Only code 1001 yields an XDR tab. Whether this pass runs at all depends on
                    // the device check in getFullScreenBottomTab.
                    indicatorInfoList.add(xdrEnableTabInfo);
                    break;
                default:
                    break;
            }
        }
        if (insertIndex >= 0 && insertIndex <= indicatorInfos.size()) {
            indicatorInfos.addAll(insertIndex, indicatorInfoList);
        } else {
            indicatorInfos.addAll(indicatorInfoList);
        }

    }

    /**
     * 添加中继服务 tab
     */
    private void insertRelayServiceTab(ArrayList<TabIndicatorInfo> indicatorInfos, List<Integer> streamCodes) {
        if (streamCodes == null || streamCodes.size() <= 0) {
            return;
        }
        int insertIndex = -1;
        // Same anchor search again. Code 1004 is present only because getFullScreenBottomTab
        // appends it when the relay menu flag is set.
        for (int i = 0; i < indicatorInfos.size(); i++) {
            TabIndicatorInfo indicatorInfo = indicatorInfos.get(i);
            if (indicatorInfo != null && (116 == indicatorInfo.mTabId || 995 == indicatorInfo.mTabId)) {
                insertIndex = i;
                break;
            }
        }
        List<TabIndicatorInfo> indicatorInfoList = new ArrayList<>();
        for (Integer streamCode : streamCodes) {
            switch (streamCode) {
                case 1004:
                    TabIndicatorInfo relayServiceTabInfo = ContentDetailCacheManager.getInstance().getRelayServiceTabIndicatorInfo(mType);
                    indicatorInfoList.add(relayServiceTabInfo);
                    break;
                default:
                    break;
            }
        }
        if (insertIndex >= 0 && insertIndex <= indicatorInfos.size()) {
            indicatorInfos.addAll(insertIndex, indicatorInfoList);
        } else {
            indicatorInfos.addAll(indicatorInfoList);
        }
    }

    /**
     * Null arguments are refused, and only level-2 streams are restricted. Types 16 and 17 never
     * show them, types 10 and 8 need the listener to report a VIP user, and with no listener the
     * VIP check is skipped. Other levels, and level 2 on other types, are allowed.
     */
    private boolean needAddDolby(int type, SpecialStreamInfo streamInfo, BasePlayInfo basePlayInfo) {
        if (streamInfo == null || basePlayInfo == null) {
            return false;
        }
        if (streamInfo.getLevel() == 2) {
            if (type == 16
                    || type == 17) {
                return false;
            }

            if (type == 10
                    || type == 8) {
                if (mDataListener != null && !mDataListener.isVIP(basePlayInfo)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 剧集详情下没有 110 tab 时，在最前面插入播放列表 tab
     */
    private void insertPlaylistTab(ArrayList<TabIndicatorInfo> indicatorInfos) {
        List<TabIndicatorInfo> indicatorInfoList = new ArrayList<>();
        // Applies only to a series on a detail movie page. This matches isPlaylistContinue, which
        // drops column 110 for non-series detail pages.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isDetailMovieType && mScreenFullBottomDataInfo.isSeries) {
            boolean hasSeriesTab = false;
            for (int i = 0; i < indicatorInfos.size(); i++) {
                TabIndicatorInfo indicatorInfo = indicatorInfos.get(i);
                if (indicatorInfo != null && 110 == indicatorInfo.mTabId) {
                    hasSeriesTab = true;
                    break;
                }
            }

            // Prepended only when no 110 tab exists, so a 110 tab coming from a column is never
            // duplicated.
            if (!hasSeriesTab) {
                TabIndicatorInfo playListIndicatorInfo = ContentDetailCacheManager.getInstance().getPlayListTabIndicatorInfo(mType);
                indicatorInfoList.add(playListIndicatorInfo);
                indicatorInfos.addAll(0, indicatorInfoList);
            }
        }
    }

    /**
     * Converts cached columns into tabs in column order. A 116 column first gets language,
     * just-see-him, speed and recommend tabs inserted ahead of it. A 108 column is followed by a
     * pip tab when supported. The booleans record what was placed, so the closing passes append
     * only the missing tabs. With languages and no 116 column, for example, the language tab ends
     * up last.
     */
    private ArrayList<TabIndicatorInfo> convertColumToTabInfo(List<ColumnShowBean> beanList, BasePlayInfo basePlayInfo) {
        if (beanList == null || beanList.size() == 0) {
            return null;
        }
        ArrayList<TabIndicatorInfo> indicatorInfos = new ArrayList<>();
        boolean hasTabDetil = false;
        boolean hasTabSpeed = false;
        boolean hasTabRec = false;
        boolean hasTabPip = false;
        boolean hasJustSeeHim = false;
        for (ColumnShowBean bean : beanList) {
            // For type 9 the column id goes through getTabId, which maps empty or non-numeric ids
            // to 0. Type 9 columns whose id is not in BottomTabEnum are dropped.
            if (bean.getType() == 9 && !BottomTabEnum.idInList(getTabId(bean))) {
                continue;
            }
            int tabId = getTabId(bean);
            if (isNeedContinue(tabId, beanList, basePlayInfo)) {
                continue;
            } else {
                // Accumulates over kept columns only, so a 138 or 139 column seen before 116 stops
                // dealMoreTabIndicators from adding a second one.
                hasJustSeeHim = hasJustSeeHim || isAddJustSeeHim(tabId);

            }
            if (tabId == 116) {
                // Each helper keeps an earlier true value. Otherwise it reports whether
                // dealMoreTabIndicators adds that tab, using the same condition.
                hasTabDetil = isAddLanguageTab(hasTabDetil);
                hasTabSpeed = isAddSpeekTab(basePlayInfo, hasTabSpeed);
                hasTabRec = isAddRecTab(hasTabRec);
                dealMoreTabIndicators(beanList, basePlayInfo, indicatorInfos, hasJustSeeHim);
                // Updated after dealMoreTabIndicators so that call sees the old value. Once true,
                // the dealJustSeeHimTab call after the loop adds nothing.
                hasJustSeeHim = isAddJustCareHimTab(beanList, hasJustSeeHim);
            }
            if (isJustSeeHimContinue(tabId, basePlayInfo)) {
                continue;
            }
            // The column title fills two constructor slots and the other optional fields are null;
            // the bean itself is attached through setDataColumns.
            TabIndicatorInfo indicatorInfo = new TabIndicatorInfo(bean.getColumnTitle(), mType, tabId, null,
                    null, bean.getColumnTitle(), null, null, null, null, null);
            indicatorInfo.setDataColumns(bean);
            indicatorInfos.add(indicatorInfo);
            // The pip tab goes right after the 108 tab, and hasTabPip stops dealTabIndicatorInfo
            // from adding another one at the end.
            if (tabId == 108
                    && ContentDetailCacheManager.getInstance().supportPipTab(mScreenFullBottomDataInfo, basePlayInfo)) {
                indicatorInfos.add(ContentDetailCacheManager.getInstance().getPipTabIndicatorInfo(mType));
                hasTabPip = true;
            }
        }
        dealJustSeeHimTab(basePlayInfo, indicatorInfos, hasJustSeeHim);
        dealTabIndicatorInfo(basePlayInfo, indicatorInfos, hasTabDetil, hasTabSpeed, hasTabRec, hasTabPip);
        return indicatorInfos;
    }

    private boolean isAddRecTab(boolean hasTabRec) {
        // Returns true whenever the cache manager allows a recommend tab and otherwise returns the
        // earlier value, so a true is never turned back to false.
        return ContentDetailCacheManager.getInstance().supportRecTab(mType, mDataListener) ? true : hasTabRec;
    }

    private boolean isAddSpeekTab(BasePlayInfo basePlayInfo, boolean speedTab) {
        return (basePlayInfo != null && basePlayInfo.getSpeedSupportList() != null && basePlayInfo.getSpeedSupportList().length > 0
                && ContentDetailCacheManager.getInstance().supportSpeed(basePlayInfo, mType)) ? true : speedTab;
    }

    /**
     * Uses the same condition as the just-see-him branch in dealMoreTabIndicators. The flag
     * therefore becomes true whenever that branch was taken, including when it only waited for
     * Hisense data and added nothing.
     */
    private boolean isAddJustCareHimTab(List<ColumnShowBean> beanList, boolean hasJustSeeHim) {
        if (!hasJustSeeHim && checkShowJustSeeHim() && !isColumnContainsJustSeeHim(beanList)) {
            hasJustSeeHim = true;
        } else {
            LogUtil.i(TAG, "convertColumnToTabInfo() tabId is more. do not insert just see him");
        }
        return hasJustSeeHim;
    }

    private boolean isAddLanguageTab(boolean hasTabDetil) {
        return (mLanguages != null && mLanguages.size() > 0) ? true : hasTabDetil;
    }

    //添加更多下类型的tab
    private void dealMoreTabIndicators(List<ColumnShowBean> beanList, BasePlayInfo basePlayInfo, ArrayList<TabIndicatorInfo> indicatorInfos, boolean hasJustSeeHim) {
        //语种
        if (mLanguages != null && mLanguages.size() > 0) {
            // Added first, so the order before the 116 tab is language, just-see-him, speed,
            // recommend.
            indicatorInfos.add(ContentDetailCacheManager.getInstance().getTabIndicatorInfo(mType));
        }
        // The Hisense variant 139 is added only when the device supports it and its data has
        // loaded; until then nothing is added. Devices without Hisense support get the third-party
        // variant 138 straight away.
        if (!hasJustSeeHim && checkShowJustSeeHim() && !isColumnContainsJustSeeHim(beanList)) {// 增加就是看它
            if (DeviceUtils.isSupportHisenseJustSeeHim()) {
                if (isHisenseJustSeeLoadSuccess(basePlayInfo)) {
                    LogUtil.i(TAG, "dealMoreTabIndicators() tabId is more. columns NOT contains, add hisense just see him");
                    indicatorInfos.add(ContentDetailCacheManager.getInstance().getJustCareHimTabIndicatorInfo(mType, 139));
                } else {
                    LogUtil.i(TAG, "dealMoreTabIndicators() columns NOT contains, wait just see him data load success");
                }
            } else {
                LogUtil.i(TAG, "dealMoreTabIndicators() tabId is more. columns NOT contains, add third just see him");
                indicatorInfos.add(ContentDetailCacheManager.getInstance().getJustCareHimTabIndicatorInfo(mType, 138));
            }
        } else {
            LogUtil.i(TAG, "dealMoreTabIndicators() tabId is more. do not insert just see him");
        }
        //倍速
        if (isNeedAddSpeekTab(basePlayInfo)) {
            indicatorInfos.add(ContentDetailCacheManager.getInstance().getSpeekTabIndicatorInfo(mType));
        }
        //推荐
        if (ContentDetailCacheManager.getInstance().supportRecTab(mType, mDataListener)) {
            indicatorInfos.add(ContentDetailCacheManager.getInstance().getRecTabIndicatorInfo(mType));
        }
    }

    /**
     * Same test that isAddSpeekTab and dealTabIndicatorInfo use, so the speed flag and the actual
     * insertion agree.
     */
    private boolean isNeedAddSpeekTab(BasePlayInfo basePlayInfo) {
        return basePlayInfo != null
                && basePlayInfo.getSpeedSupportList() != null
                && basePlayInfo.getSpeedSupportList().length > 0
                && ContentDetailCacheManager.getInstance().supportSpeed(basePlayInfo, mType);
    }

    /**
     * Appends at the end each language, speed, recommend or pip tab that its flag shows was not
     * placed earlier. The live-room tab has no flag and is appended here whenever it is supported.
     */
    private void dealTabIndicatorInfo(BasePlayInfo basePlayInfo, ArrayList<TabIndicatorInfo> indicatorInfos, boolean hasTabDetil, boolean hasTabSpeed, boolean hasTabRec, boolean hasTabPip) {
        //语种
        if (!hasTabDetil && (mLanguages != null && mLanguages.size() > 0)) {
            // Reached only when no 116 column placed the language tab. For example, columns [108,
            // 104] with two languages end with the language tab after them.
            indicatorInfos.add(ContentDetailCacheManager.getInstance().getTabIndicatorInfo(mType));
        }
        //倍速
        if (!hasTabSpeed && basePlayInfo != null && basePlayInfo.getSpeedSupportList() != null && basePlayInfo.getSpeedSupportList().length > 0) {
            if (ContentDetailCacheManager.getInstance().supportSpeed(basePlayInfo, mType)) {
                indicatorInfos.add(ContentDetailCacheManager.getInstance().getSpeekTabIndicatorInfo(mType));
            }
        }
        //推荐
        if (!hasTabRec && ContentDetailCacheManager.getInstance().supportRecTab(mType, mDataListener)) {
            indicatorInfos.add(ContentDetailCacheManager.getInstance().getRecTabIndicatorInfo(mType));
        }
        // 互动直播
        if (ContentDetailCacheManager.getInstance().supportLiveRoomTab(basePlayInfo, mScreenFullBottomDataInfo)) {
            indicatorInfos.add(ContentDetailCacheManager.getInstance().getStudioTabIndicatorInfo(basePlayInfo, mType));
        }
        //画中画
        if (!hasTabPip
                && ContentDetailCacheManager.getInstance().supportPipTab(mScreenFullBottomDataInfo, basePlayInfo)) {
            indicatorInfos.add(ContentDetailCacheManager.getInstance().getPipTabIndicatorInfo(mType));
        }
    }

    /**
     * Empty or non-numeric ids become 0, which matches no tab id tested in this class; "116" gives
     * 116, "abc" gives 0.
     */
    private int getTabId(ColumnShowBean bean) {
        return !TextUtils.isEmpty(bean.getColumnId()) && TextUtil.isNumber(bean.getColumnId()) ? Integer.parseInt(bean.getColumnId()) : 0;
    }

    /**
     * Returns true for columns to drop: playlist 110 on a non-series detail page, call-window 122
     * on Social_1.2 devices, periphery 104 without a broadcast list, and 138 or 139 when they
     * cannot show or the other variant wins. With both 138 and 139 columns on a Hisense-capable
     * device whose data has loaded, 138 is dropped and 139 kept; on a device without Hisense
     * support, 139 is dropped and 138 kept.
     */
    private boolean isNeedContinue(int tabId, List<ColumnShowBean> columnShowBeans, BasePlayInfo basePlayInfo) {
        if (isPlaylistContinue(tabId)) {
            return true;
        }
        // Social_1.2 设备不显示 call window tab
        if (DeviceAbility.INFO.isDeviceType("Social_1.2") && tabId == 122) {
            LogUtil.w(TAG, "single nova and tabId is call window, so continue");
            return true;
        }
        if (isPerioheryTabContinue(tabId)) {
            LogUtil.i(TAG, "BroadCastList is null deleted PERIPHERY_VIDEO");
            return true;
        }
        if (tabId == 138) {
            if (!checkShowJustSeeHim()) {
                LogUtil.w(TAG, "isNeedContinue|tabId is third just see him. but can not show, so continue");
                return true;
            }
            if (ContentDetailExtensionUtils.isColumnContainsJustSeeHim(columnShowBeans, 139)
                    && DeviceUtils.isSupportHisenseJustSeeHim()
                    && isHisenseJustSeeLoadSuccess(basePlayInfo)) {
                LogUtil.w(TAG, "isNeedContinue|tabId is third just see him. but also contains hisense and global is hisense, so continue");
                return true;
            }
            LogUtil.i(TAG, "isNeedContinue|add third just see him");
        }
        if (tabId == 139) {
            // Unlike 138, the Hisense variant is never kept while its data is still loading.
            if (!checkShowJustSeeHim() || !isHisenseJustSeeLoadSuccess(basePlayInfo)) {
                LogUtil.w(TAG, "isNeedContinue|tabId is hisense just see him. but can not show, so continue");
                return true;
            }
            if (ContentDetailExtensionUtils.isColumnContainsJustSeeHim(columnShowBeans, 138)
                    && !DeviceUtils.isSupportHisenseJustSeeHim()) {
                LogUtil.w(TAG, "isNeedContinue|tabId is hisense just see him. but also contains third and global is third, so continue");
                return true;
            }
            LogUtil.i(TAG, "isNeedContinue|add hisense just see him");
        }
        return false;
    }

    /**
     * A null data info keeps tab 104; only a present info with a null broadcast list drops it.
     */
    private boolean isPerioheryTabContinue(int tabId){
        if (tabId == 104
                && mScreenFullBottomDataInfo != null
                && mScreenFullBottomDataInfo.broadCastList == null) {
            return true;
        }
        return false;
    }

    /**
     * Column 110 is dropped only on a non-series detail movie page; with a null data info it is
     * kept.
     */
    private boolean isPlaylistContinue(int tabId){
        if (tabId == 110
                && mScreenFullBottomDataInfo != null
                && mScreenFullBottomDataInfo.isDetailMovieType
                && !mScreenFullBottomDataInfo.isSeries) {
            return true;
        }
        return false;
    }

    private boolean isJustSeeHimContinue(int tabId, BasePlayInfo basePlayInfo) {
        if (!isHisenseJustSeeLoadSuccess(basePlayInfo) && tabId == 139) {//海信就是看都没请求完成，continue
            return true;
        }
        return false;
    }

    /**
     * Called only for columns that isNeedContinue kept, so the flag reflects columns that become
     * tabs.
     */
    private boolean isAddJustSeeHim(int tabId) {
        if (tabId == 138) {
            LogUtil.i(TAG, "isAddJustSeeHim() add third just see him");
            return true;
        } else if (tabId == 139) {
            LogUtil.i(TAG, "isAddJustSeeHim() add hisense just see him");
            return true;
        }
        return false;
    }

    /**
     * Runs after the loop, so a just-see-him tab added here lands at the end of the list. The
     * Hisense variant 139 waits for its data; otherwise 138 is used.
     */
    private void dealJustSeeHimTab(BasePlayInfo basePlayInfo, ArrayList<TabIndicatorInfo> indicatorInfos, boolean hasJustSeeHim) {
        if (!hasJustSeeHim && checkShowJustSeeHim()) {// 增加就是看它
            if (DeviceUtils.isSupportHisenseJustSeeHim()) {
                if (isHisenseJustSeeLoadSuccess(basePlayInfo)) {
                    LogUtil.i(TAG, "dealJustSeeHimTab() columns NOT contains, add hisense just see him");
                    indicatorInfos.add(ContentDetailCacheManager.getInstance().getJustCareHimTabIndicatorInfo(mType, 139));
                } else {
                    LogUtil.i(TAG, "dealJustSeeHimTab() columns NOT contains, wait just see him data load success");
                }
            } else {
                LogUtil.i(TAG, "dealJustSeeHimTab() columns NOT contains, add third just see him");
                indicatorInfos.add(ContentDetailCacheManager.getInstance().getJustCareHimTabIndicatorInfo(mType, 138));
            }
        }
    }

    /**
     * 海信就是看的请求是否完成
     */
    private boolean isHisenseJustSeeLoadSuccess(BasePlayInfo basePlayInfo) {
        // A null play info counts as not loaded.
        boolean res = false;
        if (basePlayInfo != null && basePlayInfo.isHisenseJustSeeLoadSuccess()) {
            res = true;
        }
        LogUtil.d(TAG, "isHisenseJustSeeLoadSuccess--", res);
        return res;
    }

    //检测是否能展示就是看它
    private boolean checkShowJustSeeHim() {
        // All three conditions must hold. A null data info passes isNotScreenRoom but fails
        // showJust, so without data info the tab never shows.
        boolean startInfoValid = mStarInfoPositions != null && mStarInfoPositions.size() > 0;
        boolean isNotScreenRoom = mScreenFullBottomDataInfo == null || !mScreenFullBottomDataInfo.isScreenRoomDetail;
        boolean showJust = mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.showJustSeeHim;
        boolean result = startInfoValid && isNotScreenRoom && showJust;
        LogUtil.i(TAG, "checkShowJustSeeHim() startInfoValid = ", startInfoValid, ", isNotScreenRoom = ", isNotScreenRoom, ", showJust = ", showJust, ", result = ", result);
        return result;
    }

    //column 中是否包含了就是看它tab
    private boolean isColumnContainsJustSeeHim(List<ColumnShowBean> columnShowBeans) {
        // Scans the raw columns, including ones that isNeedContinue later drops, and parses ids
        // the same way as getTabId.
        if (columnShowBeans == null || columnShowBeans.size() == 0) {
            return false;
        }
        int tabId;
        for (ColumnShowBean columnShowBean : columnShowBeans) {
            tabId = !TextUtils.isEmpty(columnShowBean.getColumnId()) && TextUtil.isNumber(columnShowBean.getColumnId()) ? Integer.parseInt(columnShowBean.getColumnId()) : 0;
            if (tabId == 139 || tabId == 138) {
                LogUtil.i(TAG, "column contains just see");
                return true;
            }
        }
        return false;
    }

    /**
     * Only hall types 1 and 2 count. A null data info or hall info is not a hall detail, so the
     * playlist pass still runs.
     */
    private boolean isHallDetail(){
        return mScreenFullBottomDataInfo != null
                && mScreenFullBottomDataInfo.dataHallInfo != null
                && (mScreenFullBottomDataInfo.dataHallInfo.hallType == 1
                || mScreenFullBottomDataInfo.dataHallInfo.hallType == 2);
    }

    /**
     * Nothing to set up or release here; all state lives in fields that getTabData rewrites.
     */
    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {

    }

}
