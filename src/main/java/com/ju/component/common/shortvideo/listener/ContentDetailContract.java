/*
 * Holds the shared vocabulary of the content-detail screens: integer codes for detail kind, cinema
 * type, follow state, appointment state and player view state, string keys and action names, and
 * the presenter contract that a detail screen works through. The class keeps no state and runs no
 * logic. Every member is a compile-time constant or part of the nested interface, so callers agree
 * with each other only by using the same names. IBaseDetailPresenter gathers loading, player
 * control, payment, login, play history, reporting and lifecycle calls into the one contract a
 * detail presenter must answer.
 */
package com.ju.component.common.shortvideo.listener;

import android.content.Intent;
import android.os.Bundle;

import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.adapt.social.entity.fans.ResponseFansCount;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.TileDetail;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysonline.homepage.entity.VideoInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;

import java.util.List;

/**
 * Every int and String here is a public static final constant with a literal value, so Java copies
 * the value into each class that uses it at compile time. Changing a value therefore needs every
 * user rebuilt, or the old and new values will be mixed at run time.
 */
public class ContentDetailContract {
    /**
     * SINGLE_DETAIL is 1 and WHOLE_CINAME is 4. Note that 1 is also PRIVATE_CINAME, FOLLOW, IS_AI
     * and APPOINT_ONLINE, so a bare int of 1 cannot tell on its own which set of codes it came
     * from.
     */
    public static final int SINGLE_DETAIL = 1;
    public static final int WHOLE_CINAME = 4;
    /**
     * 商用
     */
    public static final int PUBLIC_CINAME = 2;
    /**
     * 个人
     */
    public static final int PRIVATE_CINAME = 1;
    /**
     * The keys from here down are plain strings, and a writer and a reader must use the same
     * constant. Bundle getters return a default when a key is absent, so a misspelt literal fails
     * silently instead of throwing.
     */
    public static final String KEY_IS_ALIVE = "isAlive";
    public static final String KEY_SHORT_RELATED = "shortRelatedItem";
    public static final String KEY_IS_SHORT_RELATED = "isShortRelated";
    public static final String KEY_IS_JKD_SHORT_RELATED = "isJkdShortRelated";
    public static final String KEY_IS_SHORT_CATEGORY = "isShortCategory";
    public static final String KEY_IS_HAS_CATEGORY_LIST = "isHasCategoryList";
    public static final String KEY_NOT_SHOW_COLLECT = "isShowCollect";
    public static final String KEY_PACKAGE_VIP_ID = "packageVipId";
    public static final String KEY_ERROR_MESSAGE = "errorMsg";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_RESPONSE_TRAILERLIST = "ResponseTrailerList";
    public static final String KEY_PROGRAM_ID = "programId";
    public static final String KEY_EPISODE_POSITION = "episodePosition";
    public static final String KEY_VIP_PRICE = "vipPrice";

    public static final String KEY_FRAGMENT_INDEX = "fragmentIndex";
    public static final String KEY_IS_ESPORTS = "isESports";
    public static final String KEY_VERTICAL_PAGE = "vertical";
    public static final String KEY_WECHAT = "weChat";
    public static final String KEY_DETAIL_URI = "detailUri";

    public static final String SRC_PACKAGE_NAME = "srcPackageName";
    public static final String KEY_FROM_WHERE = "fromWhere";
    public static final String KEY_CINEMA_EXTRA = "cinemaExtra";
    public static final String KEY_CONTENT_DETAIL = "contentDetail";

    public static final String RESOURCE_PACKAGE_NAME = "resourcePackageName";//资源页面packageName
    /**
     * These are fully qualified action strings, so they must match, character for character, the
     * strings used on the other side of the exchange. Otherwise the cinema invite, chat, camera,
     * microphone, speaker and hang-up actions are never matched.
     */
    public static final String CINEMA_INVITE = "com.zalmevik.videochat.social.CINEMA_INVITE";//邀请看电影
    public static final String CINEMA_CHAT = "com.zalmevik.videochat.social.CINEMA_CHAT";//在观影间聊天
    public static final String CLICK_CAMERA = "com.zalmevik.tv.videochat.control.ClickCamera";//点击相机按钮
    public static final String CLICK_MIC = "com.zalmevik.tv.videochat.control.ClickMic";//点击麦克风按钮
    public static final String CLICK_AUDIO = "com.zalmevik.tv.videochat.control.ClickAudio";//点击音响按钮
    public static final String CINEMA_CHAT_OUT = "com.zalmevik.tv.videochat.activity.chat.BaseChatTvActivity.HangUpReceiver";//观影间挂断通知

    public static final String KEY_SOURCE_ITEM_PAGE = "sourceItemPage"; //多源视频选集位置
    public static final String KEY_SOURCE_ITEM_MAP = "sourceItemMap"; //多源列表
    public static final String KEY_PAGE = "page";
    public static final String KEY_SHOW_DETAIL = "showDetail";
    public static final String EXCHANGE_SUCCESS = "point_coupon_success";
    /**
     * Kept as text because error codes reach handlePlayError as a String. Compare with equals,
     * because == on two equal strings can be false when they are not the same object.
     */
    public static final String OFFLINE_ERROR_CODE = "231002";

    /**
     * "startPosition" is a generic value. Any other entry put under the same text into the same
     * Bundle would overwrite it.
     */
    public static final String KEY_SHORT_VIDEO_START_POSITION = "startPosition";
    public static final String KEY_FROM_SHORT_VIDEO_FAVORITE_TAB = "isFromShortVideoFavoriteTab";

    public static final String KEY_SHORT_CATEGORY_INDEX = "shortCategoryIndex";


    /**
     * Follow relation codes: 0 for none (after a cancel), 1 for following and 2 for mutual
     * following.
     */
    public static final int FOLLOW = 1;
    public static final int CANCEL_FOLLOW = 0;
    public static final int EACH_OTHER_FOLLOW = 2;
    public static final int IS_AI = 1;


    /**
     * Fifteen rows per page, so a list of 40 items takes three pages: 15, 15 and then 10.
     */
    public static final int MEDIA_LIST_PAGE_ROWS = 15;
    public static final int APPOINT_ONLINE = 1;//预约成功
    public static final int APPOINT_NORMAL = 0;//空
    public static final int APPOINT_UPDATE = 2;//预约提示更新

    //是否是语音精简版集点
    public static final String KEY_VOICE_SHORT_MOVIE = "voiceShortMovie";



    /**
     * Player view states run stop 0, preload 1, start 2, pause 3. setVideoViewState on the
     * presenter and showNormalView on the collection view both take such a code as a plain int, so
     * nothing rejects other values.
     */
    public final static int VIDEO_VIEW_STATE_STOP = 0;//播放器停止状态
    public final static int VIDEO_VIEW_STATE_PRELOAD = 1;//播放器预载状态
    public final static int VIDEO_VIEW_STATE_START = 2;//播放器开始状态
    public final static int VIDEO_VIEW_STATE_PAUSE = 3;//播放器暂停状态

    /**
     * Groups lifecycle hooks (handleViewStart, handleViewResume, handleViewStop, destroy) and
     * player controls (preloadPlayer, preparePlayer, startPlayer, pausePlayer, resumePlayer,
     * stopPlayer, releasePlayer). The interface itself fixes no order for these calls, so each
     * implementation sets and must guard its own order. ICollectShortCategoryDetailPresenter
     * extends this contract.
     */
    public interface IBaseDetailPresenter {
        void preloadPlayer();//预载播放器
        void init(Bundle data);
        boolean isSeries();
        void onVideoCompletion(BasePlayInfo playInfoBean, boolean isFree);
        boolean currentVideoNeedPayForPlay();
        List<ColumnShowBean> getRecommendList();
        TileDetail getTileDetail();
        List<VideoInfo.VideoDetail> getTileDetailForAll();
        BasePlayInfo getVideoInfo();
        PlayerVideoView getVideoView();
        String getCurPageId();
        boolean getContinuePlayStatus();
        void continuePlay();
        /**
         * Takes one of the VIDEO_VIEW_STATE_* codes defined above, from 0 to 3.
         */
        void setVideoViewState(int videoViewState);//设置播放器播放状态
        int getScene();

        /**
         * 获取搜索入口
         */
        String getSearchEntrance();

        /**
         * 获取搜索后跳转的平台:
         */
        String getSearchPlatform();

        /**
         * 获取搜索关键词
         */
        String getKeyWord();
        String getAppTypeSelected();

        void startPay(CommonShortVideoUtil.PayEntry entry);
        String getProductCode();
        String getTypeCode();
        boolean isSupportShowCollect();
        ScreenFullBottomDataInfo getScreenFullBottomDataInfo();
        boolean isDetailBuyed();
        boolean isBuyedResource(TileShowBean tile);
        List<ColumnShowBean> getBroadCastList();
        String getCategorySelected();
        String getRoleSelected();
        /**
         * isPreviewComplete is a query and onPreviewComplete is a notification. The separate
         * isPreviewEnd further down returns nothing and takes a boolean, so it sets the state
         * rather than reading it.
         */
        boolean isPreviewComplete();
        void onPreviewComplete();
        void setNetworkError();
        boolean dataIsOk();
        void preparePlayer(BasePlayInfo playInfoBean);
        void startPlayer();
        void pausePlayer();
        void resumePlayer();
        void restartCurrentVideo();
        boolean detailViewStarted();
        boolean needShowDetail();
        boolean needShowQuitDialog();
        boolean getFavoriteStatus();
        TileShowBean getPlayingTile();
        RecommendResultShowBean getRecommendResultBean();
        void requestFansCount(boolean isFirst);
        ResponseFansCount getResponseFansCount();
        void setDetailViewState(boolean isRunning);

        void setChangeFeeResolution(boolean flag);
        /**
         * 检查是否真正需要付费
         */
        boolean needPayForPlay();
        void onLoginCancel();
        void updateVidaaTile(BasePlayInfo basePlayInfo);
        void onPriceBack(int vipUnitPrice);
        boolean isDetailMovieType();

        boolean isLastBroadCastVideo(BasePlayInfo playInfoBean);
        /**
         * The status and both durations are plain ints, and the interface fixes no unit for them,
         * so match what existing callers pass.
         */
        void  updatePlayingHistory(String contentId, int status, int playDuration, int totalDuration);

        void recordPlayHistory(boolean isStop);

        void playNextVideo(BasePlayInfo playInfoBean);

        void playLastVideo(BasePlayInfo playInfoBean);

        /**
         * Both take the current BasePlayInfo and work out what follows it. getNextPlayInfo returns
         * play info, and getNextContentSourceItem returns a source item.
         */
        ContentSourceItem getNextContentSourceItem(BasePlayInfo playInfoBean);

        BasePlayInfo getNextPlayInfo(BasePlayInfo playInfoBean);

        String getNextPlayTitle();

        boolean isPauseStatus();

        void updateBrainRecommend(List<ColumnShowBean> recommendList, String recTraceId);

        void updateBrainRecommendFailed(String recTraceId);

        /**
         * The short overload takes no options. The long one adds flags for a VIP-rights change and
         * for the mini-game path, plus the price info to carry into login.
         */
        void startLoginUi();
        void startLoginUi(boolean isPreChangeVipRights,boolean isMiniGame,FeeDetailBean.PriceInfoBean priceInfoBean);

        /**
         * code arrives as a String, so OFFLINE_ERROR_CODE can be compared with it directly by
         * equals.
         */
        void handlePlayError(ErrorInfo errorInfo, String code, String pageId,boolean checkAuthFailed);

        boolean checkNotBuyedButCanWatch();

        void finishUi();


        boolean handleNewIntent(Bundle bundle);

        void updateCollectStatus(boolean isSuccess);

        boolean setDevicePromptShowed(boolean showed);

        IAccountRestrictService.RestrictPrompt getDevicePromptSync();
        IAccountRestrictService.RestrictPrompt getDeviceExceedPromptSync();
        boolean isDeviceExceed();

        boolean hasShowedDevicePrompt();

        void reportBtnEvent(String subType);

        void startInteractMessageLogin(boolean needMoreInfo, String name, String headImgUrl);

        void onFirstFrame( BasePlayInfo basePlayInfo);

        void updateLanguage(LanguageInfo cur);

        void releasePlayer();

        void destroy();

        void handleViewStart();

        void handleViewStop();

        void reportDisplayed(boolean playAlone, int curIndex);

        void handleViewResume();

        void updateSpeed(int speedRate);

        void delayDismissBuyVipDialog();

        void report_200002(boolean playAlone, int curIndex);

        void quitFullScreenPlay();

        boolean needTwoBackWhenFullScreenPlay();

        /**
         * Despite the "is" prefix, this returns void and stores the boolean it is given.
         */
        void isPreviewEnd(boolean previewEnd);

        void checkBuyedButAuthErr(ErrorInfo errorInfo);

        void checkBuyedButPreview();

        /**
         * 通过playInfoBean 判断是否需要显示精彩片段
         * @param basePlayInfoBean 播放信息
         * @return true 需要显示
         */
        boolean needShowBroadCastView(BasePlayInfo basePlayInfoBean);

        ScreenFullBottomCallListener getBottomCallListener();

        ResponseSideBar getShortCategoryPlayInfo();
        ResponseSideBar getDoubleCategoryPlayInfo();

        void resetData();

        List<String> getFullScreenRightTopHint();

        boolean isESportsType();

        void reportStopEvent();

        void updateVideoInfoAfterLoginAndBought(BasePlayInfo playInfo);
        void eduDismissBuyVipDialog();

        /**
         * A second reportBtnEvent overload: it takes a media type beside the sub event, while the
         * earlier one takes only a sub type.
         */
        void reportBtnEvent(String sub_event,String mediaType);
        void showScreeningDialog(int serviceType);
        boolean showRelayServiceMenu();

        void onVideoScreenSizeChanged(boolean isFullScreenMode);

        void stopPlayer(boolean flag);

        void changeToFullScreenPlay();

        /**
         * The collection view declares the same onPositionChange(from, to) signature, so both
         * sides can be handed the same pair of positions.
         */
        void onPositionChange(int from, int to);
        void onItemSelect(int currentPosition);

        boolean isHisenseJustSeeHim();

        String getVoiceVcaTitle();

        String getAdTipTitle();
        boolean currentVideoPlayError();

        void onLoginSuccess(Intent data);

        String eduChannelName();
        boolean isShortDetail();
        boolean isUiQuiting();

        boolean isVideoFirstFrameStarted();

        void checkPreloadVideo(Bundle extra);
        boolean supportPreloadVideo();

        boolean isShortRelated();

        boolean supportSmallScreen();

        boolean isShowVipEntryBtn();

        String getTileId();
        void jumpToPayPage();
        void loadJustSeeHimData();
        /**
         * Shares the just-see-him name with loadJustSeeHimData above. It receives a
         * ResponseSideBar together with an IRequest.
         */
        void updateJustSeeHimData(ResponseSideBar responseSideBar, IRequest request);

        void videoCastData();
    }
}
