/*
 * Builds the data object that the full-screen player's bottom panel is drawn from, plus a few
 * helpers that panel uses. getScreenFullDataInfo reuses the ScreenFullBottomDataInfo held by the
 * tool-data listener when there is one, otherwise it creates a new one. It then fills that object
 * in three passes: from the video view's play info, from the player-data listener, and from the
 * data-hall listener. The other helpers check whether the player is in a normal playing state,
 * read the Tusou guide picture URL from cloud scene parameters, and send the broadcast for the
 * Tusou key.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.imp.R;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.IJuHallDataContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.utils.BottomReportUtil;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

/**
 * 播放器-全屏-下方操作工具合集
 */
public class ScreenFullBottomUtil {

    private static final String TAG = "ScreenFullBottomUtil";

    /**
     * 得到全面-下方的DataInfo数据
     * @param context 上下文
     * @param callbackInfoHolder 回调数据info
     * @param videoView 当前播放的播放器view，AIVideoView（为了得到大部分的playInfo）
     * @param isFromWBlog 是否为图文流播放的视频
     * @return 全屏下方的DataInfo数据
     */
    public static ScreenFullBottomDataInfo getScreenFullDataInfo(Context context, PlayerRelatedCallbackInfo callbackInfoHolder,
                                                                 AIPlayerVideoView videoView, String pageTypeCode, boolean isFromWBlog) {
        // 回调数据实体类
        IJuHallDataContract.OnDataHallCallBackListener hallCallBackListener = null;
        // Each listener stays null when no callback holder is passed, so every later pass that
        // depends on one is skipped.
        IJuDetailPlayerContract.OnPlayerDataListener playerDataListener = null;
        IJuDetailPlayerContract.OnPlayerToolDataListener playerToolDataListener = null;
        if(callbackInfoHolder != null) { // 有回调数据实体类
            playerToolDataListener = callbackInfoHolder.getPlayerToolDataListener();
            playerDataListener = callbackInfoHolder.getPlayerDataListener();
            hallCallBackListener = callbackInfoHolder.getHallCallBackListener();
        }

        // 初始化DateInfo，得到数据 （有toolInfo->复用；没toolInfo->new）
        ScreenFullBottomDataInfo dataInfo = null;
        // A reused instance is shared with the listener, so every assignment below changes it in
        // place. Any field a pass does not reach keeps the value from an earlier call. For
        // example, with a null videoView the previous basePlayInfo stays.
        if(playerToolDataListener != null && playerToolDataListener.getScreenFullBottomDataInfo() != null) {
            dataInfo = playerToolDataListener.getScreenFullBottomDataInfo();
        } else {
            LogUtil.d(TAG, "new ScreenFullBottomDataInfo");
            dataInfo = new ScreenFullBottomDataInfo();
        }

        // 视频相关内容
        if(dataInfo.playSetDataInfo == null) {
            // Created here so that the listener pass below can write into playSetDataInfo even
            // when the video view pass is skipped.
            dataInfo.playSetDataInfo = new PlaySetDataInfo();
        }

        // 普通播放器相关播放信息
        if(videoView != null) {
            BasePlayInfo playInfo = videoView.getPlayInfo();

            // 将播放信息给到data
            dataInfo.playSetDataInfo.basePlayInfo = playInfo;
            // basePlayInfo and scene are assigned even when playInfo is null, so basePlayInfo can
            // become null on a reused instance.
            dataInfo.playSetDataInfo.scene = videoView.getPlayScene();

            if(playInfo != null) {
                dataInfo.playSetDataInfo.vendorId = playInfo.getVendorId();
                // 倍速信息-支持的倍速集合
                dataInfo.playSetDataInfo.speedSupportList = playInfo.getSpeedSupportList();
                // 倍速信息-当前的倍速
                dataInfo.playSetDataInfo.currentSpeed = playInfo.getCurrentSpeed();
                // 当前语言音轨
                dataInfo.playSetDataInfo.currentLanguage = playInfo.getCurrentLanguage();
                // 支持的语言音轨集合
                dataInfo.playSetDataInfo.languages = playInfo.getLanguages();
                // 当前直播频道信息
                dataInfo.playSetDataInfo.curLiveRoomInfo = playInfo.getLiveRoomInfo();
                // 杜比Vision(画质)->是否可设置
                dataInfo.playSetDataInfo.isSupportDolbyPic = playInfo.isSupportDolbyPic();
                // 杜比声效->是否可设置
                dataInfo.playSetDataInfo.isSupportDolbyAudio = playInfo.isSupportDolbyAudio() || playInfo.isSupportDolbyAtoms();
                // 兔搜引导页
                dataInfo.playSetDataInfo.tusouGuidPic = getTosouGuidPic();

                // 设置产品类型
                dataInfo.playSetDataInfo.product = Product.VOD;
                dataInfo.playSetDataInfo.programId = playInfo.getProgramId();
                // 杜比画质->打开、杜比声效->打开的标志
                dataInfo.playSetDataInfo.isDolbyPicSet = playInfo.isDolbyPicSet(); // 上一次是否设置了杜比Vision->打开
                dataInfo.playSetDataInfo.isDolbyAudioSet = playInfo.isDolbyAudioSet(); // 上一次是否设置了杜比声效->打开
                dataInfo.playSetDataInfo.curPageId = BottomReportUtil.getCurPageId(playInfo); // 得到当前的pageId

                // 是否为直播
                dataInfo.playSetDataInfo.isLive = AIVideoUtils.isLiveVideo(videoView);
                // 是否为图文流播放的视频
                dataInfo.playSetDataInfo.isFromWBlog = isFromWBlog;
                // 得到相关播放信息
                dataInfo.playSetDataInfo.streamsList = playInfo.getStreams();

                // （依赖回调）单集
                if(playerDataListener != null) { // 依赖回调 - 循环播放状态
                    // The loop status is read only when both playInfo and the player-data listener
                    // exist, because the listener needs the play info to answer.
                    dataInfo.playSetDataInfo.isLoopMode = playerDataListener.getLoopStatus(playInfo);
                }

                // 是否显示“只看他”
                dataInfo.showJustSeeHim = true;
            }
        }

        // 从事件回调中获得的数据
        if(playerDataListener != null) {
            // This pass does not depend on the video view. The page type code here comes from the
            // listener, not from the pageTypeCode argument.
            dataInfo.playSetDataInfo.isFavorite = playerDataListener.getFavoriteStatus(); // 是否已经收藏；
            dataInfo.isDetailMovieType = playerDataListener.isDetailMovieType();
            dataInfo.isSeries = playerDataListener.isSeries();
            dataInfo.broadCastList = playerDataListener.getBroadCastList(); // 得到通知类数据;
            dataInfo.fullBottomCallListener = playerDataListener.getBottomCallListener(); // 得到全屏底部回调
            dataInfo.pageTypeCode = playerDataListener.getTypeCode(); // 从回调中获得当前的pageTypeCode
            dataInfo.playSetDataInfo.isSupportShowCollect = playerDataListener.isSupportShowCollect(); // 是否支持显示“收藏”选项；
        }

        // 数据直播间
        if(hallCallBackListener != null) {
            // Danmaku state and the screen-room flag come only from the hall listener, so without
            // one they keep whatever the instance already held.
            dataInfo.dataHallInfo = hallCallBackListener.getDataHallInfo();
            dataInfo.dynamicInfo = hallCallBackListener.getDynamicInfo();
            dataInfo.isDanmaStatus = hallCallBackListener.getDanmaStatus();
            dataInfo.isScreenRoomDetail = hallCallBackListener.isScreenRoomDetail();
        }

        return dataInfo;
    }

    /**
     * 是否为正常状态
     * @param videoView 播放器view
     * @return true 正常状态
     */
    public static boolean isNormalStatus(PlayerVideoView videoView) {
        // 非异常状态
        boolean isNormal = videoView != null
                && videoView.isFirstFrameStarted() // 第一帧已展示出来
                && !videoView.isAdPlaying() // 非广告播放中
                && videoView.getStatus() != StatusManager.Status.UNKOWN // 禁止 未知状态
                && videoView.getStatus() != StatusManager.Status.IDLE; // 禁止 空闲状态
        // False for a null view, before the first frame, during an ad, or in UNKOWN or IDLE
        // status. Any other status counts as normal.
        return isNormal;
    }

    /**
     * 获得兔搜引导页-来自云端
     * 云端："tusouParams": { // 兔搜相关配置参数
     *      "showTusouBtn": "1", // 是否打开兔搜功能,1=打开，0=关闭，默认关闭
     *      "guildPic": "..." // 兔搜二维码地址
     * }
     */
    public static String getTosouGuidPic() {
        // The empty default is returned whenever the environment, the scene parameters or the
        // tusouParams block is missing.
        String url = "";
        if(PublicBusinessApiImp.getsEnvHolder() != null && PublicBusinessApiImp.getsEnvHolder().getComponentContext() != null) {
            KidsParamsResponse.PageParamsFV pageParamsFV = PublicBusinessApiImp.getsEnvHolder()
                    .getComponentContext().getService(ICommonSceneParamService.class).getParamFVByScene("tusouParams");
            if(pageParamsFV != null && pageParamsFV.tusouParams != null) {
                url = pageParamsFV.tusouParams.guildPic;
                // An empty value or the literal text "null" is turned into an empty string, so
                // callers only need to test for emptiness.
                if(TextUtils.isEmpty(url) || "null".equals(url)) {
                    url = "";
                }
            }
        }
        return url;
    }

    /**
     * 调用发送tusou按键按下的广播
     */
    public static void sendbroadcast(Context context, StatusManager.PlaySetStatus playSetStatus) {
        try {
            // Only the TUSOU status sends anything; every other status returns without doing
            // anything.
            if(playSetStatus == StatusManager.PlaySetStatus.TUSOU) {
                Intent intent = new Intent("com.fenmevik.tv.START_JU_BAO");
                // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps that
                // are in the stopped state.
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intent.putExtra("pkgName", "com.fenmevik.tv.vod");
                SocialJump.getInstance().sentBroadcast(context, intent);
            }
        } catch (Exception e) {
            // Any exception while building or sending the broadcast is turned into a toast from a
            // string resource instead of being thrown.
            JuToast.showToast(context, ResourceUtils.getString(R.string.pub_imp_translate_device_not_support), 0);
        }
    }
}
