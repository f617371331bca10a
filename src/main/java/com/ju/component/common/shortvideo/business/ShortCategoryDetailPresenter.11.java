package com.ju.component.common.shortvideo.business;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.DetailVipDataUtils;
import com.ju.component.common.shortvideo.util.VideoInfoUtils;
import com.ju.component.common.shortvideo.view.PosterListView;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.PlayWay;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter, ICallback
        , FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener{

    private static final String TAG;
    private ICollectShortCategoryDetailView mShortCategoryDetailView;
    private DataHistoryInfo mHistoryInfo;
    public String      mIntentFromWhere;

    // 设备超限相关
    private IAccountRestrictService.RestrictPrompt mDeviceExceedPrompt;
    private boolean mHasShowedPrompt;
    private boolean mIsDeviceExceed;

    private UserProfileResp.PackageVipList mPlayUserProfile;
    private int mPlayingCategoryIndex;
    private int mPlayingVideoIndex;
    private String mProductCode;
    private ShortCategoryShowBean mShortCategoryShowBean;
    private ShortVideoShowBean mShortVideoShowBean;
    private SinglePayParamBean mSinglePayParamBean;
    private String mSrcPackageName;
    private String mTypeCode;
    private String mVoiceVcaTitle;

    // 选中频道
    private int mSelectedCategoryIndex;
    // 是否有二级导航栏数据
    private boolean isHasCategoryList = false;
    // 是否购买了当前播放的选集
    private boolean mLastBoughtStatus = false;

    private boolean mNeedFavoriteCollection = false;
    private boolean mNeedFavoriteItem = false;

    // 申请单集计费数据相关参数：
    private TileShowBean                mPlayDatatile;                  // 播放的单集对应的tile
    private Map<BasePlayInfo, TileShowBean> mPlayInfoMap              // videoInfo和单集tile的映射
            = new HashMap<BasePlayInfo, TileShowBean>();

    private Set<String> mLoadingShortCategorySet                      // 正在加载的短视频分类专辑的集合(通过媒资id确定了同一专辑)
            = new HashSet<String>();


    /**
     * For education types the caller's message is replaced by the education no-data text.
     */
    private void showErrorView(String msg) {
            // 教育类内容使用专门的无数据提示
            if (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
                msg = getContext().getString(R.string.common_imp_edu_video_nodata);
            }
            // Drops any pending 32001, 32002 or 32007 first, so only this latest state message is
            // queued and a stale one cannot override it.
            if (mUiHandler != null) {
                mUiHandler.removeMessages(32001);
                mUiHandler.removeMessages(32002);
                mUiHandler.removeMessages(32007);

                Message m = mUiHandler.obtainMessage(32002);
                Bundle b = new Bundle();
                b.putString("errorMsg", msg);
                m.setData(b);
                mUiHandler.sendMessage(m);
            }
    }

    /**
     * Same queue clearing as the error view, but message 32007 carries no payload.
     */
    private void showNetErrorView() {
            if (mUiHandler != null) {
                mUiHandler.removeMessages(32001);
                mUiHandler.removeMessages(32002);
                mUiHandler.removeMessages(32007);

                Message m = mUiHandler.obtainMessage(32007);
                mUiHandler.sendMessage(m);
            }
    }

    /**
     * The list selection is updated even when the tile is null, while everything below runs only
     * for a non-null tile.
     */
    private void setVideoInfo(TileShowBean tile, int categoryIndex, int videoIndex) {
        updateListSelectView(categoryIndex,videoIndex);
        if (tile != null) {
            // Clears the previous episode's play state before the new info is built.
            mPlayStatusInfo.reset();

            mPlayDatatile = tile;
            updateItemData(tile);
            // The price request is made only when show info exists, because the pay bean cannot be
            // built without it.
            if (mPlayDatatile.getShowInfo() != null) {
                updateSinglePayParamBean();

                requestSinglePriceData();
            }

            getFeeRelatedData(tile);
            // Built after the fee data so the profile and bought state reflect this tile. The
            // device check below needs this video info to be non-null.
            mPlayStatusInfo.videoInfo = VideoInfoUtils.setVideoInfo(
                    tile, videoIndex, 0, isBuyedResource(), getScene(), mIntentFromWhere, getShortType(), mTile);
            requestIsDeviceExceed();
            if (CommonShortVideoUtil.isEduBusinessMedia(tile.getProductCode())) {
                mPlayStatusInfo.videoInfo.setFromWhere(mSrcPackageName);
            }
            updateLastBoughtStatus();
            if (mPlayStatusInfo.videoInfo != null) {
                // Remembers which tile produced this play info so the tile can be found again from
                // the play info.
                mPlayInfoMap.put(mPlayStatusInfo.videoInfo, tile);
            }
            mShortCategoryDetailView.setProductCode(mPlayDatatile.getProductCode());
            if (mPlayStatusInfo.videoInfo != null) {
                if (mShortVideoShowBean != null) {
                    mPlayStatusInfo.videoInfo.setShortId(String.valueOf(mShortVideoShowBean.getId()));
                }
                mShortCategoryDetailView.setSeekBar();
            }
            // For knowledge points shown in full, preview is ended right after preparing, and the
            // seek bar is set again afterwards.
            if (isEduKnowledgePointNotPreview()){
                preparePlayer(mPlayStatusInfo.videoInfo);
                onPreviewComplete();
                if (mShortCategoryDetailView != null) {
                    mShortCategoryDetailView.setSeekBar();
                }
            } else {
                preparePlayer(mPlayStatusInfo.videoInfo);
                // The player state is restored only when the player is not required to stop.
                if (!playerNeedStop()) {
                    fixPlayerState();
                }
            }
            LogUtil.i(TAG, "setVideoInfo.mPlayingVideoIndex", mPlayingVideoIndex);
            scrollToPlayPosition(mPlayingVideoIndex, false, false);
            mShortCategoryDetailView.onPlayingIndexUpdated(mPlayingCategoryIndex, mPlayingVideoIndex, true);
            // History is built last so it uses the episode id of the video info just set.
            configurationMediaInfo(mTile, mPlayStatusInfo.videoInfo);
        }
    }

    // 调用接口判断设备是否超限
    private void requestIsDeviceExceed() {
        LogUtil.i(TAG, "fwqq requestIsDeviceExceed: isBuyedResource=", isBuyedResource());
        if (CommonApiImp.getsEnvHolder() == null
                || mPlayStatusInfo.videoInfo == null) {
            return;
        }
        CommonApiImp.getsEnvHolder().getComponentContext()
                .getService(IAccountRestrictService.class)
                .getRestrictResult( mPlayStatusInfo.videoInfo.getVendorId(), new IAccountRestrictService.OnRestrictResultCallback() {
                    @Override
                    public void callback(boolean isDeviceExceed, IAccountRestrictService.RestrictPrompt deviceExceedPrompt) {
                        LogUtil.i("fwqq", TAG, ", requestIsDeviceExceed: mIsDeviceExceed=", isDeviceExceed, ", prompt=", deviceExceedPrompt);
                        mIsDeviceExceed = isDeviceExceed;
                        mDeviceExceedPrompt = deviceExceedPrompt;
                        mHasShowedPrompt = false;
                    }

                });
    }

    @Override
    public IAccountRestrictService.RestrictPrompt getDevicePromptSync() {
        if (CommonApiImp.getsEnvHolder() == null || mPlayStatusInfo.videoInfo == null) {
            return null;
        }
        try {
            return CommonApiImp.getsEnvHolder().getComponentContext()
                    .getService(IAccountRestrictService.class)
                    .getRestrictPrompt(mPlayStatusInfo.videoInfo.getVendorId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public TileShowBean getPlayingTile() {
        return mPlayDatatile;
    }

    // 是否购买了当前播放的选集
    private void updateLastBoughtStatus() {
        // Knowledge-point content overrides the rights lookup with isBuyedResource().
        mLastBoughtStatus = RightsAssistantUtil.getInstance()
                .isResourceBought("", getVipId());
        if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            mLastBoughtStatus = isBuyedResource();
        }
    }

    // 获取计费相关数据
    private void getFeeRelatedData(TileShowBean tile) {
        // Without vod info the previously stored user profile is kept, not cleared.
        if (tile != null && tile.getVodInfo() != null) {
            mPlayUserProfile = DetailVipDataUtils.getVipUserProfile(tile, "1");
        }
    }

    // 构造播放历史记录
    protected DataHistoryInfo configurationMediaInfo(TileShowBean tile, BasePlayInfo playInfo) {
        // Always returns a record and stores it in mHistoryInfo, even an empty one for a null
        // tile. An exception leaves a partly filled record.
        DataHistoryInfo historyData = new DataHistoryInfo();
        if (tile != null) {
            try {
                historyData.setLast_position_info(0);
                historyData.setLast_percentage(0);
                historyData.setContent_provider_name("vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider");
                historyData.setProvider("FENMEVIK_CLOUD");
                // The episode id falls back to "1" when the play info has none.
                historyData.setEpisode_id(playInfo != null && !TextUtils.isEmpty(playInfo.getEpisodeId()) ?
                                          playInfo.getEpisodeId() : "1");
                if (tile.getShowInfo() != null) {
                    historyData.setTitle(tile.getShowInfo().getTitle());
                    historyData.setPoster_url(tile.getShowInfo().getFrontPic());
                }
                // Runs after the show info values so the dynamic title and poster replace them.
                updateHistoryTitleAndPoster(historyData);
                if (tile.getVodInfo() != null) {
                    historyData.setCategory_id(tile.getVodInfo().getCategory_id());
                }
                historyData.setProgram_id(tile.getId() + "");
                // Product codes "2", "36" and "31" map to 1, 6 and 5, and the last branch checks
                // getProductCode() instead of mProductCode. Only "31" records a mark corner.
                if (TextUtils.equals("2", mProductCode)) {
                    historyData.setProduct(1);
                } else if (TextUtils.equals("36", mProductCode)) {
                    historyData.setProduct(6);
                } else if (TextUtils.equals("31", mProductCode)) {
                    // With second-level categories the corner comes from the category bean,
                    // otherwise from the video bean.
                    if(isHasCategoryList){
                        historyData.setDataMarkCorner(getCategoryListHistoryMarkCorner(mShortCategoryShowBean));
                    }else {
                        historyData.setDataMarkCorner(getHistoryMarkCorner(mShortVideoShowBean));
                    }
                    historyData.setProduct(5);
                } else if("70".equals(getProductCode())){
                    historyData.setProduct(10);
                }else {
                    historyData.setProduct(0);
                }
                if (CommonShortVideoUtil.isEduBusinessMedia(tile.getProductCode())) {
                    historyData.setContentType(tile.getTypeCode());
                } else {
                    historyData.setContentType("1011");
                }
                if (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
                    PassBack pb = new PassBack();
                    pb.setHideSubTitle(true);
                    historyData.setPassback(JsonUtil1.toJson(pb));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHistoryInfo = historyData;
        return historyData;
    }

    private String getHistoryMarkCorner(ShortVideoShowBean shortVideoShowBean) {
        // Null for a null or empty corner list, so the history carries no corner then.
        return shortVideoShowBean != null && shortVideoShowBean.getMarkCorner() != null
                && shortVideoShowBean.getMarkCorner().size() > 0 ? JsonUtil.serialize(shortVideoShowBean.getMarkCorner(), DataMarkCorner.class) : null;
    }

    private String getCategoryListHistoryMarkCorner(ShortCategoryShowBean shortVideoShowBean) {
        return shortVideoShowBean != null && shortVideoShowBean.getMarkCorner() != null
                && shortVideoShowBean.getMarkCorner().size() > 0 ? JsonUtil.serialize(shortVideoShowBean.getMarkCorner(), DataMarkCorner.class) : null;
    }

    private DataHistoryInfo updateHistoryTitleAndPoster(DataHistoryInfo historyData) {
        if (mShortCategoryShowBean != null && historyData != null) {
            LogUtil.i(TAG, "updateHistoryTitleAndPoster " +
                    "--dynamicTitle--", mShortCategoryShowBean.getDynamicTitle(), "--dynamicPic--", mShortCategoryShowBean.getDynamicPic());
            // The literal text "null" is treated as absent, just like an empty value.
            if (!TextUtils.isEmpty(mShortCategoryShowBean.getDynamicTitle()) && !"null".equals(mShortCategoryShowBean.getDynamicTitle())) {
                historyData.setTitle(mShortCategoryShowBean.getDynamicTitle());
            }
            if (!TextUtils.isEmpty(mShortCategoryShowBean.getDynamicPic()) && !"null".equals(mShortCategoryShowBean.getDynamicPic())) {
                historyData.setPoster_url(mShortCategoryShowBean.getDynamicPic());
            }
        }
        return historyData;
    }

    private void removeShortCategoryLoadingRecord(String programId) {
        LogUtil.i(TAG, "removeSourceItemLoadingRecord programId = ", programId);
        // Removing an id that is not in the set does nothing.
        mLoadingShortCategorySet.remove(programId);
    }

    private int getTotalPage(ShortVideoShowBean shortVideoShowBean) {
        int totalPage = 1;
        if (shortVideoShowBean != null) {
            int rows = shortVideoShowBean.getRows();
            int totalNum = shortVideoShowBean.getVideoTotal();
            if (rows > 0) {
                // Ceiling division, e.g. 25 videos at 10 rows is 3 pages and 30 is 3. With no
                // videos and positive rows the result is 0, not the default 1. Only a null bean or
                // rows of 0 or less gives 1.
                totalPage = totalNum % rows == 0 ? totalNum / rows : totalNum / rows + 1;
            } else {
                totalPage = 1;
            }
            LogUtil.i(TAG, "getTotalPage|rows=", rows, ", totalNum=",
                    totalNum, ", totalPage=", totalPage);
        }
        return totalPage;
    }

    @Override
    public void loopPlay() {
        PlayerVideoView playerVideoView = getVideoView();

        if (null != mPlayStatusInfo && null != mPlayStatusInfo.videoInfo && playerVideoView != null) {
            // Restarts from position 0 but keeps the current language and speed.
            mPlayStatusInfo.videoInfo.setPosition(0);
            mPlayStatusInfo.videoInfo.setCurrentLanguage(mLanguageInfo);
            mPlayStatusInfo.videoInfo.setCurrentSpeed(mSpeed);
            playerVideoView.setVideoInfo(mPlayStatusInfo.videoInfo);
            playerVideoView.onVideoPrepared();
            playerVideoView.preload();
            playerVideoView.play();
        }
    }

    @Override
    public void onLoginCancel() {
        super.onLoginCancel();
        // Pending favorite actions that waited for login are dropped.
        mNeedFavoriteCollection = false;
        mNeedFavoriteItem = false;
        updatePayFailOrCancelStatus();

        isCallLogin = false;
    }

    @Override
    public void onLoginSuccess(Intent data) {
        if (null != data) {
            // A nonzero status means this is a purchase result, and the normal login handling is
            // skipped. Only status 2 re-prepares the player, and other nonzero values do nothing.
            // A missing extra reads as 0.
            int purchaseStatus = data.getIntExtra("status", 0);
            if (purchaseStatus != 0) {
                switch (purchaseStatus) {
                    case 2:
                        preparePlayer(getVideoInfo());
                        fixPlayerState();
                        break;
                    default:
                        break;
                }
                return;
            }
        }
        super.onLoginSuccess(data);
        if (this.isBuyedResource() && mUiHandler != null) {
            if (mPlayStatusInfo.videoInfo != null) {
                mPlayStatusInfo.videoInfo.setIsBuyed(true);
            }
            // Removing before sending keeps at most one 92001 queued.
            if (mUiHandler.hasMessages(92001)) {
                mUiHandler.removeMessages(92001);
            }
            mUiHandler.sendEmptyMessage(92001);

            // 免费的单集知识点不提示已购买
            if(!isFreeEduKnowledgePoint()){
                mShortCategoryDetailView.showToast(R.string.common_imp_single_already_bought, 2000);
            }
            onBuyedResourceChanged();
        } else {
            // When the resource is not bought, the VIP header is refreshed. A coupon is requested
            // only while paying on a single detail page.
            setHeadVipData();
            if (mPlayStatusInfo.isPaying && isSingleDetail()) {
                requestSingleDetailCouponAfterLogin();
            }
        }
        // Favorite states are refreshed in both branches because they depend on the logged-in
        // account.
        updateCollectionFavoriteState(mSelectedCategoryIndex);
        updateItemFavoriteState(mPlayDatatile, new PosterListView.IGetItemStateCallBack() {
            @Override
            public void updateItemFavoriteState(boolean isFavorite) {
                updateFavoriteItemBtn(isFavorite);
            }
        });

        isCallLogin = false;
    }

    /**
     * 是否是单集知识点，且它是免费的
     * @return 是的话，返回true
     */
    private boolean isFreeEduKnowledgePoint(){
        // Free when isFee is 0, limit-free is 1, or the first play way has fee 0 or fee seconds of
        // -1. Only the first play way is examined.
        if(CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode) && mPlayDatatile!=null
                && mPlayDatatile.getEduInfo() != null){
            if(mPlayDatatile.getEduInfo().getIsFee() == 0){
                return true;
            }
            if(mPlayDatatile.getEduInfo().getIsLimitFree() == 1){
                return true;
            }
            if(mPlayDatatile.getEduInfo().getPlayWays()!=null && mPlayDatatile.getEduInfo().getPlayWays().length>0){
                PlayWay playWay = mPlayDatatile.getEduInfo().getPlayWays()[0];
                if (playWay.mFee == 0){
                    return true;
                }
                if (playWay.mFeeSeconds == -1){
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    public void setJustSeeHimData(BasePlayInfo videoInfo) {
        mShortCategoryDetailView.setJustSeeHimData(videoInfo);
    }
    // 准备播放器 置播放器相关信息
    @Override
    public void preparePlayer(BasePlayInfo videoInfo) {
        LogUtil.i(TAG, "preparePlayer() enter");
        if (videoInfo != null && mPlayDatatile != null && mPlayDatatile.getVodInfo() != null) {
            String typeCode = mPlayDatatile.getTypeCode();

            videoInfo.setTypeCode(typeCode);
            if (CommonShortVideoUtil.isVcaTypeCode(typeCode)) {
                // The duration is scaled by 1000, e.g. 90 becomes 90000, and is set only for VCA
                // type codes.
                videoInfo.setDetailDuration((int) (mPlayDatatile.getVodInfo().getTimeLength() * 1000L) );
                if (mPlayDatatile.getVcaTagInfo() != null) {
                    videoInfo.setTitle(mPlayDatatile.getVcaTagInfo().videoTitle);
                }
                videoInfo.constructStarPositionInfo(mPlayDatatile);
            } else {
                LogUtil.i(TAG, "preparePlayer() other case");
            }
        }

        // The page type is set even when the tile data is missing, before delegating to the base
        // class.
        if(videoInfo != null){
            videoInfo.setCurPageType(getCurPageType());
        }
        super.preparePlayer(videoInfo);
    }

    @Override
    public String getVoiceVcaTitle(){
        return mVoiceVcaTitle;
    }

    private boolean isPointVideo(TileShowBean tile) {
        // Point fee only when isPointFee is exactly 1.
        return tile != null && tile.getShowInfo() != null && tile.getShowInfo().getIsPointFee() == 1;
    }

    public boolean isSingleVideo(TileShowBean tile) {
        // Single fee only when the price field is exactly 1. A price of 0 or any other value is
        // not single fee.
        return tile != null && tile.getShowInfo() != null && tile.getShowInfo().getPrice() == 1L;
    }

    public boolean isSingleVideo() {
        return isSingleVideo(mPlayDatatile);
    }
    // 更新可以发出单集计费请求的bean 注意输出空的情况
    private SinglePayParamBean updateSinglePayParamBean() {
        // Returns null without show info and leaves the previous bean untouched. The bean is
        // reused across episodes, so vendorId and secondVendor keep the last tile's values when
        // this tile has no vod info.
        if(mPlayDatatile == null ||
                mPlayDatatile.getShowInfo() == null) {
            return null;
        } else {
            if (mSinglePayParamBean == null) {
                mSinglePayParamBean = new SinglePayParamBean();
            }

            DataVodInfo vodInfo = mPlayDatatile.getVodInfo();

            if (vodInfo != null) {
                mSinglePayParamBean.vendorId = String.valueOf(vodInfo.getVenderId());
                mSinglePayParamBean.secondVendor = String.valueOf(vodInfo.secondVender);
            }
            DataShowInfo showInfo = mPlayDatatile.getShowInfo();

            mSinglePayParamBean.isPointFee = isPointVideo(mPlayDatatile);
            mSinglePayParamBean.isSingleFee = isSingleVideo(mPlayDatatile);
            mSinglePayParamBean.title = mPlayDatatile.getShowInfo().getTitle();

            mSinglePayParamBean.id = "" + mPlayDatatile.getId();
            mSinglePayParamBean.posterUrl = showInfo.getFrontPic();
            mSinglePayParamBean.vVideoPicUrl = showInfo.getPostPic();
            mSinglePayParamBean.vipId = getVipId();
            // Computed last because it is passed the bean filled in above.
            mSinglePayParamBean.singleDetailRealtedPackageInfo = getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
        }

        return mSinglePayParamBean;
    }

}
