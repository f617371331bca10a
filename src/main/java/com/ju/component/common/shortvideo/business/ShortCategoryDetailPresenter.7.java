package com.ju.component.common.shortvideo.business;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.ShortVideoDetailActivity;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.PlayRelateUtils;
import com.ju.component.common.shortvideo.util.VideoInfoUtils;
import com.ju.component.common.template.reporter.DetailPageClickReporter;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.vipinfo.VipInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter
        implements ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener,
        PaymentResultListener, IPayControlListener {


    private static final String TAG;

    public String mIntentFromWhere;
    private TileShowBean mPlayDatatile;
    private int mPlayingCategoryIndex;
    private int mPlayingVideoIndex;
    private String mProductCode;
    private ShortVideoShowBean mShortVideoShowBean;
    private String mSrcPackageName;
    private String mTypeCode;

    public List<Long> mBoughtVipList = new ArrayList<>();

    private boolean isFullScreenMode = false;

    private Map<BasePlayInfo, TileShowBean> mPlayInfoMap = new HashMap<>();

    private ICollectShortCategoryDetailView mShortCategoryDetailView;

    /**
     * Each pay entry is reported twice with the same fields, once through the V2 reporter and once
     * through LogReportManager. A missing tile or play item is reported as "-1". VIP_BTN_CLICK
     * reads vipPayDataInfo, so it must not be null for that entry.
     */
    private void reportVipEvent(CommonShortVideoUtil.PayEntry payEntry, String position, String moduleCode, VipPayDataInfo vipPayDataInfo, String pt) {
        String id;
        String typeCode;
        String tileId;
        String dataId = String.valueOf(mPlayDatatile == null ? -1 : mPlayDatatile.getId());

        if (mTile != null) {
            typeCode = mTile.getTypeCode();
            tileId = String.valueOf(mTile.getId());
        } else {
            typeCode = "-1";
            tileId = "-1";
        }
        View decorView = getDecorView();

        switch (payEntry) {
            case DIALOG_BTN_CLICK: // 点击购买按钮
                SecondPageClickReporter.reportButtonV2_202000(mProductCode,"98110",
                        dataId, position, dataId, moduleCode, "", pt,getParentType(mTile),getParentId(mTile));
                LogReportManager.getInstance().reportButton_202000(
                        getProduct(), "98110", dataId,
                        position, dataId, moduleCode, "", pt, getParentType(mTile),getParentId(mTile));
                break;
            case VIP_BTN_CLICK: // 点击开通会员
                SecondPageClickReporter.reportButtonV2_202000(mProductCode,typeCode,
                        tileId, position, moduleCode, vipPayDataInfo.mVipTitle, "", pt,getParentType(mTile),getParentId(mTile));
                LogReportManager.getInstance().reportButton_202000(
                        getProduct(), typeCode, tileId,
                        position, moduleCode, vipPayDataInfo.mVipTitle, "", pt, getParentType(mTile),getParentId(mTile));
                break;
            case TRIAL: // 试看主动跳转
                String trialBlockCode = "-1";
                String trialContentCode = "-1";
                if (mPlayDatatile != null) {
                    trialBlockCode = "98128";
                    // The content code joins the play item's type code and id. For example, type
                    // "10" and id 42 give "10_42".
                    trialContentCode = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
                }
                DetailPageClickReporter.reportButtonV2_203000(mProductCode,pt, typeCode, tileId, trialBlockCode,
                        trialContentCode, position, moduleCode, "试看主动跳转", "", "VIP", "vip_guide_view_ele", decorView, null);
                LogReportManager.getInstance().reportButton_203000(getProduct(), pt, typeCode, tileId, trialBlockCode,
                        trialContentCode, position, moduleCode, "试看主动跳转", "", "-1", null);
                break;
            case TRIAL_END: // 试看结束
                String blockCode = "-1";
                String contentCode = "-1";
                if (mPlayDatatile != null) {
                    blockCode = "98128";
                    contentCode = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
                }

                // The label must match the one in getPayEntryParams. It reads "付费剧集" when nothing
                // can be previewed and "试看结束" otherwise.
                DetailPageClickReporter.reportButtonV2_203000(mProductCode,pt, typeCode, tileId, blockCode,
                        contentCode, position, moduleCode, isEduKnowledgePointNotPreview() ? "付费剧集" : "试看结束", "", "VIP", "vip_guide_view_ele", decorView, null);
                LogReportManager.getInstance().reportButton_203000(getProduct(), pt, typeCode, tileId, blockCode,
                        contentCode, position, moduleCode, isEduKnowledgePointNotPreview() ? "付费剧集" : "试看结束", "", "-1", null);
                break;
            case OTHER: // 其他
                DetailPageClickReporter.reportButtonV2_203000(mProductCode, position, moduleCode, getTypeCode(), dataId, "", pt);
                LogReportManager.getInstance().reportButton_203000(getProduct(), position, moduleCode, getTypeCode(), dataId, "", pt);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null unless hosted by ShortVideoDetailActivity with a window. The V2 reporters then
     * receive a null view.
     */
    private View getDecorView() {
        View decorView = null;
        if(getContext() instanceof ShortVideoDetailActivity) {
            ShortVideoDetailActivity shortVideoDetailActivity = (ShortVideoDetailActivity) getContext();
            if(shortVideoDetailActivity != null && shortVideoDetailActivity.getWindow() != null) {
                decorView = shortVideoDetailActivity.getWindow().getDecorView();
            }
        }
        return decorView;
    }
    private Product getProduct() {
        return LogReportManager.transformProductCode(getProductCode());
    }
    /**
     * Builds the same fields as reportVipEvent for the pay page. For the trial entries, the block
     * and content codes come first and the tile type and id come last. DIALOG_BTN_CLICK and OTHER
     * return "".
     */
    private String getPayEntryParams(CommonShortVideoUtil.PayEntry payEntry, String position, String moduleCode, VipPayDataInfo vipPayDataInfo, String pt) {
        String tileId;
        String typeCode;
        if (mTile != null) {
            typeCode = mTile.getTypeCode();
            tileId = String.valueOf(mTile.getId());
        } else {
            typeCode = "-1";
            tileId = "-1";
        }
        String buttonParams = "";
        switch (payEntry) {
            case VIP_BTN_CLICK: // 点击开通会员
                buttonParams = CommonUtil.getPayEntryParams(202000, typeCode, tileId,
                        position, moduleCode, vipPayDataInfo.mVipTitle, "", pt,getParentType(mTile),getParentId(mTile), null);
                break;
            case TRIAL: // 试看主动跳转
                String trialBlockCode = "-1";
                String trialContentCode = "-1";
                if (mPlayDatatile != null) {
                    trialBlockCode = "98128";
                    trialContentCode = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
                }
                buttonParams = CommonUtil.getPayEntryParams(203000, trialBlockCode, trialContentCode,
                        position, moduleCode, "试看主动跳转", "", pt, typeCode, tileId, null);
                break;
            case TRIAL_END: // 试看结束
                String blockCode = "-1";
                String contentCode = "-1";
                if (mPlayDatatile != null) {
                    blockCode = "98128";
                    contentCode = mPlayDatatile.getTypeCode() + "_" + mPlayDatatile.getId();
                }
                buttonParams = CommonUtil.getPayEntryParams(203000, blockCode, contentCode,
                        position, moduleCode, isEduKnowledgePointNotPreview() ? "付费剧集" : "试看结束", "", pt, typeCode, tileId, null);
                break;
            default:
                break;
        }
        return buttonParams;
    }

    /***
     * 跳转到登录页面
     */
    @Override
    public void startLoginUi() {
        if(mResourcesChangeListener != null) {
            RightsManager.getInstance().unregisterRightsChangeListener(mResourcesChangeListener);
        }
        // Full screen uses the routed login window with request code 8. Otherwise the account
        // sign-on intent uses request code 2. The result handling tells the two paths apart by
        // these codes.
        boolean fullScreen = mShortCategoryDetailView != null && mShortCategoryDetailView.isFullScreen();
        LogUtil.i(TAG, "startLoginUi isFullScreen:", fullScreen);
        if (fullScreen) {
            JuUriRequest juUriRequest = new JuUriRequest(getContext(), "AccountUI", "/login_window");
            juUriRequest.putExtra("entranceSubTitle", getContext().getResources().getString(R.string.common_imp_log_in_now));
            juUriRequest.putExtra("productCode", mProductCode);
            juUriRequest.putExtra("entranceTip", CommonShortVideoUtil.getDetailLoginPrompt());
            if ("1".equals(getProductCode())) {
                juUriRequest.putExtra("isDependThirdAccount", true);
            }
            juUriRequest.activityRequestCode(8);
            juUriRequest.start();
        } else {
            Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.SIGNON");
            Bundle pkgData = new Bundle();
            intent.putExtra("packageData", pkgData);
            mShortCategoryDetailView.gotoIntentForResult(intent, 2);
        }
    }

    /*
    *  判断资源是否购买，如果没有在播放列表，则直接返回
    * */
    @Override
    public boolean isBuyedResource(TileShowBean playDatatile) {
        // Ownership is judged from the playing source item. If there is none, the result is false.
        TileShowBean sourceTile = getPlayingContentSourceItem();
        if (sourceTile == null) {
            return false;
        }
        boolean isBuy;
        // For an education knowledge point, three checks run in turn and stop at the first
        // success: channel ids in the cached bought list, then an edu end time for the auth VIP
        // ids, then whole-VIP rights. Without auth VIP ids the point counts as not bought.
        if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) { //教育深度化-知识点是否免费或者购买
            VipInfo vipInfo = RightsManager.getInstance().getVipInfo();
            if (vipInfo != null) {
                this.updateBoughtVipList(vipInfo);
            }
            if (sourceTile.getEduInfo() != null && sourceTile.getEduInfo().getAuthVipIds() != null) {
                isBuy = hasRights(sourceTile.getEduInfo().getChannelIds());
                LogUtil.d(TAG, "isBuyedResource hasRights result :" + isBuy);
                if (!isBuy) {
                    isBuy = requestBoughtStatus(sourceTile.getEduInfo().getAuthVipIds());
                    LogUtil.d(TAG, "isBuyedResource requestBoughtStatus result :" + isBuy);
                }
                if (!isBuy) {
                    isBuy = RightsManager.getInstance().isWholeVip();
                    LogUtil.d(TAG, "isBuyedResource isWholeVip result :" + isBuy);
                }
            } else {
                isBuy = false;
            }
        } else {
            String vipId = PlayRelateUtils.getVipId(sourceTile);
            // A point-fee item, or one with price 1, is checked by its own resource id. Any other
            // item is checked by its VIP id.
            if (sourceTile.getShowInfo() != null && (sourceTile.getShowInfo().getIsPointFee() == 1 || sourceTile.getShowInfo().getPrice() == 1)) {
                isBuy = RightsAssistantUtil.getInstance().isResourceBought(String.valueOf(sourceTile.getId()), "");
            } else {
                isBuy = RightsAssistantUtil.getInstance().isResourceBought("", vipId);
            }
        }
        LogUtil.d(TAG, "isBuyedResource result : ", isBuy);
        return isBuy;
    }

    /**
     * Returns true if any channel id is in the bought list. An empty list gives false.
     */
    private boolean hasRights(final List<Long> channelIds) {
        for (long vipId : channelIds) {
            if (mBoughtVipList.contains(vipId)) {
                return true;
            }
        }
        return false;
    }

    private boolean requestBoughtStatus(final List<Long> mAuthVipIds) {
        boolean isBuy = false;
        if (mAuthVipIds != null) {
            // Only a positive end time counts as bought. Zero or negative means no purchase.
            long endTime = RightsAssistantUtil.getInstance().getEduBoughtEndTimeByAuthVipList(mAuthVipIds);
            if (endTime > 0) {
                isBuy = true;
                LogUtil.d(TAG, "requestBoughtStatus mIsBoughtVip : true");
            }
        }
        return isBuy;
    }

    /**
     * Collects edu and kid resource rights that are still valid into mBoughtVipList. It does
     * nothing when the VIP info has no edu part.
     */
    private void updateBoughtVipList(VipInfo vipInfo) {
        if (vipInfo.edu == null) {
            return;
        }
        long currentTime = SystemTime.currentTimeSeconds();
        ArrayList<ResourceRightsInfo.ResourceInfo> resourcesVip = new ArrayList<>();
        List<ResourceRightsInfo.ResourceInfo> edus = RightsManager.getInstance().getEduResourceInfo();
        if (edus != null) {
            resourcesVip.addAll(edus);
        }
        List<ResourceRightsInfo.ResourceInfo> kides = RightsManager.getInstance().getKidResourceInfo();
        if (kides != null) {
            resourcesVip.addAll(kides);
        }
        if (resourcesVip.size() > 0) {
            for (ResourceRightsInfo.ResourceInfo vip : resourcesVip) {
                // Both times are in seconds. An endTime equal to now still counts: with endTime
                // 1000, now 1000 keeps the entry and now 1001 drops it. The isNumber check keeps
                // Long.valueOf to strings TextUtil accepts as numbers.
                if (currentTime <= vip.endTime && !TextUtils.isEmpty(vip.resourceId) && TextUtil.isNumber(vip.resourceId)) {
                    mBoughtVipList.add(Long.valueOf(vip.resourceId));
                }
            }
        }
    }

    /*
     *  判断当前播放的资源是否已购买
     * */
    @Override
    public boolean isBuyedResource() {
        return isBuyedResource(mPlayDatatile);
    }

    /**
     * mShortCategoryDetailView must be set before this is called.
     */
    @Override
    public void updatePaySuccessStatus() {
                mPlayStatusInfo.isPaying = false;
                mShortCategoryDetailView.dismissProgressDialog();
                onBuyedResourceChanged();
    }

    @Override
    public void updatePayFailOrCancelStatus() {
        // A fail or cancel callback can arrive after the purchase went through. In that case it is
        // treated as a success.
        if (isBuyedResource()) {
            updatePaySuccessStatus();
            return;
        }

        setHeadVipData();
        if (RightsManager.getInstance().chargeVodIsVip()) {
            mShortCategoryDetailView.notifySeriesDataUpdated(-1);
        }
        // Drops the play request that was waiting for login and purchase, so nothing resumes after
        // a cancel.
        mPlayInfoAfterLoginAndBought = null;
        mPlayStatusInfo.isPaying = false;
        mShortCategoryDetailView.dismissProgressDialog();
        // A finished preview shows the preview-complete view. Otherwise, when the network allows,
        // the pay tip is shown or the player is prepared again, and the player state is then
        // fixed. Full screen is left only when isFullScreenMode is false.
        if (isPreviewComplete()) {
            mShortCategoryDetailView.showPreviewCompleteView();
            if (!isFullScreenMode) {
                quitFullScreenPlay();
            }
        } else if (!isPreviewComplete() && !notPlayForNoNetwork()) {
            if (mPlayStatusInfo.needPayForPlay) {
                mShortCategoryDetailView.showVideoNeedPayTip();
                if (mShortCategoryDetailView.isVideoFullScreen() && !isFullScreenMode) {
                    quitFullScreenPlay();
                }
            } else {
                preparePlayer(mPlayStatusInfo.videoInfo);
            }
            fixPlayerState();
        }
    }

    /*
    * 根据一个点播的数据源对象求实际的列表页数
    * */
    @Override
    public int getSourceItemPageNum(ShortVideoShowBean shortVideoShowBean, int pageNum) {
        // A null bean gives 0. Otherwise the result is the highest loaded sub page plus one if
        // that page exists, else 1. For example, a highest page of 2 that exists gives 3.
        if (shortVideoShowBean != null) {
            int subPageNum = getMaxSubDataLoadingPageByCategoryID(String.valueOf(shortVideoShowBean.getId()));
            if (hasSubDataLoadingPageByCategoryID(String.valueOf(shortVideoShowBean.getId()), subPageNum)) {
                return subPageNum + 1;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public void playSelectVideo(TileShowBean item, int categoryIndex, int videoIndex, boolean updateList) {
        // A null item does nothing.
        if (item != null) {
            // 音乐MV类型的时长置为-1
            if(TextUtils.equals(item.getTypeCode(), "83012")) {
                DataMusicInfo.MvInfo musicMvInfo = item.getMusicMvInfo();
                if(musicMvInfo != null) {
                    musicMvInfo.duration = -1;
                }
            }
            // Order matters here. recordPlayHistory runs while mPlayDatatile still holds the
            // previous item. The status and pay info are reset before videoInfo is built, because
            // videoInfo takes its bought flag from isBuyedResource() at this point.
            updateItemData(item);
            recordPlayHistory(false);
            mPlayStatusInfo.reset();
            mPlayDatatile = item;
            resetPayInfo();
            updateSinglePayParamBean();
            getFeeRelatedData(item);
            mPlayStatusInfo.videoInfo = VideoInfoUtils.setVideoInfo(item, videoIndex, 0, isBuyedResource(),
                    getScene(), mIntentFromWhere, getShortType(), mTile);
            requestIsDeviceExceed();
            if (CommonShortVideoUtil.isEduBusinessMedia(item.getProductCode())) {
                mPlayStatusInfo.videoInfo.setFromWhere(mSrcPackageName);
            }
            updateLastBoughtStatus();
            if (mPlayStatusInfo.videoInfo != null) {
                mPlayInfoMap.put(mPlayStatusInfo.videoInfo, item);
            }
            // The play state above is updated even without a view. Only the view-dependent steps
            // stop here.
            if (mShortCategoryDetailView == null) {
                return;
            }
            mShortCategoryDetailView.setProductCode(item.getProductCode());
            if (getVideoView() != null) {
                getVideoView().reportPlayEnd(false, false);
            }
            configurationMediaInfo(mTile, mPlayStatusInfo.videoInfo);

            if (mPlayStatusInfo.videoInfo != null) {
                if (mShortVideoShowBean != null) {
                    mPlayStatusInfo.videoInfo.setShortId(String.valueOf(mShortVideoShowBean.getId()));
                }

                // The current player is stopped before the new delayed play is queued.
                if (playerNeedStop()) {
                    stopPlayer(false);
                }

                if (item.getVodInfo() != null) {
                    this.resetLanguageInfo(item.getVodInfo().getCategory_id());
                }
                sendDelayedPlayMsg(false);

                mShortCategoryDetailView.onPlayingIndexUpdated(categoryIndex, videoIndex, false);
                updateListSelectView(categoryIndex, videoIndex);
                // mPlayingVideoIndex was just set to videoIndex by updateListSelectView.
                loadPlayList(mPlayingVideoIndex);
            }

            requestSinglePriceData();
            // The container is shown only when no delayed play is pending. The no-preview
            // knowledge point path queues none, so it shows at once.
            if (mUiHandler == null || !mUiHandler.hasMessages(5001)) {
                mShortCategoryDetailView.setVideoFrameLayoutContainerVisible(View.VISIBLE);
            }
            if (updateList) {
                mShortCategoryDetailView.reFreshPosterAndFirstListView(categoryIndex);
            }
        }
    }

    /**
     * Empty or unlisted type codes give SHORT. The listed codes give CATEGORY, and "1025" gives
     * ACTOR.
     */
    private VideoInfoUtils.ShortType getShortType() {
        if (TextUtils.isEmpty(mTypeCode)) {
            return VideoInfoUtils.ShortType.SHORT;
        }
        switch (mTypeCode) {
            case "1011":
            case "1020":
            case "2011":
            case "2019":
            case "31005":
            case "36001":
                return VideoInfoUtils.ShortType.CATEGORY;
            case "1025":
                return VideoInfoUtils.ShortType.ACTOR;
            default:
                return VideoInfoUtils.ShortType.SHORT;
        }
    }

    /**
     * Any pending 5001 message is removed first, so at most one delayed play is queued. With
     * clearPreviousMsg true the call only cancels. A knowledge point without a preview skips the
     * 500 ms delay: the player is prepared and the preview is completed at once, which shows the
     * pay state.
     */
    @Override
    public void sendDelayedPlayMsg(boolean clearPreviousMsg) {
        if (mUiHandler == null) {
            return;
        }
        // 5001: 延时播放消息
        if (mUiHandler.hasMessages(5001)) {
            mUiHandler.removeMessages(5001);
        }
        if (clearPreviousMsg) {
            return;
        }
        if (isEduKnowledgePointNotPreview()) {
            preparePlayer(mPlayStatusInfo.videoInfo);
            onPreviewComplete();
            if (mShortCategoryDetailView != null) {
                mShortCategoryDetailView.setSeekBar();
            }
        } else {
            mUiHandler.sendEmptyMessageDelayed(5001, 500);
        }
    }

    /**
     * True only for an education knowledge point that is not bought, has a fee other than "0", is
     * not limited-free and has 0 trial seconds, so nothing can be previewed. A null videoInfo
     * gives false. It calls isBuyedResource(), so it can refresh mBoughtVipList as a side effect.
     */
    private boolean isEduKnowledgePointNotPreview() {
        if (mPlayStatusInfo.videoInfo == null) {
            return false;
        }
        if (!CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            return false;
        }
        if (mPlayStatusInfo.videoInfo.getIsBuyed() || isBuyedResource()) {
            return false;
        }
        if (TextUtils.equals(mPlayStatusInfo.videoInfo.getFee(), "0")) {
            return false;
        }
        if (mPlayStatusInfo.videoInfo.getIsLimitFree() == 1) {
            return false;
        }
        return mPlayStatusInfo.videoInfo.getFeeSeconds() == 0;
    }

    /*
     * 更新选集页面底色的显示.
     */
    private void updateListSelectView(int categoryIndex, int videoIndex) {
        LogUtil.i(TAG, "updateListSelectView|categoryIndex=", categoryIndex, ", videoIndex=", videoIndex);

        if (mPlayingVideoIndex >= 0) {
            mShortCategoryDetailView.updateVideoItemView(mPlayingVideoIndex);
        }
        if (mPlayingCategoryIndex >= 0) {
            mShortCategoryDetailView.updateCategoryItemView(mPlayingCategoryIndex);
        }

        mPlayingCategoryIndex = categoryIndex;
        mPlayingVideoIndex = videoIndex;

        if (mPlayingVideoIndex >= 0) {
            mShortCategoryDetailView.updateVideoItemView(mPlayingVideoIndex);
        }
        if (mPlayingCategoryIndex >= 0) {
            mShortCategoryDetailView.updateCategoryItemView(mPlayingCategoryIndex);
        }
    }

}
