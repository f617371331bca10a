/*
 * Gathers the state the full-screen bottom menu needs into one ScreenFullBottomDataInfo. It draws
 * on the current PlayerVideoView, that view's BasePlayInfo and three listeners carried by
 * PlayerRelatedCallbackInfo. getScreenFullDataInfo reuses the tool listener's existing data object
 * when one is there and overwrites its fields in place, so any field it does not reach keeps its
 * earlier value. The other static helpers answer yes/no questions about the player state and about
 * device XDR support.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.IJuHallDataContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.utils.BottomReportUtil;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.ju.vod.main.detail.vod.VodUtil;

public class ScreenFullBottomUtil {
    private static final String TAG = "ScreenFullBottomUtil";

    /**
     * 获取全屏底部弹窗的数据信息
     * @param context: 上下文
     * @param callbackInfo: 弹窗回调上一个界面的数据信息
     * @param playerVideoView: 播放视频自动封装对象
     * @param typeCode: 用于获取当前产品码的类型码
     * @return
     */
    public static ScreenFullBottomDataInfo getScreenFullDataInfo(Context context, PlayerRelatedCallbackInfo callbackInfo, PlayerVideoView playerVideoView,String typeCode,boolean isFromWBlog) {
        // All three listeners stay null when callbackInfo is null. The method then returns a new
        // object whose PlaySetDataInfo is created but left unfilled here.
        IJuDetailPlayerContract.OnPlayerDataListener playerDataListener = null;
        IJuHallDataContract.OnDataHallCallBackListener hallCallBackListener = null;
        IJuDetailPlayerContract.OnPlayerToolDataListener playerToolDataListener = null;

        playerToolDataListener = callbackInfo == null ? null : callbackInfo.getPlayerToolDataListener();
        playerDataListener = callbackInfo == null ? null : callbackInfo.getPlayerDataListener();
        hallCallBackListener = callbackInfo == null ? null : callbackInfo.getHallCallBackListener();
        ScreenFullBottomDataInfo dataInfo;

        // If the tool listener already holds an object, that object is updated in place and
        // returned, so the listener sees the same changes.
        if (playerToolDataListener == null || playerToolDataListener.getScreenFullBottomDataInfo() == null) {
            LogUtil.d(TAG, "new ScreenFullBottomDataInfo");
            dataInfo = new ScreenFullBottomDataInfo();
        } else {
            dataInfo = playerToolDataListener.getScreenFullBottomDataInfo();
        }
        // Every later write goes through playSetDataInfo, so it must exist before any of the
        // branches below run.
        if (dataInfo.playSetDataInfo == null) {
            dataInfo.playSetDataInfo = new PlaySetDataInfo();
        }

        // Play fields are filled only when both a view and its play info exist; otherwise a reused
        // object keeps its earlier values for them.
        if(playerVideoView != null) {
            BasePlayInfo basePlayInfo = playerVideoView.getPlayInfo();
            dataInfo.playSetDataInfo.basePlayInfo = basePlayInfo;
            dataInfo.playSetDataInfo.scene = playerVideoView.getPlayScene();
            if (basePlayInfo != null) {
                dataInfo.playSetDataInfo.vendorId  = basePlayInfo.getVendorId();
                // This leaves speedSupportList untouched unless speed is enabled and the list has
                // entries.
                setSpeedList(dataInfo, basePlayInfo);
                dataInfo.playSetDataInfo.currentSpeed = basePlayInfo.getCurrentSpeed();
                dataInfo.playSetDataInfo.currentLanguage = basePlayInfo.getCurrentLanguage();
                dataInfo.playSetDataInfo.languages = basePlayInfo.getLanguages();
                dataInfo.playSetDataInfo.curLiveRoomInfo = basePlayInfo.getLiveRoomInfo();
                dataInfo.playSetDataInfo.isSupportDolbyPic = basePlayInfo.isSupportDolbyPic();
                // Dolby audio counts as supported when either the plain flag or the Atoms flag is
                // set.
                dataInfo.playSetDataInfo.isSupportDolbyAudio = basePlayInfo.isSupportDolbyAudio() || basePlayInfo.isSupportDolbyAtoms();
                dataInfo.playSetDataInfo.tusouGuidPic = GlobalConstant.getTosouGuidPic();
                dataInfo.playSetDataInfo.product = PaymentPageMiddlewareManager.getCurrentProductCode(typeCode);
                dataInfo.playSetDataInfo.programId = basePlayInfo.getProgramId();
                dataInfo.playSetDataInfo.isDolbyPicSet = basePlayInfo.isDolbyPicSet();
                dataInfo.playSetDataInfo.isDolbyAudioSet = basePlayInfo.isDolbyAudioSet();
                dataInfo.playSetDataInfo.curPageId =  BottomReportUtil.getCurPageId(basePlayInfo);
                dataInfo.playSetDataInfo.isLive = PlayerExtensionUtils.isLiveVideo(playerVideoView);
                dataInfo.playSetDataInfo.isFromWBlog = isFromWBlog;
                dataInfo.playSetDataInfo.streamsList = basePlayInfo.getStreams();
                // Loop mode needs both the play info and the player listener, so it is set inside
                // this block and not in the listener block below.
                if(playerDataListener != null) {
                    dataInfo.playSetDataInfo.isLoopMode = playerDataListener.getLoopStatus(basePlayInfo);
                }
                // The just-see-him option is hidden only for type codes that VodUtil.isVcaTypeCode
                // accepts, and shown for every other type code.
                if (VodUtil.isVcaTypeCode(basePlayInfo.getTypeCode())) {
                    dataInfo.showJustSeeHim = false;
                } else {
                    dataInfo.showJustSeeHim = true;
                }
            }
        }
        // These fields depend only on the listener, so they are filled even when playerVideoView
        // is null.
        if(playerDataListener != null) {
            dataInfo.playSetDataInfo.isFavorite = playerDataListener.getFavoriteStatus();
            dataInfo.playSetDataInfo.isSupportShowCollect = playerDataListener.isSupportShowCollect();
            dataInfo.isDetailMovieType = playerDataListener.isDetailMovieType();
            dataInfo.isSeries = playerDataListener.isSeries();
            dataInfo.broadCastList = playerDataListener.getBroadCastList();
            dataInfo.fullBottomCallListener = playerDataListener.getBottomCallListener();
            dataInfo.pageTypeCode = playerDataListener.getTypeCode();
        }
        // Hall data, dynamic info, danma status and the screen-room flag come only from this
        // listener; with no listener they keep whatever the object already held.
        if(hallCallBackListener != null) {
            dataInfo.dataHallInfo = hallCallBackListener.getDataHallInfo();
            dataInfo.dynamicInfo = hallCallBackListener.getDynamicInfo();
            dataInfo.isDanmaStatus = hallCallBackListener.getDanmaStatus();
            dataInfo.isScreenRoomDetail = hallCallBackListener.isScreenRoomDetail();
        }

        return dataInfo;
    }

    /**
     * Assigns the array only when the speed flag is on and the list has at least one entry. A null
     * or empty list leaves the previous value in place.
     */
    private static void setSpeedList(ScreenFullBottomDataInfo dataInfo, BasePlayInfo basePlayInfo){
        if (basePlayInfo.isSpeedStatus() && basePlayInfo.getSpeedSupportList() != null && basePlayInfo.getSpeedSupportList().length > 0) {
            LogUtil.d(TAG,"bottomDialog getScreenFullDataInfo， speedSupportList length:", basePlayInfo.getSpeedSupportList().length);
            dataInfo.playSetDataInfo.speedSupportList = basePlayInfo.getSpeedSupportList();
        }
    }

    /**
     * 判断视频是否是直播
     * @param playerVideoView：播放视频自动封装对象
     * @return
     */
    private static boolean isLiveVideo(PlayerVideoView playerVideoView) {
        // True only for a non-null view whose play scene equals 6.
        return (playerVideoView != null && playerVideoView.getPlayScene() == 6);
    }
    /*
     * 是否是正常状态下，如广告播放,播放出错
     * @param playerVideoView：播放视频自动封装对象
     * @return
     */
    public static boolean isNormalStatus(PlayerVideoView playerVideoView) {
        // Normal means the first frame has started, no ad is playing and the status is neither
        // UNKOWN nor IDLE. A null view gives false.
        return (playerVideoView != null && playerVideoView.isFirstFrameStarted() && !playerVideoView.isAdPlaying()
                && playerVideoView.getStatus() != StatusManager.Status.UNKOWN && playerVideoView.getStatus() != StatusManager.Status.IDLE);
    }

    public static boolean isSupportXDR(String typeCode) {
        // The system property is read again on every call; nothing is cached.
        String xdrSupport = DeviceConfig.getProp("ro.his.tv.xdr_support");
        LogUtil.i(TAG, "isSupportXDR: ", xdrSupport, ", typeCode: ", typeCode);
        // Both parts must hold: the property must be exactly "1", and typeCode must be null,
        // empty, "1001" or "1013". With property "1", typeCode "1013" gives true and "1002" gives
        // false; an unset property gives false for any typeCode.
        return !TextUtils.isEmpty(xdrSupport) && TextUtils.equals(xdrSupport, "1") && (TextUtils.isEmpty(typeCode) || TextUtils.equals("1001", typeCode) ||TextUtils.equals("1013", typeCode));

    }
}
