package com.ju.vod.main.detail.widget.sportdetail.business;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 详情数据presenter
 */
public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView>
        implements ISportDetailContract.ISportDetailPresenter, DetailStickyListener,
        ISportDetailContract.CallBack, ISportDetailContract.AppointCallBack,
        ISportDetailContract.PipRecomCallBack, ISportDetailContract.SinglePayCallBack,
        IJuDetailPlayerContract.OnDataCallBackListener,
        IJuDetailLoginOrPayContract.OnStartLoginOrPayListener,
        IJuDetailPlayerContract.OnPlayerDataListener, IJuDetailPlayerContract.OnPlayerToolDataListener,
        ISportDetailPlayerContract.OnSportDataCallBackListener, ISportDetailPlayerContract.OnSportCallBackListener,
        IJuPlayAdContract.OnPlayAdCallBackListener, IJuDetailRecommendListener {

    private ResponseSportDetailBean.TileDetailBean mDetailBean;

    private PlayerVideoView mVodVideoView;

    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();

    private int mShowSource;

    /**
     * Starts as null, so the first series click always takes the tab-switch branch of
     * onSeriesItemClick.
     */
    private String IPlayingSportTab;
    /**
     * Both hold -1 when nothing in that tab is playing; after a tab switch, only the tab being
     * played keeps a real index and the other is reset to -1.
     */
    private int mCollextionIndex = -1, mPlaybackIndex = -1;

    @Override
    public void onPreviewComplete() {
        int previewLimit = mVodVideoView.getPreviewLimit();
        Log.i("SportDetailPresenter", "onPreviewComplete playLimit = " + previewLimit);
        // A positive limit means a preview was allowed and has run out. Zero or less means no
        // preview was allowed at all. Both flags make playerNeedStop return true.
        if (previewLimit > 0) {
            mPlayStatusInfo.isPreviewEnd = true;
        } else {
            mPlayStatusInfo.needPayForPlay = true;
        }
        fixPlayerState(true);
        if (getPresenterView().isFullScreen()) {
            // The "not try see" toast appears only when nothing is bought and there was no preview
            // to watch.
            if (!isDetailBuyed() && previewLimit <= 0) {
                if (isSeries()) {
                    getPresenterView().showToast(R.string.vod_imp_series_not_try_see, 2000);
                } else {
                    getPresenterView().showToast(R.string.vod_imp_movie_not_try_see, 2000);
                }
            }
            sportDetailClickReport("\u8bd5\u770b\u7ed3\u675f", 4);
            // A buyer who still reaches preview end gets the live room reselected, a tip, a shrink
            // to the small player and a bind reload instead of the pay page.
            if (isDetailBuyed()) {
                if (mVodVideoView != null) {
                    BasePlayInfo videoInfo = mVodVideoView.getVideoInfo();
                    if (videoInfo != null) {
                        onLiveRoomSelected(null, videoInfo.getLiveRoomInfo());
                    }
                }
                if (previewLimit > 0) {
                    getPresenterView().showPreviewCompleteView(true);
                } else {
                    getPresenterView().showVideoNeedPayTip();
                }
                showSmallScreenVideo();
                loadMiguBind(true);
            } else {
                startPay(getPayEntryParams(4, "\u8bd5\u770b\u7ed3\u675f"), "\u8bd5\u770b\u7ed3\u675f",
                        getPresenterView() != null ? getPresenterView().getFullPlayerLayout() : null, 6);
            }
        } else if (previewLimit > 0) {
            getPresenterView().showPreviewCompleteView(true);
        } else {
            getPresenterView().showVideoNeedPayTip();
        }
    }

    @Override
    public void onVideoCompletion(BasePlayInfo info, boolean playEnd) {
        ResponseSportDetailBean.VideoInfoBean nextVideoInfo = getNextVideoInfo();
        if (nextVideoInfo != null) {
            preparedVideoInfo(nextVideoInfo);
            // This flag is read only after preparedVideoInfo has run for the next item. Without a
            // next item, nothing plays and only the tab index is updated.
            if (mPlayStatusInfo != null && !mPlayStatusInfo.needPayForPlay) {
                startPlayer();
            } else {
                sportDetailClickReport("\u4ed8\u8d39\u5267\u96c6\u81ea\u52a8\u8df3\u8f6c");
                if (isSeries()) {
                    getPresenterView().showToast(R.string.vod_imp_series_not_try_see, 2000);
                } else {
                    getPresenterView().showToast(R.string.vod_imp_movie_not_try_see, 2000);
                }
                getPresenterView().showVideoNeedPayTip();
                startPay(getPayEntryParams(3, "\u4ed8\u8d39\u5267\u96c6\u81ea\u52a8\u8df3\u8f6c"), "", null, 15);
            }
        }
        updateSportTabIndex();
    }

    @Override
    public void onSeriesItemClick(ResponseSportDetailBean.VideoInfoBean bean, int position, boolean toFullScreen,
            String tabType, View view, int showSource) {
        this.mShowSource = showSource;
        LogUtil.i("SportDetailPresenter", "onSeriesItemClick click--mCollextionIndex = ", mCollextionIndex,
                " , mPlaybackIndex = ", mPlaybackIndex, " ,position = ", position,
                " ,IPlayingSportTab =", IPlayingSportTab);
        // Within the playing tab, clicking the item already playing only switches to full screen.
        // Any other item becomes the new index and starts playing.
        if (TextUtils.equals(IPlayingSportTab, tabType)) {
            if (SportUtils.isShowCollection(tabType)) {
                if (mCollextionIndex == position) {
                    changeToFullScreenPlay(view, 7);
                } else {
                    mCollextionIndex = position;
                    // With no view attached, the index still changes but nothing plays.
                    if (getPresenterView() != null) {
                        getPresenterView().updatePlayIndex(position, tabType);
                        playSelectVideo(bean, toFullScreen, view, 7);
                    }
                }
            } else if (SportUtils.isShowPlayback(tabType)) {
                if (mPlaybackIndex == position) {
                    changeToFullScreenPlay(view, 14);
                } else {
                    mPlaybackIndex = position;
                    if (getPresenterView() != null) {
                        getPresenterView().updatePlayIndex(position, tabType);
                        playSelectVideo(bean, toFullScreen, view, 14);
                    }
                }
            }
        } else {
            // Switching tabs clears the other tab's index and pushes -1 to its view so its
            // highlight goes.
            IPlayingSportTab = tabType;
            if (SportUtils.isShowCollection(tabType)) {
                mCollextionIndex = position;
                mPlaybackIndex = -1;
                if (getPresenterView() != null) {
                    // Source 1 also drops the remembered focus and selects the target tab.
                    if (mShowSource == 1) {
                        getPresenterView().setLastFocusView(null);
                        getPresenterView().selectTabType(2, true);
                    }
                    getPresenterView().updatePlayIndex(position, tabType);
                    getPresenterView().updatePlayIndex(mPlaybackIndex, "2");
                    // Page 1 of the other tab is fetched when needed, so it can show its list
                    // after the switch.
                    if (needLoadPage("2", 1)) {
                        loadSportDetailData(1, false, "2", false, false);
                    }
                    playSelectVideo(bean, toFullScreen, view, 7);
                }
            } else {
                mPlaybackIndex = position;
                mCollextionIndex = -1;
                if (getPresenterView() != null) {
                    if (mShowSource == 1) {
                        getPresenterView().setLastFocusView(null);
                        getPresenterView().selectTabType(3, true);
                    }
                    getPresenterView().updatePlayIndex(position, tabType);
                    getPresenterView().updatePlayIndex(mCollextionIndex, "1");
                    if (needLoadPage("1", 1)) {
                        loadSportDetailData(1, false, "1", false, false);
                    }
                    playSelectVideo(bean, toFullScreen, view, 14);
                }
            }
        }
    }

    @Override
    public void playSelectVideo(ResponseSportDetailBean.VideoInfoBean bean, boolean toFullScreen, View view,
            int entrySource) {
        // Runs before the new item is prepared.
        recordPlayHistory(true);
        preparedVideoInfo(bean);
        // When the item is playable, it may still be skipped silently if playerNeedStop reports no
        // network, bad data, a payment in progress or an ended preview.
        if (!mPlayStatusInfo.needPayForPlay) {
            if (!playerNeedStop()) {
                fixPlayerState(true);
                if (toFullScreen && !getPresenterView().isFullScreen()) {
                    changeToFullScreenPlay(view, entrySource);
                }
                startPlayer();
            }
        } else {
            sportDetailClickReport("\u4ed8\u8d39\u5267\u96c6\u4e3b\u52a8\u8df3\u8f6c");
            if (isSeries()) {
                getPresenterView().showToast(R.string.vod_imp_series_not_try_see, 2000);
            } else {
                getPresenterView().showToast(R.string.vod_imp_movie_not_try_see, 2000);
            }
            getPresenterView().showVideoNeedPayTip();
            startPay(false, getPayEntryParams(3, "\u4ed8\u8d39\u5267\u96c6\u4e3b\u52a8\u8df3\u8f6c"), false,
                    "\u4ed8\u8d39\u5267\u96c6", true, view, entrySource);
        }
    }

    private boolean playerNeedStop() {
        boolean dataIsNotOk = !dataIsOk();
        boolean noNetwork = notPlayForNoNetwork();
        boolean isPaying = mPlayStatusInfo.isPaying;
        boolean cannotPreview = mPlayStatusInfo.needPayForPlay;
        LogUtil.i("SportDetailPresenter", "dataIsNotOk: ", dataIsNotOk, ", noNetwork: ", noNetwork,
                ", isPaying: ", isPaying, "cannotPreview: ", cannotPreview);
        // Any single condition blocks playback.
        return noNetwork || dataIsNotOk || isPaying || cannotPreview || mPlayStatusInfo.isPreviewEnd;
    }

    @Override
    public void recordFocusView() {
        if (getPresenterView() != null) {
            getPresenterView().recordFocusView();
        }
    }

    @Override
    public void lastFocusViewRequestFocus() {
        if (getPresenterView() != null) {
            getPresenterView().lastFocusViewRequestFocus();
        }
    }

    @Override
    public void updatePaySuccessStatus() {
        LogUtil.i("SportDetailPresenter", "updatePaySuccessStatus");
        // The dialog is dismissed before refreshing the date view and global resources.
        getPresenterView().dismissProgressDialog();
        updatePackageDateView();
        onGlobalResourcesChanged(true);
    }

    @Override
    public String getPackageDate() {
        Calendar calendar = Calendar.getInstance();
        long boughtTrade = getBoughtTrade();
        String packageDate = "";
        // A missing or non-positive end time yields an empty string rather than a date.
        if (boughtTrade > 0) {
            // 到期时间单位为秒
            calendar.setTimeInMillis(boughtTrade * 1000L);
            packageDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
        }
        return packageDate;
    }

    private long getBoughtTrade() {
        if (mDetailBean == null) {
            return 0;
        }
        ResourceRightsInfo.ResourceInfo beanTradeResource;

        // For buy types 4 and 6, the VIP package end time wins and the single-program end time is
        // the fallback. Types 3 and 5 use only the single program, and every other type uses only
        // the VIP package.
        if (isVipAndSingleDetail()) {
            beanTradeResource = RightsAssistantUtil.getInstance().getTradeOfVipPackage(getVipId(), "1");
            LogUtil.d("SportDetailPresenter", "getBoughtTrade(), beanTrade = ", beanTradeResource == null ? "" : beanTradeResource.endTime);
            if (beanTradeResource == null) {
                beanTradeResource = RightsAssistantUtil.getInstance().getTradeOfSingleProgram(getMediaPriceId(), "1");
                LogUtil.d("SportDetailPresenter", "getBoughtTrade(), beanTrade22 = ", beanTradeResource == null ? "" : beanTradeResource.endTime);
            }
        } else if (isNotVipSingleDetail()) {
            beanTradeResource = RightsAssistantUtil.getInstance().getTradeOfSingleProgram(getMediaPriceId(), "1");
        } else {
            beanTradeResource = RightsAssistantUtil.getInstance().getTradeOfVipPackage(getVipId(), "1");
        }

        if (beanTradeResource == null) {
            return 0;
        }


        return beanTradeResource.endTime;
    }

    @Override
    public void updatePayFailOrCancelStatus() {
        LogUtil.i("SportDetailPresenter", "updatePayFailOrCancelStatus");
        // isPaying is cleared first so playerNeedStop stops blocking. If rights already show a
        // purchase, the success path runs anyway.
        mPlayStatusInfo.isPaying = false;
        getPresenterView().dismissProgressDialog();
        if (isBuyedResource()) {
            updatePaySuccessStatus();
        } else {
            refreshUserProfile();
            hidePackageDateView();
        }
    }

    /**
     * 是否是单点
     */
    @Override
    public boolean isSingleDetail() {
        return mDetailBean != null && (mDetailBean.buyType == 3 || mDetailBean.buyType == 4);
    }

    /**
     * 是否点播
     */
    @Override
    public boolean isPointDetail() {
        return mDetailBean != null && (mDetailBean.buyType == 5 || mDetailBean.buyType == 6);
    }

    /**
     * 是否会员+单点
     */
    public boolean isVipAndSingleDetail() {
        // Buy types: 3 and 4 are single, 5 and 6 are point, 4 and 6 also carry VIP, 3 and 5 do
        // not.
        return mDetailBean != null && (mDetailBean.buyType == 6 || mDetailBean.buyType == 4);
    }

    /**
     * 是否不同时为会员的单点
     */
    public boolean isNotVipSingleDetail() {
        return mDetailBean != null && (mDetailBean.buyType == 3  || mDetailBean.buyType == 5);
    }

    @Override
    public boolean isBuyedResource() {
        boolean isBuyed = false;//是否购买
        if (mDetailBean != null) {
            // Any VIP in the list that is bought counts first. Only when none is bought is the
            // single program checked.
            if (isVipAndSingleDetail()) {
                isBuyed = checkAllVipAndSingleDetailBought();
                if (!isBuyed) {
                    // 会员未购买时检查单点是否已购买
                    isBuyed = RightsAssistantUtil.getInstance().isResourceBought(getMediaPriceId(), "");
                }
            } else {
                List<ResponseSportDetailBean.VipInfo> vipInfoLists = mDetailBean != null ? mDetailBean.vipInfo : null;

                // With no VIP list, or for a non-VIP single type, one check is made using
                // getVipId. Otherwise each listed VIP is checked and the first bought one wins.
                if (isNotVipSingleDetail() || vipInfoLists == null || vipInfoLists.size() <= 0) {
                    isBuyed = RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(mDetailBean.isFee),
                            isNotVipSingleDetail(), getMediaPriceId(), getVipId(), getVendorId(), "");
                    // Every return path stores the result on the current videoInfo, so callers of
                    // isDetailBuyed also refresh that flag.
                    setIsBuyed(isBuyed);
                    return isBuyed;
                }
                for (int i = 0; i < vipInfoLists.size(); i++) {
                    if (vipInfoLists.get(i) != null) {
                        // 只要有一个购买状态为true,取状态为true；
                        isBuyed = RightsAssistantUtil.getInstance().isDetailBuyedStatus(String.valueOf(mDetailBean.isFee),
                                isNotVipSingleDetail(), getMediaPriceId(), vipInfoLists.get(i).vipId, getVendorId(),
                                "");
                        if (isBuyed) {
                            setIsBuyed(isBuyed);
                            return isBuyed;
                        }
                    }
                }
            }
        }
        LogUtil.d("SportDetailPresenter", "*** isBuyedResource ***", isBuyed);
        setIsBuyed(isBuyed);
        return isBuyed;
    }

    private void setIsBuyed(boolean isBuyed) {
        if (mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
            mPlayStatusInfo.videoInfo.setIsBuyed(isBuyed);
        }
    }

    /**
     * 检测是否有会员已经购买 只要有一个就返回true
     */
    private boolean checkAllVipAndSingleDetailBought() {
        // A null or empty list, null entries and empty vipIds all count as not bought.
        if (mDetailBean != null) {
            List<ResponseSportDetailBean.VipInfo> vipInfoLists = mDetailBean.vipInfo;
            if (vipInfoLists != null && vipInfoLists.size() > 0) {
                if (vipInfoLists != null && vipInfoLists.size() > 0) {
                    for (ResponseSportDetailBean.VipInfo vipInfo : vipInfoLists) {
                        if (vipInfo == null) {
                            continue;
                        }
                        String vipId = vipInfo.vipId;
                        if (TextUtils.isEmpty(vipId)) {
                            continue;
                        }
                        boolean allVipAndSingleBought = RightsAssistantUtil.getInstance().isResourceBought("", vipId);
                        if (allVipAndSingleBought) {
                            LogUtil.d("SportDetailPresenter", " ** checkAllVipAndSingleDetailBought ** result :", allVipAndSingleBought);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void queryPriceAndBuy() {
        if (!isDetailBuyed()) {
            getPresenterView().showProgressDialog(mContext.getString(R.string.vod_imp_single_pay_price_update), true,
                    null);
            requestSinglePrice(false);
        } else {
            updatePaySuccessStatus();
        }
    }

    @Override
    public boolean isDetailBuyed() {
        // Recomputed on every call through the rights queries; the result is not cached.
        return isBuyedResource();
    }

    @Override
    public ResponseSportDetailBean.TileDetailBean getContentDetail() {
        return mDetailBean;
    }

    @Override
    public void onSeriesItemSelected(int position, String tabType) {
        LogUtil.i("SportDetailPresenter", "onSeriesItemSelected position=", position, "  , tabType = " , tabType);
        int nextPage = getNextPage(position , tabType);
        // From page 3 onward, the page two before the returned page is loaded as well. For
        // example, an item on page 3 gives nextPage 4, so pages 2 and 4 are requested.
        if (nextPage > 2) {
            loadSportDetailData(nextPage - 2, false, tabType , false , false);
        }
        loadSportDetailData(nextPage, false, tabType , false , false);
    }

    private int getNextPage(int position, String tabType) {
        String video_id = "";
        ResponseSportDetailBean.VideoInfoBean currentPlayItem = getCurrentPlayItem(tabType , position);
        if (currentPlayItem != null) {
            video_id = currentPlayItem.video_id;
        }
        if (TextUtils.isEmpty(video_id)) {
            return 1;
        }
        String pageStr = findPageById(video_id);
        if (pageStr == null || TextUtils.isEmpty(pageStr)) {
            return 1;
        }
        // The page id must split into exactly two parts around "_", with a positive number second.
        // For example, "x_3" gives page 4, while "x_0", "x_-1" or "a_b_2" fall back to page 1.
        String substring[] = pageStr.split("_");
        if (substring.length == 2) {
            pageStr = substring[1];
            LogUtil.i("SportDetailPresenter", "getNextPage pageStr = ", pageStr);
            if (TextUtils.isDigitsOnly(pageStr)) {
                int pageNum = Integer.parseInt(pageStr);
                if (pageNum > 0) {
                    return pageNum + 1;
                }
            }
        }
        return 1;
    }

    private int getCollectionTotalPage() {
        int total = 0;
        if (this.mDetailBean != null) {
            // Rounds up at 30 items per page. For example, 61 items give 3 pages, 60 give 2, and 0
            // give 0.
            if (this.mDetailBean.collectionVideoTotal % 30 == 0) {
                total = this.mDetailBean.collectionVideoTotal / 30;
            } else {
                total = this.mDetailBean.collectionVideoTotal / 30 + 1;
            }
        }
        LogUtil.i("SportDetailPresenter", "getCollectionTotalPage total=", total);
        return total;
    }

    private int getPlaybackTotalPage() {
        int total = 0;
        if (this.mDetailBean != null) {
            // Same rounding as the collection count: 30 items per page, partial pages counted.
            if (this.mDetailBean.playbackVideoTotal % 30 == 0) {
                total = this.mDetailBean.playbackVideoTotal / 30;
            } else {
                total = this.mDetailBean.playbackVideoTotal / 30 + 1;
            }
        }
        LogUtil.i("SportDetailPresenter", "getPlaybackTotalPage total=", total);
        return total;
    }

    @Override
    public void loadSportDetailDataSuccess(final ResponseSportDetailBean detailBean) {
        // Delivery may come from any thread. On the main looper thread, uploadDataSuccess runs
        // before this returns; otherwise it is posted to mUiHandler and runs later.
        boolean isMainThead = isMainThread();
        LogUtil.d("SportDetailPresenter", "loadSportDetailDataSuccess detailbean=", detailBean == null ? "null" : JsonUtil.serialize(detailBean) , "  isMainThread :" , isMainThead);
        if (isMainThead) {
            uploadDataSuccess(detailBean);
        } else {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadDataSuccess(detailBean);
                }
            });
        }
    }

    private boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        // Threads without a Looper get null from myLooper, which never equals the main looper, so
        // they are treated as off the main thread.
        return mainLooper == myLooper;
    }

}
