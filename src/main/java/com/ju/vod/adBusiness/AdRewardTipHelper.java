/*
 * Shows a rewarded-ad tip dialog for a video, requests the rewarded ad, and routes the user either
 * to the ad page or to payment; a second dialog after the ad offers to continue playback.
 * showRewardAdTip records a request tag, the caller's listener and a weak context, shows the tip,
 * and sends the ad request with the tip dialog as its result callback. The dialogs call back into
 * this helper, which forwards to the stored AdRewardListener once and then clears it. destroy
 * dismisses both dialogs and detaches the helper from them.
 */
package com.ju.vod.adBusiness;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.adhelper.adReward.RewardAdManager;
import com.ju.lib.adhelper.adReward.adInterface.IRewardAdRequestBack;
import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.MediaInfo;
import com.ju.vod.adBusiness.dialog.AdRewardVipDialog;
import com.ju.vod.adBusiness.dialog.RewardedAdTipDialog;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;

import java.lang.ref.WeakReference;

/**
 * 激励广告提示
 */
public class AdRewardTipHelper implements RewardedAdTipDialog.RewardedAdTipListener, AdRewardVipDialog.AdVipTipListener {
    private final String TAG = "AdRewardHelperTAG";
    /**
     * Weak so the helper does not keep the activity alive; onRewardAdClick reads it to launch the
     * ad page.
     */
    private WeakReference<Context> mContext;
    private RewardedAdTipDialog mAdTipDialog;
    /**
     * Set on each tip request and cleared after payment or an ad click, so startPay runs at most
     * once per tip.
     */
    private AdRewardListener mAdRewardListener;
    private AdRewardVipDialog mAdRewardVipDialog;
    /**
     * Cleared after playVideo, so startPlay runs at most once per shown dialog.
     */
    private AdRewardListener mAdVipListener;

    /**
     * Elapsed-realtime stamp of the latest tip request; the same value goes to the dialog, the ad
     * request and the ad page so they all refer to one request.
     */
    private long mRequestTAG;

    /**
     * 判断是否可以显示广告提示
     *
     * @param data 视频详情数据
     * @return true:可以显示广告提示
     */
    public boolean isRewardMedia(VodContentDetailResp data) {
        if (data == null) {
            LogUtil.e(TAG, "isRewardMedia resp null!");
            return false;
        }
        // The three fields are passed unchanged; the decision is made by RewardAdManager.
        int vendorId = data.vender_id;
        int categoryId = data.category_id;
        String labelIds = data.child_category_ids;
        boolean result = RewardAdManager.getInstance().isRewardMedia(vendorId, categoryId, labelIds);
        return result;
    }


    /**
     * 判断是否可以显示广告类提示：如果当前视频已经有广告权益，就不展示提示弹窗了
     *
     * @param playStatusInfo 播放信息的实体
     * @return true:有广告权益/不需要显示提示弹窗
     */
    public boolean isVideoHasAdRight(DetailPlayStatusInfo playStatusInfo) {
        LogUtil.d(TAG, "isVideoHasAdRight:", playStatusInfo);
        // Missing video info is treated as having no right, so the caller may still show the tip.
        if (playStatusInfo == null || playStatusInfo.videoInfo == null) {
            return false;
        }

        String id = playStatusInfo.videoInfo.getmVideoId();
        return RewardAdManager.getInstance().isVideoHasRights(id);
    }


    /**
     * 展示激励广告提示，并请求激励广告
     *
     * @param context 上下文 请务必传activity的上下文
     */
    public void showRewardAdTip(final Context context, final DetailPlayStatusInfo playStatusInfo, String mediaId, int cashierForm,
                                String strategyId, String strategyUserStatus, VipPayDataInfo vipPayDataInfo, String payEntryParams,
                                final AdRewardListener adRewardListener) {
        LogUtil.i(TAG, "showRewardAdTip() mediaId = ", mediaId, ", cashierForm = ", cashierForm, ", strategyId = ",
                strategyId, ", strategyUserStatus = ", strategyUserStatus, ", vipPayDataInfo = ", vipPayDataInfo, ", payEntryParams = ", payEntryParams);

        mContext = new WeakReference<>(context);
        // Built once with the first context passed in; later calls reuse it.
        if (mAdTipDialog == null) {
            mAdTipDialog = new RewardedAdTipDialog(context);
        }
        // A call while the tip is showing returns early and keeps the earlier listener and tag.
        if (mAdTipDialog.isShowing()) {
            LogUtil.e(TAG, "showRewardAdTip is Show!");
            return;
        }
        mAdTipDialog.setRewardedAdTipListener(this);
        // Stamped before the dialog setters so the dialog and the ad request carry the same tag.
        mRequestTAG = SystemClock.elapsedRealtime();
        mAdRewardListener = adRewardListener;
        mAdTipDialog.setRequestTag(mRequestTAG);
        mAdTipDialog.setMediaId(mediaId);
        mAdTipDialog.setCashierForm(cashierForm);
        mAdTipDialog.setStrategyId(strategyId);
        mAdTipDialog.setStrategyUserStatus(strategyUserStatus);
        mAdTipDialog.setVipPayDataInfo(vipPayDataInfo);
        mAdTipDialog.setPayEntryParams(payEntryParams);
        // Shown before the request because the dialog is also the callback that receives the ad
        // result.
        mAdTipDialog.safeShow();

        // If building or sending the request fails, the flow falls back to payment: the tip is
        // dismissed and startPay gets an empty parameter string.
        try {
            requestRewardAd(context, playStatusInfo, mRequestTAG, mAdTipDialog);
        } catch (Throwable e) {
            LogUtil.e(TAG, "showRewardAdTip error:", e.getMessage());
            onStartPay("");
        }
    }


    /**
     * 展示激励后置广告提示
     *
     * @param context       上下文 请务必传activity的上下文
     * @param intent        包含提示文案的intent
     * @param adVipListener 继续播放的回调
     */
    public void showAdVipTip(final Context context, Intent intent, final AdRewardListener adVipListener) {
        if (intent == null) {
            LogUtil.e(TAG, "showAdVipTip data null");
            return;
        }

        String text = intent.getStringExtra("title");
        if (TextUtils.isEmpty(text)) {
            LogUtil.e(TAG, "showAdVipTip text null");
            return;
        }

        if (mAdRewardVipDialog == null) {
            // The first text is used at construction; initData below refreshes it when the dialog
            // is reused.
            mAdRewardVipDialog = new AdRewardVipDialog(context, text);
        }
        // While showing, the call returns early and the previous continue-playback listener stays
        // in place.
        if (mAdRewardVipDialog.isShowing()) {
            LogUtil.e(TAG, "showAdVipTip is Show!");
            return;
        }
        mAdRewardVipDialog.initData(text);
        mAdRewardVipDialog.setTipListener(this);
        mAdVipListener = adVipListener;
        mAdRewardVipDialog.safeShow();

    }

    /**
     * 销毁
     */
    public void destroy() {
        // Listeners are detached after dismissal so dialog callbacks no longer reach this helper.
        if (mAdRewardVipDialog != null) {
            mAdRewardVipDialog.safeDismiss();
            mAdRewardVipDialog.setTipListener(null);
        }

        if (mAdTipDialog != null) {
            mAdTipDialog.safeDismiss();
            mAdTipDialog.setRewardedAdTipListener(null);
        }
    }


    /**
     * 激励广告弹窗：点击跳转广告页
     */
    @Override
    public void onRewardAdClick() {
        if (mAdTipDialog != null) {
            mAdTipDialog.safeDismiss();
        }
        // Cleared before launching the ad page so a later onStartPay from the dismissed tip does
        // not start payment.
        mAdRewardListener = null;
        JuUriRequest juUriRequest = new JuUriRequest(mContext.get(), "Vod", "/RewardAdActivity");
        // The calling activity can match this request code when RewardAdActivity sets its result.
        juUriRequest.activityRequestCode(9);
        // This key must match the one RewardAdActivity reads in initData.
        juUriRequest.putExtra("requestTAG", mRequestTAG);
        juUriRequest.start();
    }

    @Override
    public void onStartPay(String payParams) {
        if (mAdTipDialog != null) {
            mAdTipDialog.safeDismiss();
        }
        // Forwards the dialog's pay parameters unchanged, then drops the listener.
        if (mAdRewardListener != null) {
            mAdRewardListener.startPay(payParams);
        }
        mAdRewardListener = null;
    }

    /**
     * 广告后置弹窗：点击继续播放
     */
    @Override
    public void playVideo() {
        if (mAdVipListener != null) {
            mAdVipListener.startPlay();
        }
        mAdVipListener = null;
    }


    /**
     * Both methods have empty defaults, so each caller overrides only the one its dialog needs.
     */
    public interface AdRewardListener {

        /**
         * 激励广告弹窗：开始支付权益
         */
        default void startPay(String payParams) {
        }

        /**
         * 广告后置弹窗：继续播放
         */
        default void startPlay() {
        }
    }


    /**
     * 请求激励广告
     *
     * @param playStatusInfo 播放信息的实体
     * @param requestTag     请求的时间戳
     * @param requestBack    请求结果的回调
     */
    private void requestRewardAd(Context context, DetailPlayStatusInfo playStatusInfo,
                                 long requestTag, IRewardAdRequestBack requestBack) throws Exception {
        LogUtil.d(TAG, "requestRewardAd:", playStatusInfo);
        AdMediaInfo adMediaInfo = null;
        // With no video info, or if conversion returns null, adMediaInfo stays null and the
        // request is still sent.
        if (playStatusInfo != null && playStatusInfo.videoInfo != null) {
            MediaInfo mediaInfo = MediaParser.transMediaInfo(playStatusInfo.videoInfo.getVendorId(), playStatusInfo.videoInfo, true);
            LogUtil.d(TAG, "requestRewardAd:", mediaInfo);
            if (mediaInfo != null) {
                // Writes to the field rather than requestBack, so it relies on showRewardAdTip
                // having created the dialog first.
                mAdTipDialog.setVipId(mediaInfo.vipId);
                mAdTipDialog.setVideoId(mediaInfo.videoId);
                adMediaInfo = new AdMediaInfo();
                adMediaInfo.setAppkey(mediaInfo.appkey)
                        .setPackageName(mediaInfo.packageName)
                        .setProductCode(mediaInfo.productCode)
                        .setVip(mediaInfo.isVip)
                        .setBuy(mediaInfo.isBuy)
                        .setDisableAD(mediaInfo.disableAD)
                        .setSingle(mediaInfo.isSingle)
                        .setLicense(mediaInfo.license)
                        .setChannelId(mediaInfo.channelId)
                        .setProgramId(mediaInfo.programId)
                        .setEpisodeId(mediaInfo.episodeId)
                        .setDuration(mediaInfo.duration)
                        .setBuyedVipId(mediaInfo.buyedVipId)
                        .setBuyedFirstVendorId(mediaInfo.buyedFirstVendorId)
                        .setBuyedSecondVendorId(mediaInfo.buyedSecondVendorId)
                        .setVipId(mediaInfo.vipId)
                        .setFirstVendorId(mediaInfo.firstVendorId)
                        .setSecondVendorId(mediaInfo.secondVendorId)
                        .setSeries(playStatusInfo.videoInfo.getEpisodeSeries())
                        .setVideoId(mediaInfo.videoId);
            }
        }

        // The tag lets the result be tied to this request.
        RewardAdManager.getInstance().getReWardAd(context, adMediaInfo, requestTag, requestBack);
    }

}
