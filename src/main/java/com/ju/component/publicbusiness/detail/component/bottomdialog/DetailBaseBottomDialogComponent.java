/*
 * Connects the detail-page component to the bottom player menu by implementing
 * IPlayerMenuListener, BottomGetDataListener and BottomItemClickListener in one class. The menu
 * pulls data through the getters, reports user choices through the menuItem and on...Click
 * callbacks, and routes voice commands through the respond... methods. Every query here answers
 * null, false or 0 and every callback does nothing, apart from getPlayInfo and getProductCode,
 * which forward to DetailBaseComponent. A subclass changes behavior by overriding the members it
 * needs, and any member it leaves alone keeps these neutral answers. The class holds no state of
 * its own.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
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
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.StarInfoPosition;

import java.util.List;

/**
 * <pre>
 *     desc   : 详情页底部菜单
 * </pre>
 */
public class DetailBaseBottomDialogComponent extends DetailBaseComponent implements IPlayerMenuListener, BottomGetDataListener, BottomItemClickListener {
    /**
     * Protected so subclasses can use them. This is the key of an Android read-only system
     * property (the ro. prefix means it can be set only once), and the constant below is the
     * string that marks XDR as supported.
     */
    protected static final String TV_XDR = "ro.his.tv.xdr_support";
    protected static final String XDR_SUPPORT = "1";

    /**
     * Returns null rather than an empty list. getVoiceEventKeyList, getRecommendList and
     * getBroadCastList do the same, so callers must treat null as no data.
     */
    @Override
    public List<ColumnShowBean> getMusicData() {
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

    @Override
    public void addPipFragment(TileShowBean mTileShowBean) {

    }

    @Override
    public boolean isSportPIPMode() {
        return false;
    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    /**
     * Neither dismissMenu nor dismissMenuDelay closes anything here, and no delay is scheduled.
     */
    @Override
    public void dismissMenu() {

    }

    @Override
    public void dismissMenuDelay() {

    }

    @Override
    public void fitnessVideoModelLoadOtherVideo(TileShowBean mTileShowBean) {

    }

    /**
     * No media, subscriber, license, customer or token data is available here, so these getters
     * return null until a subclass overrides them.
     */
    @Override
    public MediaInfo getMediaInfo() {
        return null;
    }

    @Override
    public String getSubscriberId() {
        return null;
    }

    @Override
    public PackageFromInfo createPackage(Context context) {
        return null;
    }

    @Override
    public List<ColumnShowBean> getRecommendList() {
        return null;
    }

    @Override
    public RecommendResultShowBean getRecommendResultBean() {
        return null;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        return null;
    }

    @Override
    public StarInfoPosition getCurrentStarPositionInfo() {
        return null;
    }

    @Override
    public boolean isCarouselViewFullScreenNotActivity() {
        return false;
    }

    @Override
    public String getPlayDefinitionByVender() {
        return null;
    }

    @Override
    public boolean isShortDetail() {
        return false;
    }

    @Override
    public void jumpToPay() {

    }

    @Override
    public void loadSourceItems(int currentPageIndex) {

    }

    /**
     * isResourceBought, isDetailBought, isHavePlayRights, isVIP and isBuied all answer false,
     * whatever arguments they receive.
     */
    @Override
    public boolean isResourceBought(String productCode, String packageCode) {
        return false;
    }

    @Override
    public View getClipListView() {
        return null;
    }

    @Override
    public View getPlayListView() {
        return null;
    }

    @Override
    public boolean isSinglePackageLoginStatus(String resourceId) {
        return false;
    }

    /**
     * Returns false whatever arguments it gets, and reads none of them.
     */
    @Override
    public boolean canShowLoginOrFeeResolution(String endTime, BasePlayInfo videoInfo, boolean needLogin, String param) {
        return false;
    }

    @Override
    public String getLicenseCode() {
        return null;
    }

    @Override
    public String getCustomerId() {
        return null;
    }

    @Override
    public void closeScreenListen() {

    }

    @Override
    public String getPreviousRecInfo() {
        return null;
    }

    @Override
    public String getContentDetailType() {
        return null;
    }

    @Override
    public boolean isDetailBought() {
        return false;
    }

    /**
     * Returns null for any content, package or product code, so callers get no VIP pay button
     * info.
     */
    @Override
    public VipPayDataInfo getFeeVipButtonInfo(String contentId, String packageId, String productCode) {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    /**
     * Returns 0 as the play scene, so a caller comparing against its own scene codes sees scene 0
     * here.
     */
    @Override
    public int getPlayScene() {
        return 0;
    }

    /**
     * hasClipVideos answers false, which matches getClipListView and getPlayListView returning
     * null, so no clip list is offered.
     */
    @Override
    public boolean hasClipVideos() {
        return false;
    }

    /**
     * Returns false without consulting TV_XDR, so XDR reads as off, and menuItemXDRClick likewise
     * changes nothing.
     */
    @Override
    public boolean getXDRState() {
        return false;
    }

    /**
     * getVoiceProgress returns 0 and setVoiceProgress ignores its value, so a value that is set is
     * never read back. The second voice progress pair behaves the same way.
     */
    @Override
    public int getVoiceProgress() {
        return 0;
    }

    @Override
    public int getSecondVoiceProgress() {
        return 0;
    }

    @Override
    public boolean isAdPlaying() {
        return false;
    }

    /**
     * One of only two members with real behavior. It returns the video info held by
     * DetailBaseComponent through getPlayerVideoInfo, so the menu sees the same play info as the
     * rest of the detail component.
     */
    @Override
    public BasePlayInfo getPlayInfo() {
        return getPlayerVideoInfo();
    }

    @Override
    public boolean isFitnessModel() {
        return false;
    }

    @Override
    public boolean isHavePlayRights(BasePlayInfo basePlayInfo) {
        return false;
    }

    @Override
    public boolean isVIP(BasePlayInfo basePlayInfo) {
        return false;
    }

    /**
     * Returns 0 for any page index, and loadSourceItems does nothing, so no source pages are
     * reported or loaded.
     */
    @Override
    public int getSourceItemPageNum(int currentPageIndex) {
        return 0;
    }

    @Override
    public boolean isBuied(BasePlayInfo videoInfo) {
        return false;
    }

    /**
     * Selecting an episode or source item does nothing here, and the same holds for
     * onTVSeriesItemClick and the other series and video click callbacks further down.
     */
    @Override
    public void playSelectVideo(ContentSourceItem contentSourceItem, int index) {

    }

    @Override
    public void setVoiceProgress(int voiceProgress) {

    }

    @Override
    public void unSelectCurBottomView() {

    }

    @Override
    public void setSecondVoiceProgress(int voiceProgress) {

    }

    /**
     * Answers false until a subclass overrides it, and isAdPlaying likewise answers false.
     */
    @Override
    public boolean isFirstFrameStarted() {
        return false;
    }

    @Override
    public boolean isVFitness() {
        return false;
    }

    @Override
    public void showInteractMessage(String titleMsg, String showMsg) {

    }

    @Override
    public void menuItemSingleSetClick(boolean isCheck) {

    }

    @Override
    public void menuItemWeiboShareClick() {

    }

    /**
     * Unlike the other menuItem callbacks, this one returns a result: always false, whatever
     * isPlayLoop holds.
     */
    @Override
    public boolean menuItemPlayLoopClick(boolean isPlayLoop) {
        return false;
    }

    /**
     * The display size, Dolby, speed, language, resolution and crop callbacks receive the user's
     * choice and drop it, so this class applies nothing.
     */
    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize displaySize) {

    }

    @Override
    public void menuItemTusouClick(StatusManager.PlaySetStatus playSQ) {

    }

    @Override
    public void menuItemDanmuLocationClick(int lineNum) {

    }

    @Override
    public void menuItemDolbyPicClick(PlaySetInfo playSetInfo) {

    }

    @Override
    public void menuItemDolbyAudioClick(PlaySetInfo playSetInfo) {

    }

    @Override
    public void menuItemSpeedClick(int speedTag) {

    }

    @Override
    public void menuItemLanguagelick(LanguageInfo languageInfo) {

    }

    /**
     * A change of collect status is not stored, so nothing here can report it later.
     */
    @Override
    public void updateCollectStatus(boolean isCollected) {

    }

    @Override
    public void menuItemRelayServiceClick() {

    }

    @Override
    public void menuItemLiveRoomClick(LiveRoomInfo liveRoomInfo) {

    }

    /**
     * The report callbacks send nothing: the field, button name, phoneOrPad and highLight values
     * are all dropped.
     */
    @Override
    public void reportTencentDetailLog(String field) {

    }

    @Override
    public void reportBtnEvent(String btnName, String phoneOrPad, boolean highLight) {

    }

    @Override
    public BottomContentDetail getBottomContentDetail() {
        return null;
    }

    @Override
    public void setHasRecommendTab(boolean hasData) {

    }

    @Override
    public void menuItemXDRClick(boolean flag) {

    }

    @Override
    public void menuItemResolutionClick(String resolution) {

    }

    @Override
    public void menuItemPlayCropClick(Config.PlayCrop cropStatus) {

    }

    @Override
    public void menuItemClickShare() {

    }

    /**
     * The other member with real behavior. It returns DetailBaseComponent's product code
     * unchanged.
     */
    @Override
    public String getProductCode() {
        return super.getProductCode();
    }

    @Override
    public void fitnessVideoVoiceChange(int voiceProgress, float supportVoice) {

    }

    @Override
    public void pipModeOnItemClick(View view, ItemBean itemBean, TileShowBean mTileShowBean) {

    }

    @Override
    public void menuItemMenuKeyClick() {

    }

    /**
     * Every respond... voice method from here down to respondConfirmAction returns false and reads
     * neither the message nor the handler.
     */
    @Override
    public boolean respondVoiceSettingAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondVoiceEventAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondNextEpisodeAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondOpenAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondBackwardAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondForwardAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondPLayAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondPauseAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondReturnAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondMenuAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondLeftAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondRightAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondNextLineAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondPreviousLineAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public boolean respondConfirmAction(VoiceMessage voiceMessage, Handler mHandler) {
        return false;
    }

    @Override
    public void notSupportSkipHeader() {

    }

    @Override
    public void itemOpenOrCloseClick(StatusManager.PlaySetStatus playSetStatus, boolean isHide, int recommendType) {

    }

    @Override
    public void onSeriesClick(int click) {

    }

    @Override
    public void onItemSelect(int click) {

    }

    @Override
    public void onVideoItemClick(int click) {

    }

    @Override
    public void onTVSeriesItemClick(ContentSourceItem item, int pos, boolean jumpToNext) {

    }

    @Override
    public void onJustSeeHimClick(StarInfoPosition item, String poster, int whichVideoList) {

    }

    /**
     * Returns null, so callers get no StatusManager.Status from this base class.
     */
    @Override
    public StatusManager.Status getStatus() {
        return null;
    }

    /**
     * Ignores the isPip flag, so isSportPIPMode above still answers false after any call.
     */
    @Override
    public void setPip(boolean isPip) {

    }
}
