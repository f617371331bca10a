package com.ju.component.common.shortvideo.business;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：短视频专辑详情页presenter
 */
public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener {
    private static final String TAG;
    private ICollectShortCategoryDetailView mShortCategoryDetailView;
    private DataHistoryInfo mHistoryInfo; // 历史记录信息

    private String mSceneCode;

    private String mTypeCode;


    private List<ShortVideoShowBean> mShortCategoryList; //专辑下所有子分类
    /**
     * Index into mShortCategoryList. findTheNextOne and findTheLastOne start from it.
     */
    private int mPlayingCategoryIndex; // 正在播放的子分类在子分类list中的下标

    public List<Long> mBoughtVipList = new ArrayList<>();
    private TileShowBean mPlayDatatile;
    private UserProfileResp.PackageVipList mPlayUserProfile;
    private SinglePayParamBean mSinglePayParamBean;
    public String mSingleDetailBtnText;
    private String mSrcPackageName;

    /**
     * 全屏状态
     */
    private boolean isFullScreenMode = false;

    /**
     * Returns [category index, video index] of the next item. Inside a category it steps to the
     * next video. Past the last video it moves to video 0 of the first non-empty category found
     * from the next category on. E.g. with 3 categories, playing category 1 searches only 2, and
     * playing category 2 searches 0, 1, 2.
     */
    private ArrayList<Integer> findTheNextOne(Map<Integer, TileShowBean> contentSourcesMap, BasePlayInfo currentPlayInfo) {
        int playingCategoryIndex = mPlayingCategoryIndex;
        int tmpPlayingCategoryIndex = 0;
        int videoIndex = getPlayingIndexByPlayInfo(currentPlayInfo);
        if (!isLastVideo(contentSourcesMap, videoIndex)) {
            videoIndex++;
        } else {
            LogUtil.i(TAG, "isLastVideo playingCategoryIndex= ", playingCategoryIndex);
            if (mShortCategoryList != null && mShortCategoryList.size() != 0) {
                // 从下一个子分类开始（最后一个子分类时从头开始）查找第一个非空子分类
                if (playingCategoryIndex != mShortCategoryList.size() - 1) {
                    // The search starts at 0 only when the last category is playing, so wrapping
                    // happens only from the end of the list.
                    tmpPlayingCategoryIndex = playingCategoryIndex + 1;
                }
                // This loop does not wrap. If every later category is empty, the category index
                // stays at the current one and video 0 restarts it.
                for (int j = tmpPlayingCategoryIndex; j < mShortCategoryList.size(); j++) {
                    ShortVideoShowBean shortVideoShowBean = mShortCategoryList.get(j);
                    if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null && shortVideoShowBean.getVideos().size() != 0) {
                        playingCategoryIndex = j;
                        break;
                    }
                }
            }
            videoIndex = 0;
        }
        ArrayList<Integer> indexs = new ArrayList<>();
        indexs.add(playingCategoryIndex);
        indexs.add(videoIndex);
        return indexs;
    }

    /**
     * Returns [category index, video index] of the previous item. Any video other than 0 steps
     * back by one. At video 0 it jumps to the last video of the nearest non-empty earlier
     * category.
     */
    private ArrayList<Integer> findTheLastOne(BasePlayInfo currentPlayInfo) {
        int playingCategoryIndex = mPlayingCategoryIndex;
        int videoIndex = getPlayingIndexByPlayInfo(currentPlayInfo);
        if (videoIndex != 0) {
            videoIndex--;
        } else {
            if (mShortCategoryList != null && mShortCategoryList.size() != 0) {
                // 非第一个子分类，按顺序播放上一个非空子分类的最后一个视频
                int tmpPlayingCategoryIndex = 0;
                // At category 0 the search checks category 0 itself, so the result is the last
                // video of the current category, with no wrap to the end. If nothing non-empty is
                // found, it stays at the current category and video 0.
                if (playingCategoryIndex != 0) {
                    tmpPlayingCategoryIndex = playingCategoryIndex - 1;
                }
                for (int j = tmpPlayingCategoryIndex; j >= 0; j--) {
                    ShortVideoShowBean shortVideoShowBean = getShortVideoPlayInfo(j);
                    if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null && shortVideoShowBean.getVideos().size() != 0) {
                        playingCategoryIndex = j;
                        // E.g. a previous category with 5 videos gives video index 4.
                        videoIndex = shortVideoShowBean.getVideos().size() - 1;
                        break;
                    }
                }
            }
        }
        ArrayList<Integer> indexs = new ArrayList<>();
        indexs.add(playingCategoryIndex);
        indexs.add(videoIndex);
        return indexs;
    }


    private void recordHistoryForSeekingToEnd() {
        if (mHistoryInfo != null && mVideoView != null) {
            // Status and saved position are read only for the log.
            StatusManager.Status videoStatus = mVideoView.getStatus();
            int position = mHistoryInfo.getLast_position_info();
            LogUtil.i(TAG, "recordPlayHistory videoStatus=", videoStatus, ", position=", position);
            // 更新 历史记录信息
            recordHistory(true);
        }
    }

    private void recordHistory(boolean updateImediately) {
        LogUtil.d(TAG, ", recordHistory: mSceneCode=", mSceneCode);
    }

    @Override
    public boolean isSeries() {
        // 内容源多于一个视频时视为剧集
        Map<Integer, TileShowBean> contentSourcesMap = getCurrentContentSourceItemMap();
        // A null map or a single entry means not a series.
        return contentSourcesMap != null && contentSourcesMap.size() > 1;
    }

    /**
     * @param episodeId 当前播放的episodeId
     * @param episodeIndex 当前播放的剧集数
     * @param totalTime 当前播放影片的总时长
     * @param curTime 影片当前播放到的时间
     */
    @Override
    public void updatePlayingHistory(String episodeId, int episodeIndex, int totalTime, int curTime) {
        // 根据当前播放的剧集id及剧集序号，修改下hisotryInfo中的上次观看、上次观看百分比、上次观看时间等信息
        if (mHistoryInfo != null && !TextUtils.isEmpty(episodeId) && episodeId.equals(mHistoryInfo.getEpisode_id())) {
            // 修改上次观看的时间
            long lastWatchedTime = SystemTime.currentTimeSeconds();
            // Reached only for the episode held in mHistoryInfo. Other or empty episode ids and a
            // missing history change nothing. Watched time is stored in seconds.
            mHistoryInfo.setWatched_time(lastWatchedTime);
            // 修改上次看的位置
            mHistoryInfo.setLast_position_info(curTime);
            // 修改上次看的百分比
            int updatedLastPercentage = calculatePercentage(curTime, totalTime);
            mHistoryInfo.setLast_percentage(updatedLastPercentage);
            // 修改上次看的剧集序号
            mHistoryInfo.setLast_episode_index(episodeIndex);
        }
    }


    @Override
    public void quitFullScreenPlay() {
        // The view's quitFullScreen is used only when the device reports this capability, a view
        // is attached and isFullScreenMode is false. Every other case closes the page.
        if (DeviceAbility.INFO.isFuncSuport(1)) {
            if (mShortCategoryDetailView != null && !isFullScreenMode) {
                mShortCategoryDetailView.quitFullScreen();
            } else {
                finishUi();
            }
        } else {
            finishUi();
        }
    }


    @Override
    public void onVideoPauseStatusChanged() {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.changePauseStatusView();
        }
    }

    @Override
    public void startPay() {
        startPay(CommonShortVideoUtil.PayEntry.OTHER);
    }

    @Override
    public void startPay(final CommonShortVideoUtil.PayEntry payEntry) {
        // Cleared first so a buy type from an earlier attempt is not reused, even when the network
        // check returns early.
        mBuyType = -1;
        // Without a network only a 2-second toast is shown, and isPaying is not set.
        if (notPlayForNoNetwork()) {
            if (mShortCategoryDetailView != null) {
                mShortCategoryDetailView.showToast(R.string.common_imp_network_error_and_check, 2000);
            }
            return;
        }
        // mSinglePayParamBean is written below without a null check, so it has to be non-null
        // after this call.
        updateSinglePayParamBean();
        mPlayStatusInfo.isPaying = true;
        fixPlayerState();
        VipPayDataInfo vipPayDataInfo = new VipPayDataInfo();
        // A missing or non-numeric VIP id becomes 0, which callVipPay treats as no vipId extra.
        vipPayDataInfo.mVipId = TextUtil.isNumber(getVipId()) ? Long.valueOf(getVipId()) : 0L;
        if (mPlayDatatile != null && mPlayDatatile.getVipInfo() != null && TextUtil.isNumber(mPlayDatatile.getVipInfo().getPackageVipId())) {
            int packageVipId = Integer.parseInt(mPlayDatatile.getVipInfo().getPackageVipId());
            // A package VIP id of -1 is sent as 0.
            vipPayDataInfo.mVipCode = packageVipId == -1 ? 0 : packageVipId;
            mSinglePayParamBean.packageVipId = mPlayDatatile.getVipInfo().getPackageVipId();
        }
        String gotoParams = "";
        // A user profile, when present, replaces the tile's vip code and packageVipId set above,
        // and adds title and goto data.
        if (mPlayUserProfile != null) {
            LogUtil.i(TAG, "startPay mPlayUserProfile is not null--");
            vipPayDataInfo.mUserProfile = mPlayUserProfile;
            vipPayDataInfo.mVipTitle = mPlayUserProfile.detailsVipTitle;
            vipPayDataInfo.mEntranceGotoParams = mPlayUserProfile.entranceGotoParams;
            vipPayDataInfo.mVipCode = mPlayUserProfile.vipCode;
            vipPayDataInfo.mUserStatus = mPlayUserProfile.userstatus;
            vipPayDataInfo.mEntranceGotoType = mPlayUserProfile.entranceGotoType;
            gotoParams = mPlayUserProfile.entranceGotoParams;
            mSinglePayParamBean.packageVipId = String.valueOf(vipPayDataInfo.mVipCode);
            mSinglePayParamBean.vipId = String.valueOf(mPlayUserProfile.resourceId);
            mSinglePayParamBean.packageTitle = mPlayUserProfile.title;
        } else {
            LogUtil.i(TAG, "startPay mPlayUserProfile is  null--");
        }
        mSinglePayParamBean.singleDetailRealtedPackageInfo = getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
        boolean isSingleDet = isSingleVideo(mPlayDatatile);
        boolean isPointDet = isPointVideo(mPlayDatatile);
        // Single and point videos go to the single-detail flow. All others go to VIP purchase.
        if (isSingleDet || isPointDet) {
            handleSingleDetailPay();
        } else {
            LogUtil.i(TAG, "startPay()-vipPay");
            // Education knowledge points use the channel-based purchase only when the goto params
            // are not valid JSON. A JSON goto always goes through callVipPay.
            boolean isJsonJump = JsonUtil1.isGoodJson(gotoParams);
            // 知识点单点鉴权
            if (!isJsonJump && CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
                callEduVipPay(payEntry, vipPayDataInfo);
            } else {
                callVipPay(isJsonJump, payEntry, vipPayDataInfo);
            }
        }
    }

    /**
     * 处理单点详情的支付(VIP and SinglePay)
     */
    private void handleSingleDetailPay() {
        recordHistory(true);
        RightsManager.getInstance().unregisterRightsChangeListener(mResourcesChangeListener);
        String vipId = getVipId();
        String vendorId = mSinglePayParamBean != null ? mSinglePayParamBean.vendorId : null;
        String secondVendorId = mSinglePayParamBean != null ? mSinglePayParamBean.secondVendor : null;
        LogUtil.i(TAG, "startPay(),", "vipId", vipId, "vendorId", vendorId, "secondVendorId", secondVendorId);
        // Point videos already covered by a bought VIP skip the dialog and go straight to single
        // pay.
        if (isPointVideo(mPlayDatatile) && isVipBuyedResource(vipId, vendorId, secondVendorId)) {
            LogUtil.i(TAG, "startPay()-callSingle");
            SinglePayProcessor.getInstance().callSinglePay(mBuyType, mSinglePayParamBean, mShortCategoryDetailView, this);
        } else if (mBuyType >= 0) {
            // Buy type 3 shows the dialog only for a logged-in user holding a coupon for this
            // vendor and item. Otherwise it pays directly.
            if (mBuyType == 3) {
                // 已登录且有观影券时弹出支付对话框，否则直接单点支付
                if (VodLoginUtils.isLoginStatus() && !TextUtils.isEmpty(mSinglePayParamBean.vendorId) && RightsManager.getInstance().hasCouponCount(vendorId, mSinglePayParamBean.id)) {
                    mShortCategoryDetailView.showSingleDetailPayDialog(mSinglePayParamBean, mSingleDetailBtnText, mSinglePayParamBean.singleDetailRealtedPackageInfo, mFeeDetailBean, mSinglePriceInfoResponse);
                } else {
                    SinglePayProcessor.getInstance().callSinglePay(mBuyType, mSinglePayParamBean, mShortCategoryDetailView, this);
                }
            } else {
                mShortCategoryDetailView.showSingleDetailPayDialog(mSinglePayParamBean, mSingleDetailBtnText, mSinglePayParamBean.singleDetailRealtedPackageInfo, mFeeDetailBean, mSinglePriceInfoResponse);
            }
            // The buy type is used up here, so the next call shows the dialog unless it is set
            // again.
            mBuyType = -1;
        } else {
            mShortCategoryDetailView.showSingleDetailPayDialog(mSinglePayParamBean, mSingleDetailBtnText, mSinglePayParamBean.singleDetailRealtedPackageInfo, mFeeDetailBean, mSinglePriceInfoResponse);
        }
    }

    private String getPlayVenderId(TileShowBean playDatatile) {
        if (playDatatile != null && playDatatile.getVodInfo() != null && playDatatile.getVodInfo().getPlayParams() != null) {
            String venderId = playDatatile.getVodInfo().getPlayParams().getId();
            return venderId;
        }
        // Empty string when the tile, its VOD info or its play params are missing.
        return "";
    }

    private String getVipId() {
        String vipId = "";
        TileShowBean playDatatile = mPlayDatatile;
        String venderId = getPlayVenderId(playDatatile);
        // Source order: the tile's VIP id when positive, else the first entry of the VOD VIP id
        // array, else the user profile's resourceId.
        if (playDatatile != null && playDatatile.getVipInfo() != null && playDatatile.getVipInfo().getVipId() > 0) {
            vipId = String.valueOf(playDatatile.getVipInfo().getVipId());
        }
        if (playDatatile != null && TextUtils.isEmpty(vipId) && playDatatile.getVodInfo() != null && playDatatile.getVodInfo().getVipId() != null && playDatatile.getVodInfo().getVipId().length > 0) {
            vipId = String.valueOf(playDatatile.getVodInfo().getVipId()[0]);
        }
        // A VOD array id of 0 arrives here as "0" and is treated as missing.
        if (TextUtils.isEmpty(vipId) || "0".equals(vipId)) {
            // 用户画像对应当前播放的视频时，取其resourceId
            if (mPlayUserProfile != null && String.valueOf(mPlayUserProfile.venderId).equals(venderId)) {
                // The profile is used only when its vender id matches the playing tile's.
                // Otherwise the result stays "" or "0".
                vipId = String.valueOf(mPlayUserProfile.resourceId);
            }
        }
        LogUtil.i(TAG, "vipId--", vipId);
        return vipId;
    }

    private List<Long> getEduKnowledgePointVips() {
        TileShowBean playDatatile = mPlayDatatile;
        if (playDatatile == null) {
            // Returns null, not an empty list, when the tile or its education info is missing.
            // callEduVipPay handles both cases.
            return null;
        } else if (playDatatile.getEduInfo() == null) {
            return null;
        } else {
            return playDatatile.getEduInfo().getChannelIds();
        }
    }
    @Override
    public void callVipPay(boolean isJsonJump, CommonShortVideoUtil.PayEntry payEntry, VipPayDataInfo vipPayDataInfo) {
        LogUtil.d(TAG, "fwqq callVipPay isJsonJump=", isJsonJump, ", payEntry=", payEntry, ", vipPayDataInfo=", vipPayDataInfo);
        if (vipPayDataInfo == null) {// 检查参数合法性
            return;
        }
        String resourceId = String.valueOf(vipPayDataInfo.mVipId);
        LogUtil.d(TAG, "fwqq objectId=", resourceId);
        String resource;
        String userstatus = vipPayDataInfo.mUserStatus;
        // This resource code goes only into the pay entry params and the report. The bundle's
        // "resource" is always "1".
        if (vipPayDataInfo.mEntranceGotoType == 1) {
            resource = "8027";
        } else {
            resource = "1010";
        }
        mPlayStatusInfo.isPaying = true;
        String superAppParam = ParseSuperAppParamUtil.getSuperAppParam(vipPayDataInfo.mEntranceGotoParams);
        // The external jump needs both the caller's JSON flag and a valid JSON super-app param.
        // Otherwise the package selection page opens.
        if (isJsonJump && JsonUtil1.isGoodJson(superAppParam)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
            mShortCategoryDetailView.jumpToOther(superAppParam, 1, bundle);
            mBuyType = -1;
            mShortCategoryDetailView.dismissProgressDialog();
        } else {
            Intent intent = new Intent("com.ju.vod.ui.PackageSelectionActivity");
            Bundle bundle = new Bundle();
            // vipId is left out when it is 0 or below, e.g. when the VIP id was not numeric.
            if (vipPayDataInfo.mVipId > 0) {
                bundle.putString("vipId", String.valueOf(vipPayDataInfo.mVipId));
            }
            bundle.putString("package_vip_id", String.valueOf(vipPayDataInfo.mVipCode));
            bundle.putString("resource", String.valueOf(1));
            // parentId is "-1" when no tile is playing.
            bundle.putString("parentId", mPlayDatatile == null ? "-1" : String.valueOf(mPlayDatatile.getId()));
            bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
            String payEntryParams = getPayEntryParams(payEntry, resource, resourceId, vipPayDataInfo, userstatus);// 设置付费点参数
            if (!TextUtils.isEmpty(payEntryParams)) {
                bundle.putString("payEntryParams", payEntryParams);
            }
            PackageFromInfo info = CommonUtil.createPackageFromInfo(getContext());
            if(info != null){
                intent.putExtra("PackageFromInfo", info);
            }
            intent.putExtras(bundle);
            mShortCategoryDetailView.gotoIntentForResult(intent, 1);
        }
        // The event is reported for both the jump and the package page.
        reportVipEvent(payEntry, resource, resourceId, vipPayDataInfo, userstatus);
    }


    private void callEduVipPay(CommonShortVideoUtil.PayEntry payEntry, VipPayDataInfo vipPayDataInfo) {
        LogUtil.d(TAG, "fwqq callEduVipPay: payEntry=", payEntry);
        List<Long> channelIds = getEduKnowledgePointVips();
        // No channel ids means only an error log and a toast, with no jump.
        if (channelIds == null || channelIds.size() == 0) {
            LogUtil.e(TAG, "callEduVipPay exception");
            ToastHelper.makeText(getContext(), "支付异常", 2000).show();
        } else if (channelIds.size() == 1) {
            if (getContext() != null) {
                String userstatus = vipPayDataInfo.mUserStatus;
                String id = String.valueOf(channelIds.get(0));
                LogUtil.d(TAG, "callEduVipPay id : ", id);
                // With exactly one channel, its id is used as both vipId and package_vip_id.
                new JumpBuilder(getContext(), "com.ju.vod.ui.PackageSelectionActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("productCode", "2")
                        .putExtra("resource", "3")
                        .putExtra("vipId", id)
                        .putExtra("package_vip_id", id)
                        .putExtra("payEntryParams", getPayEntryParams(payEntry, "1010", id, vipPayDataInfo, userstatus)// 设置付费点参数
                        ).toJumpForResult(1);
                reportVipEvent(payEntry, "1010", id, vipPayDataInfo, userstatus);
            } else {
                LogUtil.e(TAG, "****** method exe:callEduVipPay error");
            }
        } else {
            // With several channels the user picks in a dialog, so isPaying is cleared before it
            // opens. Already bought VIP ids are passed along.
            mPlayStatusInfo.isPaying = false;
            mShortCategoryDetailView.showVipBuyDialog(channelIds, mBoughtVipList, mSrcPackageName);
        }
    }
}
