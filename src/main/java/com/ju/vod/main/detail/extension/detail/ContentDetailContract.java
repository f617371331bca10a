/*
 * Gathers the shared constants and contracts of the content-detail screens: string keys for Bundle
 * and Intent extras, vendor codes, broadcast action strings, small integer state codes, and the
 * listener, presenter and view interfaces. IBaseDetailPresenter declares the common player,
 * payment, login, reporting and cinema calls. The broadcast, short-video, short-category and blog
 * presenters extend it with their own list, paging and payment-status methods. IWBlogView and
 * IBroadcastView tie a view to its presenter type through the generic IBasePresenterView. Every
 * field is a static final constant and every method is abstract, so all behaviour lives in the
 * implementing classes.
 */
package com.ju.vod.main.detail.extension.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.adapt.social.entity.fans.ResponseFansCount;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.DynamicResultInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.HealthFitnessInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamBean;
import com.ju.vod.main.detail.manage.AccountRestrictTipManager;
import com.ju.vod.main.detail.manage.RelayServiceManager;
import com.ju.vod.main.detail.vod.bean.CollectionViewQueryItem;
import com.ju.vod.main.detail.vod.bean.ContentDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * (公共Contract，需要明确的用另外的Contract)
 *
 */
public class ContentDetailContract {
    /**
     * Stored as text, so callers must compare it with equals against a String code; comparing it
     * with a numeric code needs a conversion first.
     */
    public static final String OFFLINE_ERROR_CODE = "231002";

    /**
     * Keys for two package-name extras; they are separate keys, so writing one does not fill the
     * other.
     */
    public static final String SRC_PACKAGE_NAME = "srcPackageName";
    public static final String RESOURCE_PACKAGE_NAME = "resourcePackageName";

    /**
     * Vendor codes are numeric strings, and all thirteen here are distinct, so an equals check or
     * a switch on a vendor string matches at most one of them.
     */
    public static final String IFENG_VENDOR = "1016";
    //视频源
    public static final String YOUKU_VENDOR = "1007";//优酷
    public static final String MANGO_VENDOR = "1013";//芒果
    public static final String SOHU_VENDOR = "1001";//搜狐
    public static final String QIYI_VENDOR = "1002";//奇艺
    public static final String TENCENT_VENDOR = "1011";//腾讯
    public static final String VOOLE_VENDOR = "1008";
    public static final String WASU_VENDOR = "1015";//华数
    public static final String SKGARDEN_VENDOR = "1017";
    public static final String WANGSU_VENDOR = "1018";//网宿
    public static final String XYATY_VENDOR = "1047";

    public static final String TVB_VENDOR = "1027";//TVB
    public static final String KURAN_VENDOR = "1025";//kuran酷燃

    /**
     * Keys shared by the writer and the reader of an extra; a key retyped by hand with a different
     * spelling reads as absent, which Bundle reports as null or the supplied default.
     */
    public static final String KEY_FROM_WHERE = "fromWhere";
    /**
     * The key texts mix camelCase, snake_case and plain lower case, so they cannot be derived from
     * the constant names and must be used through the constants.
     */
    public static final String KEY_OLD_WECHAT = "isOldWeChat";
    public static final String KEY_WECHAT = "weChat";
    public static final String KEY_WECHAT_MODE = "wechat_start_mode";
    public static final String KEY_WECHAT_MEDIA_ID = "media_id";
    public static final String KEY_WECHAT_DETAIL_URL = "wechat_detail_url";
    public static final String KEY_WECHAT_LAST_WATCH = "lastwatch";
    public static final String KEY_WECHAT_PUSH_SRC = "wxpushsrc";
    public static final String KEY_DETAIL_URI = "detailUri";
    public static final String KEY_SOURCE_ITEM_MAP = "sourceItemMap";
    public static final String KEY_SOURCE_ITEM_PAGE = "sourceItemPage";
    public static final String KEY_CONTENT_DETAIL = "contentDetail";
    public static final String KEY_SHOW_DETAIL = "showDetail";
    public static final String KEY_CINEMA_EXTRA = "cinemaExtra";
    public static final String KEY_IS_ALIVE = "isAlive";
    public static final String KEY_EPISODE_POSITION = "episodePosition";
    public static final String KEY_PROGRAM_ID = "programId";
    public static final String KEY_VIP_PRICE = "vipPrice";
    public static final String KEY_IS_SHORT_MOVIE = "isShortMovie";

    /**
     * Each of these keys has distinct text, so several flags can sit in one Bundle together
     * without overwriting each other.
     */
    public static final String KEY_IS_NEWS_SHORT_MOVIE = "isNewsShortMovie";//新闻短视频
    public static final String KEY_VERTICAL_PAGE = "vertical";
    public static final String KEY_IS_JKD_SHORT_RELATED = "isJkdShortRelated";
    public static final String KEY_IS_SHORT_CATEGORY = "isShortCategory";//双栏短视频
    public static final String KEY_IS_HAS_CATEGORY_LIST = "isHasCategoryList";//是否带栏目列表
    public static final String KEY_IS_SHORT_RELATED = "isShortRelated";//剧看点短视频播放相关视频
    public static final String KEY_FROM_SHORT_VIDEO_FAVORITE_TAB = "isFromShortVideoFavoriteTab";//剧看点短视频收藏视频播放
    public static final String KEY_VOICE_SHORT_MOVIE = "voiceShortMovie";//语音短视频

    public static final String KEY_SHORT_CATEGORY_INDEX = "shortCategoryIndex";
    public static final String KEY_SHORT_RELATED = "shortRelatedItem";
    public static final String KEY_PAGE = "page";
    public static final String KEY_FRAGMENT_INDEX = "fragmentIndex";//传递从哪个index fragment进入
    /**
     * The stored key text is isShowCollect; code that reads or writes this extra must go through
     * this constant so both sides use the same text.
     */
    public static final String KEY_NOT_SHOW_COLLECT = "isShowCollect";//是否显示关注状态
    /**
     * Two start-position keys exist, startPosition here and voice_start_position below; they are
     * different keys, so a value put under one is not seen under the other.
     */
    public static final String KEY_SHORT_VIDEO_START_POSITION = "startPosition";
    public static final String KEY_PACKAGE_VIP_ID = "packageVipId";//券包vipId
    public static final String KEY_ORDER_ID = "orderId";//券包orderId
    public static final String EXCHANGE_SUCCESS = "point_coupon_success";//兑换成功key
    /**
     * The key text starts with a capital letter, and Bundle keys are case-sensitive, so
     * responseTrailerList would be a different key.
     */
    public static final String KEY_RESPONSE_TRAILERLIST = "ResponseTrailerList";
    public static final String KEY_ERROR_MESSAGE = "errorMsg";

    public static final String VOICE_START_POSITION = "voice_start_position";

    /**
     * 每页显示数据个数
     */
    public static final int MEDIA_LIST_PAGE_ROWS = 15;

    /**
     * Action strings for the cinema chat and its control broadcasts; Android matches an intent
     * action by exact string equality, so sender and receiver must share these constants.
     */
    public static final String CINEMA_CHAT = "com.zalmevik.videochat.social.CINEMA_CHAT";
    public static final String CINEMA_CHAT_OUT = "com.zalmevik.tv.videochat.activity.chat.BaseChatTvActivity.HangUpReceiver";

    public static final String CINEMA_INVITE = "com.zalmevik.videochat.social.CINEMA_INVITE";//影院邀请

    /**
     * The three control actions share one prefix and differ only in the final segment.
     */
    public static final String CLICK_AUDIO = "com.zalmevik.tv.videochat.control.ClickAudio";//音频控制（静音、恢复）

    public static final String CLICK_CAMERA = "com.zalmevik.tv.videochat.control.ClickCamera";//视频控制（暂停、恢复）

    public static final String CLICK_MIC = "com.zalmevik.tv.videochat.control.ClickMic";//语音控制（闭麦、打开）

    /**
     * Four distinct video view state codes, 0 to 3; STOP is 0, which is also the default value of
     * an unset int field.
     */
    public static final int VIDEO_VIEW_STATE_STOP = 0;
    public static final int VIDEO_VIEW_STATE_PRELOAD = 1;
    public static final int VIDEO_VIEW_STATE_START = 2;
    public static final int VIDEO_VIEW_STATE_PAUSE = 3;

    /**
     * PRIVATE_CINAME, PUBLIC_CINAME and WHOLE_CINAME are 1, 2 and 4. SINGLE_DETAIL also equals 1,
     * so an int holding 1 cannot by itself tell a single detail from a private cinema.
     */
    public static final int PRIVATE_CINAME = 1;

    public static final int PUBLIC_CINAME = 2;

    public static final int SINGLE_DETAIL = 1;

    public static final int WHOLE_CINAME = 4;


    //关注状态
    public static final int CANCEL_FOLLOW = 0;//没关注
    /**
     * The follow states run 0, 1, 2; CANCEL_FOLLOW is 0, so an int left at its default reads as
     * not followed.
     */
    public static final int FOLLOW = 1;//关注
    public static final int EACH_OTHER_FOLLOW = 2;//互相关注

    /**
     * Appointment states 0 to 2 reuse the same numbers as the follow states and the video view
     * states, so a bare int does not say which set it belongs to.
     */
    public static final int APPOINT_NORMAL = 0;

    public static final int APPOINT_ONLINE = 1;

    public static final int APPOINT_UPDATE = 2;
    /**
     * 是否人工智能
     */
    public static final int IS_AI = 1;

    /**
     * Click callback for a series item by position; the next flag travels with it, and its effect
     * is set by the implementer.
     */
    public interface OnDetailListItemClickListener {
        public void onSeriesItemClick(int position, boolean next);
    }

    /**
     * Same click callback shape as OnDetailListItemClickListener, plus the TileShowBean of the
     * clicked tile.
     */
    public interface OnTileSeriesItemClickListener {
        public void onSeriesItemClick(TileShowBean tileShowBean, int position, boolean next);
    }

    /**
     * Lets a series list read its host's state and drive it: it reads the detail response and the
     * clip state, and it asks the host to play a clip or source item or to load another page of
     * clips.
     */
    public interface OnTVSeriesListener {
        VodContentDetailResp getVodContentDetailResp();

        int getClipPlayIndex();

        boolean isReadyPlayClipVideo();

        /**
         * isPlayingClipVideo pairs with setPlayingClipVideo below as its read and write calls.
         */
        boolean isPlayingClipVideo();

        void setPlayingClipVideo(boolean isPlayingClipVideo);

        void onClipItemClick(VodContentDetailResp.VideoSourceItem videoSourceItem, int index);

        void loadSourceItemAndPlay(int pos, boolean next);

        void startLoadClipMoreData(int pageNum);

        /**
         * isDetailBuyed and getProductCode have the same signatures as in IBaseDetailPresenter, so
         * a class implementing both interfaces satisfies each with one method.
         */
        boolean isDetailBuyed();

        /**
         * final on an interface method parameter has no effect on implementers, which may declare
         * the parameter with or without it.
         */
        void playSelectVideo(final VodContentDetailResp.VideoSourceItem videoSourceItem, int pageNum, boolean isHS);

        String getProductCode();
    }

    public interface OnHeaderOperateListener {
        public boolean needShowBannerView();
    }

    /**
     * Extends OnHeaderOperateListener, so an implementer must also answer needShowBannerView.
     */
    public interface OnActorListOperateListener extends OnHeaderOperateListener {
        public void onFocusLeftToVideoBorder();
    }

    /**
     * 详情页列表点击监听
     */
    public interface OnSeriesItemClickListener {
        public void onSeriesItemClick(ContentSourceItem contentSourceItem, int page, boolean isHisense);
    }

    /**
     * 双栏短视频栏目选择监听
     */
    public interface OnShortCategorySelectListener {
        //是否为剧看点
        boolean isJuKanDian();

        void onShortCategorySelect(ContentDetail contentDetail, int categoryIndex, boolean isClick, boolean isPlay);

        void setShortCategoryCurrentIndex(int index);
    }

    public interface OnShortCategorySeriesItemClickListener {
        public void onSeriesItemClick(ContentDetail contentDetail, ContentSourceItem contentSourceItem, int position, int page, boolean isHisense);
    }

    /**
     * 详情页列表点击监听
     */
    public interface OnShortRelatedClickListener {
        public void onShortRelatedClick(String contentId);
    }

    /**
     * 详情页tile相关列表加载更多
     */
    public interface OnTileShortRelatedViewListener {
        /**
         * Shares requestRelatedList and onVideoFrameFocus with OnShortRelatedViewListener below,
         * but its onLoadShortRelated takes an index and an isFromText flag rather than fragment
         * and tab types.
         */
        public void requestRelatedList(int page);

        public void onLoadShortRelated(String id, int index, String playingId, boolean isFromText);

        public void onVideoFrameFocus();
    }

    /**
     * 详情页列表加载更多
     */
    public interface OnShortRelatedViewListener {
        public void requestRelatedList(int page);

        /**
         * currentVideoId is declared as an int, unlike the String videoId.
         */
        public void onLoadShortRelated(String videoId, int currentVideoId, String fragmentType, String tabType);

        public void onVideoFrameFocus();
    }

    public interface OnSeriesItemSelectedListener {
        public void onSeriesItemSelected(int position);
    }


    /**
     * Base contract for every presenter interface below; init receives the launch Bundle and
     * destroy ends the presenter, with player control, payment, login, reporting and cinema calls
     * declared in between.
     */
    public interface IBaseDetailPresenter {
        public void init(Bundle bundle);

        public void destroy();

        public void resetData();

        public void setVideoViewState(int state);

        public void onFirstFrame(BasePlayInfo videoInfo);

        /**
         * checkPreloadVideo takes a Bundle like init, and supportPreloadVideo and preloadPlayer
         * sit beside it for the preload path.
         */
        public void checkPreloadVideo(Bundle bundle);

        public boolean supportPreloadVideo();

        public void preloadPlayer();

        public void startPlayer();

        public void resumePlayer();

        public void continuePlay();

        public void pausePlayer();

        /**
         * stopPlayer takes a flag for disposing of the video view, unlike pausePlayer and
         * releasePlayer, which take nothing.
         */
        public void stopPlayer(boolean disposeVideoView);

        public void releasePlayer();

        public void onVideoPauseStatusChanged();
        public boolean isPauseStatus();

        public void checkBuyedButAuthErr(ErrorInfo info);

        //处理无权限时播放预览视频
        public boolean checkNotBuyedButCanWatch();

        public boolean currentVideoPlayError();

        public boolean currentVideoNeedPayForPlay();

        public void checkBuyedButPreview();

        public BasePlayInfo getVideoInfo();

        public PlayerVideoView getVideoView();

        public void onVideoCompletion(BasePlayInfo videoInfo, boolean playEnd);

        public void onPreviewComplete();

        public boolean isPreviewComplete();

        public void onVideoScreenSizeChanged(boolean isFullScreen);

        public void onPositionChange(int percent, int position);

        public void handlePlayError(ErrorInfo errorInfo, String subStatusCode, String statusTitle, boolean notGotoUpgrade);

        public void changeToFullScreenPlay();

        public void quitFullScreenPlay();

        public boolean supportSmallScreen();

        public void setNetworkError();

        public void handleViewStart();

        public void handleViewStop();

        public void handleViewResume();

        /**
         * handleNewIntent returns a boolean result for the new Bundle, unlike init, which returns
         * nothing.
         */
        public boolean handleNewIntent(Bundle bundle);

        public List<String> getFullScreenRightTopHint();

        public boolean needTwoBackWhenFullScreenPlay();

        public boolean needShowQuitDialog();

        public boolean needShowDetail();

        public boolean needShowBroadCastView(BasePlayInfo videoInfo);

        public boolean isLastBroadCastVideo(BasePlayInfo videoInfo);

        public void playNextVideo(BasePlayInfo videoInfo);

        public void playLastVideo(BasePlayInfo videoInfo);

        public boolean isShowVipEntryBtn();

        public void startPay();

        public void jumpToPayPage();

        public boolean getFavoriteStatus();

        public boolean isDetailBuyed();

        public boolean isShortDetail();

        public boolean isSeries();

        public boolean isShortRelated();

        public boolean isVideoFirstFrameStarted();

        public boolean isUiQuiting();

        ContentDetail getContentDetail();

        String getCurrentHallId();

        String getProductCode();

        public String getCurPageId();

        public String getContentDetailType();

        String getTypeCode();

        ScreenFullBottomCallListener getBottomCallListener();

        public boolean isDetailMovieType();

        public void hidePlayerBottomView();

        public void startInteractMessageLogin(boolean isLive, String title, String type);

        public void onPriceBack(int price);

        public void onLoginSuccess(Intent intent);

        public void onItemSelect(int index);

        public void startFansPage();

        public void inviteAllFriendsAndFans();

        public boolean isSupportShowCollect();

        public ArrayList<CollectionViewQueryItem> getAdvertItems();

        public void updateAdvertItems(ArrayList<CollectionViewQueryItem> advertItems);

        /**
         * Four reporting calls: a page id with a value, a page id with product fields and a
         * full-screen flag, an action with a value, and a displayed event with a full-screen flag.
         */
        public void reportBtnEvent(String pgid, String value);

        public void reportBtnEventWithColumn(String pgid, String productName, String productType, boolean isFullScreen);

        public void reportButton_203000(String action, String value);

        public void reportDisplayed(boolean isFullScreen);

        /**
         * finishUi and hidePlayerBottomView are declared here and in both view interfaces; the
         * same name on a presenter and on a view names separate methods on separate objects.
         */
        public void finishUi();

        public ResponseSideBar getDoubleCategoryPlayInfo();

        public void reportStopEvent();

        /**
         * Despite its is prefix, this takes the preview-end flag and returns nothing.
         */
        public void isPreviewEnd(boolean isPreviewEnd);

        public ResponseSideBar getShortCategoryPlayInfo();

        public List<VideoInfo.VideoDetail> getTileDetailForAll();

        String getVoiceVcaTitle();

        void setDetailViewState(boolean isDetailViewStarted);

        boolean detailViewStarted();

        List<ColumnShowBean> getBroadCastList();

        boolean dataIsOk();

        public boolean isOwnerOfCinema();

        public void showScreeningDialog(int flag);

        public void dissolveCinema();

        public boolean getContinuePlayStatus();

        public void videoCastData();

        public void setChangeFeeResolution(boolean isChangeFeeResolution);

        public boolean isFatVideo();

        public boolean isFatModeVideo();

        public void reportMessageClickEvent();

        public DataHallInfo getDataHallInfo();

        public void refreshHallData();

        public boolean isHisenseJustSeeHim();

        void startCinemaChat();

        boolean showRelayServiceMenu();

        /**
         * Returns void, so the outcome reaches the caller only through the
         * RelayServiceManager.StartRelayCallBack it is given.
         */
        void startRelayService(String channelId, String channelName, boolean isFatModeVideo, RelayServiceManager.StartRelayCallBack callback);

        void loadJustSeeHimData();

        void updateSpeed(int code);

        ResponseFansCount getResponseFansCount();

        public void usePopupLogin();


        public void setSportPIPMode(boolean isPIPMode);

        AccountRestrictTipManager getAccountRestrictTipManager();

        public void setCreateTime(long createTime);

        String getRelayServicePlayStatus();

        boolean getRelayServiceResult();

        boolean getDanmaStatus();

        void updateDanmaStatus(boolean isJudgeHotDanma);

        int getDanmaLocation();

        void updateDanmaLocation(int position);

        int getMicStatus();

        int getCinameWindowStatus();

        int getCinameInitStatus();

        int getCinameVoiceStatus();

        String getAdTipTitle();

        void setLoopStatus(boolean isLoop);

        boolean getLoopStatus(BasePlayInfo basePlayInfo);

        void loopPlay();

        /**
         * 是否有该分类家长控制播放权限
         * @param videoInfo 播放信息
         */
        boolean isHaveKidsPlayRight(BasePlayInfo videoInfo);

        public void openVideoChat();

        /**
         * Overloaded with the no-argument startLoginUi below; this form also carries the from-auth
         * flag, the to-pay flag and the VIP price info.
         */
        void startLoginUi(boolean isFromAuth, boolean toPay, FeeDetailBean.PriceInfoBean vipInfo);

        ScreenFullBottomDataInfo getScreenFullBottomDataInfo();

        DynamicResultInfo.DynamicInfo getDynamicInfo();

        String getNextPlayTitle();

        public void startLoginUi();

        public ContentSourceItem getNextContentSourceItem(BasePlayInfo videoInfo);

        List<ColumnShowBean> getRecommendList();

        RecommendResultShowBean getRecommendResultBean();

        void updateJustSeeHimData(ResponseSideBar data, IRequest apiRequest);

        void preparePlayer(BasePlayInfo basePlayInfo);

        /**
         * contentIdOrProductId takes either kind of id; duration, position and source are plain
         * ints with no unit set here.
         */
        void updatePlayingHistory(String contentIdOrProductId, int duration, int position, int source);

        void recordPlayHistory(boolean checkPrice);

        void onLoginCancel();

        void updateFitnessData(HealthFitnessInfo fitnessInfo);

        void requestFansCount(boolean isNeedAll);

        void updateFollowStatus(boolean isFollow);

        void updateCollectStatus(boolean isCollect);

        void updateBrainRecommend(List<ColumnShowBean> brainList, String title);

        void updateBrainRecommendFailed(String code, String msg);

        void updateLanguage(LanguageInfo languageInfo);

        void updateVidaaTile(BasePlayInfo videoInfo);

        public void updateVideoInfoAfterLoginAndBought(BasePlayInfo videoInfo);
    }

    /**
     * Adds single-purchase, episode-index and small-video lifecycle calls on top of
     * IBaseDetailPresenter.
     */
    public interface IBroadcastPresenter extends  IBaseDetailPresenter{

        public SinglePayParamBean getSinglePayParamBean();

        String getVipId();//获取用户订阅的vipid

        /**
         * 获取播放的索引值
         * @return
         */
        int getPlayindIndex();

        /**
         * Same signature as in IShortVideoDetailPresenter, so one method serves both if a class
         * implements both interfaces.
         */
        public void playSelectVideo(final ContentSourceItem contentSourceItem, int episodeIndex);

        public void handleDetailSmallVideoScrolling();

        public void onDetailSmallVideoViewPause();

        public void onDetailSmallVideoViewStop();

        public void onDetailSmallVideoViewResume();

        public boolean isPointDetail();

        public boolean isBuyedResource();

        /**
         * 是否为单片详情
         */
        public boolean isSingleDetail();

        /**
         *单片点播详情支付成功后请求单片详情上级视频源是否也购买
         * 如果都购买则去掉上级 vip标签
         */
        void requestSingleDetailBuyedResourcesAfterBuy();

        void queryPriceAndBuy();

        /**
         * updatePaySuccessStatus and updatePayFailOrCancelStatus are separate calls for the two
         * outcomes of a payment; reportPayFailed takes the order, product and response fields.
         */
        public void updatePaySuccessStatus();

        /**
         * 单片购买支付失败状态恢复
         */
        void updatePayFailOrCancelStatus();

        /**
         * 单片购买失败上报
         * @param orderId
         * @param productId
         * @param responseCode
         * @param responseMassage
         * @param productName
         */
        void reportPayFailed(String orderId, String productId, String responseCode, String responseMassage, String productName);
    }

    /**
     * Extends OnSeriesItemClickListener and OnShortRelatedClickListener as well as the base, so
     * the presenter itself receives list clicks and related-item clicks.
     */
    public interface IShortVideoDetailPresenter extends  IBaseDetailPresenter ,OnSeriesItemClickListener,OnShortRelatedClickListener {
        /**
         * Takes a baseId and returns an int page number; loadSourceItems below also takes a
         * baseId.
         */
        int getSourceItemPageNum(int baseId);

        @Override
        ContentDetail getContentDetail();

        //获取视频源
        Map<Integer, ContentSourceItem> getContentSourceItemMap();

        public void loadSourceItems(int baseId);

        public void playSelectVideo(final ContentSourceItem contentSourceItem, int episodeIndex);

        public void handleDetailSmallVideoScrolling();

        public void onDetailSmallVideoViewPause();

        public void onDetailSmallVideoViewStop();

        public void onDetailSmallVideoViewResume();

        @Override
        public void onVideoPauseStatusChanged();

        @Override
        public void startPay();

        public boolean isBuyedResource();

        /**
         * 自动上滑
         */
        void scrollToTop();

        public void updatePaySuccessStatus();

        /**
         * 购买支付失败或取消状态恢复
         */
        void updatePayFailOrCancelStatus();
    }


    /**
     * Combines the base presenter with four listener interfaces, so it handles category selection,
     * category item clicks, related-item clicks and related-list loading itself.
     */
    public interface IShortCategoryDetailPresenter extends IBaseDetailPresenter ,OnShortCategorySelectListener, OnShortCategorySeriesItemClickListener,OnShortRelatedClickListener,OnShortRelatedViewListener {

        /**
         * 获取双栏短视频 分类列表
         * @return
         */
        ArrayList<ContentDetail> getShortCategoryList();

        /**
         * 获取分类中的page页视频源中的id
         * @param categoryId
         * @return
         */
        int getSourceItemPageNum(ContentDetail contentDetail,int categoryId);

        ContentDetail getMainContentDetail();//获取父视频对象

        /**
         * Per-category lookups take a categoryId, while the Current variants take no argument.
         */
        ContentDetail getCategoryContentDetail(int categoryId);

        ContentDetail getCurrentContentDetail();

        //获取视频源
        Map<Integer, ContentSourceItem> getCategoryContentSourceItemMap(int categoryId);

        Map<Integer, ContentSourceItem> getCurrentContentSourceItemMap();

        /**
         * Unlike IShortVideoDetailPresenter.loadSourceItems(int), this overload takes a category's
         * ContentDetail and a page.
         */
        public void loadSourceItems(ContentDetail contentDetail, int page);

        /**
         * Also takes the new ContentDetail and the categoryId, so the played item carries its
         * category with it.
         */
        public void playSelectVideo(ContentDetail newContentDetail, final ContentSourceItem contentSourceItem, int episodeIndex, int categoryId);

        //曾经观看视频时的视频栏目位置
        int getPlayingCategoryIndex();

        //曾经观看视频时的视频源位置
        int getPlayingVideoIndex();

        //详情状态下返回栏目列表，实现横屏状态显示列表、竖屏状态关闭的逻辑
        boolean handleFullScreenBackKeyEvent();
        //双栏短视频详情页横屏状态按下键关闭的逻辑
        boolean handleFullScreenDownKeyEvent();

        public boolean isBuyedResource();

        @Override
        public void onVideoPauseStatusChanged();

        @Override
        public void startPay();

        /**
         * Returns a boolean, unlike the void update calls in this interface.
         */
        boolean changeFavorite();

        public void updatePaySuccessStatus();

        /**
         * 购买支付失败或取消状态恢复
         */
        void updatePayFailOrCancelStatus();
    }

    /**
     * Only redeclares two base methods, so its contract is the same as IBaseDetailPresenter.
     */
    public interface IWBlogPresenter extends IBaseDetailPresenter {
        @Override
        public void onVideoPauseStatusChanged();
        @Override
        public void startPay();
    }


    /**
     * Binds the view to IWBlogPresenter through the IBasePresenterView type parameter.
     */
    public interface IWBlogView extends IBasePresenterView<IWBlogPresenter> {
        public void showPlayErrorTip(String codeStr, String message);

        public void showSourceSymbol(boolean show);

        public void showErrorDialog();

        public void finishUi();

        public void showNetworkErrorTip();

        public void setPlayerListener(PlayerRelatedCallbackInfo playerListener);

        public Bundle getArgumentsBundle();

        public void gotoIntentForResult(Intent retIntent, int requestCode);

        public void hidePlayerBottomView();
    }

    /**
     * 详情Activity 相关的view
     */
    public interface IBroadcastView extends IBasePresenterView<IBroadcastPresenter> {

        /**
         * Bound to IBroadcastPresenter through IBasePresenterView; the methods cover layout,
         * loading and error states, toasts, dialogs, navigation and playback progress.
         */
        public void onItemViewClick(View view);

        public void setProductCode(String productCode);

        public void setShortScreen();

        public void setVideoLayoutFullScreen();

        public void configurationBackgroundImage(String imageUrl);

        public void showLoadingProgress();

        public void showNormalView();

        public void showVideoNeedLoginTip();

        public void showPreviewCompleteView();//提示预览结束

        public void setTitle(String title);

        public void changePauseStatusView();

        public void showToast(String msg, int length);

        /**
         * The showToast overloads differ only in whether the message is a String or an int.
         */
        public void showToast(int msg, int length);

        public void gotoIntent(Intent retIntent);

        public Bundle getArgumentsBundle();

        public void finishUi();

        public boolean isUiQuiting();

        public void hidePlayerBottomView();

        /**
         * The OnCancelListener is the standard DialogInterface callback, invoked when the dialog
         * is cancelled.
         */
        void showProgressDialog(String content, boolean canBackKeyReturn, DialogInterface.OnCancelListener listener);

        void dismissProgressDialog();

        public void setPlayerListener(PlayerRelatedCallbackInfo playerListener);

        void showErrorDialog();

        void gotoIntentForResult(Intent retIntent, int requestCode);

        void showNetworkErrorTip();

        void showPlayErrorTip(String codeStr, String message);

        /**
         * Its parameters are curPosition and totalDuration, while the presenter's onPositionChange
         * takes percent and position, so the two must not be confused when forwarding.
         */
        void onPositionChange(int curPosition, int totalDuration);

        void jumpToOther(String type, int code, Bundle extra);

        void onPlayingIndexUpdated(int index);

        public void showVideoNeedPayTip(boolean needPay);
    }


}
