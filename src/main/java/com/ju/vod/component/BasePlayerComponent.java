/*
 * Gives every IPlayerComponent callback an empty or false-returning body, so a concrete component
 * overrides only the events it needs. The one default that keeps state is onCreateView, which
 * stores the ComponentManager. The protected helpers then walk from that manager through its view
 * manager and player container to the PlayerVideoView. Each link is null-checked, so before
 * onCreateView, or while any piece of the chain is missing, the helpers return null (or an empty
 * id) instead of throwing.
 */
package com.ju.vod.component;

import android.content.Intent;
import android.view.KeyEvent;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

import java.util.List;

/**
 *
 * 实现IPlayerComponent的空实现，便于接入方挑选需要的方法重写
 *
 */
public abstract class BasePlayerComponent implements IPlayerComponent {

    /**
     * Set only in onCreateView; a subclass that overrides onCreateView without calling super
     * leaves this null, and every helper below then returns null or an empty id.
     */
    protected ComponentManager mManager;

    @Override
    public void onCreateView(ComponentManager manager) {
        mManager = manager;
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {

    }

    @Override
    public void onReduceClarity(Stream stream) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void beforeChangeResolution(String resolution) {

    }

    @Override
    public void beforeSetVideoInfo(BasePlayInfo videoInfo, boolean needFetchNft) {
    }

    @Override
    public void onLoadDetailDataResult(boolean complete) {

    }

    @Override
    public void setNetWorkStatus(boolean isConnect) {

    }

    /**
     * Returning false tells ComponentManager the key was not handled, so it offers the event to
     * the next registered component.
     */
    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    /**
     * The same contract applies on the dispatch path, which ComponentManager runs after calling
     * SpecialBackKeyControlManager.clearSaveState for the key.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onLanguageSwitched(LanguageInfo languageInfo) {

    }

    @Override
    public void onPriceBack(int priceBack) {

    }

    @Override
    public void onMidADAdvanceDownCount(int downCount) {

    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdEnd(boolean isSkip, boolean isFullScreen) {

    }

    @Override
    public void onAdDownCountChanged(int downCount) {

    }

    @Override
    public void onAdCanSkipDownCountChanged(int downCount, int resId) {

    }

    @Override
    public void onRequestUserProfileSuccess() {

    }

    @Override
    public void onCloseSpeed() {

    }

    @Override
    public void onCancelBufferWhenFirstFrameStart() {

    }

    @Override
    public void resumePlayer() {

    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus) {

    }

    @Override
    public void onStreamInfoUpdated(List<Stream> streamList) {

    }

    @Override
    public void onStreamSwitched(Stream stream, boolean isFromPluginSelected, boolean playerReady, boolean isPlayErrorChangeStream, boolean isPreviewPlay) {

    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition position) {

    }

    @Override
    public void onHeaderViewReady() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void updateSpeed(int scale) {

    }

    @Override
    public void updateSupportSpeed(boolean needUpdate, int[] supportSpeed) {

    }

    @Override
    public void onDolbyAudioInfoCallback(SpecialStreamInfo dolbyAudioInfo) {

    }

    @Override
    public void onDolbyPicInfoCallback(SpecialStreamInfo dolbyPicInfo) {

    }

    @Override
    public void onVideoPreparing(BasePlayInfo curPlayInfo) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onBufferStart() {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onFirstFrameStart() {

    }

    @Override
    public void onPreviewStateChanged() {

    }

    @Override
    public void onPreviewComplete() {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onPositionChange(int pos, int dur) {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onSeekPreviewInfoReady(SeekPreviewInfo seekPreviewInfo) {

    }

    @Override
    public void onPlayError(ErrorInfo errorInfo) {

    }

    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean isPreviewPlay) {

    }

    @Override
    public void setVideoScreenSize(int screenWidth, int screenHeight) {

    }

    @Override
    public void showValidityDataTipsView() {

    }

    @Override
    public void onRightChange() {

    }

    @Override
    public void onVideoContainerFocusChange(boolean hasFocus) {

    }

    @Override
    public void onViewCanBeShown(Class clz) {

    }

    @Override
    public void onViewDismissed(Class clz, IPlayerComponentView view, boolean sameView) {

    }

    /**
     * Capability queries default to false, so a component claims movie-type or series handling
     * only by overriding them.
     */
    @Override
    public boolean isDetailMovieType() {
        return false;
    }

    @Override
    public boolean isSupportDetailMovieType() {
        return false;
    }

    @Override
    public boolean isSeries() {
        return false;
    }

    @Override
    public boolean isSupportSeries() {
        return false;
    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo info) {

    }

    @Override
    public void stopShowPluginProgress() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * ComponentManager ORs every component's result, so this false default never turns the
     * combined value true.
     */
    @Override
    public boolean onActivityResume() {
        return false;
    }

    @Override
    public void onActivityPause() {

    }

    /**
     * The favorite and loop defaults pair a false handler flag with a false status, so a component
     * that does not override them reports neither support nor an active state.
     */
    @Override
    public boolean getFavoriteStatus() {
        return false;
    }

    @Override
    public boolean isFavoriteHandler() {
        return false;
    }

    @Override
    public boolean getLoopStatus(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public boolean isLoopStatusHandler() {
        return false;
    }

    /**
     * Returns the video id of the current play info, or an empty string when the lookup chain
     * yields no play info.
     */
    protected String getVideoMediaId(){
        BasePlayInfo info = getPlayerVideoInfo();
        return info!=null?info.getmVideoId():"";
    }

    /**
     * Walks mManager, its IViewManager, the container from getPlayerView and that container's
     * video view, and returns the video view's current info; any null link ends the walk with
     * null.
     */
    protected BasePlayInfo getPlayerVideoInfo(){
        if(mManager!=null){
            IViewManager manager = mManager.getViewManager();
            if(manager!=null){
                VodDetailVideoFrameContainer contain = manager.getPlayerView();
                if(contain!=null){
                    PlayerVideoView videoView = contain.getVideoView();
                    if(videoView!=null){
                        return videoView.getVideoInfo();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does the same walk as getPlayerVideoInfo but stops one step earlier and returns the
     * PlayerVideoView itself, which may be null.
     */
    protected PlayerVideoView getVideoView(){
        if(mManager!=null){
            IViewManager manager = mManager.getViewManager();
            if(manager!=null){
                VodDetailVideoFrameContainer contain = manager.getPlayerView();
                if(contain!=null){
                    return contain.getVideoView();
                }
            }
        }
        return null;
    }
}
