/*
 * Bridges player, advertising, login, hall, fitness and sport listener callbacks to the
 * detail-page player components held by a DetailComponentManager. onStart registers this one
 * object in eleven listener slots through setters inherited from PlayerRelatedCallbackInfo, and
 * onRelease passes null to the same eleven setters. Playback events such as position, buffering,
 * ads, stream changes and errors are fanned out to every non-null component in the manager's
 * current list, in list order. Yes/no queries are answered by the first component that claims
 * support for them. Video switching and play-history events go straight to manager methods, and
 * the remaining contract methods return fixed defaults or do nothing.
 */
package com.ju.component.publicbusiness.detail.component;

import android.view.KeyEvent;

import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.IAIPlayerUiCallback;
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
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.video.common.IPluginProgressCallback;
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
 * Holds no state besides the manager reference. Each forwarding method calls getComponents() again
 * on every event, so a component list that changes between events is seen at the next one. There
 * is no try/catch around any component call, so an exception thrown by one component stops the
 * rest of that loop and reaches the caller.
 */
public class DetailPlayerCallback extends PlayerRelatedCallbackInfo implements IAIPlayerUiCallback,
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
        AIVideoFrameLayoutContainer.AIVideoPlayerCallback {

    /**
     * Log tag for the LogUtil calls in the resolution, speed, video size, Dolby and HDR callbacks.
     */
    public static final String TAG = "DetailPlayerCallback";

    /**
     * Final and set only by the constructor. Every forwarding method tests it for null, so an
     * instance built with a null manager ignores every event and answers false to every component
     * query.
     */
    private final DetailComponentManager mManager;

    /**
     * Only stores the manager and registers nothing; onStart must be called before any of the
     * inherited listener slots point at this object.
     */
    public DetailPlayerCallback(DetailComponentManager manager) {
        mManager = manager;
    }

    /**
     * Each setter receives this same object, so a single instance serves every listener role at
     * once. To re-register after onRelease, call onStart again.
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
    }

    /**
     * Clears exactly the eleven slots set in onStart, in the same order. When a listener setter is
     * added to onStart, add its null counterpart here so every slot set on start is also reset on
     * release.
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
    }

    /**
     * Not fanned out to components; the manager alone decides how to switch. isNextVideo is passed
     * through unchanged.
     */
    @Override
    public void onSwitchVideo(boolean isNextVideo) {
        if (mManager != null) {
            mManager.switchVideo(isNextVideo);
        }
    }

    /**
     * All four arguments, including the preview duration as a long, go to the manager unchanged.
     * No component loop runs here.
     */
    @Override
    public void beforeVideoPlay(BasePlayInfo info, boolean needAuth, boolean isCpPlay, long previewDur){
        if (mManager != null) {
            mManager.beforeVideoPlay(info, needAuth, isCpPlay, previewDur);
        }
    }

    /**
     * Manager-only notice that precedes a history lookup; it pairs with the success and failure
     * callbacks below.
     */
    @Override
    public void beforePlayHistory() {
        if (mManager != null) {
            mManager.beforePlayHistory();
        }
    }

    /**
     * The video source item goes to the manager as received; it is not null-checked here.
     */
    @Override
    public void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem videoSourceItem) {
        if (mManager != null) {
            mManager.onHistoryVideoInfoSuccess(videoSourceItem);
        }

    }

    /**
     * Failure counterpart of onHistoryVideoInfoSuccess; carries no error detail.
     */
    @Override
    public void onHistoryVideoInfoFailed() {
        if (mManager != null) {
            mManager.onHistoryVideoInfoFailed();
        }
    }

    /**
     * Same guard pattern as every broadcast below: skip if the manager is null, skip if the list
     * is null, and step over a null entry without ending the loop. With the list [A, null, B], A
     * and B are both notified.
     */
    @Override
    public void onFirstFrameStart() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onFirstFrameStart();
                    }
                }
            }
        }
    }

    /**
     * Has an empty body: the node id, positions and durations are discarded and nothing reaches
     * the manager or the components.
     */
    @Override
    public void updatePlayingHistory(String nodeId, int currentPosition, int totalDuration, int totalPosition) {

    }

    /**
     * Both values go to every component unchanged. At 30000 ms into a 120000 ms video, each
     * component receives onPositionChange(30000, 120000).
     */
    @Override
    public void onPositionChange(int millisecond, int duration) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onPositionChange(millisecond, duration);
                    }
                }
            }
        }
    }

    /**
     * The play info and the fromMessage flag are handed to every component, so each one sees the
     * same info object.
     */
    @Override
    public void onVideoCompletion(BasePlayInfo info, boolean fromMessage) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onVideoCompletion(info, fromMessage);
                    }
                }
            }
        }

    }

    /**
     * First match wins. With components [A, B], where A reports no support and B supports the
     * query and answers true, the result is true and any later component is never asked. If no
     * component supports the query, the result is false.
     */
    @Override
    public boolean isDetailMovieType() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null && component.isSupportDetailMovieType()) {
                        return component.isDetailMovieType();
                    }
                }
            }
        }
        return false;
    }

    /**
     * A supporting component that answers false still ends the search, so a later component that
     * would answer true is never consulted. The lookup otherwise follows the same rules as
     * isDetailMovieType.
     */
    @Override
    public boolean isSeries() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null && component.isSupportSeries()) {
                        return component.isSeries();
                    }
                }
            }
        }
        return false;
    }

    /**
     * The first component whose isFavoriteHandler() is true supplies the status. With no handler,
     * or a null manager or list, the status is false.
     */
    @Override
    public boolean getFavoriteStatus() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null && component.isFavoriteHandler()) {
                        return component.getFavoriteStatus();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Broadcast to every component before preparation completes; onVideoPrepared follows when the
     * player reports it is ready.
     */
    @Override
    public void onVideoPreparing(BasePlayInfo info) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onVideoPreparing(info);
                    }
                }
            }
        }
    }

    /**
     * Carries no arguments, so components that need the play info must keep it from
     * onVideoPreparing.
     */
    @Override
    public void onVideoPrepared() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onVideoPrepared();
                    }
                }
            }
        }
    }

    /**
     * This overload ignores state, extra and fromAd and calls the same no-argument component
     * method as onFirstFrameStart(). Components therefore cannot tell which path fired or whether
     * the first frame came from an ad.
     */
    @Override
    public void onFirstFrameStart(int state, int extra, boolean fromAd) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onFirstFrameStart();
                    }
                }
            }
        }
    }

    /**
     * Routed to the same component method as onPositionChange, so both callback names produce
     * identical position updates.
     */
    @Override
    public void onPositionChanged(int cur, int duration) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onPositionChange(cur, duration);
                    }
                }
            }
        }
    }

    /**
     * Broadcasts a bare state-change notice; components must query any preview details themselves.
     */
    @Override
    public void onPreviewStateChanged() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onPreviewStateChanged();
                    }
                }
            }
        }
    }

    /**
     * Sent to all components when the preview ends, separately from onVideoCompletion.
     */
    @Override
    public void onPreviewComplete() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onPreviewComplete();
                    }
                }
            }
        }
    }

    /**
     * The same list object is handed to every component, so a component that modifies it changes
     * what later components in the loop receive.
     */
    @Override
    public void onStreamInfoUpdated(List<Stream> streams) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onStreamInfoUpdated(streams);
                    }
                }
            }
        }
    }

    /**
     * Logged at info level, then forwarded under a different name: components receive
     * onReduceClarity with the stream.
     */
    @Override
    public void showChangeResolutionTip(Stream stream) {
        LogUtil.i(TAG, "showChangeResolutionTip");
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onReduceClarity(stream);
                    }
                }
            }
        }
    }

    /**
     * Forwarded to components as onCloseSpeed, after an info-level log entry.
     */
    @Override
    public void showCloseSpeedTip() {
        LogUtil.i(TAG, "showCloseSpeedTip");
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onCloseSpeed();
                    }
                }
            }
        }
    }

    /**
     * The controller and the new width and height pass to each component unchanged; nothing here
     * validates zero or negative sizes.
     */
    @Override
    public void onVideoSizeChanged(IPlayerController playerController, int width, int height) {
        LogUtil.i(TAG, "onVideoSizeChanged");
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onVideoSizeChanged(playerController, width, height);
                    }
                }
            }
        }
    }

    /**
     * All five flags are passed straight through, so components alone interpret combinations such
     * as a switch caused by an error or by a replay.
     */
    @Override
    public void onStreamSwitched(Stream stream, boolean isSwitchStream, boolean fromError, boolean fromReplay, boolean isOpened) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onStreamSwitched(stream, isSwitchStream, fromError, fromReplay, isOpened);
                    }
                }
            }
        }
    }

    /**
     * Start of a buffering period; components receive onBufferEnd when it finishes.
     */
    @Override
    public void onBufferStart() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onBufferStart();
                    }
                }
            }
        }
    }

    /**
     * Closing half of the buffering pair begun by onBufferStart.
     */
    @Override
    public void onBufferEnd() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onBufferEnd();
                    }
                }
            }
        }
    }

    /**
     * Player pause is delivered to components as onPlayPause, not under the onPause name.
     */
    @Override
    public void onPause() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onPlayPause();
                    }
                }
            }
        }
    }

    /**
     * Sent to every component when playback starts.
     */
    @Override
    public void onPlayStart() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onPlayStart();
                    }
                }
            }
        }
    }

    /**
     * Opening half of the ad pair; onAdEnd reports the end of the ad.
     */
    @Override
    public void onAdStart() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onAdStart();
                    }
                }
            }
        }
    }

    /**
     * Both flags go to every component unchanged, so each one can tell whether the end came from a
     * message and whether it was the first ad.
     */
    @Override
    public void onAdEnd(boolean fromMessage, boolean isFirstAd) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onAdEnd(fromMessage, isFirstAd);
                    }
                }
            }
        }
    }

    /**
     * Called as the ad countdown changes; the current value is forwarded as is.
     */
    @Override
    public void onAdDownCountChanged(int cur) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onAdDownCountChanged(cur);
                    }
                }
            }
        }
    }

    /**
     * Both the previous and current values reach components, so a component can react only when
     * the value actually changes, for example from 3 to 2.
     */
    @Override
    public void onAdCanSkipDownCountChanged(int last, int cur) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onAdCanSkipDownCountChanged(last, cur);
                    }
                }
            }
        }
    }

    /**
     * The sole route by which playback errors reach components; handlePlayError further down has
     * an empty body.
     */
    @Override
    public void onPlayError(ErrorInfo info) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onPlayError(info);
                    }
                }
            }
        }
    }

    /**
     * The price type integer is forwarded without interpretation.
     */
    @Override
    public void onPriceBack(int priceType) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onPriceBack(priceType);
                    }
                }
            }
        }
    }

    /**
     * Broadcasts the new language to components; updateLanguage below has an empty body and sends
     * nothing on.
     */
    @Override
    public void onLanguageSwitched(LanguageInfo info) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onLanguageSwitched(info);
                    }
                }
            }
        }
    }

    /**
     * Passes the star info position to every component unchanged.
     */
    @Override
    public void onStarInfoSwitched(StarInfoPosition position) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onStarInfoSwitched(position);
                    }
                }
            }
        }
    }

    /**
     * The same speeds array is shared by every component, so changes made by one are visible to
     * the next.
     */
    @Override
    public void updateSupportSpeed(boolean support, int[] speeds) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.updateSupportSpeed(support, speeds);
                    }
                }
            }
        }
    }

    /**
     * Forwards a speed index, not a speed value; it is logged at debug level first.
     */
    @Override
    public void updateSpeed(int speedIndex) {
        LogUtil.d(TAG, "updateSpeed");
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.updateSpeed(speedIndex);
                    }
                }
            }
        }
    }

    /**
     * Forwarded to components as onDolbyAudioInfoCallback with the same info object.
     */
    @Override
    public void onDolbyStreamInfoCallback(SpecialStreamInfo mSpecialStreamInfo) {
        LogUtil.d(TAG, "onDolbyStreamInfoCallback");
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onDolbyAudioInfoCallback(mSpecialStreamInfo);
                    }
                }
            }
        }
    }

    /**
     * Uses the same SpecialStreamInfo type as the Dolby callback, but goes to
     * onDolbyPicInfoCallback; the component method that is called, not the argument, marks it as
     * picture information.
     */
    @Override
    public void onHDRStreamInfoCallback(SpecialStreamInfo mSpecialStreamInfo) {
        LogUtil.d(TAG, "onHDRStreamInfoCallback");
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onDolbyPicInfoCallback(mSpecialStreamInfo);
                    }
                }
            }
        }
    }

    /**
     * Forwards the countdown that precedes a mid-roll ad to every component.
     */
    @Override
    public void onMidADAdvanceDownCount(int downcount) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onMidADAdvanceDownCount(downcount);
                    }
                }
            }
        }
    }

    /**
     * Progress display begins here; stopShowPluginProgress ends it.
     */
    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.showPluginProgress(progressInfo);
                    }
                }
            }
        }
    }

    /**
     * Ends the progress display started by showPluginProgress on every component.
     */
    @Override
    public void stopShowPluginProgress() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.stopShowPluginProgress();
                    }
                }
            }
        }
    }

    /**
     * The controller argument is dropped; components receive only the preview info.
     */
    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController controller, SeekPreviewInfo info) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onSeekPreviewInfoReady(info);
                    }
                }
            }
        }
    }

    /**
     * Not part of any implemented interface; a public entry point that asks every component to
     * show its bottom view.
     */
    public void showBottomView() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onShowBottomView();
                    }
                }
            }
        }
    }

    /**
     * Simulates a down-arrow press. Each component in order receives a fresh ACTION_DOWN event,
     * and the first one that returns true ends the loop. With [A, B, C], where A returns false and
     * B returns true, C never sees the event. If no component handles it, nothing else happens.
     */
    public void playNextVideo() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        // Only a down event is built; no matching ACTION_UP event is sent to the
                        // component.
                        boolean handled = component.onDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
                        if (handled) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of playNextVideo with the up-arrow key code. It uses the same first-handler-wins
     * rule.
     */
    public void playPreVideo() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        boolean handled = component.onDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
                        if (handled) {
                            return ;
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the key-event helpers, this reaches every component regardless of what the others do.
     */
    public void moveSeekBar(boolean isForward) {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        component.onMoveSeekBar(isForward);
                    }
                }
            }
        }
    }

    /**
     * Routes a centre click to the components as a DPAD_CENTER key-down. Offering stops at the
     * first component that returns true.
     */
    public void handleAdTipCenterClick() {
        if (mManager != null){
            List<IPlayerComponent> components = mManager.getComponents();
            if (components != null){
                for (IPlayerComponent component: components){
                    if (component != null) {
                        boolean handled = component.onDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
                        if (handled) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * From here on, each contract method returns a fixed value or does nothing, independent of the
     * manager and its components.
     */
    @Override
    public int getMicStatus() {
        return 0;
    }

    @Override
    public int getDanmaLocation() {
        return 0;
    }

    /**
     * Always false, even after updateDanmaStatus(true), because that update has an empty body and
     * nothing is stored.
     */
    @Override
    public boolean getDanmaStatus() {
        return false;
    }

    @Override
    public void updateDanmaStatus(boolean isOpen) {

    }

    /**
     * Loop status is not stored: setLoopStatus discards its flag, and this method keeps returning
     * false.
     */
    @Override
    public boolean getLoopStatus(BasePlayInfo info) {
        return false;
    }

    @Override
    public void setLoopStatus(boolean isAutoPlay) {

    }

    @Override
    public boolean isLastBroadCastVideo(BasePlayInfo info) {
        return false;
    }

    @Override
    public void onFitnessReport(FitnessUrlInfo info) {

    }

    /**
     * Does not call onRelease, so the listener slots stay registered until onRelease is called
     * directly.
     */
    @Override
    public void onPlayerReleased() {

    }

    /**
     * Returning false reports that the click was not consumed.
     */
    @Override
    public boolean handleSingleClick() {
        return false;
    }

    @Override
    public boolean needShowQuitDialog() {
        return false;
    }

    @Override
    public boolean quitPipMode() {
        return false;
    }

    /**
     * This callback and the others down to onSeekComplete have empty bodies. First-frame and
     * completion events reach components only through onFirstFrameStart and onVideoCompletion.
     */
    @Override
    public void onFirstFrame(BasePlayInfo info) {
    }

    @Override
    public void onAdPaused() {
    }

    @Override
    public void onPlayerReleaseStarted() {
    }

    @Override
    public void onPlayerReseted() {
    }

    @Override
    public void onPlayerResetStarted() {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onSeekStart() {
    }

    @Override
    public void onAdPreparing() {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public int getPrivatePeopleCount() {
        return 0;
    }

    @Override
    public boolean isUiQuiting() {
        return false;
    }

    /**
     * Returns null, not an empty list, so callers must null-check before iterating. The same holds
     * for the other list getters below.
     */
    @Override
    public List<CustomerInfo> getNearByPeopleList() {
        return null;
    }

    @Override
    public int getCouponPeopleCount() {
        return 0;
    }

    /**
     * No hall id is available from this class; callers receive null.
     */
    @Override
    public String getCurrentHallId() {
        return null;
    }

    @Override
    public void recordPlayHistory(boolean forceUpdate) {

    }

    @Override
    public void requestPeopleList(boolean isAnimation) {

    }

    @Override
    public void requestFansCount(boolean isByTimer) {

    }

    @Override
    public boolean isHaveNextPageFans() {
        return false;
    }

    /**
     * The purchase and payment checks here and in the next two methods all answer false.
     */
    @Override
    public boolean checkNotBuyedButCanWatch() {
        return false;
    }

    @Override
    public boolean isOwnerOfCinema() {
        return false;
    }

    @Override
    public boolean currentVideoNeedPayForPlay() {
        return false;
    }

    @Override
    public void startInteractMessageLogin(boolean isBindPhone, String loginForResultFrom, String logMsg) {
    }

    /**
     * Both startLoginUi overloads ignore their arguments, so no login screen is opened from this
     * class.
     */
    @Override
    public void startLoginUi(boolean isBindPhone, boolean needPay, FeeDetailBean.PriceInfoBean priceInfo) {

    }

    @Override
    public void startLoginUi(boolean isBindPhone, boolean needPay, boolean fromPreview, FeeDetailBean.PriceInfoBean priceInfo) {

    }

    @Override
    public void setClickPip(boolean forceSmallScreenPlay) {
    }

    @Override
    public int getPublicPeopleCount() {
        return 0;
    }

    /**
     * Returns null rather than an empty count object.
     */
    @Override
    public ResponseFansCount getResponseFansCount() {
        return null;
    }

    @Override
    public List<CustomerInfo> getFansPeopleList() {
        return null;
    }

    @Override
    public void startFansPage() {

    }

    @Override
    public int getCinameVoiceStatus() {
        return 0;
    }

    @Override
    public String getContentDetailType() {
        return null;
    }

    @Override
    public void openVideoChat() {

    }

    @Override
    public void changeToFullScreenPlay() {
    }

    @Override
    public void inviteSelectedFriendsAndFans(String selectedList) {

    }

    @Override
    public void inviteAllFriendsAndFans() {

    }

    @Override
    public int getCinameWindowStatus() {
        return 0;
    }

    @Override
    public void updateFitnessData(HealthFitnessInfo healthFitnessInfo) {

    }

    @Override
    public void updateDanmaLocation(int location) {

    }

    @Override
    public void onVideoScreenSizeChanged(boolean full) {

    }

    @Override
    public boolean isHisenseJustSeeHim() {
        return false;
    }

    @Override
    public boolean supportSmallScreen() {
        return false;
    }

    /**
     * No bottom data is supplied; callers receive null.
     */
    @Override
    public ScreenFullBottomDataInfo getScreenFullBottomDataInfo() {
        return null;
    }

    @Override
    public String getTypeCode() {
        return null;
    }

    @Override
    public boolean currentVideoPlayError() {
        return false;
    }

    @Override
    public void updateCollectStatus(boolean isFavorite) {

    }

    @Override
    public boolean isShowVipEntryBtn() {
        return false;
    }

    /**
     * Null list; callers must guard before reading any hint.
     */
    @Override
    public List<String> getFullScreenRightTopHint() {
        return null;
    }

    @Override
    public boolean isFitnessModel() {
        return false;
    }

    @Override
    public void checkBuyedButAuthErr(ErrorInfo info) {
    }

    @Override
    public boolean isFatVideo() {
        return false;
    }

    @Override
    public void loopPlay() {

    }

    @Override
    public void startPay() {

    }

    @Override
    public void checkBuyedButPreview() {
    }

    /**
     * Does nothing with the streams; stream updates reach components only through
     * onStreamInfoUpdated.
     */
    @Override
    public void updateStreamInfo(List<Stream> streams) {

    }

    @Override
    public void onItemSelect(int position) {

    }

    /**
     * Ignores the switched stream; components are told of switches through onStreamSwitched.
     */
    @Override
    public void updateSwitchedStream(Stream switchStream) {

    }

    @Override
    public void updateVideoInfoAfterLoginAndBought(BasePlayInfo info) {

    }

    @Override
    public void showScreeningDialog(int type) {

    }

    @Override
    public void addPipFragment(TileShowBean tileItem) {

    }

    @Override
    public boolean needShowBroadCastView(BasePlayInfo curPlayInfo) {
        return false;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        return null;
    }

    @Override
    public List<ColumnShowBean> getRecommendList() {
        return null;
    }

    @Override
    public void onHeaderOrTailerSkipped(boolean isHeader) {

    }

    @Override
    public void refreshHallData() {
    }

    /**
     * Hall data is never provided here, so this getter returns null.
     */
    @Override
    public DataHallInfo getDataHallInfo() {
        return null;
    }

    @Override
    public boolean isShortDetail() {
        return false;
    }

    @Override
    public void isPreviewEnd(boolean isPreviewEnd) {

    }

    @Override
    public ResponseSideBar getShortCategoryPlayInfo() {
        return null;
    }

    @Override
    public boolean isPreviewComplete() {
        return false;
    }

    /**
     * Among the fixed-value methods, this one alone answers true, so collecting stays enabled for
     * callers.
     */
    @Override
    public boolean isSupportShowCollect() {
        return true;
    }

    @Override
    public boolean isScreenRoomDetail() {
        return false;
    }

    @Override
    public void startCinemaChat() {

    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    @Override
    public DataColumns getSportRecomColumns() {
        return null;
    }

    @Override
    public void onFitnessFrameReady() {

    }

    /**
     * Has an empty body; the error info, code and message are not passed on, and components learn
     * of errors only through onPlayError.
     */
    @Override
    public void handlePlayError(ErrorInfo info, String errorCode, String errorMsg, boolean needBlockPageChange) {

    }

    @Override
    public boolean isSportPIPMode() {
        return false;
    }

    /**
     * The screen-on request is ignored; nothing here changes the window flags.
     */
    @Override
    public void keepScreenOn(boolean isScreenOn) {

    }

    @Override
    public boolean isHaveKidsPlayRight(BasePlayInfo info) {
        return false;
    }

    @Override
    public boolean isHaveNextPageNearByUsers() {
        return false;
    }

    @Override
    public DynamicResultInfo.DynamicInfo getDynamicInfo() {
        return null;
    }

    @Override
    public String getNextPlayTitle() {
        return null;
    }

    @Override
    public void canGetHighFlowShortQrCode() {

    }

    @Override
    public ContentSourceItem getNextContentSourceItem(BasePlayInfo info) {
        return null;
    }

    /**
     * Has an empty body, unlike onLanguageSwitched, which broadcasts to components.
     */
    @Override
    public void updateLanguage(LanguageInfo info) {

    }

    @Override
    public String getAdTipTitle() {
        return null;
    }

    @Override
    public ScreenFullBottomCallListener getBottomCallListener() {
        return null;
    }

    @Override
    public boolean needTwoBackWhenFullScreenPlay() {
        return false;
    }

    @Override
    public void jumpToPayPage() {

    }

    @Override
    public void onVideoInfoSeted() {

    }

    @Override
    public void onVideoPauseStatusChanged() {

    }

    @Override
    public void loadJustSeeHimData() {

    }

    /**
     * This education callback and the two that follow have empty bodies, so controller, percent,
     * step and buffering values are discarded.
     */
    @Override
    public void onEduVideoStateChanged(IPlayerController controller, int percent, ErrorInfo errorInfo) {

    }

    @Override
    public void onEduVideoFirstFrameStart(IPlayerController controller, boolean step) {

    }

    @Override
    public void onEduVideoBufferingChanged(IPlayerController controller, boolean step, int cur) {

    }

    @Override
    public void onHeaderAdFirstFrameStart() {

    }

    /**
     * Live room changes are not forwarded; this method and updateLiveRoom both ignore the room
     * info.
     */
    @Override
    public void onLiveRoomInfoSwitched(LiveRoomInfo info) {

    }

    @Override
    public void updateLiveRoom(LiveRoomInfo info) {
    }
}
