/*
 * Supplies default bodies for the bottom-dialog data, click, menu, voice and playback callbacks on
 * top of the video detail base component. Each void callback does nothing, and each query answers
 * a fixed false, null or 0. The exception is getPlayInfo, which forwards to the inherited
 * getPlayerVideoInfo. A subclass can override only the members it needs and inherit these inert
 * answers for the rest. No fields are declared here, so nothing is shared between calls and they
 * can arrive in any order.
 */
package com.ju.vod.component.bottom;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.BottomContentDetail;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomVodListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.vod.component.VideoDetailBaseComponent;

import java.util.List;

/**
 * Declared without abstract, so the compiler requires every abstract method of the four interfaces
 * to have a body here or in VideoDetailBaseComponent.
 */
public class BaseBottomDialogComponent extends VideoDetailBaseComponent
        implements BottomGetDataListener, BottomItemClickListener,
        IPlayerMenuListener, BottomVodListener {

    /**
     * The key code is ignored, so a selection has no effect under this default.
     */
    @Override
    public void onItemSelect(int keyCode) {}

    @Override
    public boolean isResourceBought(String productCode, String licenseCode) {
        // Answers false for any product and license codes, null included, since neither argument
        // is read.
        return false;
    }

    /**
     * singlePackageMenu单包会员 根据包产品码获取购买状态,true代表已购买,false代表未购买
     */
    @Override
    public boolean isSinglePackageLoginStatus(String packageCode) {
        // The package code is not read either, so every package, null included, comes back as not
        // bought.
        return false;
    }

    /***
     * 获取数据
     */
    @Override
    public List<ColumnShowBean> getRecommendList() {
        // Returns null rather than an empty list, so a caller must check for null before iterating
        // the result.
        return null;
    }

    /***
     * 获取数据
     */
    @Override
    public List<ColumnShowBean> getMusicData() {
        // Null as well, so no music columns are supplied by default.
        return null;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        // Null, like the other column lists here.
        return null;
    }

    /***
     * 获取播放播放码率
     */
    @Override
    public String getPlayDefinitionByVender() {
        // No definition is reported; callers get null.
        return null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        // No media info is available by default; callers receive null.
        return null;
    }

    @Override
    public boolean getXDRState() {
        // XDR is reported as off.
        return false;
    }

    @Override
    public void onSeriesClick(int keyCode) {
    }

    @Override
    public boolean isBuied(BasePlayInfo basePlayInfo) {
        // Reports any play info as not bought; the argument, null included, is never read.
        return false;
    }

    /**
     * 播放权限控制
     *
     * @return true表示播放
     * false表示不能播放
     */
    @Override
    public boolean isHavePlayRights(BasePlayInfo basePlayInfo) {
        // Always false, which by the contract above means no play info may play until a subclass
        // overrides this.
        return false;
    }

    /**
     * 播放权限控制
     *
     * @return true表示会员
     * false表示非会员
     */
    @Override
    public boolean isVIP(BasePlayInfo basePlayInfo) {
        // Likewise false for any input, meaning non-member by the contract above.
        return false;
    }

    @Override
    public boolean getFavoriteStatus() {
        // Always false, and updateCollectStatus below stores nothing, so a value passed there is
        // never reflected here.
        return false;
    }

    @Override
    public void updateCollectStatus(boolean isSelect) {

    }

    @Override
    public boolean isVFitness() {
        // The content-type and mode checks from here through isESportsType all answer false by
        // default.
        return false;
    }

    /**
     * 是否短视频详情
     */
    @Override
    public boolean isShortDetail() {
        return false;
    }

    /**
     * 体育画中画
     */
    @Override
    public boolean isSportPIPMode() {
        return false;
    }

    @Override
    public boolean isAdPlaying() {
        return false;
    }

    /**
     * 是电竞类型
     */
    @Override
    public boolean isESportsType() {
        return false;
    }

    /**
     * The void click and menu callbacks from here to closeScreenListen have empty bodies, so key
     * codes, definitions, play-set info and the other arguments are discarded.
     */
    @Override
    public void onVideoItemClick(int keyCode) {
    }

    @Override
    public void onSoundOrImageClick(String istype) {
    }

    @Override
    public void setPip(boolean bool) {
    }

    @Override
    public void onTVSeriesItemClick(ContentSourceItem seriesEpisodeInfo, int parent, boolean isInit) {
    }

    @Override
    public void setHasRecommendTab(boolean hasRecommend) {
    }

    @Override
    public void menuItemSpeedClick(int speedIndex) {
    }

    @Override
    public void menuItemDolbyAudioClick(PlaySetInfo playSetInfo) {
    }

    @Override
    public void menuItemResolutionClick(String definition) {
    }

    @Override
    public void menuItemWeiboShareClick() {
    }

    @Override
    public void menuItemRelayServiceClick() {
    }

    @Override
    public boolean menuItemPlayLoopClick(boolean isOpen) {
        // This is the only menu click in the group that returns a value, and it reports false
        // whatever isOpen was.
        return false;
    }

    @Override
    public void menuItemSingleSetClick(boolean isOpen) {
    }

    @Override
    public void menuItemDanmuLocationClick(int location) {
    }

    @Override
    public void menuItemDolbyPicClick(PlaySetInfo playSetInfo) {
    }

    @Override
    public void menuItemXDRClick(boolean isOpen) {
    }

    @Override
    public void menuItemLiveRoomClick(LiveRoomInfo liveRoomInfo) {
    }

    @Override
    public void menuItemLanguagelick(LanguageInfo languageInfo) {
    }

    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize displaySize) {
    }

    @Override
    public void menuItemPlayCropClick(Config.PlayCrop playCrop) {
    }

    @Override
    public void dismissMenu() {
    }

    @Override
    public void closeScreenListen() {
    }

    /**
     * item：选择(开启、关闭)操作
     */
    @Override
    public void itemOpenOrCloseClick(StatusManager.PlaySetStatus status, boolean isSelect, int tag) {
    }

    @Override
    public int getSourceItemPageNum(int i) {
        // Page number 0 for any index i.
        return 0;
    }

    @Override
    public String getCustomerId() {
        // The customer id, and the voice event key list and key below, are all null by default.
        return null;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        return null;
    }

    @Override
    public String getVoiceEventKey() {
        return null;
    }

    /**
     * 刷新数据：视频
     */
    @Override
    public void loadSourceItems(int count) {
    }

    @Override
    public void menuItemTusouClick(StatusManager.PlaySetStatus status) {
    }

    /**
     * 获取语音进度
     */
    @Override
    public int getVoiceProgress() {
        // Fixed at 0, because setVoiceProgress below keeps nothing, so a progress set there is not
        // read back here.
        return 0;
    }

    /**
     * 设置语音进度
     */
    @Override
    public void setVoiceProgress(int progress) {
    }

    /**
     * 获取语音进度
     */
    @Override
    public int getSecondVoiceProgress() {
        // The second progress behaves the same way: it stays 0 regardless of
        // setSecondVoiceProgress.
        return 0;
    }

    /**
     * 设置语音进度
     */
    @Override
    public void setSecondVoiceProgress(int secondProgress) {
    }

    @Override
    public boolean isDetailBought() {
        // The detail is reported as not bought.
        return false;
    }

    /**
     * 竖屏详情页，跳转到支付页面语音控制
     */
    @Override
    public void jumpToPay() {
    }

    @Override
    public boolean isLoopStatusHandler() {
        // Loop status handling answers false.
        return false;
    }

    @Override
    public void reportTencentDetailLog(String eventKey) {
    }

    /**
     * Reports nothing; the depth, button name and visibility flag are not read.
     */
    @Override
    public void reportBtnEvent(final String depth2,final String btnName,final boolean isVisib) {
    }




    @Override
    public BottomContentDetail getBottomContentDetail() {
        // No bottom content detail is built; the result is null.
        return null;
    }
    @Override
    public PackageFromInfo createPackage(Context mContext) {
        // The context is not read and no package info is created; the result is null.
        return null;
    }
    @Override
    public int getPlayScene() {
        // Play scene 0 by default.
        return 0;
    }
    /**
     * 播放列表的View
     */
    @Override
    public View getPlayListView() {
        // No play list view is created here, so callers receive null.
        return null;
    }

    /*
    * 片段
    * */
    @Override
    public View getClipListView() {
        return null;
    }

    /***
     * 判断该video是否有片段
     */
    @Override
    public boolean hasClipVideos() {
        // False, matching getClipListView above, which returns null.
        return false;
    }

    @Override
    public RecommendResultShowBean getRecommendResultBean() {
        return null;
    }
    @Override
    public void fitnessVideoVoiceChange(int i, float v) {
    }
    @Override
    public void onJustSeeHimClick(StarInfoPosition newPosition, String name, int videoId) {

    }
    @Override
    public BasePlayInfo getPlayInfo() {
        // The only query here without a fixed answer: it forwards whatever the inherited
        // getPlayerVideoInfo returns, so its result depends on the base component.
        return getPlayerVideoInfo();
    }
    @Override
    public StatusManager.Status getStatus() {
        // No status object; null.
        return null;
    }

    @Override
    public String getContentDetailType() {
        return null;
    }

    @Override
    public void playSelectVideo(ContentSourceItem item, int index) {

    }

    @Override
    public StarInfoPosition getCurrentStarPositionInfo() {
        return null;
    }

    @Override
    public void menuItemMenuKeyClick() {

    }

    @Override
    public void notSupportSkipHeader() {

    }

    @Override
    public void fitnessVideoModelLoadOtherVideo(TileShowBean tileShowBean) {

    }

    @Override
    public void dismissMenuDelay() {

    }

    @Override
    public void unSelectCurBottomView() {

    }

    @Override
    public void menuItemClickShare() {

    }

    @Override
    public VipPayDataInfo getFeeVipButtonInfo(String productCode, String subsProductCode, String subsPackageCode) {
        // No VIP pay button info for any product, subscription product or package code; the result
        // is null.
        return null;
    }

    @Override
    public boolean canShowLoginOrFeeResolution(String definition, BasePlayInfo basePlayInfo, boolean needLogin, String subsPackageCode) {
        // False for every definition and play info, whether or not needLogin is set.
        return false;
    }

    @Override
    public String getProductCode() {
        return null;
    }

    @Override
    public void pipModeOnItemClick(View view, ItemBean itemBean, TileShowBean tileBean) {

    }

    @Override
    public void addPipFragment(TileShowBean tileShowBean) {

    }

    @Override
    public String getLicenseCode() {
        // The license code, and the subscriber id and token below, are null by default, like
        // getProductCode above.
        return null;
    }

    @Override
    public String getSubscriberId() {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public boolean isCarouselViewFullScreenNotActivity() {
        // False, and isFirstFrameStarted below is false too.
        return false;
    }

    @Override
    public boolean isFirstFrameStarted() {
        return false;
    }

    @Override
    public void showInteractMessage(String title, String content) {

    }

    //*****************返回值为false的接口***************

    //语音点击菜单控制
    @Override
    public boolean respondVoiceSettingAction(VoiceMessage voiceMessage, Handler handler) {
        // Every voice responder from here to respondScreenKeyword answers false without reading
        // the message or posting to the handler.
        return false;
    }

    @Override
    public boolean respondVoiceEventAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音下一集控制
    @Override
    public boolean respondNextEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音上一集控制
    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音不支持的集数控制
    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音返回操作控制
    @Override
    public boolean respondReturnAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音继续播放控制
    @Override
    public boolean respondPLayAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音前进控制
    @Override
    public boolean respondForwardAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音后退控制
    @Override
    public boolean respondBackwardAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音暂停播放控制
    @Override
    public boolean respondPauseAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音确定操作控制
    @Override
    public boolean respondConfirmAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    //语音跳转播放控制
    @Override
    public boolean respondSkipAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondMenuAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondOpenAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondRightAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondLeftAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextLineAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPreviousLineAction(VoiceMessage voiceMessage, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondScreenKeyword( VoiceMessage message, Handler handler) {
        return false;
    }
    /**
     * Empty body, so nothing is shown by default.
     */
    @Override
    public void showZestIntroduce() {

    }
}
