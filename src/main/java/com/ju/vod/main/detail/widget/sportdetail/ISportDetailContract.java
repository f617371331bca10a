/*
 * Declares the contract for a sports detail screen: a presenter and a view typed against each
 * other through their generic base interfaces, plus small listener and callback interfaces that
 * carry results back from the header, series list, appointment, data loading, single-item pricing
 * and guess-support requests. The presenter side covers playback control, pay and login flow,
 * click and exposure reporting, and data queries. The view side covers the screen updates a
 * presenter can drive. Several operations appear on both sides with the same name and parameters,
 * such as screen size switching, scrollability, menu dismissal, focus recording and recommend
 * widget loading, so a presenter can pass such a call straight on to its view.
 */
package com.ju.vod.main.detail.widget.sportdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysonline.detail.entity.SportMatchDetailResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.main.detail.bean.DynamicDetailResp;
import com.ju.vod.main.detail.bean.SportMatchGuessSupportPassbackBean;
import com.ju.vod.main.detail.ui.entity.SportDetailHeadBean;
import com.ju.vod.main.detail.widget.IBaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.view.ReporterVerticalGridView;

import java.util.HashMap;
import java.util.List;

/**
 * Acts only as a namespace: interfaces nested in an interface are implicitly public and static, so
 * each one is referred to as ISportDetailContract.Name and needs no enclosing instance.
 */
public interface ISportDetailContract {

    /**
     * Both methods appear with the same parameter types on ISportDetailView, so one view class can
     * implement this interface as well without adding any methods.
     */
    interface IHeaderView {
        void updateHeader(SportDetailHeadBean headBean, boolean isPip);

        void updateCompetitionInfo(DynamicDetailResp bean);
    }

    /**
     * The method name starts with an upper-case letter, unlike the other listener methods, so
     * implementers must match that spelling exactly for the override to compile.
     */
    interface OnSeriesItemOnKeyListener {
        public boolean OnSeriesItemOnKey(View view, int keyCode, KeyEvent event);
    }

    /**
     * Despite the interface name, its one method receives a focus change: the view involved and
     * whether it now has focus.
     */
    interface OnTabSelectedListener {
        public void onTabFocusChange(View v, boolean hasFocus);
    }

    /**
     * The parameters are the clicked item, its position, the pip flag, the tab type, the item view
     * and pipState. The presenter's onSeriesItemClick takes the same types in the same order, so a
     * listener can hand its arguments through unchanged.
     */
    interface OnSeriesItemClickListener {
        void onSeriesItemClick(ResponseSportDetailBean.VideoInfoBean responseImageInfo, int position, boolean isPip, String tabType, View view, int pipState);
    }

    /**
     * Only the position is passed. The presenter's onSeriesItemSelected also needs a tab, so
     * whoever forwards this call has to supply the tab from its own state.
     */
    interface OnSeriesItemSelectedListener {
        void onSeriesItemSelected(int position);
    }

    /**
     * Single-method callback that delivers one recommendation result object.
     */
    interface PipRecomCallBack {
        void updatePipRecomData(RecommendResultShowBean recommend);
    }

    /**
     * Reports four appointment outcomes: three as booleans and one as an appointment id string.
     * The presenter's queryAppointStatus returns void, so its result can only come back through a
     * callback or a view update.
     */
    interface AppointCallBack {
        void loadAppointStatus(boolean addAppointSuccess);

        void updateAppoint(boolean hasInResponse);

        void deletedAppoint(boolean isSuccess);

        void downAppoint(String appointId);
    }

    /**
     * Bound to ISportDetailView through the type argument of IBaseWidgetPresenter, while the view
     * names this interface in IBasePresenterView, so each side is declared against the other.
     */
    interface ISportDetailPresenter extends IBaseWidgetPresenter<ISportDetailView> {

        void onDetailFragmentActivityResult();

        void updatePayFailOrCancelStatus();

        void updatePaySuccessStatus();

        boolean isSportPIPMode();

        void onStop();

        /** 统计播放点击 */
        public void sportDetailClickReport(String itemName, int dim1);
        /**
         * The four overloads differ in argument count and order. The (String, int) and (int,
         * String) forms take the same two values with their positions swapped, so the static types
         * at the call site decide which one runs.
         */
        public void sportDetailClickReport(String itemName, int dim1, String contentId, String deviceId);

        public void sportDetailClickReport(String itemName);

        public void sportDetailClickReport(int dim1, String itemName);

        /** 开始播放视频 */
        public void startPlayer();

        /** 停止播放视频 */
        public void stopPlayer(boolean isPourent);

        /** 播放器错误处理 */
        public void handlePlayError(ErrorInfo errorInfo, String tab, String Tip, boolean isPip);

        /**
         *  暂停播放器
          */
        public void pausePlayer();

        /**
         * 释放播放器
         */
        void releasePlayer();

        public boolean needShowPlayList();

        public boolean showNoPlayItemTip();

        public void onDetailSmallVideoViewStop();

        public void onDetailSmallVideoViewPause();

        /**
         * abstract and public are implicit on interface methods, so these modifiers change
         * nothing. The view declares a method with the same name, so a presenter can answer this
         * by asking its view.
         */
        public abstract boolean smallVideoViewShouldPause();

        public abstract PlayerVideoView getVodVideoView();

        /**
         * 层级播放回看
         * @param selectVideocontBean 播放的信息
         * @param isPorent 是否Pip 模式
         * @param itemView 播放Item 信息
         * @param pipState 小屏的状态
         */
        void playSelectVideo(ResponseSportDetailBean.VideoInfoBean selectVideocontBean, boolean isPorent, View itemView, int pipState);

        /** 返回 TileDetailBean */
        ResponseSportDetailBean.TileDetailBean getContentDetail();

        /**
         * Together with onLoginSuccess, tells the presenter which way a login ended. The view's
         * startLoginUi and onLoginActivityResult cover starting the login and getting back its
         * result.
         */
        void onLoginCancel();

        void onLoginSuccess();

        /**
         * Getter and setter for one flag, so an implementation keeps it as presenter state that
         * later calls read back.
         */
        boolean isClickPip();

        void setClickPip(boolean clickPip);

        /**
         * 广告参数切换
         */
        public String getCommonParams(int type);

        /**
         * 加载赛事动态详情页
         */
        void loadDynamicDetail();

        void showPostShadeView(boolean show);

        boolean isFullScreen();

        /**
         * Same parameter types and order as OnSeriesItemClickListener.onSeriesItemClick, with the
         * tab carried as a String.
         */
        void onSeriesItemClick(ResponseSportDetailBean.VideoInfoBean responseImageInfo, int index, boolean isPorent, String Tab, View itemView, int pipState);

        void onSeriesItemSelected(int position, String tab);

        void recordPlayHistory(boolean isPip);

        /** 重新播放; */
        void resumePlayer(boolean isPip);

        String getId();

        List<ColumnShowBean> getRecommendList();

        boolean getIsLoadingCompetition();

        void reportShowLog(String contentId);

        void loadMoreRecommend();

        void loopCompetition(boolean isPip);

        void checkPlayOnNetworkOk();

        String getLiveRoomInfoTitle();

        void liveRoomPlay();

        void changeToFullScreenPlay(View view, int bibiIndex);

        void miguBindComplete();

        /**
         * final on an interface parameter does not bind implementations; each override chooses its
         * own parameter modifiers.
         */
        void loadMiguBind(final boolean isPip);

        void showFullScreenVideo();

        void showSmallScreenVideo();

        /**
         * 未订阅地免费直播可以加载赛事信息
         * @param pip 是都半屏
         */
        void loadCompetitionRec(boolean pip);

        void dismissMenu();

        boolean isDetailFee();

        boolean needLoop();

        boolean needShowVipButtonFromTile();

        boolean isDetailBuyed();

        void callVipPayDialog(String message);

        /**
         * Takes the pay data, the pay type, a log element, the entry id, the full-mode flag and
         * pipState, beside isPip, so a single call carries the whole pay context.
         */
        void callVipPay(boolean isPip, VipPayDataInfo vipPayDataInfo, String payType, LogElementBean logElementBean, String entryId, boolean isFullMode, int pipState);

        /**
         * Maps an Integer key to a series item. It is paired with needPlaybackPlayMap and
         * getPlaybackIndex, just as the collection map below is paired with needCollectionPlayMap
         * and getCollectionIndex, so a caller can check the flag before it reads the map or index.
         */
        HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> getPlaybackMap();

        boolean needPlaybackPlayMap();

        HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> getCollectionMap();

        boolean needCollectionPlayMap();

        String getPackageVipId();

        String getVipIdByVipPayDataInfo();

        void startAppointmentQrCodeActivity();

        void queryAppointStatus();

        void setScrollable(boolean scrollable);

        String getPreviousRecInfo();

        boolean isGotoAppointPage();

        /**
         * 上报按钮点击事件
         * @param view
         * @param contentId
         * @param contentName
         */
        void reportBtnEvent(View view, String contentId, String contentName);

        void setVolume(float v);

        void reportMatchDetailBtnEvent(View view, String eventId, String eventName, String matchId);

        boolean isBuyedResource();

        int sportBottomListId();

        String sportBottomListTitle();

        int getPlaybackIndex();

        int getCollectionIndex();

        boolean stateEndOrPlayBack();

        String getIPlayingTabType();

        /**
         * Takes a tab type and a position. Passing getIPlayingTabType together with the current
         * index looks up the item in the tab that is playing.
         */
        ResponseSportDetailBean.VideoInfoBean getCurrentPlayItem(String iPlayingTabType, int position);


        String getMarkPayType();

        String getVipId();

        /**
         * One of three startPay overloads: this one, the seven-argument form and the two-argument
         * form. Each ends with the item view and pipState.
         */
        void startPay(String vipCode, String payType, View itemView, int pipState);

        VipPayDataInfo getVipPayDataInfo();

        /**
         * The final modifiers on itemView and pipState apply only inside an implementation that
         * repeats them; callers see no difference.
         */
        void startPayDialog(String errorMessage, VipPayDataInfo vipPayDataInfo, String payType, final View itemView, final int pipState);

        String getPayEntryParams();

        /**
         * Takes the type together with a package vip id and a pay type. getCommonParams takes only
         * the type.
         */
        String getPayCommonParams(int type, String packageVipId,  String payType);

        DataColumns getDataColumns();
        /**
         *
         * @param isShowRecommendTabSeries 9宫格是否显示推荐系列集数
         */
        void loadRecommendWidget(IJuDetailRecommendListener juDetailRecommendListener, boolean isShowRecommendTabSeries);

        void preloadPlayer();

        void loadSportDetailData(int itemId, boolean first, String loadTabType,  boolean pip, boolean playOnFirst);

        /**
         * Turns a series item into the BasePlayInfo that preparePlayer accepts, so the two calls
         * can be chained: configure, then prepare.
         */
        BasePlayInfo configurationPlayInfo(ResponseSportDetailBean.VideoInfoBean videoInfoBean);

        boolean dataIsOk();

        /**加载付费信息*/
        void loadPayStrategyData();

        void preparePlayer(BasePlayInfo basePlayInfo);

        boolean isNeedStartPlayer();

        void queryPriceAndBuy();

        /**
         * 场次播放器暂停操作
         * @param pip
         */
        void fixPlayerState(boolean pip);

        void setLiveRoomLevel(int level);

        void onLiveRoomSelected(ILiveRoomController controller, LiveRoomInfo roomInfo);

        void onLiveRoomInfoUpdate(ILiveRoomController controller, List<LiveRoomInfo> liveRoomInfoList);

        void preparedVideoInfo(ResponseSportDetailBean.VideoInfoBean videoInfoBean);

        CardExposureLog reportPreviewTipExposureLog(String contentTitle, boolean isPip);

        void handleDetailSmallVideoScrolling();

        void requestSingleDetailBuyedResourcesAfterBuy();

        void reportPayFailed(String errorCode, String errorMessage, String vipCode, String subVIpCode, String singleCode);

        ResponseSportDetailBean.VideoInfoBean getNextVideoInfo();

        /**
         * Declared beside isSingleDetail and isPointDetail. An implementation may combine those
         * two, but the interface does not require it.
         */
        boolean isSingleOrPointDetail();

        boolean isSingleDetail();

        boolean isPointDetail();

        String getPackageDate();

        String getTypeCode();

        boolean isSupportCrossVip();

        String getCreateTime();

        ReporterVerticalGridView getRootVerticalView();

        void lastFocusViewRequestFocus();

        boolean getIsLoadingFirstTab();

        void setLastFocusView(View view);

        ArrayObjectAdapter getRowsAdapter();

        String getPlayingVideoId();

        void recordFocusView();

        String getH5PayEntryParams(String payCommonParams);

        void loadPipRecom();

        void updateSingleDataMediumSize();

        String getBackgGroundPic();

        MarketCouponInfo.DataInfo getPayStrategy(int position);

        /**
         * The widest startPay form carries isPip, the vip id, the single-detail flag, the entry id
         * and the full-mode flag ahead of the view and pipState.
         */
        void startPay(boolean isPip, String vipId, boolean isSingleDetail, String entryId, boolean isFullmode, View itemView, int pipState);

        void onStart();

        boolean isNeedForPay(ResponseSportDetailBean.VideoInfoBean videoInfoBean); //获取订阅状态

        /**
         * Takes no item, unlike isNeedForPay, so it answers for the presenter's current state
         * rather than for a given series item.
         */
        boolean isNeedPayForPlay();

        void startPay(View itemView, int pipState);

        /**
         * The four getPayEntryParams overloads differ in argument count and order. The (int,
         * String) and (int, String, int) forms both start with a content type, and the second also
         * takes an int entry id, so careless literals can silently pick the wrong one.
         */
        String getPayEntryParams(String vipId, int payType, String entryId, String pageParams);

        String getPayEntryParams(int contentType, String pageParams);

        String getPayEntryParams(int contentType, String vipId, int entryId);

    }

    /**
     * Names ISportDetailPresenter as its type argument, closing the presenter/view pair.
     */
    interface ISportDetailView extends IBasePresenterView<ISportDetailPresenter> {

        void showFullScreenVideo();

        void showSmallScreenVideo();

        void onVideoScreenSizeChanged(boolean isFullScreen);

        boolean smallVideoViewShouldPause();

        void setScrollable(boolean scrollable);

        void refreshCompetitionData();

        void refreshFirstTabData(String loadTabType);

        /**
         * Takes the same two lists that CallBack.onSportRecommendResponse delivers, without the
         * load type.
         */
        void updateRecommendData(List<ColumnShowBean> columnShowBeen, List<TemplateData> templateData);

        boolean isFullScreen();

        void updateBuyButtonStatus(boolean b);


        void selectTabType(int type, boolean isPorent);

        void setPlayerListener(PlayerRelatedCallbackInfo vodPlayerRelatedCallbackInfo);

        void onLiveRoomSelected(ILiveRoomController controller, LiveRoomInfo currentLiveRoomInfo);

        void onLiveRoomInfoUpdate(ILiveRoomController controller, List<LiveRoomInfo> roomInfoList);

        void showLoadingView();

        /**
         * Takes the same response type that SinglePayCallBack.querySinglePaySuccess delivers.
         */
        void updateSinglePrice(SinglePriceInfoResponse priceInfoResponse);

        void reportShowLog(String contentId);

        View getSingleBuyButton();

        View getLlBuyContainer();

        View getFullPlayerLayout();

        void updateHeader(SportDetailHeadBean sportDetailHeadBean, boolean bool);

        void updateCompetitionInfo(DynamicDetailResp dynamicDetailResp);

        void updateSingleDateView(String packageDate);

        void updatePackageDateView(String packageDate);

        void hideSingleValidityDate();

        void updateSingleDefaultPrice();

        void updateVipPayData(VipPayDataInfo vipPayDataInfo);

        /**
         * Takes no arguments, while CallBack.loadSportDetailDataFailed carries a message, a code,
         * the tab and a first-page flag, so that detail is lost unless it is handled before this
         * call.
         */
        void loadSportDetailDataFailed();

        /**
         * This and the next four getters each return a String of content parameters for a
         * different area, taken from the view.
         */
        String getVipContentParams();

        String getAdContentParams();

        String getPreviewContentParams();

        String getVipOperateContentParams();

        String getSingleContentParams();

        ReporterVerticalGridView getRootVerticalView();

        void dismissMenu();

        void initVipActivityPoster();

        boolean getLiveRoomPlayIsNoFee();

        void jumpToOther(String target, int videoId, Bundle bundle);

        void initDetailBackground();

        boolean isMiguLoadingShow();

        boolean isShowVipEntryBtn();

        void updateHeaderAppoint(boolean isAppoint);

        int getPostState();

        void showPostShadeView(boolean show);

        void scrollToTop();

        void loadCompletitionView();

        ArrayObjectAdapter getRowsAdapter();

        void setLastFocusView(View view);

        void lastFocusViewRequestFocus();

        /**
         * Two overloads; the shorter one omits isPip.
         */
        void updatePlayIndex(int playIndex, boolean isPip, String iPlayingTabType);

        void updatePlayIndex(int playIndex, String iPlayingTabType);

        void showVideoNeedPayTip();

        void onLoginActivityResult();

        void startLoginUi();

        void dismissLoadingView();

        void recordFocusView();

        /**
         * Two overloads: one takes text, the other an int in the same position, so the argument's
         * static type chooses between them.
         */
        void showToast(String toast, int duration);

        void showToast(int detail_screen_fail, int duration);

        void showProgressDialog(String wait, boolean b, DialogInterface.OnCancelListener onCancelListener);

        void dismissProgressDialog();

        void showPreviewCompleteView(boolean b);

        void removeRecommendTab();

        void onDestroy();

        void onStop();

        void showMatchDetailButton(TileShowBean tileShowBean, boolean pip);

        /**
         * Passes an Intent with an int, so the request code comes from the presenter and not from
         * the view.
         */
        void gotoIntentForResult(Intent intent, int i);

        void showPlayErrorTip(String message, String s);

        // 显示，隐藏推荐系列页数
        void loadRecommendWidget(IJuDetailRecommendListener juDetailRecommendListener, boolean isShowRecommendTabSeries);
    }

    /**
     * Results of the data loads: the whole detail, the next page, the first page of a tab,
     * recommendations, the match detail and the dynamic detail.
     */
    interface CallBack {
        void loadSportDetailDataSuccess(ResponseSportDetailBean responseSportDetailBean);

        /**
         * Carries the page number reached, the page data, the tab, needContinue and a load type,
         * so a receiver can decide from needContinue whether to ask for another page.
         */
        void loadNextPageDataSuccess(int nextPage, ResponseSportDetailBean.TileDetailBean tileDetailBean, String tab, boolean needContinue, String loadType);

        /**
         * isFirstPage lets a receiver tell a failed first load apart from a failed later page.
         */
        void loadSportDetailDataFailed(String errMsg, int errCode, String tab, boolean isFirstPage);

        void loadSportTabFirstDataSuccess(String loadTabType, ResponseSportDetailBean.TileDetailBean tileDetailBean);

        void loadSportTabFirstDataError();

        void onSportRecommendResponse(List<ColumnShowBean> columnShowBeen, List<TemplateData> templateDatas, String loadType);

        void loadSportMatchDetail(SportMatchDetailResp bean);

        void loadDynamicSportDetailFail();

        void loadDynamicSportDetailSuccess(DynamicDetailResp dynamicDetailResp);
    }

    /**
     * Both methods carry isPorent. A failure carries a numeric code and a message in place of the
     * response.
     */
    interface SinglePayCallBack {
        void querySinglePaySuccess(boolean isPorent, SinglePriceInfoResponse response);

        void querySinglePayFail(boolean isPorent, int code, String message);
    }

    /**
     * A download succeeds with a passback bean; a failure carries no details.
     */
    interface GuessSupportDownloadCallBack {
        void loadGuessSupportSuccess(SportMatchGuessSupportPassbackBean passbackBean);

        void loadGuessSupportFail();
    }
    interface GuessSupportUploadCallBack {
        /**
         * Success still carries a boolean, so a completed upload can report false. The failure
         * method takes no arguments.
         */
        void uploadGuessSupportSuccess(boolean isSuccess);
        void uploadGuessSupportFail();
    }

}
