/*
 * Relays player, ad, seek, stream, preview, speed and plugin events to every non-null component
 * that ComponentManager.getComponents() returns, in list order. onStart passes this one object to
 * twelve listener setters, and onRelease passes null to the same setters. A few yes/no queries
 * (detail movie type, series, loop, favorite) go to the first component that says it handles them,
 * with false as the fallback. All other interface methods are empty or return a fixed value such
 * as null, false, 0 or true, and the class keeps no playback state of its own.
 */
package com.ju.vod.component;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.social.entity.fans.ResponseFansCount;
import com.ju.middleware.ui.adapt.social.entity.nearby.CustomerInfo;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.DynamicResultInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.IJuHallDataContract;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuFitnessDataContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.IPlayerUiCallback;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.FitnessUrlInfo;
import com.ju.video.play.model.HealthFitnessInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.SeekPreviewInfo;

import java.util.List;

/**
 * Player UI callback
 */
public class PlayerCallback extends PlayerRelatedCallbackInfo implements IPlayerUiCallback, VodPlayCallBack,
                                                ISeekPreviewCallback,
                                                IJuDetailPlayerContract.OnDataCallBackListener,
                                                IJuDetailPlayerContract.OnPlayerDataListener,
                                                IJuDetailLoginOrPayContract.OnStartLoginOrPayListener,
                                                IJuDetailPlayerContract.OnPlayerToolDataListener,
                                                IJuPlayAdContract.OnPlayAdCallBackListener,
                                                IJuHallDataContract.OnDataHallCallBackListener,
                                                IJuFitnessDataContract.OnFitnessCallBackListener,
                                                IJuDetailPlayerContract.OnPlayerBroadCastListener,
                                                ISportDetailPlayerContract.OnSportDataCallBackListener,
                                                ISportDetailPlayerContract.OnSportCallBackListener,
                                                IJuDetailPlayerContract.OnShortQrCodeListener,
                                                IJuDetailPlayerContract.IVideoSizeCallBackListener {
    /**
     * Log tag for the LogUtil calls in showCloseSpeedTip, onPause, onPlayStart, onVideoCompletion
     * and the Dolby/HDR callbacks.
     */
    private static final String TAG = "PlayerCallback";
    /**
     * The only state the class holds. Each dispatch method calls getComponents() again on every
     * event rather than caching the list, so a change in the manager's list shows up on the next
     * event. If this is null, each dispatch does nothing and each delegated query returns false.
     */
    private ComponentManager mManager;

    /**
     * Stores the manager as given. A null manager is accepted, because every method that uses it
     * checks it first.
     */
    public PlayerCallback(ComponentManager manager) {
        mManager = manager;
    }

    /**
     * Registers this object for all twelve listener roles. Calling it twice just passes the same
     * reference to the same setters again.
     */
    public void onStart() {
        setDataCallBackListener(this);
        setPlayerDataListener(this);
        setLoginOrPayListener(this);
        setPlayerToolDataListener(this);
        setPlayAdCallBackListener(this);
        setHallCallBackListener(this);
        setFitnessInfoListener(this);
        setPlayerBroadCastListener(this);
        setSportDataCallBackListener(this);
        setSportCallBackListener(this);
        setShortQrCodeListener(this);
        setVideoSizeCallBackListener(this);
    }

    /**
     * Mirrors onStart setter by setter, passing null to each one. mManager is kept, so a later
     * onStart re-registers this object against the same manager.
     */
    public void onRelease() {
        setDataCallBackListener(null);
        setPlayerDataListener(null);
        setLoginOrPayListener(null);
        setPlayerToolDataListener(null);
        setPlayAdCallBackListener(null);
        setHallCallBackListener(null);
        setFitnessInfoListener(null);
        setPlayerBroadCastListener(null);
        setSportDataCallBackListener(null);
        setSportCallBackListener(null);
        setShortQrCodeListener(null);
        setVideoSizeCallBackListener(null);
    }

    /**
     * The live room callbacks here and below are accepted and ignored, and nothing reaches the
     * components. updateLiveRoom further down is also empty.
     */
    @Override
    public void onLiveRoomSelected(ILiveRoomController controller, LiveRoomInfo liveRoomInfo) {
    }

    @Override
    public void onLiveRoomInfoUpdate(ILiveRoomController controller, List<LiveRoomInfo> liveRoomInfos) {
    }

    @Override
    public void onLiveRoomInfoSwitched(LiveRoomInfo liveRoomInfo) {
    }

    /**
     * Always returns null, so this callback never offers a next content source item, whatever play
     * info it is given.
     */
    @Override
    public ContentSourceItem getNextContentSourceItem(BasePlayInfo playInfo) {
        return null;
    }

    /**
     * The player lifecycle notices from here through onFirstFrame are empty. That includes the
     * edu-video state, buffering and first-frame callbacks, so none of them reach components.
     */
    @Override
    public void onVideoInfoSeted() {
    }

    @Override
    public void onPlayerResetStarted() {
    }

    @Override
    public void onEduVideoStateChanged(IPlayerController controller, int state, ErrorInfo errorInfo) {
    }

    @Override
    public void onEduVideoBufferingChanged(IPlayerController controller, boolean isBuffering, int percent) {
    }

    @Override
    public void onEduVideoFirstFrameStart(IPlayerController controller, boolean isFirst) {
    }

    @Override
    public void onPlayerReseted() {
    }

    @Override
    public void onPlayerReleaseStarted() {
    }

    @Override
    public void onPlayerReleased() {
    }

    /**
     * This no-argument completion is ignored. Only onVideoCompletion, which carries the play info
     * and trail flag, is forwarded.
     */
    @Override
    public void onCompletion() {
    }

    @Override
    public void onFirstFrame(BasePlayInfo playInfo) {
    }

    /**
     * Shows the dispatch pattern that every forwarding method repeats. It does nothing on a null
     * manager, a null list or an empty list, and it skips null entries. Example: with components
     * [A, null, B], A is called and then B. If a component throws, the loop stops and later
     * components miss the event.
     */
    @Override
    public void onFirstFrameStart() {
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onFirstFrameStart();
                    }
                }
            }
        }
    }

    /**
     * Forwards position and duration unchanged, for example (30000, 120000). The similar
     * onPositionChanged just below is empty, so only this variant reaches components.
     */
    @Override
    public void onPositionChange(int position, int duration) {
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onPositionChange(position, duration);
                    }
                }
            }
        }
    }

    /**
     * Ignored. Position updates reach components only through onPositionChange above.
     */
    @Override
    public void onPositionChanged(int position, int duration) {
    }

    @Override
    public void onVideoScreenSizeChanged(boolean isFullScreen) {
    }

    /**
     * Each component receives the same playInfo reference. If one component changes it, components
     * later in the list see the change.
     */
    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onVideoPreparing(playInfo);
                    }
                }
            }
        }
    }

    /**
     * Takes no arguments and forwards none. Components learn which video was prepared only from
     * the earlier onVideoPreparing call.
     */
    @Override
    public void onVideoPrepared() {
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onVideoPrepared();
                    }
                }
            }
        }
    }

    /**
     * Pause-status and ad-preparing notices are ignored here. Pausing reaches components through
     * onPause instead.
     */
    @Override
    public void onVideoPauseStatusChanged() {
    }

    @Override
    public void onAdPreparing() {
    }

    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController seekPreviewController,
            SeekPreviewInfo seekPreviewInfo) {
        // The seek preview controller argument is dropped. Components receive only the
        // SeekPreviewInfo.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onSeekPreviewInfoReady(seekPreviewInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onFirstFrameStart(int duration, int bufferTime, boolean isKTVDual) {
        // duration, bufferTime and isKTVDual are discarded, and the call goes to the same
        // no-argument component.onFirstFrameStart used at the other overload, so components cannot
        // tell the two paths apart.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onFirstFrameStart();
                    }
                }
            }
        }
    }

    @Override
    public void onPreviewStateChanged() {
        // Only the notice is forwarded. This class records nothing, which is why isPreviewComplete
        // further down keeps returning false.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onPreviewStateChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onPreviewComplete() {
        // Forwarded to components without being recorded. isPreviewEnd and isPreviewComplete in
        // this class are not affected.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onPreviewComplete();
                    }
                }
            }
        }
    }

    @Override
    public void onAdCanSkipDownCountChanged(int downCount, int sec) {
        // Both counters are passed through as received. For example, (5, 10) reaches every
        // component as downCount 5 and sec 10.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onAdCanSkipDownCountChanged(downCount, sec);
                    }
                }
            }
        }
    }

    @Override
    public void onAdDownCountChanged(int downCount) {
        // Passes the single countdown value through as received, with no range check.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onAdDownCountChanged(downCount);
                    }
                }
            }
        }
    }

    /**
     * Unlike the two onFirstFrameStart overloads, the header-ad first frame is not forwarded to
     * components.
     */
    @Override
    public void onHeaderAdFirstFrameStart() {
    }

    /**
     * Screen-keep, video chat and "just see him" requests are ignored.
     */
    @Override
    public void keepScreenOn(boolean isKeep) {
    }

    @Override
    public void openVideoChat() {
    }

    @Override
    public void loadJustSeeHimData() {
    }

    /**
     * Both startLoginUi overloads are empty, so login or purchase prompts raised through this
     * listener open nothing.
     */
    @Override
    public void startLoginUi(boolean isPlay, boolean isBuy, FeeDetailBean.PriceInfoBean infoBean) {
    }

    @Override
    public void startLoginUi(boolean isPlay, boolean isBuy, boolean isPreview, FeeDetailBean.PriceInfoBean infoBean) {
    }

    @Override
    public void updateVideoInfoAfterLoginAndBought(BasePlayInfo playInfo) {
    }

    @Override
    public void startInteractMessageLogin(boolean isPlay, String vodId, String startFrom) {
    }

    /**
     * Ignored. Playback errors reach components only through onPlayError near the end of the
     * class.
     */
    @Override
    public void handlePlayError(ErrorInfo errorInfo, String tvCode, String categoryDesc, boolean isLogin) {
    }

    /**
     * Payment and fan-invite actions from here down to isSupportShowCollect do nothing.
     */
    @Override
    public void startPay() {
    }

    @Override
    public void inviteSelectedFriendsAndFans(String names) {
    }

    @Override
    public void startFansPage() {
    }

    @Override
    public void inviteAllFriendsAndFans() {
    }

    /**
     * The only fixed query in this class that answers true. Every other fixed boolean query
     * returns false.
     */
    @Override
    public boolean isSupportShowCollect() {
        return true;
    }

    /**
     * Returns null, not an empty list. Callers must null-check before iterating, and the same
     * holds for getNearByPeopleList.
     */
    @Override
    public List<CustomerInfo> getFansPeopleList() {
        return null;
    }

    /**
     * Always false, so no further page of fans is reported.
     */
    @Override
    public boolean isHaveNextPageFans() {
        return false;
    }

    @Override
    public List<CustomerInfo> getNearByPeopleList() {
        return null;
    }

    @Override
    public boolean isHaveNextPageNearByUsers() {
        return false;
    }

    /**
     * No fans count is available, so it returns null.
     */
    @Override
    public ResponseFansCount getResponseFansCount() {
        return null;
    }

    /**
     * The flag is discarded, and the value returned by isPreviewComplete does not depend on it.
     */
    @Override
    public void isPreviewEnd(boolean isEnd) {
    }

    /**
     * Always false. It keeps no state and ignores onPreviewComplete.
     */
    @Override
    public boolean isPreviewComplete() {
        return false;
    }

    @Override
    public void setClickPip(boolean isClickPip) {
    }

    /**
     * The short-category, type-code and content-detail-type lookups all return null.
     */
    @Override
    public ResponseSideBar getShortCategoryPlayInfo() {
        return null;
    }

    /**
     * The history arguments are dropped, and nothing is saved.
     */
    @Override
    public void updatePlayingHistory(String vodId, int position, int playTime, int lastHistoryTimeStamp) {
    }

    @Override
    public String getTypeCode() {
        return null;
    }

    @Override
    public String getContentDetailType() {
        return null;
    }

    @Override
    public void startCinemaChat() {
    }

    /**
     * The cinema, ad-tip and small-screen queries below return false or null.
     */
    @Override
    public boolean isOwnerOfCinema() {
        return false;
    }

    @Override
    public String getAdTipTitle() {
        return null;
    }

    @Override
    public boolean supportSmallScreen() {
        return false;
    }

    @Override
    public boolean isUiQuiting() {
        return false;
    }

    /**
     * Mic, cinema voice and cinema window statuses are all fixed at 0.
     */
    @Override
    public int getMicStatus() {
        return 0;
    }

    @Override
    public int getCinameVoiceStatus() {
        return 0;
    }

    @Override
    public int getCinameWindowStatus() {
        return 0;
    }

    /**
     * The full-screen hint, recommend and broadcast lists are null rather than empty.
     */
    @Override
    public List<String> getFullScreenRightTopHint() {
        return null;
    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    @Override
    public boolean isFatVideo() {
        return false;
    }

    @Override
    public List<ColumnShowBean> getRecommendList() {
        return null;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        return null;
    }

    /**
     * All three people counts are fixed at 0.
     */
    @Override
    public int getPublicPeopleCount() {
        return 0;
    }

    @Override
    public int getPrivatePeopleCount() {
        return 0;
    }

    @Override
    public int getCouponPeopleCount() {
        return 0;
    }

    @Override
    public boolean isHisenseJustSeeHim() {
        return false;
    }

    /**
     * No bottom-bar listener is supplied, so callers get null.
     */
    @Override
    public ScreenFullBottomCallListener getBottomCallListener() {
        return null;
    }

    @Override
    public String getNextPlayTitle() {
        return null;
    }

    /**
     * The screening dialog, PiP fragment and play-history requests are ignored.
     */
    @Override
    public void showScreeningDialog(int peopleNumber) {
    }

    @Override
    public void addPipFragment(TileShowBean showBean) {
    }

    @Override
    public void recordPlayHistory(boolean isTrailLook) {
    }

    /**
     * Neither PiP query reports sport PiP mode, and quitting PiP always reports false.
     */
    @Override
    public boolean isSportPIPMode() {
        return false;
    }

    @Override
    public boolean quitPipMode() {
        return false;
    }

    @Override
    public void jumpToPayPage() {
    }

    /**
     * Dynamic info and full-screen bottom data are unavailable, so both return null.
     */
    @Override
    public DynamicResultInfo.DynamicInfo getDynamicInfo() {
        return null;
    }

    @Override
    public ScreenFullBottomDataInfo getScreenFullBottomDataInfo() {
        return null;
    }

    @Override
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {
    }

    @Override
    public void changeToFullScreenPlay() {
    }

    @Override
    public void onAdEnd(boolean isError, boolean isEdu) {
        // Both flags are forwarded in the same order. For example, (true, false) reaches each
        // component as isError true and isEdu false.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onAdEnd(isError, isEdu);
                    }
                }
            }
        }
    }

    @Override
    public void onAdStart() {
        // Components are notified in list order, the same order used for onAdEnd.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onAdStart();
                    }
                }
            }
        }
    }

    /**
     * Header and trailer skips are not forwarded.
     */
    @Override
    public void onHeaderOrTailerSkipped(boolean isHeaderOrTailer) {
    }

    /**
     * The hall listener methods return null or do nothing, except onPriceBack, which is forwarded.
     */
    @Override
    public DataHallInfo getDataHallInfo() {
        return null;
    }

    @Override
    public void onPriceBack(int versionCode) {
        // The versionCode received is passed through unchanged to each component.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onPriceBack(versionCode);
                    }
                }
            }
        }
    }

    @Override
    public void refreshHallData() {
    }

    @Override
    public String getCurrentHallId() {
        return null;
    }

    /**
     * The purchase and auth checks below are empty or return false, so no video is reported as
     * needing payment or as being in error.
     */
    @Override
    public void checkBuyedButPreview() {
    }

    @Override
    public void checkBuyedButAuthErr(ErrorInfo errorInfo) {
    }

    @Override
    public boolean checkNotBuyedButCanWatch() {
        return false;
    }

    @Override
    public boolean currentVideoNeedPayForPlay() {
        return false;
    }

    @Override
    public boolean currentVideoPlayError() {
        return false;
    }

    /**
     * Fitness mode is always reported as off, and the fitness callbacks that follow are ignored.
     */
    @Override
    public boolean isFitnessModel() {
        return false;
    }

    @Override
    public void onFitnessFrameReady() {
    }

    @Override
    public void onFitnessReport(FitnessUrlInfo fitnessUrlInfo) {
    }

    @Override
    public void updateFitnessData(HealthFitnessInfo fitnessInfo) {
    }

    @Override
    public void showChangeResolutionTip(Stream stream) {
        // The player's resolution tip becomes component.onReduceClarity. The Stream is passed as
        // received, and no tip is shown by this class itself.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onReduceClarity(stream);
                    }
                }
            }
        }
    }

    @Override
    public void showCloseSpeedTip() {
        // Logs at info level before dispatching, so the log line appears even when mManager is
        // null. It is then relayed as component.onCloseSpeed.
        LogUtil.i(TAG,"showCloseSpeedTip");
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onCloseSpeed();
                    }
                }
            }
        }
    }

    /**
     * callback when stream switched
     */
    @Override
    public void onStreamSwitched(Stream stream, boolean flag, boolean isQuit, boolean isClickSwitch, boolean checkNet) {
        // All five arguments are forwarded in their original order. A component needing the old
        // stream has to keep it itself, because this class stores none.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onStreamSwitched(stream, flag, isQuit, isClickSwitch, checkNet);
                    }
                }
            }
        }
    }

    /**
     * updateSwitchedStream and updateStreamInfo are ignored. Stream list changes reach components
     * only through onStreamInfoUpdated.
     */
    @Override
    public void updateSwitchedStream(Stream stream) {
    }

    @Override
    public void updateStreamInfo(List<Stream> streams) {
    }

    @Override
    public void onStreamInfoUpdated(List<Stream> streams) {
        // The same streams list reference goes to every component in turn.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onStreamInfoUpdated(streams);
                    }
                }
            }
        }
    }
    
    /**
     * callback when buffering start
     */
    @Override
    public void onBufferStart() {
        // Components see buffer start and end as a pair, both dispatched in the same list order.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onBufferStart();
                    }
                }
            }
        }
    }

    /**
     * callback when buffering end
     */
    @Override
    public void onBufferEnd() {
        // The mirror of onBufferStart. It is dispatched with the same null and empty guards.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onBufferEnd();
                    }
                }
            }
        }
    }
    
    /**
     * callback when seek start
     */
    @Override
    public void onSeekStart() {
        // Like buffering, seeking is bracketed by onSeekStart and onSeekComplete, and this class
        // sends both to every component.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onSeekStart();
                    }
                }
            }
        }
    }

    /**
     * callback when seek complete
     */
    @Override
    public void onSeekComplete() {
        // The counterpart of onSeekStart, relayed in the same list order.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onSeekComplete();
                    }
                }
            }
        }
    }

    /**
     * callback when pause
     */
    @Override
    public void onPause() {
        // Logs first, so the log line appears even with no manager. The player's pause is relayed
        // under a different component method name, onPlayPause.
        LogUtil.d(TAG,"onPause");
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onPlayPause();
                    }
                }
            }
        }
    }

    /**
     * callback when start
     */
    @Override
    public void onPlayStart() {
        // Logged at debug level, then sent to each component as onPlayStart with no arguments.
        LogUtil.d(TAG,"onPlayStart");
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onPlayStart();
                    }
                }
            }
        }
    }

    /**
     * callback when video completion
     * @param playInfo the video info
     * @param isTrail whether trail
     */
    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean isTrail) {
        // This variant is the one that reaches components. It passes playInfo and the trail flag,
        // while the no-argument onCompletion stays empty.
        LogUtil.d(TAG,"onVideoCompletion");
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onVideoCompletion(playInfo,isTrail);
                    }
                }
            }
        }
    }

    /**
     * get detail movie type
     */
    @Override
    public boolean isDetailMovieType() {
        // Returns the answer of the first component whose isSupportDetailMovieType is true.
        // Example: with [A unsupported, B supported returning true, C supported returning false],
        // the result is true from B, and C is never asked.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component && component.isSupportDetailMovieType()) {
                        return component.isDetailMovieType();
                    }
                }
            }
        }
        // Reached when the manager or list is missing or empty, or when no component supports the
        // query.
        return false;
    }

    /**
     * The screen-room and short-detail checks are fixed at false and do not consult the
     * components.
     */
    @Override
    public boolean isScreenRoomDetail() {
        return false;
    }

    @Override
    public boolean isShortDetail() {
        return false;
    }

    /**
     * get series
     */
    @Override
    public boolean isSeries() {
        // Uses the same first-match rule with isSupportSeries. A later component that also
        // supports series is never asked, and its answer cannot override the first one.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component && component.isSupportSeries()) {
                        return component.isSeries();
                    }
                }
            }
        }
        // Fallback when no component claims series handling.
        return false;
    }

    @Override
    public boolean getLoopStatus(BasePlayInfo playInfo) {
        // The first component with isLoopStatusHandler true decides the result for this playInfo,
        // and false is returned if there is none.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component && component.isLoopStatusHandler()) {
                        return component.getLoopStatus(playInfo);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Ignored, so setting the loop status here has no effect on getLoopStatus. That value comes
     * only from the components.
     */
    @Override
    public void setLoopStatus(boolean isLoop) {
    }

    /**
     * The danmaku status and location are fixed at false and 0, and their update calls below are
     * ignored.
     */
    @Override
    public boolean getDanmaStatus() {
        return false;
    }

    @Override
    public void updateDanmaStatus(boolean isShow) {
    }

    @Override
    public void updateDanmaLocation(int locationType) {
    }

    @Override
    public int getDanmaLocation() {
        return 0;
    }

    @Override
    public boolean getFavoriteStatus() {
        // The first component with isFavoriteHandler true supplies the favorite status.
        // updateCollectStatus below does not change what is returned here.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component && component.isFavoriteHandler()) {
                        return component.getFavoriteStatus();
                    }
                }
            }
        }
        return false;
    }

    /**
     * The collect and language update calls are ignored. Language changes reach components through
     * onLanguageSwitched.
     */
    @Override
    public void updateCollectStatus(boolean isCollect) {
    }

    @Override
    public void updateLanguage(LanguageInfo languageInfo) {
    }

    @Override
    public void onLanguageSwitched(LanguageInfo languageInfo) {
        // The LanguageInfo received is sent to every component. Nothing is kept for later queries.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onLanguageSwitched(languageInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition position) {
        // Passes the star info position unchanged to every component.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onStarInfoSwitched(position);
                    }
                }
            }
        }
    }

    /**
     * The fans and people-list requests and the item selection are ignored.
     */
    @Override
    public void requestFansCount(boolean refresh) {
    }

    @Override
    public void requestPeopleList(boolean selFans) {
    }

    @Override
    public void onItemSelect(int position) {
    }

    /**
     * Broadcast view and last-broadcast checks are always false, whatever playInfo is passed.
     */
    @Override
    public boolean needShowBroadCastView(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public boolean isLastBroadCastVideo(BasePlayInfo playInfo) {
        return false;
    }
    
    /**
     * Loop play, the back-key and quit-dialog checks, and the VIP entry button are all disabled or
     * return false.
     */
    @Override
    public void loopPlay() {
    }

    @Override
    public boolean needTwoBackWhenFullScreenPlay() {
        return false;
    }

    @Override
    public boolean needShowQuitDialog() {
        return false;
    }

    @Override
    public boolean isShowVipEntryBtn() {
        return false;
    }

    /**
     * callback when video size changed
     * @param width video width
     * @param height video height
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Width and height are forwarded as received. For example, 1920 and 1080 reach every
        // component unchanged, with no check for zero.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onVideoSizeChanged(width, height);
                    }
                }
            }
        }

    }

    @Override
    public void onCancelBufferWhenFirstFrameStart() {
        // Only the notice is relayed, and this class changes no buffering state itself.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onCancelBufferWhenFirstFrameStart();
                    }
                }
            }
        }
    }

    /**
     * callback when supported speeds updated
     * @param support whether support speed
     * @param speeds supported speeds
     */
    @Override
    public void updateSupportSpeed(boolean support, int[] speeds) {
        // Every component receives the same speeds array reference. If one component edits the
        // array, components later in the list see the edits.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.updateSupportSpeed(support, speeds);
                    }
                }
            }
        }
    }

    /**
     * callback when speed changed
     * @param currentSpeed current speed
     */
    @Override
    public void updateSpeed(int currentSpeed) {
        // The current speed value is passed through with no mapping or range check.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.updateSpeed(currentSpeed);
                    }
                }
            }
        }
    }

    /**
     * callback when Dolby audio info callback
     * @param info Dolby stream info
     */
    @Override
    public void onDolbyStreamInfoCallback(SpecialStreamInfo info) {
        // Logged, then relayed to components as onDolbyAudioInfoCallback with the same
        // SpecialStreamInfo.
        LogUtil.d(TAG,"onDolbyStreamInfoCallback");
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onDolbyAudioInfoCallback(info);
                    }
                }
            }
        }

    }

    /**
     * callback when HDR info callback
     * @param info HDR info callback
     */
    @Override
    public void onHDRStreamInfoCallback(SpecialStreamInfo info) {
        // Logged, then the HDR info is passed to each component through
        // component.onDolbyPicInfoCallback.
        LogUtil.d(TAG,"onHDRStreamInfoCallback");
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onDolbyPicInfoCallback(info);
                    }
                }
            }
        }

    }

    /**
     * callback when mid ad advance down count changed
     * @param count newest ad down count
     */
    @Override
    public void onMidADAdvanceDownCount(int count) {
        // The newest mid-ad countdown is forwarded as received.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onMidADAdvanceDownCount(count);
                    }
                }
            }
        }
    }

    /**
     * plugin progress update callback
     * @param info current progress info
     */
    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo info) {
        // The ProgressInfo object goes to every component in list order. stopShowPluginProgress
        // ends the display the same way.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.showPluginProgress(info);
                    }
                }
            }
        }
    }

    /**
     * callback when plugin progress finished
     */
    @Override
    public void stopShowPluginProgress() {
        // Ends the plugin progress display on every component that received showPluginProgress.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.stopShowPluginProgress();
                    }
                }
            }
        }
    }

    @Override
    public void onPlayError(ErrorInfo errorInfo) {
        // The ErrorInfo is forwarded unchanged. handlePlayError, which also receives an ErrorInfo,
        // forwards nothing.
        if(null != mManager) {
            List<IPlayerComponent> componentList = mManager.getComponents();
            if(null != componentList && !componentList.isEmpty()) {
                for(IPlayerComponent component : componentList) {
                    if(null != component) {
                        component.onPlayError(errorInfo);
                    }
                }
            }
        }
    }

    /**
     * The sport recommendation columns and the kids play right check are fixed at null and false.
     */
    @Override
    public DataColumns getSportRecomColumns() {
        return null;
    }

    @Override
    public boolean isHaveKidsPlayRight(BasePlayInfo currPlayInfo) {
        return false;
    }

    /**
     * Empty, so a request for a high-flow short QR code does nothing in this class.
     */
    @Override
    public void canGetHighFlowShortQrCode() {

    }

}
